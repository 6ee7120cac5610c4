package com.ads.sdk;

import aegon.chrome.base.ThreadUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norvolix.ui.AresMainFragment;
import com.zenlenix.utils.ToastUtils;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.main.dialog.LoadingDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.pay.bean.AdGoodsDataBean;
import com.fennevel.master.wxapi.VipChecker;

import org.galsatia.HttpResultCallback;
import org.galsatia.HttpCall;
import org.galsatia.HttpResult;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * Task-page delegate that exchanges goods through a server request. The activity is held weakly so
 * this object does not keep it alive.
 */
public final class VipPurchaseWindow implements AresMainFragment.TaskPageDelegate {

    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<FragmentActivity> activityRef;
    private Dialog loadingDialog;
    private boolean loadingShown;

    public VipPurchaseWindow(FragmentActivity fragmentActivity) {
        this.activityRef = new WeakReference<>(fragmentActivity);
    }

    @Override
    public void onTaskResult(TaskItem taskItem) {
        if (!PatchProxy.proxy(new Object[]{taskItem}, this, changeQuickRedirect, false, 44386, new Class[]{TaskItem.class}, Void.TYPE).isSupported) {
            FragmentActivity fragmentActivity = this.activityRef.get();
            if (fragmentActivity != null) {
                Intent createIntentForUrl = DeepLinkRouter.createIntentForUrl(fragmentActivity, taskItem.getUrl(), "Task");
                if (createIntentForUrl != null) {
                    fragmentActivity.startActivity(createIntentForUrl);
                }
            }
        }
    }

    @Override
    public void onPageShown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44387, new Class[0], Void.TYPE).isSupported) {
            StatsReporter.reportNameContainerSource("VipWindow", "Task", "");
        }
    }

    @Override
    public boolean isTaskEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44388, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returns true even when the activity is gone or a request is already running.
        // loadingShown is the only guard against duplicate requests.
        final Activity activity = this.activityRef.get();
        if (activity == null) {
            return true;
        }
        if (this.loadingShown) {
            return true;
        }
        setLoadingShown(activity, true);
        new HttpCall<>(AppContext.getAppContext(), new GoodsListRequest(), new GoodsListParser()).enqueue2(new HttpResultCallback<List<AdGoodsDataBean>>() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(HttpResult<List<AdGoodsDataBean>> httpResult) {
                AdGoodsDataBean adGoodsDataBean;
                if (!PatchProxy.proxy(new Object[]{httpResult}, this, changeQuickRedirect, false, 44358, new Class[]{HttpResult.class}, Void.TYPE).isSupported) {
                    // A null result, a non-200 code or an empty body all end in the server-error
                    // toast and hide the loading dialog.
                    if (httpResult == null || httpResult.httpCode != 200 || httpResult.body == null || httpResult.body.isEmpty()) {
                        ThreadUtils.getUiThreadHandler().post(() -> showServerErrorToast(activity));
                        VipPurchaseWindow.this.setLoadingShown(activity, false);
                        return;
                    }
                    Iterator<AdGoodsDataBean> it = httpResult.body.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            adGoodsDataBean = null;
                            break;
                        }
                        adGoodsDataBean = it.next();
                        // Takes the first non-null entry whose equity id is "1020". Later matches
                        // are ignored.
                        if (adGoodsDataBean != null && "1020".equals(adGoodsDataBean.getEquityId())) {
                            break;
                        }
                    }
                    if (!(adGoodsDataBean == null || adGoodsDataBean.getGoods() == null || adGoodsDataBean.getGoods().isEmpty())) {
                        int i;
                        try {
                            // Only the first goods entry is used. Its id must parse as an int,
                            // otherwise the exchange is abandoned with a toast.
                            i = Integer.parseInt(adGoodsDataBean.getGoods().get(0).getGoodsId());
                        } catch (Exception unused) {
                            VipPurchaseWindow.this.setLoadingShown(activity, false);
                            ThreadUtils.getUiThreadHandler().post(() -> showParseFailedToast(activity));
                            return;
                        }
                        final String goldPrice = adGoodsDataBean.getGoods().get(0).getGoldPrice();
                        TaskRequestClient.queryOrders(i, new ResultCallback() {

                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(JsonParsable result) {
                                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 44348, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                                    // The cast assumes the exchange reports a BalanceResponse.
                                    onBalanceResult((BalanceResponse) result);
                                }
                            }

                            public void onBalanceResult(BalanceResponse balanceResponse) {
                                if (!PatchProxy.proxy(new Object[]{balanceResponse}, this, changeQuickRedirect, false, 44346, new Class[]{BalanceResponse.class}, Void.TYPE).isSupported) {
                                    if (activity instanceof MainActivity) {
                                        ((MainActivity) activity).refreshAresTask();
                                    }
                                    VipPurchaseWindow.this.setLoadingShown(activity, false);
                                    // Loading is hidden before the result dialog is shown.
                                    DialogUtil.show(ExchangeRewardDialog.createError(activity, balanceResponse.getName()));
                                    VipChecker.getInstance().onNetworkChanged();
                                }
                            }

                            @Override
                            public void onError(int i, String str) {
                                if (!PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 44347, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                    VipPurchaseWindow.this.setLoadingShown(activity, false);
                                    // Only error 4107 shows a dialog, with the gold price. Every
                                    // other error just hides loading silently.
                                    if (i == 4107) {
                                        DialogUtil.show(ExchangeRewardDialog.create(activity, goldPrice));
                                    }
                                }
                            }
                        });
                        return;
                    }
                    // Reached when no entry has equity id "1020" or that entry has no goods.
                    ThreadUtils.getUiThreadHandler().post(() -> showNoGoodsToast(activity));
                    VipPurchaseWindow.this.setLoadingShown(activity, false);
                }
            }

            private void showParseFailedToast(Activity activity) {
                if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 44361, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    ToastUtils.showToast(Toast.makeText(activity, "兑换失败：获取商品信息失败", 0));
                }
            }

            private void showNoGoodsToast(Activity activity) {
                if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 44362, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    ToastUtils.showToast(Toast.makeText(activity, "兑换失败：获取商品信息失败", 0));
                }
            }

            private void showServerErrorToast(Activity activity) {
                if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 44363, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    ToastUtils.showToast(Toast.makeText(activity, "兑换失败：服务器错误", 0));
                }
            }

            @Override
            public void onFailure(Exception exc) {
                if (!PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 44359, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                    // Loading is hidden directly here, while the toast is posted to the UI thread.
                    VipPurchaseWindow.this.setLoadingShown(activity, false);
                    exc.printStackTrace();
                    ThreadUtils.getUiThreadHandler().post(() -> showRequestFailedToast(activity));
                }
            }

            private void showRequestFailedToast(Activity activity) {
                if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 44360, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    ToastUtils.showToast(Toast.makeText(activity, "兑换失败：商品信息获取失败", 0));
                }
            }
        });
        return true;
    }

    private void setLoadingShown(Context context, boolean z) {
        // Does nothing when the state is unchanged, so repeated show or hide calls neither stack
        // dialogs nor dismiss twice.
        if (!PatchProxy.proxy(new Object[]{context, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 44389, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported && z != this.loadingShown) {
            this.loadingShown = z;
            if (z) {
                // The dialog is created once with the first context passed in and reused after
                // that.
                if (this.loadingDialog == null) {
                    this.loadingDialog = new LoadingDialog(context);
                }
                DialogUtil.show(this.loadingDialog);
                return;
            }
            DialogUtil.dismiss(this.loadingDialog);
        }
    }

    @Override
    public String getSourceTag() {
        return "MainPage";
    }
}
