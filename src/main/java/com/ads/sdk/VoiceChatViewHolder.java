package com.ads.sdk;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.StorageUtils;
import com.valdeza.view.BatteryAppItemView;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.WeChatVoiceUtils;
import com.syvidor.applock.widget.CommonCheckBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 微信语音的视图
 */
public class VoiceChatViewHolder extends ChildViewHolder implements View.OnClickListener {
    /**
     * Binds one voice message row: duration bubble, time, size, play animation and check state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<BatteryAppItemView> views = new ArrayList<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private final TextView spaceText;
    private final TextView timeText;
    private final TextView sizeText;
    private final ImageView chatIcon;
    private final CommonCheckBox checkBox;
    private final VoiceItemListener listener;
    private final LinearLayout chatLayout;
    private final RelativeLayout rootLayout;
    /**
     * Bubble width bounds in pixels, read once in the constructor from dimension resources.
     */
    private final int minWidth;
    private final int maxWidth;
    private VoiceChatItem item;
    private VoiceGroup group;
    private int position;
    private int itemCount;

    public VoiceChatViewHolder(Context context, View rootView, VoiceItemListener listener) {
        super(context, rootView);
        this.listener = listener;
        spaceText = rootView.findViewById(R.id.tv_space);
        timeText = rootView.findViewById(R.id.tv_time);
        sizeText = rootView.findViewById(R.id.tv_size);
        chatIcon = rootView.findViewById(R.id.iv_chat);
        checkBox = rootView.findViewById(R.id.cb_checkbox);
        chatLayout = rootView.findViewById(R.id.ll_chat);
        rootLayout = rootView.findViewById(R.id.rl_root);
        //监听点击事件
        chatLayout.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        minWidth = context.getResources().getDimensionPixelSize(com.dranetix.av.R.dimen.qb_px_59);
        maxWidth = context.getResources().getDimensionPixelSize(com.dranetix.av.R.dimen.qb_px_145);
    }

    /**
     * Ignores anything that is not a VoiceChatItem; the parent holder is cast to VoiceGroup
     * without a check.
     */
    @Override
    public void bind(BaseGroup parentViewHolder, BaseItem listItem, int groupIndex, int childIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parentViewHolder, listItem, new Integer(groupIndex), new Integer(childIndex)}, this, changeQuickRedirect, false, 40626, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (parentViewHolder == null || listItem == null ||
                !(listItem instanceof VoiceChatItem)) {
            return;
        }
        this.group = (VoiceGroup) parentViewHolder;
        item = (VoiceChatItem) listItem;
        position = groupIndex;
        itemCount = childIndex;
        //更新时长
        int seconds = item.durationSeconds;
        // A zero duration means it is not yet known; it is measured from the file and cached on
        // the item so later binds skip this.
        if (item.durationSeconds == 0) {
            // Expected decoded copy: the item title with ".amr" replaced by ".mp3" inside the
            // voice save directory.
            String mp3FilePath = WeChatVoiceUtils.getInstance().saveDir + item.listItemState.title.replace(".amr", ".mp3");
            if (!TextUtils.isEmpty(item.filePath) && new File(item.filePath).exists()) {
                item.durationSeconds = (int) Math.round(WeChatVoiceUtils.getInstance().getAudioDuration(item.filePath) / 1000.0);
                seconds = item.durationSeconds;
            } else if (new File(mp3FilePath).exists()) {
                // Adopting the mp3 path also lets onClick play it, since playback needs an
                // existing filePath.
                item.filePath = mp3FilePath;
                item.durationSeconds = (int) Math.round(WeChatVoiceUtils.getInstance().getAudioDuration(item.filePath) / 1000.0);
                seconds = item.durationSeconds;
            } else {
                // With no playable file the row shows 0'' until decoding finishes and the item is
                // bound again.
                WeChatVoiceUtils.getInstance().enqueueDecode(item);
            }
        }
        // Durations over a minute are shown and sized as 60 seconds.
        if (seconds > 60) {
            seconds = 60;
        }
        spaceText.setText(seconds + "''");
        ViewGroup.LayoutParams params = chatLayout.getLayoutParams();
        if (seconds > 0) {
            // Width grows with the square root of duration: with minWidth 100 and maxWidth 220, 16
            // s gives sqrt(14400/60*15)=60, so 160 px; 60 s gives 219 px; 1 s gives minWidth.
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
            // The cast holds because the background was just set to the animation drawable.
            AnimationDrawable drawable = (AnimationDrawable) chatIcon.getBackground();
            drawable.start();
        } else {
            //是否有声波动画；如果有，停止声波动画
            if (chatIcon.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) chatIcon.getBackground();
                drawable.stop();
            }
            chatIcon.setBackgroundResource(R.drawable.wechat_voice_chat_icon);
        }
        if (checkBox != null) {
            // Same codes as VoiceChatItem.state: 101 unchecked, 102 checked, 103 partly checked;
            // other values leave the box as it was.
            switch (item.state) {
                case 101:
                    checkBox.setChecked(false);
                    break;
                case 102:
                    checkBox.setChecked(true);
                    checkBox.setType(CommonCheckBox.CheckType.CHECK);
                    break;
                case 103:
                    checkBox.setChecked(true);
                    checkBox.setType(CommonCheckBox.CheckType.PARTLY_CHECK);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40627, new Class[]{View.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        int id = v.getId();
        // Tapping the bubble plays the voice only when its file exists; otherwise a wait message
        // is shown.
        if (id == R.id.ll_chat) {
            //语音播放的点击，判断文件是否存在
            // 如果"filePath"非空 并且 文件存在，发起播放
            if (!TextUtils.isEmpty(item.filePath) && new File(item.filePath).exists()) {
                //发布点击事件，播放语音
                org.greenrobot.eventbus.EventBus.getDefault().post(new WeChatVoiceUtils.VoiceProcessingEvent(item));
            } else {
                Toast.makeText(App.instance.getApplication(), R.string.string_wechat_voice_play_wait, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.rl_root) {
            //语音item的点击事件
            listener.onVoiceItemClick(item);
        }
    }

    public interface VoiceItemListener {
        void onVoiceItemClick(VoiceChatItem item);
    }
}
