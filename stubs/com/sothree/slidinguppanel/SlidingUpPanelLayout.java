// Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout (its served aar needs the support library).
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Two children: the main content, then the panel. Collapsed, the panel shows its top
 * 68dp at the bottom and the content takes the rest; expanded,
 * the panel fills the layout; hidden, only the content shows. There is no dragging: a tap on the
 * drag view (the whole panel unless setDragView names one) expands or collapses it.
 * No animation: setPanelState moves the panel at once and tells the listeners.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * The real enum also has ANCHORED and DRAGGING.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        HIDDEN
    }

    private PanelState state = PanelState.COLLAPSED;
    private int panelHeight;
    private View dragView;
    private final ArrayList<PanelSlideListener> listeners = new ArrayList<>();

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the real default, 68dp
        panelHeight = Math.round(68 * getResources().getDisplayMetrics().density);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState == state) {
            return;
        }
        PanelState previous = state;
        state = newState;
        View panel = getPanel();
        panel.setVisibility(newState == PanelState.HIDDEN ? INVISIBLE : VISIBLE);
        requestLayout();
        float offset = newState == PanelState.COLLAPSED ? 0f : newState == PanelState.HIDDEN ? -1f : 1f;
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelSlide(panel, offset);
        }
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelStateChanged(panel, previous, newState);
        }
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    /** The view whose tap expands or collapses the panel (there is no umanoDragView attribute). */
    public void setDragView(View dragView) {
        if (this.dragView != null) {
            this.dragView.setOnClickListener(null);
        }
        this.dragView = dragView;
        // A null drag view throws here; the real layout accepts null.
        dragView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPanelState(state == PanelState.COLLAPSED ? PanelState.EXPANDED : PanelState.COLLAPSED);
            }
        });
    }

    private View getPanel() {
        return getChildAt(1);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (getChildCount() == 2) {
            // until setDragView says otherwise, the whole panel
            setDragView(getPanel());
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        // Any child count passes here; the real layout throws IllegalStateException from onMeasure
        // unless there are exactly two.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = innerHeight;
            if (i == 0 && state != PanelState.HIDDEN) {
                childHeight -= panelHeight;
            }
            LayoutParams lp = child.getLayoutParams();
            int heightMode = lp.height == LayoutParams.WRAP_CONTENT ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY;
            if (lp.height >= 0) {
                childHeight = Math.min(lp.height, childHeight);
            }
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), heightMode));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = getChildAt(0);
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        View panel = getPanel();
        int panelTop;
        if (state == PanelState.COLLAPSED) {
            panelTop = bottom - panelHeight;
        } else if (state == PanelState.HIDDEN) {
            panelTop = bottom;
        } else {
            panelTop = bottom - panel.getMeasuredHeight();
        }
        panel.layout(left, panelTop, left + panel.getMeasuredWidth(), panelTop + panel.getMeasuredHeight());
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }
}
