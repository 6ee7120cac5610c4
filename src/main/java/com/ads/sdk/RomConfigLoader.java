package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a rom adaptation file of the assets (the accessibility cache-clean workflows) into lists
 * under "roms" (ConditionGroup), "rules" (RomRule), "intents" (IntentInfo), "workflows"
 * (WorkflowInfo) and "subflows" (SubFlow). A file that is missing or malformed gives no lists,
 * which the cleaners report as "no matched rom info".
 */
public class RomConfigLoader {

    public static HashMap<String, List> loadRomConfig(Context context, String fileName) {
        HashMap<String, List> result = new HashMap<>();
        try {
            JSONObject root = new JSONObject(AssetFileReader.readAssetText(context, fileName));
            result.put("roms", readRoms(root.optJSONArray("roms")));
            result.put("rules", readRules(root.optJSONArray("rules")));
            result.put("intents", readIntents(root.optJSONArray("intents")));
            result.put("workflows", readWorkflows(root.optJSONArray("workflows")));
            result.put("subflows", readSubFlows(root.optJSONArray("subflows")));
        } catch (JSONException | IllegalStateException e) {
            result.clear();
        }
        return result;
    }

    private static List<ConditionGroup> readRoms(JSONArray array) throws JSONException {
        List<ConditionGroup> roms = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ConditionGroup rom = new ConditionGroup();
            rom.ruleId = o.getLong("ruleId");
            rom.name = o.optString("name", null);
            rom.priority = o.optInt("priority", -1);
            JSONArray conditions = o.optJSONArray("conditions");
            if (conditions != null) {
                rom.conditions = new ArrayList<>();
                for (int j = 0; j < conditions.length(); j++) {
                    JSONObject c = conditions.getJSONObject(j);
                    ConditionGroup.Condition condition = new ConditionGroup.Condition();
                    condition.key = c.optString("key", null);
                    condition.value = c.optString("value", null);
                    condition.operator = c.optString("operator", null);
                    rom.conditions.add(condition);
                }
            }
            roms.add(rom);
        }
        return roms;
    }

    private static List<RomRule> readRules(JSONArray array) throws JSONException {
        List<RomRule> rules = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            RomRule rule = new RomRule();
            rule.matchRomId = o.getLong("matchRomId");
            rule.workflowId = o.getLong("workflowId");
            rules.add(rule);
        }
        return rules;
    }

    private static List<IntentInfo> readIntents(JSONArray array) throws JSONException {
        List<IntentInfo> intents = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            Intent intent = new Intent(o.optString("action", Intent.ACTION_VIEW));
            if (o.has("data")) {
                intent.setData(Uri.parse(o.getString("data")));
            }
            if (o.has("package") && o.has("class")) {
                intent.setClassName(o.getString("package"), o.getString("class"));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intents.add(new IntentInfo(o.getLong("id"), intent));
        }
        return intents;
    }

    private static List<WorkflowInfo> readWorkflows(JSONArray array) throws JSONException {
        List<WorkflowInfo> workflows = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            WorkflowInfo workflow = new WorkflowInfo();
            workflow.id = o.getLong("id");
            workflow.intentId = o.getLong("intentId");
            workflow.subFlowIds = new ArrayList<>();
            JSONArray ids = o.optJSONArray("subFlowIds");
            for (int j = 0; ids != null && j < ids.length(); j++) {
                workflow.subFlowIds.add(ids.getLong(j));
            }
            workflows.add(workflow);
        }
        return workflows;
    }

    private static List<SubFlow> readSubFlows(JSONArray array) throws JSONException {
        List<SubFlow> subFlows = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            SubFlow subFlow = new SubFlow();
            subFlow.id = o.getLong("id");
            JSONObject target = o.getJSONObject("target");
            NodeRule rule = new NodeRule();
            rule.textId = target.optString("textId", null);
            rule.viewId = target.optString("viewId", null);
            rule.className = target.optString("className", null);
            rule.index = target.optInt("index", 0);
            rule.scrollTimes = target.optInt("scrollTimes", 0);
            JSONArray texts = target.optJSONArray("texts");
            if (texts != null) {
                rule.texts = new ArrayList<>();
                for (int j = 0; j < texts.length(); j++) {
                    rule.texts.add(texts.getString(j));
                }
            }
            subFlow.targetRule = rule;
            JSONObject scroll = o.optJSONObject("scroll");
            if (scroll != null) {
                subFlow.scrollRule = new ContainerRule();
                subFlow.scrollRule.className = scroll.optString("className", null);
            }
            subFlow.action = new SubFlow.Action();
            subFlow.action.actionId = o.optInt("action", -1);
            subFlows.add(subFlow);
        }
        return subFlows;
    }
}
