package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner, which can't be had: a plain view that says it is an ad.
 */
public class Banner extends TextView {
  public Banner (Context context) {
    super(context);
    setText("Ad banner");
  }
}
