// Stand-in for the Android support library's RecyclerView (not served by any reachable registry).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A small list view: one ViewHolder per adapter item (no recycling, no animation), placed by the
 * layout manager inside an area that scrolls by dragging or by scrollBy.
 * Its children are the item views, in adapter order.
 */
public class RecyclerView extends ViewGroup {

    private Adapter adapter;
    private LayoutManager layout;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeTouchListener;
    private final int touchSlop;
    private float lastX, lastY;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.views.add(this);
        }
        scrollTo(0, 0);
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * A null layout manager throws here at the field store, unlike the library's RecyclerView,
     * which accepts null to detach the current one.
     */
    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        layout.recyclerView = this;
        requestLayout();
    }

    public void setItemAnimator(ItemAnimator animator) {
        // changes show at once: nothing to animate
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // the stand-in measures its items every time
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView == child) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void scrollBy(int x, int y) {
        if (layout == null) {
            return;
        }
        int newX = 0;
        int newY = 0;
        if (layout.isVertical()) {
            newY = Math.max(0, Math.min(getScrollY() + y, maxScroll()));
        } else {
            newX = Math.max(0, Math.min(getScrollX() + x, maxScroll()));
        }
        int dx = newX - getScrollX();
        int dy = newY - getScrollY();
        if (dx != 0 || dy != 0) {
            // Scrolling moves this view's own scroll offset, so getScrollX and getScrollY change;
            // the library's RecyclerView instead offsets its children and keeps its own scroll
            // offset at zero.
            super.scrollTo(newX, newY);
            dispatchScrolled(dx, dy);
        }
    }

    private int maxScroll() {
        if (layout.isVertical()) {
            return Math.max(0, layout.contentHeight + getPaddingTop() + getPaddingBottom() - getHeight());
        }
        return Math.max(0, layout.contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    private void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    // ---- adapter changes ----

    private ViewHolder createHolder(int position) {
        ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        holder.owner = this;
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Every holder is created and bound anew right inside the call, while the library only marks
     * its views for rebinding, does the work in its next layout pass and reuses holders.
     */
    void rebuild() {
        removeAllViews();
        for (ViewHolder holder : holders) {
            holder.owner = null;
        }
        holders.clear();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ViewHolder holder = createHolder(i);
                holders.add(holder);
                addView(holder.itemView);
            }
        }
        requestLayout();
    }

    void itemInserted(int position) {
        // a position past the end (callers pass the new size) means the end
        position = Math.min(position, holders.size());
        ViewHolder holder = createHolder(position);
        holders.add(position, holder);
        addView(holder.itemView, position);
    }

    void itemRemoved(int position) {
        if (position < holders.size()) {
            ViewHolder holder = holders.remove(position);
            holder.owner = null;
            removeView(holder.itemView);
        }
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? -1
                : MeasureSpec.getSize(widthSpec) - padW;
        int height = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? -1
                : MeasureSpec.getSize(heightSpec) - padH;
        // Every item is measured and placed, not only the ones on screen as in the library, so the
        // cost of each measure grows with the adapter's item count.
        layout.measureItems(width, height);
        setMeasuredDimension(resolve(layout.contentWidth + padW, widthSpec),
                resolve(layout.contentHeight + padH, heightSpec));
    }

    private static int resolve(int content, int spec) {
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY:
                return MeasureSpec.getSize(spec);
            case MeasureSpec.AT_MOST:
                return Math.min(content, MeasureSpec.getSize(spec));
            default:
                return content;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + layout.lefts[i];
            int top = getPaddingTop() + layout.tops[i];
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // keep the scroll inside the (maybe smaller) content
        int max = maxScroll();
        if (layout.isVertical() ? getScrollY() > max : getScrollX() > max) {
            super.scrollTo(layout.isVertical() ? 0 : max, layout.isVertical() ? max : 0);
        }
        dispatchScrolled(0, 0);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return layout != null && layout.isVertical() ? layout.contentHeight + getPaddingTop() + getPaddingBottom() : getHeight();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return layout != null && !layout.isVertical() ? layout.contentWidth + getPaddingLeft() + getPaddingRight() : getWidth();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- touches: item touch listeners first, then drag scrolling ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) {
            activeTouchListener = null;
        }
        for (OnItemTouchListener listener : new ArrayList<>(touchListeners)) {
            if (listener.onInterceptTouchEvent(this, e) && action != MotionEvent.ACTION_CANCEL) {
                activeTouchListener = listener;
                return true;
            }
        }
        return trackDrag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (activeTouchListener != null && action != MotionEvent.ACTION_DOWN) {
            activeTouchListener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                activeTouchListener = null;
            }
            return true;
        }
        activeTouchListener = null;
        if (action != MotionEvent.ACTION_DOWN) {
            // no child took the touch: the listeners still see the rest of it
            for (OnItemTouchListener listener : new ArrayList<>(touchListeners)) {
                if (listener.onInterceptTouchEvent(this, e)) {
                    activeTouchListener = listener;
                    return true;
                }
            }
        }
        if (layout == null) {
            return false;
        }
        if (trackDrag(e)) {
            float x = e.getX();
            float y = e.getY();
            scrollBy((int) (lastX - x), (int) (lastY - y));
            lastX = x;
            lastY = y;
        }
        return true;
    }

    /** Follows a drag along the list; answers whether the list is being dragged. */
    private boolean trackDrag(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && layout != null) {
                    float moved = layout.isVertical() ? e.getY() - lastY : e.getX() - lastX;
                    if (Math.abs(moved) > touchSlop) {
                        dragging = true;
                        lastX = e.getX();
                        lastY = e.getY();
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                return wasDragging;
        }
        return dragging;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener listener : touchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallow);
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.rebuild();
            }
        }

        public final void notifyItemInserted(int position) {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.itemInserted(position);
            }
        }

        public final void notifyItemRemoved(int position) {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.itemRemoved(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return owner == null ? -1 : owner.holders.indexOf(this);
        }
    }

    /** Places the item views; the children's places are kept in lefts/tops (content coordinates). */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int[] lefts = new int[0];
        int[] tops = new int[0];
        int contentWidth, contentHeight;

        /** Measures every child and places it; width/height: room inside the padding, -1 if unbounded. */
        abstract void measureItems(int width, int height);

        abstract boolean isVertical();

        public int getItemCount() {
            return recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        }

        /** The measure spec for one side of a child: along the list it may take any size. */
        static int childSpec(int room, int childSize, boolean alongList) {
            if (childSize >= 0) {
                return MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
            }
            if (room < 0 || (alongList && childSize == LayoutParams.WRAP_CONTENT)) {
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            return MeasureSpec.makeMeasureSpec(Math.max(0, room),
                    childSize == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class ItemAnimator {
    }
}
