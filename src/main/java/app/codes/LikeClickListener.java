package app.codes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import talrora.apps.hiddencode.MainActivity;

/**
 * Like button listener of the info dialog: opens the app's store page.
 */
public class LikeClickListener
implements View.OnClickListener {
  public final MainActivity activity;

  public LikeClickListener (MainActivity activity) {
    this.activity = activity;
  }

  /**
   * A missing store app throws, and that is caught here, as in MainActivity.b(int).
   */
  @Override
  public void onClick (View v) {
    try {
      Intent rateIntent = new Intent(Intent.ACTION_VIEW);
      rateIntent.setData(Uri.parse("market://details?id=example.apps.hiddencode"));
      activity.startActivity(rateIntent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
