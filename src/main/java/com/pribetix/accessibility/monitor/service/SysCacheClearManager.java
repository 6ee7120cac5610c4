package com.pribetix.accessibility.monitor.service;

import android.annotation.SuppressLint;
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
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.zenlenix.utils.BackgroundHandler;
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
import java.util.Set;

public class SysCacheClearManager {
	public static class ClearPlan extends ScreenWaiter {
		List<ClearTask> flows = null;
		public boolean finished = false;

		public int buildPlans(Context context) {
			HashMap<String, List> result = RomConfigLoader
					.loadRomConfig(context, "rom_adaptation.json");
			List<ConditionGroup> configs = result.get("roms"); // all roms

			if (configs == null || configs.isEmpty()) {
				throw new RuntimeException("no matched rom info ...");
			}

			List<ConditionGroup> finalConfig = new ArrayList<ConditionGroup>();
			// 遍历找到合适的配置

			ConditionGroup backup = null;

			for (ConditionGroup g : configs) {
				if (g.isMatched(context)) {
					finalConfig.add(g);
				}

				if (g.ruleId == 101L) { // default plan
					backup = g;
				}
			}

			// Below API 23, matched configs are dropped so that only the default group (ruleId
			// 101) can be used.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				finalConfig.clear();
			}

			if (finalConfig.size() == 0 && backup != null) {
				finalConfig.add(backup);
			}

			if (finalConfig.isEmpty()) {
				throw new RuntimeException(
						"wtf , no proper plan found for this phone");
			}

			// 找到了配置，构造执行规则

			int configVersion = finalConfig.get(0).priority;

			List<RomRule> rules = result.get("rules"); // all rules
			List<RomRule> finnalRules = new ArrayList<>();

			if (rules == null || rules.isEmpty()) {
				throw new RuntimeException("wtf ,load rules fialed !");
			}

			HashMap<Long, List<RomRule>> tmp = new HashMap<Long, List<RomRule>>();
			for (RomRule r : rules) { // avoid mass loop
				List<RomRule> rs = tmp.get(r.matchRomId);
				if (rs == null) {
					rs = new ArrayList<RomRule>();
					tmp.put(r.matchRomId, rs);
				}
				rs.add(r);
			}
			// 找出要执行的规则
			for (ConditionGroup g : finalConfig) {
				List<RomRule> t = tmp.get(g.ruleId);
				if (t != null) {
					finnalRules.addAll(t);
				}
			}
			if (finnalRules.isEmpty()) {
				throw new RuntimeException("no rule found for this rom !");
			}

			// A single rule with a negative workflowId makes the whole ROM need no clearing. The
			// code returns 200 at once and builds no tasks.
			for (RomRule r : finnalRules) {
				if (r.workflowId < 0) { // not need
					return 200;
				}
			}

			List<IntentInfo> intents = result.get("intents");
			if (intents == null || intents.isEmpty()) {
				throw new RuntimeException("bullshit , no intents for sys clear?");
			}
			// intent
			HashMap<Long, Intent> tmpI = new HashMap<Long, Intent>();
			for (IntentInfo i : intents) {
				tmpI.put(i.id, i.intent);
			}

			List<WorkflowInfo> workflows = result.get("workflows");
			if (workflows == null || workflows.isEmpty()) {
				throw new RuntimeException("no workflow found ,how to execute sys clear?");
			}
			List<WorkflowInfo> wfList = new ArrayList<WorkflowInfo>();

			HashMap<Long, WorkflowInfo> tmpWF = new HashMap<Long, WorkflowInfo>();
			for (WorkflowInfo wf : workflows) {
				tmpWF.put(wf.id, wf);
			}
			for (RomRule rr : finnalRules) {
				WorkflowInfo wft = tmpWF.get(rr.workflowId);
				if (wft != null) {
					wfList.add(wft);
				}
			}
			if (wfList.isEmpty()) {
				throw new RuntimeException("no workflow match this rom,damn it!");
			}
			List<SubFlow> subFlows = result.get("subflows");
			if (subFlows == null || subFlows.isEmpty()) {
				throw new RuntimeException("subflows load failed!");
			}
			HashMap<Long, SubFlow> tmpSf = new HashMap<Long, SubFlow>();
			for (SubFlow sf : subFlows) {
				tmpSf.put(sf.id, sf);
			}

