/*
 * Picks the grid's span count from the space available across the layout direction divided by
 * spanWidth. The count is worked out once, on the first layout after spanWidth is positive, and
 * then normal grid layout runs.
 */
package talrora.apps.hiddencode;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that derives its span count from the available space and a span width.
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {

  public int     spanWidth;
  public boolean needsRecalc;

  /**
   * Starts with one span in the horizontal direction; while spanWidth is 0 or less, no
   * recalculation happens and the single span stays.
   */
  protected AutoFitGridLayoutManager () {
    super(null, 1, HORIZONTAL, false);
    needsRecalc = true;
  }

  @Override
  public void onLayoutChildren (RecyclerView.Recycler recycler, RecyclerView.State state) {
    if (needsRecalc && spanWidth > 0) {
      int availableSpace;
      int padding;

      if (getOrientation() == VERTICAL) {
        availableSpace = getWidth() - getPaddingRight();
        padding = getPaddingLeft();
      } else {
        availableSpace = getHeight() - getPaddingTop();
        padding = getPaddingBottom();
      }

      // Example: width 1080, paddings of 20 on each side and spanWidth 300 give (1060 - 20) / 300
      // = 3 spans; a span width larger than the space still gives 1.
      int spanCount = Math.max(1, (availableSpace - padding) / spanWidth);
      setSpanCount(spanCount);
      // The count is not worked out again on later layouts unless needsRecalc is set back to true,
      // so a new size or span width has no effect until then.
      needsRecalc = false;
    }

    super.onLayoutChildren(recycler, state);
  }
}
