package com.zenlenix.ui.activity;

import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.view.ViewCompat;

import com.ads.sdk.ColorTransition;
import com.ads.sdk.SharedEnterTransition;
import com.ads.sdk.SharedReturnTransition;
import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Adds a shared-element enter and return transition on the view from getSharedElementId, which by
 * default is the whole content view.
 */
public abstract class BaseTransitionActivity extends BaseEventLoggerActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    View sharedElement;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 35731,
                new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        // A getLayoutRes of -1 skips setContentView. The subclass must then set the content before
        // findViewById below can find the shared element.
        if (getLayoutRes() != -1) {
            setContentView(getLayoutRes());
        }
        sharedElement = findViewById(getSharedElementId());
        // The shared element gets a fixed transition name, so the calling activity must use the
        // same name.
        ViewCompat.setTransitionName(sharedElement, "transition_comment");
        setupSharedElementTransitions();
    }

    public int getEnterColorRes() {
        return R.color.color_white_tran;
    }

    public int getExitColorRes() {
        return R.color.color_grey_tran;
    }

    private void setupSharedElementTransitions() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35732, new Class[]{}, Void.TYPE).isSupported)
            return;
        getWindow().setSharedElementEnterTransition(createEnterTransition());
        getWindow().setSharedElementReturnTransition(createReturnTransition());
    }

    private TransitionSet createEnterTransition() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 35733, new Class[]{}, TransitionSet.class);
        if (patchProxyResult.isSupported)
            return ((TransitionSet) patchProxyResult.result);
        TransitionSet transitionSet = new TransitionSet();

        Transition transition = new SharedEnterTransition(sharedElement);

        transitionSet.addTransition(transition);
        // The target is set by id. With the default android.R.id.content, the whole content frame
        // is animated.
        transition.addTarget(getSharedElementId());

        transition.setInterpolator(new AccelerateInterpolator());
        transition.setDuration(300);

        return transitionSet;
    }


    private TransitionSet createReturnTransition() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 35734, new Class[]{}, TransitionSet.class);
        if (patchProxyResult.isSupported)
            return ((TransitionSet) patchProxyResult.result);
        TransitionSet transitionSet = new TransitionSet();

        Transition transitionBounds = new SharedReturnTransition(sharedElement);
        transitionBounds.addTarget(getSharedElementId());
        transitionBounds.setDuration(200L);
        transitionBounds.setInterpolator(new AccelerateInterpolator());

        transitionSet.addTransition(transitionBounds);
        // The return transition fades from the exit color to the enter color over the same 200 ms
        // as the bounds change.
        Transition transitionProperty = new ColorTransition(getResources().getColor(getExitColorRes()),
                getResources().getColor(getEnterColorRes()));
        transitionProperty.addTarget(getSharedElementId());
        transitionProperty.setDuration(200L);
        transitionProperty.setInterpolator(new AccelerateInterpolator());

        transitionSet.addTransition(transitionProperty);

        return transitionSet;
    }

    public int getSharedElementId() {
        return android.R.id.content;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35735, new Class[]{}, Void.TYPE).isSupported)
            return;
        // The back target is hidden before the return transition starts, so it does not take part
        // in the shared-element animation.
        if (getBackTargetView() != null) {
            getBackTargetView().setVisibility(View.INVISIBLE);
        }
        super.onBackPressed();
    }

    public View getBackTargetView() {
        return null;
    }


    public abstract int getLayoutRes();

}
