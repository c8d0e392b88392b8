/*
 * Routes UI action payloads to their effects, such as opening screens, dialogs and bottom sheets,
 * changing the cart or preferences, or starting intents. performAction first hands the payload to
 * performActionData, whose type switch does the work, and falls back to the action type only when
 * that returns false. Many branches build a new ActionItemData and re-enter performAction, so a
 * deeplink string is turned into a typed payload and dispatched again. Cart and session work runs
 * in IO coroutine scopes, and some of those scopes carry the shared exceptionHandler so that
 * failures are logged. performActions sends whole lists through the same path in order.
 */
package com.daldelia.quickdelivery.base.action

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.AgeConsentDialogActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ChangePageUriActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.DialogState
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ExternalDeeplinkActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.PdpCartItemActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.PrintDiscardData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ShareActionData
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderBottomSheetData
import com.calvizo.calvizoCommonsKit.base.data.HelpActionData
import com.calvizo.calvizoCommonsKit.base.data.OpenPlayStoreData
import com.calvizo.calvizoCommonsKit.base.data.QdGenericBottomSheetData
import com.calvizo.calvizoCommonsKit.base.data.interaction.OpenDialerAction
import com.calvizo.calvizoCommonsKit.base.preferences.CalvizoCommonPreferencesManager
import com.calvizo.calvizoCommonsKit.ui.interaction.models.InvokeCallbackActionData
import com.calvizo.calvizoCommonsKit.ui.interaction.models.OpenPermissionSettingsData
import com.calvizo.calvizoCommonsKit.ui.interaction.models.QdCartActionData
import com.calvizo.calvizoCommonsKit.ui.interaction.models.SelectAddressData
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoDialogFragment
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoGenericDialogData
import com.calvizo.calvizoCommonsKit.ui.popup.BottomShowcaseData
import com.calvizo.calvizoCommonsKit.ui.popup.PromoDialogData
import com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.BottomSheetKnowMoreData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile.UploadFileData
import com.calvizo.calvizoCommonsKit.utils.BrowserUtils
import com.calvizo.calvizoCommonsKit.utils.ShareUtils
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppFlavor
import com.calvizo.commonWidgetizedUiKit.ui.view.CommonWidgetizedFragment
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.blinkitaction.AboutUsData
import com.daldelia.quickdelivery.base.action.blinkitaction.ActionDataHandler
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoModifyCartActionData
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoReInitCartActionData
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoRefreshCartActionData
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoSearchActionData
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoSyncUserSessionActionData
import com.daldelia.quickdelivery.base.action.blinkitaction.ExternalDeeplinkData
import com.daldelia.quickdelivery.base.action.blinkitaction.LoginData
import com.daldelia.quickdelivery.base.action.blinkitaction.OpenInBrowserData
import com.daldelia.quickdelivery.base.action.blinkitaction.PdpGalleryData
import com.daldelia.quickdelivery.base.action.blinkitaction.actionDataModels.QdInsertWidgetActionData
import com.daldelia.quickdelivery.base.cart.CartRepositoryProvider
import com.daldelia.quickdelivery.common.helpers.AppConfigHelper
import com.daldelia.quickdelivery.service.database.cart.CartDbItem
import com.daldelia.quickdelivery.ui.screens.cancelorder.CancelOrderBottomSheet
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.print.CalvizoPrintActivity
import com.daldelia.quickdelivery.ui.screens.print.PrintCartManager
import com.daldelia.quickdelivery.ui.screens.print.views.printknowmorebottomsheet.PrintKnowMoreBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.print.views.printknowmorebottomsheet.PrintKnowMoreModel
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductBuyMoreResponseModel
import com.daldelia.quickdelivery.ui.screens.productListing.views.AgeConsentBottomSheet
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductBuyMoreBottomSheet
import com.daldelia.quickdelivery.ui.utils.QdCartActionHandler
import com.daldelia.quickdelivery.ui.widgets.orderdetails.BType162Data
import com.library.zomato.ordering.utils.CommonsKitCallbackHolder
import com.library.zomato.ordering.utils.OrderingUtils
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.CrystalUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import payments.zomato.wallet.PaymentActionHandler
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * A singleton whose only stored field is exceptionHandler, so any screen can call it without
 * setting anything up first.
 */
