package com.ads.sdk;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.WeChatVoiceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 微信语音数据适配
 */
public class VoiceChatAdapter extends BaseMultiItemAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * "HH:mm" shows only the time of day of each message.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private int minWidth;
    private int maxWidth;

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 40621, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The item is cast straight to VoiceChatItem, so this adapter's data must hold only those.
        bindVoiceItem(helper, (VoiceChatItem) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 40622, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        bindHolder((BaseViewHolder) holder, position);
    }

    public VoiceChatAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void bindHolder(BaseViewHolder helper, int layoutPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{helper, new Integer(layoutPosition)}, this, changeQuickRedirect, false, 40619, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Width bounds are read again on every bind, before the base class calls convert, which
        // uses them.
        minWidth = context.getResources().getDimensionPixelSize(com.dranetix.av.R.dimen.qb_px_59);
        maxWidth = context.getResources().getDimensionPixelSize(com.dranetix.av.R.dimen.qb_px_145);
        super.bindHolder(helper, layoutPosition);
    }

    public void bindVoiceItem(BaseViewHolder helper, VoiceChatItem item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 40620, new Class[]{BaseViewHolder.class, VoiceChatItem.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        //更新标题
        helper.setText(R.id.tv_name, item.fileName);
        //是否选中
        CheckBox groupCheckBox = (CheckBox) helper.getView(R.id.cb_checkbox);
        groupCheckBox.setChecked(item.isSelected());
        // Bubble clicks are handed to the base adapter's child click handling.
        helper.addOnClickListener(new int[]{R.id.ll_chat});
        //语音时长
        TextView timeSpaceText = (TextView) helper.getView(R.id.tv_space);
        //聊天气泡
        LinearLayout chatLayout = (LinearLayout) helper.getView(R.id.ll_chat);
        //文件时间
        TextView timeText = (TextView) helper.getView(R.id.tv_time);
        //文件大小
        TextView sizeText = (TextView) helper.getView(R.id.tv_size);
        //聊天音图标
        ImageView chatIcon = (ImageView) helper.getView(R.id.iv_chat);
        int seconds = item.durationSeconds;
        // While the real duration is unknown, it is estimated from the file size: 3072 bytes gives
        // 3/1.5 = 2 s. The estimate is not cached; only a measured duration is stored on the item.
        if (item.durationSeconds == 0) {
            seconds = (int) Math.round((item.sizeBytes / 1024.0) / 1.5);
            if (!TextUtils.isEmpty(item.filePath) && new File(item.filePath).exists()) {
                item.durationSeconds = (int) Math.round(WeChatVoiceUtils.getInstance().getAudioDuration(item.filePath) / 1000.0);
                seconds = item.durationSeconds;
            }
        }
        // Durations over a minute are shown and sized as 60 seconds.
        seconds = Math.min(60, seconds);
        timeSpaceText.setText(seconds + "''");
        //设置播放气泡宽度
        ViewGroup.LayoutParams params = chatLayout.getLayoutParams();
        if (seconds > 0) {
            // Same square-root width scaling as VoiceChatViewHolder, from minWidth at 1 s toward
            // maxWidth at 60 s.
            params.width = (int) Math.sqrt((Math.pow(maxWidth - minWidth, 2)) / 60.0 * (seconds - 1)) + minWidth;
        } else {
            params.width = minWidth;
        }
        chatLayout.setLayoutParams(params);
        //更新时间说明
        timeText.setText(timeFormat.format(new Date(item.timestamp)));
        //更新文件大小
        sizeText.setText(StorageUtils.formatBytes(item.sizeBytes));
        //根据播放标记切换图标及动画
        if (item.played) {
            //开始播放音频动画
            chatIcon.setBackgroundResource(R.drawable.wechat_voice_pay_anim);
            AnimationDrawable drawable = (AnimationDrawable) chatIcon.getBackground();
            drawable.start();
        } else {
            //是否有声波动画；如果有，停止声波动画
            if (chatIcon.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) chatIcon.getBackground();
                if (drawable == null) {
                    return;
                }
                drawable.stop();
            }
            chatIcon.setBackgroundResource(R.drawable.wechat_voice_chat_icon);
        }
    }
}
