// Stand-in for the Android support library's GridLayoutManager (not served by any reachable registry).
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Vertical grid: rows of spanCount columns; an item takes as many columns as its SpanSizeLookup says. */
public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;
    private SpanSizeLookup spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        this.spanSizeLookup = lookup;
    }

    private int spanSize(int position) {
        // A span size above spanCount is cut down to spanCount here, where the library's
        // GridLayoutManager throws an IllegalArgumentException; with no lookup set each item takes
        // one column, as with the library's default lookup.
        return spanSizeLookup == null ? 1 : Math.min(spanSizeLookup.getSpanSize(position), spanCount);
    }

    @Override
    void measureItems(int width, int height) {
        int count = recyclerView.getChildCount();
        lefts = new int[count];
        tops = new int[count];
        int column = width < 0 ? -1 : width / spanCount;
        int widest = 0;
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int marginW = lp.leftMargin + lp.rightMargin;
            int marginH = lp.topMargin + lp.bottomMargin;
            child.measure(childSpec(column < 0 ? -1 : column * spanSize(i) - marginW, lp.width, false),
                    childSpec(height < 0 ? -1 : height - marginH, lp.height, true));
            widest = Math.max(widest, (child.getMeasuredWidth() + marginW + spanSize(i) - 1) / spanSize(i));
        }
        if (column < 0) {
            column = widest;
        }
        int used = 0;
        int rowTop = 0;
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            if (used + spanSize(i) > spanCount) {
                rowTop += rowHeight;
                rowHeight = 0;
                used = 0;
            }
            lefts[i] = used * column + lp.leftMargin;
            tops[i] = rowTop + lp.topMargin;
            used += spanSize(i);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        contentWidth = width < 0 ? column * spanCount : width;
        contentHeight = rowTop + rowHeight;
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
