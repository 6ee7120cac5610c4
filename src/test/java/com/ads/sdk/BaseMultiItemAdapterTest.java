package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The list adapter of the tools tab (FunctionAdapter): footer row and empty view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseMultiItemAdapterTest {

    private static BaseMultiItemAdapter<String> adapter(String... items) {
        return new BaseMultiItemAdapter<String>(new ArrayList<>(Arrays.asList(items))) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
            }
        };
    }

    @Test
    public void footerFollowsTheRowsAndSpansTheWholeGrid() {
        Application app = RuntimeEnvironment.getApplication();
        BaseMultiItemAdapter<String> adapter = adapter("a", "b", "c");
        adapter.addFooterView(new View(app));
        assertEquals(4, adapter.getItemCount());
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(3));

        RecyclerView list = new RecyclerView(app);
        GridLayoutManager grid = new GridLayoutManager(app, 6);
        list.setLayoutManager(grid);
        adapter.setSpanSizeLookup((manager, position) -> 2);
        list.setAdapter(adapter);
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(6, grid.getSpanSizeLookup().getSpanSize(3));
    }

    @Test
    public void emptyListShowsOnlyTheEmptyView() {
        Application app = RuntimeEnvironment.getApplication();
        BaseMultiItemAdapter<String> adapter = adapter();
        adapter.addFooterView(new View(app));
        assertEquals(1, adapter.getItemCount());
        adapter.setEmptyView(new View(app));
        assertEquals(1, adapter.getItemCount());
        adapter.setNewData(new ArrayList<>(Arrays.asList("a")));
        assertEquals(2, adapter.getItemCount());
    }

    /** The app cache details list (AppClearInfoActivity): a header row above the items. */
    @Test
    public void headerSitsAboveTheRowsAndSpansTheWholeGrid() {
        Application app = RuntimeEnvironment.getApplication();
        BaseMultiItemAdapter<String> adapter = adapter("a", "b");
        adapter.addHeader(new View(app));
        assertEquals(1, adapter.getHeaderCount());
        assertEquals(3, adapter.getItemCount());
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(2));

        RecyclerView list = new RecyclerView(app);
        GridLayoutManager grid = new GridLayoutManager(app, 4);
        list.setLayoutManager(grid);
        list.setAdapter(adapter);
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
    }
}
