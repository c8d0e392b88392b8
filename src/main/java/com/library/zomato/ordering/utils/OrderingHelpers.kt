/*
 * Collects static helpers for ordering screens: theme colour and typeface lookup, two Compose
 * remember helpers, a UPI deep-link router, cart button binding, a product-to-cart mapper and a
 * language tracking event. The UPI router reads a link's host and first path segment, picks one
 * private launcher and starts the matching payments activity, using startActivityForResult for the
 * bank, intent-type manage and pay-info flows and a plain ACTION_VIEW intent for anything
 * unmatched. When cart binding applies, it ties the quick delivery cart LiveData to the fragment's
 * view lifecycle, so it must run after the fragment's view is created. The Compose helpers open
 * and close replaceable groups on the given Composer, so they must be called inside a composition.
 * The class itself also serves as an Event key.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.utils.CrashLogger
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.databinding.LayoutCartButtonBinding
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.calvizo.calvizoCommonsKit.utils.hostapp.hostAppType
import com.google.android.gms.internal.measurement.rc
import com.google.android.gms.internal.measurement.sc
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.CartUpdateListener
import com.daldelia.quickdelivery.service.database.cart.CartItem
import com.daldelia.quickdelivery.ui.utils.CartButtonListener
import com.daldelia.quickdelivery.ui.utils.CartButtonObserver
import com.library.zomato.jumbo2.EventTracker
import com.library.zomato.jumbo2.tables.AppEventTable
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.PreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.ViewBindingHost
import java.util.HashMap
import java.util.Locale
import payments.npci.OnboardingFlowType
import payments.npci.UpiPaymentsFlowType
import payments.zomato.upibind.flows.UpiDashboardActivity
import payments.zomato.upibind.flows.manage.ManageParentActivity
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentFragment
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.PayInfoActivity
import payments.zomato.upibind.flows.onboarding.UpiActivity
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiOnboardingInitModel
import payments.zomato.upibind.generic.qrscreen.activity.QrCaptureActivity
import payments.zomato.upibind.utils.DeviceUtils

/**
 * Instances serve as event keys through getKey below, and the two shared instances live in the
 * companion object.
 */
class OrderingHelpers : Event, com.google.android.gms.measurement.internal.o0 {

