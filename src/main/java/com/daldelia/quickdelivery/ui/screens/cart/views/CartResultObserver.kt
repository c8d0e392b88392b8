/*
 * Applies each cart result to the cart screen. It first acts on the cart state: it handles
 * failures, opens order tracking when the cart is ready to pay, and in every other state writes
 * the items to the local cart store and posts a success status. It then finds the information
 * strip and the address snippet in the response. It sets up the footer strip, the address header
 * with an optional distance line, and the list's bottom padding. It finishes by clearing the
 * fragment's cartModel.productIds.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.location.Location
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.RatingActionClickListener
import com.application.zomato.login.v2.ClickDispatcher
import com.calvizo.calvizoCommonsKit.common.models.CartAddressStripConfigData
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationStripSnippetType
import com.calvizo.calvizoCommonsKit.utils.address.AddressUtils
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.google.gson.Gson
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.TrackingEvent
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.common.helpers.AppConfigHelper
import com.daldelia.quickdelivery.common.helpers.InformationRuleSetResolver
import com.daldelia.quickdelivery.common.helpers.InformationStripHelper
import com.daldelia.quickdelivery.databinding.QdFragmentCartCalvizoBinding
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResult
import com.daldelia.quickdelivery.ui.screens.cart.models.CartState
import com.daldelia.quickdelivery.ui.screens.cart.models.CartStatus
import com.daldelia.quickdelivery.ui.widgets.BType115Data
import com.daldelia.quickdelivery.ui.widgets.BType115Meta
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.util.Locale

class CartResultObserver<T>(private val fragment: CartFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // The cast throws ClassCastException if the LiveData emits anything but a CartResult, so
        // this observer must only be registered on a CartResult source.
        val result = t as CartResult
        when (result.cartResponse.cartState) {
            CartState.FAILURE -> {
                // A failed validation is handed to the fragment; any other failure only records
                // the returned cart id and leaves the screen as it is.
                if (result.isValidation) {
                    fragment.onValidationFailed()
                } else {
                    CartFragment.setCartId(result.cartResponse.cartId)
                }
            }
            CartState.PROCEED_TO_PAY -> {
                val cartId = result.cartResponse.cartId
                if (!cartId.isNullOrEmpty()) {
                    // The id goes into the query exactly as the server returned it.
                    val query = "cart_id=" + cartId
                    fragment.openDeeplink(
                        if (query.isEmpty()) "daldelia://track-order"
                        else "daldelia://" + "track-order" + "?" + query
                    )
                }
            }
            else -> {
                val cartId = result.cartResponse.cartId
                // Every state other than FAILURE and PROCEED_TO_PAY lands here; both arguments are
                // null when the response has no cartData.
                QuickDeliveryLib.cartDBManager().updateCart(
                    result.cartResponse.cartData?.merchantDetails?.merchantId,
                    result.cartResponse.cartData?.items
                )
                if (result.cartResponse.toastText != null) {
                    Toast.makeText(fragment.requireContext(), result.cartResponse.toastText, Toast.LENGTH_SHORT).show()
                }
                // The id is stored and SUCCESS posted only after the local cart store has been
                // updated and any toast shown.
                CartFragment.setCartId(cartId)
                fragment.cartViewModel.postCartStatusLD(CartStatus.SUCCESS)
            }
        }

        // Starts from the strip inside cartData; a matching entry in the object list replaces it.
        var checkoutStripData: InformationRuleSet? = result.cartResponse.cartData?.informationStripData

        var addressDisplaySnippetData: BType115Data? = null
        var addressDisplaySnippetMetaData: BType115Meta? = null
        // When several entries match, the last of each kind wins. The meta cast allows null but
        // throws if meta is non-null and of another type.
        for (gsonWrapper in result.cartResponse.objects) {
            if (gsonWrapper.data is BType115Data) {
                addressDisplaySnippetData = gsonWrapper.data as BType115Data
                addressDisplaySnippetMetaData = gsonWrapper.meta as BType115Meta?
            } else if (gsonWrapper.data is InformationRuleSet) {
                checkoutStripData = gsonWrapper.data as InformationRuleSet?
            }
        }

        // The resolver picks the rule set for the bill's total cost. A null result hides the strip
        // below and drops its share of the bottom padding.
        checkoutStripData = InformationRuleSetResolver.findMatchingRuleSet(
            result.cartResponse.cartData?.billDetails?.totalCost, checkoutStripData
        )

        val binding: QdFragmentCartCalvizoBinding = fragment.getBinding()

        // show information strip with analytics
        if (checkoutStripData != null) {
            // With a strip below it, the card loses its bottom divider and its top switches to the
            // rounded background without shadow.
            binding.productCard.dividerBottom.visibility = View.GONE
            binding.productCard.dividerTop.background = ResourceHelper.getDrawable(R.drawable.qd_rounded_top_corners)
            InformationStripHelper.showStripWithAnalytics(binding.footerBinding, null,
                hashMapOf("title" to checkoutStripData.title?.text))
            // The footer's strip view must be an InformationStripSnippetType, or this cast throws.
            val stripSnippet = binding.footerBinding.informationStrip as InformationStripSnippetType
            // ruleState is set before setData so the snippet sees it: 1 when animation data
            // exists, otherwise -1.
            checkoutStripData.ruleState = if (checkoutStripData.animationData != null) 1 else -1
            stripSnippet.setData(checkoutStripData)
        } else {
            binding.productCard.dividerBottom.visibility = View.VISIBLE
            binding.productCard.dividerTop.background =
                ResourceHelper.getDrawable(R.drawable.qd_rounded_top_corners_shadow)
            InformationStripHelper.hideStrip(binding.footerBinding, null)
        }

        // render address display section
        if (addressDisplaySnippetData?.subHeading?.text != null) {
            binding.frameTop.visibility = View.VISIBLE
            binding.productCard.productImage.visibility = View.VISIBLE
            // The lowercase heading is checked with contains against the resource strings as
            // stored, so matches depend on those strings also being lowercase.
            val addressType = addressDisplaySnippetData?.heading?.text?.lowercase(Locale.ROOT)

            // customer address icon
            val addressIcon = if (HostAppHelper.getHostAppType() == HostAppType.ZOMATO) {
                R.drawable.qd_location_icon
            } else {
                when {
                    addressType?.contains(ResourceHelper.getString(R.string.qd_home)) == true -> R.drawable.qd_home_location_pin
                    addressType?.contains(ResourceHelper.getString(R.string.qd_office)) == true -> R.drawable.qd_office_location_pin
                    addressType?.contains(ResourceHelper.getString(R.string.qd_gift)) == true -> R.drawable.qd_gift_icon
                    else -> R.drawable.qd_other_location_pin
                }
            }

            binding.productCard.productImage.setImageDrawable(ResourceHelper.getDrawable(addressIcon))
            ViewUtils2.setCornerRadius(
                binding.productCard.productImage,
                ResourceHelper.getDimensionPixelOffset(
                    when (HostAppHelper.getHostAppType()) {
                        HostAppType.ZOMATO -> R.dimen.dimen_20
                        else -> R.dimen.size_28
                    }
                )
            )
            OrderingUtils.setViewHeight(
                ResourceHelper.getDimensionPixelOffset(
                    when (HostAppHelper.getHostAppType()) {
                        HostAppType.ZOMATO -> R.dimen.dimen_24
                        else -> R.dimen.size_28
                    }
                ),
                binding.productCard.productImage
            )

            binding.productCard.priceText.visibility = View.VISIBLE
            ViewUtils2.applyZTextDataDefaults(
                binding.productCard.priceText,
                ZTextData.create(
                    43,
                    addressDisplaySnippetData?.heading
                )
            )

            binding.productCard.subtitleText.visibility = View.VISIBLE

            ViewUtils2.applyZTextDataDefaults(
                binding.productCard.subtitleText,
                ZTextData.create(
                    22,
                    addressDisplaySnippetData?.subHeading,
                    colorResId = R.color.sushi_grey_800
                )
            )

            // Both click listeners get the snippet meta, which may be null.
            binding.productCard.subtitleText.setOnClickListener(
                RatingActionClickListener(fragment, 19, addressDisplaySnippetMetaData)
            )
            binding.productCard.actionButton.visibility = View.VISIBLE
            binding.productCard.actionButton.setButtonData(
                ButtonData().apply {
                    text = addressDisplaySnippetData?.addressCtaText
                    size = "medium"
                }
            )

            binding.productCard.actionButton.setOnClickListener(
                ClickDispatcher(fragment, 13, addressDisplaySnippetMetaData)
            )

            // Gift addresses never show the distance line.
            if (addressDisplaySnippetMetaData?.giftDetails != null) {
                binding.productCard.titleText.visibility = View.GONE
            } else {
                val distanceText = binding.productCard.titleText
                val configJson = AppConfigHelper.getRemoteConfig().remoteConfig.getString(
                    "cart_address_strip_config_data"
                )
                // If the remote JSON cannot be parsed, a default-constructed config is used and
                // the exception is only printed.
                val cartAddressStripData: CartAddressStripConfigData = try {
                    Gson().fromJson(configJson, CartAddressStripConfigData::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    CartAddressStripConfigData()
                }
                val location = fragment.cartViewModel.currentLocation
                // Measures in metres from the view model's current location to the delivery
                // location; without a current location there is no distance text.
                val distance = if (location != null) {
                    val results = FloatArray(1)
                    Location.distanceBetween(
                        location.latitude,
                        location.longitude,
                        AddressUtils.getDeliveryLocation().latitude,
                        AddressUtils.getDeliveryLocation().longitude,
                        results
                    )
                    val distance = results[0]
                    when {
                        // 300 m or closer shows nothing. 2400 m becomes "2 km". 750.4 m becomes
                        // "750 m", and exactly 1000 m still reads "1000 m".
                        distance <= 300f -> null
                        distance > 1000f -> {
                            String.format("%.0f km", distance * 0.001)
                        }
                        else -> {
                            String.format("%.0f m", distance)
                        }
                    }
                } else {
                    null
                }
                // The distance line appears only when the config enables it and a distance string
                // exists; that string is the single argument to the configured format.
                if (cartAddressStripData.showDistanceMessageFormat &&
                    distance != null && !distance.isNullOrBlank()
                ) {
                    val messageFormat = cartAddressStripData.distanceMessageFormat
                    ViewUtils2.applyZTextDataDefaults(
                        distanceText,
                        ZTextData.create(
                            20,
                            TextData(
                                text = String.format(messageFormat, distance),
                                maxLines = 1
                            ), colorResId = R.color.sushi_blue_500
                        )
                    )
                    distanceText.visibility = View.VISIBLE
                } else {
                    distanceText.visibility = View.GONE
                }
            }

            // The event's entry source tells gift addresses apart from ordinary ones.
            val widgetEntrySourceName =
                if (addressDisplaySnippetMetaData?.giftDetails != null) "gifting"
                else "address"

            val data = hashMapOf(
                "event_name" to AnalyticsEvent.AddressWidgetShown.event,
                "entry_source_name" to widgetEntrySourceName
            )

            // Tracking failures are logged and swallowed, so analytics cannot stop the rest of the
            // rendering.
            try {
                val eventName = data["event_name"]
                if (eventName != null) {
                    AnalyticsManager.trackEvent(TrackingEvent(eventName, data))
                }
            } catch (e: Exception) {
                AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
            }
        } else {
            binding.frameTop.visibility = View.GONE
        }
        // The padding keeps the last rows clear of the strip and the header. The address part
        // depends only on the snippet existing, not on its subheading, so it is added even when
        // the header stays hidden.
        val lastRowBottomPadding =
            (if (checkoutStripData != null) ResourceHelper.getDimension(R.dimen.size_30).toInt() else 0) +
                    (if (addressDisplaySnippetData != null) ResourceHelper.getDimension(R.dimen.size_50).toInt() else 0)

        binding.recyclerView.setPadding(0, 0, 0, lastRowBottomPadding)
        // Clearing this lets ProductIdsObserver close the screen once the observed id list also
        // turns empty.
        fragment.cartModel?.productIds = null
    }
}
