package com.galmera.newhorizons.news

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
import com.galmera.newhorizons.news.baidu.BaiduNewsFragment
import com.galmera.newhorizons.news.pangolin.PangolinNewsFragment

abstract class NewsFragment : BaseFragment() {
    companion object ConfigLookup {

        /**
         * Returns null when there is no type-2 item, its source kind has no fragment here, or that
         * provider did not initialize successfully. The fragment is built first and dropped if
         * unavailable.
         */
        fun createFragment(sourceDataSet: SourceDataSet): NewsFragment? {
            val item = findItem()
            return when (item?.source) {
                is ChannelSource -> BaiduNewsFragment.Companion.newInstance(sourceDataSet.baiduNewsSourceData.customUserId).takeIf { it.isAvailable() }
                is NewsSource -> null
                is PosIdSource -> null
                is MultiAdCodeSource -> PangolinNewsFragment().takeIf { it.isAvailable() }
                is CodeSource -> null
                else -> null
            }
        }

        // The news tab is configured by the item of type 2
        fun findItem(): ContentItem? {
            return NewHorizonsLoader.INSTANCE.loadItems()?.firstOrNull { it.type == 2 }
        }
    }

    /**
     * Only the first registry entry with the matching initializer type counts, and no entry means
     * unavailable. A subclass not listed here throws unless it overrides this.
     */
    open fun isAvailable(): Boolean {
        return when (this) {
            is BaiduNewsFragment -> {
                (AdProvider.AdRegistry.getEntries(AdProvider.registry) as List<ProviderHolder>).firstOrNull { it.initializer is AdProvider.TitleAdProvider }?.isSuccessful ?: false
            }
            is PangolinNewsFragment -> {
                (AdProvider.AdRegistry.getEntries(AdProvider.registry) as List<ProviderHolder>).firstOrNull { it.initializer is AdProvider.FallbackChannel }?.isSuccessful ?: false
            }
            else -> throw IllegalStateException("UnKnown NewsFragment: $this")
        }
    }

    /**
     * Falls back to the built-in title when there is no type-2 item or it has no page title.
     */
    open val title: String
        get() = findItem()?.pageTitle ?: "\u8d44\u8baf"

    /**
     * The pager's parent must be a RelativeLayout, or the cast throws.
     */
    open fun bindTabBar(tabBar: FrameLayout, viewPager: ViewPager, tabConfiguration: TabConfiguration) {
        (viewPager.layoutParams as RelativeLayout.LayoutParams).let { layoutParams ->
            layoutParams.addRule(RelativeLayout.BELOW, tabBar.id)
            viewPager.layoutParams = layoutParams
        }
        tabBar.setBackgroundColor(tabConfiguration.tabBarBackgroundColor)
    }
}
