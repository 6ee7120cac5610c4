package com.norvolix.ui;

import androidx.fragment.app.Fragment;

public abstract class VisibilityAwareFragment extends Fragment {

    /**
     * Makes the first visible dispatch go to onFirstVisible and every later one go to onVisible.
     */
    private boolean firstVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is compared before super updates it, so a repeated call with the same value
        // dispatches nothing. Dispatch only happens while resumed.
        boolean isVisibilityChanged = isVisibleToUser != this.getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (this.isResumed() && isVisibilityChanged) {
            boolean currentVisibleState = this.getUserVisibleHint();
            if (currentVisibleState) {
                dispatchVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            dispatchVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment counts as visible only when the hint is set and it is not hidden. onPause
        // mirrors this check.
        boolean currentVisibleState = this.getUserVisibleHint();
        if (!currentVisibleState) {
            return;
        }
        boolean isHidden = isHidden();
        if (!isHidden) {
            dispatchVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        boolean currentVisibleState = this.getUserVisibleHint();
        if (!currentVisibleState) {
            return;
        }
        boolean isHidden = isHidden();
        if (!isHidden) {
            onInvisible();
        }
    }

    public void dispatchVisible() {
        if (firstVisible) {
            onFirstVisible();
            firstVisible = false;
        } else {
            onVisible();
        }
    }

    public void onInvisible() {
    }

    public void onVisible() {
    }

    public void onFirstVisible() {
    }
}
