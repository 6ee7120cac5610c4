package com.ads.sdk;

/**
 * Posted on the EventBus to ask the open file cleaner or compress screen to show its delete tips
 * dialog.
 */
public class ShowTipsDialogEvent {
}
