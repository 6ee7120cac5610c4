package com.syvidor.applock.base;

import android.os.Bundle;

import com.zenlenix.ui.activity.BaseActivity;
import com.syvidor.applock.WatcherHolder;

public class BaseLifeCycleActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the shared watcher; the application context is passed so
		// the watcher never holds the activity itself as its context.
		WatcherHolder.getWatcher(this.getApplicationContext()).processObject(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detach runs after super.onDestroy and passes the package name alongside the activity.
		WatcherHolder.getWatcher(this.getApplicationContext()).processObjectWithTag(this, this.getPackageName());
	}

}
