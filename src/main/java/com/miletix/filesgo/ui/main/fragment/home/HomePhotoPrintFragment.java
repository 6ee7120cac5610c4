package com.miletix.filesgo.ui.main.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlenix.ui.fragment.BaseFragment;
import com.ads.sdk.AdEventReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.web.WebActivity;

import java.util.HashMap;

/**
 * A single image banner. Tapping anywhere on the view reports the entrance event and opens the
 * print page in the in-app web view.
 */
public final class HomePhotoPrintFragment extends BaseFragment {
    private HashMap cachedViews;
    public static final Companion companion = new Companion();

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_print, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                AdEventReporter.reportNameContainerSource("PhotoEntrance", "Big_Picture", "");
                Intent intent = new Intent(HomePhotoPrintFragment.this.getContext(), WebActivity.class);
                // The target page and the source tag are passed as extras that WebActivity
                // reads by key.
                intent.putExtra("url", "https://print.example/simple/mall/guest_login?channel=demo");
                intent.putExtra("key_statistic_constants_from_source", "home_banner");
                HomePhotoPrintFragment.this.startActivity(intent);
            }
        });
    }

    public static final class Companion {
        /**
         * The private constructor makes the static companion field the only instance.
         */
        private Companion() {
        }
    }

    /**
     * Null-safe because the map is never created in this class.
     */
    public void clearCachedViews() {
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }
}
