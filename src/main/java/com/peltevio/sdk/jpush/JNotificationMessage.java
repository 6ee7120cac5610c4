package com.peltevio.sdk.jpush;

/** A notification that JPush showed; handed on to the app's listener as it is. */
public class JNotificationMessage {
}
