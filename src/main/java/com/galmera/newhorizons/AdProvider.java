package com.galmera.newhorizons;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.CollectionsKt;
import com.ads.sdk.AdEventCallback;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 初始化器接口.
 */
public interface AdProvider {

  /**
   * Interface fields are implicitly public static final; this is the single AdRegistry instance.
   */
  @NonNull
  static AdRegistry registry = AdRegistry.INSTANCE;

  final class TitleAdProvider implements AdProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private String placementId;

    @Nullable
    public final String getPlacementId() {
      return placementId;
    }
  }

  final class FallbackChannel implements AdProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
  }

  final class EmptyChannel implements AdProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
  }

  final class AdRegistry {
    public static ChangeQuickRedirect
        changeQuickRedirect;
    @NonNull
    static final AdRegistry INSTANCE = new AdRegistry();
    @NonNull
    private static List<ProviderHolder> entries;
    @Nullable
    private static AdEventCallback adService;

    static {
      // Entries start empty, so lookups find no provider until the list is replaced. adService
      // likewise starts null, and callers must check it.
      List it = CollectionsKt.emptyList();
      entries = it;
    }

    private AdRegistry() {
    }

    /**
     * The registry argument is ignored; the static list is returned.
     */
    @NonNull
    public static final List getEntries(
        AdRegistry registry) {
      return entries;
    }

    @Nullable
    public final AdEventCallback getAdService() {
      return adService;
    }
  }
}
