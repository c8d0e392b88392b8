/*
 * Default methods for wallet screens: one forwards tracking events to UiKitTracker, with empty
 * extra parameter maps unless given, and the other shows a Nitro tooltip anchored to a view.
 */
package payments.zomato.wallet

import android.app.Activity
import android.content.Context
import android.view.View
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHandler
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import java.lang.ref.WeakReference
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

interface WalletEventTracker {

    fun trackWithDefaults(
        trackingData: UiTrackingData?,
        eventName: String?,
        additionalParams: Map<String, String> = emptyMap(),
        additionCleverTapParams: Map<String, String> = emptyMap(),
        additionalAppsFlyerParams: Map<String, String> = emptyMap(),
    ) {
        UiKitTracker.trackEvent(
            trackingData,
            eventName,
            additionalParams,
            additionCleverTapParams,
            additionalAppsFlyerParams
        )
    }

    /**
     * Shows [text] in a tooltip at [anchor] after [delayInSec] seconds, with [ctaText] as its button;
     * nothing without a context or an anchor.
     */
    fun showTooltip(context: Context?, anchor: View?, delayInSec: Long, text: String?, ctaText: String?) {
        val activity = context as? Activity ?: return
        if (anchor == null) return
        // delayInSec is narrowed with toInt, so values outside the Int range wrap.
        val data = TooltipActionData(
            title = TextData(text),
            delayInSec = delayInSec.toInt(),
            rightButton = ButtonData().apply { this.text = ctaText }
        )
        // The activity is passed as a WeakReference, so this reference does not keep it alive; the
        // completion lambda does nothing.
        NitroTooltipHandler.showAt(WeakReference(activity), anchor, data) {}
    }
}
