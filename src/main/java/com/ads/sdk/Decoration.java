package com.ads.sdk;

/**
 * Plain layout description: a mode, a size and a Style of six groups.
 */
public class Decoration {
    /**
     * Each part may stay null when unset; the getters do no defaulting.
     */
    public static class Style {

        private Margin marginSpec;

        private Stroke stroke;

        private Shadow shadow;

        private Radius radius;

        private Border border;

        /**
         * Field is paddingSpec while margin's field is marginSpec; accessors differ in naming
         * accordingly.
         */
        private Padding paddingSpec;

        public Margin getMargin() {
            return marginSpec;
        }

        public void setMargin(Margin margin) {
            this.marginSpec = margin;
        }

        public Stroke getStroke() {
            return stroke;
        }

        public void setStroke(Stroke stroke) {
            this.stroke = stroke;
        }

        public Shadow getShadow() {
            return shadow;
        }

        public void setShadow(Shadow shadow) {
            this.shadow = shadow;
        }

        public Radius getRadius() {
            return radius;
        }

        public void setRadius(Radius radius) {
            this.radius = radius;
        }

        public Border getBorder() {
            return border;
        }

        public void setBorder(Border border) {
            this.border = border;
        }

        public Padding getPaddingSpec() {
            return paddingSpec;
        }

        public void setPaddingSpec(Padding paddingSpec) {
            this.paddingSpec = paddingSpec;
        }

    }

    /**
     * Shadow, Stroke, Radius, Padding, Margin and Border share one shape: start, middle and end
     * ints defaulting to 0.
     */
    public static class Shadow {
        private int start;

        private int middle;

        private int end;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getMiddle() {
            return middle;
        }

        public void setMiddle(int middle) {
            this.middle = middle;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }


    public static class Stroke {

        private int start;

        private int middle;

        private int end;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getMiddle() {
            return middle;
        }

        public void setMiddle(int middle) {
            this.middle = middle;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

    public static class Radius {

        private int start;

        private int middle;

        private int end;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getMiddle() {
            return middle;
        }

        public void setMiddle(int middle) {
            this.middle = middle;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

    public static class Padding {

        private int start;

        private int middle;

        private int end;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getMiddle() {
            return middle;
        }

        public void setMiddle(int middle) {
            this.middle = middle;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

    public static class Margin {

        private int start;

        private int middle;

        private int end;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getMiddle() {
            return middle;
        }

        public void setMiddle(int middle) {
            this.middle = middle;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

    public static class Border {

        private int start;

        private int middle;

        private int end;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getMiddle() {
            return middle;
        }

        public void setMiddle(int middle) {
            this.middle = middle;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

    /**
     * Mode, width and height default to 0 and are not validated by the setters.
     */
    private int mode;

    /**
     * Null until setBounds is called.
     */
    private Style bounds;

    private int width;

    private int height;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Style getBounds() {
        return bounds;
    }

    public void setBounds(Style bounds) {
        this.bounds = bounds;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
