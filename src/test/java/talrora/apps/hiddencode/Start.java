/*
 * Finds the launcher activity from the package manager's launch intent, builds it with that intent
 * and idles the main looper. It then walks the window's view tree depth first, printing each shown
 * text and each shown image by its drawable's resource entry name.
 */
package talrora.apps.hiddencode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host (see README.md): launches the manifest's launcher
 * activity and prints what its screen shows, the action bar's texts and each tile's drawable.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start () throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // This relies on the manifest declaring a launcher activity for the app's package.
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> launcherClass =
        Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("Screen of " + launcherClass.getSimpleName() + ":");
    print(activity.getWindow().getDecorView());
  }

  static void print (View view) {
    // A hidden view is skipped together with its whole subtree.
    if (!view.isShown()) {
      return;
    }
    // TextView is tested first, so text-bearing widgets print their text and are not walked as
    // groups.
    if (view instanceof TextView) {
      System.out.println("  text:  " + ((TextView) view).getText());
    } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
      // Robolectric's drawable shadow records the resource id the drawable was loaded from, which
      // turns into a name such as a1.
      int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
      System.out.println("  image: " + view.getResources().getResourceEntryName(id));
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