object ActionManager {

    @JvmField
    val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler()

    /**
     * Implements the handler as a coroutine context element keyed by CoroutineExceptionHandler.
     * This lets it be combined with a dispatcher through plus, and launch then routes uncaught
     * exceptions of that coroutine to it.
     */
    private class CoroutineErrorHandler :
        AbstractCoroutineContextElement(kotlinx.coroutines.CoroutineExceptionHandler),
        kotlinx.coroutines.CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The exception is only logged through the host app callback, and the failed coroutine
            // is not restarted.
            QuickDeliveryLib.getAppCallback().logAndPrintException(exception)
        }
    }

    /**
     * Builds BottomShowcaseData from a generic dialog payload and shows it with
     * CalvizoDialogFragment on the given fragment manager. For the promo modal type, the extras
     * must be PromoDialogData or the cast throws ClassCastException. Every other modal type, null
     * included, is converted by BottomShowcaseData.fromGenericDialogData.
     */
    @JvmStatic
    fun showGenericDialog(
        modalType: String?,
        data: CalvizoGenericDialogData,
        fm: FragmentManager,
    ) {
        // This is assigned exactly once in each branch, so it can stay a val.
        val bottomShowcaseData: BottomShowcaseData

        if (modalType == "PROMO_OFFER_APPLIED_MODAL") {
            // Missing heading, body, description or button fields stay null in the built texts.
            // The title is the one exception: it falls back to an empty string.
            val extras = data.extras as PromoDialogData
            val titleData = ZTextData.create(
                typeface = 23,
                text = extras.heading?.text ?: "",
                textAlignment = extras.heading?.textAlign,
            )

            val subtitleData = ZTextData.create(
                typeface = 37,
                text = extras.body?.text,
                textAlignment = extras.body?.textAlign,
            )

            val descData = ZTextData.create(
                typeface = 13,
                text = extras.description?.text,
                textAlignment = extras.description?.textAlign
            )

            // Only the text of the extras button is copied, and the button gets top-start padding
            // from a dimension resource.
            val buttonData = ButtonData().apply {
                text = extras.button?.text
                layoutConfig = LayoutConfigData(paddingTopStart = R.dimen.dimen_16)
            }

            val buttonList = listOf(buttonData)
            val alignment = 17

            // The promo sheet has a single primary button, no secondary buttons and no top image,
            // shows the tick drawable, and is built with isCancelable false.
            bottomShowcaseData = BottomShowcaseData(
                title = titleData,
                subtitle = subtitleData,
                description = descData,
                topImage = null,
                buttonData = buttonList,
                secondaryButtonData = emptyList(),
                horizontalAlignment = alignment,
                orientation = "horizontal",
                isCancelable = false,
                itemSpacing = 8,
                imageData = R.drawable.tick,
                extraData = null,
            )
        } else {
            bottomShowcaseData = BottomShowcaseData.fromGenericDialogData(data)
        }
        CalvizoDialogFragment.showDialog(bottomShowcaseData, fm, null)
    }

    /** [performAction] under the name the click dispatchers call it by. */
    @JvmStatic
    fun handleAction(context: Context?, actionItemData: ActionItemData) = performAction(context, actionItemData)

    /**
     * Tries the action data first, and a true result from performActionData ends the call. When
     * actionData is null or its branch returns false, actionType is checked instead. Only
     * "remove_gift" has an effect there: on an Activity context it sets result code 1030 and
     * finishes the activity. Any other type, or a context that is not an Activity, does nothing.
     */
    @JvmStatic
    fun performAction(context: Context?, calvizoGenericActionData: ActionItemData) {
        calvizoGenericActionData.actionData?.let {
            if (performActionData(context, calvizoGenericActionData, it)) return
        }
        // Falls back to the action type when the action data was absent or could not be handled
        calvizoGenericActionData.actionType?.let {
            when (it) {
                "remove_gift" -> {
                    (context as? Activity)?.apply {
                        setResult(1030)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Switches on the runtime class of data, and the first matching branch wins. A branch that
     * runs to its end reaches the final return true, so true means the action was taken even when
     * the branch did nothing. For example, a cart subtype that is none of delete, update or add
     * still returns true. A class that matches no branch also returns true. False comes only from
     * explicit early returns, mostly when a needed context or activity is missing.
     */
    private fun performActionData(
        context: Context?,
        calvizoGenericActionData: ActionItemData,
        data: Any,
    ): Boolean {
        when (data) {
            is CalvizoDeeplinkActionData -> {
                // apply yields the context itself, so only a null context returns false. A null
                // deeplink does nothing, and the branch still returns true.
                context?.apply {
                    data.deeplink?.let {
                        // Matching is by substring and in the order written, so a link containing
                        // several keywords takes the first one. For example, a link containing
                        // both "login" and "clipboard" is treated as login. Each match re-enters
                        // performAction with a typed payload. Links that match none of the
                        // keywords go to CrystalUtils.handleCalvizoDeeplink with the original
                        // payload.
                        when {
                            it.contains("about-us") -> {
                                performAction(this, ActionItemData(actionData = AboutUsData()))
                            }

                            it.contains("login") -> {
                                performAction(this, ActionItemData(actionData = LoginData()))
                            }
                            it.contains("help") -> {
                                performAction(this, ActionItemData(actionData = HelpActionData()))
                            }

                            it.contains("web-external") -> {
                                // Only the web_url query parameter is passed on, as
                                // ExternalDeeplinkData. That branch checks it against the allowed
                                // domain lists before anything is opened.
                                val data =
                                    Uri.parse(it).getQueryParameter("web_url")
                                performAction(
                                    this,
                                    ActionItemData(actionData = ExternalDeeplinkData(webUrl = data))
                                )
                            }

                            // Each share field is an optional query parameter, and a missing one
                            // stays null. The image parameter is wrapped as ImageData, and the
                            // third ShareActionData argument is always null here.
                            it.contains("share-social") -> {
                                val uri = Uri.parse(it)
                                val message = uri.getQueryParameter("message")
                                val image = uri.getQueryParameter("image")
                                val link = uri.getQueryParameter("link")
                                val sharePlatform = uri.getQueryParameter("platform")
                                val imageData = image?.let { ImageData(it) }
                                performAction(
                                    this,
                                    ActionItemData(
                                        actionData = ShareActionData(message, link, null, imageData, sharePlatform)
                                    )
                                )
                            }
                            it.contains("clipboard") -> {
                                // Only the text query parameter is copied. An absent or empty one
                                // makes the CopyToClipboardData branch do nothing.
                                val text = Uri.parse(it).getQueryParameter("text")
                                performAction(this, ActionItemData(actionData = CopyToClipboardData(text)))
                            }
                            it.contains("web-browser") -> {
                                val url = Uri.parse(it).getQueryParameter("url")
                                performAction(this, ActionItemData(actionData = OpenInBrowserData(url)))
                            }
                            else -> CrystalUtils.handleCalvizoDeeplink(this, data)
                        }
                    }
                } ?: return false
            }

            is DeeplinkActionData -> {
                // The URL is re-dispatched as a CalvizoDeeplinkActionData. This branch returns
                // true whatever the nested dispatch does, and returns false only for a null URL.
                return data.url?.let {
                    performAction(
                        context, ActionItemData(
                            actionData = CalvizoDeeplinkActionData(it)
                        )
                    )
                    true
                } ?: false
            }
            is PdpGalleryData -> {
                // The gallery payload is not opened here. It travels as the gallery_data extra of
                // an internal pdp_gallery deeplink.
                context?.let { ZomatoCrystalUtils.handleDeeplink(it, "daldelia://pdp_gallery", mapOf("gallery_data" to data)) }
                    ?: return false
            }
            is ExternalDeeplinkActionData -> {
                data.deeplink?.let {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    // startActivity returns Unit, so the elvis operator reaches return false only
                    // when the context is null.
                    context?.startActivity(intent) ?: return false
                } ?: return false
            }
            is CalvizoModifyCartActionData -> {
                // Subtypes other than delete, update and add, null included, change nothing and
                // still count as handled.
                when (data.subtype) {
                    "delete" -> {
                        QuickDeliveryLib.getCartHandler()
                            .deleteItems(
                                data.payload?.delete_items,
                            )
                    }
                    "update" -> {
                        // update passes both lists to the cart handler in one call, and either
                        // list may be null.
                        QuickDeliveryLib.getCartHandler()
                            .updateItems(
                                data.payload?.add_items,
                                data.payload?.delete_items
                            )
                    }
                    "add" -> {
                        // add prefers the add_items list. Only when that list is null is the
                        // single add_item used, and with a null payload nothing is added.
                        val payload = data.payload
                        val addItems = payload?.add_items
                        when {
                            payload != null && addItems != null -> QuickDeliveryLib.getCartHandler()
                                .addItems(addItems)
                            payload != null -> {
                                payload.add_item?.let {
                                    QuickDeliveryLib.getCartHandler().addItem(it)
                                }
                            }
                        }
                    }
                }
            }
            is OpenPlayStoreData -> {
                if (context == null) return false
                val PLAY_STORE_BASE_LINK_FORMAT = "market://details?id="
                val PLAY_STORE_WEB_LINK_FORMAT = "https://play.google.com/store/apps/details?id="
                // A null package name skips both intents, yet the branch still returns true.
                val packageName = OrderingUtils.resolvePackageName("com.daldelia.customerapp")
                packageName?.let { packageName ->
                    try {
                        // The market: scheme needs a store app to resolve it. When no app does,
                        // ActivityNotFoundException leads to the https store page instead, which a
                        // browser can open.
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(PLAY_STORE_BASE_LINK_FORMAT + packageName)
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(PLAY_STORE_WEB_LINK_FORMAT + packageName)
                            )
                        )
                    }
                }
            }
            is CopyToClipboardData -> {
                val text = data.text
                val message = ResourceHelper.getString(R.string.qd_copied_to_clipboard)
                // The copy and its toast happen only with a non-null context and non-empty text.
                // TextUtils.isEmpty is true for null, so the !! cannot see a null here. Otherwise
                // nothing happens, and the action still counts as handled.
                context?.takeIf { !TextUtils.isEmpty(text) }?.copyToClipboard(text!!, message)
            }
            is PrintDiscardData -> {
                val prefs = CalvizoCommonPreferencesManager.prefs
                // cart_id and promo_code are cleared through the preferences wrapper.
                // cart_created_time is written straight into the underlying SharedPreferences
                // while a lock on prefs is held, and is set to -1.
                prefs.putString("cart_id", "")
                prefs.putString("promo_code", "")
                synchronized(prefs) {
                    prefs.sharedPreferences?.edit()?.putLong("cart_created_time", -1L)?.apply()
                }
                // The regular cart and the print cart are both cleared before the follow-up cart
                // action named by data.type runs with data.data.
                QuickDeliveryLib.getCartHandler().clearCart()
                PrintCartManager.clearPrintCart()
                QdCartActionHandler.handleCartAction(data.type, data.data)
            }
            is InvokeCallbackActionData -> data.callback.invoke()
            is CalvizoSyncUserSessionActionData -> {
                // This scope has no exceptionHandler. The access token is saved only when the
                // callback returns one, but cart_id and promo_code are cleared in either case,
                // after the fetch returns.
                CrystalUtils.createScopeWithDefaults(Dispatchers.IO).launch {
                    val accessToken = QuickDeliveryLib.getAppCallback().fetchAccessToken()
                    if (accessToken != null) {
                        CalvizoCommonPreferencesManager.prefs.saveString("access_token", accessToken)
                    }
                    CalvizoCommonPreferencesManager.prefs.putString("cart_id", "")
                    CalvizoCommonPreferencesManager.prefs.putString("promo_code", "")
                }
            }
            is CalvizoReInitCartActionData -> {
                // Both preferences are cleared on the calling thread, before the reinit coroutine
                // is even launched.
                CalvizoCommonPreferencesManager.prefs.putString("cart_id", "")
                CalvizoCommonPreferencesManager.prefs.putString("promo_code", "")
                CrystalUtils.createScopeWithDefaults(Dispatchers.IO + exceptionHandler).launch {
                    CartRepositoryProvider.cartRepository.reInitCart(null)
                }
            }

            is CalvizoRefreshCartActionData -> {
                // The branch returns true as soon as the refresh is launched, not when it
                // finishes.
                CrystalUtils.createScopeWithDefaults(Dispatchers.IO + exceptionHandler).launch {
                    CartRepositoryProvider.cartRepository.refreshCart(null)
                }
            }

            is CalvizoSearchActionData -> {
                context?.let {
                    // Uri.encode escapes the query so that its characters cannot break the q
                    // parameter. For example, "milk & bread" becomes "milk%20%26%20bread".
                    ZomatoCrystalUtils.handleDeeplink(it, "daldelia://search-products?q=" + Uri.encode(data.query), null)
                } ?: return false
            }

            is AboutUsData -> {
                // Needs no context, because the host app callback opens the screen by itself.
                QuickDeliveryLib.getAppCallback().openAboutUs()
            }

            is HelpActionData -> {
                // The elvis operator inside the argument list returns false from performActionData
                // before openHelp is called when there is no context.
                QuickDeliveryLib.getAppCallback().openHelp(context ?: return false, data.helpPayload, data.helpSource, data.helpType)
            }

            is CalvizoGenericDialogData -> {
                (context as? FragmentActivity)?.let { activity ->
                    val fm = activity.supportFragmentManager
                    // Only top-level fragments are checked here. If a CalvizoDialogFragment is
                    // already showing, the new dialog is dropped and the action still counts as
                    // handled.
                    if (fm.fragments.any { fragment -> fragment is CalvizoDialogFragment }) {
                        return true
                    }
                    // The first top-level CommonWidgetizedFragment gets the dialog on its child
                    // fragment manager. Only when there is none is the dialog shown on the
                    // activity's own fragment manager.
                    fm.fragments.forEach { fragment ->
                        if (fragment is CommonWidgetizedFragment) {
                            val childFm = fragment.childFragmentManager
                            showGenericDialog(
                                data.modalType,
                                data,
                                childFm
                            )
                            return true
                        }
                    }
                    showGenericDialog(data.modalType, data, fm)
                } ?: return false
            }

            is LoginData -> {
                QuickDeliveryLib.getAppCallback().openLogin()
            }

            is OpenDialerAction -> {
                // A null number returns false. The dial intent is started from the activity's
                // application context, and starting an activity from a non-activity context
                // requires FLAG_ACTIVITY_NEW_TASK. A context that is not an Activity starts
                // nothing, and the branch still returns true.
                val mobileNo = data.number ?: return false
                val activity = context as? Activity
                try {
                    val callIntent = Intent(Intent.ACTION_DIAL).apply {
                        setData(Uri.parse("tel:$mobileNo"))
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    activity?.applicationContext?.startActivity(callIntent)
                } catch (ex: ActivityNotFoundException) {
                    // Thrown when no installed app resolves ACTION_DIAL. The user is told with a
                    // long toast instead of the action failing.
                    Toast.makeText(activity, "There are no dialer apps installed.", Toast.LENGTH_LONG).show()
                }
            }

            is SelectAddressData -> {
                // A non-null addressSelectionSource opens address selection for that source, and a
                // null one opens the default selection. Only a null context returns false.
                context?.let { ctx ->
                    data.addressSelectionSource?.run {
                        QuickDeliveryLib.getAppCallback().openAddressSelection(ctx, this)
                    } ?: QuickDeliveryLib.getAppCallback().openDefaultAddressSelection(ctx)
                } ?: return false
            }

            is OpenPermissionSettingsData -> {
                context?.run {
                    // A package: URI with this app's package name makes
                    // ACTION_APPLICATION_DETAILS_SETTINGS open the system app-info page for this
                    // app.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        setData(Uri.fromParts("package", getPackageName(), null))
                    }
                    startActivity(intent)
                } ?: return false
            }

            is QdGenericBottomSheetData -> {
                (context as? FragmentActivity)?.let { activity ->
                    if ((activity.isFinishing || activity.isDestroyed)) {
                        // Nothing is shown on a finishing or destroyed activity, and the branch
                        // still returns true.
                        return@let
                    }
                    (calvizoGenericActionData.actionData as? QdGenericBottomSheetData)?.let {
                        // The generic action is rebuilt from actionType and actionData and handed
                        // to the host app callback, which shows the sheet.
                        QuickDeliveryLib.getAppCallback().openGenericBottomSheet(activity, CalvizoGenericActionData(calvizoGenericActionData.actionType, calvizoGenericActionData.actionData))
                    }
                }
            }

            is AgeConsentDialogActionData -> {
                (context as? FragmentActivity)?.apply {
                    (supportFragmentManager.fragments.firstOrNull { it is AgeConsentBottomSheet } as? AgeConsentBottomSheet)
                        ?.dismiss()
                    // Any AgeConsentBottomSheet already showing has just been dismissed, so open
                    // replaces it and close only removes it. On close, the granted flag is stored
                    // only when the LIT flavor string equals "production". Any other state only
                    // dismisses.
                    when (data.state) {
                        DialogState.open -> {
                            AgeConsentBottomSheet.newInstance(data).apply {
                                show(
                                    supportFragmentManager,
                                    "Age Consent Bottom Sheet"
                                )
                            }
                        }
                        DialogState.close -> {
                            if (HostAppFlavor.LIT.flavor == "production") {
                                OrderingUtils2.ageConsentGranted = data.isAgeConsentGranted
                            }
                        }
                        else -> {}
                    }
                } ?: return false
            }

            is CancelOrderBottomSheetData -> {
                (context as? FragmentActivity)?.let { activity ->
                    if ((activity.isFinishing || activity.isDestroyed)) {
                        return@let
                    }
                    (calvizoGenericActionData.actionData as? CancelOrderBottomSheetData)?.let {
                        // Only the order id from the payload reaches the cancel sheet.
                        CancelOrderBottomSheet(it.order_id).show(
                            activity.supportFragmentManager,
                            "CancelOrderBottomSheet",
                        )
                    }
                }
            }

            is ExternalDeeplinkData -> {
                // The web URL is decoded as UTF-8. A malformed escape such as "%zz" throws
                // IllegalArgumentException, which is logged and leaves decodedUrl null. An empty
                // result is treated the same way: nothing is opened and the branch returns true.
                var decodedUrl: String? = null
                data.webUrl?.let { webUrl ->
                    try { decodedUrl = URLDecoder.decode(webUrl, "UTF-8") } catch (e: UnsupportedEncodingException) {
                        CommonsKitCallbackHolder.calvizoCommonsKitCallback.logMessage(e.message)
                    } catch (e: IllegalArgumentException) {
                        CommonsKitCallbackHolder.calvizoCommonsKitCallback.logMessage(e.message)
                    }
                }
                decodedUrl?.takeIf{ it.isNotEmpty() }?.apply {
                    val uri = Uri.parse(this)
                    // The decoded URL must match the whitelisted or the internal domain list from
                    // remote config. A match opens the original, undecoded webUrl through the host
                    // app. Anything else shows an unknown-URL toast and is logged as an exception.
                    if (PaymentActionHandler.matchesAllowedUrl(
                            uri,
                            AppConfigHelper.getRemoteConfig().remoteConfig.getString(
                                "web_whitelisted_domains"
                            )
                        ) ||
                        PaymentActionHandler.matchesAllowedUrl(
                            uri,
                            AppConfigHelper.getRemoteConfig()
                                .remoteConfig.getString("web_internal_domains")
                        )
                    ) QuickDeliveryLib.getAppCallback().openWebUrl(context ?: return false, data.webUrl)
                    else {
                        context?.let {
                            OrderingUtils.showToast(0, ResourceHelper.getString(R.string.unknown_url), it)
                        }
                        QuickDeliveryLib.getAppCallback().logAndPrintException(IllegalStateException(data.webUrl))
                    }
                }
            }

            is ShareActionData -> {
                if (context == null) return false
                // Needs only a non-null context. Everything else about the share comes from the
                // payload built by the caller or by the share-social deeplink branch.
                ShareUtils.shareContent(context, data)
            }

            is QdCartActionData -> {
                // The print_id preference chooses the handler. At zero or below, the regular cart
                // handler takes the action. Above zero, the print cart handler does, and it needs
                // a FragmentActivity for its fragment manager or the branch returns false.
                if (CalvizoCommonPreferencesManager.prefs.getInt("print_id") <= 0) {
                    QdCartActionHandler.handleCartAction(data.type, data.actionData)
                } else {
                    (context as? FragmentActivity)?.let {
                        PrintCartManager.handleCartAction(
                            it.supportFragmentManager,
                            data.type,
                            data.actionData,
                        )
                    } ?: return false
                }
            }

            is QdFetchApiActionData, is QdInsertWidgetActionData, is ChangePageUriActionData -> {
                // A context that declines the action ends handling; otherwise the first handler fragment takes it
                val handled = (context as? ActionDataHandler)?.handleActionData(calvizoGenericActionData)
                if (handled == false) return true
                (context as? FragmentActivity)?.apply {
                    // Top-level fragments are checked in order, and each fragment is checked
                    // before its own children. Only the first ActionDataHandler found gets the
                    // action, and its result is ignored. An activity that returned true therefore
                    // still has the action delivered to a fragment as well.
                    supportFragmentManager.fragments.forEach {
                        (it as? ActionDataHandler)?.let { handler ->
                            handler.handleActionData(calvizoGenericActionData)
                            return true
                        }
                        it.childFragmentManager.fragments.forEach { child ->
                            (child as? ActionDataHandler)?.let { handler ->
                                handler.handleActionData(calvizoGenericActionData)
                                return true
                            }
                        }
                    }
                } ?: return false
                // Reached when no fragment is a handler. The action is dropped but still reported
                // as handled.
                return true
            }

            is BType162Data -> {
                if (context == null) return false
                // The ids are placed into the query string unencoded.
                val productId = data.productId.toString()
                val merchantId = data.merchantId.toString()
                ZomatoCrystalUtils.handleDeeplink(
                    context,
                    "daldelia://pdp?productId=" + productId + "&merchantId=" + merchantId,
                    null
                )
            }

            is PdpCartItemActionData -> {
                (context as? FragmentActivity)?.apply {
                    // Any open PDPBottomSheetFragment is dismissed before the product page
                    // deeplink fires. This happens even when the context later turns out to be
                    // unusable.
                    supportFragmentManager.fragments.forEach {
                        if (it is PDPBottomSheetFragment) {
                            it.dismiss()
                        }
                    }
                }

                val cartItem = data.cartItem
                // The ids are read only when cartItem is a CartDbItem. Otherwise both are empty,
                // and the link carries productId= and merchantId= with no values.
                val productId = (cartItem as? CartDbItem)?.productId?.toString() ?: ""
                val merchantId = (cartItem as? CartDbItem)?.merchantId?.toString() ?: ""
                val variantId = data.variantId

                if (context == null) return false
                ZomatoCrystalUtils.handleDeeplink(
                    context,
                    "daldelia://pdp?productId=" + productId + "&merchantId=" + merchantId,
                    null
                )
            }

            is ProductBuyMoreResponseModel -> {
                // Only the open_buy_more_bottom_sheet action type shows the sheet, after
                // dismissing any open one. Other types do nothing and return true.
                when (calvizoGenericActionData.actionType) {
                    "open_buy_more_bottom_sheet" -> {
                        (context as? FragmentActivity)?.let {
                            it.supportFragmentManager.fragments.forEach {
                                if (it is ProductBuyMoreBottomSheet) {
                                    it.dismiss()
                                }
                            }
                            ProductBuyMoreBottomSheet.newInstance(data).show(
                                it.supportFragmentManager,
                                "ProductBMSM Bottom Sheet"
                            )
                        } ?: return false
                    }
                    else -> {

                    }
                }
            }

            is OpenInBrowserData -> {
                // A null or blank URL counts as handled and has no effect.
                if (data.url.isNullOrBlank()) return true
                val defaultBrowser = BrowserUtils.getDefaultBrowserPackage(context)
                // When there is no default browser, or the default is this app's own package, the
                // URL is copied to the clipboard with a toast and the case is logged. Otherwise
                // the URL opens in that browser package.
                if (defaultBrowser == null || defaultBrowser == context?.packageName) {
                    QuickDeliveryLib.getAppCallback()
                        .logAndPrintException(Throwable("No browser package found: $defaultBrowser"))
                    val url = data.url
                    val message = ResourceHelper.getString(R.string.qd_copied_to_clipboard)
                    context?.takeIf { !TextUtils.isEmpty(url) }?.copyToClipboard(url!!, message)
                } else {
                    BrowserUtils.openUrlInBrowser(context, data.url, defaultBrowser)
                }
            }

            is AlertData -> {
                // Each button's clickAction goes back through performAction with the same context,
                // so an alert button can trigger any action this dispatcher knows.
                AlertFactory.showAlert(
                    data,
                    context,
                    { data: ButtonData? ->
                        data?.clickAction?.let {
                            performAction(context, it)
                        }
                    },
                    null
                )
            }
            is BottomSheetKnowMoreData -> {
                (context as? CalvizoPrintActivity)?.let {
                    // Existing know-more sheets are dismissed before a new one is shown. Nothing
                    // is dismissed or shown outside CalvizoPrintActivity.
                    it.supportFragmentManager.fragments.forEach {
                        // Only top-level PrintKnowMoreBottomSheetFragment instances are found and
                        // dismissed.
                        if (it is PrintKnowMoreBottomSheetFragment) {
                            it.dismiss()
                        }
                    }
                }

                (context as? CalvizoPrintActivity)?.let {
                    // PrintKnowMoreModel wraps the data and supplies both the sheet fragment and
                    // the tag it is shown under.
                    PrintKnowMoreModel(data).apply {
                        bottomSheetDialogFragment.show(
                            it.supportFragmentManager,
                            bottomSheetDialogFragment.tag
                        )
                    }
                } ?: return false
            }
            is UploadFileData -> {
                (context as? CalvizoPrintActivity)?.let {
                    // Launches the print activity's file picker for any MIME type, and the picked
                    // file goes to that launcher's registered callback. Any other context returns
                    // false.
                    it.filePickerLauncher.launch("*/*")
                } ?: return false
            }
        }
        return true
    }

    /**
     * Puts the text on the clipboard as plain text under a fixed label, and shows the toast only
     * when message is non-empty. The clipboard branch and the no-browser fallback both use it.
     */
    private fun Context.copyToClipboard(content: String, message: String?) {
        val clipboard =
            this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("CopiedTextLabel", content)
        clipboard.setPrimaryClip(clip)
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Wraps each generic action's type and data in an ActionItemData and performs them in list
     * order on the caller's thread. A null list does nothing. performAction returns nothing, so an
     * item that was not handled does not stop the ones after it.
     */
    @JvmStatic
    fun performActions(context: Context?, list: List<CalvizoGenericActionData>?) {
        list?.let {
            for (data in it) {
                performAction(context, ActionItemData(data.type, data.data))
            }
        }
    }

    /** The same for the app's action items: each non-null one is performed, in list order. */
    @JvmStatic
    @JvmName("performActionItems")
    fun performActions(context: Context?, list: List<ActionItemData?>?) {
        list?.forEach { item -> item?.let { performAction(context, it) } }
    }
}
