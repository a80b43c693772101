/*
 * Checks that AutoFitGridLayoutManager sets its span count from the space it is given on the first
 * layout. After that it keeps the count when the space changes, until needsRecalc is set. The
 * padding is deducted from the height before dividing by spanWidth.
 */
package talrora.apps.hiddencode;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.codes.BrandAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoFitGridLayoutManagerTest {

  /** The manager is made horizontal, so its spans share the height. */
  static void layOut (RecyclerView view, int height) {
    // Without requestLayout a second measure at a new size may be skipped, and the manager would
    // never see the change.
    view.requestLayout();
    view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                 View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 400, height);
  }

  @Test
  public void spanCountFollowsTheSpaceOnFirstLayoutThenOnlyWhenARecalcIsAsked () {
    RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
    view.setPadding(0, 10, 0, 20);
    view.setAdapter(new BrandAdapter(view.getContext(), Arrays.asList(R.drawable.a1, R.drawable.a2)));
    AutoFitGridLayoutManager manager = new AutoFitGridLayoutManager();
    manager.spanWidth = 100;
    view.setLayoutManager(manager);

    // The height is 430 minus padding 10 + 20, which leaves 400. Divided by a span width of 100,
    // that gives 4 spans.
    layOut(view, 430);
    assertEquals(4, manager.getSpanCount());

    // 230 - 30 = 200 would give 2 spans, but the count stays 4 because no recalculation was asked
    // for.
    layOut(view, 230);
    assertEquals(4, manager.getSpanCount());

    manager.needsRecalc = true;
    // 80 - 30 = 50 is less than one span width, and the expected 1 shows the count never drops
    // below one.
    layOut(view, 80);
    assertEquals(1, manager.getSpanCount());
  }
}
