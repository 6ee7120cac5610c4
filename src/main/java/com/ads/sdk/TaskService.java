package com.ads.sdk;

import android.text.TextUtils;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method builds a one-off BaseTask that names the path, the body fields and the result type,
 * then hands it to the shared ApiRequester.
 */
public class TaskService implements SimpleRequester {

    @Override
    public void requestAll(final RequestListener listener) {
        // fillParams adds nothing here, so the body is just an empty JSON object.
        BaseTask spec = new BaseTask() {
            @Override
            public void fillParams(JSONObject params) {

            }

            @Override
            public Class<? extends JsonParsable> getResultType() {
                return TaskListResponse.class;
            }

            @Override
            public TaskPath getType() {
                return TaskPath.GET_TASK_LIST;
            }
        };
        ApiRequester.getInstance().request(spec, listener);
    }

    @Override
    public void requestPageWithKey(final int taskId, final String content, final RequestListener listener) {
        BaseTask spec = new BaseTask() {
            @Override
            public void fillParams(JSONObject params) throws JSONException {
                addTaskParams(params, taskId, content);
            }

            @Override
            public Class<? extends JsonParsable> getResultType() {
                return RewardResult.class;
            }

            @Override
            public TaskPath getType() {
                return TaskPath.DO_TASK;
            }
        };
        ApiRequester.getInstance().request(spec, listener);
    }

    /**
     * A fresh random token goes into every call, so two identical requests never carry the same
     * token. A taskId below zero and empty content are left out, so -1 means no task.
     */
    private void addTaskParams(JSONObject params, int taskId, String content) throws JSONException {
        params.put("token", UUID.randomUUID());
        if (taskId >= 0)
            params.put("taskId", taskId);
        if (!TextUtils.isEmpty(content))
            params.put("content", content);
    }

    @Override
    public void requestPage(final int taskId, final RequestListener listener) {

        BaseTask spec = new BaseTask() {
            @Override
            public void fillParams(JSONObject params) throws JSONException {
                // Unlike addTaskParams, the taskId is sent even when it is negative.
                params.put("taskId", taskId);
            }

            @Override
            public Class<? extends JsonParsable> getResultType() {
                return TaskStatus.class;
            }

            @Override
            public TaskPath getType() {
                return TaskPath.TASK_STATUS;
            }
        };
        ApiRequester.getInstance().request(spec, listener);
    }

    @Override
    public void getBatchTaskStatus(final RequestListener listener, final int... taskIds) {
        BaseTask spec = new BaseTask() {
            @Override
            public void fillParams(JSONObject params) throws JSONException {
                // A call with no ids still sends "taskIds": [].
                JSONArray array = new JSONArray();
                for (int id : taskIds)
                    array.put(id);
                params.put("taskIds", array);
            }

            @Override
            public Class<? extends JsonParsable> getResultType() {
                return TaskConfig.class;
            }

            @Override
            public TaskPath getType() {
                return TaskPath.BATCH_TASK_STATUS;
            }
        };
        ApiRequester.getInstance().request(spec, listener);

    }

    @Override
    public void cancelRequest(final int taskId, RequestListener listener) {
        BaseTask spec = new BaseTask() {
            @Override
            public void fillParams(JSONObject params) throws JSONException {
                // Empty content is dropped, so only the token and taskId go out.
                addTaskParams(params, taskId, "");
            }

            @Override
            public Class<? extends JsonParsable> getResultType() {
                return RewardResult.class;
            }

            @Override
            public TaskPath getType() {
                return TaskPath.TASK_RECEIVE;
            }
        };
        ApiRequester.getInstance().request(spec, listener);
    }

    @Override
    public void requestByNameAndKey( final String content, final String relation,RequestListener listener) {
        BaseTask spec = new BaseTask() {
            @Override
            public void fillParams(JSONObject params) throws JSONException {
                // Passing -1 keeps taskId out of the body, leaving the token, content and
                // relation.
                addTaskParams(params,-1 ,content);
                if(!TextUtils.isEmpty(relation))
                    params.put("relation", relation);
            }

            @Override
            public Class<? extends JsonParsable> getResultType() {
                return RewardResult.class;
            }

            @Override
            public TaskPath getType() {
                return TaskPath.DO_ACTIVITY_TASK;
            }
        };
        ApiRequester.getInstance().request(spec, listener);
    }

    @Override
    public void requestByName(final String relation, RequestListener listener) {

        BaseTask spec = new BaseTask() {
            @Override
            public void fillParams(JSONObject params) throws JSONException {
                // An empty relation is omitted, but getPanel is always sent as true.
                if (!TextUtils.isEmpty(relation))
                    params.put("relation", relation);
                params.put("getPanel", true);
            }

            @Override
            public Class<? extends JsonParsable> getResultType() {
                return TaskStatus.class;
            }

            @Override
            public TaskPath getType() {
                return TaskPath.ACTIVITY_TASK_STATUS;
            }
        };
        ApiRequester.getInstance().request(spec, listener);
    }

    @Override
    public void refreshRequest(final int goodsId, RequestListener listener) {
        BaseTask spec = new BaseTask() {
            @Override
            public void fillParams(JSONObject params) throws JSONException {
                // The exchange is sent as a JSON string rather than a nested object, for example
                // {"exchange":"{\"goodsId\":5}"}.
                JSONObject exchange = new JSONObject();
                exchange.put("goodsId", goodsId);
                params.put("exchange", exchange.toString());
            }

            @Override
            public Class<? extends JsonParsable> getResultType() {
                return BalanceResponse.class;
            }

            @Override
            public TaskPath getType() {
                return TaskPath.EXCHANGE;
            }
        };
        ApiRequester.getInstance().request(spec, listener);
    }
}
