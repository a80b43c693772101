package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the ad SDK, which can't be had: its set-up needs nothing here.
 */
public class StartAppSDK {
  public static void init (Context context, String appId, boolean personalised) {
  }
}
