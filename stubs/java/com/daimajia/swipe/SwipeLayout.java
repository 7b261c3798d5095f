package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe:library is not served by the
 * registry). The last child is the surface; views added with addDrag lie under it and are revealed
 * when the surface is dragged sideways: the Left edge view by a drag to the right, the Right edge
 * view by a drag to the left. Only horizontal edges are handled.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Top, Right, Bottom }

    public enum ShowMode { LayDown, PullOut }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final LinkedHashMap<DragEdge, View> dragEdges = new LinkedHashMap<>();
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private DragEdge currentDragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean clickToClose;
    private int lastLeft;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * Here the mode is only stored and a layout requested; onLayout never reads it, so children
     * lie as FrameLayout places them whichever mode is set. The library lays the edge view out by
     * this mode: PullOut slides it in beside the surface, and LayDown leaves it in place under the
     * surface.
     */
    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public Map<DragEdge, View> getDragEdgeMap() {
        return dragEdges;
    }

    public void addDrag(DragEdge edge, View child) {
        dragEdges.put(edge, child);
        if (child != null) {
            child.setVisibility(INVISIBLE);
        }
    }

    public DragEdge getDragEdge() {
        return currentDragEdge;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int dragRange() {
        View bottom = dragEdges.get(currentDragEdge);
        int width = bottom != null && bottom.getMeasuredWidth() > 0 ? bottom.getMeasuredWidth() : getMeasuredWidth();
        return width;
    }

    private int openLeft() {
        return currentDragEdge == DragEdge.Left ? dragRange() : -dragRange();
    }

    public void open(boolean smooth) {
        moveSurfaceTo(openLeft(), smooth);
    }

    public void close(boolean smooth) {
        moveSurfaceTo(0, smooth);
    }

    private void moveSurfaceTo(int left, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        if (smooth && dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
            postInvalidateOnAnimation();
        } else {
            surface.offsetLeftAndRight(left - surface.getLeft());
            onSurfaceMoved(surface.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    /** As in the library, a layout lays the surface closed, so a card that comes back from recycling is closed. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (lastLeft != 0) {
            lastLeft = 0;
            for (View edge : dragEdges.values()) if (edge != null) edge.setVisibility(INVISIBLE);
        }
    }

    /** Shows the revealed edge view and tells the listeners where the surface now is. */
    private void onSurfaceMoved(int left) {
        int previous = lastLeft;
        lastLeft = left;
        for (Map.Entry<DragEdge, View> entry : dragEdges.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().setVisibility(entry.getKey() == currentDragEdge && left != 0 ? VISIBLE : INVISIBLE);
            }
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            if (previous == 0 && left != 0) listener.onStartOpen(this);
            if (previous != 0 && Math.abs(left) < Math.abs(previous)) listener.onStartClose(this);
            listener.onUpdate(this, left, 0);
            if (left != 0 && Math.abs(left) == dragRange()) listener.onOpen(this);
            if (left == 0 && previous != 0) listener.onClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !dragEdges.isEmpty() && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEdges.isEmpty()) return super.onTouchEvent(event);
        if (clickToClose && lastLeft != 0 && event.getActionMasked() == MotionEvent.ACTION_UP
                && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            close(true);
            return true;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getMeasuredWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (left > 0 && dragEdges.containsKey(DragEdge.Left)) {
                currentDragEdge = DragEdge.Left;
                return Math.min(left, dragRange());
            }
            if (left < 0 && dragEdges.containsKey(DragEdge.Right)) {
                currentDragEdge = DragEdge.Right;
                return Math.max(left, -dragRange());
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onSurfaceMoved(left);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left = releasedChild.getLeft();
            if (Math.abs(left) * 2 > dragRange()) {
                open(true);
            } else {
                close(true);
            }
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
        }
    }
}
