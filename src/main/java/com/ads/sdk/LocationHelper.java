/*
 * Gets one location fix from the network provider and hands it to the registered callback.
 * startLocating checks the fine-location permission and then registers a listener for updates. The
 * listener stops updates as soon as the first location arrives or the provider is disabled. Set
 * the callback before startLocating, because failures are reported as a null location only when a
 * callback is already present.
 */
package com.ads.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * 原生定位
 */
public class LocationHelper {

	/**
	 * 定位回调函数
	 */
	public interface LocationCallback {

		void onLocation(Location location);
	}

	private LocationCallback callback;

	private LocationManager locationManager = null;

	/**
	 * Kept so stopLocating can unregister it. It is null again once locating has stopped.
	 */
	private LocationListenerImpl listener;

	public void setCallback(LocationCallback callback) {
		this.callback = callback;
	}

	/**
	 * A missing permission or any thrown error reports null to the callback. A disabled network
	 * provider returns without calling the callback at all.
	 */
	public void startLocating(Context context) {
		try {
			if (!hasLocationPermission(context)) {
				if (callback != null) {
					callback.onLocation(null);
				}
				return;
			}
			locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				return;
			}
			listener = new LocationListenerImpl();

			// Asks for updates at least 1000 ms apart with no minimum distance. Only the first
			// update is used, because the listener stops locating afterwards.
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0.0f,
					listener);
		} catch (Throwable e) {
			if (callback != null) {
				callback.onLocation(null);
			}
		}
	}

	/**
	 * Does nothing unless both the manager and the listener are set. Clearing both makes repeated
	 * calls no-ops, and any error from removeUpdates is ignored.
	 */
	public void stopLocating() {
		try {
			if (locationManager != null && listener != null) {
				locationManager.removeUpdates(listener);
				listener = null;
				locationManager = null;
			}
		} catch (Throwable e) {}
	}

	/**
	 * location 监听
	 */
	public class LocationListenerImpl implements LocationListener {

		private LocationListenerImpl() {}

		@Override
		public void onLocationChanged(Location location) {
			if (callback != null) {
				callback.onLocation(location);
			}
			// Stopping right after delivery makes each startLocating a one-shot request.
			stopLocating();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {}

		@Override
		public void onProviderEnabled(String provider) {}

		@Override
		public void onProviderDisabled(String provider) {
			// Losing the provider ends locating without notifying the callback.
			stopLocating();
		}
	}

	/**
	 * 检查是否有定位权限
	 */
	private boolean hasLocationPermission(Context context) {
		// The result starts as denied, so only an explicit grant returns true. From M onward the
		// Context is asked directly, and older releases go through ContextCompat.
		if (context == null) {
			return false;
		}
		int permissionResult = PackageManager.PERMISSION_DENIED;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			permissionResult = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
		} else {
			permissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
		}
		return permissionResult == PackageManager.PERMISSION_GRANTED;
	}
}
