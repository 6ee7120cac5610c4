package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Holds one scan's results in malware, app-risk and ignored lists. Any list may be null.
 */
public class AvScanResult {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 危险程度
     */
    private int dangerLevel;

    /**
     * 恶意软件列表,恶意软件中应用风险信息的riskType为1
     */
    public List<com.ads.sdk.MalwareItem> malwareList;

    /**
     * 应用风险列表,应用风险中应用风险信息的riskType为2
     */
    public List<com.ads.sdk.MalwareItem> riskList;

    public List<com.ads.sdk.MalwareItem> ignoredList;

    /**
     * 返回恶意软件列表的个数
     */
    public int getMalwareCount(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 32010, new Class[]{},
                int.class);
        if (result.isSupported) {
            return (int) result.result;
        } else {
            return malwareList != null ? malwareList.size() : 0;
        }
    }

    /**
     * 根据信息在检测结果中移除
     */
    public void removeItem(com.ads.sdk.MalwareItem item){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this,
                changeQuickRedirect, false, 32011, new Class[]{com.ads.sdk.MalwareItem.class},
                void.class);
        if (result.isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        if (item.appInfo == null){
            return;
        }
        // Any exception is swallowed, such as UnsupportedOperationException from an unmodifiable
        // list. A failed removal leaves the item in place.
        try {
            // List.remove matches with MalwareItem.equals and drops only the first match. riskType
            // values other than 1 and 2 leave both main lists untouched.
            switch (item.appInfo.riskType){ //根据风险标识进行删除
                case 1:
                    if (malwareList != null){
                        malwareList.remove(item);
                    }
                    break;
                case 2:
                    if (riskList != null){
                        riskList.remove(item);
                    }
                    break;
            }
            //ignoredList也移除
            if (ignoredList != null){
                ignoredList.remove(item);
            }
        }catch (Exception e){

        }
    }

    /**
     * ignoredList的个数
     */
    public int getRiskCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 32013, new Class[]{},
                int.class);
        if (result.isSupported) {
            return (int) result.result;
        } else {
            return ignoredList != null ? ignoredList.size() : 0;
        }
    }

    public boolean isIgnoredEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 32014, new Class[]{},
                boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        } else {
            // A null list counts as empty.
            return ignoredList == null || ignoredList.isEmpty();
        }
    }

    @Override
    public String toString(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 32017, new Class[]{},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // ignoredList is not included in this text.
            return "AvScanResult{" +
                    "dangerLevel = " + dangerLevel +
                    ", malwareList = " + malwareList +
                    ", riskList = " + riskList +
                    '}';
        }
    }

}
