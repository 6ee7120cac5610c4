package com.norvolix.ui;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Always goes through the application context, so preferences are not tied to this
        // activity instance.
        return getApplicationContext().getSharedPreferences(name, mode);
    }

    @Override
    public void finish() {
        // onFinishing runs before super.finish on every finish() call. Subclasses override it to
        // act at that point.
        onFinishing();
        super.finish();
    }

    public void onFinishing() {
    }

}
