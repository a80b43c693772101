/*
 * Drives MainActivity under Robolectric: title, menu and the twelve-tile grid, the info dialog,
 * the share and more menu actions, and the launch-counted consent, ad, banner and rating dialogs.
 * Several launch() calls within one test share saved preferences, which is how the launch counts
 * build up. ShadowDialog keeps every dialog shown during the test, so dialogTitles() lists them
 * all in order across launches. ListCodeActivityTest reuses launch, tile and nextStarted.
 */
package talrora.apps.hiddencode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * setup runs the create, start and resume steps. The idle then runs work they posted, such as
   * laying out the grid and showing dialogs.
   */
  static ActivityController<MainActivity> launch () {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return controller;
  }

  /**
   * Walks the tree depth first and collects only TextViews that are shown, meaning visible along
   * with all their ancestors.
   */
  static List<TextView> texts (View view, List<TextView> found) {
    if (view instanceof TextView && view.isShown()) {
      found.add((TextView) view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), found);
      }
    }
    return found;
  }

  /**
   * Menu actions appear as text views in the action bar. Finding one shown by its title proves it
   * sits in the bar, not in a hidden overflow.
   */
  static View barItem (MainActivity activity, String title) {
    for (TextView view : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
      if (view.getText().toString().equals(title)) {
        return view;
      }
    }
    // Throwing makes a missing menu item fail the test where it happens.
    throw new AssertionError("no " + title + " in the action bar");
  }

  static View tile (MainActivity activity, int position) {
    RecyclerView grid = activity.findViewById(R.id.listBrands);
    return grid.findViewHolderForAdapterPosition(position).itemView;
  }

  static Intent nextStarted (MainActivity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }

  /**
   * Non-alert dialogs are skipped. The titles come out in the order the dialogs were shown.
   */
  static List<String> dialogTitles () {
    List<String> titles = new ArrayList<>();
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog instanceof AlertDialog) {
        titles.add(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()));
      }
    }
    return titles;
  }

  static AlertDialog lastDialog () {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    // This takes the most recently shown dialog. It assumes that dialog is an AlertDialog, or the
    // cast fails.
    return (AlertDialog) shown.get(shown.size() - 1);
  }

  static void click (AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    // Idling lets the work a click posts, such as a dismiss listener showing the next dialog, run
    // before the test checks anything.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void launchShowsNameMenuAndTwelveTilesInThreeColumns () {
    MainActivity activity = launch().get();

    assertEquals("Hidden Codes", activity.getSupportActionBar().getTitle());
    barItem(activity, "Share");
    barItem(activity, "More");
    RecyclerView grid = activity.findViewById(R.id.listBrands);
    assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    assertEquals(12, grid.getAdapter().getItemCount());
    for (int i = 0; i < 12; i++) {
      // Tiles 0 to 11 must use drawables a1 to a12, in that order.
      assertEquals("a" + (i + 1), activity.getResources().getResourceEntryName(activity.brandIcons.get(i)));
      assertTrue(tile(activity, i).isShown());
    }
  }

  @Test
  public void infoTileShowsDialogWhoseLikeButtonOpensTheStorePage () {
    MainActivity activity = launch().get();
    // Position 11 is the last tile, the info tile, which opens a dialog instead of a list.
    tile(activity, 11).performClick();

    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    dialog.findViewById(R.id.btnLike).performClick();
    Intent intent = nextStarted(activity);
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("market://details?id=example.apps.hiddencode", intent.getDataString());
  }

  @Test
  public void menuShareStartsAMailChooserWithNameAndStoreLink () {
    MainActivity activity = launch().get();
    barItem(activity, "Share").performClick();

    Intent chooser = nextStarted(activity);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto", mail.getData().getScheme());
    assertEquals("Hidden Codes", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("Hidden Codes - http://play.google.com/store/apps/details?id=talrora.apps.hiddencode",
                 mail.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void menuMoreOpensThePublishersApps () {
    MainActivity activity = launch().get();
    barItem(activity, "More").performClick();

    Intent intent = nextStarted(activity);
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("market://search?q=pub:ExampleStudio", intent.getDataString());
  }

  /**
   * The first two launches must not ask for a rating. The third reaches the launch threshold and
   * shows the dialog, whose custom view is the RatingBar. The positive button submits the stars
   * set here.
   */
  static MainActivity rateOnThirdLaunch (float stars) {
    launch();
    launch();
    assertFalse(dialogTitles().contains("Rate this app"));
    MainActivity activity = launch().get();
    AlertDialog dialog = lastDialog();
    assertEquals("Rate this app", shadowOf(dialog).getTitle());
    ((RatingBar) shadowOf(dialog).getView()).setRating(stars);
    click(dialog, AlertDialog.BUTTON_POSITIVE);
    return activity;
  }

  @Test
  public void goodRatingOnThirdLaunchOpensTheStorePage () {
    // Five stars is at or above the bound, so the store page opens.
    Intent intent = nextStarted(rateOnThirdLaunch(5));
    assertEquals("market://details?id=example.apps.hiddencode", intent.getDataString());

    // A fourth launch adds no new rating dialog, because submitting saved that a rating was given.
    launch();
    assertEquals(1, dialogTitles().stream().filter("Rate this app"::equals).count());
  }

  @Test
  public void lowRatingOnThirdLaunchStartsAFeedbackMailChooser () {
    // Two stars is below the bound, so a feedback mail chooser starts instead of the store.
    Intent chooser = nextStarted(rateOnThirdLaunch(2));
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
  }

  /**
   * Each banner is added as a child of the banner container, so the child count is the number of
   * banners.
   */
  static int banners (MainActivity activity) {
    return ((FrameLayout) activity.findViewById(R.id.banner_container)).getChildCount();
  }

  @Test
  public void consentOnFirstLaunchThenAnAdEveryThirdLaunchAndOneBanner () {
    // The first launch only asks for consent and adds no banner until a decision is saved.
    ActivityController<MainActivity> first = launch();
    assertEquals(Arrays.asList("Consent"), dialogTitles());
    assertEquals(0, banners(first.get()));

    // Answering Yes saves the decision, and the dismiss then shows the first ad.
    click(lastDialog(), AlertDialog.BUTTON_POSITIVE);
    assertEquals(Arrays.asList("Consent", "Ad"), dialogTitles());
    // Two more pause-resume cycles still leave one banner, so resuming does not add another.
    first.pause().resume().pause().resume();
    assertEquals(1, banners(first.get()));

    // The second launch shows the banner at once but no ad.
    assertEquals(1, banners(launch().get()));
    assertEquals(Arrays.asList("Consent", "Ad"), dialogTitles());
    launch();
    // The third launch shows an ad again and the first rating request.
    assertEquals(Arrays.asList("Consent", "Ad", "Ad", "Rate this app"), dialogTitles());
    launch();
    // The fourth launch shows no ad. It asks for a rating again because none was submitted.
    assertEquals(Arrays.asList("Consent", "Ad", "Ad", "Rate this app", "Rate this app"), dialogTitles());
  }

  @Test
  public void withoutADecisionTheThirdLaunchAsksAgainAndNoBannerShows () {
    // Consent is never answered here. It is asked on launches one and three but not two, and with
    // no decision saved there is no ad or banner.
    launch();
    launch();
    MainActivity third = launch().get();
    assertEquals(Arrays.asList("Consent", "Consent", "Rate this app"), dialogTitles());
    assertEquals(0, banners(third));
  }
}
