package com.ads.sdk;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 单个面板项
 */
@SuppressWarnings("unused")
public class PanelEntry implements Serializable {
	private final String name;
	private final String value;
	
	PanelEntry(JSONObject entryJson) throws JSONException {
		name = entryJson.optString("name");
		value = entryJson.optString("value");
	}
	
	public String getValue() {
		return value;
	}
}
