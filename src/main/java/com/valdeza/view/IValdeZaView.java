package com.valdeza.view;

import android.view.View;

import java.util.List;

/**
 * 省电保存页面视图接口
 */
public interface IValdeZaView {
	public void setItemCount(String itemName, int count);
	public void setItems(List<String> items);
	public void setShowing(boolean showing);
	public void startAnimation();
	public void showItems(List<String> items);
	public void showError();
	public void stopAnimation();
	public void resetState();

	/**
	 * 获取视图
	 */
	public View getView();
	
	/**
	 * 设置回调
	 */
	public void setCallback(ValdeZaViewCallback callback);
	
	/**
	 * These are user requests from the view; the manager decides whether to close at once or wait
	 * for loading.
	 */
	interface ValdeZaViewCallback{
		public void onCompleteRequested();
		public void onCloseRequested();
		public void onBackRequested();
	}
	
	/**
	 * The manager passes rates derived from the battery level, with the start rate below the end
	 * rate.
	 */
	public void setShaderStartRate(float rate);
	public void setShaderEndRate(float rate);
	public void setHasAccessibilityPermission(boolean has);
}
