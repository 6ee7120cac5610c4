package com.norvolix.ui;

import static com.ads.sdk.SignRecord.Status.checkIn;
import static com.ads.sdk.SignRecord.Status.redEnvelope;
import static com.ads.sdk.SignRecord.Status.redEnvelope_todayUnCheckIn;
import static com.ads.sdk.SignRecord.Status.todayCheckIn;
import static com.ads.sdk.SignRecord.Status.todayUnCheckIn;
import static com.ads.sdk.SignRecord.Status.todayWithdraw;
import static com.ads.sdk.SignRecord.Status.uncheckIn;
import static com.ads.sdk.SignRecord.Status.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.norvolix.core.ui.R;
import com.norvolix.view.AresCheckInProgressView;
import com.norvolix.view.AresCheckInProgressView.ProgressCornerPath;
import com.norvolix.view.AresCheckInProgressView.ProgressOrientation;
import com.norvolix.view.AresCheckInProgressView.ProgressStatus;
import com.norvolix.view.AresTaskLineDecoration;
import com.ads.sdk.ActivityNavigator;
import com.ads.sdk.AppContext;
import com.ads.sdk.AresAlertDialog;
import com.ads.sdk.ConfigKey;
import com.ads.sdk.DisplayUtils;
import com.ads.sdk.JsonParsable;
import com.ads.sdk.ResultCallback;
import com.ads.sdk.RewardApi;
import com.ads.sdk.RewardDialogType;
import com.ads.sdk.RewardLevel;
import com.ads.sdk.RewardManager;
import com.ads.sdk.RewardResult;
import com.ads.sdk.SignRecord;
import com.ads.sdk.TaskStatus;
import com.ads.sdk.TaskRequestClient;
import com.ads.sdk.WithdrawRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Check-in screen: a snake-ordered grid of days, tips toward the next reward, and a get-active
 * button that may run a countdown between tasks.
 */
public class AresCheckInRecordActivity extends BaseAresActivity implements View.OnClickListener {
    /**
     * Robust hook. Each method first asks PatchProxy, and when the result reports isSupported, the
     * patched result is used and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView remindText;
    private RewardManager videoAdLoader;

    private RecordAdapter recordAdapter;
    private RecyclerView recordList;

    /**
     * One SignRecord per day. It is filled in day order, then rearranged into snake order for the
     * grid, and the adapter reads it directly.
     */
    private List<SignRecord> records = new ArrayList<>();
    FrameLayout loadingLayout;
    LinearLayout contentLayout;
    LottieAnimationView loadingAnimation;
    private TextView totalCheckInText;
    private ForegroundColorSpan todayUncheckSpan;
    private ForegroundColorSpan purpleSpan;

    /**
     * Taken from getStatus of the check-in TaskStatus, while activeProgress comes from getCode.
     * Their difference is the count still needed today.
     */
    int activeTarget;

    int activeProgress;

    /**
     * Set from the loadTask and submitTask results. Its sign decides whether a tap plays the video
     * directly or submits first.
     */
    int remainingCount;

    long countDownDuration;

    CountDownTimer countDownTimer;

    private int taskId = 111;

    boolean infoLoaded;

    boolean progressLoaded;

    private TextView activeTipText;
    TextView getActiveButton;
    ImageView getActiveIcon;
    TextView moreActiveText;
    ImageView moreActiveIcon;

    /**
     * Only ever set to true in this class, which keeps the get-active button in withdraw mode from
     * then on.
     */
    private boolean withdrawAvailable;
    /**
     * True while a countdown owns the get-active button. loadCheckInInfo checks it before calling
     * refreshActiveButton.
     */
    boolean countingDown;

