package com.norvolix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvolix.core.ui.R;
import com.notification.widget.widget.CircleImageView;
import com.ads.sdk.AppContext;
import com.ads.sdk.AresAlertDialog;
import com.ads.sdk.AresEventTracker;
import com.ads.sdk.PlaceholderImageLoader;
import com.ads.sdk.LoginListener;
import com.ads.sdk.AccountHelper;
import com.ads.sdk.PanelConfig;
import com.ads.sdk.PrefsUtils;
import com.ads.sdk.JsonParsable;
import com.ads.sdk.ResultCallback;
import com.ads.sdk.RewardCondition;
import com.ads.sdk.RewardLevel;
import com.ads.sdk.RewardResult;
import com.ads.sdk.TaskStatus;
import com.ads.sdk.WithdrawCashAdapter;
import com.ads.sdk.WithdrawDialogHelper;
import com.ads.sdk.WithdrawItem;
import com.ads.sdk.WithdrawRejectReason;
import com.ads.sdk.WithdrawRepository;
import com.ads.sdk.WithdrawStatus;
import com.github.easyguide.EasyGuide;
import com.github.easyguide.layer.GuideLayer;
import com.github.easyguide.layer.Location;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.n.account.core.model.Account;
import org.melberio.wechat.WeChatLogin;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * Withdrawal screen: shows the balance, a grid of reward levels, the conditions for the selected
 * level, and submits the request. Every method first asks PatchProxy; when the result reports
 * isSupported, the rest of the method is skipped and the proxied result is used instead.
 */
