package payments.zomato.upibind.upiui.emptystateview

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The row a UPI list shows under a section that has nothing to list: an image, a title and subtitle
 * (drawn with the given font weights) and an optional button.
 */
data class UpiEmptyStateData(
    val imageData: ImageData? = null,
    val subtitleData: TextData? = null,
    val titleData: TextData? = null,
    val buttonData: ButtonData? = null,
    val subtitleFontWeight: Int = 400,
    val titleFontWeight: Int = 700
) : UniversalRvData
