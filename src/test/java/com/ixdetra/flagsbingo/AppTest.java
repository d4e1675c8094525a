package com.ixdetra.flagsbingo;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ixdetra.flagsbingo.helper.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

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
}
