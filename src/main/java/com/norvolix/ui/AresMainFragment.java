package com.norvolix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvolix.core.ui.R;
import com.norvolix.view.AresTaskMainView;
import com.ads.sdk.AccountApi;
import com.ads.sdk.AccountServiceApi;
import com.ads.sdk.AccountService;
import com.ads.sdk.AppContext;
import com.ads.sdk.TaskType;
import com.ads.sdk.TaskItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Task page screen: shows the task list, reports visible time to analytics and routes a pending
 * push deep link once the account has loaded.
 */
public class AresMainFragment extends VisibilityAwareFragment
        implements AresTaskMainView.TaskActionListener,
            AresTaskMainView.BackClickListener,
            AresTaskMainView.MoreClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Counts failed account loads for this instance; it is never reset, so the three-retry budget
     * covers the fragment's whole life, not each page show.
     */
    private int retryCount = 0;
    // Push deep links are handled only once per fragment instance.
    private boolean pushPending = true;

    private TaskPageDelegate delegate;
    private AresTaskMainView taskView;
    private AccountServiceApi taskGate;
    /**
     * Zero means no visible span is being timed; reportPageExit only logs when this is nonzero, so
     * resetting it to zero prevents a double exit event.
     */
    private long visibleStartTime = 0;

    private OnSecondaryActionListener secondaryListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every method first offers the call to the hot-patch proxy; when a patch handles it, the
        // original body is skipped entirely and the patch's result is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9851, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        View view = inflater.inflate(R.layout.ares_fragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9852, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        taskView = view.findViewById(R.id.ares_task_view);
        taskGate = new AccountService();
        // The same AccountService object is both the account gate and the view's second listener,
        // hence the cast back from AccountServiceApi.
        taskView.setListeners(this, (AccountService) taskGate);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9853, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.setUserVisibleHint(isVisibleToUser);
        // Only the hide transition reports an exit; becoming visible is timed in onPageVisible
        // instead.
        if (!isVisibleToUser) {
            reportPageExit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9854, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onHiddenChanged(hidden);
        if (hidden) {
            reportPageExit();
        }
    }

    /**
     * Logs the time since the page became visible, then clears the start time. Hide, visibility
     * loss and view destruction can all call this, but only the first call after a show logs
     * anything.
     */
    private void reportPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9855, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (visibleStartTime > 0) {
            long duration = System.currentTimeMillis() - visibleStartTime;
            // A clock moved backwards can make the duration zero or negative; such a span is not
            // logged and the start time stays set, so a later call may still report it.
            if (duration > 0) {
                String tag = getFromSource();
                Bundle params = new Bundle();
                params.putString("name_s", "ares_task_page_exit");
                if (!TextUtils.isEmpty(tag)) {
                    params.putString("from_source_s", tag);
                }
                params.putLong("duration_l", duration);
                AppContext.logEvent("Ares", 67240565, params);
                visibleStartTime = 0;
            }
        }
    }

    /**
     * Runs after each successful account load, but the pending flag makes the deep link fire at
     * most once. The flag is cleared even when the account is not ready or the URL maps to no
     * known launch type, so that link is dropped, not retried.
     */
    private void handlePushIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 9856, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        String source = intent.getStringExtra("from_source");
        if ("push".equals(source) && pushPending) {
            String pushUrl = intent.getStringExtra("ares_push_url");
            // Zero is the default task id when the extra is absent.
            int taskId = intent.getIntExtra("ares_push_task_id", 0);
            boolean accountReady = taskGate.isReady(getContext());
            if (accountReady) {
                Context context = getContext();
                TaskType type = TaskType.fromUrl(pushUrl);
                if (type == TaskType.LUCKY_TASK) {
                    AresLuckyActivity.start(context, taskId, "push");
                } else if (type == TaskType.WITH_DRAW) {
                    Intent destIntent = new Intent(context, AresWithDrawInfoActivity.class);
                    context.startActivity(destIntent);
                } else if (type == TaskType.H5_TASK) {
                    AresH5Activity.start(context, pushUrl, taskId, "push");
                }
            }
            pushPending = false;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9858, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
    }

    @Override
    public void onFirstVisible() {
        onVisible();
    }

    @Override
    public void onVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9859, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onVisible();
        // Keeps an already running start time, so repeated visibility callbacks without an exit in
        // between measure from the first show.
        if (visibleStartTime == 0) {
            visibleStartTime = System.currentTimeMillis();
        }
        String tag = getFromSource();
        Bundle params = new Bundle();
        params.putString("name_s", "task_page");
        if (!TextUtils.isEmpty(tag)) {
            params.putString("from_source_s", tag);
        }
        AppContext.logEvent("Ares", 67240565, params);

        // Reloads the account and tasks on every show, so the push check can run again here but
        // does nothing after the first handling.
        loadTasks();
        TaskPageDelegate d = delegate;
        if (d != null) {
            d.onPageShown();
        }
    }

    @Override
    public void onInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9860, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onInvisible();
    }

    public void loadTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9861, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        taskGate.loadAccount(getContext(), new AccountApi.LoginCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9875, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                taskView.refreshTasks();
                // The callback may arrive after the fragment has left its activity; the push check
                // is skipped then, and the pending flag stays set.
                if (getActivity() != null) {
                    Intent intent = getActivity().getIntent();
                    handlePushIntent(intent);
                }
            }

            @Override
            public final void onFailure(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(errCode), errMsg}, this, changeQuickRedirect, false, 9876, new Class[]{Integer.TYPE, String.class},
                        Void.TYPE).isSupported) {
                    return;
                }

                // Retry up to three times before giving up.
                if (retryCount < 3) {
                    retryCount++;
                    loadTasks();
                } else {
                    taskView.checkEmptyState();
                }
            }
        });
    }

    @Override
    public void onTaskClick(TaskItem task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 9862, new Class[]{TaskItem.class}, Void.TYPE).isSupported) {
            return;
        }

        TaskPageDelegate d = delegate;
        if (d != null) {
            d.onTaskResult(task);
        }
    }

    public String getFromSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9863, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        TaskPageDelegate d = delegate;
        if (d != null) {
            return d.getSourceTag();
        } else {
            return null;
        }
    }

    @Override
    public boolean handleBackPress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9864, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        TaskPageDelegate d = delegate;
        // Back is consumed only when a delegate is set and reports tasks enabled; with no delegate
        // the press goes to the default handling.
        return d != null ? d.isTaskEnabled() : false;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9865, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroyView();
        // Closes any open visible span when the view is torn down while still shown.
        reportPageExit();
    }

    public void setDelegate(TaskPageDelegate d) {
        delegate = d;
    }
    @Override
    public void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9866, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        OnPrimaryActionListener p = primaryListener;
        if (p != null) {
            p.onPrimaryAction();
        }
    }
    @Override
    public void onMoreClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9867, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        OnSecondaryActionListener s = secondaryListener;
        if (s != null) {
            s.onSecondaryAction();
        }
    }
    private OnPrimaryActionListener primaryListener;
    public interface OnSecondaryActionListener {
        void onSecondaryAction();
    }
    public interface TaskPageDelegate {
        void onTaskResult(TaskItem task);
        String getSourceTag();
        boolean isTaskEnabled();
        void onPageShown();
    }
    public interface OnPrimaryActionListener {
        void onPrimaryAction();
    }
}
