package com.library.zomato.ordering.menucart.views

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.library.zomato.ordering.data.GenericDialogData
import com.library.zomato.ordering.data.OffersBottomSheetData
import com.library.zomato.ordering.menucart.rv.data.MenuSubcategoryRailItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.zdatakit.utils.ZDataKitUtils
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetDialogFragment
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.library.zomato.ordering.menucart.viewmodels.MenuPageViewModel
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

/* Handlers of MenuFragment's one-shot view model events (each event is handled once, through ObserverWrapper). */

/** A dish to customise: the host opens its customisation page. */
class CustomizationEventHandler(val fragment: MenuFragment) : (CustomizationHelperData) -> Unit {
    override fun invoke(data: CustomizationHelperData) = fragment.communicator.showCustomizationDialog(data)
}

/** A dish to customise in the bottom sheet. */
class CustomizationSheetEventHandler(val fragment: MenuFragment) : (CustomizationHelperData) -> Unit {
    override fun invoke(data: CustomizationHelperData) = fragment.communicator.showCustomizationSheet(data)
}

/** Gold is unlocking: the unlocking popup shows. */
class GoldUnlockEventHandler(val fragment: MenuFragment) : (GoldUnlockPopupData) -> Unit {
    override fun invoke(data: GoldUnlockPopupData) = MenuFragment.showGoldUnlockDialog(fragment, data)
}

/** An action the menu runs (deeplinks, sheets, alerts and the rest of handleAction). */
class ActionItemEventHandler(val fragment: MenuFragment) : (ActionItemData) -> Unit {
    override fun invoke(action: ActionItemData) = fragment.handleAction(action)
}

/** The details page of a promo. */
class PromoDetailsEventHandler(val fragment: MenuFragment) : (PromoDetailsFragment.InitModel) -> Unit {
    override fun invoke(model: PromoDetailsFragment.InitModel) = fragment.communicator.openPromoDetails(model)
}

/** The gold plan page. */
class GoldPlanEventHandler(val fragment: MenuFragment) : (GoldPlanBottomSheetFragment.InitModel) -> Unit {
    override fun invoke(model: GoldPlanBottomSheetFragment.InitModel) = fragment.communicator.openGoldPlanPage(model)
}

/** A dish video to play full screen from where it was. */
class VideoEventHandler(val fragment: MenuFragment) : (Pair<BaseVideoData, PlaybackInfo>) -> Unit {
    override fun invoke(video: Pair<BaseVideoData, PlaybackInfo>) = fragment.communicator.playVideo(video.first, video.second)
}

/** A short message; a blank one or a detached fragment shows nothing. */
class ToastEventHandler(val fragment: MenuFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        val context = fragment.context ?: return
        if (message.isNotBlank()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/** A message for the menu's snackbar: the host shows it. */
class SnackBarEventHandler(val fragment: MenuFragment) : (TextData) -> Unit {
    override fun invoke(data: TextData) = fragment.communicator.showTextMessage(data)
}

/** The same snackbar event: the snackbar layout is shown for it. */
class SnackBarVisibilityEventHandler(val fragment: MenuFragment) : (TextData) -> Unit {
    override fun invoke(data: TextData) = fragment.setSnackbarVisibility(View.VISIBLE)
}

/** An alert to confirm (shown as handleAction shows alert actions). */
class AlertEventHandler(val fragment: MenuFragment) : (AlertActionData) -> Unit {
    override fun invoke(data: AlertActionData) = fragment.handleAction(ActionItemData(actionData = data))
}

/** A generic bottom sheet (shown as handleAction shows sheet actions). */
class BottomSheetEventHandler(val fragment: MenuFragment) : (GenericBottomSheetData) -> Unit {
    override fun invoke(data: GenericBottomSheetData) = fragment.handleAction(ActionItemData(actionData = data))
}

/** The restaurant's offers, in the offers sheet. */
class OffersEventHandler(val fragment: MenuFragment) : (OffersBottomSheetData) -> Unit {
    override fun invoke(data: OffersBottomSheetData) = fragment.handleAction(ActionItemData(actionData = data))
}

/** A short vibration (e.g. when an item cannot be added). */
class VibrateEventHandler(val fragment: MenuFragment) : (Any) -> Unit {
    override fun invoke(event: Any) = MenuFragment.vibrateDevice(fragment)
}

/** The menu list goes back to its top. */
class ScrollToTopEventHandler(val fragment: MenuFragment) : (Any) -> Unit {
    override fun invoke(event: Any) = fragment.communicator.getCommunicatorRecyclerView().scrollToPosition(0)
}

/** A snippet dialog: its actions come back to onDialogActionClicked. */
class DialogEventHandler(val fragment: MenuFragment) : (GenericDialogData) -> Unit {
    override fun invoke(data: GenericDialogData) {
        val manager = fragment.activity?.takeIf { !it.isFinishing }?.supportFragmentManager ?: return
        fragment.snippetDialog?.dismiss()
        fragment.snippetDialog = GenericSnippetDialogFragment.newInstance(data).also {
            it.show(manager, "GenericSnippetDialogFragment")
        }
    }
}

/** The same as a tap on the menu FAB: its category list opens. */
class FabClickEventHandler(val fragment: MenuFragment) : (Any) -> Unit {
    override fun invoke(event: Any) {
        fragment.getActiveMenuFab()?.performClick()
    }
}

/** One photo of a dish, full screen; the bundle carries the photo and its position. */
class OpenPhotoEventHandler(val fragment: MenuFragment) : (android.os.Bundle) -> Unit {
    override fun invoke(bundle: android.os.Bundle) {
        val context = fragment.context ?: return
        context.startActivity(
            Intent(context, com.zomato.library.mediakit.photos.photo.MerchantPhotosActivity::class.java).putExtras(bundle))
    }
}

/** The menu search opens with this query. */
class SearchEventHandler(val fragment: MenuFragment) : (String) -> Unit {
    override fun invoke(query: String) =
        fragment.communicator.showSearchBottomSheet(fragment.viewModel?.searchBottomSheetColorConfigLD?.value, query)
}

/** The cart opens over the menu. */
class OpenCartEventHandler(val fragment: MenuFragment) : (Any) -> Unit {
    override fun invoke(event: Any) = MenuFragment.CartNavigator.openCart(fragment.activity as? MenuCartActivity)
}

/** Text to share (the restaurant or dish link), through the system share sheet. */
class ShareEventHandler(val fragment: MenuFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val context = fragment.context ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, null))
    }
}

