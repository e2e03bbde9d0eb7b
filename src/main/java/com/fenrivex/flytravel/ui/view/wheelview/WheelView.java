/*
 * Draws a scrolling single-column picker from a WheelViewAdapter and tracks one current index.
 * Touch moves go through moveRows, which adds to scrollOffset and steps currentItem whenever the
 * offset passes half a row, so the index and the drawn position stay together. A fling feeds the
 * Scroller's positions into moveRows frame by frame through scrollStep, and snap uses the same
 * path to slide the offset back to 0. Each index change is reported to every changing listener,
 * including changes forced by setViewAdapter.
 */
package com.fenrivex.flytravel.ui.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.fenrivex.flytravel.ui.view.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: the adapter's rows drawn one under another, the current item in the middle
 * between two lines. Dragging or flinging moves the rows; the current item follows the row that
 * crosses the middle, and the wheel settles with a row centred.
 */
public class WheelView extends View {

    /** Row height used when the layout leaves the height to the wheel. */
    private static final int DEFAULT_ROW_HEIGHT_DP = 40;
    private static final int SNAP_DURATION = 200;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    /**
     * Called on every single-step change of currentItem, so a long fling reports each item it
     * passes.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    /** Pixels the rows are moved from the rest position; positive shows earlier items. */
    private int scrollOffset;
    private float lastTouchY;
    /**
     * Scroller y at the last frame; scrollStep turns the scroller's absolute y into per-frame
     * deltas for moveRows.
     */
    private int lastScrollerY;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final int defaultRowHeight;
    private final Paint linePaint = new Paint();
    /** Item views kept between draws, one per drawn row slot. */
    private View[] rowViews = new View[0];

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // True while the fling or snap is still running; each frame re-posts the runnable for
            // the next one.
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                moveRows(y - lastScrollerY);
                lastScrollerY = y;
                ViewCompat.postOnAnimation(WheelView.this, this);
            } else if (scrollOffset != 0) {
                snap();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        defaultRowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_ROW_HEIGHT_DP, getResources().getDisplayMetrics());
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The measured height depends on visibleItems, so layout is asked for again.
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Shows the rows of another adapter. The current item is kept when the new adapter has it,
     * otherwise it becomes the last row (reported to the changing listeners).
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // A fling still running would keep moving the new rows, so it is stopped first.
        stopScrolling();
        scrollOffset = 0;
        // Clamps the old index into the new range: with currentItem 7 and a new adapter of 3 rows
        // it becomes 2 and listeners hear 7 to 2; an empty adapter gives 0.
        setCurrent(Math.max(0, Math.min(currentItem, getItemsCount() - 1)));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void setCurrent(int item) {
        if (item == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = item;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, item);
        }
    }

    private int getRowHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Rows share the inner height: 200 px over 5 rows gives 40 px; before layout the height is
        // 0 and the 40 dp default is used.
        return height > 0 && visibleItems > 0 ? height / visibleItems : defaultRowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for visibleItems default rows plus padding; resolveSize lets an exact or smaller
        // parent size win.
        int wanted = defaultRowHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rowHeight = getRowHeight();
        int width = getWidth();
        // Top of the middle row: in a 200 px view with no padding and 40 px rows it is (200 - 40)
        // / 2 = 80.
        int centerTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - rowHeight) / 2;
        // One extra row on each side is drawn so rows sliding in during a scroll appear; 5 visible
        // items give half 3 and 7 slots.
        int half = visibleItems / 2 + 1;
        if (rowViews.length != half * 2 + 1) {
            rowViews = new View[half * 2 + 1];
        }
        int count = getItemsCount();
        canvas.save();
        canvas.clipRect(0, getPaddingTop(), width, getHeight() - getPaddingBottom());
        for (int k = -half; k <= half; k++) {
            int index = currentItem + k;
            if (index < 0 || index >= count) {
                continue;
            }
            View row = viewAdapter.getItem(index, rowViews[k + half], null);
            if (row == null) {
                continue;
            }
            rowViews[k + half] = row;
            row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
            row.layout(0, 0, width, rowHeight);
            canvas.save();
            // Each row is laid out at the origin and then moved into place: row k sits k rows from
            // the middle, shifted by scrollOffset.
            canvas.translate(0, centerTop + k * rowHeight + scrollOffset);
            row.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + rowHeight, width, centerTop + rowHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no rows or when disabled lets the parent handle the touch.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    moveRows(delta);
                    // Advancing by the integer delta instead of resetting to getY keeps the
                    // fractional part, so slow drags do not lose pixels.
                    lastTouchY += delta;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second, capped at the system maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    // Flings from 0 with very wide bounds; the real ends come from moveRows, which
                    // stops the scroller at the first or last item.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    ViewCompat.postOnAnimation(this, scrollStep);
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    /**
     * Moves the rows by dy pixels. Each time a row passes half a row height from the middle the
     * current item steps by one; the rows stop at the first and the last item.
     */
    private void moveRows(int dy) {
        int rowHeight = getRowHeight();
        int last = getItemsCount() - 1;
        scrollOffset += dy;
        // Example with 40 px rows: an offset of 25 is past 20, so it becomes -15 and the previous
        // item becomes current.
        while (scrollOffset > rowHeight / 2 && currentItem > 0) {
            scrollOffset -= rowHeight;
            setCurrent(currentItem - 1);
        }
        while (scrollOffset < -rowHeight / 2 && currentItem < last) {
            scrollOffset += rowHeight;
            setCurrent(currentItem + 1);
        }
        // At the first item a positive offset, or at the last a negative one, would show space
        // past the end; it is reset and a running fling ends.
        if ((currentItem <= 0 && scrollOffset > 0) || (currentItem >= last && scrollOffset < 0)) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /** Brings the rows back so that the current item sits in the middle. */
    private void snap() {
        // Drops any pending frame so two animations do not run at once.
        removeCallbacks(scrollStep);
        if (scrollOffset == 0) {
            return;
        }
        lastScrollerY = 0;
        // Scrolls from 0 to -scrollOffset; scrollStep feeds the deltas to moveRows, bringing the
        // offset to 0.
        scroller.startScroll(0, 0, 0, -scrollOffset, SNAP_DURATION);
        ViewCompat.postOnAnimation(this, scrollStep);
    }

    private void stopScrolling() {
        removeCallbacks(scrollStep);
        scroller.forceFinished(true);
    }
}
