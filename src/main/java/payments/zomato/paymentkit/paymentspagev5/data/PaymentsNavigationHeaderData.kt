/*
 * Describes the page's navigation header as parsed from JSON: a title, a list of right buttons, a
 * left icon and a background color. Every field defaults to null, so an absent key leaves that
 * part unset. The title supplies the titleData member that HasTagData requires.
 */
package payments.zomato.paymentkit.paymentspagev5.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.ZButtonFontWithBadgeCountData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class PaymentsNavigationHeaderData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("right_buttons")
    val rightButtons: List<ZButtonFontWithBadgeCountData>? = null,
    @Expose
    @SerializedName("left_icon")
    val leftIconData: IconData? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColorData: ColorData? = null
) : Serializable, HasTagData
