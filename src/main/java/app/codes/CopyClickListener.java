/*
 * Copies one USSD code to the system clipboard when its view is tapped, then confirms with a short
 * toast; both steps use the context held by the adapter.
 */
package app.codes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * View click listener to copy USSD.
 */
public class CopyClickListener
implements View.OnClickListener {

  public final CodeAdapter adapter;
  public final String      code;

  public CopyClickListener (CodeAdapter adapter, String code) {
    this.adapter = adapter;
    this.code    = code;
  }

  @Override
  public void onClick (View v) {
    ClipboardManager clipboardManager = (ClipboardManager)adapter.context
                                          .getSystemService(Context.CLIPBOARD_SERVICE);

    // The first argument is only the clip's label; the copied text is the code itself.
    ClipData clip = ClipData.newPlainText("USSD copied", code);
    clipboardManager.setPrimaryClip(clip);

    Toast.makeText( adapter.context, "USSD copied", Toast.LENGTH_SHORT)
         .show();
  }

}
