/*
 * Routes taps, impressions and state changes from home-feed snippets to the home list fragment,
 * its adapter and its view model. Most handlers run inside `with(fragment)`, find their target row
 * in `adapter.data` by type or by snippet identifier, and then change that item's fields or send
 * the adapter a payload, insert, remove or refresh. Business work such as bookmarking, story
 * loading, expand and collapse data and tracking is handed to `viewModel`. Cases that are not
 * handled here go to the `SnippetInteractionProvider` superclass methods.
 */
package com.library.zomato.ordering.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.event.AnalyticsEventBuilder
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.zStories.ZStoriesActivity
import com.library.zomato.ordering.zStories.ZStoriesPiggybackWrapper
import com.zomato.ui.android.utils.DeviceUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.data.action.PopupMenuActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.utils.GradientUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.InteractiveSnippetType1VR

/**
 * Binds the superclass to the home source key, so every interaction it reports carries
 * "key_interaction_source_home" and the given tracking id.
 */
class HomeSnippetInteractionProvider(
    private val fragment: HomeListFragment,
    activity: FragmentActivity,
    trackingId: String?
) : SnippetInteractionProvider(
    activity,
    "key_interaction_source_home",
    trackingId
) {

    override fun getLocationSearchSource(): LocationSearchSource? {
        // Reads the source from the fragment's arguments; the safe cast gives null when there are
        // no arguments, no such key or a value of another type.
        return fragment.arguments?.getSerializable("location_search_source") as? LocationSearchSource
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) = with(fragment) {
        // Every InteractiveSnippetDataType1 handler acts only on the first item of that type in
        // the list; when there is none, indexOfFirst gives -1 and nothing changes.
        val index = adapter.data.indexOfFirst { it is InteractiveSnippetDataType1 }
        if (index != -1) {
            (ListUtils.getItemOrNull(index, adapter.data) as? InteractiveSnippetDataType1)?.buttonState =
                state
        }
    }

    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?) {
        handle(data)
    }

    override fun interactiveSnippetType1ButtonClick(
        data: InteractiveSnippetDataType1?,
        buttonState: String?,
        shouldTrack: Boolean
    ) = with(fragment) {
        val index = adapter.data.indexOfFirst { it is InteractiveSnippetDataType1 }
        if (index != -1) {
            // The click goes to the view renderer as a payload, so only that row rebinds; the view
            // model's post body changes only when the default button has a click action and
            // tracking is asked for.
            adapter.updateItem(index, InteractiveSnippetType1VR.Payload.ButtonClick())
            val clickAction = data?.defaultButton?.clickAction
            if (clickAction != null && shouldTrack) {
                viewModel.modifyPostBodyInteractiveSnippetType1(
                    clickAction,
                    buttonState
                )
            }
        }
    }

    override fun interactiveSnippetType1TailRadioButtonClick() = with(fragment) {
        val index = adapter.data.indexOfFirst { it is InteractiveSnippetDataType1 }
        if (index != -1) {
            adapter.updateItem(index, InteractiveSnippetType1VR.Payload.TailRadioButtonClick())
        }
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() = with(fragment) {
        val index = adapter.data.indexOfFirst { it is InteractiveSnippetDataType1 }
        if (index != -1) {
            adapter.updateItem(index, InteractiveSnippetType1VR.Payload.HeadRadioButtonClick())
        }
    }

    /**
     * Stores the flag on the list item itself, so a row that is rebound after scrolling can tell
     * whether its animation already ran.
     */
    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(animationPlayed: Boolean) =
        with(fragment) {
            val index = adapter.data.indexOfFirst { it is InteractiveSnippetDataType1 }
            if (index != -1) {
                (ListUtils.getItemOrNull(index, adapter.data) as?
                        InteractiveSnippetDataType1)?.animationPlayed = animationPlayed
            }
        }


    override fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean) = with(fragment) {
        val index = adapter.data.indexOfFirst { it is InteractiveSnippetDataType1 }
        if (index != -1) {
            (ListUtils.getItemOrNull(index, adapter.data) as?
                    InteractiveSnippetDataType1)?.translationEnabled = isPaused
        }
    }


    override fun interactiveSnippetType1UpdateFallback(fallbackNeeded: Boolean) = with(fragment) {
        val index = adapter.data.indexOfFirst { it is InteractiveSnippetDataType1 }
        if (index != -1) {
            (ListUtils.getItemOrNull(index, adapter.data) as? InteractiveSnippetDataType1)?.fallback =
                fallbackNeeded
        }
    }

    /**
     * Tapping the icon whose popup is already open only closes that popup; tapping a different
     * icon closes the old one and opens the new one.
     */
    override fun onTopRightCircularIconClicked(anchorView: View, data: IconData?) {
        with(fragment) {
            // Close already opened popups first
            if (popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
                // The popup's content view is tagged with the icon id, which is how a second tap
                // on the same icon is recognised.
                if (popupWindow?.contentView?.tag == data?.id) {
                    popupWindow = null
                    return
                }
            }
            UiKitTracker.trackIconEvent(data, "tap", null, null, null)
            if (data?.clickAction?.actionData is PopupMenuActionData) {
                // A popup is shown only while the fragment is attached and its activity is neither
                // finishing nor destroyed, so it never opens on a dead window; in those states the
                // tap does nothing.
                if (isAdded) {
                    activity?.let {
                        if (!it.isFinishing && !it.isDestroyed) {
                            rootView?.context?.let { context ->
                                val popupMenuActionData =
                                    (data?.clickAction?.actionData as? PopupMenuActionData)
                                GradientUtils.showPopupMenu(
                                    context,
                                    popupMenuActionData,
                                    PopupWindowShownAction(this, data, anchorView),
                                    PopupMenuItemClickAction(this, anchorView)
                                )
                            }
                        }
                    }
                }
            } else {
                // Any other action kind goes to the view model, with the icon as the anchor view.
                viewModel.handle(
                    data?.clickAction,
                    view = anchorView
                )
            }
        }
    }

    override fun onSnippetDismissed(data: ImageTextSnippetDataType24?) = with(fragment) {
        super.onSnippetDismissed(data)
        // Removes the first ImageTextSnippetDataType24 in the list, found by type rather than by
        // matching the dismissed data.
        val index = adapter.data.indexOfFirst { it is ImageTextSnippetDataType24 }
        if (index != -1) {
            adapter.removeItem(index)
        }
    }

    override fun onHorizontalRailImpression(
        horizontalRvData: HorizontalRvData,
        view: View?
    ) {
        super.onHorizontalRailImpression(horizontalRvData, view)
        // Only rails whose list type equals MIXED_PILLS, ignoring case, send the filter impression
        // event.
        if (SearchResultCurator.PillsListType.MIXED_PILLS.name
                .equals(horizontalRvData.listType.toString(), ignoreCase = true)) {
            try {
                // Each pill becomes its filter text, or an empty string when it is not a
                // FilterItem, so positions are kept; three pills with a plain middle one give
                // "Veg,,Rating".
                val trackStringList =
                    horizontalRvData.horizontalListItems?.map {
                        when (val data = (it as? PillRenderer.PillData)?.data) {
                            is FilterObject.FilterItem -> data.textData?.text ?: ""
                            else -> ""
                        }
                    }
                JumboTracker.trackEvent(
                    AnalyticsEventBuilder().apply {
                        eventName = "FilterRailImpression"
                        tabSubTabId = fragment.getSearchTrackingHelperData()?.tabSubTabID
                        screenName = fragment.getSearchTrackingHelperData()?.screenName
                        itemNames = trackStringList?.joinToString(",")
                        extraInfo = ""
                        placeId = LocationFacade.getPlace()?.placeId
                        placeType = LocationFacade.getPlace()?.placeType
                        setValue(9, "")
                        setValue(10, fragment.viewModel.getCurrentlyAppliedFilters().toString())
                    }.build()
                )
            } catch (e: Exception) {
                // Any failure while building or sending the event is caught here, so an impression
                // never crashes the feed.
                h1.a0(e)
            }
        }
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        super.onCollapsibleItemClicked(data)
        fragment.apply {
            val clickItemData = data
            val snippetId = clickItemData?.clickAction?.snippetIdentifier
            when {
                // With no snippet identifier the view model can't be asked about state, so the
                // click stops after the superclass call.
                snippetId == null -> return
                !viewModel.isExpanded(snippetId) -> {
                    val expandedData = viewModel.getExpandedData(snippetId)
                    if (expandedData != null) {
                        val clickedData = adapter.data.find {
                            (it as? ZCollapsibleButtonRendererData)?.clickAction?.snippetIdentifier == snippetId
                        } as? ZCollapsibleButtonRendererData
                        clickedData?.isExpanded = true
                        if (clickedData != null) {
                            adapter.refreshItem(clickedData)
                            val clickedDataIndex = adapter.data.indexOf(clickedData)
                            // Expanded items go in at the button's old index, so they appear just
                            // above it and the button moves down by their count.
                            adapter.addItemsAt(clickedDataIndex, expandedData)
                            viewModel.trackExpandCollapse(
                                isExpand = true,
                                isFallBackFetch = fragment.isFallbackFetch,
                                trackId = snippetId
                            )
                        }
                    }
                }
                else -> {
                    val collapsedDataId = viewModel.getCollapsedData(snippetId)
                    if (collapsedDataId != null) {
                        // The collapsed data's last item stays visible; everything between it and
                        // the button is the expanded part.
                        val newIndex = adapter.data.indexOf(collapsedDataId.last())
                        val clickedData = adapter.data.find {
                            (it as? ZCollapsibleButtonRendererData)?.clickAction?.snippetIdentifier == snippetId
                        } as? ZCollapsibleButtonRendererData
                        clickedData?.isExpanded = false
                        if (clickedData != null) {
                            adapter.refreshItem(clickedData)
                            val clickedDataIndex = adapter.data.indexOf(clickedData)
                            // Removes the rows strictly between the two: last kept item at 3 and
                            // button at 7 removes 3 rows, indices 4 to 6.
                            adapter.removeItemRange(newIndex + 1, clickedDataIndex - newIndex - 1)
                            viewModel.trackExpandCollapse(
                                isExpand = false,
                                isFallBackFetch = fragment.isFallbackFetch,
                                trackId = snippetId
                            )
                        }
                    }
                }
            }

        }

    }

    override fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?) =
        with(fragment) {
            if (data?.clickAction?.actionData is OpenStoryClickActionData) {
                // The image shows loading at once while the view model fetches story details with
                // the action's post body; other actions fall back to the superclass.
                updateProgressiveImage(ProgressiveImageView.Status.LOADING, data?.id)
                viewModel.getZStoryDetails(data?.id, (data?.clickAction?.actionData as? OpenStoryClickActionData)?.postBody)
            } else {
                super.onV2ImageTextSnippetType17ItemClicked(data)
            }
        }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) = with(fragment) {
        super.onToggleInteracted(data, sourceId)
        // Bookmark state changes only for logged-in users; otherwise login opens and the toggle's
        // state here is left as it is.
        if (DeviceUtils.isUserLoggedIn()) {
            viewModel.checkAndUpdateBookmarkState(
                data,
                sourceId
            )
        } else {
            OrderSDK.getInstance().openLogin(activity!!, "")
        }
    }

    override fun onVideoSnippetType4Clicked(data: ActionItemData?) {
        with(fragment) {
            val actionData = data?.actionData
            if (actionData is OpenStoryClickActionData) {
                val piggybackWrapper = when (actionData.orientation) {
                    "vertical" -> {
                        // The action's position counts from 1 and defaults to 1, so position 3
                        // selects index 2 and no position selects index 0.
                        val position = (actionData.position ?: 1).minus(1)
                        val dataV = storyPiggybackList?.let { dataV -> ListUtils.getItemOrNull(position, dataV) }
                        // Vertical stories open only the selected story, wrapped alone at index 0;
                        // a position past the end gives no wrapper and nothing opens.
                        dataV?.let { piggybackIt ->
                            ZStoriesPiggybackWrapper(listOf(piggybackIt), 0, actionData.orientation)
                        }
                    }
                    else -> {
                        // Other orientations pass the whole piggyback list and start at the
                        // selected index.
                        storyPiggybackList?.let { list ->
                            ZStoriesPiggybackWrapper(list, (actionData.position ?: 1).minus(1), actionData.orientation)
                        }
                    }
                }
                piggybackWrapper?.let {
                    context?.let { activityContext ->
                        ZStoriesActivity.launch(activityContext, it)
                    }
                }
            } else {
                // The label makes the call go to this provider's handle, even inside the fragment
                // scope.
                this@HomeSnippetInteractionProvider.handle(data)
            }
        }
    }
}
