/*
 * Tests ListCodeActivity the way a user reaches it: open() taps a brand tile in MainActivity and
 * builds the list activity from the intent that tap started. The tests cover the title and row
 * contents, the toolbar arrow, copy and share, a start without extras, and loadCodes. row() and
 * text() read the laid-out rows. They work only after open() has idled the main looper.
 */
package talrora.apps.hiddencode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListCodeActivityTest {

  /** Taps brand tile p in MainActivity and opens the list that it starts. */
  static ListCodeActivity open (int position) {
    // This reuses MainActivityTest's launch, so MainActivity's own first-launch dialogs also show
    // here. They don't block the tile tap.
    MainActivity main = MainActivityTest.launch().get();
    MainActivityTest.tile(main, position).performClick();
    // Robolectric records started activities but does not run them. The recorded intent, with its
    // extras, is passed on so the list is built exactly as the tap asked.
    Intent intent = MainActivityTest.nextStarted(main);
    assertEquals(ListCodeActivity.class.getName(), intent.getComponent().getClassName());
    ListCodeActivity activity = Robolectric.buildActivity(ListCodeActivity.class, intent).setup().get();
    // Idling runs posted work, including the RecyclerView's layout. Without it no view holders
    // would exist yet.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  static View row (ListCodeActivity activity, int position) {
    // findViewHolderForAdapterPosition returns null for a position that is not laid out, so only
    // rows on screen can be read this way.
    return activity.codeList.findViewHolderForAdapterPosition(position).itemView;
  }

  static String text (View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void brandTileListsItsCodesInTheFilesOrderUnderItsName () {
    ListCodeActivity activity = open(1);

    // Tile position 1 is the Samsung brand, and its name becomes the action bar title.
    assertEquals("Samsung", activity.getSupportActionBar().getTitle());
    String[][] expected = {
      {"Hardware test menu", "*#0*#"}, {"Battery status", "*#0228#"}, {"Firmware version", "*#1234#"}
    };
    assertEquals(expected.length, activity.codeList.getAdapter().getItemCount());
    for (int i = 0; i < expected.length; i++) {
      assertEquals(expected[i][0], text(row(activity, i), R.id.txtName));
      assertEquals(expected[i][1], text(row(activity, i), R.id.txtCode));
      // Every row except the last shows its view with id bottom. The last row has it set to GONE,
      // so the check flips only at index expected.length - 1.
      assertEquals(i == expected.length - 1 ? View.GONE : View.VISIBLE,
                   row(activity, i).findViewById(R.id.bottom).getVisibility());
    }
  }

  @Test
  public void toolbarArrowClosesTheList () {
    ListCodeActivity activity = open(2);
    Toolbar toolbar = activity.findViewById(R.id.my_toolbar);
    // The navigation arrow is an ImageButton child of the toolbar, so clicking every ImageButton
    // child reaches it without knowing its index.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        toolbar.getChildAt(i).performClick();
      }
    }
    // isFinishing is true only after the activity has called finish, which is what the arrow must
    // trigger.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void copyPutsTheRowsCodeOnTheClipboard () {
    // Row 1 of brand tile 8 holds the code "*#*#284#*#*". Copying it also shows a toast.
    ListCodeActivity activity = open(8);
    row(activity, 1).findViewById(R.id.btnCopy).performClick();

    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("*#*#284#*#*", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("USSD copied", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void shareSendsTheRowsDescriptionAndCodeAsPlainText () {
    ListCodeActivity activity = open(7);
    row(activity, 1).findViewById(R.id.btnShare).performClick();

    // The chooser is the next started activity. The action, type and the text inside its
    // EXTRA_INTENT mirror what ShareClickListener builds.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals("Software version: *#6776#", send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void withoutExtrasNothingIsSetUp () {
    // Built with no intent extras, the activity must skip its set-up, so neither the adapter nor
    // the list view is assigned.
    ListCodeActivity activity = Robolectric.buildActivity(ListCodeActivity.class).setup().get();
    assertNull(activity.adapter);
    assertNull(activity.codeList);
  }

  @Test
  public void aCategoryWithNoCodesKeepsTheEarlierItems () {
    // Brand tile 10 lists two codes. Loading category "99", which has none, must add nothing and
    // must not clear the two already there.
    ListCodeActivity activity = open(10);
    activity.loadCodes("99");
    assertEquals(2, activity.codeItems.size());
    assertEquals("*#*#2846579#*#*", activity.codeItems.get(0).getCode());
  }
}
