package com.miletix.filesgo.utils;

import com.ads.sdk.AppContext;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.melberio.wechat.WeChatConfig;

/** Shares to WeChat through its SDK: scene 0 is a chat, 1 is moments. */
public class ShareUtils {
    private static IWXAPI wxApi;

    public static synchronized IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(AppContext.getAppContext(), WeChatConfig.appId, false);
            wxApi.registerApp(WeChatConfig.appId);
        }
        return wxApi;
    }

    public static boolean shareImage(String title, String description, String imagePath, int scene) {
        WXImageObject image = new WXImageObject();
        image.setImagePath(imagePath);
        WXMediaMessage message = new WXMediaMessage(image);
        message.title = title;
        message.description = description;
        return send("img", message, scene);
    }

    public static boolean shareWebPage(String title, String description, String url, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        return send("webpage", message, scene);
    }

    private static boolean send(String type, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return getWxApi().sendReq(req);
    }
}
