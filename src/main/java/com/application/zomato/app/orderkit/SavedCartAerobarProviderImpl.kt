/*
 * Keeps the aerobar in step with the locally saved carts. updateSavedCart reads the cart for an
 * identifier and deletes it if it has no id or no dishes. Otherwise it builds an AeroBarData and
 * adds it through AerobarManager; when nothing should show, it removes that cart type's aerobars
 * instead. A config cached as JSON in shared preferences can override O2 cart text for a limited
 * time. A main-thread Handler schedules a re-run when that time ends, and clearSavedCartConfig
 * drops both the preference and any pending re-run. getCartTypeId maps cart identifiers to the
 * aerobar type ids that the add and removal paths use.
 */
package com.application.zomato.app.orderkit

import android.os.Handler
import android.os.Looper
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.SavedCartConfig
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.listeners.OrderingEventListener
import com.library.zomato.ordering.utils.deleteSavedCart
import com.library.zomato.ordering.utils.getSavedCart
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.android.aerobar.AeroBarAnalytics
import com.zomato.ui.android.aerobar.AeroBarConstants
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData

class SavedCartAerobarProviderImpl : OrderingEventListener {

    /**
     * AerobarManager.getInstance is first called when aerobar is first read. lazy then returns
     * that same value on every later read.
     */
    private val aerobarLazy = lazy { AerobarManager.getInstance() }
    val aerobar: AerobarManager
        get() = aerobarLazy.value

