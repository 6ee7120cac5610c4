package com.dorvatra.newdoor.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.ads.sdk.AppContext;
import kotlin.Unit;
import com.dorvatra.newdoor.ActionCallback;
import com.dorvatra.newdoor.NewDoorAdEventListener;
import com.dorvatra.newdoor.NewDoorArgs;
import com.dorvatra.newdoor.NewDoorDefaultAdDataArgs;
import com.dorvatra.newdoor.NewDoorViewFactory;
import com.dorvatra.newdoor.R;
import com.telbetec.newera.activity.BaseSceneActivity;

/**
 * Base for the dialog-style scene screen: subclasses supply the scene body, and an ad is shown
 * under it when shouldShowScene() is true. The divider is hidden while an ad is on screen and
 * shown again after the ad closes.
 */
public abstract class NewDoorBaseDialogActivity extends BaseSceneActivity implements NewDoorAdEventListener {
    public View dividerLine;

    /** Shows or hides the ad's own close button once the ad view is built. */
    private Unit updateCloseVisibility(View adRootView) {
        View closeButton = adRootView.findViewById(R.id.close);
        if (isSceneDisabled()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.INVISIBLE);
        }
        return null;
    }

    /**
     * trackClose() runs before the subclass hook trackFunctionButton().
     */
    private void onCloseClick(View view) {
        trackClose();
        trackFunctionButton();
    }

    private void onSettingClick(View view) {
        openSetting();
    }

    private void initViews() {
        ViewGroup containerView = findViewById(R.id.new_door_cl_content_container);

        // The subclass view goes into the content container before any visibility is set on the
        // other views.
        View contentView = setupScene();
        containerView.addView(contentView);

        View closeView = findViewById(R.id.new_door_iv_close);
        View settingView = findViewById(R.id.new_door_iv_setting);

        if (isPowerEnabled()) {
            settingView.setVisibility(View.VISIBLE);
        } else {
            settingView.setVisibility(View.INVISIBLE);
        }

        ImageView launcherView = findViewById(R.id.new_door_iv_launcher);
        TextView launcherAppName = findViewById(R.id.new_door_tv_app_name);

        if (isRepeatEnabled()) {
            launcherView.setImageResource(AppContext.getScreenWidth());
            launcherAppName.setText(AppContext.getDeviceModel());
            launcherAppName.setVisibility(View.VISIBLE);
            launcherView.setVisibility(View.VISIBLE);
        } else {
            launcherAppName.setVisibility(View.INVISIBLE);
            launcherView.setVisibility(View.INVISIBLE);
        }

        // This must be assigned before initAdView(), which reads it, and before any onAd*
        // callback, which writes it.
        dividerLine = findViewById(R.id.new_door_line);

        if (shouldShowScene()) {
            initAdView();
        }

        settingView.setOnClickListener(this::onSettingClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    /**
     * The divider is hidden up front so the ad area does not show a line while the ad loads.
     * onAdClose() brings it back.
     */
    private void initAdView() {
        if (dividerLine.getVisibility() == View.VISIBLE) {
            dividerLine.setVisibility(View.GONE);
        }
        NewDoorViewFactory builder = createAdBuilder();

        ViewGroup adRootView = findViewById(R.id.ad_root_container);
        ActionCallback unbinder = builder.createView(adRootView, getLayoutInflater(), this::updateCloseVisibility)
                .loadAd(createAdConfig(), this);
        // The unbinder from bind() is kept only in this observer and runs once, on ON_DESTROY, so
        // the binding is released together with the activity.
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbinder.execute();
            }
        });
    }

    @Override
    public void onAdShow() {
        dividerLine.setVisibility(View.GONE);
    }

    @Override
    public void onAdClick() {
        dividerLine.setVisibility(View.GONE);
    }

    @Override
    public void onAdClose() {
        dividerLine.setVisibility(View.VISIBLE);
    }

    /**
     * Subclasses may override this and createAdConfig() to change the view factory or the ad
     * arguments.
     */
    public NewDoorViewFactory createAdBuilder() {
        return new NewDoorViewFactory.DefaultViewFactory();
    }

    public NewDoorArgs createAdConfig() {
        return new NewDoorDefaultAdDataArgs.Builder()
                .setContext(getApplicationContext())
                .setAdPositionId(getSceneIconUrl())
                .setAdDefaultStrategy(getSceneDescription())
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews(), which looks up views in it.
        setContentView(R.layout.activity_new_door_base_dialog);
        initViews();
    }

    public abstract View setupScene();

    public abstract void trackFunctionButton();
}
