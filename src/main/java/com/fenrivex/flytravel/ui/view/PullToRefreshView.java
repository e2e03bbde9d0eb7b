/*
 * Adds pull-to-refresh to a single list by placing a header TextView above it and a footer
 * TextView below it, both kept at height 0 until pulled. A gesture first passes through
 * onInterceptTouchEvent, which watches the list until a move counts as a pull; then onTouchEvent
 * resizes the matching indicator to half the finger distance, and release either collapses it or
 * pins it at refreshHeight and calls the listener. The refreshing flags block new pulls until the
 * matching complete method clears them, and downY and pullState are shared between the two touch
 * methods.
 */
package com.fenrivex.flytravel.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrivex.flytravel.R;

/**
 * A vertical LinearLayout around one list (declared inside it in XML). Pulling down while the
 * list shows its first row opens a header and, released far enough, asks for a header refresh;
 * pulling up at the end of the list does the same with a footer. The refresh stays shown until
 * the matching complete call.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;
    private TextView headerView;
    private TextView footerView;
    private AdapterView<?> adapterView;
    /** Height that a pull must reach to refresh, and the height shown while refreshing. */
    private final int refreshHeight;
    /**
     * Moves shorter than this from the down point are not pulls, so taps and small jitters still
     * reach the list.
     */
    private final int touchSlop;
    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent and used by onTouchEvent as the start of the
     * pull.
     */
    private float downY;
    private int pullState = PULL_NONE;
    private boolean headerRefreshing;
    private boolean footerRefreshing;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 50 dp in pixels; at a density of 2 this is 100 px.
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createIndicator(context);
        footerView = createIndicator(context);
    }

    private TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first AdapterView child is used; with none, adapterView stays null and no pull
        // ever starts.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AdapterView) {
                adapterView = (AdapterView<?>) child;
                // The list takes the room left by the header and the footer.
                child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
                break;
            }
        }
        // The header goes to index 0 above the list and the footer to the end, both at height 0 so
        // they start hidden.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.onFooterRefreshListener = listener;
    }

    /** Closes the header after a header refresh; does nothing when none is running. */
    public void onHeaderRefreshComplete() {
        if (headerRefreshing) {
            headerRefreshing = false;
            setIndicatorHeight(headerView, 0);
        }
    }

    /** Closes the footer after a footer refresh; does nothing when none is running. */
    public void onFooterRefreshComplete() {
        if (footerRefreshing) {
            footerRefreshing = false;
            setIndicatorHeight(footerView, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Until a move becomes a pull this returns false and the list scrolls normally; once it
        // returns true the rest of the gesture goes to onTouchEvent.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                pullState = pullDirection(ev.getY() - downY);
                break;
        }
        return pullState != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps later moves coming when no child took the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // When the down came here directly, no interception has decided the direction yet,
                // so it is decided on the first move past the slop.
                if (pullState == PULL_NONE) {
                    pullState = pullDirection(dy);
                }
                if (pullState == PULL_DOWN) {
                    // The indicator grows by half the finger distance: a 240 px drag gives 120 px,
                    // which at density 2 passes the 100 px threshold and shows the release label.
                    pullTo(headerView, (int) (dy / 2), R.string.pull_to_refresh_pull_label,
                            R.string.pull_to_refresh_release_label);
                } else if (pullState == PULL_UP) {
                    pullTo(footerView, (int) (-dy / 2), R.string.pull_to_refresh_footer_pull_label,
                            R.string.pull_to_refresh_footer_release_label);
                    // The footer takes its room from the list, so the last row is scrolled back
                    // into view.
                    showLastRow();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullState == PULL_DOWN) {
                    release(true);
                } else if (pullState == PULL_UP) {
                    release(false);
                }
                // Resets so the next gesture starts undecided.
                pullState = PULL_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Which pull a move of dy starts, if any. */
    private int pullDirection(float dy) {
        if (headerRefreshing || footerRefreshing || adapterView == null
                || Math.abs(dy) < touchSlop) {
            return PULL_NONE;
        }
        if (dy > 0 && isListAtTop()) {
            return PULL_DOWN;
        }
        if (dy < 0 && isListAtEnd()) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    private boolean isListAtTop() {
        View first = adapterView.getChildAt(0);
        // A list with no child views counts as at the top, so an empty list can still be pulled
        // down.
        return first == null || (adapterView.getFirstVisiblePosition() == 0
                && first.getTop() >= adapterView.getPaddingTop());
    }

    private boolean isListAtEnd() {
        int count = adapterView.getCount();
        View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
        // An empty list is never at its end, so the footer cannot be pulled on it.
        return count > 0 && last != null && adapterView.getLastVisiblePosition() == count - 1
                && last.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
    }

    private void pullTo(TextView indicator, int height, int pullText, int releaseText) {
        // Dragging back past the start gives a negative height, clamped to 0 so the indicator just
        // closes.
        height = Math.max(0, height);
        indicator.setText(height >= refreshHeight ? releaseText : pullText);
        setIndicatorHeight(indicator, height);
    }

    private void release(boolean header) {
        TextView indicator = header ? headerView : footerView;
        boolean hasListener = header ? onHeaderRefreshListener != null : onFooterRefreshListener != null;
        // Too short a pull, or no listener for this end, collapses the indicator without
        // refreshing.
        if (indicator.getLayoutParams().height < refreshHeight || !hasListener) {
            setIndicatorHeight(indicator, 0);
            return;
        }
        setIndicatorHeight(indicator, refreshHeight);
        if (header) {
            // The flag is set before the listener runs, so a complete call made inside the
            // listener already closes the header.
            headerRefreshing = true;
            indicator.setText(R.string.pull_to_refresh_refreshing_label);
            onHeaderRefreshListener.onHeaderRefresh(this);
        } else {
            footerRefreshing = true;
            indicator.setText(R.string.pull_to_refresh_footer_refreshing_label);
            showLastRow();
            onFooterRefreshListener.onFooterRefresh(this);
        }
    }

    /** Keeps the end of the list in sight while the footer takes room from it. */
    private void showLastRow() {
        final int last = adapterView.getCount() - 1;
        if (last >= 0) {
            // Posted so the selection runs after the list is laid out with its new, smaller
            // height.
            adapterView.post(new Runnable() {
                @Override
                public void run() {
                    adapterView.setSelection(last);
                }
            });
        }
    }

    private void setIndicatorHeight(View indicator, int height) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        // Skips setLayoutParams, and the relayout it asks for, when the height is unchanged.
        if (params.height != height) {
            params.height = height;
            indicator.setLayoutParams(params);
        }
    }
}
