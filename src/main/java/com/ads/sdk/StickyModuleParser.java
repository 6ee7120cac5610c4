package com.ads.sdk;

import com.google.common.io.CharStreams;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.Charsets;
import org.dorravio.library.CloudConfig;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 吸顶icon模块配置解析
 */
public class StickyModuleParser {

    /**
     * Any read or parse failure returns null instead of throwing. A missing "array" gives an empty
     * item list.
     */
    public static StickyData loadStickyModule() {
        try (InputStream inputStream = CloudConfig.getConfigFile("sticky_module.json")) {
            String body = CharStreams.toString(new InputStreamReader(
                    inputStream, Charsets.UTF_8));
            JSONObject data = new JSONObject(body);
            StickyData stickyData = new StickyData();
            stickyData.setReady(data.optBoolean("switch"));
            stickyData.setLabel(data.optString("module_name"));
            List<StickyItem> stickyItemList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("array");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    StickyItem stickyItem = parseCard(jsonArray.optJSONObject(i));
                    if (stickyItem != null) {
                        stickyItemList.add(stickyItem);
                    }
                }
            }
            stickyData.setItems(stickyItemList);
            return stickyData;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A missing "category_id" falls back to "clean_function". Other missing string fields become
     * empty strings, and a missing threshold becomes 0.
     */
    public static StickyItem parseCard(JSONObject json) {
        if (json == null) return null;

        StickyItem item = new StickyItem();
        item.setKey(json.optString("id"));
        item.setTypeName(json.optString("name"));
        item.setTitle(json.optString("title"));
        item.setIcon(json.optString("image"));
        item.setUrl(json.optString("deep_link"));
        item.setSummary(json.optString("package_name"));
        item.setExtra(json.optString("category_id", "clean_function"));

        String operator = json.optString("operator");
        int threshold = json.optInt("threshold");
        FeedConfig condition = new FeedConfig(MobileOperator.parse(operator), threshold);
        item.setRule(condition);
        return item;
    }
}
