package com.ads.sdk;

/**
 * Default implementation of AdStrategy.
 */

@Deprecated
public class DefaultAdConfig implements AdStrategy {
    /**
     * Every getter returns a constant, and nothing in this class holds state.
     */
    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * The setters do nothing, so later reads still return the fixed values.
     */
    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean isFailed() {
        return false;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void setVersion(int version) {

    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void setCount(int count) {

    }

    @Override
    public boolean isInteractive() {
        return true;
    }
}
