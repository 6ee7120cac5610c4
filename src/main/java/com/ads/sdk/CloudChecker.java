/*
 * Asks the server about one AvInfo record in a single blocking request and folds the reply into a
 * three-way code. The body merges the common parameters with a params array and a desc string, and
 * only the first entry of the reply's bb array is read.
 */
package com.ads.sdk;

import android.content.Context;

import com.dranetix.av.lib.bean.AvInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 木马云查功能实现类
 */
public class CloudChecker extends ApiClient {
    /** 检测接口地址 */
    private final String checkUrl = getHostUrl() + "/v2/s/a";

    /**
     * 检测单个应用是否有木马
     *
     * @param context     上下文
     * @param avInfo      扫描信息
     * @param description 扫描描述
     * @return 0: 正常; 2: as 为 1; 1: 其他情况
     */
    public int checkSingle(Context context, AvInfo avInfo, String description) throws Exception {
        // 公共参数
        JSONObject jsonObject = mergeParams(new JSONObject(), getCommonParams(context));

        // 添加参数
        JSONArray params = new JSONArray();
        // A null avInfo still sends a request, with an empty params array.
        if (avInfo != null) {
            params.put(avInfo.toJson());
        }
        jsonObject.put("params", params);

        // 描述
        jsonObject.put("desc", description == null ? "" : description);

        String body = jsonObject.toString();

        // 调用接口
        String response = request(checkUrl, body);

        // 解析数据
        jsonObject = new JSONObject(response);
        JSONArray bb = jsonObject.getJSONArray("bb");

        // An empty bb array or a missing key makes these reads throw out of the method.
        int ar = bb.getJSONObject(0).getInt("ar");
        int as = bb.getJSONObject(0).getInt("as");

        // ar decides first: ar 0 gives 0 whatever as holds. With a non-zero ar, as 1 gives 2 and
        // any other as gives 1.
        if (ar == 0) {
            return 0;
        }
        if (as == 1) {
            return 2;
        }
        return 1;
    }
}
