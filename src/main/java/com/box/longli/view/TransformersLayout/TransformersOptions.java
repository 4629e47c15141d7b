package com.box.longli.view.TransformersLayout;

/**
 * Grid and scroll bar settings of a TransformersLayout (sizes in px).
 */
public class TransformersOptions {
    int lines;
    int spanCount;
    boolean pagingMode;
    int scrollBarWidth;
    int scrollBarHeight;
    float scrollBarRadius;
    int scrollBarTopMargin;
    int scrollBarBottomMargin;
    int scrollBarTrackColor;
    int scrollBarThumbColor;

    public static class Builder {
        private final TransformersOptions o = new TransformersOptions();

        public Builder lines(int lines) {
            o.lines = lines;
            return this;
        }

        public Builder spanCount(int spanCount) {
            o.spanCount = spanCount;
            return this;
        }

        public Builder pagingMode(boolean pagingMode) {
            o.pagingMode = pagingMode;
            return this;
        }

        public Builder scrollBarWidth(int width) {
            o.scrollBarWidth = width;
            return this;
        }

        public Builder scrollBarHeight(int height) {
            o.scrollBarHeight = height;
            return this;
        }

        public Builder scrollBarRadius(float radius) {
            o.scrollBarRadius = radius;
            return this;
        }

        public Builder scrollBarTopMargin(int margin) {
            o.scrollBarTopMargin = margin;
            return this;
        }

        public Builder scrollBarBottomMargin(int margin) {
            o.scrollBarBottomMargin = margin;
            return this;
        }

        public Builder scrollBarTrackColor(int color) {
            o.scrollBarTrackColor = color;
            return this;
        }

        public Builder scrollBarThumbColor(int color) {
            o.scrollBarThumbColor = color;
            return this;
        }

        public TransformersOptions build() {
            return o;
        }
    }
}