    /**
     * Bound to the main looper, so the expiry re-run runs on the UI thread. This one handler
     * serves every cart type, so removeCallbacksAndMessages(null) cancels all of its pending
     * posts.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun updateSavedCart(types: SavedCartIdentifier?) {
        var shouldShowSavedCartAerobar = true
        val savedCart = getSavedCart(types)
        // A cart shows only if it exists, has a positive cartId and has a non-null, non-empty
        // dishes list. A cart that exists but fails these checks is deleted by its cartIdentifier.
        if (savedCart == null || savedCart.cartId <= 0 || savedCart.getCartDetails() == null || savedCart.getCartDetails()
                .dishes == null || savedCart.getCartDetails().dishes.size <= 0
        ) {
            shouldShowSavedCartAerobar = false
            if (savedCart != null) {
                deleteSavedCart(savedCart.cartIdentifier)
            }
        }
        if (shouldShowSavedCartAerobar && savedCart != null) {
            val savedCartType = savedCart.cartIdentifier
            val aerobarData = AeroBarData(getCartTypeId(savedCartType))
            val jsonForSavedCartConfig =
                SharedPrefsHelper.getPreference(
                    "o2_saved_cart_config_for_aerobar",
                    null
                )

            var savedCartConfig: SavedCartConfig? = null
            if (jsonForSavedCartConfig != null) {
                try {
                    val tempVal = ZomatoCrystalUtils.getAdapterGson()
                        .fromJson(
                            jsonForSavedCartConfig,
                            SavedCartConfig::class.java
                        )
                    // startTimeMillis is subtracted from the current time in seconds, so it and
                    // resultTtl are both seconds here. For example, start 1000, now 1300 and ttl
                    // 600 give an age of 300, which is under 600, so the config is used. At now
                    // 1700 the age is 700, so the preference is removed. A config missing either
                    // field is removed as well.
                    if (tempVal != null && tempVal.resultTtl != null && tempVal.startTimeMillis != null) {
                        val diffCurrTimeOriginTime =
                            System.currentTimeMillis() / 1000 - (tempVal.startTimeMillis as Long)
                        if (diffCurrTimeOriginTime < tempVal.resultTtl as Long) {
                            savedCartConfig = tempVal
                        } else {
                            SharedPrefsHelper.removePreference(
                                "o2_saved_cart_config_for_aerobar"
                            )
                        }
                    } else {
                        SharedPrefsHelper.removePreference(
                            "o2_saved_cart_config_for_aerobar"
                        )
                    }
                } catch (t: Throwable) {
                    h1.a0(t)
                }
            }

            val subtitleHelper = SavedCartSubtitleHelper()
            // This glyph becomes the right action only on the type-2 branch and for O2 carts.
            // Every other case keeps the new-cross glyph set on the next line.
            val trashIcon: String = if (subtitleHelper.isAeroBarType2) ResourceUtils.getString(
                R.string.icon_font_cross
            ) else ResourceUtils.getString(R.string.iconfont_trash)
            aerobarData.rightActionText = ResourceUtils.getString(R.string.iconfont_new_cross)

            // The cached config applies only to O2 carts. It supplies the title, subtitle and TTL
            // window, and the ID_FOR_TTL marker set here is what later turns on expiry scheduling.
            if (savedCartConfig != null && savedCartConfig.savedCartIdentifier == SavedCartIdentifier.O2_CART) {
                aerobarData.titleTextData = savedCartConfig.title
                aerobarData.subtitleTextData = savedCartConfig.subtitle
                aerobarData.ttl = savedCartConfig.resultTtl ?: 0L
                aerobarData.startTime =
                    savedCartConfig.startTimeMillis ?: (System.currentTimeMillis() / 1000)
                aerobarData.idForTtl = "ID_FOR_TTL"
            } else {
                // Without a config, the cart's own title is used. Type 2 shows the helper's
                // subtitle and a compound view-cart button. Other types fall back to a string
                // resource when the subtitle is null or blank.
                aerobarData.title = savedCart.title
                if (AerobarManager.isAerobarType2()) {
                    aerobarData.subtitleTextData = subtitleHelper.createSubtitleText(savedCart)
                    applyViewCartTexts(aerobarData, savedCart.viewCartText)
                    aerobarData.rightActionText = trashIcon
                } else {
                    aerobarData.subtitle = savedCart.subtitle?.takeIf { !it.isBlank() }
                        ?: ResourceUtils.getString(R.string.aerobar_saved_cart_subtitle)
                }
            }
            // resID carries the cart id as a string; for example, cartId 42 becomes "42".
            aerobarData.resID = "" + savedCart.cartId
            if (!subtitleHelper.isAeroBarType2) {
                aerobarData.leftActionText =
                    ResourceUtils.getString(R.string.aerobar_action_text_view)
            }
            aerobarData.showLeftIconAction = false
            aerobarData.showRightIconAction = true
            aerobarData.canShowGlowAnimation = true
            aerobarData.rightActionTackbackText =
                ResourceUtils.getString(R.string.accessibility_aerobar_right_action)
            // Identifiers not listed here leave id as an empty string.
            var id = ""
            when (savedCartType) {
                SavedCartIdentifier.INSTANT_CART -> id = "SAVED_INSTANT_CART"
                SavedCartIdentifier.GROCERY_CART -> id = "SAVED_GROCERY_CART"
                SavedCartIdentifier.O2_CART -> id = "SAVED_CART"
                SavedCartIdentifier.DINING_PACKAGES_CART -> id = "SAVED_DINING_PACKAGES_CART"
                else -> {}
            }
            aerobarData.id = id
            aerobarData.redirectionTemplate = savedCart.redirectionTemplate
            // O2 carts get extra fields, and some of them override values set above: subtitle, the
            // view-cart texts and the right icon.
            if (savedCartType === SavedCartIdentifier.O2_CART) {
                var str: String? = savedCart.subtitle
                if (str != null && str.isBlank()) {
                    str = null
                }
                if (str == null) {
                    // The count text is used only when the cart's subtitle is null or blank. With
                    // 0 or 1 item the singular string is chosen, because the check is <= 1; with 3
                    // items the plural string is chosen.
                    str = if (savedCart.itemCount() <= 1) {
                        if (subtitleHelper.isAeroBarType2) ResourceUtils.getFormattedString(
                            R.string.aerobar_saved_cart_v2_subtitle1_singular,
                            savedCart.itemCount()
                        ) else ResourceUtils.getFormattedString(
                            R.string.aerobar_saved_cart_subtitle_singular,
                            savedCart.itemCount()
                        )
                    } else {
                        if (subtitleHelper.isAeroBarType2) ResourceUtils.getFormattedString(
                            R.string.aerobar_saved_cart_v2_subtitle1_plural,
                            savedCart.itemCount()
                        ) else ResourceUtils.getFormattedString(
                            R.string.aerobar_saved_cart_subtitle_plural,
                            savedCart.itemCount()
                        )
                    }
                }
                val viewCartText = savedCart.viewCartText
                if (AerobarManager.isAerobarType2()) {
                    applyViewCartTexts(aerobarData, viewCartText)
                } else {
                    aerobarData.leftActionText =
                        ResourceUtils.getString(R.string.view_cart).lowercase()
                }
                // This replaces subtitleTextData only when the helper returns a value, which
                // happens only for type 2. Otherwise a subtitle supplied by the config stays.
                if (subtitleHelper.createSubtitleText(savedCart) != null) {
                    aerobarData.subtitleTextData = subtitleHelper.createSubtitleText(savedCart)
                }
                // subtitle1TextData and subtitle both hold the same text, which may be the cart's
                // own non-blank subtitle rather than a count string.
                aerobarData.subtitle1TextData = TextData(str)
                aerobarData.numberOfItems = savedCart.itemCount()
                aerobarData.sessionId = savedCart.sessionId
                aerobarData.subtitle = str
                aerobarData.canShowtitleSuffixIcon = true
                aerobarData.rightActionText = trashIcon
                aerobarData.rightIconSize = ResourceUtils.getDimensionPixelSize(R.dimen.iconfont_size_very_small).toFloat()
                aerobarData.rightIconElevation =
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            }
            // The listener gets this provider so that a confirmed discard can clear the cached
            // config and its pending re-run.
            aerobarData.aeroBarClickListener =
                SavedCartAeroBarListener(this, savedCartType)
            aerobarData.persistantState = false
            // Both deeplinks come from the same cart and the current local aerobar list and differ
            // only in the boolean. leftDeeplink is the one that type-2 default taps open.
            aerobarData.deeplink =
                OrderSDK.getSavedCartDeeplink(
                    savedCart,
                    AeroBarConstants.getAerobarListInfo(aerobar.localAerobarList),
                    false
                )
            aerobarData.leftDeeplink =
                OrderSDK.getSavedCartDeeplink(
                    savedCart,
                    AeroBarConstants.getAerobarListInfo(aerobar.localAerobarList),
                    true
                )
            aerobarData.imageUrl = savedCart.imageUrl
            aerobarData.deeplinkPostBackParams = savedCart.deeplinkPostBackParams
            aerobar.addSavedCart(aerobarData, types?.name, true)
            if (aerobarData.idForTtl == "ID_FOR_TTL") {
                // Any earlier pending re-run is cancelled first, whichever cart type it was posted
                // for, so at most one re-run is pending.
                mainHandler.removeCallbacksAndMessages(null)
                // remainingTime is ttl minus the elapsed seconds. For example, ttl 600, start 1000
                // and now 1300 give 300, so the re-run is posted 300000 ms later. It then drops
                // the config and rebuilds the aerobar with the cart's own text.
                val remainingTime =
                    aerobarData.ttl - ((System.currentTimeMillis() / 1000) - aerobarData.startTime)
                if (remainingTime > 0) {
                    mainHandler.postDelayed({
                        clearSavedCartConfig()
                        updateSavedCart(types)
                    }, remainingTime * 1000L)
                } else {
                    // When the window has already passed, the config is dropped and no re-run is
                    // posted.
                    clearSavedCartConfig()
                    return
                }
            }
        } else {
            // The removal path logs remove_saved_cart with the identifier's name, drops that name
            // from savedCartIds and removes aerobars of the mapped type id. Callbacks are notified
            // only if something was removed. A null identifier gives id -1 and removes no name.
            val aerobarManager = aerobar
            val id = getCartTypeId(types)
            val key = types?.name
            AeroBarAnalytics.logEvent("remove_saved_cart", key, "")
            key?.let {
                aerobarManager.savedCartIds.remove(it)
            }
            val removed = aerobarManager.removeAerobarsByType(id, null)
            if (removed) {
                aerobarManager.notifyCallbacks(true)
            }
        }
    }

    /**
     * For every cart type, whatever removeAerobarsByType puts into removedAerobars is re-added
     * with the default subtitle and view-action text.
     */
    override fun updateSubtitles() {
        for (types in SavedCartIdentifier.values()) {
            val removedAerobars = ArrayList<AeroBarData?>()
            aerobar.removeAerobarsByType(getCartTypeId(types), removedAerobars)
            for (aerobarData in removedAerobars.filterNotNull()) {
                aerobarData.subtitle = ResourceUtils.getString(R.string.aerobar_saved_cart_subtitle)
                aerobarData.leftActionText = ResourceUtils.getString(R.string.aerobar_action_text_view)
                aerobar.addSavedCart(aerobarData, types.name, true)
            }
        }
    }

