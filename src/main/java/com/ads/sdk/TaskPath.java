package com.ads.sdk;

/**
 * toString gives only the path. Every path starts with "/", so a domain must not end with one.
 */
public enum TaskPath {

    GET_TASK_LIST("/promotion/home"),

    DO_TASK("/promotion/task"),

    TASK_DOUBLE_PROMOTION("/promotion/task/double"),

    TASK_STATUS("/promotion/task/status"),
    //获取多个奖励的状态
    BATCH_TASK_STATUS("/promotion/task/batch/status"),
    //兑换或领取奖励
    TASK_RECEIVE("/promotion/task/receive"),
    //定向任务状态
    ACTIVITY_TASK_STATUS("/promotion/task/relation_status"),

    DO_ACTIVITY_TASK("/promotion/relation_task"),

    GET_SIGN_LIST("/v1/signin/get"),

    DO_SIGN("/v1/signin/signin"),

    SIGN_DOUBLE_PROMOTION("/v1/signin/double"),

    COIN_LOG("/promotion/coin/log"),

    WITHDRAW_INFO("/promotion/withdraw/info"),

    WITHDRAW_INFO_LOG("/promotion/withdraw/infos"),

    WITHDRAW("/promotion/withdraw"),

    EXCHANGE("/promotion/exchange");

    String path;

     TaskPath(String path) {
        this.path = path;
    }

    @Override
    public final String toString() {
        return path;
    }
}
