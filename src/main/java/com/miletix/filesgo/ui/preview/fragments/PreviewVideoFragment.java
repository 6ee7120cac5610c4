package com.miletix.filesgo.ui.preview.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ads.sdk.CountProvider;
import com.ads.sdk.DateDisplayUtils;
import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.preview.CleanerVideoPlayer;
import com.miletix.filesgo.ui.preview.FilePreviewActivity;
import com.miletix.filesgo.ui.preview.VideoControllerView;
import com.miletix.filesgo.utils.ApkInstaller;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;
import java.util.Locale;

/**
 * Shows one video file in the preview pager, with a player, a controller and a fallback info panel
 * used when the file cannot be opened. The item must be set through setItemData before the view is
 * created.
 */
public class PreviewVideoFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    public CleanerVideoPlayer videoPlayer;
    private VideoControllerView mediaController;
    private CountProvider itemData;

    private LinearLayout audioInfoLayout;
    private TextView actionButton;
    private ImageView iconView;
    private TextView nameView;
    private TextView sizeView;
    private TextView installStatusView;
    private TextView pathView;
    private TextView timeView;
    private JunkItem fileInfo;
    private LinearLayout failView;
    private String filePath;
    private FilePreviewActivity activity;

    public static ChangeQuickRedirect changeQuickRedirect;

    public void setItemData(CountProvider item) {
        this.itemData = item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every method first asks the patch proxy; when a patch handles the call, its result is
        // returned and the body below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 40788, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View v = inflater.inflate(R.layout.video_adapter_layout, container, false);
            bindViews(v);
            return v;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40789, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The cast assumes this fragment is only hosted by FilePreviewActivity; the controller
        // callback writes to fields of that activity.
        activity = (FilePreviewActivity) getActivity();
    }

    public void setControllerBottomVisible(boolean isVisible) {
        // The boolean is boxed as a Byte (1 or 0) to match the patch proxy argument convention.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40790, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The controller is created in bindViews, so before the view exists this call does
        // nothing.
        if (mediaController != null) {
            mediaController.setBottomVisible(isVisible);
        }
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40791, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.rootView = view;
        videoPlayer = rootView.findViewById(R.id.playerView);

        audioInfoLayout = rootView.findViewById(R.id.audio_info);
        // The audio info block shares this layout and stays hidden for video.
        audioInfoLayout.setVisibility(View.GONE);
        iconView = rootView.findViewById(R.id.unknown_img);
        failView = rootView.findViewById(R.id.fail_view);
        nameView = rootView.findViewById(R.id.unknown_name);
        sizeView = rootView.findViewById(R.id.unknown_size);
        installStatusView = rootView.findViewById(R.id.unknown_install_status);
        pathView = rootView.findViewById(R.id.unknown_path);
        timeView = rootView.findViewById(R.id.unknown_time);
        actionButton = rootView.findViewById(R.id.unknown_btn);
        installStatusView.setVisibility(View.GONE);
        actionButton.setOnClickListener(this);

        // The controller is created before the item check so it is never null afterwards, even
        // when the activity is being finished.
        mediaController = new VideoControllerView(getActivity());
        // itemData must be a JunkItem or this cast throws; a null item closes the whole preview
        // activity instead of showing an empty page.
        fileInfo = (JunkItem) this.itemData;
        if (fileInfo == null) {
            getActivity().finish();
            return;
        }
        // This runs before the null check below, so a null player would already have thrown here.
        videoPlayer.setMediaController(mediaController);
        if (videoPlayer != null) {
            videoPlayer.updateController();
        }
        mediaController.loadThumbnail(fileInfo.filePath, fileInfo.apkName);
        // accessTime is read as the video duration. Going through its string form means a value
        // outside int range throws NumberFormatException rather than wrapping.
        int duration = Integer.parseInt(String.valueOf(fileInfo.accessTime));
        // A zero or negative duration leaves the controller's duration text as it is.
        if (duration > 0) {
            mediaController.setDurationText(duration);
        }

        this.filePath = fileInfo.filePath;
        videoPlayer.setVideoPath(fileInfo.filePath);
        videoPlayer.setOpenFailErrorCallback(new CleanerVideoPlayer.PlaybackCallback() {

            @Override
            public void onOpenFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40765, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The fail panel is shown even if fileInfo is null, leaving its fields at their
                // layout defaults.
                failView.setVisibility(View.VISIBLE);
                if (fileInfo != null) {
                    iconView.setImageResource(R.drawable.ic_default_video);
                    nameView.setText(fileInfo.title);
                    String fileSize = StorageUtils.formatBytes(fileInfo.size);
                    sizeView.setText(fileSize);
                    timeView.setText(String.format(Locale.US, getActivity().getResources().getString(R.string.modified), DateDisplayUtils.formatDate(fileInfo.modifiedTime)));
                    pathView.setText(getActivity().getResources().getString(R.string.string_path) + " :" + fileInfo.filePath);
                }
            }

            @Override
            public void onSurfaceReady() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40766, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // fileInfo is not null-checked here, because bindViews returns before registering
                // this callback when it is null.
                if (mediaController != null && !TextUtils.isEmpty(fileInfo.filePath)) {
                    mediaController.loadThumbnail(fileInfo.filePath, fileInfo.apkName);
                }
            }

            @Override
            public void onPlaybackFinished(boolean autoHideEnabled, boolean pendingHide) {
                if (PatchProxy.proxy(new Object[]{new Byte(autoHideEnabled ? (byte) 1 : (byte) 0), new Byte(pendingHide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40767, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Controller visibility is owned by the activity: these flags are copied there and
                // the activity is asked to show the controls.
                activity.autoHideEnabled = autoHideEnabled;
                activity.pendingHide = pendingHide;
                activity.setControlsVisible(true);
            }
        });
    }

    @Override
    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetach();
        if (videoPlayer != null) {
            // The shared holder is cleared before the player is released so it never keeps a
            // reference to a released player. It is cleared only when this player is the current
            // one, so another page's player is left alone.
            com.miletix.filesgo.ui.preview.VideoPlayerHolder.getInstance().clearIfCurrent(videoPlayer);
            videoPlayer.stop();
            videoPlayer.reset();
            // Setting the field to null makes a second onDetach, and setControllerBottomVisible,
            // skip the player.
            videoPlayer = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40793, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.unknown_btn) {
            // filePath is set only after a successful bind, so this relies on the item having been
            // non-null.
            ApkInstaller.openFile(getActivity(), new File(this.filePath));
        }
    }
}
