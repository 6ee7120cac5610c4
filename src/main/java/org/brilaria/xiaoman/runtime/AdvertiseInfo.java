package org.brilaria.xiaoman.runtime;

import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Immutable value describing one ad placement; all four fields are required non-null by the
 * constructor, so equality and hashing depend on every field.
 */
public final class AdvertiseInfo {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final CampaignEntrance entrance;

  public final AdScene scene;

  public final String positionId;

  public final String strategyId;

  public AdvertiseInfo(CampaignEntrance entrance, AdScene scene, String positionId,
      String strategyId) {
    Intrinsics.checkNotNullParameter(entrance, "entrance");
    Intrinsics.checkNotNullParameter(scene, "scene");
    Intrinsics.checkNotNullParameter(positionId, "positionId");
    Intrinsics.checkNotNullParameter(strategyId, "strategyId");
    this.entrance = entrance;
    this.scene = scene;
    this.positionId = positionId;
    this.strategyId = strategyId;
  }


  public final CampaignEntrance getEntrance() {
    return this.entrance;
  }

  public final AdScene getScene() {
    return this.scene;
  }

  public final String getPositionId() {
    return this.positionId;
  }

  public final String getStrategyId() {
    return this.strategyId;
  }

  @Override
  public String toString() {
    // When a Robust patch is installed for this method its result replaces the built-in string;
    // otherwise the data-class style text is returned.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1601, new Class[0], String.class);
    return proxy.isSupported ? (String) proxy.result : "AdvertiseInfo(entrance=" + this.entrance + ", scene=" + this.scene + ", positionId=" + this.positionId + ", strategyId=" + this.strategyId + ")";
  }

  @Override
  public int hashCode() {
    // A patched result, when supported, wins over the computed hash; the same holds for equals, so
    // both must be patched together to stay consistent.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1602, new Class[0], Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    CampaignEntrance campaignEntrance = this.entrance;
    int strategyHash = 0;
    // Standard 31-multiplier combination in field order entrance, scene, positionId, strategyId;
    // reordering changes every hash. The null branches never fire after the constructor checks.
    int withEntrance = (campaignEntrance != null ? campaignEntrance.hashCode() : 0) * 31;
    AdScene adScene = this.scene;
    int withScene = (withEntrance + (adScene != null ? adScene.hashCode() : 0)) * 31;
    String position = this.positionId;
    int withPosition = (withScene + (position != null ? position.hashCode() : 0)) * 31;
    String strategy = this.strategyId;
    if (strategy != null) {
      strategyHash = strategy.hashCode();
    }
    return withPosition + strategyHash;
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 1603, new Class[]{Object.class}, Boolean.TYPE);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    // Same instance is equal at once; otherwise only another AdvertiseInfo with all four fields
    // equal matches.
    if (this != other) {
      if (other instanceof AdvertiseInfo) {
        AdvertiseInfo advertiseInfo = (AdvertiseInfo) other;
        if (Intrinsics.areEqual(this.entrance, advertiseInfo.entrance) && Intrinsics.areEqual(this.scene, advertiseInfo.scene) && Intrinsics.areEqual(this.positionId, advertiseInfo.positionId) && Intrinsics.areEqual(this.strategyId, advertiseInfo.strategyId)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
}
