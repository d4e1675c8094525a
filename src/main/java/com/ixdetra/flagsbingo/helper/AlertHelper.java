/*
 * Debug hooks taking a context plus a message or an exception; both overloads do nothing.
 */
package com.ixdetra.flagsbingo.helper;

import android.content.Context;

public class AlertHelper {
  
  public static void debugShow(Context _ctx, String _msg) {
  }//end func
  
  public static void debugShow(Context _ctx, Exception _ex) {
  }//end func

}
