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
	
	PanelEntry(JSONObject obj) throws JSONException {
		name = obj.optString("name");
		value = obj.optString("value");
	}
	
	public String getValue() {
		return value;
	}
}
