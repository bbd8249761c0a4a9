/*
 * Hosts overlapping children, one of which can be marked draggable so it slides horizontally in
 * from the right edge, while the rest sit at their top-left margins. A ViewDragHelper from the
 * same package, driven by the inner DragCallback, moves that child. Its position is stored as
 * slideOffset in the child's LayoutParams: 1 places it fully inside at the right, and 0 places it
 * just past the right edge. onLayout reapplies the offset, and listeners receive it through
 * onSlide. onInterceptTouchEvent and onTouchEvent sort each gesture into horizontal or vertical;
 * once a gesture is vertical, the panel cannot be captured and vertical moves bypass the helper.
 */
package com.lanravio.service.widget.clearscreen;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

import org.greenrobot.eventbus.EventBus;
import com.lanravio.service.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import m4.EdgeFlags;
import v5.TouchSlopUtil;

public class ClearScreenLayout extends ViewGroup {

    /**
     * Gesture anchors: down* hold the touch-down point; once a horizontal move is recognised,
     * lastX is reset to downX plus or minus touchSlop, so the next horizontal check is measured
     * from there.
     */
    private float downX, downY, lastX, lastY;
    /**
     * activePointerId is recorded on ACTION_DOWN in onInterceptTouchEvent. touchSlop is copied
     * from the helper in the constructor and is the threshold both touch handlers compare against.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID, touchSlop;
    private final ViewDragHelper dragHelper;
    /**
     * Whichever of horizontalDrag and verticalDrag is set first in a gesture blocks the other
     * until ACTION_DOWN or ACTION_UP clears both. verticalDrag also blocks capture and changes how
     * a release settles.
     */
    public boolean horizontalDrag = false;
    public boolean verticalDrag = false;
    /**
     * Last helper state forwarded to listeners, as mapped in onDragStateChanged; while it is 2,
     * onTouchEvent declines events and tryCaptureView refuses capture.
     */
    private int dragState;
    /**
     * Starts as allFlags, is reset to 0 on down and up, and is set to bottom or top flags when
     * onTouchEvent recognises a vertical drag; onTouchDragged receives it as its last argument.
     */
    public int edgeFlags = EdgeFlags.Flags.allFlags();
    /**
     * Created lazily by addListener; every dispatch loop treats null as an empty list.
     */
    private List<Listener> listeners;


