/*
 * Holds the parsed JSON object that HttpClientManager.send creates for a successful response.
 */
package com.ads.sdk;

import org.json.JSONObject;

public class ResponseData {

    public JSONObject data;


}
