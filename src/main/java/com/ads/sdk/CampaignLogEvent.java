package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Immutable record of one campaign log step.
 */
public final class CampaignLogEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String type;
    private final String userId;
    private final String placeId;
    private final String placeMateId;
    private final String materialId;

    /**
     * Only type is checked non-null. userId, placeId, placeMateId and materialId may be null.
     */
    public CampaignLogEvent(String type, String userId, String placeId, String placeMateId, String materialId) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.userId = userId;
        this.placeId = placeId;
        this.placeMateId = placeMateId;
        this.materialId = materialId;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getPlaceId() {
        return this.placeId;
    }

    public final String getPlaceMateId() {
        return this.placeMateId;
    }

    public final String getMaterialId() {
        return this.materialId;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 45772, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Equality covers all five fields null-safely, so two events for the same type, user,
        // placement and material compare equal.
        if (this != obj) {
            if ((obj instanceof CampaignLogEvent)) {
                CampaignLogEvent campaignLogEvent = (CampaignLogEvent) obj;
                if (Intrinsics.areEqual((Object) this.type, (Object) campaignLogEvent.type) && Intrinsics.areEqual((Object) this.userId, (Object) campaignLogEvent.userId) && Intrinsics.areEqual((Object) this.placeId,
                        (Object) campaignLogEvent.placeId) && Intrinsics.areEqual((Object) this.placeMateId, (Object) campaignLogEvent.placeMateId) && Intrinsics.areEqual((Object) this.materialId, (Object) campaignLogEvent.materialId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45771, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Folds the fields in declaration order with multiplier 31, counting nulls as 0. Example:
        // with only type "a" set (hash 97), the result is 97 × 31⁴ = 89,581,537. Longer values
        // wrap on int overflow.
        String type = this.type;
        int i = 0;
        int hashCode = (type != null ? type.hashCode() : 0) * 31;
        String userId = this.userId;
        int hashCode2 = (hashCode + (userId != null ? userId.hashCode() : 0)) * 31;
        String placeId = this.placeId;
        int hashCode3 = (hashCode2 + (placeId != null ? placeId.hashCode() : 0)) * 31;
        String placeMateId = this.placeMateId;
        int hashCode4 = (hashCode3 + (placeMateId != null ? placeMateId.hashCode() : 0)) * 31;
        String materialId = this.materialId;
        if (materialId != null) {
            i = materialId.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45770, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "CampaignLogEvent(type=" + this.type + ", userId=" + this.userId + ", placeId=" + this.placeId + ", placeMateId=" + this.placeMateId + ", materialId=" + this.materialId + ")";
    }
}
