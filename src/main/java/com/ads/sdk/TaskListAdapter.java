package com.ads.sdk;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvolix.core.ui.R;
import com.norvolix.view.AresTaskHeadView;
import com.norvolix.view.AresWithdrawProgressView;
import com.norvolix.view.TaskCarouselView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the task page, with five row kinds. The first item is always the header that the
 * constructor builds from the page config. Each item's row kind comes from which of its fields is
 * set (see getItemViewType).
 */
public final class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AresTaskHeadView.CoinClickListener, AresTaskHeadView.SignSuccessListener {
    /**
     * Patch hook. Every method first asks PatchProxy, and when a patch is present for that method
     * its result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 不同的item类型
     */
    private static final int TYPE_TASK = 0x04;
    /**
     * The values only need to be distinct. Any type not matched in onCreateViewHolder is built as
     * the sign-in header.
     */
    private static final int TYPE_CAROUSEL = 0x02;
    private static final int TYPE_GROUP_TITLE = 0x03;
    private static final int TYPE_SIGNIN = 0x01;
    private static final int TYPE_BANNER = 0x05;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 任务点击listener
     */
    public TaskClickListener taskClickListener;
    /**
     * 奖励系统事件listener
     */
    public ItemActionListener itemActionListener;
    /**
     * 每一项数据集合
     */
    public List<TaskHome> items;

    public StateListener statusListener;

    /**
     * Holds the most recently created carousel so that cancelCountDowns can stop its auto-scroll.
     */
    private TaskCarouselView carousel;

    public AdMaterial config;

    /**
     * 视图对象类
     */
    public static final class TaskViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout root;
        private final View moneyLayout, doTaskButton;
        private final ImageView coinIcon, doTaskIcon, zkIcon;
        private final TextView coinText, titleText, subTitleText, doTaskText,
                restChanceText, zkText;
        private CountDownTimer countDownTimer;// 计时器
        final TextView countDownText;// 倒数文本
        /*
        按钮动画
         */
        private ObjectAnimator scaleAnimator;
        private ObjectAnimator buttonAnimator;

        TaskViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rl_root);
            // 任务金币布局
            moneyLayout = itemView.findViewById(R.id.ll_task_money);
            // 金币图标
            coinIcon = itemView.findViewById(R.id.iv_coin);
            coinText = itemView.findViewById(R.id.tv_coin);// 金额数量
            // 任务标题
            titleText = itemView.findViewById(R.id.tv_task_title);
            // 任务副标题
            subTitleText = itemView.findViewById(R.id.tv_task_sub_title);
            // 做任务按钮布局
            doTaskButton = itemView.findViewById(R.id.fl_btn_do_task);
            // 做任务按钮文字
            doTaskText = itemView.findViewById(R.id.tv_do_task);
            // 按钮icon
            doTaskIcon = itemView.findViewById(R.id.iv_do_task);
            // 剩余次数
            restChanceText = itemView.findViewById(R.id.tv_rest_chance);
            countDownText = itemView.findViewById(R.id.tv_count_down);
            // zk标识文字
            zkText = itemView.findViewById(R.id.tv_task_zk_text);
            // zk标识图标
            zkIcon = itemView.findViewById(R.id.iv_zk_title);
        }
    }

    public static final class CarouselViewHolder extends RecyclerView.ViewHolder {
        private TaskCarouselView carousel;

        CarouselViewHolder(TaskCarouselView itemView) {
            super(itemView);
            carousel = itemView;
        }
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        private final TextView groupNameText;
        private final ImageView groupIcon;

        GroupViewHolder(View itemView) {
            super(itemView);
            groupNameText = itemView.findViewById(R.id.tv_task_group_name);
            groupIcon = itemView.findViewById(R.id.iv_task_group_icon);
        }
    }

    public static final class SignViewHolder extends RecyclerView.ViewHolder {

        private final AresTaskHeadView signView;

        SignViewHolder(AresTaskHeadView itemView) {
            super(itemView);
            signView = itemView;
        }
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {

        private final AresWithdrawProgressView bannerView;

        BannerViewHolder(AresWithdrawProgressView itemView) {
            super(itemView);
            bannerView = itemView;
        }
    }

    public TaskListAdapter(Context context, AdMaterial config) {
        this.context = context;
        this.items = new ArrayList<>();// 每一项数据集合
        addConfig(config);// 添加顶部配置信息
    }

    /**
     * 添加页面配置信息
     */
    public final void addConfig(AdMaterial configResponse) {
        // Calling this again appends another header item rather than replacing the first one. Only
        // the config field itself is overwritten.
        if (PatchProxy.proxy(new Object[]{configResponse}, this, changeQuickRedirect, false, 10051, new Class[]{AdMaterial.class}, Void.TYPE).isSupported) {
            return;
        }
        this.config = configResponse;
        // 封装页面配置信息的data的Home对象
        TaskHome homeConfig = new TaskHome();
        // With a null config the item has no material, so getItemViewType types it by its other
        // fields instead of as the header.
        homeConfig.setMaterial(config);
        items.add(homeConfig);
    }

    /**
     * 根据view的类型创建不同的自定义view，返回viewHolder
     * 被封装为viewHolder对象
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 10052, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_TASK) {
            View view = LayoutInflater.from(context).inflate(R.layout.ares_task_item_layout, viewGroup, false);
            viewHolder = new TaskViewHolder(view);
        } else if (viewType == TYPE_CAROUSEL) {
            // Kept for cancelCountDowns. A second carousel row would replace this reference.
            carousel = new TaskCarouselView(context);
            viewHolder = new CarouselViewHolder(carousel);
        } else if (viewType == TYPE_GROUP_TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.ares_task_group_item_layout, viewGroup, false);
            viewHolder = new GroupViewHolder(view);
        } else if (viewType == TYPE_BANNER) {
            AresWithdrawProgressView bannerView = new AresWithdrawProgressView(context);
            viewHolder = new BannerViewHolder(bannerView);
        } else {
            AresTaskHeadView signView = new AresTaskHeadView(context);
            viewHolder = new SignViewHolder(signView);
        }
        return viewHolder;

    }

    /**
     * 绑定每个view的数据
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{itemViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 10053, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TaskHome item = items.get(itemViewHolder.getAdapterPosition());
        if (itemViewHolder instanceof TaskViewHolder) {// 绑定任务列表item的数据
            TaskViewHolder viewHolder = (TaskViewHolder) itemViewHolder;
            // 任务数据实体类对象
            TaskItem task = item.getCurrentTask();
            String subTitle = task.getDesc();
            // 任务标题
            String taskTitle = task.getTitle();

            // An empty description leaves the subtitle view as it was.
            if (!TextUtils.isEmpty(subTitle)) {
                //设置每项任务描述
                viewHolder.subTitleText.setText(subTitle);
            }
            CashTaskInfo status = task.getStatus();
            if (status != null) {

                // 按钮文字
                String buttonText = status.getButton();
                if (!TextUtils.isEmpty(buttonText)) {
                    viewHolder.doTaskText.setText(buttonText);
                }
                // **下面是适配任务次数 ,
                int completed = status.getCompleted();//状态
                String tip = status.getTip();//文本提示
                TaskCompletionState taskStatus = TaskCompletionState.fromCode(completed);
                boolean showRestChance = false;
                // With an empty title, neither the title nor the tip is set, and showRestChance
                // stays false, so the rest-chance text is later hidden.
                if (!TextUtils.isEmpty(taskTitle)) {
                    int allTimes = status.getQuota();
                    // Once the task is no longer unCompleted, the counter shows the full quota.
                    // For example, quota 3 shows "Title(3/3)", while an unfinished task with count
                    // 1 shows "Title(1/3)".
                    int alreadyDone = allTimes;
                    if (taskStatus == TaskCompletionState.unCompleted) {
                        // 未完成时,显示已经做过任务次数
                        alreadyDone = status.getCount();
                    }

                    // A quota of 0 or 1 shows the bare title. The tip is shown only when it is
                    // non-empty, and that choice is carried into resetTaskItem.
                    if (allTimes <= 1) {// 任务只能做一次的情况
                        showRestChance = !TextUtils.isEmpty(tip);
                        if (showRestChance) {
                            viewHolder.restChanceText.setText(tip);
                        }
                        viewHolder.titleText.setText(taskTitle);
                    } else {// 任务能做多次的情况
                        viewHolder.titleText.setText(String.format(Locale.getDefault(), "%s(%d/%d)", taskTitle, alreadyDone, allTimes));
                    }
                }

                // zk幸运任务图标文字判断:
                TaskType type = TaskType.fromItem(task);
                // The lucky badge is shown for every status except Completed.
                if (type == TaskType.ZK_LUCKY_TASK && taskStatus != TaskCompletionState.Completed) {
                    // zk幸运任务且未完成
                    viewHolder.zkIcon.setVisibility(View.VISIBLE);
                    viewHolder.zkText.setVisibility(View.VISIBLE);
                } else {
                    // 非zk幸运任务或者任务已经完成
                    viewHolder.zkIcon.setVisibility(View.GONE);
                    viewHolder.zkText.setVisibility(View.GONE);
                }
                // 根据任务状态设置是否可用
                viewHolder.root.setEnabled(taskStatus.isActionable());
                viewHolder.doTaskIcon.setImageResource(taskStatus.getBackgroundRes());// 设置按钮图标

                // 按钮文字颜色
                viewHolder.doTaskText.setTextColor(context.getResources().getColor(taskStatus.getTextColorRes()));

                // zk平台 幸运任务的icon需要动态设置
                if (type == TaskType.ZK_LUCKY_TASK && taskStatus == TaskCompletionState.unCompleted) {
                    viewHolder.doTaskIcon.setImageResource(R.drawable.ares_task_bg_coin_zk);
                } else {
                    viewHolder.doTaskIcon.setImageResource(taskStatus.getBackgroundRes());// 设置按钮图标
                }
                // While a reward waits to be claimed, the icon and the text pulse in scaleX (1.0,
                // 0.9, 1.1, 1.0) over 800 ms and repeat without end. Each animator is created once
                // per holder and reused.
                if (taskStatus == TaskCompletionState.unReceived) {// 可领取时，按钮有个缩放效果，
                    if (viewHolder.scaleAnimator == null) {
                        viewHolder.scaleAnimator = ObjectAnimator.ofFloat(viewHolder.doTaskIcon, "scaleX", 1.0f, 0.9f, 1.1f, 1.0f);
                        viewHolder.scaleAnimator.setDuration(800);
                        viewHolder.scaleAnimator.setRepeatCount(-1);
                    }
                    viewHolder.scaleAnimator.start();
                    // 按钮文字缩放
                    if (viewHolder.buttonAnimator == null) {
                        viewHolder.buttonAnimator = ObjectAnimator.ofFloat(viewHolder.doTaskText, "scaleX", 1.0f, 0.9f, 1.1f, 1.0f);
                        viewHolder.buttonAnimator.setDuration(800);
                        viewHolder.buttonAnimator.setRepeatCount(-1);
                    }
                    viewHolder.buttonAnimator.start();
                } else {
                    // Cancelling and dropping the animators stops a recycled holder from pulsing
                    // on a row that is not claimable.
                    if (viewHolder.scaleAnimator != null) {
                        viewHolder.scaleAnimator.cancel();
                        viewHolder.scaleAnimator = null;
                    }
                    if (viewHolder.buttonAnimator != null) {
                        viewHolder.buttonAnimator.cancel();
                        viewHolder.buttonAnimator = null;
                    }
                }

                //**设置金币数量相关内容:
                // 设置金币icon ,
                // 金币布局是否显示,
                viewHolder.moneyLayout.setVisibility(View.VISIBLE);// 固定显示
                String icon = status.getIcon();
                // An empty icon URL leaves the previous image in a recycled row.
                if (!TextUtils.isEmpty(icon)) {
                    PlaceholderImageLoader.loadImage(context, icon, viewHolder.coinIcon, R.drawable.ares_user_icon);
                }
                // zk平台判断是否为幸运任务 以及幸运任务是否完成
                if (type == TaskType.ZK_LUCKY_TASK && taskStatus == TaskCompletionState.unCompleted) {
                    // Unfinished lucky tasks show a placeholder instead of the reward amount.
                    viewHolder.coinText.setText("+????金币");
                } else {
                    // 设置金币数量
                    String coins = status.getTitle();
                    if (TextUtils.isEmpty(coins)) {
                        // Falls back to the numeric pre-reward when no reward title is given.
                        coins = String.valueOf(status.getPreReward());
                    }
                    viewHolder.coinText.setText(coins);
                }
                // 是否需要开启倒计时
                long interval = status.getInterval();
                // A countdown runs only for unfinished tasks whose interval is longer than one
                // second.
                if (interval > 1000L && taskStatus == TaskCompletionState.unCompleted) {
                    // Copied into a final local so the timer's onFinish can pass it to
                    // resetTaskItem.
                    final boolean restChanceVisible = showRestChance;
                    //开奖时间戳
                    long rewardTime = RewardTimeStore.getRewardTime(context, task.getUrl());
                    long currentTimeMills = System.currentTimeMillis();
                    // The countdown applies only while the current time is strictly after the
                    // stored reward time and less than one interval past it.
                    if (currentTimeMills - rewardTime < interval && currentTimeMills > rewardTime) {
                        //开启计时更新
                        long delay = rewardTime + interval - currentTimeMills;
                        // A rebound holder may still have a running timer. Cancelling it first
                        // keeps two timers from writing to the same views.
                        if (viewHolder.countDownTimer != null) {
                            viewHolder.countDownTimer.cancel();
                        }
                        viewHolder.countDownTimer = new CountDownTimer(delay, 1000L) {
                            @Override
                            public final void onTick(long millisUntilFinished) {
                                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 10039, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // While counting down, the row is not clickable, the rest-chance
                                // text is hidden, and the button shows the complete icon with
                                // empty text.
                                viewHolder.countDownText.setVisibility(View.VISIBLE);
                                viewHolder.doTaskText.setVisibility(View.VISIBLE);
                                viewHolder.doTaskIcon.setImageResource(R.drawable.ares_task_bg_complete);
                                viewHolder.doTaskText.setText("");
                                viewHolder.restChanceText.setVisibility(View.GONE);
                                viewHolder.itemView.setClickable(false);
                                // Whole seconds are truncated, so 14,600 ms is shown as 14.
                                viewHolder.countDownText.setText(String.format(Locale.getDefault(), "%d", millisUntilFinished / 1000L));
                            }

                            @Override
                            public final void onFinish() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10040, new Class[0],
                                        Void.TYPE).isSupported) {
                                    return;
                                }
                                // Restores this row, then stops every tracked timer and the
                                // carousel scroll, then rebinds all rows. Rebinding starts fresh
                                // timers for rows still inside their window.
                                resetTaskItem(viewHolder, restChanceVisible);
                                cancelCountDowns();
                                //刷新列表
                                notifyDataSetChanged();
                            }
                        };
                        viewHolder.countDownTimer.start();
                        // Keyed by the holder's countdown view, so a new timer for the same holder
                        // replaces its entry.
                        countDownTimers.put(viewHolder.countDownText.hashCode(), viewHolder.countDownTimer);
                    } else {
                        // Outside the window, any leftover timer is cleared and the row becomes
                        // clickable again.
                        resetTaskItem(viewHolder, showRestChance);
                    }
                } else {
                    resetTaskItem(viewHolder, showRestChance);
                }
            }

            // The task is read from the bound item at click time. List rows report the source tag
            // "task_list", while carousel rows pass on their own tag.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10028, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (taskClickListener != null) {
                        taskClickListener.onTaskItemClick(viewHolder.itemView, item.getCurrentTask(), "task_list");
                    }
                }
            });
        } else if (itemViewHolder instanceof CarouselViewHolder) {
            CarouselViewHolder viewHolder = (CarouselViewHolder) itemViewHolder;
            viewHolder.carousel.setData(item.getTaskList());
            viewHolder.carousel.setOnItemClickListener(new RewardTaskAdapter.OnTaskClickListener() {
                @Override
                public final void onTaskClick(View console, TaskItem string, String bool) {
                    if (PatchProxy.proxy(new Object[]{console, string, bool}, this, changeQuickRedirect, false, 10041, new Class[]{View.class, TaskItem.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (taskClickListener != null) {
                        taskClickListener.onTaskItemClick(console, string, bool);
                    }
                }
            });
        } else if (itemViewHolder instanceof GroupViewHolder) {
            GroupViewHolder viewHolder = (GroupViewHolder) itemViewHolder;
            TaskGroup group = item.getGroup();
            String title = group.getDesc();
            // getDesc() must be non-null here, and an empty description keeps the previous text.
            if (!title.isEmpty()) {
                viewHolder.groupNameText.setText(title);
            }
            if (group.isChecked()) {
                viewHolder.groupIcon.setImageResource(R.drawable.ares_task_new_user_icon);
            } else {
                viewHolder.groupIcon.setImageResource(R.drawable.ares_task_everyday_icon);
            }
        } else if (itemViewHolder instanceof SignViewHolder) {
            SignViewHolder signViewHolder = (SignViewHolder) itemViewHolder;
            // The header is bound only when material is present. The adapter registers itself for
            // sign and coin callbacks and forwards them to the public listeners.
            if (item.getMaterial() != null) {
                signViewHolder.signView.setUserInfo(item.getMaterial());
                signViewHolder.signView.setUserPanel(item.getMaterial().getDetail());
                signViewHolder.signView.setSignData(item.getMaterial().getExtra());
                signViewHolder.signView.setOnDoSignSuccessListener(this);
                signViewHolder.signView.setOnClickCoinListener(this);
            }
        } else if (itemViewHolder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) itemViewHolder;
            TaskItem banner = item.getNextTask();
            if (banner != null) {
                bannerViewHolder.bannerView.setData(banner);
            }
        }
    }


    @Override
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10055, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return items.size();
    }

    /**
     * Cancels this holder's timer and returns the row to its idle state. The timer stays in
     * countDownTimers, where cancelCountDowns may cancel it again.
     */
    static void resetTaskItem(TaskViewHolder holder, boolean chanceVisible) {
        if (PatchProxy.proxy(new Object[]{holder, new Byte(chanceVisible ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10054, new Class[]{TaskViewHolder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        holder.countDownText.setVisibility(View.GONE);
        holder.doTaskText.setVisibility(View.VISIBLE);
        holder.restChanceText.setVisibility(chanceVisible ? View.VISIBLE : View.GONE);
        holder.itemView.setClickable(true);
    }

    @Override
    public final int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10056, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Checked in priority order: material, next task, non-empty task list, group, then plain
        // task. An item with an empty task list falls through to group or task.
        TaskHome item = items.get(position);
        int type;
        if (item.getMaterial() != null) {
            type = TYPE_SIGNIN;
        } else if (item.getNextTask() != null) {
            type = TYPE_BANNER;
        } else {
            List<TaskItem> carousel = item.getTaskList();
            if (carousel != null && !carousel.isEmpty()) {
                type = TYPE_CAROUSEL;
            } else if (item.getGroup() != null) {
                type = TYPE_GROUP_TITLE;
            } else {
                type = TYPE_TASK;
            }
        }
        return type;
    }

    @Override
    public final void onCoinTotalClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (statusListener != null) {
            statusListener.onCoinClick();
        }
    }

    @Override
    public final boolean shouldInterceptWithdraw() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10058, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Without a listener, withdrawal is never intercepted.
        return statusListener != null && statusListener.interceptWithdraw();
    }

    @Override
    public final void onSignSuccess(AwardResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10059, new Class[]{AwardResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (itemActionListener != null) {
            itemActionListener.onSignAwardSuccess(response);
        }
    }

    @Override
    public final void onSignFailed(AwardResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10060, new Class[]{AwardResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (itemActionListener != null) {
            itemActionListener.onSignAwardFailed(response);
        }
    }

    private final SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();

    /**
     * Cancels every timer started by this adapter and stops the carousel's auto-scroll. Repeated
     * calls only cancel already-cancelled timers again.
     */
    public final void cancelCountDowns() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10061, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int size;
        if ((size = countDownTimers.size()) > 0) {
            for (int i = 0; i < size; i++) {
                int key = countDownTimers.keyAt(i);
                CountDownTimer countDownTimer;
                if ((countDownTimer = countDownTimers.get(key)) != null) {
                    countDownTimer.cancel();
                }
            }
        }
        if (carousel != null) {
            carousel.autoScroller.stop();
        }
    }

    /**
     * Receives the clicked view, the task, and a source tag.
     */
    public interface TaskClickListener {
        void onTaskItemClick(View item, TaskItem task, String sub);
    }

    public interface StateListener {
        void onCoinClick();

        boolean interceptWithdraw();
    }

    public interface ItemActionListener {
        void onSignAwardSuccess(AwardResponse turntable);

        void onSignAwardFailed(AwardResponse turntable);
    }
}
