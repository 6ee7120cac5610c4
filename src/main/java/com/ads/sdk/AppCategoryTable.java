package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.R;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 应用包名与分类的对应表，以及各分类对应的清理建议
 */
public class AppCategoryTable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static HashMap<String, String> packageCategories = new HashMap<String, String>();
    public static HashMap<String, String> categoryAdvice = null;

    public static final String NO_AUDIO_ADVICE = "a1";
    public static final String NO_BOOK_ADVICE = "b1";
    public static final String NO_CHAT_ADVICE = "c1";
    public static final String NO_DOCUMENT_ADVICE = "d1";
    public static final String NO_VIDEO_ADVICE = "v1";

    public static String getAdviceForPackage(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, null, changeQuickRedirect, true, 5094,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // packageCategories is the lock for both maps, so a lookup never sees a table that
        // loadAdviceTable is partly rebuilding.
        synchronized (packageCategories) {
            String category = packageCategories.get(packageName);
            // Only categories that have an advice key give a result; packages listed under "p1"
            // have a category but no advice, so this returns null for them.
            if (!TextUtils.isEmpty(category) && categoryAdvice != null) {
                return categoryAdvice.get(category);
            }
            return null;
        }
    }

    public static void loadAdviceTable(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5095, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        synchronized (packageCategories) {
            // The advice strings are read from resources once; later calls reuse them even if the
            // locale has changed since.
            if (categoryAdvice == null) {
                categoryAdvice = new HashMap<String, String>();
                categoryAdvice.put(NO_AUDIO_ADVICE, context.getResources().getString(R.string.rubbish_clean_advice_no_audio));
                categoryAdvice.put(NO_BOOK_ADVICE, context.getResources().getString(R.string.rubbish_clean_advice_no_book));
                categoryAdvice.put(NO_CHAT_ADVICE, context.getResources().getString(R.string.rubbish_clean_advice_no_chatlog));
                categoryAdvice.put(NO_DOCUMENT_ADVICE, context.getResources().getString(R.string.rubbish_clean_advice_no_document));
                categoryAdvice.put(NO_VIDEO_ADVICE, context.getResources().getString(R.string.rubbish_clean_advice_no_video));
            }
            // The old mapping is cleared before the new definition is parsed, so a parse failure
            // leaves the table empty or partly filled rather than keeping the previous one.
            packageCategories.clear();
            // A stored definition, when present, replaces the built-in list below entirely instead
            // of being merged with it.
            String definition = ConfigStore.getInstance().readString("fm_ac.dat");
            // 未读取到配置时使用内置的默认分类
            if (TextUtils.isEmpty(definition)) {
                definition = "{\"p1\":[\"com.instagram.android\",\"com.picsart.studio\",\"com.sonyericsson.album\",\"cn.jingling.motu.photowonder\",\"com.mt.mtxx.mtxx\",\"com.cyworld.camera\","
                        + "\"vStudio.Android.Camera360\",\"com.aviary.android.feather\",\"jp.naver.linecamera.android\",\"com.wantu.activity\",\"com.roidapp.photogrid\",\"com.iudesk.android.photo.editor\",\"com.yahoo.mobile.client.android.flickr\",\"com.kth.PuddingCamera\",\"com.niksoftware.snapseed\",\"com.instamag.activity\",\"ymst.android.fxcamera\",\"com.mobli\",\"cn.ibuka.hw.ui\",\"cn.ibuka.manga.ui\",\"com.meitu.meiyancamera\",\"com.miui.gallery\",\"com.mt.mttt\"],"
                        + "\"a1\":[\"com.sds.android.ttpod\",\"com.soundcloud.android\",\"com.iloen.melon\",\"com.clearchannel.iheartradio.controller\",\"mp3.zing.vn\",\"cn.kuwo.player\","
                        + "\"com.pandora.android\",\"com.kugou.android\",\"com.slacker.radio\",\"ht.nct\",\"com.duomi.android\",\"com.changba\",\"com.shoujiduoduo.ringtone\",\"com.miui.player\",\"com.android.mediacenter\",\"com.ting.mp3.android\",\"com.tencent.qqmusic\",\"com.ximalaya.ting.android\",\"fm.xiami.main\",\"com.youba.ringtones\"],"
                        + "\"v1\":[\"com.funshion.video.mobile\",\"tv.pps.mobile\",\"com.qvod.player\",\"org.videolan.vlc.betav7neon\",\"com.google.android.youtube\",\"com.clov4r.android.nil\","
                        + "\"com.qianxun.yingshi2\",\"me.abitno.vplayer.t\",\"com.cgv.android.movieapp\",\"tv.pps.tpad\",\"com.megogo.application\",\"com.tencent.qqlive\",\"com.baidu.video\",\"com.storm.smart\",\"com.youku.phone\",\"com.sohu.sohuvideo\",\"com.pplive.androidphone\",\"com.qiyi.video\",\"com.funshion.video.mobile\"],"
                        + "\"d1\":[\"cn.wps.moffice_eng\",\"cn.wps.moffice_i18n\",\"cn.wps.moffice\"],"
                        + "\"c1\":[\"com.whatsapp\",\"com.twitter.android\",\"com.tencent.mm\",\"jp.naver.line.android\",\"com.facebook.katana\",\"com.viber.voip\",\"flipboard.app\",\"com.sgiggle.production\",\"com.kakao.talk\",\"com.tencent.mobileqq\",\"com.kakao.story\",\"com.joelapenna.foursquared\",\"ru.ok.android\",\"com.google.android.apps.plus\",\"com.snapchat.android\",\"com.sina.weibo\",\"com.immomo.momo\",\"com.xiaomi.channel\",\"im.yixin\",\"com.duowan.mobile\",\"com.snda.youni\",\"cn.com.fetion\",\"com.tencent.WBlog\",\"com.tencent.minihd.qq\"],"
                        + "\"b1\":[\"com.nhn.android.search\",\"org.geometerplus.zlibrary.ui.android\",\"com.chaozh.iReaderFree\",\"com.duokan.reader\",\"com.mybook66\",\"com.anyview\",\"com.netease.pris\",\"com.ireadercity\",\"com.kingreader.framework.google\",\"com.baidu.yuedu\",\"com.shuqi.controller\",\"com.chaozh.iReaderFree15\",\"com.nd.android.pandareader\",\"cn.htjyb.reader\",\"com.iBookStar.activity\"]}";
            }
            if (!TextUtils.isEmpty(definition)) {
                try {
                    JSONObject json = new JSONObject(definition);
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String category = it.next();
                        JSONArray array = json.getJSONArray(category);
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                // A package listed under two categories keeps the one parsed last,
                                // and JSONObject key order is not guaranteed. Names are trimmed,
                                // so lookups must use package names without surrounding spaces.
                                packageCategories.put(array.getString(i).trim(), category);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }
}
