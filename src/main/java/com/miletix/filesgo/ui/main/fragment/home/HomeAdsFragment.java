package com.miletix.filesgo.ui.main.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenlenix.ui.fragment.BaseFragment;
import com.miletix.filesgo.R;
import com.galmera.cnlibs.ads.AdActionListener;
import com.galmera.cnlibs.ads.AdDisplay;

import org.telbetec.utility.ui.AnimationEffectButton;
import org.lorvaria.mediation.openapi.NativeAdContainer;

/**
 * Hosts one native ad. A video ad is bound into the native container; any other ad only switches
 * to an emptied banner container. Ad actions are reported through AdCallback.
 */
public class HomeAdsFragment extends BaseFragment implements View.OnClickListener {
  public AdDisplay ad;
  private Context appContext;
  private NativeAdContainer adContainer;
  private FrameLayout bannerContainer;
  private ImageView dislikeButton;
  private AnimationEffectButton ctaButton;
  private View rootView;
  private AdCallback listener; //监听，广告进行相关操作后回调方法

  public static final HomeAdsFragment newInstance() {
    return new HomeAdsFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appContext = getContext().getApplicationContext();
  }

  @Override
  public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The view is inflated once and then reused, so recreating the view does not rebind or re-find
    // its children.
    if (rootView != null) {
      return rootView;
    }
    rootView = inflater.inflate(R.layout.layout_home_ads_fragment, container, false);
    adContainer = rootView.findViewById(com.albeno.wifi.R.id.native_ad_container);
    bannerContainer = rootView.findViewById(com.syvidor.applock.R.id.banner_container);
    dislikeButton = rootView.findViewById(R.id.img_juhe_native_dislike);
    ctaButton = rootView.findViewById(R.id.call_to_action);

    // Returning true consumes every touch on the dislike view, so onDislike fires once per
    // gesture, on ACTION_UP only.
    dislikeButton.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (listener != null) {
            listener.onDislike();
          }
        }

        return true;
      }
    });

    // Binds an ad assigned to the public field before the view existed. A null ad leaves the
    // layout as inflated.
    bindAd(appContext, ad);
    return rootView;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.img_juhe_native_dislike) {
      if (listener != null) {
        listener.onDislike();
      }
    }
  }

  private void bindAd(Context context, AdDisplay adDisplay) {
    if (context == null) {
      return;
    }
    if (adDisplay != null) { //有广告
      renderAd(adDisplay);
    }
  }

  public void setListener(AdCallback listener) {
    this.listener = listener;
  }

  /**
   * The previous ad's show() is called and the field cleared before the new ad is bound. If the
   * view is not created yet, renderAd returns early and the new ad is not kept.
   */
  public void refreshAd(Context context, AdDisplay adDisplay) {
    if (ad != null) {
      ad.show();
      ad = null;
    }
    bindAd(context, adDisplay);
  }

  private void renderAd(AdDisplay adDisplay) {
    // Without the view there is nothing to bind to, and the ad field is left unchanged.
    if (adContainer == null) {
      return;
    }
    ad = adDisplay;
    if (ad.isVideoAd()) {
      adContainer.setVisibility(View.VISIBLE);
      bannerContainer.setVisibility(View.GONE);

      ad.getViewBinder()
          .setContainer(adContainer)
          .setTitleId(R.id.ads_titile)
          .setDescriptionId(R.id.ads_summary)
          .setIconId(R.id.ads_icon)
          .setMainImageId(R.id.ads_image)
          .setCallToActionId(R.id.call_to_action)
          .setCloseButtonId(R.id.img_juhe_native_dislike)
          .setAdChoicesId(R.id.ads_choice)
          .render();

      if (ctaButton != null) {
        ctaButton.loadAd(ad.getAdSource());
      }
      ad.setListener(new AdActionListener() {
        @Override
        public void onAdClicked(AdDisplay adDisplay) {
          if (listener != null) {
            listener.onAdClick();
          }
        }

        @Override public void onAdImpressed(AdDisplay adDisplay) {

        }

        @Override
        public void onAdShown(AdDisplay adDisplay) {

        }

        // The ad disappearing is reported to the callback the same way as a user dislike.
        @Override
        public void onAdGone(AdDisplay adDisplay) {
          if (listener != null) {
            listener.onDislike();
          }
        }
      });
    } else {
      // Non-video ads are not rendered here. The banner container is only shown and emptied.
      adContainer.setVisibility(View.GONE);
      bannerContainer.setVisibility(View.VISIBLE);
      bannerContainer.removeAllViews();
    }
  }

  public interface AdCallback {
    void onAdClick();

    void onDislike();
  }
}
