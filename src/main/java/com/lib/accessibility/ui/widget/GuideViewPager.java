package com.lib.accessibility.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-page vertical guide that drives each page's animation from its own scroll position through
 * transformPage.
 */
public class GuideViewPager extends VerticalViewPager implements ViewPager.PageTransformer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<View> views = new ArrayList<>();

    private GuideItemView1 firstItemView;

    private GuideItemView2 secondItemView;

    // Scrolls to the second page once, blocking user scrolling while the animation runs.
    private final Handler autoScrollHandler = new Handler() {

        public void handleMessage(Message msg) {
            // Every method first offers the call to PatchProxy; when it reports isSupported, the
            // redirected code has already run and the body below is skipped.
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 35149, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Message 1 locks user scrolling before the automatic move to page 1 begins,
                    // so a touch cannot interrupt it.
                    GuideViewPager.this.setCanScroll(false);
                    GuideViewPager.this.scrollToItem(1, true);
                    // The 1500 ms delay matches the scroller duration set in the constructor, so
                    // scrolling is unlocked only once the move has ended.
                    sendEmptyMessageDelayed(2, 1500);
                    break;
                case 2:
                    GuideViewPager.this.setCanScroll(true);
                    break;
            }
        }
    };

    public GuideViewPager(Context context) {
        super(context);
        // Slows page changes to 1500 ms; the unlock delay in the handler depends on this value.
        setScrollerDuration(1500);
        initViews();
        PagerAdapter pagerAdapter = new GuidePagerAdapter(views);
        // The first argument is false, so pages are laid out in normal order and transformPage
        // runs on every scroll frame.
        setTransformer(false, this);
        setAdapter(pagerAdapter);
    }

    public void transformPage(@NonNull View page, float position) {
        if (PatchProxy.proxy(new Object[]{page, new Float(position)}, this, changeQuickRedirect, false, 35288, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Position is 0 when the first page is centred and -1 when it has moved fully off, so
        // progress climbs from 0 to 1 as the user leaves it.
        float progress = -position;
        if (page == firstItemView) {
            if (firstItemView != null) {
                firstItemView.applyProgress(progress);
            }
            // The second page is reset whenever the first page comes fully back into view, so the
            // next visit plays its animation from the start.
            if (secondItemView != null && progress == 0) {
                secondItemView.resetViews();
            }
        } else if (page == secondItemView && secondItemView != null) {
            // The raw position is passed here, so this page sees 1 while off screen and 0 when
            // centred.
            secondItemView.applyProgress(position);
            // The isIdle check keeps the start from being posted again on each frame that reports
            // position 0.
            if (0 == position && secondItemView.isIdle()) {
                secondItemView.postStart(0);
            }
        }
    }

    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35289, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        if (autoScrollHandler != null) {
            int index = this.getCurrentItem();
            // Auto-scroll is queued only while the first page is showing, so re-attaching on page
            // 1 does not scroll again.
            if (index == 0) {
                autoScrollHandler.sendEmptyMessageDelayed(1, 500);
            }
        }
    }

    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Dropping queued messages keeps a pending scroll or unlock from reaching a detached view.
        autoScrollHandler.removeCallbacksAndMessages(null);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        firstItemView = new GuideItemView1(getContext());
        views.add(firstItemView);
        secondItemView = new GuideItemView2(getContext());
        views.add(secondItemView);
    }

    public void setCallback(GuideClickListener callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 35292, new Class[]{GuideClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // secondItemView is created in the constructor, so this and the setters below can never
        // see it null.
        secondItemView.setCallback(callback);
    }

    public void setStartBtn(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 35293, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        secondItemView.setStartBtn(resId);
    }

    public void startGuideAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        secondItemView.hideContent();
    }

    public interface GuideClickListener {

        void onCloseClick(View clickedView);

        void onStartClick(View clickedView);

    }

    public static class GuidePagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final List<View> views;

        public GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        public Object instantiateItem(@NonNull ViewGroup container,
                                      int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 35297, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            if (container == null || views == null) {
                return null;
            }
            // Views are made once in initViews and reused, so position must be 0 or 1; a larger
            // index throws.
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        public void destroyItem(@NonNull ViewGroup container,
                                int position, @NonNull Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 35298, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (container != null) {
                // Only removes the view from the container; the list keeps it so instantiateItem
                // can add it back.
                container.removeView(views.get(position));
            }
        }

        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35299, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return views != null ? views.size() : 0;
        }

        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the match.
            return view == object;
        }

    }

}
