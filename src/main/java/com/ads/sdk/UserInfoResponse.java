package com.ads.sdk;

/**
 * The answer to a user action (digg, undigg): the server's ret code and message, the request id,
 * whether the action already existed and the new digg and bury counts. ret 0 is success.
 */
public class UserInfoResponse {
    private int ret = -1;
    private String msg;
    private String reqId;
    private String actionExist;
    private int diggCount;
    private int buryCount;

    public boolean isSuccess() {
        return ret == 0;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getActionExist() {
        return actionExist;
    }

    public void setActionExist(String actionExist) {
        this.actionExist = actionExist;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public int getBuryCount() {
        return buryCount;
    }

    public void setBuryCount(int buryCount) {
        this.buryCount = buryCount;
    }
}
