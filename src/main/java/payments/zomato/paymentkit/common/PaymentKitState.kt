package payments.zomato.paymentkit.common

import payments.zomato.paymentkit.models.initializesdk.LowSrtConfig

/**
 * The kit's state for this run of the app: how often the sheet suggesting other payment options (when the
 * chosen one rarely succeeds) was shown, and when last, against the server's limits ([lowSrtConfig]).
 */
object PaymentKitState {

    /** The server's limits for that sheet, from its init response (see [ApiClient.lowSrtConfig]). */
    @JvmStatic
    val lowSrtConfig: LowSrtConfig?
        get() = ApiClient.lowSrtConfig

    @JvmStatic
    var bottomSheetShownCount: Int = 0

    /** When the sheet was last shown, in milliseconds since the epoch; 0 before the first time. */
    @JvmStatic
    var lastBottomSheetShownTime: Long = 0L
}
