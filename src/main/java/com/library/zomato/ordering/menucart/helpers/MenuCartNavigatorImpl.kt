package com.library.zomato.ordering.menucart.helpers

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.common.OrderSDK
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.loginless.UserLoggedInAction
import com.library.zomato.ordering.menucart.views.MenuSearchFragment
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.offerwall.view.PromoFragmentV2
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import java.lang.ref.WeakReference

/**
 * Opens the pages and sheets of the menu-and-cart screen on its host activity. The host is held
 * weakly and cleared by the activity when it is destroyed; every call does nothing once the host
 * is gone, finishing or destroyed.
 *
 * The customisation pages are created by class name through the host's fragment factory, with the
 * [CustomizationHelperData] under "customizationHelperData" in their arguments (the key those pages
 * read), and are kept as one instance per tag.
 */
class MenuCartNavigatorImpl {

    var host: WeakReference<FragmentActivity>? = null

    private fun activeHost(): FragmentActivity? =
        host?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }

    /** Shows [fragment] under [tag]: dialogs as dialogs, other pages over the whole screen. */
    private fun show(activity: FragmentActivity, fragment: Fragment, tag: String) {
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved) return
        if (fragment is DialogFragment) {
            fragment.show(manager, tag)
        } else {
            manager.beginTransaction()
                .add(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss()
        }
    }

    private fun openCustomisationPage(tag: String, customizationHelperData: CustomizationHelperData) {
        val activity = activeHost() ?: return
        val manager = activity.supportFragmentManager
        if (manager.findFragmentByTag(tag)?.isAdded == true) return
        val fragment = manager.fragmentFactory.instantiate(activity.classLoader, PAGES_PACKAGE + tag)
        fragment.arguments = Bundle().apply {
            putSerializable(KEY_CUSTOMIZATION_HELPER_DATA, customizationHelperData)
        }
        show(activity, fragment, tag)
    }

    fun openMenuCustomisation(customizationHelperData: CustomizationHelperData) =
        openCustomisationPage(TAG_MENU_CUSTOMIZATION, customizationHelperData)

    fun openEditCustomisation(customizationHelperData: CustomizationHelperData) =
        openCustomisationPage(TAG_EDIT_CUSTOMIZATION, customizationHelperData)

    fun openBaseCustomisation(customizationHelperData: CustomizationHelperData) =
        openCustomisationPage(TAG_MENU_CUSTOMIZATION, customizationHelperData)

    fun openStepperCustomisation(customizationHelperData: CustomizationHelperData) =
        openCustomisationPage(TAG_MENU_CUSTOMIZATION, customizationHelperData)

    fun openComboCustomisation(customizationHelperData: CustomizationHelperData) =
        openCustomisationPage(TAG_BOX_CUSTOMIZATION, customizationHelperData)

    fun openCustomisationFromRecommendation(customizationHelperData: CustomizationHelperData) =
        openCustomisationPage(TAG_MENU_CUSTOMIZATION, customizationHelperData)

    /** Repeating an item lets the user pick a past customisation or make a new one. */
    fun openRepeatCustomisation(customizationHelperData: CustomizationHelperData) =
        openCustomisationPage(TAG_REPEAT_CUSTOMIZATION, customizationHelperData)

    fun openChangeCustomisation(customizationHelperData: CustomizationHelperData) =
        openCustomisationPage(TAG_CHANGE_CUSTOMIZATION, customizationHelperData)

    fun openChooseSides(customizationHelperData: CustomizationHelperData) =
        openCustomisationPage(TAG_CHOOSE_SIDES, customizationHelperData)

    fun openAddOnRecommendation(customizationHelperData: CustomizationHelperData) =
        openCustomisationPage(TAG_ADD_ON_RECOMMENDATION, customizationHelperData)

    /**
     * Removes the topmost open customisation page. Returns whether one was open, so back handling
     * stops there.
     */
    fun popCustomisationFragment(): Boolean {
        val activity = host?.get() ?: return false
        val manager = activity.supportFragmentManager
        val page = manager.fragments.lastOrNull { it.tag in CUSTOMISATION_TAGS && it.isAdded } ?: return false
        if (page is DialogFragment) {
            page.dismissAllowingStateLoss()
        } else {
            manager.beginTransaction().remove(page).commitAllowingStateLoss()
        }
        return true
    }

    /**
     * Dismisses every open sheet (dialog page) of the host. Returns whether any was open.
     */
    fun dismissBottomSheets(): Boolean {
        val activity = host?.get() ?: return false
        var dismissed = false
        val page = activity as? com.library.zomato.ordering.menucart.views.MenuCartActivity
        activity.supportFragmentManager.fragments
            .filterIsInstance<DialogFragment>()
            .filter { it.isAdded && it.tag !in CUSTOMISATION_TAGS }
            .forEach {
                // The page's cart closes as the page closes it, its background with it.
                if (page == null || page.getCartFragmentTag() != it.tag || !page.hideCartWithAnimation()) it.dismissAllowingStateLoss()
                dismissed = true
            }
        return dismissed
    }

    /** Sends the user to login; what happens after it depends on [action] (see the host). */
    fun openLogin(action: UserLoggedInAction) {
        val activity = activeHost() ?: return
        OrderSDK.getInstance().openLogin(activity, if (action == UserLoggedInAction.REFRESH) "cart" else "menu")
    }

    /** Opens the location search page; nothing happens without a [config]. */
    fun openLocationSearch(config: LocationSearchActivityStarterConfig?) {
        val activity = activeHost() ?: return
        if (config == null) return
        LocationFacade.getInstance().startSearch(activity, config)
    }

    /**
     * Opens the menu's search sheet with [query] typed in; nothing happens while it is open. The sheet
     * takes its colours ([config]) from the menu page, and [source] (where search was started) is not
     * needed to open it.
     */
    fun openSearchBottomSheet(config: SearchBottomSheetColorConfig?, query: String?, source: String?) {
        val activity = activeHost() ?: return
        if (activity.supportFragmentManager.findFragmentByTag(TAG_MENU_SEARCH)?.isAdded == true) return
        show(activity, MenuSearchFragment.newInstance(query), TAG_MENU_SEARCH)
    }

    /**
     * Plays a menu video full screen. Only a network video can be played there; [playbackInfo] (where
     * the inline player was) and [resId] are not needed to open it, the player starts from the start.
     */
    fun openVideoPlayer(data: BaseVideoData, playbackInfo: PlaybackInfo, resId: Int?) {
        val activity = activeHost() ?: return
        val video = data as? NetworkVideoData ?: return
        val item = FullScreenVideoPlayer1Data().apply {
            parentData = ImageTextSnippetDataType20(videoData = video)
            // Videos without an aspect ratio are shown 16:9.
            originalAspectRatio = video.aspectRatio ?: 0.5625f
            from = video
        }
        FullScreenVideoPlayer1Activity.start(activity, FullScreenVideoPlayer1PageData(items = listOf(item)))
    }

    fun openPromoDetails(promoModel: PromoDetailsFragment.InitModel) {
        val activity = activeHost() ?: return
        show(activity, PromoDetailsFragment.newInstance(promoModel), "PromoDetailsFragment")
    }

    fun openOrderScheduleSelector(
        model: OrderScheduleSelectorFragment.InitModel,
        listener: OrderScheduleSelectorFragment.ScheduleSelectionListener?
    ) {
        val activity = activeHost() ?: return
        val fragment = OrderScheduleSelectorFragment.newInstance(model)
        fragment.listener = listener
        show(activity, fragment, "OrderScheduleSelectorFragment")
    }

    /**
     * Shows the page named [className] (a first-commit page, created through the host's fragment
     * factory) with [args] as its arguments; nothing happens while one is open under [tag].
     */
    private fun openPage(className: String, tag: String, args: Bundle?) {
        val activity = activeHost() ?: return
        val manager = activity.supportFragmentManager
        if (manager.findFragmentByTag(tag)?.isAdded == true) return
        val fragment = manager.fragmentFactory.instantiate(activity.classLoader, className)
        fragment.arguments = args
        show(activity, fragment, tag)
    }

    /** Opens the full cart with the cart details the menu hands over. */
    fun openCartDetails(args: Bundle?) =
        openPage(PAGES_PACKAGE + TAG_CART, TAG_CART, args)

    /**
     * Opens the offer wall with the cart's promo intent model, for a result: the applied promo comes
     * back to the cart (CartActivityResultAction reads it under [REQUEST_CODE_PROMOS_V2] or [REQUEST_CODE_PROMOS]).
     */
    fun openPromos(isV2: Boolean, args: Bundle?) {
        val activity = activeHost() ?: return
        val intent = Intent(activity, com.library.zomato.ordering.newpromos.view.PromoActivity::class.java)
        args?.let { intent.putExtras(it) }
        activity.startActivityForResult(intent, if (isV2) REQUEST_CODE_PROMOS_V2 else REQUEST_CODE_PROMOS)
    }

    /** Opens the order-for-someone sheet to change the contact the order is for. */
    fun openChangePhone(args: Bundle?) {
        val activity = activeHost() ?: return
        val intent = Intent().setClassName(activity, ORDER_FOR_SOMEONE_PAGE)
        args?.let { intent.putExtras(it) }
        activity.startActivityForResult(intent, REQUEST_CODE_CHANGE_PHONE)
    }

    /** Opens the delivery instructions page for the address and tab in [args]. */
    fun openAddInstruction(args: Bundle?) {
        val activity = activeHost() ?: return
        val intent = Intent().setClassName(activity, DELIVERY_INSTRUCTION_PAGE)
        args?.let { intent.putExtras(it) }
        activity.startActivityForResult(intent, REQUEST_CODE_ADD_INSTRUCTION)
    }

    /**
     * Opens the special instructions sheet for the cart's [args] (CartFragmentViewModel.getSpecialInstructionsBundle's
     * keys), handed to the sheet under its own keys.
     */
    fun openSpecialInstructions(args: Bundle?) {
        val activity = activeHost() ?: return
        if (activity.supportFragmentManager.findFragmentByTag(TAG_SPECIAL_INSTRUCTIONS)?.isAdded == true) return
        show(activity, SpecialInstructionsBottomSheet.newInstance(args?.getString("title"), args?.getInt("maxTextLength", -1),
            args?.getString("editTextHint"), args?.getString("editTextSubtitle"), args?.getString("specialInstructions")), TAG_SPECIAL_INSTRUCTIONS)
    }

    /** An item's cooking instructions use the same instructions sheet. */
    fun openItemInstructions(args: Bundle?) =
        openPage(SPECIAL_INSTRUCTIONS_PAGE, TAG_SPECIAL_INSTRUCTIONS, args)

    /**
     * Opens the new-user location page with [config]; its result (extra_nu_location_result) comes
     * back to the menu under [REQUEST_CODE_LOCATION].
     */
    fun openNewUserLocation(config: NewUserLocationInitConfig) {
        val activity = activeHost() ?: return
        val intent = Intent().setClassName(activity, NEW_USER_LOCATION_PAGE)
            .putExtra(NEW_USER_LOCATION_INIT_CONFIG, config)
        activity.startActivityForResult(intent, REQUEST_CODE_LOCATION)
    }

    /**
     * Opens the phone verification flow with the cart's phone details ([args]); [requestCode] tells
     * the host which step asked (102: new user flow, 300: add a phone number).
     */
    fun openUserFlow(requestCode: Int, args: Bundle?) {
        val activity = activeHost() ?: return
        val intent = Intent().setClassName(activity, PHONE_VERIFICATION_PAGE)
        args?.let { intent.putExtras(it) }
        activity.startActivityForResult(intent, requestCode)
    }

    /** Opens the wallet linking page for the wallet named in [args]. */
    fun openLinkWallet(args: Bundle?) {
        val activity = activeHost() ?: return
        val intent = Intent().setClassName(activity, LINK_WALLET_PAGE)
        args?.let { intent.putExtras(it) }
        activity.startActivityForResult(intent, REQUEST_CODE_LINK_WALLET)
    }

    /** Opens directions (in a maps app) to the latitude and longitude in [args]; nothing without them. */
    fun openDirections(args: Bundle?) {
        val activity = activeHost() ?: return
        if (args == null || !args.containsKey(KEY_LATITUDE) || !args.containsKey(KEY_LONGITUDE)) return
        val intent = Intent(Intent.ACTION_VIEW, CartUtils.getDirectionsUri(args.getDouble(KEY_LATITUDE), args.getDouble(KEY_LONGITUDE)))
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }

    /**
     * Asks the user to confirm (a refresh of the menu's cart); [onConfirm] runs on the positive
     * button. [type] is the kind of confirmation the host asked for.
     */
    fun openConfirmationDialog(onConfirm: () -> Unit, type: Int) {
        val activity = activeHost() ?: return
        val dialog = ZCustomDialog.AtomicConfirmationDialog(activity)
        dialog.title = ResourceHelper.getString(R.string.refresh)
        dialog.positiveText = ResourceHelper.getString(R.string.yes)
        dialog.negativeText = ResourceHelper.getString(R.string.no)
        dialog.listener = object : ZCustomDialog.ZCustomDialogListener {
            override fun onPositiveClick(zCustomDialog: ZCustomDialog) {
                onConfirm()
                zCustomDialog.dismiss()
            }

            override fun onNegativeClick(zCustomDialog: ZCustomDialog) {
                zCustomDialog.dismiss()
            }
        }
        dialog.show()
    }

    /** Opens the page of [restaurant] on its info tab at [position]; nothing without a restaurant. */
    fun openRestaurantInfo(restaurant: Restaurant?, position: Int) {
        val activity = activeHost() ?: return
        restaurant ?: return
        activity.startActivity(
            Intent().setClassName(activity, RESTAURANT_PAGE)
                .putExtra(KEY_RES_ID, restaurant.id)
                .putExtra(KEY_RES_NAME, restaurant.name)
                .putExtra(KEY_TAB_POSITION, position)
        )
    }

    /** Opens the generic listing page with [args] (its header and list request). */
    fun openGenericPage(args: Bundle) {
        val activity = activeHost() ?: return
        activity.startActivity(Intent().setClassName(activity, GENERIC_LISTING_PAGE).putExtras(args))
    }

    companion object {
        const val KEY_CUSTOMIZATION_HELPER_DATA = "customizationHelperData"
        const val REQUEST_CODE_LOCATION = 111
        const val REQUEST_CODE_LINK_WALLET = 303
        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"

        private const val NEW_USER_LOCATION_PAGE =
            "com.library.zomato.ordering.location.newuser.ui.activities.NewUserLocationActivity"
        /** The extra the new-user location page reads its init config from. */
        private const val NEW_USER_LOCATION_INIT_CONFIG = "init_config"
        private const val PHONE_VERIFICATION_PAGE =
            "com.application.zomato.phoneverification.view.PhoneVerificationActivity"
        private const val RESTAURANT_PAGE = "com.application.zomato.newRestaurant.view.TabbedRestaurantActivity"
        private const val KEY_RES_ID = "res_id"
        private const val KEY_RES_NAME = "res_name"
        private const val KEY_TAB_POSITION = "tab_position"
        private const val LINK_WALLET_PAGE = "payments.zomato.paymentkit.linkpaytm.LinkWalletActivity"
        private const val GENERIC_LISTING_PAGE =
            "com.application.zomato.user.genericlisting.view.GenericListingActivity"
        const val REQUEST_CODE_CHANGE_PHONE = 301
        const val REQUEST_CODE_ADD_INSTRUCTION = 302

        private const val ORDER_FOR_SOMEONE_PAGE =
            "com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity"
        private const val DELIVERY_INSTRUCTION_PAGE =
            "com.library.zomato.ordering.instructions.view.DeliveryInstructionActivity"
        private const val SPECIAL_INSTRUCTIONS_PAGE =
            "com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet"
        const val TAG_CART = "CartFragment"
        const val TAG_PROMOS = "PromoFragmentV2"
        const val REQUEST_CODE_PROMOS = 103
        const val REQUEST_CODE_PROMOS_V2 = 601
        const val TAG_SPECIAL_INSTRUCTIONS = "SpecialInstructionsBottomSheet"

        private const val PAGES_PACKAGE = "com.library.zomato.ordering.menucart.views."
        const val TAG_MENU_CUSTOMIZATION = "MenuCustomizationFragment"
        const val TAG_CHANGE_CUSTOMIZATION = "ChangeCustomizationFragment"
        const val TAG_CHOOSE_SIDES = "ChooseSidesFragment"
        const val TAG_ADD_ON_RECOMMENDATION = "AddOnRecommendationFragment"
        const val TAG_MENU_SEARCH = "MenuSearchFragment"
        const val TAG_REPEAT_CUSTOMIZATION = "RepeatCustomisationFragment"
        const val TAG_EDIT_CUSTOMIZATION = "EditCustomizationsCartFragment"
        const val TAG_BOX_CUSTOMIZATION = "BoxMenuCustomizationFragment"

        private val CUSTOMISATION_TAGS = setOf(
            TAG_MENU_CUSTOMIZATION, TAG_CHANGE_CUSTOMIZATION, TAG_CHOOSE_SIDES, TAG_ADD_ON_RECOMMENDATION,
            TAG_REPEAT_CUSTOMIZATION, TAG_EDIT_CUSTOMIZATION, TAG_BOX_CUSTOMIZATION
        )
    }
}
