package com.ads.sdk;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton built lazily through the nested Holder class; every public method is static and goes
 * through the single instance's api.
 */
public class WithdrawRepository {

    private final PagedApi api;

    private WithdrawRepository() {
        api = new PagedRequestFacade();
    }

    private static WithdrawRepository getInstance () {
        return Holder.INSTANCE;
    }

    public static void queryRecords (int page, int size, ResultCallback<RecordListResponse> callback) {
        getInstance().api.fetchCoinLogs(page, size, callback);
    }

    public static void queryDeposits (int page, int size, ResultCallback<LevelListResponse> callback) {
        getInstance().api.fetchWithdrawInfo(page, size, callback);
    }

    public static void requestWithdrawStatus (RequestListener<TaskStatus> callback) {
        // Wraps the caller's callback so a WithdrawStatusEvent can be posted before the result is
        // passed on.
        CallbackWrapper wrapper = new CallbackWrapper<TaskStatus>(callback) {
            private void onTaskStatus(TaskStatus status) {
                if ((status.getAvailableLevels() != null)
                        && (!status.getAvailableLevels().isEmpty())) {
                    RewardLevel level = findLevelFor(status.getLevel(), status.getAvailableLevels());
                    if (level != null) {
                        TaskRequestClient.setStatusEvent(new WithdrawStatusEvent(status.getCode(),
                                status.getStatus(),
                                status.getLevel(),
                                level.getLoginDays()));
                    }
                }
                // Runs whether or not an event was posted, so the caller always gets the status,
                // even with no available levels.
                super.onResult(status);
            }

            @Override
            public final void onResult(TaskStatus taskStatus) {
                onTaskStatus(taskStatus);
            }
        };
        TaskRequestClient.queryItemsByName(DepositType.WITHDRAW_DEPOSIT.toString(), wrapper);
    }

    // First level (after sorting) that reaches the given value, otherwise the last one.
    private static RewardLevel findLevelFor (int level, List<RewardLevel> levels) {
        // Sorts the caller's list in place, so the status's available levels stay reordered
        // afterwards. The list must be non-empty or the fallback below throws.
        Collections.sort(levels);
        for (RewardLevel config : levels) {
            if (config.getLoginDays() >= level) {
                return config;
            }
        }
        // No level reaches the value, so the last (highest after sorting) one is used.
        return levels.get(levels.size() - 1);
    }

    public static void submitWithdraw (int btype, int amount, int level,
                                       String account, String text, String currency, int id,
                                       RequestListener<RewardResult> callback) {
        JSONObject json = new JSONObject();
        JSONObject temp = new JSONObject();
        try {
            temp.put("btype", btype);
            // The amount goes under "withdrawLevel" and the level under "withdrawType"; keep these
            // keys as they are when renaming parameters.
            temp.put("withdrawLevel", amount);
            temp.put("withdrawType", level);
            temp.put("withdrawAccount", account);
            temp.put("withdrawName", text);
            temp.put("withdrawMobile", "");
            temp.put("withdrawCurrency", currency);
            temp.put("levelId", id);

            json.putOpt("withdraw", temp);
            // On a JSONException nothing is sent and the callback is never invoked.
            TaskRequestClient.queryDetailByName(json.toString(), DepositType.WITHDRAW_DEPOSIT.toString(), callback);
        } catch (JSONException e) {
            // Ignored
        }
    }

    public static class Holder {
        private static final WithdrawRepository INSTANCE = new WithdrawRepository();
    }
}
