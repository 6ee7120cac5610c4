package com.galmera.newhorizons.video

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.ads.sdk.ChannelSource
import com.ads.sdk.CodeSource
import com.ads.sdk.ContentItem
import com.ads.sdk.NewHorizonsLoader
import com.ads.sdk.NewsSource
import com.ads.sdk.MultiAdCodeSource
import com.ads.sdk.PosIdSource
import com.galmera.newhorizons.AdProvider
import com.galmera.newhorizons.BaseFragment
import com.galmera.newhorizons.ProviderHolder
import com.galmera.newhorizons.SourceDataSet
import com.galmera.newhorizons.TabConfiguration
import com.galmera.newhorizons.video.baidu.BaiduVideoFragment
import com.galmera.newhorizons.video.ks.KsVideoFragment
import com.galmera.newhorizons.video.pangolin.PangolinVideoFragment

abstract class VideoFragment : BaseFragment() {
    companion object {
        /**
         * The source kinds map to different fragments than on the news tab. Returns null when
         * there is no type-1 item, the source has no fragment here, or its provider failed to
         * initialize.
         */
        fun createFragment(sourceDataSet: SourceDataSet): VideoFragment? {
            return when (findItem()?.source) {
                is ChannelSource -> {
                    null
                }
                is NewsSource -> {
                    BaiduVideoFragment.factory.newInstance(sourceDataSet.baiduVideoSourceData.customUserId).takeIf { it.isAvailable() }
                }
                is PosIdSource -> {
                    KsVideoFragment().takeIf { it.isAvailable() }
                }
                is MultiAdCodeSource -> {
                    null
                }
                is CodeSource -> {
                    PangolinVideoFragment().takeIf { it.isAvailable() }
                }
                else -> {
                    null
                }
            }
        }

        // The video tab is configured by the item of type 1
        fun findItem(): ContentItem? {
            return NewHorizonsLoader.INSTANCE.loadItems()?.firstOrNull { it.type == 1 }
        }
    }

    /**
     * Only the first registry entry with the matching initializer type decides, and a missing
     * entry means unavailable. Unlisted subclasses throw unless they override this.
     */
    open fun isAvailable(): Boolean {
        return when (this) {
            is BaiduVideoFragment -> {
                (AdProvider.AdRegistry.getEntries(AdProvider.registry) as List<ProviderHolder>).firstOrNull { it.initializer is AdProvider.TitleAdProvider }?.isSuccessful ?: false
            }
            is KsVideoFragment -> {
                (AdProvider.AdRegistry.getEntries(AdProvider.registry) as List<ProviderHolder>).firstOrNull { it.initializer is AdProvider.EmptyChannel }?.isSuccessful ?: false
            }
            is PangolinVideoFragment -> {
                (AdProvider.AdRegistry.getEntries(AdProvider.registry) as List<ProviderHolder>).firstOrNull { it.initializer is AdProvider.FallbackChannel }?.isSuccessful ?: false
            }
            else -> throw IllegalStateException("UnKnown VideoFragment: $this")
        }
    }

    /**
     * The loader is queried on every call. The built-in title is used when there is no type-1 item
     * or it has no page title.
     */
    open fun getTitle(): String {
        return findItem()?.pageTitle ?: "\u77ed\u89c6\u9891"
    }

    /**
     * Clears any BELOW rule so the pager is not placed beneath the tab bar, and the bar is made
     * transparent. The parent must be a RelativeLayout.
     */
    open fun bindTabBar(tabBar: FrameLayout, viewPager: ViewPager, tabConfiguration: TabConfiguration) {
        (viewPager.layoutParams as RelativeLayout.LayoutParams).let { layoutParams ->
            layoutParams.removeRule(RelativeLayout.BELOW)
            viewPager.layoutParams = layoutParams
        }
        tabBar.setBackgroundColor(Color.TRANSPARENT)
    }
}
