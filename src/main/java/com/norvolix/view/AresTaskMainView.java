package com.norvolix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvolix.core.ui.R;
import com.ads.sdk.AccountApi;
import com.ads.sdk.AccountServiceApi;
import com.ads.sdk.AccountHelper;
import com.ads.sdk.AdMaterial;
import com.ads.sdk.RewardDialogType;
import com.ads.sdk.AppContext;
import com.ads.sdk.AresEventTracker;
import com.ads.sdk.AwardResponse;
import com.ads.sdk.DefaultGroupBuilder;
import com.ads.sdk.GroupBuilder;
import com.ads.sdk.JsonParsable;
import com.ads.sdk.ResultCallback;
import com.ads.sdk.RewardConfig;
import com.ads.sdk.RewardApi;
import com.ads.sdk.RewardManager;
import com.ads.sdk.RewardDialogs;
import com.ads.sdk.RewardResult;
import com.ads.sdk.SignDialogType;
import com.ads.sdk.SignInRepository;
import com.ads.sdk.SignInStatusResponse;
import com.ads.sdk.TaskHome;
import com.ads.sdk.TaskItem;
import com.ads.sdk.TaskListAdapter;
import com.ads.sdk.TaskListResponse;
import com.ads.sdk.TaskCompletionState;
import com.ads.sdk.TaskType;
import com.ads.sdk.RewardTimeStore;
import com.ads.sdk.TaskRequestClient;

import java.util.List;

/**
 * 做任务页面主组件
 */
