package com.miletix.filesgo.utils;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.ads.sdk.NamedHandlerThread;
import com.ads.sdk.NamedThread;
import com.ads.sdk.VoiceChatItem;
import com.zenlenix.utils.FileUtil;
import com.zenlenix.utils.StorageVolumeUtil;
import com.miletix.filesgo.App;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syvevel.wcvcodec.WcvCodec;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * 微信语音工具类
 */
public class WeChatVoiceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lazy holder: the instance, and with it the directory lookups in the constructor, is created
     * only on the first getInstance call.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final WeChatVoiceUtils instance = new WeChatVoiceUtils();
    }

    /**
     * Stays empty when the app's external files directory is unavailable, so output paths then
     * become bare file names.
     */
    public String tempDir = "";
    public String saveDir = "";
    /**
     * Shared by both entry points and overwritten on every call; each task keeps its own copy of
     * the mode, so later changes don't affect queued tasks.
     */
    private int mode = -1;
    /**
     * amr paths queued for playback decoding, used to drop duplicate requests. It is only cleared
     * on thread creation and release, and only mode 0 tasks remove their entry.
     */
    private final Set<String> decodingPaths = Collections.synchronizedSet(new TreeSet<String>());

    //解码线程
    private HandlerThread decodeThread = null;
    //解码handler
    private Handler decodeHandler = null;

    /**
     * Runs once; both directories are fixed here and are not refreshed if storage changes later.
     */
    private WeChatVoiceUtils() {
        File voiceTempFile = App.instance.getApplication().getExternalFilesDir(null);
        if(voiceTempFile != null){
            tempDir = voiceTempFile.getAbsolutePath() + "/voice_temp/";
        }

        StorageVolumeUtil.VolumeInfo volumeInfo = StorageVolumeUtil.getExternalVolume(App.instance.getApplication());
        if(volumeInfo != null){
            saveDir = volumeInfo.path + "/YuYin/";
        }
    }

    public static WeChatVoiceUtils getInstance() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 44138, new Class[0], WeChatVoiceUtils.class)) {
            return (WeChatVoiceUtils) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 44138, new Class[0], WeChatVoiceUtils.class);
        }
        //获取单例实例
        return SingletonHolder.instance;
    }

    //初始化解码线程
    private void initDecodeThread() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 44139, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 44139, new Class[0], Void.TYPE);
            return;
        }
        // Creates the thread and handler once. After release both are null again, so the next
        // enqueue or import starts a fresh thread.
        if (decodeThread == null) {
            decodeThread = new NamedHandlerThread("decode-thread", "\u200bcom.miletix.filesgo.utils.WeChatVoiceUtils");
            NamedThread.applyName(decodeThread, "\u200bcom.miletix.filesgo.utils.WeChatVoiceUtils").start();

            decodeHandler = new Handler(decodeThread.getLooper()){

                @Override
                public void handleMessage(Message msg) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 44225, new Class[]{Message.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 44225, new Class[]{Message.class}, Void.TYPE);
                        return;
                    }
                    //处理解码任务
                    DecodeTask task = (DecodeTask) msg.obj;
                    // A message sent with a null obj is ignored.
                    if (task != null) {
                        task.run();
                    }
                }
            };

            // A new thread starts with an empty queue, so stale paths from a released thread must
            // not block new requests.
            decodingPaths.clear();
        }
    }

    //将解码任务添加到队列
    public void enqueueDecode(VoiceChatItem info) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 44140, new Class[]{VoiceChatItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 44140, new Class[]{VoiceChatItem.class}, Void.TYPE);
            return;
        }
        //初始化解码线程
        initDecodeThread();
        // Mode 0 decodes into tempDir, and the result is posted as the bare item.
        mode = 0;

        if (decodeHandler != null) {
            // If a decode fails, its path is never removed, so that voice can't be queued again
            // until release.
            if (decodingPaths.contains(info.listItemState.filePath)) {
                return;
            }

            decodingPaths.add(info.listItemState.filePath);

            decodeHandler.sendMessage(decodeHandler.obtainMessage(0, new DecodeTask(info, tempDir, mode)));
        }
    }

    //微信语音文件转换为MP3文件
    public void importVoice(VoiceChatItem info) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 44141, new Class[]{VoiceChatItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 44141, new Class[]{VoiceChatItem.class}, Void.TYPE);
            return;
        }
        //初始化解码线程
        initDecodeThread();
        // Mode 2 saves an mp3 into saveDir and posts VoiceReadyEvent.
        mode = 2;

        // Decodes only when no playable file exists yet; otherwise the existing file is copied
        // rather than decoded again.
        if(TextUtils.isEmpty(info.filePath) || !new File(info.filePath).exists()){
            if (decodeHandler != null) {
                decodeHandler.sendMessage(decodeHandler.obtainMessage(0, new DecodeTask(info, saveDir, mode)));
            }
        }else{
            //文件已在保存目录中
            if(info.filePath.contains(saveDir)){
                EventBus.getDefault().post(new VoiceReadyEvent(info));
            }else{
                //导入文件
                try {
                    File file = new File(saveDir);
                    if(!file.exists()){
                        file.mkdirs();
                    }
                    // Only the ".amr" text is replaced, so a name without it keeps its name while
                    // the content is copied.
                    String filePath = saveDir + info.listItemState.fileName.replace(".amr", ".mp3");
                    File targetFile = new File(filePath);
                    if(!targetFile.exists()){
                        targetFile.createNewFile();
                    }
                    FileUtil.copyFile(new File(info.filePath), targetFile);
                    info.filePath = filePath;
                    App.instance.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + info.filePath)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted even when the copy threw, in which case info.filePath still points to the
                // source file.
                EventBus.getDefault().post(new VoiceReadyEvent(info));
            }
        }
    }

    /**
     * 解码线程清理
     */
    public void release() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 44142, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 44142, new Class[0], Void.TYPE);
            return;
        }
        // Pending tasks are dropped without any event; a task already running still finishes on
        // the quitting thread.
        if (decodeHandler != null) {
            //清空队列
            decodeHandler.removeMessages(0);
            decodeHandler.removeCallbacksAndMessages(null);
            decodeHandler = null;
        }
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
        decodingPaths.clear();
    }


    /**
     * 解码任务——在解码线程中执行
     */
    public class DecodeTask implements Runnable {

        private final VoiceChatItem info;
        private final String outputDir;

        /**
         * 0 = playback decode, 1 = VoiceProcessingEvent, 2 = save to saveDir and rescan media. Any
         * other value decodes but posts nothing.
         */
        private int action = -1;

        public DecodeTask(VoiceChatItem info, String outputDir, int action) {
            this.info = info;
            this.outputDir = outputDir;
            this.action = action;
        }

        @Override
        public void run() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 44088, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 44088, new Class[0], Void.TYPE);
                return;
            }
            try {
                if (info != null) {

                    //确保输出目录存在
                    File file = new File(outputDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    //生成输出文件路径
                    String name = info.listItemState.fileName.replace(".amr", "");
                    String amrPath = info.listItemState.filePath;
                    String pcmPath = outputDir + name + ".pcm";
                    String mp3Path = outputDir + name + ".mp3";

                    //调用WcvCodec解码AMR文件
                    int length = WcvCodec.decode(amrPath, pcmPath, mp3Path);

                    // A return value of 0 is treated as success. On any other value no event is
                    // sent, and for mode 0 the path stays in decodingPaths.
                    if (length == 0) {
                        long duration = getAudioDuration(mp3Path);
                        // Milliseconds are rounded to whole seconds, e.g. 2499 becomes 2 and 2500
                        // becomes 3.
                        info.durationSeconds = (int)Math.round(duration / 1000.0);
                        info.filePath = mp3Path;

                        //删除PCM文件
                        FileUtil.deletePath(pcmPath);

                        if(action == 0){
                            //从正在解码的集合中移除
                            decodingPaths.remove(amrPath);

                            //发送回调
                            EventBus.getDefault().post(info);
                        }else if(action == 1){
                            //发送回调
                            EventBus.getDefault().post(new VoiceProcessingEvent(info));
                        }else if(action == 2){
                            //发送回调
                            EventBus.getDefault().post(new VoiceReadyEvent(info));

                            //通知媒体库刷新
                            App.instance.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + info.filePath)));
                        }
                    }

                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static class VoiceProcessingEvent{
        public VoiceChatItem info;

        public VoiceProcessingEvent(VoiceChatItem info) {
            this.info = info;
        }
    }

    /**
     * Returns 0 when the file can't be read or has no duration. The retriever is not released if
     * an exception is thrown.
     */
    public Long getAudioDuration(String filePath) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{filePath}, this, changeQuickRedirect, false, 44143, new Class[]{String.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{filePath}, this, changeQuickRedirect, false, 44143, new Class[]{String.class}, Long.class);
        }
        long duration = 0;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(filePath);

            duration = Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

            mmr.release();

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return duration;
    }

    public static class VoiceReadyEvent{
        public VoiceChatItem info;

        public VoiceReadyEvent(VoiceChatItem info) {
            this.info = info;
        }
    }
}
