/*
 * Turns one code row into a plain-text share and starts the system chooser for it from the
 * adapter's context. Each row gets its own listener that holds the description and code it was
 * built with.
 */
package app.codes;

import android.content.Intent;
import android.view.View;

/**
 * View click listener to share USSD.
 */
public class ShareClickListener
implements View.OnClickListener {

  public final CodeAdapter adapter;
  public final String      description;
  public final String      code;

  public ShareClickListener (CodeAdapter adapter, String description, String code) {
    this.adapter     = adapter;
    this.description = description;
    this.code        = code;
  }

  @Override
  public void onClick (View v) {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    // The text is the description, a colon and a space, then the code: "Software version" and
    // "*#6776#" give "Software version: *#6776#".
    shareIntent.putExtra(Intent.EXTRA_TEXT, description + ": " + code);

    // Wrapping the send intent in a chooser asks the user for a target app each time, instead of
    // using a saved default.
    adapter.context.startActivity(Intent.createChooser(shareIntent, "Share USSD..."));
  }

}
