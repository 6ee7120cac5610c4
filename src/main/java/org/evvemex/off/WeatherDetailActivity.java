package org.evvemex.off;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WeatherDetailActivity extends AppCompatActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WeatherInfoView weatherInfoView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12672, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_auge_detail);
        // API 28 added setShowWhenLocked. Older versions use the window flag instead, so the
        // screen can show over the lock screen.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setShowWhenLocked(true);
        }else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        weatherInfoView = findViewById(R.id.weather_info);
        // Runs after setContentView so the view is found in the inflated layout.
        weatherInfoView.init();
        View rightButtonImg = findViewById(R.id.right_btn_imageview);
        View exitImg = findViewById(R.id.img_back);
        if (rightButtonImg != null) {
            rightButtonImg.setOnClickListener(this);
        }
        if (exitImg != null) {
            exitImg.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12676, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.right_btn_imageview) {
            // With no registered listener, the refresh button does nothing.
            if (ListenerRegistry.getListener() != null) {
                ListenerRegistry.getListener().onRefresh();
            }
        } else if (viewId == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if(null != weatherInfoView) {
            // Lifecycle calls are forwarded so the info view can resume, pause and release its own
            // work.
            weatherInfoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12674, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if(null != weatherInfoView) {
            weatherInfoView.release();
        }
        // Runs after the info view is released, resetting the shared WeatherManager instance.
        WeatherManager.getInstance(getApplicationContext()).reset();

    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if(null != weatherInfoView) {
            weatherInfoView.pause();
        }
    }
}
