/*
 * Base for pages that place a location snippet in a container of their choosing and open location
 * search from it. onViewInflated calls findViews, asks getLocationContainer for the container,
 * builds the snippet and fills it from the overridable properties, skipping that step when
 * locationLiveData is set. It then adds the search click and registers a LocationSnippetHelper
 * that keeps the title current. The built snippet is kept in locationSnippet, which
 * setLocationSnippetData and toggleLocationSnippet both read and change. Tapping the snippet calls
 * startLocationSearch, which launches the search and records an analytics event.
 */
package com.library.zomato.ordering.location.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import com.application.zomato.R
import com.application.zomato.activities.DispatchingClickListener
import com.application.zomato.zpl.ObserverDispatcher
import com.library.zomato.jumbo2.tables.EventTable.AnalyticsEventBuilder
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.utils.AnalyticsTracker
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.android.baseClasses.TabFragment
import com.zomato.ui.android.snippets.IconFontTextViewWithCountBadgeViewHolder
import com.zomato.ui.android.snippets.LocationSnippet
import com.zomato.ui.android.snippets.LocationSnippetData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData

abstract class LocationFragment : TabFragment() {

    /**
     * Set in onViewInflated only when a location container exists, so it stays null on pages
     * without one. setLocationSnippetData, toggleLocationSnippet and the show/hide actions read
     * it.
     */
    var locationSnippet: LocationSnippet? = null
    /**
     * Once this is true, later setLocationSnippetData calls clear the GPS-off tag instead of
     * showing it again.
     */
    var gpsOffTagShown = false

    open val firstActionText: String?
        get() = null

    open val firstActionClickListener: View.OnClickListener?
        get() = null

    open val secondActionText: String?
        get() = null

    open val secondActionClickListener: View.OnClickListener?
        get() = null

    /**
     * When this is non-null, onViewInflated skips the static texts, colours and click listeners
     * and observes this data instead.
     */
    open val locationLiveData: LiveData<LocationSnippetData>?
        get() = null

    open val locationName: String?
        get() {
            // The current location's entity name, or null when no location is known; used as the
            // snippet's first title.
            val location = LocationFacade.helpers.getLocation()
            if (location != null) {
                return location.entityName
            }
            return null
        }

    open val isTalkbackEnabled: Boolean
        get() {
            return false
        }

    open val backgroundColor: Int?
        get() {
            return null
        }

    open val leftActionText: String?
        get() {
            return null
        }

    /**
     * The default handler returns false. Each left-action tap reads this property afresh, so an
     * override's current value is used.
     */
    open val leftActionClickListener: () -> Boolean
        get() {
            return { false }
        }

    /**
     * Chooses both the search config's source and the analytics name sent when search opens.
     */
    abstract val searchSource: LocationSearchSource
    /** Where the location snippet goes; with none (the default) the page shows no snippet. */
    open fun getLocationContainer(): FrameLayout? = null

    open val pageTitle: String?
        get() {
            return null
        }

    open val headerImage: ImageData?
        get() {
            return null
        }

    open val leftActionColor: Int?
        get() {
            return null
        }

    /**
     * Defaults to the localized toolbar-back accessibility string.
     */
    open val leftActionTalkbackText: String?
        get() {
            return AppUtils.getString(R.string.accessibility_toolbar_back)
        }

    /**
     * 0 unless overridden; it is passed with headerImage to applyStyle.
     */
    open val snippetStyle: Int
        get() {
            return 0
        }

    open val subtitle: String?
        get() {
            return null
        }

    abstract fun findViews()

    open fun shouldShowSnippet(): Boolean {
        return false
    }

    /**
     * Does nothing by default; handleActionItemClick and header clicks from setLocationSnippetData
     * both arrive here.
     */
    open fun onLocationActionClicked(clickAction: ActionItemData) {
    }

    /** A tap on one of the location snippet's action icons: the page handles its click action. */
    fun handleActionItemClick(actionItemData: ActionItemData) = onLocationActionClicked(actionItemData)