    public ClearScreenLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearScreenLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearScreenLayout);
        // Styleable index 0 supplies the helper's sensitivity, defaulting to 1.0 when the
        // attribute is absent.
        float sensitivity = a.getFloat(0, 1.0f);
        a.recycle();
        int touchSlop = TouchSlopUtil.getTouchSlop(context);
        DragCallback dragCallback = new DragCallback();
        // The callback must exist before create, so it receives the helper afterwards through
        // setDragHelper; until that call its helper reference is null.
        dragHelper = ViewDragHelper.create(this, sensitivity, touchSlop, dragCallback);
        // Edge value 2 is the same value that onEdgeDragStarted checks before capturing the
        // draggable child.
        dragHelper.setEdgeTrackingEnabled(2);
        // The local touchSlop shadows the field; the field takes the helper's value so the manual
        // gesture tests use the same threshold as the helper.
        this.touchSlop = dragHelper.getTouchSlop();
        dragCallback.setDragHelper(dragHelper);
    }

    /**
     * Set to true once a drag direction is recognised, so an ancestor does not take the gesture,
     * and cleared on ACTION_UP; nothing happens while the layout is detached.
     */
    private void requestDisallowIntercept(final boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * Null is ignored, and duplicates are kept and notified once per registration. Dispatch loops
     * walk the list from the end, so the most recently added listener is called first.
     */
    public void addListener(Listener listener) {
        if (listener == null)
            return;
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * 状态变更监听
     */
    public interface Listener {

        void onViewShown(View view);

        void onViewHidden(View view);

        void onSlide(View hiddenView, float slideOffset);

        boolean onInterceptTouch(MotionEvent event, float moveY, float moveX);

        void onTouchDragged(MotionEvent event, float x, float y, int dragState);

        void onStateChanged(int draggerState);

    }

    void dispatchViewHidden(View view) {
        // shown is updated before notifying, so a listener that calls isViewShown sees the new
        // state.
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.shown = false;
        final int listenersSize = listeners != null ? listeners.size() : 0;
        for (int i = listenersSize - 1; i >= 0; i--) {
            listeners.get(i).onViewHidden(view);
        }
    }

    void dispatchViewShown(View view) {
        // As in dispatchViewHidden, the flag changes before any listener runs.
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.shown = true;
        final int listenersSize = listeners != null ? listeners.size() : 0;
        for (int i = listenersSize - 1; i >= 0; i--) {
            listeners.get(i).onViewShown(view);
        }
    }

    void dispatchSlide(View hiddenView, float slideOffset) {
        final int listenersSize = listeners != null ? listeners.size() : 0;
        for (int i = listenersSize - 1; i >= 0; i--) {
            listeners.get(i).onSlide(hiddenView, slideOffset);
        }
    }

    /**
     * Returns the first draggable child, or null when there is none or a vertical drag is under
     * way, which keeps an edge drag from capturing the panel during a vertical gesture.
     */
    View getDraggableView() {
        if (!verticalDrag) {
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.draggable) {
                    return child;
                }
            }
        }
        return null;
    }

    float getSlideOffset(View child) {
        return ((LayoutParams) child.getLayoutParams()).slideOffset;
    }

    boolean isViewShown(View view) {
        return ((LayoutParams) view.getLayoutParams()).shown;
    }

    boolean isNotDraggable(View view) {
        return !((LayoutParams) view.getLayoutParams()).draggable;
    }

    void setSlideOffset(View child, float slideOffset) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // Exact float comparison: onSlide fires only when the stored offset really changes, so
        // repeated layouts at one position do not re-notify.
        if (slideOffset == lp.slideOffset) {
            return;
        }

        lp.slideOffset = slideOffset;
        dispatchSlide(child, slideOffset);
    }

    public void onDragStateChanged(int state, View child) {
        // The state given to listeners is read back from the helper: 1 and 2 pass through, and
        // anything else becomes 0. The state argument only decides whether a rest position is
        // announced.
        int newDragState = 0;
        switch (dragHelper.getViewDragState()) {
            case 1:
                newDragState = 1;
                break;
            case 2:
                newDragState = 2;
                break;
        }
        // When state 0 arrives with a captured child, an offset of exactly 0 marks it shown and
        // exactly 1 marks it hidden; an offset in between, such as 0.4, announces neither.
        if (child != null && state == 0) {
            final float slideOffset = ((LayoutParams) child.getLayoutParams()).slideOffset;
            if (slideOffset == 0) {
                dispatchViewShown(child);
            } else if (slideOffset == 1) {
                dispatchViewHidden(child);
            }
        }

        // onStateChanged fires only when the mapped value differs from the last one sent.
        if (newDragState != dragState) {
            dragState = newDragState;
            final int listenersSize = listeners != null ? listeners.size() : 0;
            for (int i = listenersSize - 1; i >= 0; i--) {
                listeners.get(i).onStateChanged(newDragState);
            }
        }
    }

    /**
     * Listeners can veto interception; otherwise the layout intercepts when the helper asks to or
     * a vertical drag has been recognised.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float moveX = 0;
        float moveY = 0;
        // Every event reaches the helper first, so it keeps tracking the gesture even when this
        // method returns false.
        boolean interceptForDrag = dragHelper.shouldInterceptTouchEvent(event);
        boolean interceptForTap = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // ACTION_DOWN clears the direction state so each gesture is classified afresh.
                edgeFlags = 0;
                verticalDrag = false;
                horizontalDrag = false;

                activePointerId = event.getPointerId(0);
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == MotionEvent.INVALID_POINTER_ID)
                    break;
                int index = event.findPointerIndex(activePointerId);
                if (index == -1) {
                    break;
                }
                float x = event.getX(index);
                float deltaX = x - lastX;
                float xDiff = Math.abs(deltaX);
                float y = event.getY(index);
                // Unlike deltaX, deltaY is measured from the down point rather than from lastY.
                float deltaY = y - downY;
                moveX = x - downX;
                moveY = deltaY;
                float yDiff = Math.abs(deltaY);

                // A horizontal move needs x travel beyond the slop and more than twice the y
                // travel. With a slop of 8 and xDiff 20, yDiff 9 qualifies (10 > 9) but yDiff 11
                // does not.
                if (xDiff > touchSlop && xDiff * 0.5f > yDiff) {
                    requestDisallowIntercept(true);
                    // lastX moves to one slop from the down point in the direction of travel, and
                    // later moves are measured from there.
                    lastX = deltaX > 0 ? (downX + touchSlop) : (downX - touchSlop);
                    lastY = y;

                    if (!verticalDrag) {
                        horizontalDrag = true;
                    }

                } else if (yDiff > touchSlop && yDiff * 0.5f > xDiff) {
                    // This branch mirrors the horizontal test with the axes swapped, and sets
                    // verticalDrag only if no horizontal drag was recognised first.
                    requestDisallowIntercept(true);

                    if (!horizontalDrag) {
                        verticalDrag = true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                edgeFlags = 0;
                verticalDrag = false;
                horizontalDrag = false;
                requestDisallowIntercept(false);
                break;
            }
        }
        // Listeners receive moveY before moveX; both stay 0 except on a valid ACTION_MOVE. The
        // first listener, newest first, that returns true stops the loop.
        if (listeners != null) {
            int size = listeners.size();
            for (int i = size - 1; i >= 0; i--) {
                Listener listener = listeners.get(i);
                boolean consume = listener.onInterceptTouch(event, moveY, moveX);
                if (consume) {
                    interceptForTap = true;
                    break;
                }
            }
        }
        if (interceptForTap) {
            // A consuming listener leaves the event with the children, overriding even the
            // helper's request to intercept.
            return false;
        }
        return (interceptForDrag || verticalDrag) && !interceptForTap;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft, childTop;
        final int parentWidth = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Non-draggable children are placed at their top-left margins with their measured
            // size.
            if (isNotDraggable(child)) {
                childLeft = lp.leftMargin;
                childTop = lp.topMargin;
                try {
                    child.layout(childLeft, childTop,
                            childLeft + child.getMeasuredWidth(),
                            childTop + child.getMeasuredHeight());
                } catch (Exception e) {
                    // A layout failure is swallowed: a string event is posted on the default
                    // EventBus and the exception is reported through Bugly, so the remaining
                    // children still get laid out.
                    EventBus.getDefault().post("RESET_LIVE_CHAT_LIST");
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            } else {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                // The draggable child's left edge sits childWidth * slideOffset in from the right
                // edge. For a parent and child both 1080 wide, offset 0.5 gives left 540, and
                // offset 0 gives 1080, just off screen.
                final int newStart = parentWidth - (int) (childWidth * lp.slideOffset);
                // The offset is recomputed from the truncated pixel position, so a value that
                // falls between pixels is snapped. A 1000-wide child at offset 0.3333 gets left
                // 667 and a stored offset of 0.333, which also goes to onSlide.
                final float newOffset = (float) (parentWidth - newStart) / childWidth;
                childLeft = newStart;
                childTop = lp.topMargin;
                try {
                    child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                } catch (Exception e) {
                    EventBus.getDefault().post("RESET_LIVE_CHAT_LIST");
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                final boolean changeOffset = newOffset != lp.slideOffset;
                if (changeOffset) {
                    setSlideOffset(child, newOffset);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        boolean hasDraggingView = false;
        // AT_MOST is promoted to EXACTLY so the layout takes the full offered size; under
        // UNSPECIFIED, getDefaultSize(0, ...) yields 0.
        if (widthMode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int i;
        for (i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // hasDraggingView reflects only the previous visible child, so the throw fires when
            // two visible draggable children are adjacent. It sits outside the try below, so it is
            // not swallowed.
            if (lp.draggable && hasDraggingView) {
                throw new IllegalStateException("暂不支持添加多个可拖动的child");
            }
            try {
                // All children overlap the same area, so each is measured against this layout's
                // own specs with no space used.
                measureChildWithMargins(child,
                        widthMeasureSpec, 0,
                        heightMeasureSpec, 0);
            } catch (Exception e) {
                // Measurement failures are handled the same way as layout failures.
                EventBus.getDefault().post("RESET_LIVE_CHAT_LIST");
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
            // tracks whether the previous visible child was draggable
            hasDraggingView = lp.draggable;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the mapped state is 2, the event is declined and the helper gets nothing.
        if (dragState == 2) {
            return false;
        }
        // During a vertical drag, moves are withheld from the helper so the panel does not follow
        // them; down, up and other actions still reach it.
        if (!verticalDrag || event.getAction() != MotionEvent.ACTION_MOVE)
            dragHelper.processTouchEvent(event);
        // getAction is unmasked here, so pointer actions that carry an index match none of these
        // cases.
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                edgeFlags = 0;
                verticalDrag = false;
                horizontalDrag = false;
                lastX = downX = event.getX();
                lastY = downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float deltaX = x - lastX;
                float xDiff = Math.abs(deltaX);
                float y = event.getY();
                // Both deltas use lastX and lastY here, and lastY advances only in the horizontal
                // branch.
                float deltaY = y - lastY;
                float yDiff = Math.abs(deltaY);

                // This test is looser than the one in onInterceptTouchEvent: travel beyond the
                // slop and larger than on the other axis is enough.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    requestDisallowIntercept(true);
                    lastX = x - downX > 0 ? (downX + touchSlop) : (downX - touchSlop);
                    lastY = y;
                    if (!verticalDrag) {
                        horizontalDrag = true;
                    }
                } else if (yDiff > touchSlop && yDiff > xDiff) {
                    requestDisallowIntercept(true);
                    if (!horizontalDrag) {
                        verticalDrag = true;
                        // An upward move (negative deltaY) selects bottom flags, and a downward
                        // move selects top flags.
                        if (deltaY < 0) {
                            edgeFlags = EdgeFlags.Flags.bottomFlags();
                        } else {
                            edgeFlags = EdgeFlags.Flags.topFlags();
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                edgeFlags = 0;
                verticalDrag = false;
                horizontalDrag = false;
                requestDisallowIntercept(false);
                break;
            }
        }
        if (listeners != null) {
            int size = listeners.size();
            for (int i = size - 1; i >= 0; i--) {
                Listener listener = listeners.get(i);
                // Every listener receives the event, lastX, lastY and edgeFlags. Returning true
                // afterwards keeps this layout receiving the rest of the gesture.
                listener.onTouchDragged(event, lastX, lastY, edgeFlags);
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Drives the settle started in onViewReleased: each frame advances it and requests another
        // frame until continueSettling returns false.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Every method above casts child params to this LayoutParams, so only that type is
        // accepted.
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Foreign params are converted, keeping margins when the source has them.
        return p instanceof LayoutParams
                ? new LayoutParams((LayoutParams) p)
                : p instanceof MarginLayoutParams
                ? new LayoutParams((MarginLayoutParams) p)
                : new LayoutParams(p);
    }

    /**
     * Links helper callbacks to the layout: it limits movement to the horizontal range between
     * offset 1 and offset 0, turns positions into slide offsets and picks the rest position on
     * release.
     */
    private class DragCallback extends ViewDragHelper.Callback2 {
        private ViewDragHelper dragHelper;

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int width = getWidth();
            // Clamps left between width - childWidth (offset 1) and width (offset 0).
            return Math.max((width - child.getWidth()), Math.min(left, width));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Returning the current top prevents any vertical movement.
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A zero range for non-draggable children keeps the helper from treating them as
            // horizontally draggable.
            return (isNotDraggable(child)) ? 0 : child.getWidth();
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            super.onEdgeDragStarted(edgeFlags, pointerId);
            // Only an edge report equal to 2, the value enabled in the constructor, captures the
            // child, and getDraggableView returns null during a vertical drag.
            if (edgeFlags == 2) {
                final View draggableView = getDraggableView();
                if (draggableView != null) {
                    dragHelper.captureChildView(draggableView, pointerId);
                }
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            onDragStateChanged(state, dragHelper.getCapturedView());
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            final int childWidth = changedView.getWidth();
            // For example, a parent and child both 1080 wide with left 270 give 0.75; a negative
            // result is not stored.
            float offset = (float) (getWidth() - left) / childWidth;
            if (offset >= 0) {
                setSlideOffset(changedView, offset);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (!verticalDrag) {
                final int parentWidth = getWidth();
                final int childWidth = releasedChild.getWidth();
                final float offset = getSlideOffset(releasedChild);
                // The threshold depends on where the child last rested. Starting shown (offset 0),
                // passing 0.2 snaps to 1; starting hidden (offset 1), it stays at 1 only above
                // 0.8.
                float offsetThreshold = isViewShown(releasedChild) ? 0.2f : 0.8f;
                // && binds tighter than ||, so any leftward velocity settles at offset 1 and any
                // rightward velocity at offset 0. With zero velocity the offset is compared with
                // the threshold: shown and released at 0.3 gives 0.3 > 0.2, so the child settles
                // at offset 1.
                final int left =
                        xvel < 0 || xvel == 0 && offset > offsetThreshold
                                ? parentWidth - childWidth : parentWidth;
                dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
                // invalidate leads to computeScroll, which animates the settle.
                invalidate();
            } else {
                final int parentWidth = getWidth();
                final int childWidth = releasedChild.getWidth();
                // During a vertical drag, the child returns to its resting side: a shown child
                // goes to offset 0, otherwise to offset 1.
                final int left = isViewShown(releasedChild) ? parentWidth : parentWidth - childWidth;
                dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
                invalidate();
            }
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Capture requires no vertical drag, a draggable child and a mapped state other than
            // 2.
            return !verticalDrag && ((LayoutParams) child.getLayoutParams()).draggable && (dragState != 2);
        }

        public void setDragHelper(ViewDragHelper dragHelper) {
            this.dragHelper = dragHelper;
        }
    }

    /**
     * Per-child state that the layout reads through unchecked casts.
     */
    public static class LayoutParams extends MarginLayoutParams {

        /**
         * The default of 1 lays a new draggable child out fully inside at the right edge.
         */
        public float slideOffset = 1;

        public boolean draggable;
        /**
         * Changed only by dispatchViewShown and dispatchViewHidden; it starts false.
         */
        public boolean shown;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = null;
            try {
                a = c.obtainStyledAttributes(attrs,
                        R.styleable.ClearScreenLayout_Layout);
                // draggable comes from styleable index 0 and defaults to false; an exception while
                // reading is printed and leaves it false.
                draggable = a.getBoolean(0, false);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (a != null)
                    a.recycle();
            }
        }

    }
}
