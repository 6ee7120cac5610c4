package com.pribetix.accessibility.monitor.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityNodeInfo;

import com.zenlenix.utils.BackgroundHandler;
import com.valdeza.activity.AccessibilityPerIntentActivity;
import com.ads.sdk.ScreenWaiter;
import com.ads.sdk.AccessibilityBridge;
import com.ads.sdk.ComponentNames;
import com.ads.sdk.AccessibilityNodeUtil;
import com.ads.sdk.ContainerRule;
import com.ads.sdk.IntentInfo;
import com.ads.sdk.NodeRule;
import com.ads.sdk.RomRule;
import com.ads.sdk.SubFlow;
import com.ads.sdk.WorkflowInfo;
import com.ads.sdk.SpStore;
import com.ads.sdk.RomConfigLoader;
import com.ads.sdk.ConditionGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppCacheCleaner {
    private Context context = null;
    private AccessibilityBridge service = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    launchCleanActivity();
                    break;
                case 101:
                    abortTask(201);
                    break;
                case 102:
                    completeTask();
                    break;
                case 103:
                    addTasks((CleanPlan) msg.obj);
                    break;
                case 104:
                    abortTask((Integer) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    private Handler delayHandler = null;
    private static AppCacheCleaner instance = null;
    private boolean taskMode = false;
    private boolean cancelled = false;
    private final List<CleanTask> pendingTasks = new ArrayList<>();
    private final List<CleanTask> loadedTasks = new ArrayList<>();
    private CleanTask currentTask = null;
    private boolean waitingForResult = false;
    private final int retryIntervalMs = 200;
    private final ArrayList<CleanTask> buffer = new ArrayList<>();

    AppCacheCleaner(Context ctx, AccessibilityBridge service) {
        this.context = ctx;
        this.service = service;
    }

    public static AppCacheCleaner getInstance(Context ctx, AccessibilityBridge service) {
        synchronized (AppCacheCleaner.class) {
            if (instance == null) {
                instance = new AppCacheCleaner(ctx, service);
            }
        }
        if (service != null) {
            instance.service = service;
        }
        return instance;
    }

    public void onConfigurationChanged(Configuration configuration) {
        synchronized (this.pendingTasks) {
            for (CleanTask task : this.pendingTasks) {
                if (task != null) {
                    List<SubFlow> steps = task.steps;
                }
            }
        }
    }

    void setTaskMode(boolean taskMode) {
        this.taskMode = taskMode;
    }

    public void cancel() {
        this.cancelled = true;
    }

    private boolean performAction(AccessibilityNodeInfo node, int action) {
        if (this.cancelled) {
            return false;
        }
        return node.performAction(action);
    }

    private void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }

    }

    /**
     * Finds the rule's node and clicks it. Returns false when no task is active, when no node
     * matches, when neither the node nor any ancestor is clickable, or when the step has no usable
     * action id.
     */
    public boolean performStep(Context ctx, SubFlow step, AccessibilityNodeInfo root) {
        if (this.currentTask == null) {
            return false;
        } else {
            AccessibilityNodeInfo target = null;

            // Tries three lookups 200 ms apart, about 600 ms in all, because the screen may still
            // be loading.
            for (int i = 0; i < 3; ++i) {
                target = findNodeByRule(this.context, root, step.targetRule);
                if (target != null) {
                    break;
                }

                this.sleep((long) this.retryIntervalMs);
            }

            if (target == null && step.scrollRule != null) {
                AccessibilityNodeInfo container = findNodeByClassName(this.context, root, step.scrollRule);
                // A scroll count below 1 still gets one scroll, so a configured 0 does not skip
                // scrolling.
                int scrolls = step.targetRule.scrollTimes;
                if (scrolls < 1) {
                    scrolls = 1;
                }

                if (container != null) {
                    for (int i = 0; i < scrolls; ++i) {
                        // When scrolling forward fails the list has reached its end
                        if (!this.performAction(container, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)) {
                            target = findNodeByRule(this.context, root, step.targetRule);
                            break;
                        }

                        // After each scroll, allow up to three 200 ms waits for the list to redraw
                        // before scrolling again.
                        for (int attempt = 0; attempt < 3; ++attempt) {
                            this.sleep((long) this.retryIntervalMs);
                            target = findNodeByRule(this.context, root, step.targetRule);
                            if (target != null) {
                                break;
                            }
                        }

                        if (target != null) {
                            break;
                        }
                    }
                }
            }

            if (target == null) {
                return false;
            } else {
                // walk up to the nearest clickable ancestor
                while (target != null && !target.isClickable()) {
                    target = target.getParent();
                }

                if (target == null) {
                    return false;
                } else if (step.action == null) {
                    return false;
                } else if (step.action.actionId >= 0) {
                    // The return value is ignored. The step counts as done once an action was
                    // sent, even if performAction returned false or the cleaner was cancelled.
                    this.performAction(target, step.action.actionId);
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Runs on the background looper through message 201, never on the main thread, because it
     * sleeps between steps. It is synchronized so two runs cannot move through the same task at
     * once.
     */
    private synchronized void executeSteps() {
        if (this.service != null && this.currentTask != null) {
            if (this.currentTask.steps != null) {
                CleanTask task = this.currentTask;
                int count = task.steps.size();

                for (int i = 0; i < count; ++i) {
                    SubFlow step = task.steps.get(i);
                    this.sleep(500L);

                    // wait until a window other than the last handled one is shown
                    AccessibilityNodeInfo root = null;
                    for (int attempt = 0; attempt < 4; ++attempt) {
                        sleep(100L * (attempt + 1));
                        root = this.service.getRootNode();
                        // Windows are compared by id so a step never runs against the screen the
                        // previous step acted on. Waits grow 100, 200, 300, 400 ms, up to 1 s in
                        // total, before the step counts as failed.
                        if (root != null && root.getWindowId() != task.windowId) {
                            break;
                        }

                        root = null;
                    }

                    if (root != null) {
                        step.success = this.performStep(this.context, step, root);
                        // Remember the window just handled so the next step waits for a new one.
                        task.windowId = root.getWindowId();
                    } else {
                        step.success = false;
                    }

                    if (!step.success) {
                        ++step.failCount;
                        // Any failed step ends the whole task at once. Message 104 carries reason
                        // 202 into abortTask, which marks the task failed and starts the next
                        // pending one.
                        mainHandler.obtainMessage(104, 202).sendToTarget();
                        return;
                    }

                    // Only the last step reports completion. An empty step list sends neither 102
                    // nor 104, so the 15 s timeout ends the task.
                    if (step.success && i == count - 1) {
                        mainHandler.obtainMessage(102).sendToTarget();
                    }
                }

            }
        }
    }

    /**
     * Three strategies, tried in order: resource text by key, then view id plus index, then
     * literal texts. The first hit wins.
     */
    public static AccessibilityNodeInfo findNodeByRule(Context ctx, AccessibilityNodeInfo root, NodeRule rule) {
        if (!TextUtils.isEmpty(rule.textId)) {
            // A text key is looked up in the settings package's resources first, so it matches the
            // system's own label. The app's own resources are the fallback.
            String text = ComponentNames.getPackageString(ctx, rule.textId, "com.android.settings");
            if (TextUtils.isEmpty(text)) {
                text = ComponentNames.getString(ctx, rule.textId);
            }

            List<AccessibilityNodeInfo> nodes = null;
            if (!TextUtils.isEmpty(text)) {
                nodes = AccessibilityNodeUtil.findExactNodesByText(ctx, root, text);
            }

            if (nodes != null && nodes.size() > 0) {
                AccessibilityNodeInfo first = nodes.get(0);
                // A null first match returns null at once and skips the view-id and text
                // fallbacks.
                if (first == null) {
                    return null;
                }

                // Only the first text match is checked. If its class differs, matching moves on to
                // the view-id strategy.
                if (first.getClassName().equals(rule.className)) {
                    return first;
                }
            }
        }

        // View-id lookup needs API 18 or higher. A node is returned only when its position in the
        // result list equals rule.index and its class matches.
        if (!TextUtils.isEmpty(rule.viewId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            List<AccessibilityNodeInfo> nodes = AccessibilityNodeUtil.findNodesByViewIds(ctx, root, new String[]{rule.viewId});
            if (nodes != null) {
                for (int i = 0; i < nodes.size(); ++i) {
                    if (nodes.get(i) != null && AccessibilityNodeUtil.textEquals(nodes.get(i).getClassName(), rule.className) && i == rule.index) {
                        return nodes.get(i);
                    }
                }
            }
        }

        // Literal texts ignore the class name and return the first node that matches any text, in
        // list order.
        if (rule.texts != null) {
            for (String text : rule.texts) {
                List<AccessibilityNodeInfo> nodes = AccessibilityNodeUtil.findExactNodesByText(ctx, root, text);
                if (nodes != null && !nodes.isEmpty()) {
                    return nodes.get(0);
                }
            }
        }
        return null;
    }

    /**
     * Returns the first descendant, in breadth-first order, whose class matches and that has
     * children. Only nodes with children are queued, so leaves are never visited twice.
     */
    public static AccessibilityNodeInfo findNodeByClassName(Context ctx, AccessibilityNodeInfo root, ContainerRule rule) {
        if (TextUtils.isEmpty(rule.className)) {
            return null;
        } else {
            DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
            Rect screenRect = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
            Rect nodeRect = new Rect();
            List<AccessibilityNodeInfo> queue = new ArrayList<>();
            queue.add(root);

            // breadth-first search for a container with children
            do {
                AccessibilityNodeInfo node = queue.remove(0);
                int childCount = node.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    AccessibilityNodeInfo child = node.getChild(i);
                    if (child != null) {
                        // Below API 24 a match must also pass the screen-bounds check. On API 24
                        // and above the class test and child count are enough.
                        if (AccessibilityNodeUtil.textEquals(rule.className, child.getClassName())
                                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || screenRect.contains(nodeRect))
                                && child.getChildCount() > 0) {
                            return child;
                        }
                        if (child.getChildCount() > 0) {
                            queue.add(child);
                        }
                    }
                }
            } while (!queue.isEmpty());

            return null;
        }
    }

    /**
     * Returns null when cleaning is unavailable on this rom, when config loading throws, or when
     * this config version already failed. Otherwise returns the plan, either queued on the main
     * thread or already run.
     */
    public CleanPlan startClean(String packageName, boolean finishImmediately) {
        boolean hasLoadedTasks = true;
        CleanPlan plan = new CleanPlan();
        synchronized (this.loadedTasks) {
            if (!this.loadedTasks.isEmpty()) {
                // Later calls reuse the cached tasks. setTasks copies them, so each plan owns its
                // own task objects and step state.
                plan.setTasks(this.loadedTasks);
            } else {
                hasLoadedTasks = false;
            }
        }

        // Code 200 from loadConfig means the matched rom has a rule with no workflow. Any
        // exception from loadConfig is not caught here and goes to the caller.
        if (!hasLoadedTasks && 200 == plan.loadConfig(this.context, "app_cache_adaptation.json")) {
            return null;
        }

        try {
            if (plan.tasks != null && plan.tasks.size() > 0) {
                // Only the first load fills the cache. Copies are stored without an owning plan
                // and without a package name, so cached tasks stay neutral.
                boolean cacheTasks = this.loadedTasks.isEmpty();

                for (CleanTask task : plan.tasks) {
                    if (cacheTasks) {
                        synchronized (this.loadedTasks) {
                            this.loadedTasks.add(task.copyFor(null));
                        }
                    }
                    task.packageName = packageName;
                }

                int version = plan.tasks.get(0).version;
                int failVersion = SpStore.getInt(this.context, "key_clear_app_cache_fail_version", -1);
                // skip versions whose cleaning already failed
                if (failVersion > 0 && failVersion >= version) {
                    return null;
                }
            }
        } catch (Exception e) {
            return null;
        }

        if (!finishImmediately) {
            // Tasks are queued on the main thread, so the pending list, currentTask and the
            // message flow only change there.
            this.mainHandler.obtainMessage(103, plan).sendToTarget();
            this.cancelled = false;
        } else {
            synchronized (plan) {
                plan.run();
            }
        }

        return plan;
    }

    private void addTasks(CleanPlan plan) {
        synchronized (this.pendingTasks) {
            if (plan != null && plan.tasks != null) {
                this.pendingTasks.addAll(plan.tasks);
            }
        }

        this.mainHandler.obtainMessage(100).sendToTarget();
    }

    /**
     * Runs one task at a time. A second call while a task is active does nothing. Task mode
     * launches settings and drives it by accessibility. Otherwise every queued plan is run
     * directly and the queue is emptied.
     */
    private void launchCleanActivity() {
        if (this.currentTask != null) {
            return;
        }

        Intent launchIntent = null;
        this.currentTask = null;
        if (this.taskMode) {
            synchronized (this.pendingTasks) {
                if (this.pendingTasks.isEmpty()) {
                    return;
                }

                for (CleanTask task : this.pendingTasks) {
                    // Status 1 means pending. Tasks marked 2 or 3 stay in the list until the plan
                    // ends, so the first pending one is picked.
                    if (task.status == 1) {
                        this.currentTask = task;
                        break;
                    }
                }
            }

            if (this.delayHandler == null) {
                this.delayHandler = new Handler(BackgroundHandler.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 201) {
                            AppCacheCleaner.this.executeSteps();
                            this.removeMessages(201);
                        }

                    }
                };
            }

            if (this.currentTask == null) {
                return;
            }

            try {
                // Without a package name the task's own settings intent is launched. With a
                // package name, that app's page is wrapped in AccessibilityPerIntentActivity.
                if (TextUtils.isEmpty(this.currentTask.packageName)) {
                    launchIntent = this.currentTask.intent;
                    launchIntent.addFlags(1350893568);
                } else {
                    Intent targetIntent = ComponentNames.getPackageIntent(this.currentTask.packageName);
                    targetIntent.addFlags(1082458112);
                    launchIntent = new Intent(this.context, AccessibilityPerIntentActivity.class);
                    launchIntent.putExtra("android.intent.extra.INTENT", targetIntent);
                    launchIntent.addFlags(277151744);
                }

                // Checked after building the intent but before launching it, so a cancel turns
                // into abort reason 203 and nothing opens.
                if (this.cancelled) {
                    this.mainHandler.obtainMessage(104, 203).sendToTarget();
                    return;
                }

                this.context.startActivity(launchIntent);
                this.waitingForResult = true;
                // Steps start 300 ms after launch, in the background. Each step also waits its own
                // 500 ms first.
                this.delayHandler.sendEmptyMessageDelayed(201, 300L);
                // give up if the task is not finished in time
                this.mainHandler.sendEmptyMessageDelayed(101, 15000L);
            } catch (Exception e) {
                // Any launch failure, for example a null intent, aborts with reason 200 so the
                // queue keeps moving.
                this.mainHandler.obtainMessage(104, 200).sendToTarget();
            }
        } else {
            Set<CleanPlan> plans = new HashSet<>();
            synchronized (this.pendingTasks) {
                Iterator<CleanTask> iterator = this.pendingTasks.iterator();

                while (iterator.hasNext()) {
                    CleanTask task = iterator.next();
                    plans.add(task.plan);
                    iterator.remove();
                }
            }

            for (CleanPlan plan : plans) {
                plan.stopped = false;
                synchronized (plan) {
                    plan.run();
                }
            }

        }
    }

    /**
     * Removes pending timeout, failure and completion messages first, so a late message cannot end
     * the next task. The result is then recorded and the next launch is posted.
     */
    private void abortTask(int reason) {
        this.mainHandler.removeMessages(101);
        this.mainHandler.removeMessages(104);
        this.mainHandler.removeMessages(102);
        if (this.currentTask == null) {
            return;
        }

        this.waitingForResult = false;
        this.updateTaskState(false);
        this.currentTask = null;
        this.mainHandler.obtainMessage(100).sendToTarget();
    }

    private void completeTask() {
        this.mainHandler.removeMessages(101);
        this.mainHandler.removeMessages(104);
        this.mainHandler.removeMessages(102);
        if (this.currentTask == null) {
            return;
        }

        this.waitingForResult = false;
        this.updateTaskState(true);
        this.currentTask = null;
        this.mainHandler.obtainMessage(100).sendToTarget();
    }

    private void updateTaskState(boolean success) {
        if (this.currentTask == null) {
            return;
        }

        // Status 3 is done and 2 is failed. Only tasks of the current plan that are still pending
        // (status 1) are counted as remaining.
        this.currentTask.status = success ? 3 : 2;
        CleanPlan currentPlan = this.currentTask.plan;
        Set<CleanPlan> plans = new HashSet<>();
        int remaining = 0;
        synchronized (this.pendingTasks) {
            for (CleanTask task : this.pendingTasks) {
                plans.add(task.plan);
                if (task.plan == currentPlan && task.status == 1) {
                    ++remaining;
                }
            }
        }

        // One success ends every queued plan as stopped, records success, and clears the queue, so
        // other workflows are not tried.
        if (success) {
            for (CleanPlan plan : plans) {
                plan.stopped = true;
                // Called once per plan, but it always records the current task's version, so the
                // stored result stays the same.
                this.recordResult(true);
                synchronized (plan) {
                    plan.run();
                }
            }

            synchronized (this.pendingTasks) {
                this.pendingTasks.clear();
            }
        } else if (remaining == 0) {
            for (CleanPlan plan : plans) {
                plan.stopped = false;
                this.recordResult(false);
                synchronized (plan) {
                    plan.run();
                }
            }

            synchronized (this.pendingTasks) {
                this.pendingTasks.clear();
            }
        }

    }

    private void recordResult(boolean success) {
        if (this.currentTask == null) {
            return;
        }

        if (success) {
            SpStore.putInt(this.context, "key_clear_app_cache_success_version", this.currentTask.version);
            SpStore.putInt(this.context, "key_clear_app_cache_fail_version", -1);
        } else if (SpStore.getInt(this.context, "key_clear_app_cache_success_version", -1) < 0) {
            SpStore.putInt(this.context, "key_clear_app_cache_fail_version", this.currentTask.version);
        }

    }

    public static class CleanPlan extends ScreenWaiter {
        List<CleanTask> tasks = null;
        public boolean stopped = false;

        public void setTasks(List<CleanTask> source) {
            List<CleanTask> copies = new ArrayList<>();
            if (source != null) {
                for (CleanTask task : source) {
                    copies.add(task.copyFor(this));
                }
            }

            this.tasks = copies;
        }

        /**
         * Returns 201 after building one task per matched workflow, or 200 if cleaning is
         * unavailable. Every other gap in the config throws.
         */
        public int loadConfig(Context ctx, String fileName) {
            if (TextUtils.isEmpty(fileName)) {
                throw new RuntimeException("load rules failed, file not exist !");
            }
            HashMap<String, List> config = RomConfigLoader.loadRomConfig(ctx, fileName);
            List<ConditionGroup> roms = config.get("roms");
            if (roms == null || roms.isEmpty()) {
                throw new RuntimeException("no matched rom info ...");
            }
            List<ConditionGroup> matchedRoms = new ArrayList<>();
            ConditionGroup defaultRom = null;
            for (ConditionGroup rom : roms) {
                if (rom.isMatched(ctx)) {
                    matchedRoms.add(rom);
                }
                // A rom group with rule id 102 is the fallback, used only when no other group
                // matches.
                if (rom.ruleId == 102L) {
                    defaultRom = rom;
                }
            }
            // Below API 23, matched groups are dropped, so only the fallback group can apply.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                matchedRoms.clear();
            }
            if (matchedRoms.size() == 0 && defaultRom != null) {
                matchedRoms.add(defaultRom);
            }
            if (matchedRoms.isEmpty()) {
                throw new RuntimeException("wtf , no proper plan found for this phone");
            }
            // The version stored in every task comes from the first matched group's priority, and
            // the fail and success keys are compared against it.
            int version = matchedRoms.get(0).priority;
            List<RomRule> rules = config.get("rules");
            List<RomRule> romRules = new ArrayList<>();
            if (rules == null || rules.isEmpty()) {
                throw new RuntimeException("wtf ,load rules fialed !");
            }
            Map<Object, List<RomRule>> rulesByRom = new HashMap<>();
            for (RomRule rule : rules) {
                List<RomRule> group = rulesByRom.get(rule.matchRomId);
                if (group == null) {
                    group = new ArrayList<>();
                    rulesByRom.put(rule.matchRomId, group);
                }
                group.add(rule);
            }
            for (ConditionGroup rom : matchedRoms) {
                List<RomRule> group = rulesByRom.get(rom.ruleId);
                if (group != null) {
                    romRules.addAll(group);
                }
            }
            if (romRules.isEmpty()) {
                throw new RuntimeException("no rule found for this rom !");
            }
            // a rule without workflow means cleaning is not available on this rom
            for (RomRule rule : romRules) {
                // One rule without a workflow stops the whole load, even if other matched rules
                // have workflows.
                if (rule.workflowId < 0L) {
                    return 200;
                }
            }
            List<IntentInfo> intents = config.get("intents");
            if (intents == null || intents.isEmpty()) {
                throw new RuntimeException("bullshit , no intents for sys clear?");
            }
            Map<Object, Object> intentsById = new HashMap<>();
            for (IntentInfo info : intents) {
                intentsById.put(info.id, info.intent);
            }
            List<WorkflowInfo> workflows = config.get("workflows");
            if (workflows == null || workflows.isEmpty()) {
                throw new RuntimeException("no workflow found ,how to execute sys clear?");
            }
            List<WorkflowInfo> romWorkflows = new ArrayList<>();
            Map<Object, WorkflowInfo> workflowsById = new HashMap<>();
            for (WorkflowInfo workflow : workflows) {
                workflowsById.put(workflow.id, workflow);
            }
            for (RomRule rule : romRules) {
                WorkflowInfo workflow = workflowsById.get(rule.workflowId);
                if (workflow != null) {
                    romWorkflows.add(workflow);
                }
            }
            if (romWorkflows.isEmpty()) {
                throw new RuntimeException("no workflow match this rom,damn it!");
            }
            List<SubFlow> subFlows = config.get("subflows");
            if (subFlows == null || subFlows.isEmpty()) {
                throw new RuntimeException("subflows load failed!");
            }
            Map<Object, SubFlow> subFlowsById = new HashMap<>();
            for (SubFlow subFlow : subFlows) {
                subFlowsById.put(subFlow.id, subFlow);
            }
            this.tasks = new ArrayList<>();
            for (WorkflowInfo workflow : romWorkflows) {
                CleanTask task = new CleanTask();
                task.version = version;
                // A workflow whose intent id is unknown gets a null intent. That only fails later,
                // at launch.
                task.intent = (Intent) intentsById.get(workflow.intentId);
                task.plan = this;
                task.workflowId = workflow.id;
                List<SubFlow> steps = new ArrayList<>();
                if (workflow.subFlowIds != null && !workflow.subFlowIds.isEmpty()) {
                    for (Long subFlowId : workflow.subFlowIds) {
                        SubFlow subFlow = subFlowsById.get(subFlowId);
                        if (subFlow == null) {
                            // An unknown subflow id fails the whole load rather than running a
                            // workflow with a step missing.
                            throw new RuntimeException("sub flow is not invalid ,can't be executed");
                        }
                        // Steps are copied so success flags and fail counts stay separate between
                        // tasks built from the same subflow.
                        steps.add(subFlow.copy());
                    }
                }
                task.steps = steps;
                this.tasks.add(task);
            }
            return 201;
        }
    }

    public static class CleanTask extends ScreenWaiter {
        public String packageName;
        List<SubFlow> steps;
        int version = -1;
        long delayMs = 500L;
        public int status = 1;
        public int attempts = 0;
        public boolean skipped = false;
        public CleanPlan plan = null;
        public Intent intent = null;
        public int windowId = -1;
        public long workflowId = -1L;
        public boolean finished = false;

        private CleanTask() {
        }

        /**
         * Deep-copies the steps but shares the intent. The package name is not copied, so callers
         * set it after copying.
         */
        public CleanTask copyFor(CleanPlan owner) {
            CleanTask copy = new CleanTask();
            copy.version = this.version;
            copy.delayMs = this.delayMs;
            copy.status = this.status;
            copy.attempts = this.attempts;
            copy.skipped = this.skipped;
            copy.plan = owner;
            if (this.steps != null) {
                copy.steps = new ArrayList<>();

                for (SubFlow step : this.steps) {
                    copy.steps.add(step.copy());
                }
            }

            copy.intent = this.intent;
            copy.windowId = this.windowId;
            copy.workflowId = this.workflowId;
            copy.finished = this.finished;
            return copy;
        }
    }
}
