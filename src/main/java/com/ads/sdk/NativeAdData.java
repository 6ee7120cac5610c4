package com.ads.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * 原生广告数据源
 */
public interface NativeAdData {

  /**
   * 广告原生模版
   *
   * @return 广告模版
   */
  View getAdView();

  /**
   * 获取标题
   *
   * @return 标题
   */
  String getTitle();

  /**
   * 广告描述
   *
   * @return 广告描述
   */
  String getDescription();

  /**
   * 广告信息流图片
   *
   * @return 图片
   */
  Bitmap getImage();

  /**
   * 广告行为按钮文案
   *
   * @return 按钮文案
   */
  String getButtonText();

  /**
   * 视频时长
   *
   * @return 视频时长
   */
  long getDuration();

  /**
   * 广告来源
   *
   * @return 广告来源
   */
  String getSource();

  /**
   * 获取广告图标URL
   *
   * @return Icon Url
   */
  String getIconUrl();

  /**
   * 下载类应用名
   *
   * @return 下载应用名
   */
  String getAppName();

  /**
   * 文件大小
   *
   * @return 文件大小
   */
  long getSize();

  /**
   * Video Controller
   *
   * @return VideoCallback
   */
  VideoCallback getVideoController();

  /**
   * 其他信息
   *
   * @return 其他信息
   */
  Map<String, Object> getExtraInfo();

  /**
   * The id of the request that brought the ad, as its extra info carries it.
   */
  default String getRequestId() {
    Map<String, Object> extra = getExtraInfo();
    Object id = extra == null ? null : extra.get("request_id");
    return id == null ? null : String.valueOf(id);
  }

  /**
   * 注册可点击的View
   *
   * @param container 根容器
   * @param clickViews 用来点击的View列表
   * @param creativeViews 参与Creative点击的View
   * @param bindListener BindListener
   */
  void registerViewForInteraction(
      ViewGroup container,
      List<View> clickViews,
      List<View> creativeViews, BindListener bindListener);

  /**
   * 销毁广告
   */
  void destroy();

  /**
   * 注册广告活动监听器
   */
  void setInteractionListener(InteractionListener listener);

  /**
   * 注册视频播放监听器
   */
  void setVideoListener(VideoListener videoListener);

  /**
   * 注册渲染监听器
   */
  void setRenderListener(RenderListener listener);

  /**
   * 注册不喜欢监听器
   *
   * @param activity activity
   * @param listener 注册不喜欢监听器
   */
  void showDislike(Activity activity, DismissListener listener);

  /**
   * Bind Listener
   */
  interface BindListener {

    /**
     * 广告绑定回调
     *
     * @param adData 广告数据
     */
    void onBind(NativeAdData adData);

    /**
     * 广告曝光回调
     */
    void onExposure(View view, NativeAdData adData);

    /**
     * View点击回调
     */
    void onViewClick(View view, NativeAdData adData);
  }

  /**
   * VideoCallback
   */
  interface VideoCallback {

    /**
     * 获取Video URL
     *
     * @return 获取视频URL
     */
    String getVideoUrl();

    /**
     * 视频宽高回调
     *
     * @param width 宽
     * @param height 高
     */
    void onVideoSizeChanged(int width, int height);

    /**
     * 视频播放开始回调
     *
     * @param duration 广告时长
     */
    void onVideoStart(long duration);

    /**
     * 视频播放进度回调
     * @param duration 播放时长
     * @param currentPosition 当前持续时间
     * @param percent 当前百分比
     */
    void onVideoProgress(long duration, int currentPosition, int percent);

    /**
     * 视频播放暂停回调
     */
    void onVideoPause();

    /**
     * 视频播放拖动进度回调
     * @param duration  播放后的进度时长
     */
    void onVideoSeek(long duration);

    /**
     * 视频播放恢复回调
     */
    void onVideoResume();

    /**
     * 视频播放完成回调
     * @param duration 播放进度时长
     */
    void onVideoComplete(long duration);
  }

  /**
   * VideoListener
   */
  interface VideoListener {

    /**
     * 视频播放开始回调
     */
    void onStart();

    /**
     * 视频播放进度回调
     * @param duration 播放时长
     * @param current 进度
     */
    void onProgress(long duration, long current);

    /**
     * 视频播放进度百分比回调
     * @param currentTime 播放时长
     * @param percent 播放百分比
     */
    void onProgress(int currentTime, int percent);

    /**
     * 视频播放暂停
     */
    void onPause();

    /**
     * 视频播放恢复
     */
    void onResume();

    /**
     * 视频播放完成回调
     */
    void onComplete();

    /**
     * 视频重播
     */
    void onReplay();

    /**
     * 播放错误
     */
    void onError();
  }

  /**
   * RenderListener
   */
  interface RenderListener {

    /**
     * Ad被加载
     */
    void onAdLoaded(NativeAdData ad);

    /**
     * Ad尺寸变化
     */
    void onResize(int width, int height);

    /**
     * Ad渲染进度
     *
     * @param duration 时间差
     * @param percent 百分比
     */
    void onProgress(long duration, long percent);

    /**
     * Ad显示接口
     */
    void onAdShown(NativeAdData ad);

    /**
     * Ad点击事件
     */
    void onAdClicked(NativeAdData ad);

    /**
     * Ad关闭接口
     */
    void onAdClosed(NativeAdData ad);

    /**
     * Ad失败
     */
    void onAdFailed(NativeAdData ad);
  }

  /**
   * InteractionListener
   */
  interface InteractionListener {

    /**
     * 广告创意点击回调
     */
    void onClick();

    /**
     * 广告创意展示回调
     */
    void onShow();
  }

  /**
   * 关闭监听
   */
  interface DismissListener {

    /**
     * 关闭回调
     */
    void onDismiss();
  }

  /**
   * Ad Label
   */
  interface AdLabel {

    /**
     * Label text may be null, as BaseAdLabel's default shows. Across this interface, the base
     * classes treat null and 0 as "not provided". Implementations may fill in only some getters,
     * so a renderer should skip absent fields instead of showing empty text. VideoCallback reports
     * playback to the ad, while VideoListener receives playback events. The two have different
     * progress signatures: a long and int pair versus an int and int pair.
     */
    String getLabel();
  }
}
