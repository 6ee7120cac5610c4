package com.ads.sdk;

import android.content.Context;

import org.json.JSONException;
import org.n.account.core.model.User;

public class UserFetcher extends JsonResultParser {

    @Override
    public Object parseData(String responseStr) throws AccountApiException {
        return parseUser(responseStr);
    }

    public UserFetcher(Context context) {
        super(context);
    }

    public User parseUser(String response) throws AccountApiException {
        // Uses the json field set during parsing; the responseStr argument is ignored.
        if (json == null) return null;
        try {
            return User.fromJson(json.getJSONObject("data"));
        } catch (JSONException e) {
            return null;
        }
    }
}
