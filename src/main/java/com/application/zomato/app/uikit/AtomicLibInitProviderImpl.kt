/*
 * ZomatoApp.onCreate builds one of these and stores it as AppUtils.crashLogger, so the kits reach
 * it through that field. Its logging methods write to android.util.Log at info or error level
 * under a shared tag, unless the caller names a tag. Its tracker turns every click, impression or
 * named event into a two-argument JumboTracker.track call. getTypeForKey resolves a server
 * action's type string to the Java Type that Gson parses its payload into. An instance holds only
 * its tracker object, and the type table lives once in the companion for all instances.
 */
package com.application.zomato.app.uikit

import android.util.Log
import com.google.gson.Gson
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.commons.network.GsonFactory
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceAnalysisTrackerConfig
import java.lang.reflect.Type
import com.application.zomato.data.CustomBottomSheetActionData
import com.application.zomato.zomatoPay.success.models.ZomatoPayGoldRatingActionData
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.dine.commons.DineRefreshCartActionData
import com.library.zomato.ordering.location.ChangeAppLocationData
import com.library.zomato.ordering.utils.CellItemBuilder
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData
import com.zomato.ui.atomiclib.data.action.ApiActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.MapActionData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.ui.lib.data.action.UrlBrowserActionData

/**
 * What the app gives the design system and the kits at start-up ([com.library.zomato.ordering.utils.AppUtils.crashLogger]):
 * messages and exceptions go to Android's log, snippet tracking is recorded into [JumboTracker]'s queue
 * under the event type, and payloads are parsed with the app's shared Gson. An action's payload key (its type)
 * maps to the class its handlers read ([ACTION_DATA_TYPES], then the payment kit's [CellItemBuilder.getActionType]);
 * no list performance tracing is set up.
 */
class AtomicLibInitProviderImpl : AtomicLibInitProvider {

    /**
     * Each call is forwarded as it comes. Unlike ZomatoApp.trackEvent, which drops AppEvents with
     * shouldTrack off, nothing is filtered here.
     */
    private val tracker = object : AnalyticsTracker {
        override fun track(data: Any?, eventType: String) = JumboTracker.track(data, eventType)
        // Inside the object, track resolves to the override above, so a click reaches JumboTracker
        // with the event type "click".
        override fun trackClick(data: Any?) = track(data, "click")
        // An impression is recorded the same way with the event type "impression".
        override fun trackImpression(data: Any?) = track(data, "impression")
        // A named event and a direct track call are the same, so the caller's eventType string is
        // what JumboTracker receives.
        override fun trackEvent(data: Any?, eventType: String) = track(data, eventType)
    }

    /**
     * A null message is logged as an empty line under the provider's own tag.
     */
    override fun log(message: String?) {
        Log.i(TAG, message.orEmpty())
    }

    /**
     * A null tag falls back to the provider's tag, so log(null, "x") writes "x" under "ZomatoApp".
     */
    override fun log(tag: String?, message: String?) {
        Log.i(tag ?: TAG, message.orEmpty())
    }

