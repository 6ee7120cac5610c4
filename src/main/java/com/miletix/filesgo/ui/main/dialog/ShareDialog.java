package com.miletix.filesgo.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.zenlenix.utils.AppLabelUtils;
import com.ads.sdk.GoldRewardDialog;
import com.ads.sdk.JsonParsable;
import com.ads.sdk.ResultCallback;
import com.ads.sdk.RewardResult;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.TaskManager;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.DialogUtils;
import com.miletix.filesgo.utils.ShareUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet offering WeChat sharing. It listens for a share result event to hide itself and
 * fetch the share reward.
 */
public class ShareDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BottomSheetBehavior behavior;

    /**
     * Posted on the EventBus when a share completes. It carries no data.
     */
    public static final class ShareResultEvent {
    }

    public static ShareDialog newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43011, new Class[0], ShareDialog.class);
        if (proxy.isSupported) {
            return (ShareDialog) proxy.result;
        }
        return new ShareDialog();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 43012, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy. These calls must stay paired, or the bus
        // keeps a reference to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 43013, new Class[]{Bundle.class}, Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        View inflate = View.inflate(getContext(), R.layout.dialog_share, null);
        bindClickListeners(inflate);
        bottomSheetDialog.setContentView(inflate);
        ((View) inflate.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The behavior is taken from the content's parent, which exists only after setContentView.
        // onStart and showShareResult depend on this field being set.
        this.behavior = BottomSheetBehavior.from((View) inflate.getParent());
        return bottomSheetDialog;
    }

    private void bindClickListeners(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43014, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.findViewById(R.id.cl_rot_view).setOnClickListener(this);
        view.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_share_wechat_circle).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // The sheet opens fully instead of peeking.
        this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onClick(View view) {
        String eventName;
        // A tap on the root view does nothing. Only the two share buttons go further.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43016, new Class[]{View.class}, Void.TYPE).isSupported || view.getId() == R.id.cl_rot_view) {
            return;
        }
        // Sharing needs the WeChat app. Without it, the user sees a toast and nothing is reported.
        if (!AppLabelUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
            Toast.makeText(getContext(), "您未安装微信应用", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_share_wechat:
                eventName = "share_weixin_partner";
                StatsReporter.reportNameContainerSource("my_page", eventName, null);
                // The last argument selects the target: 0 for a chat and 1 for moments. The same
                // page is shared either way.
                ShareUtils.shareWebPage(getString(R.string.share_title), getString(R.string.share_tips), "https://www.share-landing.example/#com.example.app", 0);
                return;
            case R.id.tv_share_wechat_circle:
                eventName = "share_weixin_groug";
                StatsReporter.reportNameContainerSource("my_page", eventName, null);
                ShareUtils.shareWebPage(getString(R.string.share_title), getString(R.string.share_tips), "https://www.share-landing.example/#com.example.app", 1);
                return;
            default:
                return;
        }
    }

    public boolean isDialogShowing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43017, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // False when no dialog exists yet, as well as when the dialog is hidden.
        return (getDialog() == null || !getDialog().isShowing()) ? false : true;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, false, 43018, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips a second show while the dialog is visible or already attached. Any exception from
        // show is swallowed.
        try {
            if (isDialogShowing()) {
                return;
            }
            if (isAdded()) {
                return;
            }
            super.show(fragmentManager, tag);
        } catch (Throwable unused) {
        }
    }

    /**
     * Runs on the main thread because it changes the sheet's state and may open a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showShareResult(ShareResultEvent shareResultEvent) {
        if (PatchProxy.proxy(new Object[]{shareResultEvent}, this, changeQuickRedirect, false, 43019, new Class[]{ShareResultEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Slides the sheet away before the reward is fetched.
        this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        TaskManager.getInstance().fetchAppShare(new ResultCallback() {

            @Override
            public void onSuccess(JsonParsable result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 43035, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Casts the result without checking it, so fetchAppShare must deliver a
                // RewardResult here.
                showReward((RewardResult) result);
            }

            public void showReward(RewardResult rewardResult) {
                Activity currentActivity;
                // No reward dialog is shown when there is no current activity to attach it to.
                if (PatchProxy.proxy(new Object[]{rewardResult}, this, changeQuickRedirect, false, 43034, new Class[]{RewardResult.class}, Void.TYPE).isSupported || (currentActivity = App.currentActivity()) == null) {
                    return;
                }
                // Shows the total reward amount taken from the result.
                DialogUtils.showDialogSafely(new GoldRewardDialog(currentActivity, rewardResult.getTotal()));
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