    /** Shows or hides the location snippet (when the page has one). */
    open fun toggleLocationSnippet(show: Boolean) {
        // Does nothing when the page has no snippet.
        locationSnippet?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onViewInflated(view: View, bundle: Bundle?) {
        // findViews must run first, because subclasses such as the container fragment return their
        // container from fields that findViews sets.
        findViews()
        val snippetContainer = getLocationContainer()
        // Without a container nothing below runs: no snippet, no location listener and no LiveData
        // observer.
        if (snippetContainer != null) {
            val context = view.context
            // The tag listener reports tag impressions on behalf of this fragment.
            val locationSnippet2 = LocationSnippet(
                context,
                null,
                0,
                0,
                TagImpressionListener(this)
            )
            this.locationSnippet = locationSnippet2
            locationSnippet2.setTitle(locationName)
            locationSnippet2.setSubtitle(subtitle)
            locationSnippet2.setLeftActionTalbackText(leftActionTalkbackText)
            // Each null property leaves its part of the snippet untouched. For example, a
            // firstActionText of "Change" shows and fills the first action, while a null
            // secondActionText leaves the second action as it was.
            if (locationLiveData == null) {
                val firstActionText = firstActionText
                if (firstActionText != null) {
                    locationSnippet2.setFirstActionVisibility(true)
                    locationSnippet2.firstActionTextView.setText(firstActionText)
                }
                val secondActionText = secondActionText
                if (secondActionText != null) {
                    locationSnippet2.setSecondActionVisibility(true)
                    locationSnippet2.setSecondActionDotVisibility(false)
                    locationSnippet2.secondActionTextView.setText(secondActionText)
                }
                val leftActionText = leftActionText
                if (leftActionText != null) {
                    locationSnippet2.setLeftActionVisibility(true)
                    locationSnippet2.leftActionTextView.setText(leftActionText)
                }
                val leftActionColor = leftActionColor
                if (leftActionColor != null) {
                    locationSnippet2.setLeftActionColor(leftActionColor.toInt())
                }
                val backgroundColor = backgroundColor
                if (backgroundColor != null) {
                    locationSnippet2.setBackGroundColor(backgroundColor.toInt())
                }
                // Always set; the lambda reads leftActionClickListener at tap time instead of
                // capturing it now.
                locationSnippet2.setLeftActionClickListener { leftActionClickListener() }
                val firstActionClickListener = firstActionClickListener
                if (firstActionClickListener != null) {
                    locationSnippet2.setFirstActionClickListener(firstActionClickListener)
                }
                val secondActionClickListener = secondActionClickListener
                if (secondActionClickListener != null) {
                    locationSnippet2.setSecondActionClickListener(secondActionClickListener)
                }
            }
            // The style and the search click are applied whether or not LiveData is used.
            locationSnippet2.applyStyle(snippetStyle, headerImage)
            locationSnippet2.setLocationClickListener(LocationSearchClickListener(this))
            snippetContainer.addView(locationSnippet2)
            // The helper watches this fragment's lifecycle and removes itself from the location
            // listeners when the fragment is destroyed.
            val locationSnippetHelper = LocationSnippetHelper(this)
            locationSnippetHelper.talkbackEnabled = isTalkbackEnabled
            LocationFacade.helpers.getZomatoLocationHelpers().addListener(locationSnippetHelper)
            // This is assigned after registration; an update arriving in between only skips the
            // snippet through the helper's null checks.
            locationSnippetHelper.locationSnippet = locationSnippet2
            // Bound to the view lifecycle, so observing stops when the view is destroyed.
            locationLiveData?.observe(viewLifecycleOwner, ObserverDispatcher(this, 26))
        }
    }

    open fun startLocationSearch(isGoldTagClicked: Boolean) {
        val locationSearchActivityStarterConfig = LocationSearchActivityStarterConfig(
            SearchType.DEFAULT,
            source = searchSource,
            isGoldTagClicked = isGoldTagClicked
        )
        // Search starts only while the fragment is attached to an activity, but the analytics
        // event is sent either way and carries the same sessionId as the config.
        val lifecycleActivity = activity
        if (lifecycleActivity != null) {
            LocationFacade.helpers.getZomatoLocationHelpers().startSearch(
                lifecycleActivity,
                locationSearchActivityStarterConfig
            )
        }
        val searchSourceName = getSearchSourceName(searchSource)
        AnalyticsTracker.trackLocationSearchOpened(
            searchSourceName,
            locationSearchActivityStarterConfig.sessionId
        )
    }

    companion object {
        @JvmStatic
        fun getSearchSourceName(searchSource: LocationSearchSource?): String {
            // Maps a source to its analytics name; null and unmapped sources give an empty string.
            return when (searchSource) {
                LocationSearchSource.ORDER_SEARCH -> "Delivery_Search"
                LocationSearchSource.TAKEAWAY_SEARCH -> "Pickup_Search"
                LocationSearchSource.CONSUMER_SEARCH -> "Consumer_Search"
                LocationSearchSource.CONSUMER_SEARCH_RESULT -> "Consumer_Search_Results"
                LocationSearchSource.ORDER_PROFILE -> "Order_Profile"
                LocationSearchSource.GOLD -> "Gold_Home"
                else -> ""
            }
        }

        @JvmStatic
        fun setLocationSnippetData(
            fragment: LocationFragment,
            data: LocationSnippetData?
        ) {
            // Needs both a built snippet and data; otherwise only the inflation check at the end
            // runs.
            val snippet = fragment.locationSnippet
            if (snippet != null && data != null) {
                val cVar = data.leftAction
                if (cVar != null) {
                    val code = cVar.code
                    // A null code shows as empty text, while the left action still becomes
                    // visible.
                    snippet.leftActionTextView.setText(code ?: "")
                    snippet.setLeftActionVisibility(true)
                    snippet.setLeftActionClickListener { fragment.leftActionClickListener() }
                }
                snippet.setLeftImage(data.leftImage)
                snippet.setTitle(data.title)
                snippet.setSubtitle(data.subtitle)
                val accessibilityTextToRead = data.titleAccessibilityData?.accessibilityTextToRead
                if (accessibilityTextToRead != null) {
                    snippet.setTitleTalkbackText(accessibilityTextToRead)
                }
                val aVar = data.firstAction
                // Each action is shown and bound, then hidden again if it has no click action, so
                // an action without a click target never stays visible.
                if (aVar != null) {
                    snippet.setFirstActionVisibility(true)
                    IconFontTextViewWithCountBadgeViewHolder(snippet.firstActionContainer).bind(aVar, false)
                    val clickAction = aVar.clickAction
                    if (clickAction != null) {
                        snippet.setFirstActionClickListener(
                            DispatchingClickListener(
                                fragment,
                                3,
                                aVar,
                                clickAction
                            )
                        )
                    } else {
                        snippet.setFirstActionVisibility(false)
                    }
                } else {
                    snippet.setFirstActionVisibility(false)
                }
                val aVar2 = data.secondAction
                if (aVar2 != null) {
                    snippet.setSecondActionVisibility(true)
                    IconFontTextViewWithCountBadgeViewHolder(snippet.secondActionContainer).bind(aVar2, false)
                    val clickAction2 = aVar2.clickAction
                    if (clickAction2 != null) {
                        snippet.setSecondActionClickListener(
                            DispatchingClickListener(fragment, 3, aVar2, clickAction2)
                        )
                    } else {
                        snippet.setSecondActionVisibility(false)
                        fragment.onFragmentShown()
                    }
                } else {
                    snippet.setSecondActionVisibility(false)
                    fragment.onFragmentShown()
                }
                snippet.setUnderLineVisibility(data.underlineVisible)
                val dVar = data.headerImage
                // The header follows the same rule: it is shown only with a click action, and that
                // action goes to onLocationActionClicked.
                if (dVar != null) {
                    snippet.setHeaderVisibility(true)
                    snippet.setHeaderImage(dVar.url)
                    snippet.setHeaderImageAccessibilityText(
                        dVar.contentDescription?.accessibilityTextToRead
                    )
                    val clickAction3 = dVar.clickAction
                    if (clickAction3 != null) {
                        snippet.setHeaderClickListener {
                            fragment.onLocationActionClicked(clickAction3)
                        }
                    } else {
                        snippet.setHeaderVisibility(false)
                    }
                } else {
                    snippet.setHeaderVisibility(false)
                }
                // getDimension already returns pixels, so the size is not scaled a second time.
                snippet.leftActionTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    snippet.context.resources.getDimension(R.dimen.sushi_spacing_loose)
                )
                // A page-defined background colour is applied again on every data update.
                fragment.backgroundColor?.let {
                    snippet.setBackGroundColor(
                        it
                    )
                }
                // The GPS-off tag, built from the data, appears only on the first update that
                // finds location disabled; every other case passes null to clear it.
                if (!fragment.gpsOffTagShown) {
                    if (!LocationFacade.helpers.isLocationEnabled()) {
                        fragment.gpsOffTagShown = true
                        snippet.setGPSOffTag(data)
                    } else {
                        snippet.setGPSOffTag(null)
                    }
                } else {
                    snippet.setGPSOffTag(null)
                }
            }
            // Reports a missing snippet or an empty snippet container
            if (fragment.locationSnippet == null || fragment.getLocationContainer()?.childCount == 0) {
                // Both fields carry "true" or "false". order_id tells whether the snippet is
                // missing, and address tells whether the container has no children. A null
                // container gives "false" for address.
                val orderId = (fragment.locationSnippet == null).toString()
                val address = (fragment.getLocationContainer()?.childCount == 0).toString()
                val cleverTapEvents = AnalyticsEventBuilder()
                cleverTapEvents.eventName = "HomeLocationSnippetNotInflated"
                cleverTapEvents.order_id = orderId
                cleverTapEvents.address = address
                cleverTapEvents.validateAndTrack()
            }
        }
    }
}
