/*
 * Builds the floating menu panel: a header with a memory rocket indicator, upload and download
 * speed readouts, a settings button and a four-column grid of seven shortcut items. The
 * constructor inflates and wires the layout, then fills menuItems from the parallel iconIds and
 * labels arrays and hands them to a FloatMenuAdapter. refresh re-reads memory, network and
 * auto-rotate state and restyles the header and the grid icons. onPause and onResume pass straight
 * through to the adapter's config. Touching the area around the inner panel, or using the settings
 * button or memory icon, tells FloatWindowManager to hide the menu.
 */
package com.miletix.filesgo.floatwindow.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ads.sdk.AppStateUtils;
import com.ads.sdk.BackgroundPopupGuard;
import com.ads.sdk.FloatAnimator;
import com.ads.sdk.FloatMenuAdapter;
import com.ads.sdk.FloatWindowManager;
import com.ads.sdk.ResourceUtils;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.floatwindow.bean.MenuItem;
import com.miletix.filesgo.floatwindow.ui.FloatWindowSetting;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.ui.MemoryMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FloatMenu extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    private NetSpeedView uploadSpeed;
    private NetSpeedView downloadSpeed;
    private FloatMenuAdapter menuAdapter;
    private ImageView memoryIcon;
    /**
     * swapMenuIcon edits the MenuItem objects in this list and then asks the adapter to redraw.
     */
    private List<MenuItem> menuItems;
    /**
     * Holds the result of the last updateRocket check; its delayed animation runnable reads the
     * field when it runs, so the latest value wins.
     */
    private boolean isRed;
    private ImageView topBackground;
    private TextView layerText;
    private LottieAnimationView starAnimation;
    private LottieAnimationView circleAnimation;
    private RelativeLayout rocketLayout;
    private ImageView rocketIcon;
    private TextView downloadLabel;
    private TextView uploadLabel;

    /**
     * Drawable ids double as item ids, because swapMenuIcon finds the data and auto-rotate entries
     * by these ids. Each position must stay aligned with labels.
     */
    private final int[] iconIds = {R.drawable.float_rubbish_icon, R.drawable.float_pic_icon, R.drawable.float_app_manager, R.drawable.float_wechat_icon, R.drawable.float_data_icon_close, R.drawable.float_auto_icon_close, R.drawable.float_screenshot};
    /**
     * Read once at construction; entry i titles the item built from iconIds[i].
     */
    private final String[] labels = {ResourceUtils.getString2(R.string.junk_files), ResourceUtils.getString2(R.string.image_clean), ResourceUtils.getString2(R.string.string_app_manager), ResourceUtils.getString2(R.string.string_we_chat_files), ResourceUtils.getString2(R.string.mobile_data), ResourceUtils.getString2(R.string.auto_rotate), ResourceUtils.getString2(R.string.float_screenshot),};
    /**
     * Bound to the constructing thread's Looper, so the view must be built on a thread that has
     * one; used only for the delayed rocket animation.
     */
    private final Handler handler = new Handler();

    public FloatMenu(Context context) {
        this(context, null);
    }

    public FloatMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initList uses recyclerView and the speed views found by initView, so this order is
        // required.
        initView(context);
        initList(context);
    }

    private void initView(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43893, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = ResourceUtils.getLayoutInflater();
        // Inflated without a parent; addView attaches it at the end of initView.
        View contentView = inflater.inflate(R.layout.float_menu_layout, null);
        recyclerView = contentView.findViewById(R.id.rv_float_menu);
        uploadSpeed = contentView.findViewById(R.id.tv_float_upload);
        downloadSpeed = contentView.findViewById(R.id.tv_float_download);
        ImageButton settingBtn = contentView.findViewById(R.id.btn_float_setting);
        memoryIcon = contentView.findViewById(R.id.iv_float_memory);
        RelativeLayout ball = contentView.findViewById(R.id.rl_float_menu);
        topBackground = contentView.findViewById(R.id.iv_float_top_bg);
        layerText = contentView.findViewById(R.id.tv_menu_layer);
        starAnimation = contentView.findViewById(R.id.lottie_float_star);
        circleAnimation = contentView.findViewById(R.id.lottie_float_circle);
        rocketLayout = contentView.findViewById(R.id.rl_float_rocket);
        rocketIcon = contentView.findViewById(R.id.iv_rocket);
        uploadLabel = contentView.findViewById(R.id.tv_float_menu_upload);
        downloadLabel = contentView.findViewById(R.id.tv_float_menu_download);
        // Labels get a full-width colon appended; refresh rebuilds them the same way.
        uploadLabel.setText(context.getString(R.string.float_upload) + "：");
        downloadLabel.setText(context.getString(R.string.float_download) + "：");

        // Touches on the content outside any clickable child reach this listener, which swaps the
        // menu back to the ball. Returning false leaves the event unconsumed.
        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 43925, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                FloatWindowManager manager = FloatWindowManager.getInstance();
                manager.showBall();
                manager.hideMenu();
                return false;
            }
        });
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43916, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 弹出设置界面
                Intent intent = new Intent(context, FloatWindowSetting.class);
                // FLAG_ACTIVITY_NEW_TASK is required when the launching context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The launch goes through BackgroundPopupGuard with the activity's class name
                // instead of a direct startActivity.
                BackgroundPopupGuard.getInstance().openSettings(context, intent, FloatWindowSetting.class.getName());
                // The menu is hidden right after the launch request.
                FloatWindowManager.getInstance().hideMenu();
            }
        });
        memoryIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43926, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(context, NotificationBoostActivity.class);
                // The extra tags the boost screen with its launch source.
                intent.putExtra("key_statistic_constants_from_source", "FloatWindow");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BackgroundPopupGuard.getInstance().openSettings(context, intent, NotificationBoostActivity.class.getName());
                // Reports a widget_boost event before the menu hides.
                StatsReporter.reportCategoryEvent("", "widget", "widget_boost", "");
                FloatWindowManager.getInstance().hideMenu();
            }
        });
        // The empty listener makes the inner panel clickable, so touches inside it are consumed
        // there and never reach the dismissing touch listener on contentView.
        ball.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        addView(contentView);
    }

    private void initList(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43894, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        menuItems = new ArrayList<>();
        setMenuItems(menuItems);
        // A transparent divider only adds spacing, sized from the qb_px_10 and qb_px_25
        // dimensions.
        GridDividerDecoration dividerItemDecoration = new GridDividerDecoration.Builder(context).setColor(R.color.transparent).setHeight(ResourceUtils.getDimensionPixelSize2(R.dimen.qb_px_10)).setWidth(ResourceUtils.getDimensionPixelSize2(R.dimen.qb_px_25)).setExcludeLastRowEdge(false).setHeaderSpacing(false).build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Four columns hold the seven items as a row of four and a row of three.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        menuAdapter = new FloatMenuAdapter(context);
        // Clearing first makes the adapter hold exactly the items built here.
        menuAdapter.clearItems();
        menuAdapter.addItems(menuItems);
        recyclerView.setAdapter(menuAdapter);

        // Both readouts start polling now; each pauses itself while detached from the window.
        uploadSpeed.start(NetSpeedView.Direction.UP);
        downloadSpeed.start(NetSpeedView.Direction.DOWN);
    }

    private void setMenuItems(List<MenuItem> menuItems) {
        if (PatchProxy.proxy(new Object[]{menuItems}, this, changeQuickRedirect, false, 43895, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The loop is bounded by iconIds.length, so labels must be at least as long.
        for (int i = 0; i < iconIds.length; i++) {
            MenuItem item = new MenuItem();
            // The data and auto-rotate items start with their close drawables until refresh swaps
            // them.
            item.setItemId(iconIds[i]);
            item.setTitle(labels[i]);
            menuItems.add(item);
        }
    }

    /**
     * Restyles the header red or blue from estimated memory use, then plays the matching animation
     * 500 ms later.
     */
    private void updateRocket() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Converts the fraction to a percent, e.g. 0.9 gives 90 and a red header, while 0.89 gives
        // 89 and a blue one.
        float percent = MemoryMonitor.getEstimatedPercent(getContext(), 1) * 100f;
        isRed = percent >= 90.0f;
        if (isRed) {
            layerText.setVisibility(View.VISIBLE);
            rocketLayout.setBackgroundResource(R.drawable.float_red_rocket_bg);
            rocketIcon.setBackgroundResource(R.drawable.float_red_rocket);
            topBackground.setBackgroundResource(R.drawable.float_menu_top_red_bg);
            memoryIcon.setBackgroundResource(R.drawable.selector_float_menu_rocket_red);
        } else {
            layerText.setVisibility(View.GONE);
            // The blue state rewinds the star animation to its first frame before it plays again.
            starAnimation.setProgress(0f);
            rocketLayout.setBackgroundResource(R.drawable.float_blue_rocket_bg);
            rocketIcon.setBackgroundResource(R.drawable.float_blue_rocket);
            topBackground.setBackgroundResource(R.drawable.float_menu_top_blue_bg);
            memoryIcon.setBackgroundResource(R.drawable.selector_float_menu_rocket_blue);
        }
        // Each call posts a new runnable and none are removed, so several calls within 500 ms each
        // play an animation, all using isRed as it stands at run time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43924, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isRed) {
                    FloatAnimator.getInstance().playRedRocket(layerText, circleAnimation, 500);
                } else {
                    FloatAnimator.getInstance().playBlueRocket(starAnimation, circleAnimation);
                }
            }
        }, 500);
    }

    /**
     * Marks the data item as on while a network is connected, off otherwise.
     */
    private void updateDataIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43898, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AppStateUtils.isNetworkConnected(App.instance.getApplication())) {
            swapMenuIcon(R.drawable.float_data_icon_close, R.drawable.float_data_icon);
        } else {
            swapMenuIcon(R.drawable.float_data_icon, R.drawable.float_data_icon_close);
        }
    }

    /**
     * Marks the auto-rotate item as on when auto-rotate is enabled, off otherwise.
     */
    private void updateAutoIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AppStateUtils.isAutoRotateEnabled(App.instance.getApplication())) {
            swapMenuIcon(R.drawable.float_auto_icon_close, R.drawable.float_auto_icon);
        } else {
            swapMenuIcon(R.drawable.float_auto_icon, R.drawable.float_auto_icon_close);
        }
    }

    /**
     * Any item whose id is either from or to ends up as to, so repeat calls change nothing. For
     * example, swapMenuIcon(float_data_icon_close, float_data_icon) turns the closed data entry
     * into the open one, and a second identical call leaves it as is.
     */
    private void swapMenuIcon(int from, int to) {
        if (PatchProxy.proxy(new Object[]{new Integer(from), new Integer(to)}, this, changeQuickRedirect, false, 43900, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (MenuItem item : menuItems) {
            if (item.getItemId() == from || item.getItemId() == to) {
                item.setItemId(to);
            }
        }
        // Redraws the whole grid because the changed position is not tracked.
        menuAdapter.notifyDataSetChanged();
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Here the strings come from ResourceUtils, while initView took them from the context.
        uploadLabel.setText(ResourceUtils.getString2(R.string.float_upload) + "：");
        downloadLabel.setText(ResourceUtils.getString2(R.string.float_download) + "：");
        // Re-reads memory, network and auto-rotate state on every refresh.
        updateRocket();
        updateDataIcon();
        updateAutoIcon();
    }

    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null checks cover a call made before initList creates the adapter, and an adapter
        // without a config.
        if (menuAdapter != null && menuAdapter.getConfig() != null) {
            menuAdapter.getConfig().pause();
        }
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Mirrors onPause's null checks before resuming the adapter's config.
        if (menuAdapter != null && menuAdapter.getConfig() != null) {
            menuAdapter.getConfig().resume();
        }
    }
}
