package payments.zomato.paymentkit.models.initializesdk

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Limits for the sheet that suggests other payment options when the chosen one rarely succeeds: at most
 * [maxBottomSheetCount] times, and at least [minBottomSheetShownInterval] seconds apart.
 */
data class LowSrtConfig(
    @SerializedName("max_bottom_sheet_count")
    @Expose
    val maxBottomSheetCount: Int? = null,
    @SerializedName("min_bottom_sheet_shown_interval")
    @Expose
    val minBottomSheetShownInterval: Long? = null
) : Serializable