/** A snippet dialog given as an action (its data is a GenericDialogData). */
class SnippetDialogEventHandler(val fragment: MenuFragment) : (ActionItemData) -> Unit {
    override fun invoke(action: ActionItemData) {
        (action.actionData as? GenericDialogData)?.let { DialogEventHandler(fragment).invoke(it) }
    }
}

/** true darkens the status bar under the FAB shadow, false gives it back to the host. */
class StatusBarEventHandler(val fragment: MenuFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) = fragment.toggleFabShadow(show)
}

/** The tab of this menu id is selected. */
class TabSelectionEventHandler(val fragment: MenuFragment) : (String) -> Unit {
    override fun invoke(menuId: String) = fragment.selectTabByMenuId(menuId)
}

/** A subcategory picked elsewhere is selected on the subcategory rail. */
class SubcategoryClickEventHandler(val fragment: MenuFragment) : (MenuSubcategoryRailItemData) -> Unit {
    override fun invoke(item: MenuSubcategoryRailItemData) = fragment.subcategoryRailHelper.onItemClicked(item)
}

/** A deeplink to open. */
class NavigationEventHandler(val fragment: MenuFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        val context = fragment.context ?: return
        ZDataKitUtils.openDeeplink(context, url, null)
    }
}

/** A bookmark changed: the menu's rows show its new state (see applyFilter). */
class BookmarkEventHandler(val fragment: MenuFragment) : (MenuBookmarkUpdate) -> Unit {
    override fun invoke(update: MenuBookmarkUpdate) =
        fragment.applyFilter(update.resId, update.stash, update.sourceId, update.isBookmarked)
}

/** The title of the combo the host opened the menu for. */
class ComboHeaderTitleHandler(val fragment: MenuFragment) : (Any) -> Unit {
    override fun invoke(title: Any) {
        fragment.comboHeaderTitle = title as? String
    }
}

/** The id of the combo the host opened the menu for. */
class ComboIdHandler(val fragment: MenuFragment) : (Any) -> Unit {
    override fun invoke(id: Any) {
        fragment.comboId = id.toString()
    }
}

/** Collects the menu's subcategory rail updates into the rail while the fragment runs. */
class MenuStateCollector(
    val viewModel: MenuPageViewModel,
    val fragment: MenuFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        for (data in viewModel.subcategoryRailChannel) {
            fragment.subcategoryRailHelper.bind(data)
        }
    }
}

/** Collects the cart state events: each one redraws the checkout button from the view model. */
class CartStateCollector(
    val viewModel: MenuPageViewModel,
    val fragment: MenuFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.stateFlow.collect {
            if (fragment.isAdded) fragment.updateCheckoutButton(viewModel.checkoutButtonLD.value)
        }
    }
}

/** A tap on the menu button's count and price side opens or closes the mini cart. */
class MenuFragmentListener(val fragment: MenuFragment, val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val menuButton = fragment.menuButton
        menuButton.animateMenu(!menuButton.isExpanded)
    }
}
