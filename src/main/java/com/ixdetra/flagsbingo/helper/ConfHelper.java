/*
 * Stores the sound on/off choice as the SOUND_ON boolean in the default shared preferences.
 * saveSound writes it synchronously with commit, and getSound returns true when nothing has been
 * saved yet.
 */
package com.ixdetra.flagsbingo.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConfHelper {

  public static void saveSound(Context ctx, boolean on) {
    SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(ctx);
    SharedPreferences.Editor editor = prefer.edit();
    editor.putBoolean("SOUND_ON", on);
    editor.commit();
  } //end func
  
  public static boolean getSound(Context ctx) {
    SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(ctx);
    return prefer.getBoolean("SOUND_ON", true); //저장된게 없을때 DEFAULT값!!
  } //end func
  
} //end class
