/*
 * Stand-in for SmartRefreshLayout of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; the
 * 1.x artifacts are not served), written from the app's callers, under the real names they use
 * (and apR, a shrunk name whose real one cannot be told).
 *
 * A FrameLayout around ONE content view (wrap several views in one container). Pulling the content
 * down while it is at its top, past 60dp, starts a refresh and calls the refresh listener; pulling it
 * up while it is at its end starts a load-more and calls the load-more listener, while load-more is
 * enabled and not marked "no more data". The caller ends each with finishRefresh / finishLoadMore
 * (at once or after a delay). autoRefresh starts a refresh without a pull. A one-line text at the
 * top or bottom shows the state while pulling, refreshing or loading.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableLoadMore = false;
    /** Set once the app chose load-more on or off itself; a later listener then leaves it alone. */
    private boolean manualLoadMore = false;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int pull = PULL_NONE;
    private float pullOffset;

    private TextView indicator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    // ---- listeners ----

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load-more on, unless the app already chose. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    // ---- switches ----

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Shrunk name of a set-up option whose constant argument the shrinker folded away; which option
     * it was cannot be told from the callers, so the defaults stay as they are.
     */
    public RefreshLayout apR() {
        return this;
    }

    // ---- refresh ----

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        showIndicator(Gravity.TOP, "正在刷新...");
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            hideIndicator();
        }
        return this;
    }

    /** Ends the refresh after delayed ms. */
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, Math.max(0, delayed));
        return this;
    }

    // ---- load more ----

    private void startLoadMore() {
        loading = true;
        showIndicator(Gravity.BOTTOM, "正在加载...");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            hideIndicator();
        }
        return this;
    }

    /** Ends the load-more and stops further ones. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    /** Load-more may run again. */
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    /**
     * Ends the load-more after delayed ms and, when noMoreData, stops further ones. The app always
     * passes success true; a failed load-more ends the same way here.
     */
    public RefreshLayout finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (noMoreData) {
                    finishLoadMoreWithNoMoreData();
                } else {
                    finishLoadMore();
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    // ---- pulling ----

    /** The content: the first child that is not the state text. */
    private View content() {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child != indicator) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown(View content) {
        return !refreshing && !loading && (content == null || !canScroll(content, -1));
    }

    private boolean canPullUp(View content) {
        return enableLoadMore && loadMoreListener != null && !refreshing && !loading
                && (content == null || !canScroll(content, 1));
    }

    /**
     * Whether the view, or a shown view inside it (such as a list in a container), can still scroll
     * that way. A list answers for its rows.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof ScrollingView)) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                if (canScroll(group.getChildAt(k), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a pull once the finger has moved past the touch slop in a direction that allows one. */
    private boolean detectPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = content();
        if (dy > touchSlop && canPullDown(content)) {
            pull = PULL_DOWN;
        } else if (dy < -touchSlop && canPullUp(content)) {
            pull = PULL_UP;
        }
        if (pull != PULL_NONE) {
            downY = ev.getY();
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = PULL_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return pull != PULL_NONE || detectPull(ev);
            default:
                return false;
        }
    }

    /** Also reached when no child takes the touch (for example empty content), so pulls work there too. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == PULL_NONE && !detectPull(ev)) {
                    return true;
                }
                float dy = ev.getY() - downY;
                pullOffset = pull == PULL_DOWN ? Math.max(0, dy) : Math.min(0, dy);
                if (content != null) {
                    content.setTranslationY(pullOffset / 2);
                }
                boolean far = Math.abs(pullOffset) >= triggerDistance;
                if (pull == PULL_DOWN) {
                    showIndicator(Gravity.TOP, far ? "释放立即刷新" : "下拉刷新");
                } else if (noMoreData) {
                    showIndicator(Gravity.BOTTOM, "没有更多数据了");
                } else {
                    showIndicator(Gravity.BOTTOM, far ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull == PULL_NONE) {
                    return true;
                }
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(pullOffset) >= triggerDistance;
                int direction = pull;
                pull = PULL_NONE;
                pullOffset = 0;
                if (content != null) {
                    content.setTranslationY(0);
                }
                hideIndicator();
                if (release && direction == PULL_DOWN) {
                    startRefresh();
                } else if (release && direction == PULL_UP && !noMoreData) {
                    startLoadMore();
                }
                return true;
            default:
                return true;
        }
    }

    // ---- state text ----

    private void showIndicator(int gravity, String text) {
        if (indicator == null) {
            indicator = new TextView(getContext());
            indicator.setGravity(Gravity.CENTER);
            int padding = triggerDistance / 5;
            indicator.setPadding(0, padding, 0, padding);
            addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        ((LayoutParams) indicator.getLayoutParams()).gravity = gravity | Gravity.CENTER_HORIZONTAL;
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
        indicator.bringToFront();
        indicator.requestLayout();
    }

    private void hideIndicator() {
        if (indicator != null) {
            indicator.setVisibility(GONE);
        }
    }
}
