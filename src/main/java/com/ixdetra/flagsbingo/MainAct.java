/*
 * Serves as the home screen. On creation it sets up ads, creates the database and sets its
 * language, starts Google Play Games sign-in and asks for ad consent. A loading overlay stays up
 * until the sign-in result comes back in onActivityResult. One onClick handles four text views:
 * three open the game, score or flags screens, and one toggles the sound setting stored through
 * ConfHelper. Back asks for confirmation in a dialog that carries a rectangle ad, and ends the
 * process on "Yes".
 */
package com.ixdetra.flagsbingo;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixdetra.flagsbingo.ad.BaseActivity;
import com.ixdetra.flagsbingo.helper.ADHelper;
import com.ixdetra.flagsbingo.helper.Api35Helper;
import com.ixdetra.flagsbingo.helper.ConfHelper;
import com.ixdetra.flagsbingo.helper.DatabaseHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class MainAct extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_LEADERBOARD_UI = 9004;

    TextView tvStart;
    TextView tvSound;
    TextView tvScore;
    TextView tvFlags;
    LinearLayout llLoading;

    private GoogleSignInClient mGoogleSignInClient;

    private ConsentInformation consentInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        Api35Helper.edgeToEdge(this);

        ADHelper.init(this);

        ADHelper.settingAd(this);

        ADHelper.initRectangleAd(this);
        ADHelper.loadAdmobInterstitialAd(this);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The database is created here, on the screen that launches FlagsAct and ScoreAct, which
        // query DatabaseHelper statically.
        DatabaseHelper.createDatabase(this);
        DatabaseHelper.setLang(getString(R.string.lang));

        tvStart = findViewById(R.id.tv_start);
        tvStart.setOnClickListener(this);

        tvSound = findViewById(R.id.tv_sound);
        tvSound.setOnClickListener(this);
        // The label shows the stored sound setting when the screen opens.
        if(ConfHelper.getSound(this))
            tvSound.setText("Sound On");
        else
            tvSound.setText("Sound Off");

        tvScore = findViewById(R.id.tv_score);
        tvScore.setOnClickListener(this);

        tvFlags = findViewById(R.id.tv_flags);
        tvFlags.setOnClickListener(this);

        llLoading = findViewById(R.id.ll_loading);
        // Shown until the sign-in result arrives and onActivityResult hides it.
        llLoading.setVisibility(View.VISIBLE);

        GoogleSignInOptions signInOption = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, signInOption);
        // Sign-in is launched on every creation of this activity. Its result returns with
        // RC_SIGN_IN.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // On success, the consent form is shown only if the platform requires one. Errors from
        // either the update or the form are logged as code and message.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        this, consentError -> {
                            if (consentError != null) {
                                Log.w("ERR", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                            }
                        }
                ),
                consentError -> Log.w("ERR", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()))
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the sign-in result is handled. The overlay is hidden whether getResult succeeds or
        // throws ApiException. The account is not kept here; ScoreAct reads the last signed-in
        // account itself.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
            } catch (ApiException apiException) {
                Toast.makeText(this, "Failure to sign-in Android games.", Toast.LENGTH_LONG).show();
            }
            llLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to exit?");
        // The rectangle ad becomes the dialog's content view.
        builder.setView(ADHelper.getRectangleAd(this));
        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Ends the whole process rather than finishing only this activity.
                System.exit(0);
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared with each field to choose the action.
        if(v.equals(tvStart)){
            startActivity(new Intent(this, BingoAct.class));
        }else if(v.equals(tvSound)){
            // Reads the stored value, saves its inverse and labels the new state; for example,
            // stored true saves false and shows "Sound Off".
            boolean isSound = ConfHelper.getSound(this);
            ConfHelper.saveSound(this, !isSound);
            if(!isSound){
                tvSound.setText("Sound On");
            }else{
                tvSound.setText("Sound Off");
            }
        }else if(v.equals(tvScore)){
            startActivity(new Intent(this, ScoreAct.class));
        }else if(v.equals(tvFlags)){
            startActivity(new Intent(this, FlagsAct.class));
        }
    }
}
