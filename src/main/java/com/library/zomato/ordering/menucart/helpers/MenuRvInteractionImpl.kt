package com.library.zomato.ordering.menucart.helpers

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.OffersBottomSheetData
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.viewmodels.MenuPageViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The interactions of the menu list's rows (snippets, offers, restaurant-open updates). Taps on
 * snippets run through [SnippetInteractionProvider] under [interactionSource]; what changes the
 * menu goes to [viewModel].
 */
open class MenuRvInteractionImpl(
    activity: FragmentActivity,
    interactionSource: String,
    val viewModel: MenuPageViewModel
) : SnippetInteractionProvider(activity, interactionSource) {

    /**
     * Runs an action the menu page did not handle itself: deeplinks open, api calls are posted and
     * scroll actions scroll; other types do nothing. It is not handed back to [viewModel], whose
     * action events end up here.
     */
    open fun handleAction(action: ActionItemData) {
        handle(action)
    }

    /**
     * Opens the menu's offers listed by [data] (offer ids) in a generic bottom sheet: each offer of
     * the menu (item offers first, then the others) whose id is listed becomes one row, in the
     * menu's order. Nothing opens when no listed offer is found. [darkBackground] (the menu
     * button's background) is not carried yet: GenericBottomSheetData has no field for it.
     */
    open fun showOffersInGenericBottomsheet(data: OffersBottomSheetData?, darkBackground: Boolean) {
        val ids = data?.offerIdList?.takeIf { it.isNotEmpty() } ?: return
        val repository = viewModel.sessionRepository ?: return
        val offers = repository.dishOffers.orEmpty() + repository.additionalOffers.orEmpty()
        val rows =
            offers.mapNotNull { offer ->
                val offerData = offer.offerData as? BaseOfferData ?: return@mapNotNull null
                if (offerData.id !in ids) return@mapNotNull null
                SnippetResponseData().apply {
                    id = offerData.id
                    type = offer.type
                    snippetData = offerData
                }
            }
        if (rows.isEmpty()) return
        viewModel.showBottomSheet(GenericBottomSheetData(items = rows, type = OFFERS_SHEET_TYPE))
    }

    /**
     * The restaurant has opened: [action] (sent with the "notify me" snippet [oldSnippetId]) is run
     * so the snippet is replaced by its updated state.
     */
    open fun triggerSnippetUpdateAction(action: ActionItemData?, oldSnippetId: String?) {
        if (action == null || oldSnippetId.isNullOrEmpty()) return
        handle(action)
    }

    companion object {
        /** The type of the offers sheet. */
        const val OFFERS_SHEET_TYPE = "offers"
    }
}
