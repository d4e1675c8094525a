package com.ixdetra.flagsbingo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ixdetra.flagsbingo.helper.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host, Robolectric, which has created DKApplication from the manifest:
 * the launcher activity is found through the manifest and launched as Android would, then its
 * menu is printed. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper.dbFilePath = app.getDataDir() + "/database/";

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity act = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();

        System.out.println(app.getClass().getSimpleName() + " started " + act.getClass().getSimpleName() + ", menu:");
        for (int id : new int[]{R.id.tv_start, R.id.tv_sound, R.id.tv_score, R.id.tv_flags}) {
            System.out.println("  [" + ((TextView) act.findViewById(id)).getText() + "]");
        }
    }
}