    private long resumeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9761, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ares_activity_check_in_record);
        // An empty config value keeps taskId at 111. A non-empty value must be a valid integer, or
        // parseInt throws.
        if (!TextUtils.isEmpty(ConfigKey.CLOUD_ACTIVE_TASK_ID.getValue())) {
            taskId = Integer.parseInt(ConfigKey.CLOUD_ACTIVE_TASK_ID.getValue());
        }
        setTransparentStatusBar();

        contentLayout = findViewById(R.id.ll_check_in_content);
        loadingLayout = findViewById(R.id.fl_check_in_loading);
        recordList = findViewById(R.id.rv_check_in_record);

        totalCheckInText = findViewById(R.id.tv_total_check_in);

        ImageView backBtn = findViewById(R.id.iv_back);
        backBtn.setOnClickListener(this);

        remindText = findViewById(R.id.tv_remind_check_in);
        // Placeholder tips with zeros, shown until loadCheckInInfo fills in real values.
        remindText.setText(Html.fromHtml(this.getString(R.string.ares_check_in_remind, 0, "0")));

        TextView withdrawBtn = findViewById(R.id.tv_withdraw);
        withdrawBtn.setOnClickListener(this);

        activeTipText = findViewById(R.id.tv_active_tip);
        activeTipText.setText(Html.fromHtml(this.getString(R.string.ares_check_in_active_tip, 0, 0)));

        moreActiveText = findViewById(R.id.tv_more_active);
        moreActiveText.setOnClickListener(this);
        moreActiveIcon = findViewById(R.id.iv_more_active);

        getActiveButton = findViewById(R.id.tv_get_active);
        getActiveIcon = findViewById(R.id.iv_get_active);
        getActiveButton.setOnClickListener(this);

        TextView checkInRule = findViewById(R.id.tv_rule);
        checkInRule.setOnClickListener(this);
        loadingAnimation = findViewById(R.id.lav_check_in_loading);
        todayUncheckSpan = new ForegroundColorSpan(getResources().getColor(R.color.ares_color_9d694a));// 创建颜色样式

        purpleSpan = new ForegroundColorSpan(getResources().getColor(R.color.ares_color_8439c6));
        videoAdLoader = new RewardManager(this);
        // The 5 columns here must match the 5 hard-coded in reorderRecords, the adapter padding
        // and the row math in onBindViewHolder.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        recordList.setLayoutManager(layoutManager);
        // The decoration is given this list object, and loadCheckInInfo clears and refills the
        // same object.
        recordList.addItemDecoration(new AresTaskLineDecoration(this, records));
        recordList.setHasFixedSize(true);
        recordAdapter = new RecordAdapter(this);
        recordList.setAdapter(recordAdapter);

        loadCheckInInfo();
        TaskRequestClient.queryItems(taskId, new ResultCallback() {
            @Override
            public void onSuccess(JsonParsable result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9923, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                    return;
                }
                TaskStatus taskItem = (TaskStatus) result;
                remainingCount = taskItem.getRemaining();
                countDownDuration = taskItem.getRemainingMillis();
                if (remainingCount > 0 && countDownDuration > 0) {
                    long countDownTime = countDownDuration;
                    // Under one second, no timer is started and the button is enabled at once.
                    if (countDownTime < 1000) {
                        refreshActiveButton();
                    } else {
                        // Only one timer may drive the button, so the old one is cancelled before
                        // it is replaced.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countingDown = false;
                        }
                        countDownTimer = new CountDownTimer(countDownTime, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 9878, new Class[]{long.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                countingDown = true;
                                getActiveButton.setTextColor(ContextCompat.getColor(AresCheckInRecordActivity.this, R.color.ares_color_87542b));
                                getActiveButton.setText(getString(R.string.ares_check_in_task_countdown, formatCountdown(millisUntilFinished)));
                                getActiveIcon.setImageResource(R.drawable.ares_check_in_countdown_btn_bg);
                                moreActiveText.setTextColor(ContextCompat.getColor(AresCheckInRecordActivity.this, R.color.ares_color_red));
                                moreActiveIcon.setImageResource(R.drawable.ares_check_in_active_btn_bg);
                                if (Build.VERSION.SDK_INT > 21) {
                                    moreActiveText.setLetterSpacing((float) 0.2);
                                }

                                // While a countdown runs, taps on the button only toast its
                                // countdown text.
                                getActiveEnabled = false;
                            }

                            @Override
                            public void onFinish() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9879, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                countingDown = false;
                                refreshActiveButton();
                            }
                        }.start();
                        // This is set before the first tick arrives. A loadCheckInInfo result
                        // landing in between then skips refreshActiveButton and does not re-enable
                        // the button.
                        countingDown = true;
                    }
                }
                // Both requests run in parallel, and whichever succeeds second hides the loading
                // layout. Both onError bodies are empty, so a failed request leaves the loading
                // layout showing.
                progressLoaded = true;
                if (infoLoaded && progressLoaded) {
                    loadingLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    loadingAnimation.cancelAnimation();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Fetches the check-in status, then rebuilds the day grid, the reward tip and the active tip.
     * It runs again after each rewarded video.
     */
    private void loadCheckInInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WithdrawRepository.requestWithdrawStatus(new ResultCallback() {
            @Override
            public void onSuccess(JsonParsable result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9881, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                    return;
                }
                TaskStatus taskItem = (TaskStatus) result;
                checkInInfo = taskItem;
                // The levels are copied before sorting. The last element of the sorted copy sets
                // how many days the grid has. A reply without levels gives null, an empty copy.
                List<RewardLevel> allLevels = taskItem.getAvailableLevels() == null ? new ArrayList<RewardLevel>() : new ArrayList<>(taskItem.getAvailableLevels());
                Collections.sort(allLevels);
                int totalDay = 0;
                if (allLevels.size() > 0) {
                    // totalDay is the login days of the last level after sorting. With no levels
                    // it stays 0, the grid is not rebuilt, and the previous records and reward
                    // tip stay shown.
                    totalDay = allLevels.get(allLevels.size() - 1).getLoginDays();
                }
                // completeDay counts the days already checked in. Days are numbered from 1, so day
                // d is index d-1.
                int completeDay = taskItem.getLevel();
                activeTarget = taskItem.getStatus();
                activeProgress = taskItem.getCode();
                if (totalDay > 0) {
                    records.clear();
                    for (int i = 0; i < totalDay; i++) {
                        SignRecord record = new SignRecord(i + 1);
                        if (hasRedEnvelope(i + 1, taskItem.getAvailableLevels())) {
                            record.status = redEnvelope;
                        }
                        // Example: completeDay 3 with today's task finished. Days 1-2 become
                        // checkIn (withdraw on reward days), and day 3 becomes todayCheckIn
                        // (todayWithdraw on a reward day).
                        if (i + 1 <= completeDay) {
                            if (record.status == redEnvelope) {
                                if (i + 1 == completeDay && taskItem.isFinished()) {
                                    withdrawAvailable = true;
                                    record.status = todayWithdraw;
                                } else {
                                    record.status = withdraw;
                                }
                            } else {
                                if (i + 1 == completeDay && taskItem.isFinished()) {
                                    record.status = todayCheckIn;
                                } else {
                                    record.status = checkIn;
                                }
                            }

                        }
                        records.add(record);
                    }
                    // When today is not finished, today's cell is the day after the last completed
                    // one, at index completeDay. With completeDay 3, day 4 is marked. This is
                    // skipped when every day is already complete. It indexes by day order, so it
                    // must run before reorderRecords.
                    if (!taskItem.isFinished() && completeDay < records.size()) {
                        if (records.get(completeDay).status == redEnvelope) {
                            records.get(completeDay).status = redEnvelope_todayUnCheckIn;
                        } else {
                            records.get(completeDay).status = todayUnCheckIn;
                        }
                    }
                    reorderRecords(records);
                    // A running countdown owns the button, and refreshing here would re-enable it
                    // mid-countdown.
                    if (!countingDown) {
                        refreshActiveButton();
                    }
                    // A new adapter pads the refilled records (see RecordAdapter).
                    recordAdapter = new RecordAdapter(AresCheckInRecordActivity.this);
                    recordList.setAdapter(recordAdapter);
                }
                totalCheckInText.setText(String.valueOf(taskItem.getLevel()));
                if (!allLevels.isEmpty()) {
                    RewardLevel nextRewardLevel = findNextReward(taskItem.getLevel(), taskItem.getAvailableLevels());
                    // Multiplying by 1.0 makes the division floating point. Level 150 at rate 100
                    // gives 1.5, shown as "1.50", where integer division would give 1. A zero rate
                    // yields infinity rather than an exception.
                    double withdrawAmount = nextRewardLevel.getLevel() * 1.0 / taskItem.getActivity().getStatus().getRate();
                    String withdrawAmountStr = new DecimalFormat("0.00").format(withdrawAmount);

                    // Days left to the next reward: a reward at 7 login days with level 4 gives 3.
                    // Zero or fewer means the reward is reached, and the withdraw text is shown
                    // instead.
                    if (nextRewardLevel.getLoginDays() <= taskItem.getLevel()) {
                        String tip = getString(R.string.ares_check_in_withdraw, taskItem.getLevel(), withdrawAmountStr);
                        remindText.setText(Html.fromHtml(tip));

                    } else {
                        int remindDay = nextRewardLevel.getLoginDays() - taskItem.getLevel();
                        String tip = getString(R.string.ares_check_in_remind, remindDay, withdrawAmountStr);
                        remindText.setText(Html.fromHtml(tip));
                    }
                }


                // For example, a target of 5 with progress 3 leaves 2. Zero or less shows the
                // completed text.
                int remaining = activeTarget - activeProgress;
                if (remaining <= 0) {
                    activeTipText.setText(R.string.ares_check_in_task_completed);
                } else {
                    String activeTip = getString(R.string.ares_check_in_active_tip, taskItem.getCode(), remaining);
                    activeTipText.setText(Html.fromHtml(activeTip));
                }
                infoLoaded = true;
                // This is the same reveal check as in the loadTask callback. Only the second
                // success of the pair gets past it.
                if (infoLoaded && progressLoaded) {
                    loadingLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    loadingAnimation.cancelAnimation();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }


    /**
     * True when some level's login days equal day exactly. Those days start as red-envelope cells.
     */
    private static boolean hasRedEnvelope(int day, List<RewardLevel> levels) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{day, levels}, null, changeQuickRedirect, true, 9763, new Class[]{int.class, List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (RewardLevel rewardLevel : levels) {
            if (rewardLevel.getLoginDays() == day) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first level whose login days are at or past day. If there is none, it returns
     * the last level after sorting. The passed list is sorted in place, so the caller's list is
     * reordered too. An empty list throws on the final get.
     */
    private static RewardLevel findNextReward(int day, List<RewardLevel> levels) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(day), levels}, null, changeQuickRedirect, true, 9764, new Class[]{Integer.TYPE, List.class}, RewardLevel.class);
        if (result.isSupported) {
            return (RewardLevel) result.result;
        }
        Collections.sort(levels);
        for (RewardLevel level : levels) {
            if (level.getLoginDays() >= day) {
                return level;
            }
        }
        return levels.get(levels.size() - 1);
    }

    /**
     * Rearranges the day-ordered list into snake order for the 5-column grid. Each odd row (1, 3,
     * ...) is reversed in place, so the path runs right to left there. Example with 12 records:
     * rows hold days 1-5, 6-10 and 11-12. Row 1 becomes 10,9,8,7,6, and row 2, being even, stays
     * as it is.
     */
    private static void reorderRecords(List<SignRecord> records) {
        if (PatchProxy.proxy(new Object[]{records}, null, changeQuickRedirect, true, 9765, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // row is the ceiling of size/5, so 12 records give 3 rows and 10 give 2.
        int row = records.size() / 5;
        if (records.size() % 5 != 0) {
            row += 1;
        }
        int remainder = records.size() % 5;
        for (int i = 0; i < records.size(); i++) {
            int currentRow = i / 5;
            SignRecord record = records.get(i);
            int currentColumn = i % 5;
            // This is the mirror of i within its own row. In row 1, column 0 (i=5) pairs with i=9
            // and column 1 (i=6) with i=8. Only columns 0 and 1 start a swap, so each pair swaps
            // once and the middle cell stays put.
            int newColumn = 4 - currentColumn + currentRow * 5;
            if (remainder == 0) {
                if (isOddRow(currentRow) && currentColumn < 2 && currentRow <= row - 1) {
                    records.set(i, records.get(newColumn));
                    records.set(newColumn, record);
                }
            } else {
                if (isOddRow(currentRow) && currentColumn < 2 && currentRow < row - 1) {
                    records.set(i, records.get(newColumn));
                    records.set(newColumn, record);
                } else if (isOddRow(currentRow) && currentColumn % remainder < remainder / 2 && currentRow == row - 1) {
                    records.set(i, records.get(currentRow * 5 + remainder - 1 - currentColumn % remainder));
                    records.set(currentRow * 5 + remainder - 1 - currentColumn % remainder, record);
                }
            }
        }
    }

    private static boolean isOddRow(int currentRow) {
        return (currentRow % 2) != 0;
    }

    // Remaining time as m:ss
    private static String formatCountdown(long millis) {
        if (millis <= 0) {
            return "0:00";
        }
        // Example: 125000 ms gives "2:05". Minutes are not capped, so 3725000 ms gives "62:05".
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return minutes + ":" + (seconds < 10 ? "0" + seconds : String.valueOf(seconds));
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9766, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.tv_withdraw) {
            Bundle params = new Bundle();
            params.putString("name_s", "check_in_withdraw");
            AppContext.sendEvent("Ares", 67262581, params);

            Intent intent = new Intent(this, AresWithDrawInfoActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_more_active) {
            Bundle params = new Bundle();
            params.putString("name_s", "check_in_more_active");
            AppContext.sendEvent("Ares", 67262581, params);

            if (ActivityNavigator.getNavigator() != null) {
                ActivityNavigator.getNavigator().onEnter(this);
            } else {
                finish();
            }
        } else if (v.getId() == R.id.tv_get_active) {
            // Withdraw takes precedence over the active task. withdrawAvailable is only ever set
            // to true, so once set this branch wins for the life of the activity.
            if (withdrawAvailable) {
                // 提现
                Intent intent = new Intent(this, AresWithDrawInfoActivity.class);
                startActivity(intent);
                return;
            }
            // While the button is disabled it shows the countdown, and that text is echoed as a
            // toast.
            if (!getActiveEnabled) {
                showToast(getActiveButton.getText().toString());
                return;
            }
            Bundle params = new Bundle();
            params.putString("name_s", "check_in_active");
            AppContext.sendEvent("Ares", 67262581, params);

            // A negative remainingCount plays the video with no submit, and zero or more submits
            // the task first. remainingCount stays 0 until loadTask returns, so early taps submit.
            if (remainingCount < 0) {
                playVideoCheckIn();
            } else {
                TaskRequestClient.queryDetailById(taskId, new ResultCallback() {
                    @Override
                    public void onSuccess(JsonParsable result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9910, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        RewardResult rewardResult = (RewardResult) result;
                        // Submit code 1 means success; any other code shows the server's message
                        // as a toast.
                        if (rewardResult.getSubmitCode() == 1) {
                            remainingCount = rewardResult.getRemaining();
                            if (rewardResult.getRemaining() > 0) {
                                // getRewardAmount is used as the countdown length in milliseconds.
                                long countDownTime = rewardResult.getRewardAmount();
                                if (countDownTime < 1000) {
                                    refreshActiveButton();
                                } else {
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                        countingDown = false;
                                    }
                                    countDownTimer = new CountDownTimer(countDownTime, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 9878, new Class[]{long.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            countingDown = true;
                                            getActiveButton.setTextColor(ContextCompat.getColor(AresCheckInRecordActivity.this, R.color.ares_color_87542b));
                                            getActiveButton.setText(getString(R.string.ares_check_in_task_countdown, formatCountdown(millisUntilFinished)));
                                            getActiveIcon.setImageResource(R.drawable.ares_check_in_countdown_btn_bg);
                                            moreActiveText.setTextColor(ContextCompat.getColor(AresCheckInRecordActivity.this, R.color.ares_color_red));
                                            moreActiveIcon.setImageResource(R.drawable.ares_check_in_active_btn_bg);
                                            if (Build.VERSION.SDK_INT > 21) {
                                                moreActiveText.setLetterSpacing((float) 0.2);
                                            }

                                            getActiveEnabled = false;
                                        }

                                        @Override
                                        public void onFinish() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9879, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            countingDown = false;
                                            refreshActiveButton();
                                        }
                                    }.start();
                                    countingDown = true;
                                }
                                // The countdown has already started, so the button is locked while
                                // the video loads.
                                playVideoCheckIn();
                            } else {
                                showToast("今日次数已达上限");
                            }
                        } else {
                            showToast(rewardResult.getSubmitMessage());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, 9909, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        showToast("今日次数已达上限");
                    }
                });
            }
        } else if (v.getId() == R.id.tv_rule) {
            Bundle params = new Bundle();
            params.putString("name_s", "check_in_top_rule");
            AppContext.sendEvent("Ares", 67262581, params);

            new AresAlertDialog.AlertDialogBuilder(AresCheckInRecordActivity.this, getString(R.string.ares_check_in_rule_title),
                    getString(R.string.ares_check_in_rule_desc),
                    getString(R.string.ares_known))
                    .build().show();
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private TextView toastText;

    private void showToast(CharSequence content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 9767, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty text is dropped. content must not be null, since toString is called on it.
        if (TextUtils.isEmpty(content.toString())) {
            return;
        }
        // One TextView is built on first use and reused as the view of every custom toast; each
        // Toast object is new.
        if (toastText == null) {
            toastText = new TextView(this);
            toastText.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
            toastText.setPadding(DisplayUtils.dpToPx(24), DisplayUtils.dpToPx(18), DisplayUtils.dpToPx(24), DisplayUtils.dpToPx(18));
            toastText.setBackground(ContextCompat.getDrawable(this, R.drawable.ares_check_in_toast_bg));
            toastText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            toastText.setTextColor(Color.WHITE);
        }
        toastText.setText(content);
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastText);
        toast.show();
    }

    /**
     * Shows a loading toast and starts the check-in video. On completion it either toasts or
     * reloads the check-in info.
     */
    private void playVideoCheckIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showToast("视频加载中");
        videoAdLoader.load(RewardDialogType.VIDEO_CHECK_IN_ACTIVE, new RewardApi.Callback() {
            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9913, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Once today is finished, another completed video only toasts. Otherwise the tips
                // and grid are reloaded to show the new progress.
                if (checkInInfo != null && checkInInfo.isFinished()) {
                    showToast("今日打卡成功");
                    return;
                }
                SpannableString spannable = new SpannableString("活跃值+1");
                // Indices 3 to 5 color the trailing "+1" of the five-character text.
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AresCheckInRecordActivity.this, R.color.ares_color_ffeb00)),
                        3, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                showToast(spannable);
                loadCheckInInfo();
            }
        });
    }


    /**
     * False during a countdown, when taps on the button only toast its text.
     */
    boolean getActiveEnabled = true;

    /**
     * The last successful check-in result. Item taps and the video callback check it for null
     * first.
     */
    TaskStatus checkInInfo;

    /**
     * Puts the get-active button back into its tappable state, with either the withdraw look or
     * the normal label.
     */
    final void refreshActiveButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // setLetterSpacing needs API 21, and this check applies it from API 22 up.
        if (Build.VERSION.SDK_INT > 21) {
            moreActiveText.setLetterSpacing((float) 0.2);
        }
        getActiveButton.setTextColor(ContextCompat.getColor(AresCheckInRecordActivity.this, R.color.ares_color_red));
        moreActiveIcon.setImageResource(R.drawable.ares_check_in_more_active_btn_bg);
        moreActiveText.setTextColor(ContextCompat.getColor(AresCheckInRecordActivity.this, R.color.ares_color_white));
        // The withdraw look replaces the normal active-value label while withdrawAvailable is
        // true.
        if (withdrawAvailable) {
            getActiveIcon.setImageResource(R.drawable.ares_check_in_withdraw_btn_bg);
            getActiveButton.setTextColor(Color.WHITE);
            getActiveButton.setText(R.string.ares_check_in_task_complete_withdraw);
        } else {
            getActiveIcon.setImageResource(R.drawable.ares_check_in_active_btn_bg);
            getActiveButton.setTextColor(ContextCompat.getColor(AresCheckInRecordActivity.this, R.color.ares_color_red));
            getActiveButton.setText(R.string.ares_check_in_get_active_value);
        }
        // Re-enables taps; onTick sets this to false while a countdown runs.
        getActiveEnabled = true;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9770, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9771, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();

        // Time on screen since the last onResume, sent as a page-duration event.
        long duration = System.currentTimeMillis() - resumeTime;
        Bundle params = new Bundle();
        params.putString("name_s", "check_in_page");
        params.putLong("duration_l", duration);
        AppContext.sendEvent("Ares", 67240565, params);
    }

    public static int getScreenWidth(Activity mActivity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mActivity}, null, changeQuickRedirect, true, 9772, new Class[]{Activity.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        return localDisplayMetrics.widthPixels;
    }

    public final class RecordAdapter extends RecyclerView.Adapter {
        public ChangeQuickRedirect changeQuickRedirect;
        private final LayoutInflater inflater;
        private final int itemWidth;

        /**
         * If the last row is partial and has an odd index (a reversed row), blank records are
         * inserted before it, so its items sit at the right end. Example with 17 records: 15 stay,
         * 3 blanks follow, then the last 2, for 20 cells. This works on records as it is when the
         * adapter is built, and it pads that list in place, which the line decoration also reads.
         */
        RecordAdapter(Context context) {
            if ((records.size() % 5 != 0)) {
                int column = records.size() / 5;
                if (column % 2 != 0) {
                    int fillCount = 5 - records.size() % 5;
                    List<SignRecord> fillRecords = new ArrayList<>(records.subList(0, records.size() - records.size() % 5));
                    for (int i = 0; i < fillCount; i++) {
                        fillRecords.add(new SignRecord());
                    }
                    fillRecords.addAll(records.subList(records.size() - records.size() % 5, records.size()));
                    records.clear();
                    records.addAll(fillRecords);
                }
            }


            this.inflater = LayoutInflater.from(context);
            // Five columns share the screen width minus 120 dp. A 1080 px screen at density 3
            // leaves 720 px, or 144 px per cell.
            this.itemWidth = (int) ((getScreenWidth(AresCheckInRecordActivity.this) - DisplayUtils.dpToPx(120)) / 5.0f);
        }


        @Override
        public final int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9781, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return records.size();

        }


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 9783, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }

            return new ItemViewHolder(inflater.inflate(R.layout.ares_item_check_in_record, parent, false), (byte) 0);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 9782, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }


            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            int pos = itemViewHolder.getAdapterPosition();
            final SignRecord record = records.get(pos);
            itemViewHolder.dayText.setText(getString(R.string.ares_check_in_task_day, record.day));
            // Holders are recycled, so every view is reset to its default before the position- and
            // status-specific changes below.
            itemViewHolder.progressAreaView.setVisibility(View.GONE);
            itemViewHolder.progressTopView.setVisibility(View.GONE);
            itemViewHolder.bridgeView.setVisibility(View.GONE);
            itemViewHolder.withdrawFlag.setVisibility(View.GONE);
            itemViewHolder.taskInfoLayout.setBackgroundResource(R.drawable.ares_shape_8_f1f1f1);

            itemViewHolder.statusText.setBackgroundColor(0);
            itemViewHolder.progressTopView.setProgressCornerPath(ProgressCornerPath.center);
            itemViewHolder.progressTopView.setProgressOrientation(ProgressOrientation.leftToRight);
            itemViewHolder.progressTopView.setProgressStatus(ProgressStatus.uncheckIn);
            itemViewHolder.progressAreaView.setProgressCornerPath(ProgressCornerPath.center);
            itemViewHolder.progressAreaView.setProgressOrientation(ProgressOrientation.leftToRight);
            itemViewHolder.progressAreaView.setProgressStatus(ProgressStatus.uncheckIn);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemViewHolder.bottomSpace.getLayoutParams();
            params.height = DisplayUtils.dpToPx(2);
            itemViewHolder.bottomSpace.setLayoutParams(params);

            RelativeLayout.LayoutParams taskInfoLayoutParams = (RelativeLayout.LayoutParams) itemViewHolder.taskInfoLayout.getLayoutParams();
            taskInfoLayoutParams.width = itemWidth;
            // Cells are 4:5, so a 144 px width gives a 180 px height.
            taskInfoLayoutParams.height = (int) (taskInfoLayoutParams.width / 0.8f);
            itemViewHolder.taskInfoLayout.setLayoutParams(taskInfoLayoutParams);

            // The first row shows progressAreaView with an 18 dp bottom space. Later rows use
            // progressTopView and keep the 2 dp set above.
            if (position < 5) {
                itemViewHolder.progressAreaView.setVisibility(View.VISIBLE);
                itemViewHolder.progressTopView.setVisibility(View.GONE);
                itemViewHolder.bottomSpace.getLayoutParams().height = DisplayUtils.dpToPx((float) 18);
            } else {
                itemViewHolder.progressAreaView.setVisibility(View.GONE);
                itemViewHolder.progressTopView.setVisibility(View.VISIBLE);
            }
            // Only position 4, the end of the first row, shows the bridge. It is colored and
            // widened only when that day is checkIn or withdraw.
            if (position == 4) {
                itemViewHolder.bridgeView.setVisibility(View.VISIBLE);
                if (record.status == checkIn || record.status == withdraw) {
                    itemViewHolder.bridgeView.setBackgroundColor(ContextCompat.getColor(AresCheckInRecordActivity.this, R.color.ares_color_ffab00));
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemViewHolder.bridgeView.getLayoutParams();
                    marginLayoutParams.width = DisplayUtils.dpToPx(8);
                    marginLayoutParams.rightMargin = DisplayUtils.dpToPx(6);
                    itemViewHolder.bridgeView.setLayoutParams(marginLayoutParams);
                }
            }
            int currentRow = position / 5;
            // Odd rows were reversed by reorderRecords, so their progress bars draw right to left
            // to match.
            boolean isReverse = currentRow % 2 != 0;
            if (isReverse) {
                itemViewHolder.progressTopView.setProgressOrientation(ProgressOrientation.rightToLeft);
                itemViewHolder.progressAreaView.setProgressOrientation(ProgressOrientation.rightToLeft);
            } else {
                itemViewHolder.progressTopView.setProgressOrientation(ProgressOrientation.leftToRight);
                itemViewHolder.progressAreaView.setProgressOrientation(ProgressOrientation.leftToRight);
            }
            if (position >= getItemCount() - 5) {
                if (!isReverse) {
                    if (position == getItemCount() - 1) {
                        // 最后一个item
                        itemViewHolder.progressTopView.setProgressCornerPath(ProgressCornerPath.last);
                        itemViewHolder.progressAreaView.setProgressCornerPath(ProgressCornerPath.last);
                    }
                } else {
                    if (position == getItemCount() - 5) {
                        // 最后一个item
                        itemViewHolder.progressTopView.setProgressCornerPath(ProgressCornerPath.last);
                        itemViewHolder.progressAreaView.setProgressCornerPath(ProgressCornerPath.last);
                    }
                }
            }
            int col = position % 5;
            // Row-start cells turn the path. position%2 is even exactly when the row index is
            // even, so positions 10 and 20 get leftBottomCorner and 5 and 15 get leftTopCorner.
            // Position 0 gets first.
            if (col == 0) {
                if (position != 0 && position != getItemCount() - 5) {
                    if (position % 2 == 0) {
                        itemViewHolder.progressTopView.setProgressCornerPath(ProgressCornerPath.leftBottomCorner);
                        itemViewHolder.progressAreaView.setProgressCornerPath(ProgressCornerPath.leftBottomCorner);
                    } else {
                        itemViewHolder.progressTopView.setProgressCornerPath(ProgressCornerPath.leftTopCorner);
                        itemViewHolder.progressAreaView.setProgressCornerPath(ProgressCornerPath.leftTopCorner);
                    }
                } else if (position == 0) {
                    // 第一个item
                    itemViewHolder.progressTopView.setProgressCornerPath(ProgressCornerPath.first);
                    itemViewHolder.progressAreaView.setProgressCornerPath(ProgressCornerPath.first);
                }
            } else if (col == 4) {
                if (position == 4) {
                    itemViewHolder.progressTopView.setProgressCornerPath(ProgressCornerPath.rightTopCorner);
                    itemViewHolder.progressAreaView.setProgressCornerPath(ProgressCornerPath.rightTopCorner);
                } else {
                    // (position+1)/5 is the index of the following row. Position 9 (followed by
                    // row 2) gets rightBottomCorner, and 14 (followed by row 3) gets
                    // rightTopCorner.
                    if ((position + 1) / 5 % 2 == 0) {
                        itemViewHolder.progressTopView.setProgressCornerPath(ProgressCornerPath.rightBottomCorner);
                        itemViewHolder.progressAreaView.setProgressCornerPath(ProgressCornerPath.rightBottomCorner);
                    } else {
                        itemViewHolder.progressTopView.setProgressCornerPath(ProgressCornerPath.rightTopCorner);
                        itemViewHolder.progressAreaView.setProgressCornerPath(ProgressCornerPath.rightTopCorner);
                    }
                }
            } else {
                itemViewHolder.progressTopView.setProgressCornerPath(ProgressCornerPath.center);
                itemViewHolder.progressAreaView.setProgressCornerPath(ProgressCornerPath.center);
            }
            if (record.status == uncheckIn) {
                itemViewHolder.checkInIcon.setImageResource(R.drawable.ares_uncheck_in);
                itemViewHolder.checkInIcon.setVisibility(View.VISIBLE);
                itemViewHolder.statusText.setTextColor(getResources().getColor(R.color.ares_color_black_60));
                itemViewHolder.statusText.setText(R.string.ares_uncheck_in);
                itemViewHolder.dayText.setTextColor(getResources().getColor(R.color.ares_color_black_80));
                itemViewHolder.progressTopView.setProgressStatus(ProgressStatus.uncheckIn);
                itemViewHolder.progressAreaView.setProgressStatus(ProgressStatus.uncheckIn);
            } else if (record.status == checkIn) {
                itemViewHolder.checkInIcon.setImageResource(R.drawable.ares_check_in_completed);
                itemViewHolder.checkInIcon.setVisibility(View.VISIBLE);
                itemViewHolder.statusText.setTextColor(getResources().getColor(R.color.ares_color_black_60));
                itemViewHolder.statusText.setText(R.string.ares_already_check_in);
                itemViewHolder.dayText.setTextColor(getResources().getColor(R.color.ares_color_black_30));
                itemViewHolder.progressTopView.setProgressStatus(ProgressStatus.checkIn);
                itemViewHolder.progressAreaView.setProgressStatus(ProgressStatus.checkIn);
            } else if (record.status == todayUnCheckIn) {
                itemViewHolder.checkInIcon.setImageResource(R.drawable.ares_today_uncheck_in);
                itemViewHolder.checkInIcon.setVisibility(View.VISIBLE);
                itemViewHolder.statusText.setTextColor(getResources().getColor(R.color.ares_color_662803));
                String progress = getString(R.string.ares_check_in_progress_value, activeProgress, activeTarget);
                SpannableString spannable = new SpannableString(progress);// 创建颜色样式
                // This colors the last three characters of the formatted progress text. The
                // formatted text must be at least three characters long, or setSpan throws.
                spannable.setSpan(todayUncheckSpan, progress.length() - 3, progress.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemViewHolder.statusText.setText(spannable);
                itemViewHolder.dayText.setTextColor(getResources().getColor(R.color.ares_color_black_80));
                itemViewHolder.taskInfoLayout.setBackgroundResource(R.drawable.ares_shape_8_ffc100);
                itemViewHolder.progressTopView.setProgressStatus(ProgressStatus.todayUnCheckIn);
                itemViewHolder.progressAreaView.setProgressStatus(ProgressStatus.todayUnCheckIn);
            } else if (record.status == redEnvelope) {
                itemViewHolder.checkInIcon.setImageResource(R.drawable.ares_uncheck_in_red_package);
                itemViewHolder.checkInIcon.setVisibility(View.VISIBLE);
                itemViewHolder.statusText.setTextColor(getResources().getColor(R.color.ares_color_ff5e47));
                itemViewHolder.statusText.setText(R.string.ares_check_in_withdraw_prompt);
                itemViewHolder.dayText.setTextColor(getResources().getColor(R.color.ares_color_black_80));
                itemViewHolder.progressTopView.setProgressStatus(ProgressStatus.uncheckIn);
                itemViewHolder.progressAreaView.setProgressStatus(ProgressStatus.uncheckIn);
            } else if (record.status == redEnvelope_todayUnCheckIn) {
                itemViewHolder.checkInIcon.setImageResource(R.drawable.ares_check_in_red_package);
                itemViewHolder.checkInIcon.setVisibility(View.VISIBLE);
                itemViewHolder.statusText.setTextColor(getResources().getColor(R.color.ares_color_4f0094));
                String progress = getString(R.string.ares_check_in_progress_value, activeProgress, activeTarget);
                SpannableString spannable = new SpannableString(progress);// 创建颜色样式
                // Same tail-coloring rule as the todayUnCheckIn branch, using the purple span.
                spannable.setSpan(purpleSpan, progress.length() - 3, progress.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemViewHolder.statusText.setText(spannable);
                itemViewHolder.dayText.setTextColor(getResources().getColor(R.color.ares_color_black_80));
                itemViewHolder.taskInfoLayout.setBackgroundResource(R.drawable.ares_shape_8_ff5fbe_d0b3ff);
                itemViewHolder.progressTopView.setProgressStatus(ProgressStatus.todayUnCheckIn);
                itemViewHolder.progressAreaView.setProgressStatus(ProgressStatus.todayUnCheckIn);
            } else if (record.status == withdraw) {
                itemViewHolder.checkInIcon.setImageResource(R.drawable.ares_check_in_withdraw);
                itemViewHolder.checkInIcon.setVisibility(View.VISIBLE);
                itemViewHolder.statusText.setTextColor(getResources().getColor(R.color.ares_color_black_60));
                itemViewHolder.statusText.setText(R.string.ares_already_check_in);
                itemViewHolder.dayText.setTextColor(getResources().getColor(R.color.ares_color_black_30));
                itemViewHolder.withdrawFlag.setVisibility(View.VISIBLE);
                itemViewHolder.progressTopView.setProgressStatus(ProgressStatus.checkIn);
                itemViewHolder.progressAreaView.setProgressStatus(ProgressStatus.checkIn);
            } else if (record.status == todayWithdraw) {
                itemViewHolder.checkInIcon.setImageResource(R.drawable.ares_check_in_withdraw);
                itemViewHolder.checkInIcon.setVisibility(View.VISIBLE);
                itemViewHolder.statusText.setBackgroundResource(R.color.ares_color_d925d886);
                itemViewHolder.statusText.setText(R.string.ares_check_in_withdraw_already_prompt);
                itemViewHolder.statusText.setTextColor(Color.WHITE);
                itemViewHolder.dayText.setTextColor(getResources().getColor(R.color.ares_color_black_30));
                itemViewHolder.withdrawFlag.setVisibility(View.VISIBLE);
                itemViewHolder.progressTopView.setProgressStatus(ProgressStatus.todayCheckIn);
                itemViewHolder.progressAreaView.setProgressStatus(ProgressStatus.todayCheckIn);
            } else if (record.status == todayCheckIn) {
                itemViewHolder.checkInIcon.setImageResource(R.drawable.ares_today_check_in_completed);
                itemViewHolder.checkInIcon.setVisibility(View.VISIBLE);
                itemViewHolder.statusText.setTextColor(Color.WHITE);
                itemViewHolder.statusText.setBackgroundResource(R.color.ares_color_d925d886);
                itemViewHolder.statusText.setText(R.string.ares_today_active);
                itemViewHolder.dayText.setTextColor(getResources().getColor(R.color.ares_color_black_30));
                itemViewHolder.taskInfoLayout.setBackgroundResource(R.drawable.ares_shape_8_ffc100);
                itemViewHolder.progressTopView.setProgressStatus(ProgressStatus.todayCheckIn);
                itemViewHolder.progressAreaView.setProgressStatus(ProgressStatus.todayCheckIn);
            }
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9850, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Item taps are ignored until loadCheckInInfo has succeeded at least once.
                    if (checkInInfo == null) {
                        return;
                    }
                    if (record.status == withdraw) {
                        Toast.makeText(AresCheckInRecordActivity.this, getString(R.string.ares_check_in_withdraw_2, record.day), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(AresCheckInRecordActivity.this, AresWithDrawInfoActivity.class);
                        startActivity(intent);
                    } else if (record.status == redEnvelope_todayUnCheckIn) {
                        // Days still needed: record.day minus the current level, so day 7 at level
                        // 3 gives 4.
                        Toast.makeText(AresCheckInRecordActivity.this, getString(R.string.ares_check_in_not_withdraw, checkInInfo.getLevel(), record.day - checkInInfo.getLevel()), Toast.LENGTH_LONG).show();
                    } else if (record.status == redEnvelope) {
                        Toast.makeText(AresCheckInRecordActivity.this, getString(R.string.ares_check_in_not_withdraw, checkInInfo.getLevel(), record.day - checkInInfo.getLevel()), Toast.LENGTH_LONG).show();
                    } else {
                        if (checkInInfo.isFinished()) {
                            showToast(getString(R.string.ares_check_in_completed));
                        } else {
                            String toastMsg = getString(R.string.ares_check_in_active_tip2, activeProgress, (activeTarget - activeProgress));
                            Toast.makeText(AresCheckInRecordActivity.this, Html.fromHtml(toastMsg), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            };
            itemViewHolder.itemView.setOnClickListener(clickListener);
        }


        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public ChangeQuickRedirect changeQuickRedirect;
            private final View itemView;
            private final TextView dayText;
            private final ImageView checkInIcon;
            final TextView statusText;
            final AresCheckInProgressView progressAreaView;
            final AresCheckInProgressView progressTopView;
            final View bridgeView;
            final Space bottomSpace;
            final FrameLayout taskInfoLayout;
            final ImageView withdrawFlag;

            ItemViewHolder(View itemView, byte b) {
                this(itemView);
            }

            private ItemViewHolder(View itemView) {
                super(itemView);

                this.itemView = itemView;
                this.dayText = itemView.findViewById(R.id.tv_task_day);
                this.checkInIcon = itemView.findViewById(R.id.iv_check_in);
                this.statusText = itemView.findViewById(R.id.tv_check_in_status);
                this.progressAreaView = itemView.findViewById(R.id.acip_check_in_progress_area);
                this.progressTopView = itemView.findViewById(R.id.acip_check_in_progress_top);
                this.bridgeView = itemView.findViewById(R.id.view_check_in_progress_bridge);
                this.bottomSpace = itemView.findViewById(R.id.space_check_in_bottom);
                this.taskInfoLayout = itemView.findViewById(R.id.fl_task_info);
                this.withdrawFlag = itemView.findViewById(R.id.iv_check_in_withdraw_flag);
            }
        }
    }
}
