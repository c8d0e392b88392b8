package payments.zomato.paymentkit.paymentmethods.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem

/**
 * The retry page after a failed payment: its header, the methods to retry with, the "select
 * another method" row and the sheet height as a fraction of the screen.
 */
data class RetryPaymentResponse(
    @SerializedName("left_image") @Expose
    val leftImageData: ImageData? = null,
    @SerializedName("footer_button") @Expose
    val footerButtonData: ButtonData? = null,
    @SerializedName("bg_color") @Expose
    val bgColorData: ColorData? = null,
    @SerializedName("title") @Expose
    val title: String? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: String? = null,
    @SerializedName("failure_message") @Expose
    val backupFailureMessage: String? = null,
    @SerializedName("select_method_image") @Expose
    val selectMethodImage: String? = null,
    @SerializedName("select_method_text") @Expose
    val selectMethodText: String? = null,
    @SerializedName("bottom_sheet_height") @Expose
    val bottomSheetHeight: Double? = null,
    @SerializedName("payment_methods") @Expose
    val paymentMethods: List<SectionDataItem?>? = null
) : Serializable
