package com.peltevio.sdk.jpush;

/** A message JPush kept while the app was offline and showed later: its extras (JSON). */
public class JOfflineMessage {
    public String msgExtras;
}
