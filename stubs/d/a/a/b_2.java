package d.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RatingBar;

/**
 * Stand-in for the rating-dialog library, which no registry serves. It counts the app's launches
 * in its own preferences and, from the n-th launch on until a rating is given, asks for 1..5
 * stars. On submit a rating at or above the bound goes to f_2.b, a lower one to c_2.c.
 */
public class b_2 {
  public final Context context;
  public final String  email;
  public String        title;
  public String        message;
  public boolean       flag;
  public int           bound;
  public c_2           lowRatingListener;
  public f_2           goodRatingListener;

  public b_2 (Context context, String email) {
    this.context = context;
    this.email   = email;
  }

  public void b (String title) {
    this.title = title;
  }

  public void a (String message) {
    this.message = message;
  }

  public void a (boolean flag) {
    this.flag = flag;
  }

  public void a (int bound) {
    this.bound = bound;
  }

  public void a (c_2 listener) {
    lowRatingListener = listener;
  }

  public void a (f_2 listener) {
    goodRatingListener = listener;
  }

  /**
   * Counts this launch and shows the dialog from the given launch on, until a rating is given.
   */
  public void b (int launches) {
    final SharedPreferences prefs = context.getSharedPreferences("d.a.a.rating", Context.MODE_PRIVATE);
    int count = prefs.getInt("launches", 0) + 1;
    prefs.edit().putInt("launches", count).commit();
    if (count < launches || prefs.getBoolean("rated", false)) {
      return;
    }

    final RatingBar stars = new RatingBar(context);
    stars.setNumStars(5);
    stars.setStepSize(1);
    new AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setView(stars)
        .setPositiveButton("Submit", (dialog, which) -> {
          int rate = (int) stars.getRating();
          prefs.edit().putBoolean("rated", true).commit();
          if (rate >= bound) {
            goodRatingListener.b(rate);
          } else {
            lowRatingListener.c(rate);
          }
        })
        .show();
  }
}
