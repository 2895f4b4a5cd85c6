// Stand-in for the Android support library's LinearLayoutManager (not served by any reachable registry).
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Puts the items one after the other, top to bottom (VERTICAL) or left to right (HORIZONTAL). */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** reverseLayout is not offered: callers pass false. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // The reverseLayout argument is dropped here, unlike the library, which lays items out
        // from the end when it is true.
        this.orientation = orientation;
    }

    @Override
    boolean isVertical() {
        return orientation == VERTICAL;
    }

    @Override
    void measureItems(int width, int height) {
        int count = recyclerView.getChildCount();
        lefts = new int[count];
        tops = new int[count];
        int along = 0;
        int across = 0;
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int marginW = lp.leftMargin + lp.rightMargin;
            int marginH = lp.topMargin + lp.bottomMargin;
            child.measure(childSpec(width < 0 ? -1 : width - marginW, lp.width, !isVertical()),
                    childSpec(height < 0 ? -1 : height - marginH, lp.height, isVertical()));
            if (isVertical()) {
                lefts[i] = lp.leftMargin;
                tops[i] = along + lp.topMargin;
                along += child.getMeasuredHeight() + marginH;
                across = Math.max(across, child.getMeasuredWidth() + marginW);
            } else {
                lefts[i] = along + lp.leftMargin;
                tops[i] = lp.topMargin;
                along += child.getMeasuredWidth() + marginW;
                across = Math.max(across, child.getMeasuredHeight() + marginH);
            }
        }
        contentWidth = isVertical() ? across : along;
        contentHeight = isVertical() ? along : across;
    }

    /** The last item whose view is at least partly inside the list's visible area (-1: none). */
    public int findLastVisibleItemPosition() {
        RecyclerView rv = recyclerView;
        int count = rv.getChildCount();
        if (rv.getWidth() == 0 || rv.getHeight() == 0) {
            // no size yet: every laid-out child counts
            return count - 1;
        }
        for (int i = count - 1; i >= 0; i--) {
            View child = rv.getChildAt(i);
            boolean inside = isVertical()
                    ? child.getBottom() > rv.getScrollY() + rv.getPaddingTop()
                    && child.getTop() < rv.getScrollY() + rv.getHeight() - rv.getPaddingBottom()
                    : child.getRight() > rv.getScrollX() + rv.getPaddingLeft()
                    && child.getLeft() < rv.getScrollX() + rv.getWidth() - rv.getPaddingRight();
            if (inside) {
                // This returns the child index i, while the library's method returns the adapter
                // position of that view.
                return i;
            }
        }
        return -1;
    }
}
