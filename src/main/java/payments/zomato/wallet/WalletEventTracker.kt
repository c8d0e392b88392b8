package payments.zomato.wallet

import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

/**
 * Implementers inherit trackWithDefaults; each extra parameter map defaults to empty.
 */
interface WalletEventTracker {

    fun trackWithDefaults(
        trackingData: UiTrackingData?,
        eventName: String?,
        additionalParams: Map<String, String> = emptyMap(),
        additionCleverTapParams: Map<String, String> = emptyMap(),
        additionalAppsFlyerParams: Map<String, String> = emptyMap(),
    ) {
        // All three parameter maps are forwarded unchanged to UiKitTracker.
        UiKitTracker.trackEvent(
            trackingData,
            eventName,
            additionalParams,
            additionCleverTapParams,
            additionalAppsFlyerParams
        )
    }
}
