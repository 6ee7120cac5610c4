package com.miletix.filesgo.ui.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ScrollView that hosts a CommonResultFeedView and hands vertical moves to a WebView found inside
 * it when this container is at its limit.
 */
public class ResultFeedScrollContainer extends ScrollView {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Y of the previous touch event, used to tell drag direction on the next move.
   */
  private float lastTouchY;
  
  private CommonResultFeedView resultFeedView;
  
  private int scrollRange;
  
  private WebView webView;
  
  public ResultFeedScrollContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public ResultFeedScrollContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  
  /**
   * Depth-first search that stops at the first WebView found; once one is stored later calls
   * return immediately. The WebView check sits inside the ViewGroup check because WebView is
   * itself a ViewGroup.
   */
  private void findWebView(View view) {
    if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 40220, new Class[] { View.class }, void.class).isSupported)
      return; 
    if (this.webView != null)
      return; 
    if (view instanceof ViewGroup) {
      if (view instanceof WebView) {
        this.webView = (WebView)view;
        return;
      } 
      ViewGroup group = (ViewGroup)view;
      for (int i = 0; i < group.getChildCount(); i++)
        findWebView(group.getChildAt(i)); 
    } 
  }
  
  private int getScrollRange() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40222, new Class[0], int.class);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue(); 
    // Content height minus the inner visible height, never below zero. Example: child 3000px, view
    // 1800px, padding 0 gives 1200px; no child gives 0.
    return (getChildCount() > 0) ? Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop())) : 0;
  }
  
  /**
   * Only the first CommonResultFeedView among the direct children of the first child is kept;
   * deeper ones are not found.
   */
  public void onFinishInflate() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40218, new Class[0], void.class).isSupported)
      return; 
    super.onFinishInflate();
    if (getChildCount() > 0) {
      ViewGroup viewGroup = (ViewGroup)getChildAt(0);
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View view = viewGroup.getChildAt(i);
        if (view instanceof CommonResultFeedView) {
          this.resultFeedView = (CommonResultFeedView)view;
          return;
        } 
      } 
    } 
  }
  
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.proxy(new Object[] { new Integer(widthMeasureSpec), new Integer(heightMeasureSpec) }, this, changeQuickRedirect, false, 40219, new Class[] { int.class, int.class }, void.class).isSupported)
      return; 
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (this.resultFeedView != null) {
      // The feed view is told the measured height first, then measured again so its new desired
      // height takes effect.
      this.resultFeedView.setDesireHeight(getMeasuredHeight());
      findWebView((View)this.resultFeedView);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } 
    // Cached on each measure so touch handling compares scrollY against the current range.
    this.scrollRange = getScrollRange();
  }
  
  public boolean onInterceptTouchEvent(MotionEvent event) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { event }, this, changeQuickRedirect, false, 40221, new Class[] { MotionEvent.class }, boolean.class);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    // Without a WebView, interception is left to ScrollView.
    if (event.getAction() == MotionEvent.ACTION_MOVE && this.webView != null) {
      int scrollY = getScrollY();
      float y = event.getY();
      boolean webViewCanScrollUp = this.webView.canScrollVertically(-1);
      // Let the web view handle the move once this container is at its end, or while the web view can still scroll back.
      if (y < this.lastTouchY && scrollY == this.scrollRange)
        return false; 
      if (y > this.lastTouchY && webViewCanScrollUp)
        return false; 
    } 
    // Updated for every event, including DOWN, so the first MOVE compares against the touch start.
    this.lastTouchY = event.getY();
    return super.onInterceptTouchEvent(event);
  }
}
