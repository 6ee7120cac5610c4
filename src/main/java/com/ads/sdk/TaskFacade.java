package com.ads.sdk;

/**
 * A front over TaskService. Only the do and receive calls are wrapped to report the reward; every
 * other call passes its callback straight through.
 */
public class TaskFacade implements  AppApi {

    private final SimpleRequester taskService=new TaskService();

    @Override
    public void queryList(RequestListener<TaskListResponse> callback) {
        taskService .requestAll(callback);
    }

    @Override
    public void queryDetail(final int taskId, String content, RequestListener<RewardResult> callback) {
        CallbackWrapper wrapper = new CallbackWrapper(callback) {
            @Override
            public void onResult(JsonParsable result) {
                onRewardResult((RewardResult) result);
            }

            // The result is delivered first and reported after. getPromotion() must be non-null or
            // this throws after the callback has already run. A code above zero is reported as
            // success.
            public void onRewardResult(RewardResult rewardResult) {
                super.onResult(rewardResult);
                TaskEventReporter.reportTaskList("do", rewardResult.getTotal(),
                        String.valueOf(taskId),
                        rewardResult.getPromotion().getTitle(),
                        rewardResult.getTypeName(), rewardResult.getCode() > 0, false,rewardResult.getPromotion().getType(),rewardResult.getPromotion().getProgressText());

                // The extra follow-up report is sent only when the promotion asks for it.
                if (rewardResult.getPromotion().isLocationActive())
                    TaskEventReporter.reportTaskCash(taskId, "", rewardResult.getPromotion().getType());
            }
        };
        taskService.requestPageWithKey(taskId, content, wrapper);
    }

    @Override
    public void queryItems(int taskId, RequestListener<TaskStatus> callback) {
        taskService.requestPage(taskId, callback);
    }

    @Override
    public void queryWithIds(RequestListener<TaskConfig> callback, int... taskIds) {
        taskService.getBatchTaskStatus(callback,taskIds);
    }

    @Override
    public void cancelDetail(final int taskId, RequestListener<RewardResult> callback) {
        CallbackWrapper wrapper = new CallbackWrapper(callback) {
            @Override
            public void onResult(JsonParsable result) {
                onRewardResult((RewardResult) result);
            }

            // Same as queryDetail, but labelled "get" and never sends a follow-up report.
            public void onRewardResult(RewardResult rewardResult) {
                super.onResult(rewardResult);
                TaskEventReporter.reportTaskList("get", rewardResult.getTotal(), String.valueOf(taskId),
                        rewardResult.getPromotion().getTitle(), rewardResult.getTypeName(), rewardResult.getCode() > 0, false,
                        rewardResult.getPromotion().getType(),rewardResult.getPromotion().getProgressText());
            }
        };
        taskService.cancelRequest(taskId, wrapper);

    }

    /**
     * The listener is passed straight through, so no report is made for this result.
     */
    @Override
    public void queryDetailByName(String content, String relation, RequestListener<RewardResult> listener) {
        taskService.requestByNameAndKey(content,relation,listener);
    }

    @Override
    public void queryItemsByName(String relation, RequestListener<TaskStatus> listener) {
        taskService.requestByName(relation, listener);
    }

    @Override
    public void queryOrders(int goodsId, RequestListener<BalanceResponse> listener) {
        taskService.refreshRequest(goodsId, listener);
    }


}
