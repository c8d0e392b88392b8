package payments.zomato.molecules.alertboxtype2

import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * What an [AlertBoxType2Fragment] shows: an icon-font glyph in [iconColor], the [message] in the
 * [messageTextAppearance] style and a [subtitle] under it. [showIcon] and [showSubtitle] hide those
 * parts when false. [shouldCancelOnTouchOutside] lets a tap outside the box dismiss it.
 */
data class AlertBoxType2Data(
    val icon: String? = null,
    val message: String? = null,
    val iconColor: ColorData? = null,
    val subtitle: String? = null,
    val showIcon: Boolean = true,
    val showSubtitle: Boolean = true,
    val shouldCancelOnTouchOutside: Boolean? = null,
    val messageTextAppearance: Int = 0
) : Serializable
