package com.galmera.newhorizons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ads.sdk.NewHorizonsLoader
import com.google.android.material.tabs.TabLayout
import com.galmera.newhorizons.news.NewsFragment
import com.galmera.newhorizons.util.ViewUtilsKt.dpToPx
import com.galmera.newhorizons.video.VideoFragment

/**
 * Hosts one pager page per loaded item of a known type, with tabs shown only when there are
 * several pages.
 */
internal class ContentFragment : BaseFragment() {

    private var rootView: View? = null

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val mainContentView: View
        get() = rootView!!

    private lateinit var tabConfiguration: TabConfiguration
    private lateinit var sourceDataSet: SourceDataSet
    private var viewPager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required; a missing one fails fast in onCreate instead of later in
        // onViewCreated.
        tabConfiguration = requireNotNull(requireArguments().getParcelable("TabConfiguration")) {
            "Fragment $this requires TabConfiguration."
        }
        sourceDataSet = requireNotNull(requireArguments().getParcelable("SourceDataSet")) {
            "Fragment $this requires SourceDataSet."
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_content, container, false)
        rootView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabLayout = mainContentView.findViewById<TabLayout>(R.id.tabLayout)
        val tabBar = mainContentView.findViewById<FrameLayout>(R.id.tabBar)
        val viewPager = mainContentView.findViewById<ViewPager>(R.id.viewPager)
        this.viewPager = viewPager
        val emptyTextView = mainContentView.findViewById<TextView>(R.id.emptyTextView)

        // A null result is treated the same as an empty list and shows the empty text.
        val items = NewHorizonsLoader.INSTANCE.loadItems()
        // Item type 2 is news, 1 is video; other types are skipped
        val fragments = items?.mapNotNull { item ->
            when (item.type) {
                2 -> NewsFragment.createFragment(sourceDataSet)
                1 -> VideoFragment.createFragment(sourceDataSet)
                else -> null
            }
        } ?: emptyList()

        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = fragments.size
            override fun getItem(i: Int): Fragment = fragments[i]

            override fun getPageTitle(i: Int): CharSequence {
                val fragment = fragments[i]

                // Only NewsFragment and VideoFragment are ever built below, so any other fragment
                // type here means the list was built differently.
                return when (fragment) {
                    is NewsFragment -> fragment.title
                    is VideoFragment -> fragment.getTitle()
                    else -> throw IllegalStateException("$fragment is not supported")
                }
            }
        }

        // Each page owns the tab bar while selected, so selecting a page lets it rebuild the bar
        // with the shared configuration.
        val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                val fragment = fragments[i]

                when (fragment) {
                    is NewsFragment -> fragment.bindTabBar(tabBar, viewPager, tabConfiguration)
                    is VideoFragment -> fragment.bindTabBar(tabBar, viewPager, tabConfiguration)
                    else -> throw IllegalStateException("$fragment is not supported")
                }
            }
        }
        viewPager.addOnPageChangeListener(pageListener)
        tabLayout.setupWithViewPager(viewPager)

        if (fragments.isEmpty()) {
            emptyTextView.visibility = View.VISIBLE
        } else {
            emptyTextView.visibility = View.GONE

            // With one page the tab bar is hidden and the BELOW rule dropped, so the pager fills
            // the space the bar would take; with more pages the rule is added back.
            if (fragments.size == 1) {
                tabBar.visibility = View.GONE
                (viewPager.layoutParams as RelativeLayout.LayoutParams).apply {
                    removeRule(RelativeLayout.BELOW)
                    // Reassigning layoutParams after changing a rule makes the view request a new
                    // layout.
                    viewPager.layoutParams = this
                }

            } else {
                tabBar.visibility = View.VISIBLE
                tabBar.setBackgroundColor(tabConfiguration.tabBarBackgroundColor)
                tabLayout.setSelectedTabIndicatorColor(tabConfiguration.tabIndicatorColor)
                tabLayout.setSelectedTabIndicatorHeight(dpToPx(2f, requireContext().resources.displayMetrics).toInt())
                tabLayout.setTabTextColors(
                    tabConfiguration.tabTextColor,
                    tabConfiguration.tabSelectedTextColor
                )

                (viewPager.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.BELOW, R.id.tabBar)
                    viewPager.layoutParams = this
                }
            }

            viewPager.currentItem = 0
            // Setting currentItem to 0 on a fresh adapter fires no page-change callback, so the
            // listener is called by hand to set up the tab bar for the first page.
            pageListener.onPageSelected(0)
        }
    }

    fun getCurrentFragment(): Fragment? {
        return viewPager?.let {
            val adapter = it.adapter as FragmentPagerAdapter
            val fragmentSize = adapter.count

            // Guards against a current index at or past the page count, returning null instead of
            // throwing.
            if (it.currentItem < fragmentSize) {
                childFragmentManager.findFragmentByTag("android:switcher:${it.id}:${adapter.getItemId(it.currentItem)}")
                    ?: adapter.getItem(it.currentItem)
            } else {
                null
            }
        }
    }

    /**
     * References are dropped so the view tree is not held while the fragment outlives its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewPager = null
        rootView = null
    }

    companion object

}
