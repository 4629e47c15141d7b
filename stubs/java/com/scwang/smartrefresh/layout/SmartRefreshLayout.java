// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), written for this project from its callers:
// hosts its single content child; pulling down at the top refreshes, pulling up or scrolling to the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView header, footer;
    private final int barHeight, touchSlop;
    private View content;
    private RecyclerView watched;
    private int state = NONE, offset, pull;
    private float downY;
    private boolean enableRefresh = true, enableLoadMore, noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context, "下拉可以刷新");
        footer = bar(context, "上拉加载更多");
    }

    private static TextView bar(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setText(text);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(header);
        addView(footer);
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a listener turns load-more on. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // Passing null turns load-more off in this stub. The library's setter only ever turns
        // load-more on, and only if setEnableLoadMore has not been called.
        enableLoadMore = listener != null;
        return this;
    }

    /** Shows the header and calls the refresh listener, unless refresh is off or something is running. */
    public boolean autoRefresh() {
        if (state != NONE || !enableRefresh) return false;
        state = REFRESHING;
        moveTo(barHeight);
        header.setText("正在刷新...");
        if (refreshListener != null) {
            // Here the header jumps open and the listener runs on the next main-thread message.
            // The library first slides the header open and calls the listener once that animation
            // ends.
            handler.post(() -> refreshListener.onRefresh(this));
        }
        return true;
    }

    private void loadMore() {
        state = LOADING;
        moveTo(-barHeight);
        footer.setText("正在加载...");
        handler.post(() -> loadMoreListener.onLoadMore(this));
    }

    public RefreshLayout finishRefresh() {
        // This stub closes the header at once. The library's no-argument finishRefresh delays the
        // close so that the refreshing header stays shown for at least 300 ms.
        return finishRefresh(0);
    }

    /** Closes a running refresh after the delay; a finished refresh lets load-more run again. */
    public RefreshLayout finishRefresh(int delayed) {
        return later(delayed, () -> {
            if (state == REFRESHING) {
                state = NONE;
                noMoreData = false;
                moveTo(0);
            }
        });
    }

    public RefreshLayout finishLoadMore() {
        // The footer closes at once here. The library's no-argument finishLoadMore waits until the
        // footer has been loading for at least 300 ms.
        return later(0, this::closeLoadMore);
    }

    /** Closes a running load-more; from now on load-more only shows that there is no more data. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return later(0, () -> {
            noMoreData = true;
            closeLoadMore();
            moveTo(offset);
        });
    }

    private void closeLoadMore() {
        if (state == LOADING) {
            state = NONE;
            moveTo(0);
        }
    }

    private RefreshLayout later(int delayed, Runnable action) {
        if (delayed > 0) {
            handler.postDelayed(action, delayed);
        } else {
            action.run();
        }
        return this;
    }

    private void moveTo(int value) {
        offset = value;
        content.setTranslationY(value);
        header.setTranslationY(value);
        footer.setTranslationY(value);
        if (state == NONE) {
            header.setText(value >= barHeight ? "释放立即刷新" : "下拉可以刷新");
            footer.setText(noMoreData ? "没有更多数据了" : -value >= barHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    // ---- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int barWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int barHeightSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        header.measure(barWidthSpec, barHeightSpec);
        footer.measure(barWidthSpec, barHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = top + content.getMeasuredHeight();
        content.layout(left, top, left + content.getMeasuredWidth(), bottom);
        header.layout(0, top - barHeight, getWidth(), top);
        footer.layout(0, bottom, getWidth(), bottom + barHeight);
        View target = scrollable(content);
        if (target instanceof RecyclerView && target != watched) {
            watched = (RecyclerView) target;
            watched.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && state == NONE && enableLoadMore && !noMoreData) {
                        loadMore();
                    }
                }
            });
        }
    }

    /** The view whose scroll position decides whether a pull refreshes or loads: the first scrolling view inside. */
    private static View scrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- touch

    private int pullDirection(float dy) {
        if (state != NONE) return 0;
        View target = scrollable(content);
        if (target == null) target = content;
        if (dy > touchSlop && enableRefresh && !target.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && enableLoadMore && !target.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = pullDirection(ev.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) pull = pullDirection(ev.getY() - downY);
                int dy = (int) ((ev.getY() - downY) / 2);
                if (pull > 0) moveTo(Math.max(0, Math.min(dy, 2 * barHeight)));
                if (pull < 0) moveTo(Math.min(0, Math.max(dy, -2 * barHeight)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && pull > 0 && offset >= barHeight) {
                    autoRefresh();
                } else if (released && pull < 0 && -offset >= barHeight && !noMoreData) {
                    loadMore();
                } else if (state == NONE) {
                    moveTo(0);
                }
                pull = 0;
                break;
        }
        return true;
    }
}