    companion object {

        /**
         * This same object is also published as EVENT_SHOW_ANIMATION, so either name refers to one
         * instance.
         */
        @JvmField
        val EVENT_INSTANCE = OrderingHelpers()

        /**
         * A separate object from EVENT_INSTANCE, but getKey ignores instance state, so both
         * produce the same key string.
         */
        @JvmField
        val FLAG_INSTANCE = OrderingHelpers()

        /** The key of the event (posted with true) that asks home to play its show animation again. */
        @JvmField
        val EVENT_SHOW_ANIMATION: Event = EVENT_INSTANCE

        /**
         * The custom getter reads SingletonHolder on every access instead of caching, so callers
         * always get the holder's current value.
         */
        val calvizoCommonsKitCallback: CalvizoCommonsKitCallback get() = SingletonHolder.calvizoCommonsKitCallback

        /** Shows the view when [visible], otherwise removes it from the layout. */
        @JvmStatic
        fun setVisibleOrGone(view: android.view.View?, visible: Boolean) {
            // A null view makes the call a no-op through the safe call.
            view?.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
        }

        /**
         * Passes the possibly null context straight through to ThemeUtils.
         */
        @JvmStatic
        fun getColorFromAttr(attr: Int, context: Context?): Int = ThemeUtils.getColorFromAttr(attr, context)

        // Remembers a decay spec keyed on the current density, then a fling behaviour keyed on that spec.
        @JvmStatic
        fun rememberFlingBehavior(composer: androidx.compose.runtime.Composer): androidx.compose.foundation.gestures.a {
            // Every startReplaceableGroup here is matched by an endReplaceableGroup in reverse
            // order, and the fixed integers are the group keys that keep the remembered slots in
            // the same place across recompositions.
            composer.startReplaceableGroup(1107739818)
            composer.startReplaceableGroup(904445851)
            // The density float read from the LocalDensity value is the only key for the first
            // remembered value.
            val density = composer.consume(LocalDensity) as androidx.compose.ui.unit.b
            val densityValue: Any = density.density
            composer.startReplaceableGroup(1157296644)
            val densityChanged = composer.changed(densityValue)
            var decaySpec = composer.rememberedValue()
            // The value is rebuilt when the key changed since the last composition, or on first
            // composition, when the slot still holds Composer.Empty; otherwise the stored one is
            // reused.
            if (densityChanged || decaySpec === androidx.compose.runtime.Composer.Empty) {
                decaySpec = androidx.compose.animation.core.p<Float>(androidx.compose.animation.r(density))
                composer.updateRememberedValue(decaySpec)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val flingDecay = decaySpec as androidx.compose.animation.core.o<Float>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1157296644)
            // The second remembered value is keyed on the first, so a density change rebuilds both
            // in turn.
            val decayChanged = composer.changed(flingDecay)
            var flingBehavior = composer.rememberedValue()
            if (decayChanged || flingBehavior === androidx.compose.runtime.Composer.Empty) {
                flingBehavior = androidx.compose.foundation.gestures.a(flingDecay)
                composer.updateRememberedValue(flingBehavior)
            }
            composer.endReplaceableGroup()
            val result = flingBehavior as androidx.compose.foundation.gestures.a
            composer.endReplaceableGroup()
            return result
        }

        /**
         * A theme id of 0 means no theme resource, so the context comes back unwrapped; for
         * example, wrapWithTheme(0, ctx) returns ctx itself, while any other id yields a new
         * ContextThemeWrapper over defaultContext.
         */
        @JvmStatic
        fun wrapWithTheme(
            handlerTheme: Int,
            defaultContext: Context,
        ): Context = if (handlerTheme != 0) androidx.appcompat.view.ContextThemeWrapper(defaultContext, handlerTheme) else defaultContext

        /**
         * The attribute must resolve to a colour resource reference in the context's theme, since
         * only typedValue.resourceId is used to load the colour.
         */
        @JvmStatic
        fun getThemeColor(attr: Int, mContext: Context): Int {
            val typedValue = TypedValue()
            val theme = mContext.theme
            theme.resolveAttribute(attr, typedValue, true)
            return androidx.core.content.ContextCompat.getColor(mContext, typedValue.resourceId)
        }

        /**
         * Resolves the attribute the same way as getThemeColor, but a missing font resource falls
         * back to Typeface.DEFAULT instead of throwing; ResourcesCompat.getFont is itself
         * nullable, hence the nullable return.
         */
        @JvmStatic
        fun getThemeTypeface(attr: Int, mContext: Context): Typeface? {
            val typedValue = TypedValue()
            val theme = mContext.theme
            theme.resolveAttribute(attr, typedValue, true)
            return try {
                androidx.core.content.res.ResourcesCompat.getFont(mContext, typedValue.resourceId)
            } catch (ignored: Resources.NotFoundException) {
                Typeface.DEFAULT
            }
        }

        // Returns false when the link matches no UPI route and is handed to an external viewer instead.
        @JvmStatic
        fun handleUpiDeepLink(
            activity: Activity,
            deepLink: String,
            isRooted: Boolean,
        ): Boolean {
            // The checks run in order and the first match wins, so a link with host upi and path
            // /scan-pay-page goes to qrCode even though its path contains pay. The nullable
            // String.equals returns false rather than throwing when the host or first segment is
            // null.
            val uri = Uri.parse(deepLink)
            val host = uri.host
            val pathSegments = uri.pathSegments
            val firstPathSegment = pathSegments.getOrNull(0)
            if (firstPathSegment.equals("scan-pay-page", false)) {
                qrCode(activity, uri)
            } else if (host.equals("upi-pay", false) || (host.equals("upi", false) && uri.path.toString().contains("pay", false)) || uri.host.toString().equals("pay")) {
                payInfoPage(activity, deepLink)
            } else if (firstPathSegment.equals("bank", false)) {
                // An inline form of launchUpiOnboarding with ADD_ACCOUNT that is started for a
                // result under REQUEST_CODE_ADD_BANK_ACCOUNT; a missing mobile_number becomes
                // empty and a missing device_id falls back to DeviceUtils.getDeviceId().
                val mobileNumber = uri.getQueryParameter("mobile_number").orEmpty()
                val deviceId = uri.getQueryParameter("device_id") ?: DeviceUtils.getDeviceId()
                val model = UpiOnboardingInitModel(uri.toString(), OnboardingFlowType.ADD_ACCOUNT, mobileNumber, deviceId)
                val intent = UpiActivity.createIntent(activity, model)
                // Only an AppCompatActivity starts this flow; with any other activity nothing
                // launches, yet the method still returns true.
                if (activity is androidx.appcompat.app.AppCompatActivity) {
                    activity.startActivityForResult(intent, ManageParentFragment.REQUEST_CODE_ADD_BANK_ACCOUNT)
                }
            } else if (firstPathSegment.equals("home", false)) {
                upiHomePage(activity, uri, isRooted)
            } else if (firstPathSegment.equals("manage", false) ||
                firstPathSegment.equals("mandates", false) ||
                firstPathSegment.equals("mandate_detail", false) ||
                firstPathSegment.equals("mandate_history", false) ||
                firstPathSegment.equals("blocked_vpas", false)
            ) {
                manageAccountPage(activity, uri)
            } else if (firstPathSegment.equals("onboarding_init", false)) {
                launchUpiOnboarding(OnboardingFlowType.DEFAULT, activity, uri)
            } else if (firstPathSegment.equals("onboarding_verify", false)) {
                launchUpiOnboarding(OnboardingFlowType.MOBILE_VERIFY, activity, uri)
            } else if (firstPathSegment.equals("onboarding_bank", false)) {
                launchUpiOnboarding(OnboardingFlowType.ONBOARDING_ADD_ACCOUNT, activity, uri)
            } else {
                // Any app that handles ACTION_VIEW may take the unmatched link, while an empty
                // link skips the launch and still returns false.
                if (!TextUtils.isEmpty(deepLink)) {
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply { putExtras(Bundle()) })
                    } catch (e: ActivityNotFoundException) {
                        // A missing handler is logged and not rethrown, so the caller only sees
                        // false.
                        CrashLogger.logException(e, null)
                    }
                }
                return false
            }
            return true
        }

        private fun manageAccountPage(
            activity: Activity,
            uri: Uri,
        ) {
            // flow_type defaults to INTENT and is appended to the link, so the target activity
            // always receives a flow_type.
            var flowType = uri.getQueryParameter("flow_type")
            if (flowType == null) flowType = UpiPaymentsFlowType.INTENT.name
            val data = Uri.parse(uri.toString()).buildUpon().appendQueryParameter("flow_type", flowType).build().toString()
            val intent = ManageParentActivity.IntentHelper.createIntent(ManageParentActivity.INTENT_HELPER, activity, null, data, 6)
            // Only the INTENT flow is started for a result under REQUEST_CODE_UPI_INTENT; any
            // other value, such as flow_type=foo, uses a plain startActivity.
            if (flowType == UpiPaymentsFlowType.INTENT.name) {
                if (activity is androidx.appcompat.app.AppCompatActivity) {
                    activity.startActivityForResult(intent, ManageParentFragment.REQUEST_CODE_UPI_INTENT)
                }
            } else {
                activity.startActivity(intent)
            }
        }

        private fun qrCode(
            activity: Activity,
            uri: Uri,
        ) {
            // The query parameters are copied into a HashMap passed as the serializable key_map
            // extra, and device_id is filled from DeviceUtils only when the link lacks it, so a
            // value in the link wins.
            val query = uri.query
            val intent = Intent(activity, QrCaptureActivity::class.java)
            val bundle = Bundle()
            val map = HashMap<String, String?>()
            if (query != null) {
                map.putAll(QueryUtils.getQueryMap(query))
            }
            if (!map.containsKey("device_id")) {
                map["device_id"] = DeviceUtils.getDeviceId()
            }
            bundle.putSerializable("key_map", map)
            bundle.putString("QR_DATA", null)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

        private fun upiHomePage(
            activity: Activity,
            uri: Uri,
            isRooted: Boolean,
        ) {
            // Uri.getQuery is null when the link has no query, so EXTRA_DATA may be null.
            val intent = Intent(activity, UpiDashboardActivity::class.java)
            intent.putExtra("EXTRA_DATA", uri.query)
            intent.putExtra("ROOTED_BUNDLE_KEY", isRooted)
            activity.startActivity(intent)
        }

        private fun payInfoPage(
            activity: Activity,
            deepLink: String,
        ) {
            // Uses the same flow_type default and result handling as manageAccountPage, but the
            // rebuilt link is passed as the title argument of PayInfoActivity.createIntent.
            var flowType = Uri.parse(deepLink).getQueryParameter("flow_type")
            if (flowType == null) flowType = UpiPaymentsFlowType.INTENT.name
            val data = Uri.parse(deepLink).buildUpon().appendQueryParameter("flow_type", flowType).build().toString()
            val intent = PayInfoActivity.createIntent(activity, title = data)
            if (flowType == UpiPaymentsFlowType.INTENT.name) {
                if (activity is androidx.appcompat.app.AppCompatActivity) {
                    activity.startActivityForResult(intent, ManageParentFragment.REQUEST_CODE_UPI_INTENT)
                }
            } else {
                activity.startActivity(intent)
            }
        }

        @JvmStatic
        fun launchUpiOnboarding(
            type: OnboardingFlowType,
            activity: Activity,
            uri: Uri,
        ) {
            // Shared by the three onboarding routes; unlike the bank route it uses a plain
            // startActivity, so no result comes back.
            val mobileNumber = uri.getQueryParameter("mobile_number").orEmpty()
            val deviceId = uri.getQueryParameter("device_id") ?: DeviceUtils.getDeviceId()
            val model = UpiOnboardingInitModel(uri.toString(), type, mobileNumber, deviceId)
            val intent = UpiActivity.createIntent(activity, model)
            activity.startActivity(intent)
        }

        // Remembers an overscroll effect keyed on the context and the overscroll configuration.
        @JvmStatic
        fun rememberOverscrollEffect(composer: androidx.compose.runtime.Composer): androidx.compose.foundation.w {
            // Uses the same group nesting as rememberFlingBehavior, and here three groups open and
            // close.
            composer.startReplaceableGroup(1809802212)
            composer.startReplaceableGroup(-81138291)
            val context = composer.consume(LocalContext) as Context
            val config = composer.consume(LocalOverscrollConfiguration) as androidx.compose.foundation.v?
            composer.startReplaceableGroup(511388516)
            // The infix or evaluates both changed calls, unlike ||, so both inputs are recorded in
            // the slot table on every composition.
            val changed = composer.changed(context) or composer.changed(config)
            var effect = composer.rememberedValue()
            if (changed || effect === androidx.compose.runtime.Composer.Empty) {
                // The platform edge effect is internal to Compose foundation, so the no-op effect
                // (the one used without an overscroll configuration) stands in either way.
                effect = object : androidx.compose.foundation.w {}
                composer.updateRememberedValue(effect)
            }
            composer.endReplaceableGroup()
            val overscrollEffect = effect as androidx.compose.foundation.w
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return overscrollEffect
        }

        /**
         * Nothing is bound unless the fragment is a ViewBindingFragment or
         * ViewBindingBottomSheetFragment whose shouldShowCartButton() returns true.
         * baseToolbarDataInjectable defaults to true when the parent fragment, or the context if
         * there is no parent, is a ViewBindingHost.
         */
        @JvmStatic
        fun bindCartButton(
            binding: LayoutCartButtonBinding,
            fragment: Fragment,
            webClient: CartUpdateListener? = null,
            listUpdateEvent: androidx.lifecycle.MutableLiveData<((com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter) -> Unit)?>? = null,
            baseToolbarDataInjectable: Boolean =
                ((fragment.parentFragment ?: fragment.context) as? ViewBindingHost) != null,
            shouldShowIcon: Boolean = true
        ) {
            // Any other fragment type maps to null, and == true turns that null into false.
            val shouldAutoBind =
                when (fragment) {
                    is ViewBindingFragment<*> -> fragment.shouldShowCartButton()
                    is ViewBindingBottomSheetFragment<*> -> fragment.shouldShowCartButton()
                    else -> null
                } == true

            if (shouldAutoBind) {
                // With injectable toolbar data the button view is left untouched and cart updates
                // are only forwarded to webClient, so a null webClient makes that observer a
                // no-op.
                if (baseToolbarDataInjectable) {
                    QuickDeliveryLib.getCartManager().cartLiveData.observe(fragment.viewLifecycleOwner) {
                        webClient?.onCartUpdated(it)
                    }
                } else {
                    // cartButton is cast to GenericCartButton on each use, so a binding whose
                    // cartButton is another view type throws ClassCastException.
                    if ((binding.cartButton as GenericCartButton).childCount > 0) {
                        (binding.cartButton as GenericCartButton).getChildAt(0).setBackgroundColor(
                            ResourceUtils.getColor(R.color.color_transparent)
                        )
                    }
                    (binding.cartButton as GenericCartButton).setCartButtonListener(CartButtonListener(fragment, webClient))
                    // The grocery icon shows only when shouldShowIcon is true and the host app is
                    // ZOMATO; every other combination clears the icon with null.
                    if (shouldShowIcon && hostAppType == HostAppType.ZOMATO) {
                        (binding.cartButton as GenericCartButton).setLeftIcon(R.drawable.ic_grocery)
                    } else {
                        (binding.cartButton as GenericCartButton).setLeftIcon(null)
                    }

                    // The strings and theme colour are resolved once at bind time and handed to
                    // CartButtonObserver, which then receives each later cart value.
                    val countText = ResourceUtils.getString(R.string.qd_count_items)
                    val singleItemText = ResourceUtils.getString(R.string.qd_single_item)
                    val viewCartText = ResourceUtils.getString(R.string.qd_view_cart)
                    val countSymbolText = ResourceUtils.getString(R.string.qd_price_format)
                    // topColor stays null when the fragment has no context.
                    val topColor = fragment.context?.let { getThemeColor(R.attr.themeColor500, it) }
                    QuickDeliveryLib.getCartManager().cartLiveData.observe(
                        fragment.viewLifecycleOwner,
                        CartButtonObserver(
                            webClient,
                            countText,
                            singleItemText,
                            countSymbolText,
                            viewCartText,
                            binding,
                            fragment.viewLifecycleOwner,
                            topColor,
                        ),
                    )
                }
            }
        }

        @JvmStatic
        fun toCartItem(
            product: Product,
            oldQuantity: Int?,
        ): CartItem {
            val id = product.productId ?: 0
            return CartItem(
                id,
                oldQuantity,
                product.name,
                product.quantity,
                product.unavailableQuantity ?: 0,
                product.price,
                product.mrp?.toDouble(),
                product.unit,
                product.inventoryLimit,
                product.imageUrl,
                null,
                null,
            )
        }

        @JvmStatic
        fun trackApi33LanguageSetting(isBelowApi33: Boolean) {
            // The event value is the first locale's language from LocaleListCompat when that is
            // non-null; otherwise the selected_language preference is used, which itself defaults
            // to the device locale's language. An exception from the locale lookup is handed to
            // h1.a0 and then treated like a null result.
            val data = AppEventTable.Builder()
            data.eventName = "API_BELOW_33_LANGUAGE_TRACKING"
            data.value = try {
                androidx.core.os.LocaleListCompat.getEmptyLocaleList().get(0)?.language
            } catch (e: Exception) {
                com.google.android.play.core.assetpacks.h1.a0(e)
                null
            } ?: PreferencesManager.getString(
                "selected_language",
                Locale.getDefault().language
            )
            val msg = data.build()
            // When isBelowApi33 is false, every call sends the event and the once-only flag is
            // neither read nor written.
            if (!isBelowApi33) {
                EventTracker.trackEvent(msg)
                return
            }

            // Below API 33 the language is only reported once.
            if (!PreferencesManager.getBoolean("API_BELOW_33_LANGUAGE_TRACKING", false)) {
                EventTracker.trackEvent(msg)
                // The flag is set only after a send, so later calls with isBelowApi33 true skip
                // tracking for as long as the preference persists.
                PreferencesManager.putBoolean("API_BELOW_33_LANGUAGE_TRACKING", true)
            }
        }
    }

    /**
     * Returns the same string for every instance, for example
     * com.library.zomato.ordering.utils.OrderingHelpers.
     */
    override fun getKey(): String = OrderingHelpers::class.java.canonicalName

    override fun zza(): Any? = (rc.b.a.zza() as sc).c()
}

/**
 * Binds this cart button for [fragment] (see [OrderingHelpers.bindCartButton]); [listUpdateEvent]
 * is the page's list update event.
 */
fun LayoutCartButtonBinding.setupCartButton(
    fragment: Fragment,
    listener: CartUpdateListener?,
    listUpdateEvent: androidx.lifecycle.MutableLiveData<((com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter) -> Unit)?>? = null
) = OrderingHelpers.bindCartButton(this, fragment, listener, listUpdateEvent)
