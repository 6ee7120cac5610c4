package com.ads.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.valnerix.db.AutoCleanRecord;
import com.valnerix.db.CleanRecordDb;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.RedDotView;
import com.miletix.filesgo.utils.RewardDateHelper;
import com.db.AdSwitchManager;
import com.db.StepAD;
import com.db.StepADManager;
import com.galverix.StepADLauncher;
import com.galverix.StepADLauncherManager;
import com.galverix.StepADLauncherSwitch;
import com.fennevel.master.wxapi.VipChecker;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class MyItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<MyItem> items = new ArrayList<>();
    private final OnItemClickListener clickListener;
    private final LayoutProvider layoutProvider;
    private final Context context;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface LayoutProvider {
        int getLayoutForType(int viewType);
    }

    public MyItemAdapter(List<MyItem> items, OnItemClickListener clickListener, Context context, LayoutProvider provider) {
        this.layoutProvider = provider;
        this.items.addAll(items);
        this.clickListener = clickListener;
        this.context = context;
        // dividerHeight is static, so every adapter instance overwrites the same value. It is 6dp
        // converted with the last context passed in.
        dividerHeight = DensityUtils.dp2px(context, 6.0F);
    }

    // 默认值
    private final int backgroundColor = Color.parseColor("#F6F8FC");
    private final int titleColor = Color.parseColor("#363C54");
    private final int subtitleColor = Color.parseColor("#9094A6");
    private static int dividerHeight;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = getLayoutForType(viewType);
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the adapter position set in bindItem/bindAdItem; it stays stale
                    // if items move without a rebind, so clicks and the actionType reset below
                    // would hit the wrong item.
                    int position = (int) holder.itemView.getTag();
                    if (clickListener != null) {
                        // The dot is hidden only when a listener exists, but the actionType reset
                        // below runs either way, so without a listener the dot stays until the row
                        // is rebound.
                        holder.redDot.setVisibility(View.GONE);
                        clickListener.onItemClick(position);
                    }
                    // 点击后不再显示红点
                    if (items.get(position).getActionType() == 1) {
                        items.get(position).setActionType(0);
                    }
                }
            });

            return holder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            AdItemViewHolder holder = new AdItemViewHolder(view);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) holder.itemView.getTag();
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });
            return holder;
        } else {
            // Any view type other than 0 and 2 (1 for a null item, 3 for "ad_more_right") becomes
            // a plain spacer of dividerHeight in the page background colour. onBindViewHolder
            // never binds it.
            View view = new View(parent.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    dividerHeight
            );
            view.setLayoutParams(lp);
            view.setBackgroundColor(backgroundColor);
            return new RecyclerView.ViewHolder(view) {
            };
        }
    }

    /**
     * A non-zero id from the provider overrides the built-in layout. Zero means "use the default".
     * Types without a default get 0, which is fine only because the spacer branch never inflates.
     */
    private int getLayoutForType(int viewType) {
        if (layoutProvider != null) {
            int layout = layoutProvider.getLayoutForType(viewType);
            if (layout != 0) {
                return layout;
            }
        }
        switch (viewType) {
            case 0:
                return R.layout.fragment_my_item_view;
            case 2:
                return R.layout.fragment_my_ad_item_view;
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MyItem item = items.get(position);
        if (item != null) {
            String key = item.getKey();
            if (!TextUtils.isEmpty(key) && (
                    "ad_auto_clean".equals(key) || "ad_fast_start".equals(key) || "ad_remove_ad".equals(key) ||
                            "ad_remove_ad_launcher".equals(key)|| "we_chat_audio_out".equals(key))) {
                return 2;
            } else if (!TextUtils.isEmpty(key) && "ad_more_right".equals(key)) {
                return 3;
            }
            return 0;
        } else {
            return 1;
        }
    }


    /**
     * Launcher records older than 30 days are pruned first, then all remaining rows are counted.
     * 30 * 24 * 60 * 60 * 1000L = 2,592,000,000 ms. The L keeps the product in long arithmetic.
     */
    private void loadLauncherInterceptCount(AdItemViewHolder viewHolder) {
        Task.callInBackground(new Callable<List<StepADLauncher>>() {
            @Override
            public List<StepADLauncher> call() throws Exception {
                StepADLauncherManager.getInstance().deleteBefore(System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L);
                return StepADLauncherManager.getInstance().getAll();
            }
        }).onSuccess(new Continuation<List<StepADLauncher>, Object>() {
            @Override
            public Object then(Task<List<StepADLauncher>> task) throws Exception {
                // This runs on the UI thread through UI_THREAD_EXECUTOR. The holder may have been
                // recycled to another position by then, and the text is written to whatever row it
                // now shows.
                List<StepADLauncher> records = task.getResult();
                if (records != null && !records.isEmpty()) {
                    int totalInterceptedCount = records.size();
                    if (totalInterceptedCount > 0) {
                        // SpannableString 部分字体着色
                        String spanStr = totalInterceptedCount + "";
                        String summerText = "最新拦截:" + spanStr + "次广告";
                        SpannableStringBuilder builder = new SpannableStringBuilder(summerText);
                        ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_green_count));
                        // The span covers only the digits. With 12 records the text is
                        // "最新拦截:12次广告", and the colour runs from index 5 to 7.
                        int start = "最新拦截:".length();
                        int end = start + spanStr.length();
                        builder.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        viewHolder.subtitleView.setText(builder);
                    } else {
                        viewHolder.subtitleView.setText("最新拦截:暂无数据");
                    }
                } else {
                    viewHolder.subtitleView.setText("最新拦截:暂无数据");
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 查询统计数据并展示
     */
    private void loadInterceptCount(AdItemViewHolder viewHolder) {
        Task.callInBackground(new Callable<List<StepAD>>() {
            @Override
            public List<StepAD> call() throws Exception {
                StepADManager.getInstance().deleteBefore(System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L);
                return StepADManager.getInstance().getAll();
            }
        }).onSuccess(new Continuation<List<StepAD>, Object>() {
            @Override
            public Object then(Task<List<StepAD>> task) throws Exception {
                List<StepAD> records = task.getResult();
                if (records != null && !records.isEmpty()) {
                    int totalInterceptedCount = records.size();
                    if (totalInterceptedCount > 0) {
                        // SpannableString 部分字体着色
                        String spanStr = totalInterceptedCount + "";
                        String summerText = "最新拦截:" + spanStr + "次广告";
                        SpannableStringBuilder builder = new SpannableStringBuilder(summerText);
                        ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_green_count));
                        int start = "最新拦截:".length();
                        int end = start + spanStr.length();
                        builder.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        viewHolder.subtitleView.setText(builder);
                    } else {
                        viewHolder.subtitleView.setText("最新拦截:暂无数据");
                    }
                } else {
                    viewHolder.subtitleView.setText("最新拦截:暂无数据");
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Only types 0 and 2 are bound. Spacer rows keep their creation-time look.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 2) {
            bindAdItem(holder, position);
        } else if (type == 0) {
            bindItem(holder, position);
        }
    }


    /**
     * The position check below shows the divider only on row 3. Holders are reused, so both
     * branches must set visibility.
     */
    private void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemViewHolder))
            return;

        MyItem item = items.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Hard-coded to the fourth row. Reordering the items list moves the divider onto a
        // different item.
        if (position == 3) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }
        viewHolder.itemView.setTag(position);

        // --------- 加载文字 ---------- //
        viewHolder.titleView.setText(item.getTitle());

        CharSequence subtitle = item.getSubtitle();
        String color = item.getTitleColor();
        // An unparsable colour string is swallowed. The title then keeps whatever colour the
        // recycled holder last had, not the default.
        if (color != null && color.length() > 0) {
            try {
                viewHolder.titleView.setTextColor(Color.parseColor(color));
            } catch (Exception ignored) {
            }
        } else {
            viewHolder.titleView.setTextColor(titleColor);
        }

        // 满足日期条件时使用备用副标题
        String rewardKey = item.getRewardKey(position);
        if (item.isDateGated() && RewardDateHelper.isNotToday(this.context, rewardKey)) {
            CharSequence altSubtitle = item.getAltSubtitle();
            if (!TextUtils.isEmpty(altSubtitle)) {
                subtitle = altSubtitle;
            }
        }


        // Treat null and empty alike: hide the view instead of showing a blank line.
        if (subtitle == null || subtitle.length() < 1) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleView.setText(subtitle);
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
        }
        color = item.getSubtitleColor();
        if (color != null && color.length() > 0) {
            try {
                viewHolder.subtitleView.setTextColor(Color.parseColor(color));
            } catch (Exception ignored) {
            }
        } else {
            viewHolder.subtitleView.setTextColor(subtitleColor);
        }

        // --------------- 加载图片 ------------------- //
        String path = item.getIconPath();
        // Order matters here. A non-null iconPath wins over iconResId, even when it names no
        // drawable, and that case falls back to the default icon.
        if (path != null) {
            if (path.startsWith("http")) {
                // 网络图片
                Glide.with(this.context)
                        .load(path)
                        .into(viewHolder.icon);
            } else {
                // 本地相对于res的路径
                if (this.context != null) {
                    int resId = this.context.getResources().getIdentifier(path, "drawable", this.context.getPackageName());
                    if (resId > 0) {
                        viewHolder.icon.setImageResource(resId);
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.my_fragment_default_icon);
                    }
                }
            }
        } else {
            // 本地drawable索引
            int resId = item.getIconResId();
            if (resId > 0) {
                viewHolder.icon.setImageResource(resId);
            } else {
                viewHolder.icon.setImageResource(R.drawable.my_fragment_default_icon);
            }
        }

        // --------------- 加载按钮、红点等乱七八糟的 ------------------- //
        int actionType = item.getActionType(); // 0无按钮，1红点，2填满按钮
        // Every branch must set actionButton, redDotContainer and redDot visibility, or recycled
        // rows carry over the previous item's state.
        if (actionType == 0) {
            // 无按钮
            viewHolder.actionButton.setVisibility(View.GONE);
            viewHolder.redDotContainer.setVisibility(View.VISIBLE);
            viewHolder.redDot.setVisibility(View.GONE);
        } else if (actionType == 1) {
            // 右侧是红点，文字
            viewHolder.actionButton.setVisibility(View.GONE);
            viewHolder.redDotContainer.setVisibility(View.VISIBLE);
            viewHolder.redDot.setVisibility(View.VISIBLE);

            String buttonText = item.getButtonText();

            // An empty button text leaves the red dot visible with whatever text and colours the
            // recycled holder had before.
            if (!TextUtils.isEmpty(buttonText)) {
                String buttonBg = item.getButtonBgColor();
                if (!TextUtils.isEmpty(buttonBg)) {
                    try {
                        viewHolder.redDot.setBackgroundColor(Color.parseColor(buttonBg));
                    } catch (Exception ignored) {
                    }
                }

                String buttonTextColor = item.getButtonTextColor();
                if (!TextUtils.isEmpty(buttonTextColor)) {
                    try {
                        viewHolder.redDot.setTextColor(Color.parseColor(buttonTextColor));
                    } catch (Exception ignored) {
                    }
                }

                // -------------------- 文字 ----------------------
                viewHolder.redDot.setText(buttonText);
            }
        } else {
            // 右侧是红点或按钮
            String buttonText = item.getButtonText();
            if (TextUtils.isEmpty(buttonText)) {
                viewHolder.actionButton.setVisibility(View.GONE);
                viewHolder.redDotContainer.setVisibility(View.VISIBLE);
                viewHolder.redDot.setVisibility(View.GONE);
            } else {
                // ------------- 背景 --------------------
                viewHolder.actionButton.setVisibility(View.VISIBLE);
                viewHolder.redDotContainer.setVisibility(View.GONE);
                // Always true in this branch for type 2. Any other value (e.g. 3) instead tints
                // the stroke of the existing background. That needs a GradientDrawable, and the
                // cast failure is swallowed. mutate() stops the stroke change from leaking to
                // other views sharing the drawable.
                if (item.getActionType() == 2) {
                    // 填满背景按钮 my_fragment_button_fill_bg
                    viewHolder.actionButton.setBackgroundResource(R.drawable.my_fragment_button_fill_bg);
                } else {
                    String buttonBg = item.getButtonBgColor();
                    if (!TextUtils.isEmpty(buttonBg)) {
                        try {
                            GradientDrawable drawable = (GradientDrawable) viewHolder.actionButton.getBackground().mutate();
                            // Stroke width 1 is in pixels, not dp.
                            drawable.setStroke(1, Color.parseColor(buttonBg));
                        } catch (Exception ignored) {
                        }
                    }
                }

                // -------------------- 文字 ----------------------
                viewHolder.actionButton.setText(item.getButtonText());
                String buttonTextColor = item.getButtonTextColor();
                if (!TextUtils.isEmpty(buttonTextColor)) {
                    try {
                        viewHolder.actionButton.setTextColor(Color.parseColor(buttonTextColor));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }


    private void bindAdItem(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof AdItemViewHolder))
            return;
        MyItem item = items.get(position);
        AdItemViewHolder viewHolder = (AdItemViewHolder) holder;
        viewHolder.itemView.setTag(position);

        viewHolder.titleView.setText(item.getTitle());
        viewHolder.subtitleView.setText(item.getSubtitle());
        // This assumes a valid resource id. Unlike bindItem there is no default fallback for 0.
        viewHolder.image.setImageResource(item.getIconResId());

        boolean isAdVip = VipChecker.getInstance().isVip();

///////////////////////////////////动态对应不同广告 Key////////////////////////////////////////////////////
        if ("ad_fast_start".equals(item.getKey())) {
            // The interception report shows only for VIP users with the global switch on and the
            // "accessibility_service" permission. Otherwise the row advertises the feature.
            if (isAdVip && AdSwitchManager.getInstance().isSwitchOn() && Permissions.hasPermission(AppContext.getAppContext(), "accessibility_service")) {
                viewHolder.noOpenRightIcon.setVisibility(View.GONE);
                viewHolder.openRightText.setVisibility(View.VISIBLE);
                viewHolder.moreIcon.setVisibility(View.VISIBLE);
                viewHolder.openRightText.setText("查看日报");
                loadInterceptCount(viewHolder);
            } else {
                viewHolder.noOpenRightIcon.setVisibility(View.GONE);
                viewHolder.openRightText.setVisibility(View.VISIBLE);
                viewHolder.openRightText.setText("极速开启App");
                viewHolder.moreIcon.setVisibility(View.VISIBLE);
            }
        } else if ("ad_auto_clean".equals(item.getKey())) {
            if (isAdVip) {
                viewHolder.noOpenRightIcon.setVisibility(View.GONE);
                viewHolder.openRightText.setVisibility(View.GONE);
                viewHolder.moreIcon.setVisibility(View.GONE);
                // A VIP user without storage permission gets a prompt instead of the report, and
                // the database is not queried.
                if (!Permissions.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    viewHolder.noOpenRightIcon.setVisibility(View.GONE);
                    viewHolder.moreIcon.setVisibility(View.VISIBLE);
                    viewHolder.openRightText.setVisibility(View.VISIBLE);
                    viewHolder.openRightText.setText("开启权限体验");
                } else {
                    viewHolder.openRightText.setVisibility(View.VISIBLE);
                    viewHolder.openRightText.setText("查看清理日报");
                    viewHolder.moreIcon.setVisibility(View.VISIBLE);
                    Task.callInBackground(new Callable<List<AutoCleanRecord>>() {
                        @Override
                        public List<AutoCleanRecord> call() throws Exception {
                            // Clean records older than 24 hours (86,400,000 ms) are pruned, so the
                            // summary covers roughly the last day.
                            CleanRecordDb.getInstance().deleteOlderThan(System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
                            return CleanRecordDb.getInstance().getAll();
                        }
                    }).onSuccess(new Continuation<List<AutoCleanRecord>, Object>() {
                        @Override
                        public Object then(Task<List<AutoCleanRecord>> task) throws Exception {
                            List<AutoCleanRecord> records = task.getResult();
                            if (records != null && !records.isEmpty()) {
                                // These two collections are never read.
                                Set<String> manuallySelectedPkgs = new HashSet<>();
                                List<Object> garbages = new ArrayList<>();
                                long totalCleanedSize = 0;
                                for (AutoCleanRecord record : records) {
                                    // 只统计类型 3、4、5 的清理大小
                                    if (record.type == 3 || record.type == 4 || record.type == 5) {
                                        totalCleanedSize += record.size;
                                    }
                                }
                                if (totalCleanedSize > 0) {
                                    String summerText = "最新清理:" + StorageUtils.formatBytes(totalCleanedSize);
                                    SpannableStringBuilder builder = new SpannableStringBuilder(summerText);
                                    ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_green_count));
                                    int start = "最新清理:".length();
                                    // The coloured span runs to the end of the formatted size,
                                    // including its unit.
                                    int end = summerText.length();
                                    builder.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    viewHolder.subtitleView.setText(builder);
                                } else {
                                    viewHolder.subtitleView.setText("最新清理:暂无数据");
                                }
                            } else {
                                viewHolder.subtitleView.setText("最新清理:暂无数据");
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                }
            } else {
                // The first three calls are superseded by the ones that follow. The net state is
                // text shown, more icon shown, and no-open icon hidden.
                viewHolder.openRightText.setVisibility(View.GONE);
                viewHolder.moreIcon.setVisibility(View.GONE);
                viewHolder.noOpenRightIcon.setVisibility(View.GONE);
                viewHolder.openRightText.setVisibility(View.VISIBLE);
                viewHolder.openRightText.setText("每天定时清理");
                viewHolder.moreIcon.setVisibility(View.VISIBLE);
            }
        } else if ("ad_remove_ad".equals(item.getKey())) {
            if (isAdVip) {
                viewHolder.moreIcon.setVisibility(View.GONE);
                viewHolder.noOpenRightIcon.setVisibility(View.GONE);
                viewHolder.openRightText.setVisibility(View.VISIBLE);
                viewHolder.openRightText.setText("清理更流畅");
            } else {
                viewHolder.noOpenRightIcon.setVisibility(View.GONE);
                viewHolder.openRightText.setVisibility(View.VISIBLE);
                viewHolder.openRightText.setText("清理更流畅");
                viewHolder.moreIcon.setVisibility(View.VISIBLE);
            }
            // This overrides both branches above, so the more icon is always hidden for
            // "ad_remove_ad".
            viewHolder.moreIcon.setVisibility(View.GONE);
        } else if ("ad_remove_ad_launcher".equals(item.getKey())) {
            // Gated on StepADLauncherSwitch rather than AdSwitchManager, and the records come from
            // the launcher store.
            if (isAdVip && StepADLauncherSwitch.getInstance().isEnabled() && Permissions.hasPermission(AppContext.getAppContext(), "accessibility_service")) {
                viewHolder.noOpenRightIcon.setVisibility(View.GONE);
                viewHolder.openRightText.setVisibility(View.VISIBLE);
                viewHolder.moreIcon.setVisibility(View.GONE);
                viewHolder.openRightText.setText("查看日报");
                loadLauncherInterceptCount(viewHolder);
            } else {
                // noOpenRightIcon and subtitle are not reset here, so a recycled holder can keep
                // text from another ad row.
                viewHolder.openRightText.setVisibility(View.GONE);
                viewHolder.moreIcon.setVisibility(View.GONE);
            }
        } else if ("we_chat_audio_out".equals(item.getKey())) {
            // Uses the same launcher gate as "ad_remove_ad_launcher", but keeps this row's own
            // subtitle.
            if (isAdVip && StepADLauncherSwitch.getInstance().isEnabled() && Permissions.hasPermission(AppContext.getAppContext(), "accessibility_service")) {
                viewHolder.noOpenRightIcon.setVisibility(View.GONE);
                viewHolder.openRightText.setVisibility(View.VISIBLE);
                viewHolder.moreIcon.setVisibility(View.VISIBLE);
                viewHolder.openRightText.setText("管理语音文件，分享语音MP3");
            } else {
                viewHolder.noOpenRightIcon.setVisibility(View.GONE);
                viewHolder.openRightText.setVisibility(View.VISIBLE);
                viewHolder.openRightText.setText("分享语音MP3");
                viewHolder.moreIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public ImageView icon;
        public TextView titleView, subtitleView;
        public LinearLayout redDotContainer;
        public RedDotView redDot;
        public TextView actionButton;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            divider = view.findViewById(R.id.pri_mine);
            icon = view.findViewById(R.id.iv_fragment_my_item_icon);
            titleView = view.findViewById(R.id.tv_fragment_my_item_title);
            subtitleView = view.findViewById(R.id.tv_fragment_my_item_subtitle);
            actionButton = view.findViewById(R.id.bt_my_fragment);
            redDotContainer = view.findViewById(R.id.ll_my_fragment_red_dot_and_arrow);
            redDot = view.findViewById(R.id.red_dot_my_fragment);
        }
    }

    public static class AdItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleView, subtitleView, openRightText;
        public ImageView noOpenRightIcon;
        public CardView adCardRoot;
        public ImageView moreIcon;

        public AdItemViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.my_item_img);
            titleView = view.findViewById(R.id.my_item_title);
            subtitleView = view.findViewById(R.id.my_item_sub_title);
            openRightText = view.findViewById(R.id.open_right);
            noOpenRightIcon = view.findViewById(R.id.no_open_right);
            adCardRoot = view.findViewById(R.id.ad_item_root);
            moreIcon = view.findViewById(R.id.my_item_more);
            // These are the initial states. The bind code overwrites them per key, except for keys
            // that touch no icon.
            noOpenRightIcon.setVisibility(View.GONE);
            moreIcon.setVisibility(View.VISIBLE);
        }
    }

}
