package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SDK layer's config files, its event sink and its list adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkLayerTest {

    @After
    public void tearDown() {
        AdRegistry.setConfigDelegate(null);
        AdRegistry.setEventListener(null);
    }

    private static void registerCloudConfig(final String file, final String key, final String value) {
        AdRegistry.setConfigDelegate(new AdRegistry.ConfigDelegate() {
            @Override
            public void fetchConfig(AppContext.InitCallback initCallback, String... files) {
            }

            @Override
            public String getConfigValueOrDefault(String f, String k, String defaultValue) {
                String v = getConfigValue(f, k);
                return v != null ? v : defaultValue;
            }

            @Override
            public String getConfigValue(String f, String k) {
                return file.equals(f) && key.equals(k) ? value : null;
            }
        });
    }

    @Test
    public void configFileReadsTheCloudValueAndFallsBackToTheDefault() {
        AppContext.init((Application) RuntimeEnvironment.getApplication());
        registerCloudConfig("hulk_ad_config.prop", "im.pre.e", "1");
        ConfigFile config = new ConfigFile(RuntimeEnvironment.getApplication(), "hulk_ad_config.prop");

        assertEquals(1, config.getInt("im.pre.e", 0));
        assertEquals(7, config.getInt("missing.key", 7));
        assertEquals("fallback", config.getString("missing.key", "fallback"));

        registerCloudConfig("hulk_ad_config.prop", "im.pre.e", "not a number");
        assertEquals(3, config.getInt("im.pre.e", 3));
    }

    @Test
    public void eventsReachTheRegisteredSink() {
        final List<String> received = new ArrayList<>();
        AdRegistry.setEventListener(new AdRegistry.EventListener() {
            @Override
            public void onEvent(String name, int type, Bundle bundle) {
                received.add(name + "/" + type + "/" + bundle.getString("event") + "/" + bundle.getString("name"));
            }
        });

        AdEventReporter.reportNameSource("Junk Files", "Home");

        assertEquals(Arrays.asList("AdEventReporter/67240565/reportNameSource/Junk Files"), received);
    }

    /** Rows hold one TextView; its child click reports the row's position. */
    private static class RowAdapter extends BaseMultiItemAdapter<String> {
        RowAdapter(List<String> data) {
            super(0, data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            if (getData().isEmpty()) {
                return super.onCreateViewHolder(parent, viewType);
            }
            LinearLayout row = new LinearLayout(parent.getContext());
            TextView text = new TextView(parent.getContext());
            text.setId(android.R.id.text1);
            row.addView(text);
            BaseViewHolder holder = new BaseViewHolder(row) { };
            holder.setAdapter(this);
            return holder;
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
            helper.addOnClickListener(android.R.id.text1);
        }
    }

    @Test
    public void childClickReportsTheRowAndAnEmptyListShowsTheEmptyView() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        final RowAdapter adapter = new RowAdapter(new ArrayList<>(Arrays.asList("a", "b", "c")));
        final int[] clicked = {-1};
        final Object[] from = {null};
        adapter.setOnItemChildClickListener(new BaseMultiItemAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseMultiItemAdapter a, View view, int position) {
                from[0] = a;
                clicked[0] = position;
            }
        });
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(android.R.id.text1);
        assertEquals("b", second.getText().toString());
        second.performClick();
        assertEquals(1, clicked[0]);
        assertSame(adapter, from[0]);

        RowAdapter empty = new RowAdapter(new ArrayList<String>());
        assertEquals(0, empty.getItemCount());
        empty.setEmptyView(new FrameLayout(app));
        assertEquals(1, empty.getItemCount());
    }
}
