/*
 * Sends taps on the toolbar's navigation icon to the held ListCodeActivity, which handles them as
 * a back press.
 */
package app.codes;

import android.view.View;

import talrora.apps.hiddencode.ListCodeActivity;

/**
 * Toolbar navigation listener.
 */
public class BackClickListener
implements View.OnClickListener {
  public final ListCodeActivity activity;

  public BackClickListener (ListCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick (View v) {
    activity.onBackPressed();
  }
}
