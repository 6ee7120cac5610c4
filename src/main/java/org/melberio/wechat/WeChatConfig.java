/*
 * Holds the WeChat app ID that WeChatLogin reads when it first creates its API object.
 */
package org.melberio.wechat;

import com.meituan.robust.ChangeQuickRedirect;

public class WeChatConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String appId = "YOUR_WECHAT_APP_ID";
}
