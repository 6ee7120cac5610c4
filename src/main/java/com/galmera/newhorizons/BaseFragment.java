package com.galmera.newhorizons;

import androidx.fragment.app.Fragment;

/**
 * Base of the news and video pages. A page is visible to the user while it is resumed, not hidden
 * and selected in its pager (the pager's user-visible hint); each change of that state is handed to
 * onVisibilityChanged once.
 */
public abstract class BaseFragment extends Fragment implements VisibilityListener {
    private boolean userVisible;

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
    }

    private void dispatchVisibility() {
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint();
        if (visible != userVisible) {
            userVisible = visible;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }
}
