package com.ixdetra.flagsbingo.helper;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * From Android 15 (API 35) the window is drawn edge to edge. Called right after setContentView,
 * it keeps the screen's content clear of the system bars by padding it with their insets; below
 * 35 it does nothing.
 */
public class Api35Helper {

  public static void edgeToEdge(Activity act) {
    if (Build.VERSION.SDK_INT < 35) return;

    View content = act.findViewById(android.R.id.content);
    content.setOnApplyWindowInsetsListener((v, windowInsets) -> {
      Insets bars = windowInsets.getInsets(WindowInsets.Type.systemBars());
      v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
      return windowInsets;
    });
  } //end func
}
