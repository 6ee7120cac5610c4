package com.miletix.filesgo.ui.preview.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenlenix.utils.StorageUtils;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.ads.sdk.DateFormatUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.preview.CleanerVideoPlayer;
import com.miletix.filesgo.ui.preview.FilePreviewActivity;
import com.miletix.filesgo.ui.preview.VideoControllerView;
import com.miletix.filesgo.ui.preview.VideoPlayerHolder;
import com.miletix.filesgo.utils.ApkInstaller;
import com.miletix.filesgo.utils.ImageLoadListener;
import com.miletix.filesgo.utils.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.Locale;

/**
 * Audio preview, played through the video player in audio mode with a cover and a title. If
 * playback fails to open, a fallback panel with file details and an open button is shown instead.
 */
public class PreviewAudioFragment extends Fragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private JunkItem pendingData;

    public void setPendingData(JunkItem object){
        this.pendingData = object;
    }

    private FilePreviewActivity activity;
    private JunkItem fileItem;
    private String filePath;
    private View rootView;
    private LinearLayout audioInfoLayout,failView;
    private TextView audioNameView,singerView;
    private ImageView coverView;
    public CleanerVideoPlayer videoPlayer;
    private VideoControllerView mediaController;

    private ImageView fallbackIcon;
    private TextView fallbackName, fallbackSize, fallbackInstallStatus, fallbackPath, fallbackTime;
    private TextView fallbackButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 40778, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.video_adapter_layout, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40779, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The cast needs the host to be a FilePreviewActivity; any other host throws here.
        activity = (FilePreviewActivity) getActivity();
    }

    private void initViews(View view){
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40780, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        rootView = view;
        videoPlayer = view.findViewById(R.id.playerView);
        audioInfoLayout = view.findViewById(R.id.audio_info);
        audioNameView = view.findViewById(R.id.audio_name);
        coverView = view.findViewById(R.id.audio_img);
        singerView = view.findViewById(R.id.audio_singer);
        audioInfoLayout.setVisibility(View.VISIBLE);

        fallbackIcon = view.findViewById(R.id.unknown_img);
        failView = view.findViewById(R.id.fail_view);
        fallbackName = view.findViewById(R.id.unknown_name);
        fallbackSize = view.findViewById(R.id.unknown_size);
        fallbackTime = view.findViewById(R.id.unknown_time);
        fallbackInstallStatus = view.findViewById(R.id.unknown_install_status);
        fallbackPath = view.findViewById(R.id.unknown_path);
        fallbackButton = view.findViewById(R.id.unknown_btn);
        // The fallback panel is shared with other previews, and the install-status line means
        // nothing for audio, so it is hidden for good.
        fallbackInstallStatus.setVisibility(View.GONE);
        fallbackButton.setOnClickListener(this);
        failView.setVisibility(View.GONE);

        mediaController = new VideoControllerView(getActivity());
        // Audio mode must be set before the controller is attached to the player below.
        mediaController.setAudio(true);

        // With a null item the activity is finished before the player is set up, so no playback
        // starts.
        fileItem = pendingData;
        if(fileItem == null){
            getActivity().finish();
            return;
        }

        videoPlayer.setMediaController(mediaController);
        videoPlayer.setOpenFailErrorCallback(new CleanerVideoPlayer.PlaybackCallback() {
            @Override
            public void onOpenFailed() {
                // The anonymous callback keeps its own patch slot, separate from the fragment's
                // methods.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40755, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The fail view is shown even when there is no item; the text fields are filled
                // only when one exists.
                if(fileItem != null) {
                    fallbackIcon.setImageResource(R.drawable.ic_default_music);
                    fallbackName.setText(fileItem.title);
                    String size = StorageUtils.formatBytes(fileItem.size);
                    fallbackSize.setText(size);
                    // The modified-date template is formatted with Locale.US so digits in the
                    // format stay ASCII whatever the device locale.
                    fallbackTime.setText(String.format(Locale.US, getActivity().getResources().getString(R.string.modified), DateFormatUtils.formatDate(fileItem.modifiedTime)));
                    fallbackPath.setText(getActivity().getResources().getString(R.string.string_path) + " :" + fileItem.filePath);
                }
                failView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlaybackFinished(boolean isFullScreen, boolean isPlaying) {
            }

            @Override
            public void onSurfaceReady() {

            }
        });
        // The duration is held in accessTime. Going through a string and parseInt throws
        // NumberFormatException if the value is outside the int range.
        int duration = Integer.parseInt(String.valueOf(fileItem.accessTime));
        // Zero or negative durations keep the controller's default duration text.
        if(duration > 0){
            mediaController.setDurationText(duration);
        }

        filePath = fileItem.filePath;
        audioNameView.setText(fileItem.title);

        // The music placeholder is used both while the cover loads and when it fails.
        ImageLoader.loadImage(getActivity(), coverView, filePath, fileItem.apkName,new ImageLoadListener() {
                    @Override
                    public void onLoadSucceeded() {
                    }

                    public void onLoadFailed() {
                    }
                }
                ,R.drawable.music_default_cover,R.drawable.music_default_cover);

        // setVideoPath is called on the player before the null check, so the check below guards
        // only start.
        videoPlayer.setVideoPath(filePath);
        if (videoPlayer != null) {
            videoPlayer.start();
        }

    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40781, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if(v.getId() == R.id.unknown_btn){
            // filePath is null if initViews returned early for a missing item, and File(null)
            // throws here.
            ApkInstaller.openFile(getActivity(),new File(filePath));
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetach();

        // The player is removed from the shared holder only if it is still the current one, so
        // another preview's player stays registered. It is then stopped, released and cleared so
        // it is not used after detach.
        if (videoPlayer != null) {
            VideoPlayerHolder.getInstance().clearIfCurrent(videoPlayer);
            videoPlayer.stop();
            videoPlayer.reset();
            videoPlayer = null;
        }
    }
}
