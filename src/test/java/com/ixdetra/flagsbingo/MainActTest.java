/*
 * Checks the menu screen. At launch it asks Google Sign-In for a player and shows a banner and a
 * loading overlay, and the tests then check how it reacts to the sign-in result. That result is
 * fed back through Robolectric's receiveResult using the very intent the screen started. Other
 * tests cover the menu taps, the stored sound setting and the exit dialog shown on back.
 */
package com.ixdetra.flagsbingo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.ixdetra.flagsbingo.ad.DKApplication;
import com.ixdetra.flagsbingo.helper.ConfHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActTest extends AppTest {
    private MainAct launch() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        idle();
        return act;
    }

    /**
     * Pops the screen's first started-for-result intent and checks that it is the sign-in request.
     */
    private static Intent signInIntent(MainAct act) {
        Intent signIn = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.getAction());
        return signIn;
    }

    @Test
    public void launchShowsBannerAndLoadingUntilFailedSignIn() {
        MainAct act = launch();
        assertTrue(app instanceof DKApplication);
        assertNotNull(DKApplication.getAdController());
        assertTrue(((FrameLayout) act.findViewById(R.id.fl_banner)).getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_loading).getVisibility());

        // A cancelled sign-in must toast the failure message, hide loading and leave no account.
        shadowOf(act).receiveResult(signInIntent(act), Activity.RESULT_CANCELED, null);
        assertEquals("Failure to sign-in Android games.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, act.findViewById(R.id.ll_loading).getVisibility());
        assertNull(GoogleSignIn.getLastSignedInAccount(act));
    }

    @Test
    public void successfulSignInHidesLoadingWithoutToast() {
        MainAct act = launch();
        // A successful result carries an account, and the screen must then toast nothing.
        shadowOf(act).receiveResult(signInIntent(act), Activity.RESULT_OK, signedIn());
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(View.GONE, act.findViewById(R.id.ll_loading).getVisibility());
        assertNotNull(GoogleSignIn.getLastSignedInAccount(act));
    }

    @Test
    public void menuTapsOpenGameScoresAndFlags() {
        MainAct act = launch();
        // The sign-in request is popped first, so each getNextStartedActivity below returns the
        // screen that a tap opened.
        signInIntent(act);
        int[] taps = {R.id.tv_start, R.id.tv_score, R.id.tv_flags};
        Class<?>[] screens = {BingoAct.class, ScoreAct.class, FlagsAct.class};
        // The two arrays run in parallel: the i-th tap must open the i-th screen.
        for (int i = 0; i < taps.length; i++) {
            act.findViewById(taps[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void soundToggleFlipsLabelAndStoredSetting() {
        // Starting from off, each tap flips both the label and the stored value.
        ConfHelper.saveSound(app, false);
        TextView sound = launch().findViewById(R.id.tv_sound);
        assertEquals("Sound Off", sound.getText().toString());

        sound.performClick();
        assertEquals("Sound On", sound.getText().toString());
        assertTrue(ConfHelper.getSound(app));

        sound.performClick();
        assertEquals("Sound Off", sound.getText().toString());
        assertFalse(ConfHelper.getSound(app));
    }

    @Test
    public void backAsksToExitWithRectangleAdAndNoStays() {
        MainAct act = launch();
        act.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The rectangle ad sits somewhere in the dialog's view tree, so find searches the whole
        // decor view.
        assertNotNull(find(dialog.getWindow().getDecorView(), AdView.class));

        // The negative button closes the dialog. Idling lets the dismissal run, after which the
        // screen must still be open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(act.isFinishing());
    }
}
