package payments.zomato.upibind.generic.qrscreen.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.TextFieldData

/** The scan page's bottom sheet when collapsed: a title, the UPI ID field's hint and an image under it. */
class BottomSheetCollapsed(
    @Expose @SerializedName("title") val collapsedTitle: TextData? = null,
    @Expose @SerializedName("text_field") val collapsedTextField: TextFieldData? = null,
    @Expose @SerializedName("bottom_image") val collapsedBottomImage: ImageData? = null
) : QrBottomSheetState()
