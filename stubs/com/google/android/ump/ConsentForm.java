/*
 * Stand-in for the UMP consent SDK, which is not rebuilt here.
 */
package com.google.android.ump;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
