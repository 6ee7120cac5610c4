package com.ads.sdk;

import android.text.TextUtils;

import com.telbetec.newera.SceneManager;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigLoader {

    /**
     * Returns null when there are no scenes, when the master switch is off, when no group survives
     * filtering, or on any read or parse failure.
     */
    public static AdGroup loadModule() {
        if (SceneManager.getSceneMap().isEmpty()) {
            return null;
        }
        try (InputStream inputStream = org.dorravio.library.CloudConfig.getConfigFile("new_era_module.json")) {
            String jsonStr = kotlin.io.TextStreamsKt.readText(new InputStreamReader(inputStream, StandardCharsets.UTF_8.name()));
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A missing master_switch counts as enabled; only an explicit false turns the module
            // off.
            boolean isModuleEnable = jsonObject.optBoolean("master_switch", true);
            String moduleName = jsonObject.optString("module_name");
            if (!isModuleEnable) {
                PopupStats.reportModuleShown(moduleName, null, PopupStats.EVENT_POPUP_SHOW);
                return null;
            }
            JSONArray groups = jsonObject.optJSONArray("groups");
            if (groups == null || groups.length() == 0) {
                // 模块下没有广告组
                return null;
            }
            AdGroup group = new AdGroup();
            group.setGroupName(moduleName);
            group.setRetryLimit(jsonObject.optInt("new_user_protect", 5));
            group.setTimeoutSeconds(jsonObject.optInt("max_display_time", 30));
            group.setBatchSize(jsonObject.optInt("time_interval", 0));
            // The module-level effect and behaviour values become the defaults that each group
            // inherits in loadGroup.
            group.setSortMode(ShowModeSanitizer.sanitize(jsonObject.optInt("icon_effect", 1)));
            group.setErrorCount(BoolModeSanitizer.sanitize(jsonObject.optInt("icon_click_behavior", 0)));
            group.setState(LaunchModeSanitizer.sanitize(jsonObject.optInt("button_effect", 1)));
            List<AdPolicy> policies = parseGroups(groups, group);
            if (policies.size() == 0) {
                // 模块下过滤后没有广告组
                return null;
            }
            // 对policy按权重从高到低排序
            Collections.sort(policies, (o1, o2) -> o2.getWeight() - o1.getWeight());
            group.setPolicies(policies);
            return group;
        } catch (Exception ignore) {
            // 解析异常
        }
        return null;
    }

    /**
     * Skips null entries, disabled groups and groups with an empty prop_name; a group whose file
     * fails to load or filters to nothing is also dropped.
     */
    public static List<AdPolicy> parseGroups(JSONArray groups, AdGroup moduleConf) {
        ArrayList<AdPolicy> results = new ArrayList<>();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject groupObject = groups.optJSONObject(i);
            if (groupObject == null) {
                continue;
            }
            boolean isGroupEnable = groupObject.optBoolean("master_switch",true);
            if(!isGroupEnable){
                PopupStats.reportGroupShown(groupObject.optString("group_name"), null, PopupStats.EVENT_GROUP_SHOW);
                continue;
            }
            String groupPropName = groupObject.optString("prop_name");
            if (!TextUtils.isEmpty(groupPropName)) {
                // 解析单个group
                int groupWeight = groupObject.optInt("priority");
                AdPolicy policy = loadGroup(groupPropName, groupWeight, moduleConf);
                if (policy != null) {
                    results.add(policy);
                }
            }
        }
        return results;
    }

    // 若group被过滤掉则返回null
    public static AdPolicy loadGroup(String groupName, int weight, AdGroup moduleConf) {
        // groupName is the prop_name from the module file, used here as the name of the group's
        // config resource.
        try (InputStream inputStream = org.dorravio.library.CloudConfig.getConfigFile(groupName)) {
            String jsonStr = kotlin.io.TextStreamsKt.readText(new InputStreamReader(inputStream, StandardCharsets.UTF_8.name()));
            JSONObject jsonObj = new JSONObject(jsonStr);
            String policyName = jsonObj.optString("group_name");
            if (TextUtils.isEmpty(policyName)) {
                return null;
            }
            JSONArray entities = jsonObj.optJSONArray("entity");
            if (entities == null || entities.length() == 0) {
                // group中有没有广告位
                return null;
            }
            AdPolicy policy = new AdPolicy();
            policy.setName(policyName);
            policy.setMaxDisplayCount(jsonObj.optInt("new_user_protect", 5));
            policy.setMaxClickCount(jsonObj.optInt("group_max_display_time", 10));
            policy.setIntervalMinutes(jsonObj.optInt("group_display_interval", 5));
            policy.setPriority(jsonObj.optInt("group_probability", 100));
            policy.setWeight(weight);

            // These group-level entity values are defaults that each entity can override with a
            // key of the same name.
            int entityNewUserProtect = jsonObj.optInt("entity_new_user_protect", 5);
            int entityMaxDisplayTime = jsonObj.optInt("entity_max_display_time", 10);
            int entityDisplayInterval = jsonObj.optInt("entity_display_interval", 10);
            int entityProbability = jsonObj.optInt("entity_probability", 100);
            boolean showSplash = jsonObj.optBoolean("entity_show_splash", false);
            boolean backToMain = jsonObj.optBoolean("entity_back_to_main", false);
            boolean forceEnable = jsonObj.optBoolean("entity_force_enable", false);

            policy.setEnabled(jsonObj.optBoolean("native_ad_enable", true));
            policy.setPreload(jsonObj.optBoolean("native_ad_close_button_enable", true));
            policy.setSkipWhenOffline(jsonObj.optBoolean("set_button_enable", true));
            policy.setForceRefresh(jsonObj.optBoolean("show_name_and_icon", true));
            policy.setShowOnLaunch(jsonObj.optBoolean("close_break_in_screen_enable", false));
            policy.setClickable(jsonObj.optBoolean("back_break_in_screen_enable", false));
            policy.setAutoClose(jsonObj.optBoolean("in_app_break_in_screen_enable", false));
            policy.setSortOrder(jsonObj.optInt("ad_show_meets_new_user_protect", 0));
            policy.setDisplayType(jsonObj.optInt("set_button_style", 1));
            policy.setTimeoutHours(jsonObj.optInt("set_button_close_time", 12));
            // Each mode falls back to the module's value when the group omits it, and is sanitized
            // again after that fallback.
            policy.setCacheLevel(ShowModeSanitizer.sanitize(jsonObj.optInt("icon_effect", moduleConf.getSortMode())));
            policy.setRetryCount(BoolModeSanitizer.sanitize(jsonObj.optInt("icon_click_behavior", moduleConf.getErrorCount())));
            policy.setLoadMode(LaunchModeSanitizer.sanitize(jsonObj.optInt("button_effect", moduleConf.getState())));

            List<AdPlacement> placements = parseEntities(policy, entities, entityNewUserProtect, entityMaxDisplayTime,
                    entityDisplayInterval, entityProbability, showSplash, backToMain, forceEnable);
            if (placements.size() == 0) {
                // group中过滤后没有广告位
                return null;
            }
            // 对entity按权重排序
            Collections.sort(placements, (o1, o2) -> o2.getInfo().getPrice() - o1.getInfo().getPrice());
            policy.setPlacements(placements);
            return policy;
        }catch (Exception e){
            // 读取或解析失败
        }
        return null;
    }

    /**
     * Only entities that are enabled and have at least one trigger entry become placements;
     * disabled ones are reported and skipped.
     */
    public static List<AdPlacement> parseEntities(AdPolicy policy, JSONArray entities,
                                                   int entityNewUserProtect, int entityMaxDisplayTime,
                                                   int entityDisplayInterval, int entityProbability,
                                                   boolean showSplash, boolean backToMain, boolean forceEnable) {
        List<AdPlacement> placements = new ArrayList<>();
        for (int j = 0; j < entities.length(); j++) {
            JSONObject entityObj = entities.optJSONObject(j);
            if (entityObj == null) {
                continue;
            }
            boolean isEntityEnable = entityObj.optBoolean("master_switch", true);
            String entityName = entityObj.optString("name");
            if(!isEntityEnable){
                PopupStats.reportEntityShown(entityName, null, PopupStats.EVENT_NOTICE_SHOW);
            }else{
                // This may be null when the entity name has no scene; the placement is still built
                // with it.
                PopupAction emotionConf = SceneManager.getSceneMap().get(entityName);
                AdInfo adInfo = new AdInfo();
                adInfo.setName(entityObj.optString("id"));
                adInfo.setPlacementId(entityName);
                adInfo.setTitle(entityObj.optString("type"));

                JSONArray images = entityObj.optJSONArray("trigger");
                // An entity with a missing or empty trigger array is dropped silently, with no
                // report.
                if (images != null && images.length() != 0) {
                    ArrayList<String> imageUrls = new ArrayList<>();
                    for (int idx = 0; idx < images.length(); idx++) {
                        String image = images.optString(idx);
                        if (!TextUtils.isEmpty(image)) {
                            imageUrls.add(image);
                        }
                    }

                    adInfo.setImageUrls(imageUrls);
                    JSONArray impressions = entityObj.optJSONArray("need_permission");
                    if (impressions != null && impressions.length() != 0) {
                        ArrayList<String> impressionUrls = new ArrayList<>();
                        for (int idx = 0; idx < impressions.length(); idx++) {
                            String image = impressions.optString(idx);
                            if (!TextUtils.isEmpty(image)) {
                                impressionUrls.add(image);
                            }
                        }
                        adInfo.setClickTrackers(impressionUrls);
                    }

                    adInfo.setWidth(entityObj.optInt("entity_new_user_protect", entityNewUserProtect));
                    adInfo.setHeight(entityObj.optInt("entity_max_display_time", entityMaxDisplayTime));
                    adInfo.setLoadTimeout(entityObj.optInt("entity_display_interval", entityDisplayInterval));
                    adInfo.setProbability(entityObj.optInt("entity_probability", entityProbability));

                    // With no expiry array the window is open, from 0 to Long.MAX_VALUE.
                    long startTime = 0L;
                    long endTime = Long.MAX_VALUE;
                    JSONArray offsetArray = entityObj.optJSONArray("entity_expiry_date");
                    if (offsetArray != null) {
                        startTime = AdPolicyTimeUtils.parseDefaultTime(offsetArray.optString(0));
                        // A start that fails to parse or is not positive falls back to 0, so there
                        // is no lower bound.
                        if (startTime <= 0L) {
                            startTime = 0;
                        }
                        endTime = AdPolicyTimeUtils.parseDefaultTime(offsetArray.optString(1));
                        // An end that fails to parse or is not positive falls back to
                        // Long.MAX_VALUE, so there is no upper bound.
                        if (endTime <= 0L) {
                            endTime = Long.MAX_VALUE;
                        }
                    }
                    adInfo.setStartTime(startTime);
                    adInfo.setEndTime(endTime);

                    JSONArray showTimesArray = entityObj.optJSONArray("time_limitation");
                    if (showTimesArray != null && showTimesArray.length() > 0) {
                        ArrayList<String> timeLimit = new ArrayList<>();
                        for (int idx = 0; idx < showTimesArray.length(); idx++) {
                            String time = showTimesArray.optString(idx);
                            if (!TextUtils.isEmpty(time)) {
                                timeLimit.add(time);
                            }
                        }
                        adInfo.setImpressionTrackers(timeLimit);
                    }
                    // The default of -1 marks the threshold as unset.
                    adInfo.setRatio(entityObj.optInt("extra_status_trigger_threshold",-1));
                    adInfo.setPrice(entityObj.optInt("priority"));

                    adInfo.setLandingUrl(entityObj.optString("deep_link"));
                    adInfo.setDeeplink(entityObj.optString("jump_target"));
                    adInfo.setValid(entityObj.optBoolean("entity_force_enable", forceEnable));
                    adInfo.setErrorCode(entityObj.optInt("special_value",1));

                    adInfo.setClickable(entityObj.optBoolean("entity_show_splash", showSplash));
                    adInfo.setClosable(entityObj.optBoolean("entity_back_to_main", backToMain));

                    // Modes cascade entity, then group, then module, each sanitized at its own
                    // level.
                    adInfo.setViewType(ShowModeSanitizer.sanitize(entityObj.optInt("icon_effect", policy.getCacheLevel())));
                    adInfo.setSourceType(BoolModeSanitizer.sanitize(entityObj.optInt("icon_click_behavior", policy.getRetryCount())));
                    adInfo.setRenderMode(LaunchModeSanitizer.sanitize(entityObj.optInt("button_effect", policy.getLoadMode())));

                    AdPlacement entity = new AdPlacement(emotionConf, adInfo, policy);
                    // Registered in the shared module map before the group is accepted, so it
                    // stays there even when loadGroup later returns null.
                    SceneManager.getModuleMap().put(entityName, entity);
                    placements.add(entity);
                }
            }
        }
        return placements;
    }

}
