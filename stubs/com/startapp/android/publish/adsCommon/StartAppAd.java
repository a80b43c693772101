package com.startapp.android.publish.adsCommon;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the ad SDK, which can't be had: an ad is a plain dialog that says it is one, and
 * there is no splash ad.
 */
public class StartAppAd {
  public static void disableSplash () {
  }

  public static void showAd (Context context) {
    new AlertDialog.Builder(context)
        .setTitle("Ad")
        .setMessage("An ad shows here.")
        .setPositiveButton("Close", null)
        .show();
  }
}
