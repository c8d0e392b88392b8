package com.application.zomato.tabbed.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.data.Tab
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.home.repo.HomeFetcherType
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.searchv14.data.SearchSnippetHeaderData
import com.zomato.ui.android.snippets.LocationSnippet

/**
 * The dining tab of the home screen: the location header on top (tapping it opens location
 * search), the list of the tab's sub-tab under it and a toast line that a tap dismisses.
 */
class DiningTabsFragment : Fragment() {

    companion object {
        /** Arguments key of the [SearchSnippetHeaderData] the header shows. */
        const val HEADER_DATA = "header_data"

        /** Arguments key of the [Tab] this page shows; its first sub-tab's list shows under the header. */
        const val TAB = "tab"

        /** Opens location search from the home screen, while the fragment is attached. */
        fun onLocationClicked(fragment: DiningTabsFragment) {
            val activity = fragment.activity ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            LocationFacade.getInstance().openLocationSearch(
                activity,
                LocationSearchActivityStarterConfig(locationSearchSource = LocationSearchSource.APP_HOME)
            )
        }

        /** Takes the toast line off the screen. */
        fun hideToast(fragment: DiningTabsFragment) {
            fragment.toastView?.visibility = View.GONE
        }
    }

    var appBarLayout: AppBarLayout? = null
    var locationSnippet: LocationSnippet? = null
    var toastView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dining_tabs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarLayout = view.findViewById<AppBarLayout>(R.id.app_bar).also {
            it.addOnOffsetChangedListener(AppBarOffsetListener())
        }
        toastView = view.findViewById<View>(R.id.toast_container).also {
            it.setOnClickListener { hideToast(this) }
        }
        val snippet = view.findViewById<LocationSnippet>(R.id.location_snippet)
        locationSnippet = snippet
        snippet.setLocationClickListener { onLocationClicked(this) }

        val headerData = arguments?.getSerializable(HEADER_DATA) as? SearchSnippetHeaderData
        HeaderSnippetMapper(this).apply(headerData)?.let { data ->
            snippet.setTitle(data.title?.text)
            snippet.setSubtitle(data.subtitle?.text)
            snippet.setLeftImage(data.leftImage)
            snippet.setUnderLineVisibility(data.shouldHideBottomDashLine != true)
        }

        val pageType = (arguments?.getSerializable(TAB) as? Tab)?.subtabs?.firstOrNull()?.pageType
        if (pageType != null && childFragmentManager.findFragmentById(R.id.sub_tab_container) == null) {
            val list = HomeListFragment.newInstance(hashMapOf("page_type" to pageType), HomeFetcherType.HOME_API, pageType, LocationSearchSource.APP_HOME)
            childFragmentManager.beginTransaction().add(R.id.sub_tab_container, list).commit()
        }
    }

    override fun onDestroyView() {
        appBarLayout = null
        locationSnippet = null
        toastView = null
        super.onDestroyView()
    }
}
