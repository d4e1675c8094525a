package com.ixdetra.flagsbingo;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixdetra.flagsbingo.helper.DatabaseHelper;
import com.ixdetra.flagsbingo.vo.FlagVo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

/**
 * The host as the app meets it: the database copied into this run's data folder, the sounds'
 * facts given to Robolectric's MediaPlayer, and nobody signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        DatabaseHelper.dbFilePath = app.getDataDir() + "/database/";
        DatabaseHelper.createDatabase(app);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        GoogleSignIn.getSignedInAccountFromIntent(null);
    }

    @After
    public void closeDatabase() {
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        if (db != null) db.close();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The sign-in screen's result for a player who signed in. */
    protected static Intent signedIn() {
        return new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount());
    }

    /** That flag as the database now holds it. */
    protected static FlagVo flag(String name) {
        for (FlagVo vo : DatabaseHelper.getAllFlagList()) {
            if (vo.id.equals(name)) return vo;
        }
        throw new AssertionError(name);
    }

    /** Lets the app's threads and the main looper run until done holds, for 5 s at most. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    /** The first view of that type in the tree under root, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
