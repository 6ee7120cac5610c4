package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.dorravio.library.CloudConfig;

import java.io.InputStream;
import java.util.HashMap;

import jxl.Sheet;
import jxl.Workbook;

/**
 * Placement id to price entry, loaded from the cloud file "ld.xls".
 */
public class PriceTable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A plain HashMap that is written on the executor thread and read by callers; every access
     * holds the PriceTable class lock.
     */
    private static HashMap<String, AdPriceEntry> entries = new HashMap<>();

    public static void loadTable() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8140, new Class[0], void.class).isSupported) {
            return;
        }
        // Loading runs off the caller's thread. getEntry returns null until it finishes.
        AdExecutors.loadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8139, new Class[0], void.class).isSupported) {
                    return;
                }
                try {
                    // A missing file leaves the table empty and is not an error.
                    InputStream is = CloudConfig.getConfigFile("ld.xls");
                    if (is == null) {
                        return;
                    }
                    // Any parse error is swallowed, leaving the rows read so far in place. The
                    // stream and workbook are never closed here.
                    Workbook wb = Workbook.getWorkbook(is);
                    Sheet sheet = wb.getSheet(0);
                    int rows = sheet.getRows();
                    int cols = sheet.getColumns();
                    // First row is the header; columns 1..3 hold id, price and floor flag
                    for (int i = 1; i < rows; i++) {
                        AdPriceEntry entry = new AdPriceEntry();
                        String posId = "";
                        // Column 0 is skipped, and columns after 3 are read but ignored.
                        for (int j = 1; j < cols; j++) {
                            if (j == 1) {
                                posId = sheet.getCell(j, i).getContents();
                            } else if (j == 2) {
                                entry.setPrice(sheet.getCell(j, i).getContents());
                            } else if (j == 3) {
                                entry.setFloor(sheet.getCell(j, i).getContents());
                            }
                        }
                        // Rows with an empty id are skipped. A repeated id keeps the last row.
                        if (!TextUtils.isEmpty(posId)) {
                            synchronized (PriceTable.class) {
                                entries.put(posId, entry);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    public static AdPriceEntry getEntry(String posId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{posId}, null, changeQuickRedirect, true, 8141,
                new Class[]{String.class}, AdPriceEntry.class);
        if (result.isSupported) {
            return (AdPriceEntry) result.result;
        }
        synchronized (PriceTable.class) {
            return entries.get(posId);
        }
    }

    /**
     * Only a change to "ld.xls" triggers a reload. Entries are cleared first, so lookups miss
     * until loading completes.
     */
    public static void reload(String what) {
        if (PatchProxy.proxy(new Object[]{what}, null, changeQuickRedirect, true, 8142, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (TextUtils.equals(what, "ld.xls")) {
            synchronized (PriceTable.class) {
                entries.clear();
            }
            loadTable();
        }
    }
}
