/*
 * Places a location snippet above a child fragment. The action text, click listener, search
 * source, child fragment and tag all come from a detail provider, and the class also implements
 * that provider by delegating each member to it. The provider is the constructor argument, else
 * the parent fragment, else the activity. On inflation the base class first finds the views and
 * builds the snippet into snippetContainer. Then the child fragment already registered under
 * fragmentTag, or else the fallback, is put into the fragment container.
 */
package com.library.zomato.ordering.location.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.library.zomato.ordering.location.LocationFragmentDetailProvider
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.zomato.ui.android.utils.LocationFlagConfigHolder

/**
 * Made with the provider of its details; when the system rebuilds it (after a recreation or a
 * process restore), the screen hosting it, parent fragment or activity, is the provider.
 */
class LocationContainerFragment(
    private val detailProvider: LocationFragmentDetailProvider? = null
) : LocationFragment(), LocationFragmentDetailProvider {

    /**
     * Resolved again on every read, so after a system rebuild (null constructor argument) it falls
     * back to the hosting screen. It throws if neither the parent nor the activity implements the
     * interface, or if there is no activity.
     */
    val locationFragmentDetailProvider: LocationFragmentDetailProvider
        get() = detailProvider ?: (parentFragment as? LocationFragmentDetailProvider) ?: activity as LocationFragmentDetailProvider

    var topSpace: Space? = null
    var snippetContainer: FrameLayout? = null
    /**
     * Stays null until findViews runs; while it is null the base class builds no snippet.
     */
    override fun getLocationContainer(): FrameLayout? = snippetContainer

    override val firstActionClickListener: View.OnClickListener?
        get() = actionClickListener

    override val firstActionText: String?
        get() = actionText

    override val snippetStyle: Int
        get() = LocationFlagConfigHolder.snippetStyle

    override fun onViewInflated(view: View, bundle: Bundle?) {
        super.onViewInflated(view, bundle)
        val childFragmentManager = childFragmentManager
        // Reusing a child restored under the same tag avoids adding a second copy after
        // recreation.
        var fragmentByTag = childFragmentManager.findFragmentByTag(fragmentTag)
        if (fragmentByTag == null) {
            fragmentByTag = fallbackFragment
        }
        // With no existing child and no fallback, the fragment container stays empty.
        if (fragmentByTag == null) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fw_fragment_container, fragmentByTag, fragmentTag)
        // The replace runs synchronously and is allowed after state is saved, so this change may
        // not be restored later.
        transaction.commitNowAllowingStateLoss()
    }

    override val searchSource: LocationSearchSource
        get() = locationSearchSource

    override fun findViews() {
        val view = this.getView()
        snippetContainer = view?.findViewById<FrameLayout>(R.id.location_snippet_container)
        val view2 = this.getView()
        topSpace = view2?.findViewById<Space>(R.id.location_top_space)
    }

    /**
     * Also backs firstActionText, and actionClickListener backs firstActionClickListener, so the
     * provider's action fills the snippet's first action.
     */
    override val actionText: String?
        get() = locationFragmentDetailProvider.actionText

    override val actionClickListener: View.OnClickListener?
        get() = locationFragmentDetailProvider.actionClickListener

    override val fallbackFragment: Fragment?
        get() = locationFragmentDetailProvider.fallbackFragment

    override val fragmentTag: String
        get() = locationFragmentDetailProvider.fragmentTag

    override fun getLayoutResourceId(): Int = R.layout.location_container_fragment

    override val locationSearchSource: LocationSearchSource
        get() = locationFragmentDetailProvider.locationSearchSource

    companion object {
        const val DEFAULT_INDEX2: Int = 0
    }
}
