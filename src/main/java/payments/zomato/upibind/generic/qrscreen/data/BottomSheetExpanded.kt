package payments.zomato.upibind.generic.qrscreen.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.TextFieldData

/**
 * The scan page's bottom sheet when expanded: a title, the UPI ID field (its hint and validation), the
 * button that pays to the ID entered, and an image under them.
 */
class BottomSheetExpanded(
    @Expose @SerializedName("title") val expandedTitle: TextData? = null,
    @Expose @SerializedName("text_field") val expandedTextField: TextFieldData? = null,
    @Expose @SerializedName("button") val expandedButton: ButtonData? = null,
    @Expose @SerializedName("bottom_image") val expandedBottomImage: ImageData? = null
) : QrBottomSheetState()
