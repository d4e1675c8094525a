/*
 * Stand-in for Google sign-in, which is not rebuilt here: a signed-in player, as the sign-in
 * screen returns it in its result intent. Only a test makes one.
 */
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
}
