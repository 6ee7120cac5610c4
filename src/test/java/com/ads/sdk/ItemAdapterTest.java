package com.ads.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The similar-picture list: a category opens onto its groups and files, and checked files add up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemAdapterTest {

    private static FileItem file(long size) {
        SimilarImageItem image = new SimilarImageItem();
        image.lastModified = size; // where the scanner keeps a grouped photo's size
        return new FileItem(image);
    }

    private static ItemAdapter adapterOf(List<CheckableImageRow> rows) {
        return new ItemAdapter(rows) {
            @Override
            public void bindData(BaseViewHolder helper, CheckableImageRow item) {
            }
        };
    }

    @Test
    public void categoryOpensOntoGroupsAndFilesAndClosesAgain() {
        CategoryItem category = new CategoryItem(1, "similar");
        GroupItem first = new GroupItem();
        FileItem a = file(100);
        first.addSubItem(a);
        first.addSubItem(file(200));
        GroupItem second = new GroupItem();
        FileItem c = file(300);
        second.addSubItem(c);
        category.addSubItem(first);
        category.addSubItem(second);
        List<CheckableImageRow> rows = new ArrayList<>();
        rows.add(category);
        ItemAdapter adapter = adapterOf(rows);

        assertEquals(5, adapter.expand(0));
        assertEquals(6, adapter.getData().size());
        assertEquals(1, adapter.getParentPosition(a));
        assertEquals(4, adapter.getParentPosition(c));
        assertEquals(-1, adapter.getParentPosition(category));
        assertEquals(0, adapter.expand(0));

        assertEquals(5, adapter.collapse(0));
        assertEquals(1, adapter.getData().size());
    }

    @Test
    public void checkedFilesAddUpAndMarkTheirCategory() {
        CategoryItem category = new CategoryItem(1, "similar");
        GroupItem group = new GroupItem();
        FileItem a = file(100);
        FileItem b = file(250);
        group.addSubItem(a);
        group.addSubItem(b);
        category.addSubItem(group);
        List<CheckableImageRow> rows = new ArrayList<>();
        rows.add(category);
        ItemAdapter adapter = adapterOf(rows);
        final long[] reported = new long[2];
        adapter.setListener(new DeleteCallback() {
            @Override
            public void onDeleted(long bytes, int count) {
                reported[0] = bytes;
                reported[1] = count;
            }
        });
        adapter.expand(0);

        a.resolveIndex(102);
        adapter.toggleChild(a);
        assertEquals(100, reported[0]);
        assertEquals(1, reported[1]);
        assertEquals(103, category.getCount());

        b.resolveIndex(102);
        adapter.toggleChild(b);
        assertEquals(350, reported[0]);
        assertEquals(102, category.getCount());

        a.resolveIndex(101);
        adapter.toggleChild(a);
        assertEquals(250, reported[0]);
        assertEquals(1, reported[1]);
        assertEquals(103, category.getCount());
    }
}
