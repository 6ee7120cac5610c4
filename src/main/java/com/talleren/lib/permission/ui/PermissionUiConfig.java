package com.talleren.lib.permission.ui;

/** Look of the permission screens: the accent colour of their buttons and highlights. */
public final class PermissionUiConfig {

    private final int mainColor;

    private PermissionUiConfig(Builder builder) {
        this.mainColor = builder.mainColor;
    }

    public int getMainColor() {
        return mainColor;
    }

    public static final class Builder {
        private int mainColor = 0xFF2C66DA;

        public Builder setMainColor(int color) {
            this.mainColor = color;
            return this;
        }

        public PermissionUiConfig build() {
            return new PermissionUiConfig(this);
        }
    }
}
