package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/** The expanded part of a PaymentSnippetType3Data row: its two buttons. Missing keys stay null. */
data class PaymentSnippetType3ExpandedContainerData(
    @SerializedName("left_button")
    @Expose
    val leftButtonData: ButtonData? = null,
    @SerializedName("right_button")
    @Expose
    val rightButtonData: ButtonData? = null
) : Serializable
