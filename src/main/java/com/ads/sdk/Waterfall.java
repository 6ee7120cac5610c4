package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class Waterfall {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int height;
    private int width;
    private List<AdSource> adList;

    public Waterfall(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setAdList(List<AdSource> adList) {
        if (PatchProxy.proxy(new Object[]{adList}, this, changeQuickRedirect, false, 8435, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list created here is replaced on the next line, so the field always ends up as the
        // caller's list, or null when null is passed.
        if (this.adList == null) {
            this.adList = new ArrayList<>();
        }
        // Keeps the caller's list itself, so later changes to that list show through getAdList.
        this.adList = adList;
    }

    public List<AdSource> getAdList() {
        return adList;
    }
}