    override fun removeAllExceptInstant() {
        //we don't want to clear the instant cart
        val cartTypes = SavedCartIdentifier.values().filter { it != SavedCartIdentifier.INSTANT_CART }
        for (type in cartTypes) {
            updateSavedCart(type)
        }
    }

    /**
     * The mapping is O2 to 3, grocery to 7, dining packages to 8 and instant to 9. A null
     * identifier, or any other value, gives -1.
     */
    override fun getCartTypeId(types: SavedCartIdentifier?): Int {
        if (types == null) {
            return -1
        }
        var savedCartType = -1
        when (types) {
            SavedCartIdentifier.O2_CART -> savedCartType = 3
            SavedCartIdentifier.DINING_PACKAGES_CART -> savedCartType = 8
            SavedCartIdentifier.INSTANT_CART -> savedCartType = 9
            SavedCartIdentifier.GROCERY_CART -> savedCartType = 7
            else -> {}
        }
        return savedCartType
    }

    /**
     * The preference is removed only if it is present. Errors are caught, so the handler is still
     * cleared afterwards, cancelling any pending expiry re-run for all cart types.
     */
    override fun clearSavedCartConfig() {
        try {
            val jsonSavedCartConfig = SharedPrefsHelper.getPreference(
                "o2_saved_cart_config_for_aerobar",
                null
            )
            if (jsonSavedCartConfig != null) {
                SharedPrefsHelper.removePreference(
                    "o2_saved_cart_config_for_aerobar"
                )
            }
        } catch (t: Throwable) {
            h1.a0(t)
        }

        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val NO_ID = 0

        /**
         * The button title uses viewCartText, or the view_cart string when it is null. The
         * subtitle line is set only for a non-null viewCartText, so a null leaves any earlier
         * compoundBtnActionSubtitleData unchanged.
         */
        fun applyViewCartTexts(data: AeroBarData, viewCartText: String?) {
            data.compoundBtnActionTitleData = TextData(
                viewCartText ?: ResourceUtils.getString(R.string.view_cart),
                ColorData("white", "500"),
                TextSizeData("bold", "300")
            )

            viewCartText?.let {
                data.compoundBtnActionSubtitleData = TextData(
                    ResourceUtils.getString(R.string.view_cart_v2),
                    ColorData("white", "500", null, null, null, 0.7), TextSizeData("regular", "200")
                )
            }
        }
    }
}