			flows = new ArrayList<SysCacheClearManager.ClearTask>();
			// 找到了Intent 和执行workflow 。
			for (WorkflowInfo wf : wfList) {
				ClearTask plan = new ClearTask();
				plan.romVersion = configVersion;
				plan.intent = tmpI.get(wf.intentId);
				plan.owner = this;
				plan.workflowId = wf.id;

				List<SubFlow> steps = new ArrayList<SubFlow>();
				if (wf.subFlowIds != null && !wf.subFlowIds.isEmpty()) {
					for (Long swId : wf.subFlowIds) {
						SubFlow sf = tmpSf.get(swId);
						if (sf == null) {
							// A workflow that names an unknown subflow makes the whole build fail,
							// rather than running with a step missing.
							throw new RuntimeException("sub flow is not invalid ,can't be executed");
						}
						// Each task gets copies of its SubFlows, because succeeded and failCount
						// are written per step during a run.
						steps.add(sf.copy());
					}
				}
				// 每个任务使用SubFlow的副本，独立保存执行状态
				plan.steps = steps;
				flows.add(plan);
			}
			return 201; // workflow ready
		}
	}

	public static class ClearTask extends ScreenWaiter {
		List<SubFlow> steps;
		int romVersion = -1;
		long delayMs = 500;
		public int state = STATE_RUNING;
		public int type = 0;
		public boolean ignoreError = false;
		public ClearPlan owner = null;

		public Intent intent = null;

		public int windowId = -1;
		public long workflowId = -1;
		public boolean ready = false;

		private ClearTask() {
		}
	}

	private Context context = null;
	private AccessibilityBridge provider = null;
	private static SysCacheClearManager instance = null;

	SysCacheClearManager(Context context, AccessibilityBridge provider) {
		this.context = context;
		this.provider = provider;
	}

	/**
	 * The first context is kept for the life of the singleton. A non-null provider passed in later
	 * replaces the stored one.
	 */
	public static SysCacheClearManager getInstance(Context ctx, AccessibilityBridge p) {
		synchronized (SysCacheClearManager.class) {
			if (instance == null) {
				instance = new SysCacheClearManager(ctx, p);
			}
		}

		if (p != null) {
			instance.provider = p;
		}
		return instance;
	}

	public void applyConfiguration(Configuration newConfig) {
		synchronized (pendingPlans) {
			for (ClearTask plan : pendingPlans) {
				if (plan == null) {
					continue;
				}
				List<SubFlow> steps = plan.steps;
			}
		}
	}

	private boolean sysCacheMode = false;
	private boolean cancelled = false;

	void setSysCacheMode(boolean b) {
		sysCacheMode = b;
	}
	public void cancel() {
		cancelled = true;
	}

	/**
	 * Every click and scroll checks cancelled, so cancel() stops a run that is already in progress
	 * at its next action.
	 */
	private boolean performAction(AccessibilityNodeInfo node, int action) {
		if (cancelled) {
			return false;
		}
		return node.performAction(action);
	}
	int sdkVersion = -1;
	public void onAccessibilityEvent(AccessibilityEvent event) {
		if (sdkVersion < 0) {
			sdkVersion = Build.VERSION.SDK_INT;
		}
		ComponentNames.refresh();
		
	}
	private static final int STATE_RUNING = 1;
	private static final int STATE_FAILED = 2;
	private static final int STATE_COMPLETE = 3;


	private void sleep(long delayed) {
		try {
			Thread.sleep(delayed);
		} catch (Exception e) {
			// interrupted, go on
		}
	}
	// 试一试多次查找，亦防止点击后无页面更新
	private static final int CLICK_RETRY_DELAYED = 200;
	private final int timeoutMs = 200;
	public boolean performTaskClick(Context context, SubFlow task, AccessibilityNodeInfo node) {
		if (currentTask == null) {
			return false;
		}
		AccessibilityNodeInfo clickTarget = null;
		// The target is searched for up to three times, 200 ms apart, in case the screen has not
		// finished updating after a click.
		for (int i = 0; i < 3; i++) {
			clickTarget = findNodeByRule(this.context, node, task.targetRule);
			if (clickTarget != null) {
				break;
			}
			sleep(CLICK_RETRY_DELAYED);
		}
		// 滚动查找
		if (clickTarget == null && task.scrollRule != null) {
			AccessibilityNodeInfo mSwipeContainer = findNodeByClass(this.context, node, task.scrollRule);
			// At least one scroll is made, even when scrollTimes is 0 or negative.
			int times = task.targetRule.scrollTimes < 1 ? 1 : task.targetRule.scrollTimes;
			if (mSwipeContainer != null) {
				for (int i = 0; i < times; i++) {
					AccessibilityNodeInfo n = null;
					// When scrolling forward fails, the end of the list is assumed to be reached,
					// so the search is done one last time and scrolling stops.
					if (!performAction(mSwipeContainer, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)) {
						clickTarget = findNodeByRule(this.context, node, task.targetRule);
						break;
					}
					// window, sleep & waiting & then check
					for (int k = 0; k < 3; k++) {
						sleep(CLICK_RETRY_DELAYED);
						if ((n = findNodeByRule(this.context, node, task.targetRule)) != null) {
							break;
						}
					}
					clickTarget = n;
					if (clickTarget != null) {
						break;
					}
				}
			}
		}
		if (clickTarget == null) {
			return false;
		}
		// Text matches are often labels inside a row, so the search climbs to the nearest
		// clickable ancestor. It returns false when no ancestor is clickable.
		if (!clickTarget.isClickable()) {
			while (clickTarget != null) {
				clickTarget = clickTarget.getParent();
				if (clickTarget != null && clickTarget.isClickable()) {
					break;
				}
			}
		}
		if (clickTarget == null) {
			return false;
		}
		// A click only counts as done when the step defines a non-negative actionId. The result of
		// performAction itself is not checked.
		if (task.action != null && task.action.actionId >= 0) {
			performAction(clickTarget, task.action.actionId);
			return true;
		}
		return false;
	}

	// 依次在新打开的窗口中执行当前任务的每一步点击
	private void runSteps() {
		if (provider != null) {
			if (currentTask != null && currentTask.steps != null) {
				ClearTask task = currentTask;
				int size = task.steps.size();
				for (int i = 0; i < size; i++) {
					SubFlow step = task.steps.get(i);
					sleep(500);
					// 等待与上一步不同的窗口出现
					AccessibilityNodeInfo root = null;
					// The loop waits 100, then 200, then 300 ms for a root whose window differs
					// from the previous step's window. If the window never changes, the step
					// counts as failed.
					for (int tries = 1; tries <= 3; tries++) {
						sleep(tries * 100);
						root = provider.getRootNode();
						if (root != null && root.getWindowId() != task.windowId) {
							break;
						}
						root = null;
					}
					if (root != null) {
						step.success = performTaskClick(context, step, root);
						// The window id is remembered so that the next step waits for a new screen
						// to be shown.
						task.windowId = root.getWindowId();
					} else {
						step.success = false;
					}
					if (!step.success) {
						step.failCount++;
						// A failing step stops the task at once. The 202 code is routed through
						// abortTask on the main thread.
						mainHandler.obtainMessage(CLEAN_HANDLER_MSG_CHECK, Integer.valueOf(202)).sendToTarget();
						return;
					}
					// COMPLETE is posted only after the last step succeeds.
					if (step.success && i == size - 1) {
						mainHandler.obtainMessage(CLEAR_HANDLER_MSG_COMPLETE).sendToTarget();
					}
				}
			}
		}
	}

	public static AccessibilityNodeInfo findNodeByRule(Context context, AccessibilityNodeInfo root, NodeRule rule) {
		if (!TextUtils.isEmpty(rule.textId)) {
			// The text resource is looked up in the settings package first, so the label matches
			// the language shown on screen. It falls back to the default lookup.
			String text = ComponentNames.getString(context, rule.textId, "com.android.settings");
			if (TextUtils.isEmpty(text)) {
				text = ComponentNames.getString(context, rule.textId);
			}
			List<AccessibilityNodeInfo> nodes = null;
			if (!TextUtils.isEmpty(text)) {
				nodes = AccessibilityNodeUtil.findNodesByText(context, root, text);
			}
			if (nodes != null) {
				int index = rule.index;
				// The result at rule.index is used when it exists, otherwise the first match. For
				// example, index 2 with only 1 match returns node 0.
				if (nodes.size() > index) {
					return nodes.get(index);
				}
				if (nodes.size() > 0) {
					return nodes.get(0);
				}
			}
		}
		if (!TextUtils.isEmpty(rule.viewId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			List<AccessibilityNodeInfo> nodes = AccessibilityNodeUtil.findNodesByViewIds(context, root, new String[]{rule.viewId});
			if (nodes != null) {
				// A match by view id counts only at exactly rule.index and only with a matching
				// class name.
				for (int i = 0; i < nodes.size(); i++) {
					if (nodes.get(i) != null
							&& AccessibilityNodeUtil.matchesClassName(nodes.get(i).getClassName(), rule.className)
							&& i == rule.index) {
						return nodes.get(i);
					}
				}
			}
		}
		if (rule.texts != null) {
			for (String text : rule.texts) {
				List<AccessibilityNodeInfo> nodes = AccessibilityNodeUtil.findNodesByText(context, root, text);
				if (nodes != null && !nodes.isEmpty()) {
					return nodes.get(0);
				}
			}
		}
		return null;
	}

	public static AccessibilityNodeInfo findNodeByClass(Context context, AccessibilityNodeInfo root, ContainerRule rule) {
		if (TextUtils.isEmpty(rule.className)) {
			return null;
		}
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		Rect screen = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
		Rect bounds = new Rect();
		// 广度优先遍历节点树
		List<AccessibilityNodeInfo> queue = new ArrayList<>();
		queue.add(root);
		do {
			AccessibilityNodeInfo node = queue.remove(0);
			int childCount = node.getChildCount();
			for (int i = 0; i < childCount; i++) {
				AccessibilityNodeInfo child = node.getChild(i);
				if (child != null) {
					// Only containers that have children are returned or searched. Leaf nodes are
					// skipped in this breadth-first walk.
					if (AccessibilityNodeUtil.matchesClassName(rule.className, child.getClassName())
							&& (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || screen.contains(bounds))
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

	/**
	 * Holds the ClearTask objects of every queued plan. It is guarded by its own monitor because
	 * background, sync and main-thread paths all read or clear it.
	 */
	private final List<ClearTask> pendingPlans = new ArrayList<ClearTask>();
	private final ArrayList<ClearTask> taskBuffer = new ArrayList<ClearTask>();
	private static final int CLEAN_HANDLER_MSG_MOVE_NEXT = 0x00c9;
	private static final int CLEAN_HANDLER_MSG_CHECK = 0x0068;
	private static final int CLEAR_HANDLER_MSG_ABORT = 0x0065;
	private static final int CLEAR_HANDLER_MSG_COMPLETE = 0x0066;
	private static final int CLEAN_HANDLER_MSG_READY = 0x0067;

	private static final int CLEAN_HANDLER_MSG_START = 0x0064;

	@SuppressLint("HandlerLeak")
	private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CLEAN_HANDLER_MSG_START:
				launchCurrentTask();
				break;
			case CLEAR_HANDLER_MSG_ABORT:
				// 超时
				abortTask(201);
				break;
			case CLEAR_HANDLER_MSG_COMPLETE:
				completeTask();
				break;
			case CLEAN_HANDLER_MSG_READY:
				enqueuePlan((ClearPlan) msg.obj);
				break;
			case CLEAN_HANDLER_MSG_CHECK:
				abortTask((Integer) msg.obj);
				break;
			}
		}
	};
	private Handler cleanHandler = null;
	private boolean clearing = false;

	public SysCacheClearManager.ClearPlan startClear(boolean sync) {

		ClearPlan plan = new ClearPlan();
		try {
			// Clearing is not attempted on API 26 and above. Any exception thrown while building
			// the plan also yields null, so callers must handle a null plan.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				return null;
			}
			int result = plan.buildPlans(context);
			if (200 == result) {
				return null;
			}
			if(plan.flows != null && plan.flows.size() > 0) {
				int ver = plan.flows.get(0).romVersion;
				// A stored fail version at or above this plan's priority means the same config
				// already failed here, so the plan is skipped. The value -1 means no failure has
				// been recorded, and 0 never blocks.
				int fv = SpStore.getInt(context, "key_clear_sys_cache_fail_version", -1);
				if(fv > 0 && fv >= ver) {
					return null;
				}
			}
		} catch (Exception e) {
			return null;
		}
		// The async path hands the plan to the main thread and resets cancelled so that a new run
		// can start after an earlier cancel().
		if (sync == false) {
			mainHandler.obtainMessage(CLEAN_HANDLER_MSG_READY, plan).sendToTarget();
			cancelled = false;
		} else { // run in sync mode
			synchronized (plan) {
				plan.run();
			}
		}

		return plan;
	}

	private void enqueuePlan(ClearPlan plan) {
		synchronized (pendingPlans) {
			if (plan != null && plan.flows != null) {
				pendingPlans.addAll(plan.flows);
			}
		}
		// start run the current.
		mainHandler.obtainMessage(CLEAN_HANDLER_MSG_START).sendToTarget();
	}

	private ClearTask currentTask = null;
	private void launchCurrentTask() {

		// Only one task runs at a time. A START message that arrives while a task is active is
		// ignored, and completeTask or abortTask clears currentTask and posts START again.
		if (currentTask != null) {
			return;
		}
		currentTask = null;
		if (sysCacheMode == false) {
			Set<ClearPlan> planSet = new HashSet<SysCacheClearManager.ClearPlan>();
			synchronized (pendingPlans) {
				for (Iterator<ClearTask> it = pendingPlans.iterator(); it.hasNext();) {
					ClearTask t = it.next();
					planSet.add(t.owner);
					it.remove();
				}
			}

			for (Iterator<ClearPlan> it = planSet.iterator(); it.hasNext();) {
				ClearPlan p = it.next();
				p.finished = false;
				synchronized (p) {
					p.run();
				}
			}
		} else {
			synchronized (pendingPlans) {
				if (pendingPlans.isEmpty()) {
					return;
				}
				for (ClearTask t : pendingPlans) {
					if (t.state == STATE_RUNING) {
						currentTask = t;
						break;
					}
				}
			}

			if (cleanHandler == null) {
				cleanHandler = new Handler(BackgroundHandler.getLooper()) {
					@Override
					public void handleMessage(Message msg) {
						if (msg.what == CLEAN_HANDLER_MSG_MOVE_NEXT) {
							runSteps();
							removeMessages(CLEAN_HANDLER_MSG_MOVE_NEXT);
						}
					}
				};
			}
			if (currentTask != null) {
				try {
					Intent intent = currentTask.intent;
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
							| Intent.FLAG_ACTIVITY_NO_USER_ACTION
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
							| Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_NEW_TASK );

					// 如果外面cancel了的话,不用执行
					if (cancelled) {
						mainHandler.obtainMessage(CLEAN_HANDLER_MSG_CHECK, Integer.valueOf(203)).sendToTarget();
						return;
					}
					// step 1,start activity
					context.startActivity(intent);
					clearing = true;
					// step 2 , wait for publish, then start clear work flow
					cleanHandler.sendEmptyMessageDelayed(CLEAN_HANDLER_MSG_MOVE_NEXT, 300L);
					// step 3 , run timeout msg hold the handle of handler
					mainHandler.sendEmptyMessageDelayed(CLEAR_HANDLER_MSG_ABORT, 15000);
				} catch (Exception e) {
					mainHandler.obtainMessage(CLEAN_HANDLER_MSG_CHECK, Integer.valueOf(200)).sendToTarget();
				}
			}
		}
	}

	private void abortTask(int code) {
		// Pending timeout, check and complete messages are removed first, so a late message cannot
		// end the next task. With no current task, the call is treated as a duplicate and does
		// nothing.
		mainHandler.removeMessages(CLEAR_HANDLER_MSG_ABORT);
		mainHandler.removeMessages(CLEAN_HANDLER_MSG_CHECK);

		mainHandler.removeMessages(CLEAR_HANDLER_MSG_COMPLETE);
		if (currentTask == null) {
			return;
		}

		clearing = false;
		notifyResult(false);
		currentTask = null;
		mainHandler.obtainMessage(CLEAN_HANDLER_MSG_START).sendToTarget();
	}

	/**
	 * 1、查询到下一组。2、如果没有，就做全局终止，
	 * 
	 */
	private void completeTask() {
		mainHandler.removeMessages(CLEAR_HANDLER_MSG_ABORT);
		mainHandler.removeMessages(CLEAN_HANDLER_MSG_CHECK);
		mainHandler.removeMessages(CLEAR_HANDLER_MSG_COMPLETE);
		if (currentTask == null) { // 重复更新
			return;
		}
		clearing = false;

		notifyResult(true);
		currentTask = null;
		mainHandler.obtainMessage(CLEAN_HANDLER_MSG_START).sendToTarget();
	}

	private void notifyResult(boolean success) {
		if(currentTask == null) {
			return;
		}

		// The state is set before scanning the queue so the count below skips this task itself.
		// Only other tasks of the same plan that are still running are counted.
		currentTask.state = success ? STATE_COMPLETE : STATE_FAILED;

		ClearPlan owner = currentTask.owner;
		Set<ClearPlan> planSet = new HashSet<SysCacheClearManager.ClearPlan>();
		int count = 0;
		synchronized (pendingPlans) {
			for (Iterator<ClearTask> it = pendingPlans.iterator(); it.hasNext();) {
				ClearTask t = it.next();
				planSet.add(t.owner);
				//如果, 当前队列中有同一Plan的Task，同时状态为STATE_RUNNING
				if(t.owner == owner && t.state == STATE_RUNING) {
					count++;
				}
			}
		}

		if (success) {
			for (Iterator<ClearPlan> it = planSet.iterator(); it.hasNext();) {
				ClearPlan p = it.next();
				p.finished = success;
				saveClearVersion(true);
				// 返回该方案执行完毕的结果
				synchronized (p) {
					p.run();
				}
			}
			synchronized (pendingPlans) {
				pendingPlans.clear();
			}
		} else if(count == 0) {
			//如果, 当前队列中有同一Plan的Task，保持队列继续执行
			//当, 当前队列中没有同一Plan的Task，停掉，做失败处理
			for (Iterator<ClearPlan> it = planSet.iterator(); it.hasNext();) {
				ClearPlan p = it.next();
				p.finished = false;
				saveClearVersion(false);
				// 返回该方案执行完毕的结果
				synchronized (p) {
					p.run();
				}
			}
			synchronized (pendingPlans) {
				pendingPlans.clear();
			}
		}
	}

	private void saveClearVersion(boolean success) {
		if(currentTask != null) {
			if(success) {
				SpStore.putInt(context, "key_clear_sys_cache_success_version", currentTask.romVersion);
				SpStore.putInt(context, "key_clear_sys_cache_fail_version", -1);
			} else {
				// A failure only records a fail version while no success has ever been stored. A
				// device that once succeeded is therefore never blocked by a later failure.
				int sv = SpStore.getInt(context, "key_clear_sys_cache_success_version", -1);
				if(sv < 0) {
					SpStore.putInt(context, "key_clear_sys_cache_fail_version", currentTask.romVersion);
				}
			}
		}
	}
}
