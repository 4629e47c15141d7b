/*
 * A settings holder that is filled through its Builder and read field by field by
 * TransformersLayout in the same package. build returns the Builder's single instance, so further
 * setter calls on that Builder change options that were already built. Any field left unset keeps
 * 0 or false.
 */
package com.box.longli.view.TransformersLayout;

/**
 * Grid and scroll bar settings of a TransformersLayout (sizes in px).
 */
public class TransformersOptions {
    /**
     * The row count passed to GridLayoutManager, which needs a value of at least 1.
     */
    int lines;
    /**
     * Divides the layout width to size each item, so it must be positive.
     */
    int spanCount;
    /**
     * When true, a scroll that comes to rest is pulled to the nearer page edge.
     */
    boolean pagingMode;
    int scrollBarWidth;
    int scrollBarHeight;
    /**
     * The corner radius of both the track and the thumb.
     */
    float scrollBarRadius;
    int scrollBarTopMargin;
    int scrollBarBottomMargin;
    /**
     * An ARGB color int, like the thumb color below.
     */
    int scrollBarTrackColor;
    int scrollBarThumbColor;

    public static class Builder {
        private final TransformersOptions options = new TransformersOptions();

        public Builder lines(int lines) {
            options.lines = lines;
            return this;
        }

        public Builder spanCount(int spanCount) {
            options.spanCount = spanCount;
            return this;
        }

        public Builder pagingMode(boolean pagingMode) {
            options.pagingMode = pagingMode;
            return this;
        }

        public Builder scrollBarWidth(int width) {
            options.scrollBarWidth = width;
            return this;
        }

        public Builder scrollBarHeight(int height) {
            options.scrollBarHeight = height;
            return this;
        }

        public Builder scrollBarRadius(float radius) {
            options.scrollBarRadius = radius;
            return this;
        }

        public Builder scrollBarTopMargin(int margin) {
            options.scrollBarTopMargin = margin;
            return this;
        }

        public Builder scrollBarBottomMargin(int margin) {
            options.scrollBarBottomMargin = margin;
            return this;
        }

        public Builder scrollBarTrackColor(int color) {
            options.scrollBarTrackColor = color;
            return this;
        }

        public Builder scrollBarThumbColor(int color) {
            options.scrollBarThumbColor = color;
            return this;
        }

        public TransformersOptions build() {
            return options;
        }
    }
}