    /**
     * The throwable's message is the log text, and the throwable itself is attached so the log
     * carries its stack trace.
     */
    override fun logException(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    /**
     * The exception goes to Android's log first, then its stack trace is printed to standard
     * error. A null throwable skips the printing step.
     */
    override fun logAndPrintException(throwable: Throwable?) {
        logException(throwable)
        throwable?.printStackTrace()
    }

    /**
     * The same tracker object is returned on every call for the life of this provider.
     */
    override fun getAnalyticsTracker(): AnalyticsTracker = tracker

    /**
     * This Gson is asked for with a null key, while ResultCallback parses its answer with the Gson
     * for "Zomato". Payloads whose types come from getTypeForKey are parsed by whichever Gson the
     * caller holds.
     */
    override fun getGson(): Gson = GsonFactory.getGson(null)

    /**
     * A null key returns null without any lookup. Otherwise the table is consulted first, and only
     * a key missing from it is passed to CellItemBuilder.getActionType, whose answer, null
     * included, is returned. So "deeplink" gives DeeplinkActionData, and
     * "open_generic_bottom_sheet", "open_rider_rating_bottomsheet" and "open_subcart_bottomsheet"
     * all give GenericBottomSheetData. A key absent from the table, such as "foo", is left to the
     * payment kit. A key known to both always resolves to the table's class. Lookup is by the
     * exact, case-sensitive string.
     */
    override fun getTypeForKey(key: String?): Type? = key?.let { ACTION_DATA_TYPES[it] ?: CellItemBuilder.getActionType(it) }

    /**
     * Callers get null on every call.
     */
    override fun getPerformanceAnalysisTrackerConfig(): PerformanceAnalysisTrackerConfig? = null

    /**
     * The table is built once, when the companion is first used. mapOf keeps the last entry for a
     * repeated key, so adding a type string that is already listed silently replaces the earlier
     * class. Several keys may share one class, as the scheduling and generic sheet actions do. The
     * two list entries use TypeToken.getParameterized because a List of a given element type
     * cannot be written as a class literal. Under a bare List type, Gson would read each element
     * as a generic map instead of ActionItemData or RefreshPagesData.
     */
    private companion object {
        /**
         * The tag used when a log call names none.
         */
        const val TAG = "ZomatoApp"

        /** The payload class of each action type, as the action handlers (ActionItemsResolver...) read it. */
        val ACTION_DATA_TYPES: Map<String, Type> = mapOf(
            "deeplink" to DeeplinkActionData::class.java,
            "api" to ApiActionData::class.java,
            "api_call_on_tap" to ApiCallActionData::class.java,
            // The cart's scheduling actions (CartFragmentViewModel.processActionData reads them as ApiCallActionData).
            "open_time_slot_selector" to ApiCallActionData::class.java,
            "clear_scheduling_slot" to ApiCallActionData::class.java,
            "api_call_with_state" to ApiActionDataWithState::class.java,
            "auth" to AuthActionData::class.java,
            "next_page_data_select_payment_method" to payments.zomato.paymentkit.paymentmethods.model.data.NextPageDataSelectPaymentMethod::class.java,
            "add_contact" to AddContactActionItemData::class.java,
            "alert" to AlertActionData::class.java,
            "change_app_location" to ChangeAppLocationData::class.java,
            "dining_refresh_cart" to DineRefreshCartActionData::class.java,
            "dismiss_page" to ActionItemData::class.java,
            "gold_rating" to ZomatoPayGoldRatingActionData::class.java,
            "open_custom_bottom_sheet" to CustomBottomSheetActionData::class.java,
            "open_cancel_order_bottom_sheet" to com.calvizo.calvizoCommonsKit.base.data.CancelOrderBottomSheetData::class.java,
            "open_map" to MapActionData::class.java,
            "url_in_browser" to UrlBrowserActionData::class.java,
            // The address book row's button (ClickActionDispatcher kind 4 opens the address's delivery instructions).
            "open_delivery_instruction" to com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction::class.java,
            // The app's action resolvers (ActionItemsResolver, CrystalActionItemsResolver) read these payloads.
            "open_play_store" to com.zomato.ui.lib.data.action.PlayStoreActionData::class.java,
            "open_otp_bottom_sheet" to com.application.zomato.otpBottomSheet.OtpBottomSheetData::class.java,
            "open_date_picker" to com.application.zomato.language.sideProfile.DatePickerActionData::class.java,
            "open_2fa_verification" to com.application.zomato.language.sideProfile.Verification2FAData::class.java,
            "open_save_bookmark_collection" to com.application.zomato.bookmarks.data.SaveBookmarkCollectionModalData::class.java,
            "open_bookmark_collection_next_page" to com.application.zomato.bookmarks.data.NextPageBookmarkCollectionData::class.java,
            "update_location" to com.library.zomato.ordering.home.data.UpdateLocationClickActionData::class.java,
            "show_toast_type_2" to com.zomato.ui.atomiclib.data.ToastType2ActionData::class.java,
            "open_next_page_action_sheet" to com.zomato.ui.lib.data.action.NextPageActionSheetData::class.java,
            "share" to com.library.zomato.ordering.home.data.ShareActionData::class.java,
            "pro_apply_activation_code" to com.library.zomato.ordering.data.pro.ProApplyActivationCodeActionData::class.java,
            // The cart's gold actions (CartFragmentViewModel.processActionData): the plan page sheet, and the plan bought with the order.
            "gold_plan_page" to com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData::class.java,
            "pro_order_buy_pro" to com.library.zomato.ordering.data.pro.ProOrderBuyProResult::class.java,
            "open_rating_popup" to com.zomato.library.mediakit.model.RatingPopupData::class.java,
            "open_scratch_card" to com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardDetailData::class.java,
            "api_call_multi_action" to com.zomato.ui.atomiclib.data.action.APICallMultiActionData::class.java,
            "open_generic_bottom_sheet" to com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData::class.java,
            "open_rider_rating_bottomsheet" to com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData::class.java,
            "open_subcart_bottomsheet" to com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData::class.java,
            "open_navigation_action_sheet" to com.library.zomato.ordering.action.OpenNavigationActionSheetData::class.java,
            "open_generic_form_bottom_sheet" to com.library.zomato.ordering.data.GenericFormBottomSheetData::class.java,
            "custom_alert_v2" to com.zomato.ui.lib.data.action.CustomAlertV2ActionData::class.java,
            "open_search" to com.library.zomato.ordering.searchv14.data.OpenSearchClickActionData::class.java,
            "open_generic_listing_page" to com.zomato.ui.lib.data.action.OpenGenericListingPageAction::class.java,
            "open_search_result_bottomsheet" to com.zomato.ui.lib.data.action.OpenSearchResultBottomsheetData::class.java,
            "open_post_order_review" to com.zomato.ui.lib.data.action.PostOrderReviewActionData::class.java,
            "open_story" to com.zomato.ui.lib.data.OpenStoryClickActionData::class.java,
            "open_date_range_picker" to com.zomato.ui.lib.data.OpenDatePickerClickActionData::class.java,
            "open_generic_sticky_listing" to com.zomato.ui.lib.data.action.OpenGenericStickyPageAction::class.java,
            "download_file_and_share" to com.zomato.ui.lib.data.action.DownloadFileAndShareActionData::class.java,
            "request_contact_permissions" to com.zomato.crystal.data.ContactPermissionsActionItemData::class.java,
            "call" to com.zomato.ui.lib.data.action.CallAction::class.java,
            "open_location_page" to com.library.zomato.ordering.location.model.OpenLocationPageData::class.java,
            "add_to_calendar" to com.zomato.ui.lib.data.action.AddToCalendarData::class.java,
            "payments_card_consent" to com.zomato.ui.lib.data.action.PaymentsCardConsentActionData::class.java,
            "update_snippet" to com.zomato.ui.lib.data.action.UpdateSnippetActionData::class.java,
            "remove_snippet_item" to com.zomato.ui.lib.data.action.RemoveSnippetItemActionData::class.java,
            "login_consent_granted" to com.zomato.ui.lib.data.action.LoginConsentGrantedActionData::class.java,
            "open_generic_dialog" to com.library.zomato.ordering.data.GenericDialogData::class.java,
            "open_everyday_cook" to com.application.zomato.data.EverydayCookData::class.java,
            "take_screenshot" to com.zomato.ui.atomiclib.data.ScreenshotActionData::class.java,
            "apply_promo" to com.zomato.ui.lib.data.action.ApplyPromoActionData::class.java,
            "open_generic_success_page" to com.zomato.ui.lib.data.action.OpenGenericSuccessPageData::class.java,
            "trigger_animation" to com.zomato.ui.atomiclib.data.TriggerAnimationActionData::class.java,
            "open_app_settings" to com.zomato.ui.lib.data.action.ResultActionData::class.java,
            "open_tabular_bottom_sheet" to com.library.zomato.ordering.data.tableBottomSheet.TabularBottomSheetData::class.java,
            "open_input_bottom_sheet" to com.zomato.ui.lib.data.action.InputBottomSheetData::class.java,
            "open_kyc_flow" to com.library.zomato.ordering.data.kyc.OpenKycFlowActionData::class.java,
            "mask_call" to com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallAction::class.java,
            "rating_alert" to com.zomato.ui.atomiclib.data.RatingAlertAction::class.java,
            "gift_card_claim" to com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseData::class.java,
            "open_video_viewer" to com.zomato.ui.lib.data.action.VideoViewerData::class.java,
            "update_explorer_timeline_states" to com.zomato.crystal.data.UpdateExplorerTimelineStatesActionData::class.java,
            // The quick-delivery kit's action manager (com.daldelia.quickdelivery.base.action.ActionManager) reads these.
            "open_pdp_gallery" to com.daldelia.quickdelivery.base.action.blinkitaction.PdpGalleryData::class.java,
            "external_deeplink" to com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ExternalDeeplinkActionData::class.java,
            "open_web_external" to com.daldelia.quickdelivery.base.action.blinkitaction.ExternalDeeplinkData::class.java,
            "modify_cart" to com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoModifyCartActionData::class.java,
            "update_app" to com.calvizo.calvizoCommonsKit.base.data.OpenPlayStoreData::class.java,
            "print_discard" to com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.PrintDiscardData::class.java,
            "sync_user_session" to com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoSyncUserSessionActionData::class.java,
            "reinit_cart" to com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoReInitCartActionData::class.java,
            "refresh_cart" to com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoRefreshCartActionData::class.java,
            "open_search_listing" to com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoSearchActionData::class.java,
            "about_us" to com.daldelia.quickdelivery.base.action.blinkitaction.AboutUsData::class.java,
            "help" to com.calvizo.calvizoCommonsKit.base.data.HelpActionData::class.java,
            "show_generic_dialog" to com.calvizo.calvizoCommonsKit.ui.popup.CalvizoGenericDialogData::class.java,
            "login" to com.daldelia.quickdelivery.base.action.blinkitaction.LoginData::class.java,
            "open_dialer" to com.calvizo.calvizoCommonsKit.base.data.interaction.OpenDialerAction::class.java,
            "select_address" to com.calvizo.calvizoCommonsKit.ui.interaction.models.SelectAddressData::class.java,
            "open_permission_settings" to com.calvizo.calvizoCommonsKit.ui.interaction.models.OpenPermissionSettingsData::class.java,
            "open_qd_generic_bottom_sheet" to com.calvizo.calvizoCommonsKit.base.data.QdGenericBottomSheetData::class.java,
            "age_consent_dialog" to com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.AgeConsentDialogActionData::class.java,
            "qd_share" to com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ShareActionData::class.java,
            "update_qd_cart" to com.calvizo.calvizoCommonsKit.ui.interaction.models.QdCartActionData::class.java,
            "fetch_api" to com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData::class.java,
            "insert_widget" to com.daldelia.quickdelivery.base.action.blinkitaction.actionDataModels.QdInsertWidgetActionData::class.java,
            "change_page_uri" to com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ChangePageUriActionData::class.java,
            "open_pdp" to com.daldelia.quickdelivery.ui.widgets.orderdetails.BType162Data::class.java,
            "pdp_cart_item" to com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.PdpCartItemActionData::class.java,
            "open_buy_more_bottom_sheet" to com.daldelia.quickdelivery.ui.screens.productListing.models.ProductBuyMoreResponseModel::class.java,
            "open_in_browser" to com.daldelia.quickdelivery.base.action.blinkitaction.OpenInBrowserData::class.java,
            "open_know_more_bottom_sheet" to com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.BottomSheetKnowMoreData::class.java,
            "upload_file" to com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile.UploadFileData::class.java,
            "action_list" to TypeToken.getParameterized(List::class.java, ActionItemData::class.java).type,
            "refresh_pages" to TypeToken.getParameterized(List::class.java, RefreshPagesData::class.java).type
        )
    }
}
