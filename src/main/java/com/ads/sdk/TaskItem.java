package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task entry parsed from JSON, with progress fields copied from the nested status object.
 */
public class TaskItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean open;
    private boolean typeOne;
    private int id;
    private int type;
    private int doubleRewards;
    private int location;
    private long serverTime;
    private String title;
    private String desc;
    private String taskName;
    private String icon;
    private String url;
    private String doubleContent;
    private CashTaskInfo status;
    private int progress;
    private int currentCount;
    private int targetCount;
    private int completedCount;
    private int pendingCount;
    private boolean finished;
    private boolean unlocked;

    public TaskItem(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.optInt("id");
        this.title = jsonObject.optString("title");
        this.desc = jsonObject.optString("desc");
        this.taskName = jsonObject.optString("taskName");
        this.location = jsonObject.optInt("location");
        this.serverTime = jsonObject.optLong("serverTime");
        this.icon = jsonObject.optString("icon");
        this.url = jsonObject.optString("url");
        this.open = jsonObject.optBoolean("open");
        this.type = jsonObject.optInt("type");
        // Derived once when constructed, so it does not follow later changes to type.
        this.typeOne = (type == 1);
        this.doubleRewards = jsonObject.optInt("doubleRewards");
        this.doubleContent = jsonObject.optString("doubleContent");
        JSONObject status = jsonObject.optJSONObject("status");
        // Without a status object every progress field stays 0 or false.
        if (status != null) {
            this.status = new CashTaskInfo(status);

            this.progress = this.status.getDone();
            this.finished = this.status.getCompleted() == 1;
            this.currentCount = this.status.getQuota();
            this.targetCount = this.status.getCount();
            this.completedCount = this.status.getLevel();
            this.pendingCount = this.status.getTaskDone();
            this.unlocked = this.status.isNewUser();
        }
    }

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public CashTaskInfo getStatus() {
        return status;
    }

    /**
     * Location 3 counts as both top and bottom; location 0 counts only as bottom.
     */
    public boolean isLocationTop() {
        return location == 1 || location == 3;
    }

    public boolean isLocationBottom() {
        return location == 2 || location == 3 || location == 0;
    }

    public boolean isWithdrawTask() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29556,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True only when taskName is exactly "withdraw_deposit".
        return "withdraw_deposit".equals(this.taskName);
    }

    public int getDoubleRewards() {
        return doubleRewards;
    }

    public String getDoubleContent() {
        return doubleContent;
    }

    public boolean isTypeOne() {
        return typeOne;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public long getServerTime() {
        return serverTime;
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}
