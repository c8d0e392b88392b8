/*
 * Routes one observed value to one of five local handlers, chosen by kind, and each handler casts
 * both the held fragment and the value to the types it expects. Kind 3 styles the location header
 * from AutoSuggestionStateProviderData: colours, status bar mode, action icons, back button
 * colours, title, toolbar height and which header views are shown. Kind 2 rebuilds the banner
 * header only when the snippet data differs from the copy the fragment last stored. Kind 0 handles
 * a search refresh event, kind 1 toggles the first action, and every other kind updates the sticky
 * pill rail of an AutoSuggestionV14Fragment. The casts are unchecked, so kind must match both the
 * fragment class and the value type, or a ClassCastException is thrown.
 */
package com.library.zomato.ordering.searchv14

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.renderers.HomeCacheHolder
import com.library.zomato.ordering.menucart.rv.renderers.TabCoroutineContext
import com.library.zomato.ordering.orderscheduling.MultiActionClickListener
import com.library.zomato.ordering.searchv14.data.AutoSuggestionStateProviderData
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.data.LeadTrailFilterData
import com.library.zomato.ordering.utils.RendererUtils
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.CrystalJsonUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.CurrentStatusBar
import kotlin.math.abs

class SearchFragmentObserver(
    val fragment: LazyStubFragment,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // When the data is null every fallback applies: sushi_black text, sushi_white background,
        // LIGHT status bar, underline and title visible, and the header shown.
        fun getLocationSnippet0() {
            val fragment = fragment as SearchV14Fragment
            val actionItemData = t as AutoSuggestionStateProviderData?
            fragment.locationSnippetColor = fragment.context?.let { ViewUtils2.getColorFromData(it, actionItemData?.textColor) } ?: ResourceHelper.getColor(
                R.color.sushi_black)

            // DARK is chosen only when the resolved text colour equals sushi_white; a null context
            // or any other colour gives LIGHT.
            fragment.statusBarStyle =
                if (fragment.context?.let {
                        ViewUtils2.getColorFromData(it, actionItemData?.textColor) == ResourceHelper.getColor(R.color.sushi_white)
                    } == true) CurrentStatusBar.DARK else CurrentStatusBar.LIGHT

            fragment.backgroundColor = fragment.context?.let { ViewUtils2.getColorFromData(it, actionItemData?.bgColor) }
                ?: ResourceHelper.getColor(R.color.sushi_white)
            // The overlay is repainted only at the scroll limit, in either direction, e.g.
            // lastScrollDy -120 with maxScrollOffset 120.
            if (abs(fragment.lastScrollDy) == fragment.maxScrollOffset) {
                fragment.billboardOverlayView?.setBackgroundColor(fragment.backgroundColor)
            }

            fragment.setLocationSnippetColor(fragment.locationSnippetColor)

            val currentStatusBar = fragment.statusBarStyle
            // setStatusBarMode runs only when the style changes, and currentStatusBar is updated
            // first so the next call compares against the new value.
            if (currentStatusBar != fragment.currentStatusBar) {
                fragment.currentStatusBar = currentStatusBar
                fragment.setStatusBarMode(currentStatusBar)
            }

            // An empty or missing icon code keeps whatever text the location icon already shows.
            actionItemData?.leftIcon?.code?.takeIf { it.isNotEmpty() }?.let { code ->
                fragment.locationSnippet?.let { it.locationIconView.setText(code) }
            }

            // Overwritten on every update, so it becomes null when the data or its left icon is
            // absent.
            fragment.leftActionItemData = actionItemData?.leftIcon?.clickAction

            val rightIcons = actionItemData?.rightIcons
            // Index 0 is passed to setupFirstAction even with an empty code; indexes 1 and 2 need
            // a non-empty code.
            rightIcons?.let { ListUtils.getSafeItem(0, it) }
                ?.run {
                    fragment.setupFirstAction(true, this)
                }
            // When index 1 is missing or has an empty code, the elvis branch hides the second
            // action.
            rightIcons?.let {
                ListUtils.getSafeItem(1, it)?.takeIf { icon -> !icon.code.isNullOrEmpty() }
            }?.run {
                // The takeIf above already ensured code is non-empty, so it is non-null here.
                fragment.locationSnippet?.let { it.secondActionIconView.setText(code!!) }
                fragment.locationSnippet?.setSecondActionVisibility(true)
                clickAction?.let {
                    fragment.locationSnippet?.setSecondActionClickListener(
                        MultiActionClickListener(
                            fragment,
                            5,
                            it,
                        ),
                    )
                }
            } ?: fragment.locationSnippet?.setSecondActionVisibility(false)

            rightIcons?.let {
                ListUtils.getSafeItem(2, it)?.takeIf { icon -> !icon.code.isNullOrEmpty() }
            }?.run {
                fragment.locationSnippet?.setThirdActionIconFont(code!!)
                fragment.locationSnippet?.setThirdActionVisibility(true)
                // A null shouldShowIconOnScroll counts as false; when it is true the icon is first
                // made visible and then hidden again, so it ends hidden.
                fragment.isFilterRailShown = shouldShowIconOnScroll ?: false
                if (shouldShowIconOnScroll == true) {
                    fragment.locationSnippet?.setThirdActionVisibility(false)
                } else {
                    fragment.locationSnippet?.setThirdActionVisibility(true)
                }
                clickAction?.let {
                    fragment.locationSnippet?.setThirdActionIconFontClickAction(
                        SearchBarClickListener(
                            1,
                            fragment,
                            it,
                        ),
                    )
                }
            } ?: fragment.locationSnippet?.setThirdActionVisibility(false)

            // The underline stays visible unless shouldHideUnderline is true.
            fragment.locationSnippet?.apply {
                setUnderLineVisibility(
                    actionItemData?.shouldHideUnderline?.not() ?: true,
                )
            }

            // The title is hidden only when shouldShowHeaderOnScroll is true.
            fragment.locationSnippet?.apply {
                setTitleVisibility(
                    actionItemData?.shouldShowHeaderOnScroll?.not() ?: true,
                )
            }

            // The colour is applied to the view even when getColorWithAlpha returns null;
            // backButtonBgColor is updated only for a non-null result.
            actionItemData?.backButtonConfig?.bgColor?.let { bgColor ->
                fragment.locationSnippet?.apply {
                    setLeftActionIconFontBgColor(leftActionIconFontView, bgColor, null)
                }
                fragment.context?.let { context ->
                    ViewUtils2.getColorWithAlpha(context, bgColor)?.let {
                        fragment.backButtonBgColor = it.toInt()
                    }
                }
            }

            // The snippet and the fragment field receive the same resolved colour, so they stay in
            // step; a null context or colour leaves both unchanged.
            actionItemData?.backButtonConfig?.let { backButtonConfig ->
                fragment.context?.let { context ->
                    ViewUtils2.getColorWithAlpha(context, backButtonConfig.color)?.let {
                        val leftActionIconColor = it.toInt()
                        fragment.locationSnippet?.apply {
                            setLeftActionColor(leftActionIconColor)
                        }
                        fragment.leftActionIconColor = leftActionIconColor
                    }
                }
            }

            actionItemData?.title?.text?.takeIf { it.isNotEmpty() }?.let { title ->
                fragment.locationSnippet?.apply { setTitle(title) }
            }
            // Must be set before the location branch below, which reads it to decide the inner
            // container's visibility.
            fragment.isBottomSheetVisible = actionItemData?.shouldShowHeaderOnScroll ?: false

            // update status bar height
            val rect = Rect()
            // The top of the visible display frame is taken as the status bar height; a zero
            // result (no activity or window yet) keeps the height stored earlier.
            fragment.activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
            val statusBarHeight = rect.top
            if (statusBarHeight != 0) {
                fragment.statusBarHeight = statusBarHeight
            }

            // Show/Hide Status Bar + Location Snippet
            val shouldHideHeader = actionItemData?.shouldHideHeader ?: false
            (fragment.toolbar?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // A hidden header shrinks the toolbar to statusBarHeight, so the value measured
                // above must already be in place; the parent is re-laid out to apply it.
                if (!shouldHideHeader) {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    height = fragment.statusBarHeight
                }
                fragment.toolbar?.parent?.requestLayout()
            }
            if (shouldHideHeader) {
                fragment.topLocationSearchContainer?.apply { visibility = View.GONE }
            } else {
                val shouldHideLocation = actionItemData?.shouldHideLocation ?: false
                // With the location hidden, the inner container appears only when
                // isBottomSheetVisible is true, and the dashed underline is always removed.
                if (shouldHideLocation) {
                    fragment.locationSnippet?.findViewById<View>(R.id.location_inner_container)
                        ?.apply {
                            visibility = if (fragment.isBottomSheetVisible) View.VISIBLE else View.GONE
                        }
                    fragment.locationSnippet?.findViewById<View>(R.id.location_dashed_underline)
                        ?.apply {
                            visibility = View.GONE
                        }
                    fragment.isFirstLoad = false
                } else {
                    fragment.locationSnippet?.findViewById<View>(R.id.location_inner_container)
                        ?.apply {
                            visibility = View.VISIBLE
                        }
                    fragment.locationSnippet?.findViewById<View>(R.id.location_dashed_underline)
                        ?.apply {
                            visibility = if (actionItemData?.shouldHideUnderline == true) View.GONE else View.VISIBLE
                        }
                    // isFirstLoad is true only when no title object was sent.
                    fragment.isFirstLoad = actionItemData?.title == null
                }
                fragment.topLocationSearchContainer?.apply { visibility = View.VISIBLE }
            }
        }

        // A value that is not LeadTrailFilterData, or has a null or empty horizontalListItems,
        // takes the empty branch.
        fun getAutoSuggestionPills1() {
            val fragment = fragment as AutoSuggestionV14Fragment
            val info = t as UniversalRvData?
            if (CollectionUtils.isEmpty((info as? LeadTrailFilterData)?.horizontalListItems)) {
                // The shimmer adapter is cleared only when it holds items.
                if (((fragment.pillsShimmer.value as UniversalAdapter?)?.getDataSize() ?: 0) > 0) {
                    (fragment.pillsShimmer.value as UniversalAdapter?)?.clearAllItems()
                }
                fragment.stickyPillView.visibility = View.GONE
            } else {
                // apply mutates the observed data object itself to turn on the gradient; a value
                // that is not HorizontalPillRvData passes null to setData.
                fragment.stickyPillView.setData((info as? HorizontalPillRvData)?.apply {
                    shouldShowGradient = true
                })
                fragment.stickyPillView.visibility = View.VISIBLE
            }
        }

        // Casting a null value to Boolean throws, so this kind needs a non-null Boolean.
        fun getShowSearchBar() {
            val fragment = fragment as SearchV14Fragment
            // t must be a non-null Boolean; true passes false to setupFirstAction.
            fragment.setupFirstAction(!(t as Boolean), null)
        }

        // The comparison uses equals, so equal data skips the rebuild; the value is stored only
        // after onAttached, so a failure before that point leaves the old value and a repeat is
        // retried.
        fun getBanner() {
            val fragment = fragment as SearchV14Fragment
            val snippetResponseData = t as SnippetResponseData?
            if (fragment.snippetResponseData != snippetResponseData) {
                fragment.billBoardContainer?.apply { visibility = View.VISIBLE }
                fragment.bannerGenericHeader?.apply { visibility = View.VISIBLE }
                fragment.billboardImage?.apply { visibility = View.GONE }
                fragment.bannerGenericHeader?.apply {
                    val searchViewModel = fragment.searchViewModel
                    this.horizontalViewRenderers =
                        RendererUtils.createHorizontalRenderers(
                            searchViewModel,
                            mutableListOf<Any>().apply {
                                add(TabCoroutineContext(searchViewModel))
                                add(HomeCacheHolder(searchViewModel))
                            },
                            false,
                        )
                }
                fragment.bannerGenericHeader?.apply { setGenericHeaderInteraction(BannerInteraction(fragment.requireActivity())) }
                fragment.bannerGenericHeader?.apply { curationLambda = BannerCurationLambda }
                // The inset comes from scrollOffset as read at this moment.
                fragment.bannerGenericHeader?.apply { setInsetHeight(fragment.scrollOffset) }
                fragment.bannerGenericHeader?.apply { setHeaderData(snippetResponseData) }
                fragment.bannerGenericHeader?.apply { onAttached() }
                fragment.snippetResponseData = snippetResponseData
            }
        }

        fun getSearchBarUpdate() {
            val fragment = fragment as SearchV14Fragment
            (t as CommonsEvent).let {
                val refreshData = it.payload as? SearchRefreshData
                // An event with a non-blank pageType that differs from the fragment's is ignored,
                // e.g. "a" against "b"; a null or blank pageType applies to every page.
                if (!refreshData?.pageType.isNullOrBlank() && refreshData?.pageType != fragment.initModel?.pageConfig?.pageType) {
                    return
                }
                // postBody is parsed into a string map; if the payload is not SearchRefreshData
                // the old query params stay and the refresh still runs.
                refreshData?.let {
                    fragment.searchViewModel.customQueryParams =
                        CrystalJsonUtils.fromJson(HashMap<String, String>().javaClass, it.postBody) as HashMap<String, String>?
                }
                fragment.searchViewModel.refreshWithAppliedFilterOrGetInitalData()
            }
        }

        // kind 0 is the refresh event, 1 the search bar toggle, 2 the banner, 3 the location
        // snippet, and any other value the auto-suggestion pills.
        when (kind) {
            0 -> {
                getSearchBarUpdate()
            }
            1 -> {
                getShowSearchBar()
            }
            2 -> {
                getBanner()
            }
            3 -> {
                getLocationSnippet0()
            }
            else -> {
                getAutoSuggestionPills1()
            }
        }
    }
}