public class AresWithDrawInfoActivity extends BaseAresActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    // UI Components
    private CircleImageView userIcon;
    private TextView wechatNameText;
    private TextView detailText;
    private TextView activeCreditText;
    private TextView balanceValue;
    private TextView creditValue;
    CheckedTextView submitButton;
    private CheckedTextView todayActiveButton;
    private RecyclerView withdrawInfoRecycler;
    private LinearLayout wechatLayout;
    private LinearLayout conditionLayout;
    FrameLayout guideContainer;
    private ProgressBar progressBar;
    View submitLayout;

    // Logic Components
    private Context context;
    private WeChatLogin wechatHelper;
    GridLayoutManager layoutManager;
    WithdrawCashAdapter itemAdapter;
    WithdrawDialogHelper dialogHelper;

    // Data
    private Account account;
    private String userId;
    private String nickname;
    /**
     * The level the submit button and condition checks act on. The mode checks and
     * updateRewardViews read this field, not their item argument, so it must be set before they
     * run.
     */
    RewardLevel selectedItem;
    TaskStatus pageData;
    /**
     * The same object is handed to dialogHelper.withdrawInfo, so fields set here later, such as
     * errorCode, show up in every event tracked through the helper.
     */
    WithdrawItem withdrawLogParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9785, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ares_activity_withdraw_info_layout);
        // Defaults to false when the extra is absent; it is only passed on to the dialog helper.
        boolean isProcessRunning = getIntent().getBooleanExtra("is_sdk_process", false);

        setTransparentStatusBar();
        context = this;
        dialogHelper = new WithdrawDialogHelper(this, isProcessRunning);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_total_check_in).setOnClickListener(this);
        balanceValue = findViewById(R.id.ares_tv_balance_value);
        creditValue = findViewById(R.id.ares_tv_credit_value);
        findViewById(R.id.ares_tv_withdraw_cash_record).setOnClickListener(this);

        wechatLayout = findViewById(R.id.ares_collect_wx_layout);
        wechatLayout.setOnClickListener(this);
        userIcon = findViewById(R.id.ares_wx_account_user_icon);
        wechatNameText = findViewById(R.id.ares_wx_account_name);

        detailText = findViewById(R.id.ares_tv_detail);
        activeCreditText = findViewById(R.id.ares_tv_active_checking_credit);

        todayActiveButton = findViewById(R.id.tv_today_active);
        todayActiveButton.setOnClickListener(this);

        submitButton = findViewById(R.id.ares_btn_submit);
        submitLayout = findViewById(R.id.ll_submit);
        progressBar = findViewById(R.id.ares_checkin_progress);
        submitButton.setOnClickListener(this);

        withdrawInfoRecycler = findViewById(R.id.ares_rv_withdraw_info_rv);
        conditionLayout = findViewById(R.id.ll_withdraw_condition);
        guideContainer = findViewById(R.id.fl_guide);

        // Three reward levels per row.
        layoutManager = new GridLayoutManager(context, 3);
        withdrawInfoRecycler.setLayoutManager(layoutManager);
        itemAdapter = new WithdrawCashAdapter(context);
        withdrawInfoRecycler.setAdapter(itemAdapter);

        // Without a logged-in account the screen finishes, and no selection listener is installed.
        account = AccountHelper.queryLoginAccount(this);
        if (account != null) {
            userId = account.supaNo;
            nickname = account.nickname;
            refreshUserInfo();
            // A tap makes that level the selected one before updateRewardViews runs, because the
            // views read selectedItem rather than the argument.
            itemAdapter.listener = new WithdrawCashAdapter.OnItemSelectedListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onItemSelected(int index) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 9912, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    RewardLevel selectedReward = itemAdapter.items.get(index);
                    selectedItem = selectedReward;
                    updateRewardViews(selectedReward);
                    String rewardLevel = selectedReward.getLevel() + "";
                    Bundle extras = new Bundle();
                    extras.putString("name_s", "withdrawal_goods");
                    extras.putString("text_s", rewardLevel);
                    AppContext.sendEvent("Ares", 67262581, extras);
                }
            };
        } else {
            finish();
            return;
        }
        // Runs only when an account was found.
        loadWithdrawInfo();
    }

    /**
     * Fetches the page data. On success it always re-selects the first level, so a reload after a
     * withdrawal resets the user's choice to index 0.
     */
    final void loadWithdrawInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9786, new Class[0], Void.TYPE).isSupported) return;
        WithdrawRepository.requestWithdrawStatus(new ResultCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(JsonParsable result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9874, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                    return;
                }
                TaskStatus pageData = (TaskStatus) result;
                AresWithDrawInfoActivity.this.pageData = pageData;

                List<RewardLevel> rewardLevels = pageData.getLevels();
                PanelConfig userInfo = pageData.getUserInfo();
                // The balance arrives in hundredths and is shown through formatMoney, e.g. a ratio
                // of 3050 is shown as "30.50".
                creditValue.setText(String.valueOf(userInfo.getValue()));
                balanceValue.setText(formatMoney(userInfo.getRatio()));
                withdrawInfoRecycler.setVisibility(View.VISIBLE);
                // With no levels the adapter keeps its old items and selectedItem is left
                // unchanged.
                if (!rewardLevels.isEmpty()) {
                    selectedItem = rewardLevels.get(0);
                    rewardLevels.get(0).setSelected(true);
                    WithdrawCashAdapter adapter = itemAdapter;
                    adapter.items = rewardLevels;
                    adapter.selectedPosition = 0;
                    adapter.notifyDataSetChanged();
                    updateRewardViews(rewardLevels.get(0));
                }
                // True only while the "withdraw" pref is still 0, so the guide is shown at most
                // once per install.
                boolean showGuide = isWithdrawGuideShown();
                if (showGuide) {
                    // Deferred with post so the grid has a chance to lay out its first cell. If
                    // position 0 still has no view, the top layer is skipped and only the bottom
                    // layer is shown.
                    withdrawInfoRecycler.post(new Runnable() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9882, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            GuideLayer topLayer = null;
                            View firstChild = layoutManager.findViewByPosition(0);
                            if (firstChild != null) {
                                topLayer = new GuideLayer(AresWithDrawInfoActivity.this).setTarget(firstChild)
                                        .addGuideView(LayoutInflater.from(context).inflate(R.layout.ares_guide_top_arrow, null),
                                                getResources().getDimensionPixelSize(R.dimen.ares_dimen_10dp),
                                                getResources().getDimensionPixelSize(R.dimen.ares_dimen_40dp),
                                                Location.TO_BOTTOM,
                                                Location.ALIGN_LEFT);
                                final float radius = getResources().getDimensionPixelSize(R.dimen.ares_dimen_7dp);
                                topLayer.setHighlightDrawer(new GuideLayer.HighlightDrawer() {
                                    public ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void drawHighlight(int i, Rect rect, Canvas canvas, Paint paint) {
                                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), rect, canvas, paint}, this, changeQuickRedirect, false, 9925, new Class[]{Integer.TYPE, Rect.class, Canvas.class, Paint.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // Cuts out a rounded rectangle around the highlighted
                                        // first cell instead of a sharp one.
                                        RectF bounds = new RectF(rect);
                                        canvas.drawRoundRect(bounds, radius, radius, paint);
                                    }
                                });
                                topLayer.setBackgroundColor(-872415232);
                                topLayer.setOnLayerClickListener(new GuideLayer.OnLayerClickListener() {
                                    public ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final void onLayerClick() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9904, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        AresEventTracker.trackWithdrawalIcon("withdrawal_new1");
                                    }
                                });
                            }
                            GuideLayer bottomLayer = new GuideLayer(AresWithDrawInfoActivity.this).setTarget(submitLayout)
                                    .addGuideView(LayoutInflater.from(context).inflate(R.layout.ares_guide_bottom_arrow, null),
                                            getResources().getDimensionPixelSize(R.dimen.ares_dimen_negative_34dp),
                                            0,
                                            Location.TO_TOP);
                            bottomLayer.setBackgroundColor(-872415232);
                            bottomLayer.setOnLayerClickListener(new GuideLayer.OnLayerClickListener() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void onLayerClick() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9919, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    AresEventTracker.trackWithdrawalIcon("withdrawal_new2");
                                }
                            });
                            EasyGuide easyGuide = new EasyGuide(guideContainer);
                            if (topLayer != null) {
                                easyGuide.addLayer(topLayer);
                            }
                            easyGuide.addLayer(bottomLayer);
                            easyGuide.show();
                        }
                    });
                    // Written as soon as the guide is scheduled, not when it is dismissed. From
                    // then on onResume reports the page as "old".
                    PrefsUtils.putInt(AresWithDrawInfoActivity.this, "ares_sp", "withdraw", 1);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 9873, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The grid is revealed even on failure so the page is not left blank. No levels,
                // selection or guide flag change.
                withdrawInfoRecycler.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * True only for a valid level whose condition is BRISK, which means cumulative check-in days.
     */
    private boolean isBriskMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9787, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isItemValid(selectedItem) && selectedItem.getCondition() == RewardCondition.BRISK;
    }

    /**
     * True only for a valid level whose condition is TASK. In this mode getLoginDays holds the
     * required task count.
     */
    private boolean isTaskMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9788, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isItemValid(selectedItem) && selectedItem.getCondition() == RewardCondition.TASK;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Reads the same flag as the guide, so the first visit is tagged "new" until a successful
        // load sets the flag.
        boolean isNewFlow = isWithdrawGuideShown();
        String wxStatus = isLoggedIn() ? "onweixin" : "noweixin";
        if (isNewFlow) {
            AresEventTracker.trackWithdrawalPage("new", wxStatus);
        } else {
            AresEventTracker.trackWithdrawalPage("old", wxStatus);
        }
    }

    private boolean isWithdrawGuideShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9790, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return PrefsUtils.getInt(this, "ares_sp", "withdraw", 0) == 0;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9791, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ares_btn_submit) {
            // Gates are checked in order: bound WeChat, enough balance, completed tasks for TASK
            // levels, check-in days for BRISK levels. Only when all of them pass is the request
            // sent.
            if (selectedItem == null && nickname == null && userId == null) return;
            if (!isLoggedIn()) {
                showBindWechatDialog(false);
            } else if (!isBalanceEnough(selectedItem)) {
                dialogHelper.showInsufficientBalance();
            } else if (!isTaskMode() || isTaskCompleted(selectedItem)) {
                if (!isBriskMode() || getRemainingSignDays(selectedItem) <= 0) {
                    int amount = selectedItem.getLevel();
                    int levelId = selectedItem.getLevelId();
                    // Disabled while the request is in flight to stop double submits. onComplete
                    // turns it back on whatever the outcome.
                    submitButton.setEnabled(false);
                    WithdrawRepository.submitWithdraw(1, amount, 4, userId, nickname, "CNY", levelId, new ResultCallback() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(JsonParsable result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9917, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            RewardResult rewardResult = (RewardResult) result;
                            submitButton.setChecked(true);
                            if (rewardResult != null) {
                                int code = rewardResult.getSubmitCode();
                                // Code 1 is the only success path. It picks one of three dialogs:
                                // under review, enabled page, or plain success.
                                if (code == 1) {
                                    if (rewardResult.getPromotion().isThanLimit()) {
                                        AresEventTracker.trackWithdrawalButton(dialogHelper.withdrawInfo, WithdrawStatus.WITHDRAW_SUBMIT.toString());
                                        String content = "您的提现申请已提交，将在1-3个工作日内审核到账，请耐心等待。";
                                        dialogHelper.showDialogWithAction("提现申请已提交", content, dialogHelper.activity.getString(R.string.ares_continue_withdraw));
                                    } else if (pageData.isEnabled()) {
                                        AresEventTracker.trackWithdrawalButton(dialogHelper.withdrawInfo, WithdrawStatus.WITHDRAW_SUCCESS.toString());
                                        AresAlertDialog.AlertDialogBuilder builder = new AresAlertDialog.AlertDialogBuilder(dialogHelper.activity, "提现成功", "预计1-2分钟内到账", "继续赚金币");
                                        builder.centerDesc = true;
                                        builder.showIcon = true;
                                        builder.leftListener = new WithdrawDialogHelper.CloseDismissCallback(dialogHelper);
                                        builder.build().show();
                                    } else {
                                        AresEventTracker.trackWithdrawalButton(dialogHelper.withdrawInfo, WithdrawStatus.WITHDRAW_SUCCESS.toString());
                                        String content = "发起提现成功，清注意查收";
                                        dialogHelper.showDialogWithAction("提现成功", content, dialogHelper.activity.getString(R.string.ares_continue_withdraw));
                                    }
                                    // Reloads the balance and levels after a successful request.
                                    // This also resets the selection to the first level.
                                    AresWithDrawInfoActivity.this.loadWithdrawInfo();
                                    return;
                                }
                                String errorCode = String.valueOf(code);
                                // Stores the server code on the shared log object, so the failure
                                // events tracked below carry it.
                                if (withdrawLogParams != null) {
                                    withdrawLogParams.errorCode = errorCode;
                                }

                                // The server can reject for balance even after the local
                                // isBalanceEnough check passed. It shows the same dialog.
                                if (code == 4104) {
                                    dialogHelper.showInsufficientBalance();
                                    return;
                                } else if (code == 3113 || code == 3114) {
                                    AresEventTracker.trackWithdrawFail(dialogHelper.withdrawInfo, WithdrawRejectReason.WITHDRAW_MONEY_UPPER_LIMIT.toString());
                                    dialogHelper.showDialog("提现金额已达上限", "今日提现金额已达上限，请明日再来。");
                                    return;
                                } else if (code == 4007) {
                                    AresEventTracker.trackWithdrawFail(dialogHelper.withdrawInfo, WithdrawRejectReason.WITHDRAWN_TODAY.toString());
                                    dialogHelper.showDialog("今日已提现", "今日提现次数超过上限，请明日再来！");
                                    return;
                                } else if (code == 4103) {
                                    AresEventTracker.trackWithdrawFail(dialogHelper.withdrawInfo, WithdrawRejectReason.CHEAT_USER.toString());
                                    dialogHelper.showDialog("系统繁忙", "系统开了一下小车，请稍后再试。");
                                    return;
                                } else if (code == 3112 || code == 3137) {
                                    AresEventTracker.trackWithdrawFail(dialogHelper.withdrawInfo, WithdrawRejectReason.WITHDRAW_NUMBERS_UPPER_LIMIT.toString());
                                    dialogHelper.showDialog("提现次数已达上限", "今日提现次数已达上限，请明日再来。");
                                    return;
                                } else if (code == 4020) {
                                    showBindWechatDialog(true);
                                    return;
                                } else if (code == 1101) {
                                    AresEventTracker.trackWithdrawFail(dialogHelper.withdrawInfo, WithdrawRejectReason.ACCOUNT_INSUFFICIENT_BALANCE.toString());
                                    dialogHelper.showDialog("提现金额已达上限", "今日提现金额已达上限，请明日再来。");
                                    return;
                                }
                                // Any code not matched above ends here, with the generic
                                // "conditions not met" dialog.
                                AresEventTracker.trackWithdrawFail(dialogHelper.withdrawInfo, WithdrawRejectReason.OTHERS.toString());
                                dialogHelper.showDialog("提现条件未达成", "您尚未满足提现条件，请仔细阅读提现要求！");
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 9915, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            Toast.makeText(AresWithDrawInfoActivity.this, "网络连接失败，请稍后重试", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onComplete() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9916, new Class[0], Void.TYPE).isSupported) return;
                            ResultCallback.super.onComplete();
                            submitButton.setEnabled(true);
                        }
                    });
                    // Runs right after the request is issued, not when it finishes. The success
                    // callback sets the checked state again.
                    submitButton.setChecked(false);
                    return;
                }
                // The BRISK gate failed. The dialog shows the required days and how many are still
                // missing.
                int level = selectedItem.getLoginDays();
                int remain = getRemainingSignDays(selectedItem);
                AresEventTracker.trackWithdrawalButton(dialogHelper.withdrawInfo, WithdrawStatus.NOT_MEET_CONDITIONS.toString());
                AresAlertDialog.AlertDialogBuilder builder = new AresAlertDialog.AlertDialogBuilder(dialogHelper.activity, "提现条件未达成",
                        String.format(Locale.getDefault(), "累计打卡%d天可提现，还差%d天", level, remain), "返回");
                builder.rightText = dialogHelper.activity.getString(R.string.ares_go_to_active);
                builder.rightListener = new WithdrawDialogHelper.OpenCheckInRecordAction(dialogHelper);
                builder.build().show();
            } else {
                // The TASK gate failed. getLoginDays is used as the required task count here.
                int level = selectedItem.getLoginDays();
                int remain = getRemainingTaskCount(selectedItem);
                AresEventTracker.trackWithdrawalButton(dialogHelper.withdrawInfo, WithdrawStatus.NOT_MEET_CONDITIONS.toString());
                AresAlertDialog.AlertDialogBuilder builder = new AresAlertDialog.AlertDialogBuilder(dialogHelper.activity, "提现条件未达成",
                        String.format(Locale.getDefault(), "完成%d个任务后可立即提现，还差%d个", level, remain), "返回");
                builder.rightText = dialogHelper.activity.getString(R.string.ares_withdraw_goto_task);
                builder.rightListener = new WithdrawDialogHelper.CloseAction(dialogHelper);
                builder.build().show();
            }
        } else if (id == R.id.tv_total_check_in) {
            startActivity(new Intent(this, AresWithDrawLogsActivity.class));
        } else if (id == R.id.ares_tv_withdraw_cash_record) {
            // Not shown when the hosting Activity is finishing, since Android rejects a dialog
            // window on a finishing Activity. It is also not shown twice.
            WithdrawDialog dialog = new WithdrawDialog(this);
            Context ctx = dialog.getContext();
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                if (activity.isFinishing()) {
                    return;
                }
            }
            if (dialog.isShowing()) return;
            dialog.show();
        } else if (id == R.id.ares_collect_wx_layout) {
            bindWechat();
        } else if (id == R.id.tv_today_active && isItemValid(selectedItem)) {
            if (selectedItem.getCondition() == RewardCondition.TASK) {
                dialogHelper.close();
            } else {
                AresEventTracker.trackCheckInEntry("withdraw_page");
                startActivity(new Intent(this, AresCheckInRecordActivity.class));
            }
        }
    }

    /**
     * A level with a null condition counts as neither TASK nor BRISK. It then has no gate and no
     * progress shown.
     */
    private static boolean isItemValid(RewardLevel item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 9792, new Class[]{RewardLevel.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return item != null && item.getCondition() != null;
    }

    /**
     * A single WeChatLogin is reused across taps and unregistered in onDestroy.
     */
    private void bindWechat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (wechatHelper == null) {
            wechatHelper = new WeChatLogin(this);
        }
        wechatHelper.requestAuth(new LoginListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(int failCode, String failMessage) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(failCode), failMessage}, this, changeQuickRedirect, false, 9849, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AresEventTracker.trackBindingWechat("fail");
                Toast.makeText(AresWithDrawInfoActivity.this.context, R.string.ares_wx_auth_fail, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onStep(int i) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(final Account account) {
                if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 9848, new Class[]{Account.class}, Void.TYPE).isSupported) {
                    return;
                }
                AresEventTracker.trackBindingWechat("success");
                // The account is replaced right away. The nickname, id and views are updated on
                // the main thread, since views may only be touched there.
                AresWithDrawInfoActivity.this.account = account;
                runOnUiThread(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9760, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Toast.makeText(context, R.string.ares_success_bind_wx, Toast.LENGTH_LONG).show();
                        if (account != null) {
                            nickname = account.nickname;
                            userId = account.supaNo;
                            refreshUserInfo();
                        }
                    }
                });
            }
        });
    }

    /**
     * The bind row stays clickable only while the user is not logged in. Before the page loads,
     * selectedItem is null, so the condition panel is hidden.
     */
    private void refreshUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9794, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isLoggedIn = isLoggedIn();
        wechatLayout.setClickable(!isLoggedIn);
        if (isLoggedIn) {
            wechatNameText.setText(nickname);
            updateProgressUi(selectedItem);
            PlaceholderImageLoader.loadImage(this, account.pictureUrl, userIcon, R.drawable.ares_user_icon);
        }
    }

    private void updateProgressUi(RewardLevel item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9795, new Class[]{RewardLevel.class}, Void.TYPE).isSupported) {
            return;
        }
        updateConditionVisibility(item);
        if (isTaskMode()) {
            updateTaskProgress(item);
        } else if (isBriskMode()) {
            updateBriskProgress(item);
        }
    }

    /**
     * The bar's maximum is the required days, and progress is the check-in count from pageData.
     * ProgressBar clamps values above the maximum, so 9 of 7 shows full.
     */
    private void updateBriskProgress(RewardLevel item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9796, new Class[]{RewardLevel.class}, Void.TYPE).isSupported || pageData == null || item == null) {
            return;
        }
        progressBar.setMax(item.getLoginDays());
        progressBar.setProgress(pageData.getLevel());
    }

    /**
     * Same as updateBriskProgress, but progress is the completed-task count.
     */
    private void updateTaskProgress(RewardLevel item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9797, new Class[]{RewardLevel.class}, Void.TYPE).isSupported || pageData == null || item == null) {
            return;
        }
        progressBar.setMax(item.getLoginDays());
        progressBar.setProgress(pageData.getRewardCount());
    }

    /**
     * loginType 9 always counts as logged in. Any other type counts unless the account looks like
     * a guest. The account must be non-null here.
     */
    private boolean isLoggedIn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9798, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return account.loginType == 9 || !isGuestAccount();
    }

    /**
     * A guest is an account whose nickname equals ares_guest_str formatted with its own supaNo.
     */
    private boolean isGuestAccount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9799, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String guestName = String.format(getString(R.string.ares_guest_str), account.supaNo);
        return guestName.equals(account.nickname);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (wechatHelper != null) {
            wechatHelper.unregister();
        }
    }

    /**
     * Rebuilds the tracking payload, then the condition texts and button states. It does nothing
     * until pageData has loaded.
     */
    final void updateRewardViews(RewardLevel item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9801, new Class[]{RewardLevel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pageData == null) return;

        withdrawLogParams = new WithdrawItem();
        withdrawLogParams.balance = balanceValue != null ? balanceValue.getText().toString() : "";
        // Amount uses the same hundredths unit as the balance, e.g. level 500 is logged as "5.00".
        withdrawLogParams.amount = isItemValid(selectedItem) ? formatMoney(selectedItem.getLevel()) : "";
        withdrawLogParams.condition = isItemValid(selectedItem) ? selectedItem.getCondition().toString() : "";
        withdrawLogParams.enabled = String.valueOf(pageData != null && pageData.isEnabled());

        String progress = "";
        if (isTaskMode()) {
            // Logged as "done/required", e.g. 2 tasks of 5 gives "2/5".
            progress = pageData.getRewardCount() + "/" + selectedItem.getLoginDays();
        } else if (isBriskMode()) {
            progress = pageData.getLevel() + "/" + selectedItem.getLoginDays();
        }
        withdrawLogParams.progress = progress;
        withdrawLogParams.loggedIn = String.valueOf(isLoggedIn());
        withdrawLogParams.nickname = nickname;
        withdrawLogParams.userId = userId;

        dialogHelper.withdrawInfo = withdrawLogParams;

        if (isTaskMode()) {
            if (pageData != null) {
                detailText.setText(String.format(getString(R.string.ares_withdraw_task_tip), item.getLoginDays()));
                int current = pageData.getRewardCount();
                int total = pageData.getRewardType();
                // The shown count is capped by getRewardType, e.g. 5 done with a cap of 3 shows 3.
                int min = Math.min(current, total);
                activeCreditText.setText(String.format(getString(R.string.ares_withdraw_task_one), min, getRemainingTaskCount(item)));

                // When all tasks are done, the action button becomes an unchecked, disabled "done"
                // label. Otherwise it links to the tasks.
                if (isTaskCompleted(item)) {
                    todayActiveButton.setChecked(false);
                    todayActiveButton.setText(R.string.ares_withdraw_task_done);
                    todayActiveButton.setEnabled(false);
                } else {
                    todayActiveButton.setText(R.string.ares_withdraw_goto_task);
                    todayActiveButton.setChecked(true);
                    todayActiveButton.setEnabled(true);
                }
            }
        } else if (isBriskMode() && pageData != null) {
            detailText.setText(String.format(getString(R.string.ares_active_tip), pageData.getStatus(), item.getLoginDays(), pageData.getCode()));
            activeCreditText.setText(String.format(getString(R.string.ares_sign_one), pageData.getLevel(), getRemainingSignDays(item)));

            // After today's check-in is finished, the button is disabled. Otherwise it offers to
            // check in.
            if (pageData.isFinished()) {
                todayActiveButton.setChecked(false);
                todayActiveButton.setText(R.string.ares_today_active);
                todayActiveButton.setEnabled(false);
            } else {
                todayActiveButton.setText(R.string.ares_go_to_active);
                todayActiveButton.setChecked(true);
                todayActiveButton.setEnabled(true);
            }
        }
        updateProgressUi(item);
    }

    /**
     * isFailure picks which event is tracked: a bind failure returned by the server, or a local
     * "not bound" block. The dialog itself is the same.
     */
    private void showBindWechatDialog(boolean isFailure) {
        String description;
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isFailure ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9802, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isFailure) {
            AresEventTracker.trackWithdrawFail(withdrawLogParams, WithdrawRejectReason.WECHAT_BIND_FAIL.toString());
        } else {
            AresEventTracker.trackWithdrawalButton(withdrawLogParams, WithdrawStatus.NO_BIND_WECHAT.toString());
        }

        description = "绑定需要提现到的微信账户才能提现到账哦！";
        String leftText = "请绑定微信";
        String rightText = context.getString(R.string.ares_wx_now);
        AresAlertDialog.AlertDialogBuilder builder = new AresAlertDialog.AlertDialogBuilder(context, leftText, description, rightText);
        // The left button starts WeChat authorisation.
        builder.leftListener = new AresAlertDialog.DismissCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9754, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                bindWechat();
            }
        };
        builder.build().show();
    }

    /**
     * Days still needed: required minus done, never below 0. Need 7 with 3 done gives 4, and with
     * 9 done gives 0. With no page data it returns 0, so the BRISK gate counts as met.
     */
    private int getRemainingSignDays(RewardLevel item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9803, new Class[]{RewardLevel.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (pageData == null) {
            return 0;
        }
        int needDays = item.getLoginDays();
        int currentLevel = pageData.getLevel();
        int max = Math.max(needDays - currentLevel, 0);
        return max;
    }

    /**
     * Tasks still needed: required minus done, floored at 0. Need 5 with 2 done gives 3. Callers
     * must have pageData loaded, since this reads it without a check.
     */
    private int getRemainingTaskCount(RewardLevel item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9804, new Class[]{RewardLevel.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int needCount = item.getLoginDays();
        int currentLevel = pageData.getRewardCount();
        int max = Math.max(needCount - currentLevel, 0);
        return max;
    }

    private boolean isTaskCompleted(RewardLevel item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9805, new Class[]{RewardLevel.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Done once no task remains, so doing more than required still counts as complete.
        int remain = getRemainingTaskCount(item);
        return remain <= 0;
    }

    private void updateConditionVisibility(RewardLevel item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9806, new Class[]{RewardLevel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shouldShowCondition(item)) {
            conditionLayout.setVisibility(View.VISIBLE);
        } else {
            conditionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The condition panel shows only when every check passes: data loaded, days or tasks required,
     * enough balance, logged in, TASK or BRISK mode, and a positive amount.
     */
    private boolean shouldShowCondition(RewardLevel item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9807, new Class[]{RewardLevel.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (pageData == null || item == null) return false;
        if (item.getLoginDays() <= 0) {
            return false;
        }
        if (!isBalanceEnough(item)) {
            return false;
        }
        if (!isLoggedIn()) {
            return false;
        }
        if (!isTaskMode() && !isBriskMode()) {
            return false;
        }
        if (item.getLevel() <= 0) {
            return false;
        }
        return true;
    }

    private boolean isBalanceEnough(RewardLevel item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9808, new Class[]{RewardLevel.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (pageData == null || item == null) {
            return false;
        }
        // Both sides are in the same hundredths unit. A balance of 3000 covers a level of 3000
        // exactly.
        return pageData.getUserInfo().getRatio() >= item.getLevel();
    }

    /**
     * Turns hundredths into a two-decimal string: 150 gives "1.50" and 5 gives "0.05".
     * DecimalFormat uses the default locale's symbols, so the separator may be a comma.
     */
    private static String formatMoney(double amountInCents) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Double.valueOf(amountInCents)}, null, changeQuickRedirect, true, 9809, new Class[]{Double.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(amountInCents / 100.0);
    }
}
