/*
 * Gson model for the wallet user details footer. It holds a top label, a checkout button and a
 * bottom image, read from top_label, checkout_button and bottom_image. The label and image fill
 * the titleData and imageData properties of the interfaces it implements.
 */
package payments.zomato.wallet.userdetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class FooterData(
    @Expose @SerializedName("top_label")
    override val titleData: TextData?,

    @Expose @SerializedName("checkout_button")
    val checkoutButtonData: ButtonData?,

    @Expose @SerializedName("bottom_image")
    override val imageData: ImageData?

) : HasTagData, ActionItemProvider, Serializable