public class AresTaskMainView extends FrameLayout implements View.OnClickListener,
        TaskListAdapter.ItemActionListener,
        TaskListAdapter.StateListener,
        TaskListAdapter.TaskClickListener {


    public interface TaskActionListener {
        void onTaskClick(TaskItem item);

        boolean handleBackPress();
    }

    public interface BackClickListener {
        void onBackClick();
    }

    public interface MoreClickListener {
        void onMoreClick();
    }

    // UI Components
    RecyclerView recyclerView;
    private ImageView backView;
    private ExceptionView exceptionView;
    private View feedView;
    // Data layer
    private AccountServiceApi accountApi;
    TaskListAdapter adapter;
    AdMaterial userInfo;
    private GroupBuilder listConverter;

    // Business logic
    private RewardManager rewardManager;
    private String fromSource;
    private TaskActionListener taskActionListener;
    private BackClickListener backListener;
    private MoreClickListener moreListener;

    private int retryCount = 0;
    private boolean requestingTasks = false;

    private final Context context;

    // headview
    private String userName;
    private String userDesc;
    private int userIcon;
    private String backName;
    private View headView;

    public AresTaskMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The field is assigned before the attributes are read because the inflate and setup steps
        // below use it, and a constructor cannot assign a final field later.
        this.context = getContext();
        if(attrs != null) {
            // Attributes must be read before inflation: findViews uses backName for the title, and
            // setupRecycler builds the header model from userName, userIcon and userDesc.
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.AresTaskMainView);
            userName = typedArray.getString(R.styleable.AresTaskMainView_ares_user_name);
            userDesc = typedArray.getString(R.styleable.AresTaskMainView_ares_user_desc);
            userIcon = typedArray.getResourceId(R.styleable.AresTaskMainView_ares_user_icon,0);
            backName = typedArray.getString(R.styleable.AresTaskMainView_ares_back_name);
            typedArray.recycle();
        }
        // Inflation comes before findViews, which looks up children of this layout, and before
        // initComponents, which needs recyclerView.
        LayoutInflater.from(getContext()).inflate(R.layout.ares_task_list, this);
        findViews();
        initComponents();
    }

    public AresTaskMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initComponents() {

        rewardManager = new RewardManager(getContext());
        listConverter = new DefaultGroupBuilder();
        setupRecycler();
        showLoadingView();
    }

    private void findViews() {
        headView = findViewById(R.id.ares_rl_head);
        ImageView viewById = (ImageView) findViewById(R.id.ares_task_more);
        viewById.setOnClickListener(this);
        backView = findViewById(R.id.ares_task_back);
        TextView title = findViewById(R.id.ares_task_back_title);
        if(!TextUtils.isEmpty(backName)) {
            title.setText(backName);
        }
        backView.setOnClickListener(this);
        exceptionView = findViewById(R.id.ares_task_exception_view);
        feedView = findViewById(R.id.ares_task_feed_view);
        exceptionView.setTapReload(new ExceptionView.RetryListener() {
            @Override
            public void onRetry() {
                // A manual retry resets the counter, so it gets three more automatic retries in
                // requestTasks.
                retryCount = 0;

                showLoadingView();
                // accountApi is null until setListeners is called, so the host must call it before
                // the retry button can be used.
                accountApi.loadAccount(getContext(), new AccountApi.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        refreshTasks();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        checkEmptyState();
                    }
                });
            }
        });

        recyclerView = findViewById(R.id.ares_task_recycle_view);
    }

    /**
     * 刷新任务列表（对外公开，供宿主调用）
     */
    public void refreshTasks() {
        // The task request and the sign-in status fetch run side by side. Neither waits for the
        // other.
        requestTasks();
        showFallbackAd();
    }

    private void setupRecycler() {
        userInfo = new AdMaterial(userName,userIcon,userDesc);
        adapter = new TaskListAdapter(context, userInfo);
        adapter.taskClickListener = this;
        adapter.itemActionListener = this;
        adapter.statusListener = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        adapter.cancelCountDowns();
    }

    // ==================== 事件处理 ====================

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ares_task_back) {
            if(backListener != null) {
                backListener.onBackClick();
                Bundle data = new Bundle();
                data.putString("name_s", "back");
                AppContext.sendEvent("Ares", 67262581, data);

            }
        }else if(id == R.id.ares_task_more) {
            if(moreListener != null) {
                moreListener.onMoreClick();
                Bundle data = new Bundle();
                data.putString("name_s", "menu");
                AppContext.sendEvent("Ares", 67262581, data);
            }
        }
    }
    private boolean isRequesting() {
        return requestingTasks;
    }

    private void setRequestTaskListStatus(boolean isRequesting) {
        this.requestingTasks = isRequesting;
    }
    // ==================== 数据加载 ====================

    final void requestTasks() {
        // Guard against overlapping loads. The flag is cleared in onComplete and before an
        // automatic retry, so a callback must always reach one of them or the list can never reload.
        if(this.isRequesting()) return;
        this.setRequestTaskListStatus(true);
        TaskRequestClient.queryTaskList(new ResultCallback() {
            @Override
            public void onSuccess(JsonParsable data) {
                TaskListResponse response = (TaskListResponse) data;
                bindTaskList(response);
            }
            @Override
            public void onError(int code, String msg) {
                // Up to three automatic recoveries per counter reset. The fourth consecutive
                // failure falls through to the empty-state check. The counter is reset only by the
                // exception view's retry, not by a successful load.
                if(retryCount < 3) {
                    retryCount++;
                    setRequestTaskListStatus(false);
                    handleRequestError(code);
                }else{
                    // The cookie_error event is sent only after retries are used up, and only for
                    // the login error codes.
                    if(isLoginError(code)) {
                        Bundle data = new Bundle();
                        data.putString("action_s", "cookie_error");
                        AppContext.sendEvent("Ares", 67244405, data);
                    }
                    checkEmptyState();
                }
            }
            @Override
            public void onComplete() {
                ResultCallback.super.onComplete();
                setRequestTaskListStatus(false);
            }
        });
    }
    private void handleRequestError(int code) {
        // A login error clears stored account data and logs in again before reloading. Any other
        // error reloads right away.
        if (isLoginError(code)) {
            loginAndRefresh();
        } else  {
            refreshTasks();
        }
    }
    private void loginAndRefresh() {
        // Account data is cleared first so the login below starts from scratch instead of reusing
        // the rejected session.
        AccountHelper.clearAccountData(getContext());
        accountApi.loadAccount(getContext(), new AccountApi.LoginCallback() {
            @Override
            public void onSuccess() {
                refreshTasks();
            }
            @Override
            public void onFailure(int code, String msg) {
                checkEmptyState();
            }
        });
    }
    private void showFallbackAd() {
        // The sign-in status is fetched only when the header has no status yet or the status
        // reports not signed. A null config means no dialog is shown; only the header is updated.
        if(!hasSignAvailable()) {
            showAd(SignDialogType.NOT_SHOW,null);
        }
    }
    private void showAd(final SignDialogType signDialogType,final RewardConfig awardConfig) {
        SignInRepository.fetchSignInStatus(new ResultCallback() {
            @Override
            public void onSuccess(JsonParsable data) {
                final SignInStatusResponse response = (SignInStatusResponse) data;
                // The list scrolls to the top so the refreshed header with the new sign-in state
                // is visible.
                recyclerView.scrollToPosition(0);
                userInfo.setExtra(response);
                adapter.notifyDataSetChanged();
                // A dialog is shown only when both a status and an award config are present.
                if(response != null && awardConfig != null) {
                    if(signDialogType != SignDialogType.NOT_SHOW) {//有弹窗
                        // After a sign that shows a dialog, the task list is reloaded too, because
                        // signing can change task states.
                        requestTasks();
                    }
                    signDialogType.show(getContext(), response, awardConfig, new SignDialogType.Callback() {
                        @Override
                        public void onClose() {
                            // When the dialog closes, the status is fetched again with NOT_SHOW
                            // and the same config. Because of NOT_SHOW, that pass does not reload
                            // tasks.
                            showAd(SignDialogType.NOT_SHOW, awardConfig);
                        }
                    });
                } else {
                    if(response == null) {
                        // A null status body is reported with its own code, 50002, so it can be
                        // told apart from network errors.
                        AresEventTracker.trackSignListFailed(50002, "AresSignListBTO return null");
                    }
                }
            }
            @Override
            public void onError(int code, String msg) {
                AresEventTracker.trackSignListFailed(code, msg);
            }
        });
    }
    // ==================== 任务列表绑定 ====================

    public void bindTaskList(TaskListResponse data) {
        // The list view is shown even when the response has no tasks, leaving just the header.
        showListView();
        List<TaskHome> tasks = listConverter.buildGroups(data);
        adapter.config.setDetail(data.getUserInfo());
        // The items are cleared and the header is re-added on every bind, so the header always
        // stays at position 0 and is never duplicated.
        adapter.items.clear();
        adapter.addConfig(adapter.config);
        if (tasks != null && !tasks.isEmpty()) {
            adapter.items.addAll(tasks);
        }
        adapter.notifyDataSetChanged();
    }

    // ==================== 视图状态 ====================

    private void showListView() {
        feedView.setVisibility(GONE);
        exceptionView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    private void showLoadingView() {
        feedView.setVisibility(VISIBLE);
        exceptionView.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
    }

    /**
     * Only these two codes start the re-login path. All other codes are retried as plain reloads.
     */
    private boolean isLoginError(int code) {
        return code == 40005
                || code == 40012;
    }

    public void checkEmptyState() {
        // A list with two or fewer items counts as empty and shows the exception view, so the
        // header alone is never shown as content.
        if (adapter.items.size() <= 2) {
            exceptionView.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
            feedView.setVisibility(GONE);
        } else {
            showListView();
        }
    }

    // ==================== 签到回调 ====================

    @Override
    public void onSignAwardSuccess(AwardResponse awardInfo) {
        showAd(SignDialogType.SHOW_SIGN_SUCCESS,awardInfo.getAward());
    }

    @Override
    public void onSignAwardFailed(AwardResponse awardInfo) {
        showAd(SignDialogType.SHOW_SIGN_DOUBLE_SUCCESS,awardInfo.getAward());
    }

    // ==================== 任务点击处理 ====================

    @Override
    public void onTaskItemClick(View view, final TaskItem item, String position) {
        // The source is kept in a field because the reward callback in playRewardVideo reads it
        // later. A newer click in the meantime overwrites it.
        this.fromSource = position;
        TaskType handler = TaskType.fromItem(item);
        String buttonText = handler.label;

        // 上报点击事件
        Bundle data = new Bundle();
        data.putString("name_s", "task_list");
        data.putString("id_s", String.valueOf(item.getId()));
        data.putString("type_s", TaskCompletionState.fromCode(item.getStatus().getCompleted()).toString());
        data.putString("text_s", buttonText);
        data.putString("from_source_s", fromSource);
        AppContext.sendEvent("Ares", 67262581, data);

        // 通过处理器处理通用任务
        boolean handled = handler.execute(getContext(), item, fromSource, new TaskType.RewardListener() {
            @Override
            public void onReward() {
                // After the handler finishes, the list reloads to show the task's new state.
                requestTasks();
            }
        });

        if (handled) {
            return;
        }

        // 视频奖励任务
        if (TaskType.isWatchVideo(item)) {
            playRewardVideo(item);
            return;
        }

        // 其他类型委托给宿主
        if (taskActionListener != null) {
            taskActionListener.onTaskClick(item);
        }
    }

    // ==================== 视频奖励 ====================

    private void playRewardVideo(final TaskItem item) {
        // The reward is claimed only after the ad reports ready. Nothing here reacts if it never
        // becomes ready.
        rewardManager.load(RewardDialogType.VIDEO_REWARD_REWARD, new RewardApi.Callback() {
            @Override
            public void onComplete() {
                if (item != null) {
                    TaskRequestClient.queryDetailById(item.getId(), new ResultCallback() {
                        @Override
                        public void onSuccess(JsonParsable data) {
                            RewardResult result = (RewardResult) data;
                            // The task URL is marked claimed locally before the header refresh,
                            // using the same result.
                            RewardTimeStore.saveRewardTime(context, item.getUrl());
                            adapter.config.setDetail(result.getUserInfo());
                            adapter.notifyDataSetChanged();
                            // The total is passed to both the on-screen notice and the coins
                            // event, as a string for the event.
                            int reward = result.getTotal();
                            RewardDialogs.buildNativeDialog(context, reward, RewardDialogType.VIDEO_REWARD_DIALOG_NATIVE);
                            AresEventTracker.trackGetCoins(
                                    "video_earn_task",
                                    String.valueOf(item.getId()),
                                    fromSource,
                                    "first_reward",
                                    String.valueOf(reward));
                        }

                        @Override
                        public void onError(int code, String msg) {}
                    });
                }
            }
        });
    }

    @Override
    public void onCoinClick() {
        requestTasks();
    }

    @Override
    public boolean interceptWithdraw() {
        if (taskActionListener != null) {
            // The header's withdraw button goes to the host (the app's delegate exchanges the coins
            // for VIP). Without a listener this returns false, so the withdraw page opens.
            return taskActionListener.handleBackPress();
        }
        return false;
    }

    public void setListeners(TaskActionListener taskActionListener, AccountServiceApi accountApi) {
        this.taskActionListener = taskActionListener;
        this.accountApi = accountApi;
    }

    public void setOnBackClickListener(BackClickListener listener) {
        this.backListener = listener;
    }

    public void setOnMoreClickListener(MoreClickListener listener) {
        this.moreListener = listener;
    }

    public void setHeadViewVisible(boolean visible) {
        headView.setVisibility(visible?VISIBLE:GONE);
    }

    private boolean hasSignAvailable() {
        // This is true only when a sign-in status is present and reports signed.
        return userInfo != null && userInfo.getExtra() != null && userInfo.getExtra().isSigned();
    }

    public void setBackVisibility(boolean visible) {
        // INVISIBLE keeps the back button's space in the layout, so the title does not shift.
        backView.setVisibility(visible?VISIBLE:INVISIBLE);
    }
}
