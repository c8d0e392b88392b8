package com.application.zomato.tabbed.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.application.zomato.activities.ClickDispatcher
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.app.orderkit.OrderKitNavigatorImpl
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/**
 * The location strip of the home header: the app location's title, which opens the location
 * selection when tapped, and a chevron that opens the location picker. Both taps are tracked
 * ([clickEventName], [pageSource]) by the shared click listeners before the screen opens.
 */
class HomeLocationFragment : Fragment() {

    companion object {
        const val KEY_PAGE_SOURCE = "page_source"

        /** The request code the location search is started with for this fragment (OrderKitNavigatorImpl). */
        private const val LOCATION_SEARCH_REQUEST_CODE = 323

        /** The extra holding the place picked on the location search. */
        private const val EXTRA_ZOMATO_LOCATION = "extra_zomato_location"

        @JvmStatic
        fun newInstance(pageSource: String?): HomeLocationFragment = HomeLocationFragment().apply {
            arguments = Bundle().apply { putString(KEY_PAGE_SOURCE, pageSource) }
        }

        /** Opens the location search for [fragment]; the chosen location comes back to its result. */
        @JvmStatic
        fun openLocationPicker(fragment: HomeLocationFragment) {
            val context = fragment.context ?: return
            OrderKitNavigatorImpl(context.applicationContext).openLocationSearchForResult(
                fragment,
                LocationSearchActivityStarterConfig(locationSearchSource = LocationSearchSource.APP_HOME)
            )
        }
    }

    /** Where the strip is shown, as the location picker event reports it. */
    val pageSource: String
        get() = arguments?.getString(KEY_PAGE_SOURCE) ?: LocationSearchSource.APP_HOME.source

    /** The event sent when the location title is tapped. */
    val clickEventName: String = "home_location_tapped"

    private var titleView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val chevron = ZIconFontTextView(context).apply { text = context.getString(com.application.zomato.R.string.icon_font_chevron_down) }
        val title = TextView(context)
        root.addView(chevron, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        title.setOnClickListener(ClickDispatcher(this, 17))
        chevron.setOnClickListener(ViewClickDispatcher(this, 16))
        titleView = title
        return root
    }

    override fun onResume() {
        super.onResume()
        titleView?.text = LocationKit.getLocationTitle(true)
    }

    /** The tapped location title opens the same location search as the chevron. */
    fun openLocationSelection() {
        openLocationPicker(this)
    }

    /** The place picked on the location search opened here: the home loads its feed for it. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOCATION_SEARCH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            (activity as? HomeActivity)?.viewModel?.fetchLocationFromZomatoLocation(data?.getSerializableExtra(EXTRA_ZOMATO_LOCATION) as? ZomatoLocation)
        }
    }
}
