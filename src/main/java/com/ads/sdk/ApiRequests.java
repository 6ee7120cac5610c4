package com.ads.sdk;

import org.n.account.core.model.Account;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.ellalor.account.core.AccountSdk;

/**
 * Builds account API URLs and form bodies. Several builders store a fresh 16-character "cr" value
 * as the client value, which AccountLoginParser later copies onto the parsed account, so the
 * latest builder call wins.
 */
public class ApiRequests {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String SEGMENT_USER = "user/";

    //api builder

    public static final String getRegisterUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18963,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // All URLs are the configured host plus "user/" and an endpoint name, so the host is
        // expected to end with a slash.
        return GlobalConfig.getInstance(context).getHost() + SEGMENT_USER + "register";
    }

    public static final String getLoginUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18964,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GlobalConfig.getInstance(context).getHost() + SEGMENT_USER + "login";
    }

    public static final String getPicUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18965,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GlobalConfig.getInstance(context).getHost() + SEGMENT_USER + "pic";
    }

    public static final String getUpdateInfoUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18966,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GlobalConfig.getInstance(context).getHost() + SEGMENT_USER + "updateinfo";
    }

    public static final String getInfoUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18967,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GlobalConfig.getInstance(context).getHost() + SEGMENT_USER + "getinfo";
    }

    public static final String getBindUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18968,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GlobalConfig.getInstance(context).getHost() + SEGMENT_USER + "bind";
    }

    public static final String getUnbindUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18969,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GlobalConfig.getInstance(context).getHost() + SEGMENT_USER + "unbind";
    }

    public static final String getLogoutUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18970,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GlobalConfig.getInstance(context).getHost() + SEGMENT_USER + "logout";
    }

    public static final String getRetrieveCookieUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18971,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The endpoint spelling "retrive_cookie" is part of the path and must match the server.
        return GlobalConfig.getInstance(context).getHost() + SEGMENT_USER + "retrive_cookie";
    }

    public static final String getVerifyCodeUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18973,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GlobalConfig.getInstance(context).getHost() + SEGMENT_USER + "verifycode";
    }

    //request body builder
    public static RequestBody buildCommonBody(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18975,
                new Class[]{Context.class}, RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        // Body holding only the common form parameters.
        return LoginUtils.addCommonFormParams(context, new FormBody.Builder()).build();
    }

    /**
     * Access-token login with account type fixed at 3; a null token is sent as an empty string,
     * while keyNeed is added as given.
     */
    public static RequestBody buildAccessTokenBody(Context context, String accessToken, String keyNeed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, accessToken, keyNeed}, null,
                changeQuickRedirect, true, 18977, new Class[]{Context.class, String.class, String.class},
                RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        String cr = LoginUtils.randomString(16);
        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", String.valueOf(3))
                .add("access_token", accessToken == null ? "" : accessToken)
                .add("key_need", keyNeed)
                .add("timestamp", String.valueOf(System.currentTimeMillis()))
                .add("cr", cr)
                .add("web", String.valueOf(AccountSdk.getVersion()));
        // Saved so the response parser can attach it to the account; must happen for every body
        // sent with this "cr".
        AccountSettings.getInstance().setClientCer(cr);
        LoginUtils.addCommonFormParams(context, builder);
        return builder.build();
    }

    /**
     * Multipart upload of one picture with its hash and type. Throws if the file hash cannot be
     * computed, before any settings are written.
     */
    public static RequestBody buildPicUploadBody(Context context, String picType, File file) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, picType, file}, null, changeQuickRedirect,
                true, 18982, new Class[]{Context.class, String.class, File.class}, RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic", file.getName(), requestBody);
        String hash = FileNames.hashFile(file);
        if (TextUtils.isEmpty(hash)) {
            throw new Exception("Get the md5 of file:" + file.getPath() + " failed");
        }
        bodyBuilder.addFormDataPart("file_sign", hash)
                .addFormDataPart("pic_type", picType);
        LoginUtils.addCommonMultipartParams(context, bodyBuilder);
        bodyBuilder.addPart(part);
        // A plain form copy of the same text fields is serialized and saved under the pic URL;
        // CookieRequestInterceptor reads it there to sign the multipart request, whose raw body it
        // cannot sign directly.
        FormBody.Builder subBuilder = new FormBody.Builder();
        subBuilder.add("file_sign", hash)
                .add("pic_type", picType);
        // Common parameters must match those in the multipart body so the signed text agrees with
        // what is sent.
        LoginUtils.addCommonFormParams(context, subBuilder);
        FormBody formBody = subBuilder.build();
        okio.Buffer buffer = new okio.Buffer();
        formBody.writeTo(buffer);
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = formBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        // The key is the exact upload URL, so the request must be sent to getPicUrl unchanged for
        // the lookup to succeed.
        AccountSettings.getInstance().put(getPicUrl(context), buffer.readString(charset));
        return bodyBuilder.build();
    }

    /**
     * Account type 2 sends the token as "auth_code"; every other type sends it as "access_token".
     */
    public static RequestBody buildAccountBody(Context context, int accountType, String accessToken) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(accountType), accessToken}, null,
                changeQuickRedirect, true, 18983, new Class[]{Context.class, int.class, String.class},
                RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", String.valueOf(accountType))
                .add("timestamp", String.valueOf(System.currentTimeMillis()));
        if (accountType != 2) {
            builder.add("access_token", accessToken);
        } else {
            builder.add("auth_code", accessToken);
        }
        LoginUtils.addCommonFormParams(context, builder);
        return builder.build();
    }

    public static RequestBody buildTypeBody(Context context, int accountType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(accountType)}, null,
                changeQuickRedirect, true, 18984, new Class[]{Context.class, int.class}, RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", String.valueOf(accountType))
                .add("timestamp", String.valueOf(System.currentTimeMillis()));
        LoginUtils.addCommonFormParams(context, builder);
        return builder.build();
    }

    /**
     * Copies every entry of params and then adds the common parameters; params must not be null.
     */
    public static RequestBody buildMapBody(Context context, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, params}, null, changeQuickRedirect, true,
                18985, new Class[]{Context.class, Map.class}, RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        FormBody.Builder builder = new FormBody.Builder();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            builder.add(entry.getKey(), entry.getValue());
        }
        LoginUtils.addCommonFormParams(context, builder);
        return builder.build();
    }

    /**
     * Email registration; the "cr" value is stored for the login parser. No timestamp is added
     * here.
     */
    public static RequestBody buildEmailRegisterBody(Context context, int accountType, String email, String keyNeed, String password) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(accountType), email, keyNeed,
                password}, null, changeQuickRedirect, true, 18987,
                new Class[]{Context.class, int.class, String.class, String.class, String.class}, RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        String cr = LoginUtils.randomString(16);

        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", String.valueOf(accountType))
                .add("key_need", keyNeed)
                .add("cr", cr);
        builder.add("email", email);
        builder.add("password", password);

        AccountSettings.getInstance().setClientCer(cr);

        LoginUtils.addCommonFormParams(context, builder);
        return builder.build();
    }

    public static RequestBody buildMobileRegisterBody(Context context, int accountType, String mobile, String keyNeed, String nationCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(accountType), mobile, keyNeed,
                nationCode}, null, changeQuickRedirect, true, 18988,
                new Class[]{Context.class, int.class, String.class, String.class, String.class}, RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        String cr = LoginUtils.randomString(16);

        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", String.valueOf(accountType))
                .add("key_need", keyNeed)
                .add("cr", cr);
        builder.add("mobile", mobile);
        builder.add("nationcode", nationCode);

        AccountSettings.getInstance().setClientCer(cr);

        LoginUtils.addCommonFormParams(context, builder);
        return builder.build();
    }

    /**
     * Email login carries no key_need field, unlike registration.
     */
    public static RequestBody buildEmailLoginBody(Context context, int accountType, String email, String password) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(accountType), email, password},
                null, changeQuickRedirect, true, 18989,
                new Class[]{Context.class, int.class, String.class, String.class}, RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        String cr = LoginUtils.randomString(16);
        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", String.valueOf(accountType))
                .add("cr", cr);

        builder.add("email", email);
        builder.add("password", password);

        AccountSettings.getInstance().setClientCer(cr);

        LoginUtils.addCommonFormParams(context, builder);
        return builder.build();
    }

    public static RequestBody buildCodeBody(Context context, int accountType, String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(accountType), code}, null,
                changeQuickRedirect, true, 18990, new Class[]{Context.class, int.class, String.class},
                RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", String.valueOf(accountType))
                .add("code", code);
        LoginUtils.addCommonFormParams(context, builder);
        return builder.build();
    }

    /**
     * Key request with account type fixed at 11.
     */
    public static RequestBody buildKeyBody(Context context, String keyNeed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, keyNeed}, null, changeQuickRedirect, true,
                18991, new Class[]{Context.class, String.class}, RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        String cr = LoginUtils.randomString(16);
        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", String.valueOf(11))
                .add("key_need", keyNeed)
                .add("cr", cr);
        AccountSettings.getInstance().setClientCer(cr);
        LoginUtils.addCommonFormParams(context, builder);
        return builder.build();
    }

    /**
     * Code exchange with account type fixed at 9 and its own stored "cr".
     */
    public static RequestBody buildCodeKeyBody(Context context, String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, code}, null, changeQuickRedirect, true,
                18992, new Class[]{Context.class, String.class}, RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        String cr = LoginUtils.randomString(16);
        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", String.valueOf(9))
                .add("code", code)
                .add("cr", cr);
        AccountSettings.getInstance().setClientCer(cr);
        LoginUtils.addCommonFormParams(context, builder);
        return builder.build();
    }
}
