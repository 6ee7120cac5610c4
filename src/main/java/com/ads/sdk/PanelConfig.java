package com.ads.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds panel entries. Only the first entry's value feeds the ratio.
 */
public class PanelConfig implements Serializable {
	private List<PanelEntry> panels;
	private int value;
	private int divisor = 100;
	private double ratio;
	
	@SuppressWarnings("unchecked")
	public PanelConfig(JSONObject configJson) throws JSONException {
		JSONArray paramsArray = configJson.optJSONArray("panels");
		panels = new ArrayList<PanelEntry>();
		if (paramsArray != null && paramsArray.length() > 0) {
			for (int i=0;i<paramsArray.length();i++) {
				JSONObject panelJson = paramsArray.optJSONObject(i);
				PanelEntry entry = new PanelEntry(panelJson);
				panels.add(entry);
				if (i == 0) {
					try {
						// A non-numeric first value leaves value at 0.
						value = Integer.parseInt(entry.getValue());
					} catch (Exception e) {}
				}
			}
		}
	}
	
	public List<PanelEntry> getPanels() {
		return panels;
	}
	
	public int getValue() {
		return value;
	}

	public double getRatio() {
		// When value is 0 the ratio is recomputed on every call. For example, value 250 with
		// divisor 100 gives 2.5.
		if (ratio <= 0D) {
			ratio = value * 1.0 / divisor;
		}
		return ratio;
	}

	public void setDivisor(int divisor) {
		// A divisor of zero or less falls back to 100, so the division never divides by zero.
		if (divisor <= 0) {
			divisor = 100;
		}
		this.divisor = divisor;
		ratio = value * 1.0 / this.divisor;
	}
}
