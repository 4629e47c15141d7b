/*
 * Holds a single RecyclerView inside a vertical LinearLayout and paints a custom scroll bar in the
 * bottom padding. apply must run first, because it installs the grid layout manager and the
 * padding, and both the scroll listener and onDraw read options. load then stores the data and the
 * holder creator and attaches the adapter; notifyDataChanged swaps in a new list. Every scroll
 * step triggers a redraw so the bar follows the scroll offset.
 */
package com.box.longli.view.TransformersLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.view.TransformersLayout.holder.Holder;
import com.box.longli.view.TransformersLayout.holder.TransformersHolderCreator;
import com.box.longli.view.TransformersLayout.listener.OnTransformersItemClickListener;

import java.util.List;

/**
 * A horizontally scrolled grid of items (options.lines rows, options.spanCount items across the
 * width) with a scroll bar drawn under it. In paging mode a scroll comes to rest on a page edge.
 */
public class TransformersLayout<T> extends LinearLayout {

    private final RecyclerView recyclerView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TransformersOptions options;
    private OnTransformersItemClickListener listener;
    private TransformersHolderCreator<T> creator;
    private List<T> data;

    /**
     * Each holder is inflated from the creator's item layout and bound by position. The click
     * reports getAdapterPosition at tap time, so a recycled holder reports its current row; the
     * listener must be set before the first tap.
     */
    private final RecyclerView.Adapter<Holder<T>> adapter = new RecyclerView.Adapter<Holder<T>>() {
        @Override
        public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
            return creator.createHolder(LayoutInflater.from(getContext()).inflate(creator.getLayoutId(), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder<T> holder, int position) {
            holder.onBind(data.get(position));
            holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    };

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A LinearLayout skips onDraw by default, and clearing this flag lets the scroll bar be
        // painted.
        setWillNotDraw(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The thumb position comes from the scroll offset, so each step needs a redraw.
                invalidate();
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE && options.pagingMode) {
                    // Rests on the nearer of the page edges around the offset (the last one may be the end).
                    int offset = rv.computeHorizontalScrollOffset();
                    int page = rv.getWidth();
                    // For example, with width 1000, offset 2600 and range minus extent 2800: lo is
                    // 2000 and hi is 2800. Since 600 < 200 is false, it scrolls by +200; a tie
                    // also goes to hi. At the next idle offset equals lo, so the requested scroll
                    // is 0.
                    int lo = offset / page * page;
                    int hi = Math.min(lo + page, rv.computeHorizontalScrollRange() - rv.computeHorizontalScrollExtent());
                    rv.smoothScrollBy((offset - lo < hi - offset ? lo : hi) - offset, 0);
                }
            }
        });
    }

    public TransformersLayout<T> apply(TransformersOptions options) {
        this.options = options;
        // Builds a horizontal grid with options.lines rows. The override forces each item to
        // 1/spanCount of the layout manager's width, dropping any remainder; for example, 1080 px
        // over 5 spans gives 216 px items.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), options.lines, HORIZONTAL, false) {
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                lp.width = getWidth() / options.spanCount;
                return super.checkLayoutParams(lp);
            }
        });
        // The bottom padding is exactly the bar's two margins plus its height, which is the strip
        // onDraw paints into below the RecyclerView.
        setPadding(0, 0, 0, options.scrollBarTopMargin + options.scrollBarHeight + options.scrollBarBottomMargin);
        return this;
    }

    public TransformersLayout<T> addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void load(List<T> data, TransformersHolderCreator<T> creator) {
        this.data = data;
        this.creator = creator;
        // The adapter reads data and creator when it creates and binds items, so both are stored
        // before it is attached.
        recyclerView.setAdapter(adapter);
    }

    public void notifyDataChanged(List<T> data) {
        this.data = data;
        // A full refresh, in which every visible holder rebinds from the new list.
        adapter.notifyDataSetChanged();
    }

    public void scrollToStart(boolean smooth, int position) {
        if (smooth) {
            // Brings the given position into view, animated when smooth is true and jumping
            // otherwise.
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        // When the content fits there is no bar; this return also keeps range minus extent above
        // zero for the division below.
        if (range <= extent) {
            return;
        }
        TransformersOptions o = options;
        // The track is centered horizontally and starts scrollBarTopMargin below the
        // RecyclerView's bottom edge.
        float left = (getWidth() - o.scrollBarWidth) / 2f;
        float top = recyclerView.getBottom() + o.scrollBarTopMargin;
        float bottom = top + o.scrollBarHeight;
        paint.setColor(o.scrollBarTrackColor);
        canvas.drawRoundRect(left, top, left + o.scrollBarWidth, bottom, o.scrollBarRadius, o.scrollBarRadius, paint);
        // The thumb's length is the visible share of the track, and its left edge moves across the
        // rest of the track as the offset goes from 0 to range minus extent. For example, width
        // 100, extent 1000 and range 4000 give a 25 px thumb, and offset 1500 puts it at left + 75
        // * 1500 / 3000 = left + 37.5.
        float thumb = o.scrollBarWidth * extent / (float) range;
        float x = left + (o.scrollBarWidth - thumb) * recyclerView.computeHorizontalScrollOffset() / (range - extent);
        paint.setColor(o.scrollBarThumbColor);
        canvas.drawRoundRect(x, top, x + thumb, bottom, o.scrollBarRadius, o.scrollBarRadius, paint);
    }
}
