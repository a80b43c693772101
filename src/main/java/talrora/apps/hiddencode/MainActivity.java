/*
 * Home screen that shows a three-column grid of brand icons and opens the code list for the tapped
 * brand, or an info dialog for the extra last icon. Each time it is created, it reads and advances
 * a counter kept in shared preferences so that an ad is shown every third time. It asks for ad
 * consent the first time, and it builds a rating dialog whose callbacks open the store listing or
 * a feedback email. A banner is added in onResume once a consent decision is saved, and the
 * options menu offers sharing the app by email and browsing the publisher's other apps.
 */
package talrora.apps.hiddencode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.codes.BrandAdapter;
import app.codes.LikeClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.consentdialog.ConsentDialogFragment;
import com.startapp.consentdialog.ConsentDialogListener;

import d.a.a.b_2;
import d.a.a.c_2;
import d.a.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Main activity.
 */
@SuppressWarnings("FieldCanBeLocal")
public class MainActivity
extends AppCompatActivity
implements
  BrandAdapter.OnItemClickListener,
  c_2,
  f_2,
  ConsentDialogListener
{

  public List<Integer>  brandIcons;
  public BrandAdapter   brandAdapter;
  /**
   * Entry i pairs with grid position i and category value i + 1; the grid has one more icon than
   * this array has names.
   */
  public String[]       brandNames = {
                                          "Android",  "Samsung", "HTC",     "SONY",    "MOTOROLA",
                                          "LG",       "LENOVO",  "OPPO",    "XIAOMI",  "INFINIX",
                                          "HUAWEI"
                                        };

  /**
   * Preferences file that holds the ad counter and the consent-shown flag; the single editor below
   * is reused for every write, and each write is followed by commit.
   */
  public SharedPreferences        prefs;
  public SharedPreferences.Editor prefsEditor;
  /**
   * Counter value last read by updateAdCount; an ad is due when it equals adLimit.
   */
  public int                      adCount;
  public int                      adLimit = 3;

  /**
   * For a rating of 4 or more, shows a toast and opens the app's store page; lower ratings do
   * nothing here, and a failure to start the activity, such as no app handling the link, is
   * printed and ignored.
   */
  @Override
  public void b (int rate) {
    if (rate >= 4) {
      try {
        Toast.makeText( getBaseContext(),
                        "Please give us 5 stars on Google Play!!!", Toast.LENGTH_LONG)
             .show();

        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=example.apps.hiddencode"));
        startActivity(rateIntent);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

  }

  /**
   * Shows a toast, then offers an email chooser addressed to the feedback mailbox, with the app
   * name in the subject; any exception here is dropped without a trace.
   */
  @Override
  public void c (int rate) {
    try {
      Toast.makeText( getBaseContext(),
                      "We'd love to hear your feedback. Let me know about your issue!!!", Toast.LENGTH_LONG)
           .show();

      Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                                              Uri.fromParts( "mailto", "", null));
      emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - " + getAppName());
      startActivity(Intent.createChooser(emailIntent, "Send feedback..."));
    } catch (Exception ex) {
    }
  }

  /**
   * Positions 0 to 10 map to brandNames and open ListCodeActivity with the brand name as title and
   * position + 1 as category; position 11, the twelfth icon, equals brandNames.length and opens
   * the info dialog instead. For example, tapping position 2 sends name HTC and value 3.
   */
  @Override
  public void onItemClick (View view, int position) {
    if (position == brandNames.length) {

      final Dialog dialog = new Dialog(this);
      dialog.setContentView(R.layout.dialog_info);

      ImageView button = dialog.findViewById(R.id.btnLike);
      button.setOnClickListener(new LikeClickListener(this));
      dialog.show();
    } else {
      Intent intent = new Intent(this, ListCodeActivity.class);
      intent.putExtra ("name",  brandNames[position]);
      intent.putExtra ("value", String.valueOf(position + 1));
      startActivity(intent);
    }
  }

  /**
   * Looks up drawables a1 through a12 by name in this package; twelve IDs are added in order
   * whatever each lookup returns, and getIdentifier gives 0 for a name with no drawable.
   */
  public final void loadBrandIcons() {
    brandIcons = new ArrayList<Integer>();

    for (int i = 1; i < 13; i++) {
      String drawableName = "drawable/a" + i;
      int resId = getResources().getIdentifier( drawableName,
                                                "drawable",
                                                getPackageName());
      brandIcons.add(resId);
    }
  }

  /**
   * Gets the app's display name from the label resource in its application info.
   */
  public String getAppName() {
    return getString(getBaseContext().getApplicationInfo().labelRes);
  }

  /**
   * The stored counter starts at 1 and runs through 1, 2, 3: each call stores the next value, or
   * resets to 1 after 3, and shows an ad only when the value read was 3. Traced: the first call
   * reads 1 and stores 2, the second reads 2 and stores 3, and the third reads 3, stores 1 and
   * shows the ad.
   */
  public final void updateAdCount() {
    adCount = prefs.getInt("example.apps.hiddencode.AD_COUNT", 1);

    if (adCount < adLimit) {
      prefsEditor.putInt("example.apps.hiddencode.AD_COUNT", adCount + 1);
      prefsEditor.commit();
    } else {
      prefsEditor.putInt("example.apps.hiddencode.AD_COUNT", 1);
      prefsEditor.commit();
    }

    if (adCount == adLimit) {
      showAd();
    }

  }

  /**
   * Shows an ad only once a consent decision is stored; otherwise it opens the consent dialog, and
   * onConsentDialogDismissed shows the ad once that dialog closes. Exceptions from the ad calls
   * are ignored so the screen keeps working.
   */
  public final void showAd() {
    try {
      if (ConsentDialogFragment.isUserDecisionSaved(this)) {
        StartAppAd.showAd(this);
      } else {
        ConsentDialogFragment.show(MainActivity.this);
      }
    } catch (Exception ignored) {}
  }

  @Override
  public void onConsentDialogDismissed() {
    //after the Consent Dialog was dismissed
    StartAppAd.showAd(MainActivity.this);
  }

  /**
   * Preferences must be opened first, because the consent flag check and updateAdCount both read
   * and write through them.
   */
  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    prefs = getSharedPreferences( "example.apps.hiddencode.AD_PREFS", Context.MODE_PRIVATE);
    prefsEditor = prefs.edit();

    try {
      // init receives true only when a consent decision is already saved; without one, the splash
      // ad is also disabled.
      if (ConsentDialogFragment.isUserDecisionSaved(this)) {
        StartAppSDK.init(this, getString(R.string.start_app_app_id), true);
      } else {
        StartAppSDK.init(this, getString(R.string.start_app_app_id), false);
        StartAppAd.disableSplash();
      }

      // The flag defaults to false, so the consent dialog opens on the first creation, and this
      // check never opens it again once the flag is stored as true.
      if (!prefs.getBoolean("example.apps.hiddencode.SHOW_CONSENT_DIALOG", false)) {
        onShowConsentDialogExplicitly(findViewById(R.id.activity_main));
        prefsEditor.putBoolean("example.apps.hiddencode.SHOW_CONSENT_DIALOG", true)
                   .commit();
      }

      // This call is inside the same try, so a failure during ad setup cannot stop the grid below
      // from being built.
      updateAdCount();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    b_2 ratingDialog = new b_2( this, "feedback@app.example");
    ratingDialog.b("Rate this app");
    ratingDialog.a( "If you enjoy using our application,"
                    + "please take a moment to rate it. Thanks for your support!!!"
                  );
    ratingDialog.a(false);
    ratingDialog.a(4);
    // The activity is cast to each of its two listener interfaces, so each call resolves to the
    // overload of a that takes that type.
    ratingDialog.a( (c_2)this );
    ratingDialog.a( (f_2)this );
    ratingDialog.b(3);

    // Icons must be loaded before the adapter is built, because the adapter keeps this list and
    // takes its item count from it.
    loadBrandIcons();
    RecyclerView brandList = findViewById(R.id.listBrands);
    brandList.setLayoutManager (
                new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
              );
    brandAdapter = new BrandAdapter(this, brandIcons);
    brandAdapter.setListener (this);
    brandList.setAdapter(brandAdapter);
  }

  /**
   * Returns true even if inflation failed, so the menu is still shown, though it may then be
   * empty.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    try {
      super.onCreateOptionsMenu(menu);
      getMenuInflater().inflate(R.menu.action_bar, menu);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch(item.getItemId()) {
      // Sharing uses a mailto SENDTO intent whose text holds the app name and a store link built
      // from the package name.
      case R.id.menu_item_share: {

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                                        Uri.fromParts("mailto", "", null));

        String subject = getAppName();
        String message = getAppName() +
                        " - http://play.google.com/store/apps/details?id="
                        + getApplicationContext().getPackageName();

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT,    message);

        startActivity(Intent.createChooser(emailIntent, "Share app with friends..."));
      } break;

      case R.id.menu_item_more: {
        Intent linkIntent = new Intent(Intent.ACTION_VIEW);
        linkIntent.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
        startActivity(linkIntent);
      } break;

      // Unknown item IDs return false so other handlers can take them, while the two handled items
      // return the superclass result.
      default: return false;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * The child-count check keeps a single banner across repeated resumes, and no banner is added
   * until a consent decision has been saved.
   */
  @Override
  public void onResume() {
    super.onResume();

    if (ConsentDialogFragment.isUserDecisionSaved(this)) {
      FrameLayout bannerWrapper = findViewById(R.id.banner_container);

      if (bannerWrapper != null && bannerWrapper.getChildCount() < 1) {
        Banner banner = new Banner(this);
        FrameLayout.LayoutParams bannerParameters = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT);

        // add the new banner to the parent layout
        bannerWrapper.addView(banner, bannerParameters);
      }
    }

  }

  /**
   * The View parameter matches the signature that a layout's onClick attribute requires; onCreate
   * calls this method directly on the first launch.
   */
  public void onShowConsentDialogExplicitly(View view) {
    ConsentDialogFragment.show(MainActivity.this);
  }
}
