package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One payment option row of the payments page: an image, title and subtitle with their tags, a right icon or
 * button, an optional note below it ([bottomContainer]) and how the row's card is drawn. [isExpanded] is
 * set on the device while the row shows its expanded part.
 */
open class PaymentSnippetType1Data(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    var subtitleData: TextData? = null,
    @SerializedName("tag")
    @Expose
    val tagData: TagData? = null,
    @SerializedName("subtitle_tag")
    @Expose
    val subtitleTagData: TagData? = null,
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,
    @SerializedName("right_icon")
    @Expose
    val rightIconData: IconData? = null,
    @SerializedName("right_button")
    @Expose
    val rightButtonData: ButtonData? = null,
    @SerializedName("separator")
    @Expose
    val separatorData: SnippetConfigSeparator? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BottomContainerData? = null,
    @SerializedName("should_not_apply_top_padding")
    @Expose
    val shouldNotApplyTopPadding: Boolean? = null,
    @SerializedName("should_not_apply_bottom_padding")
    @Expose
    val shouldNotApplyBottomPadding: Boolean? = null,
    @SerializedName("top_radius")
    @Expose
    val topRadius: Float? = null,
    @SerializedName("bottom_radius")
    @Expose
    val bottomRadius: Float? = null,
    @SerializedName("bg_color")
    @Expose
    val defaultBgColorData: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    val defaultBorderColorData: ColorData? = null,
    @SerializedName("stroke_width")
    @Expose
    val strokeWidth: Float? = null,
    @SerializedName("click_action")
    @Expose
    var clickAction: ActionItemData? = null
) : UniversalRvData, Serializable {

    @Transient
    var isExpanded: Boolean = false

    /** The note shown under the row, pointed at it by a small arrow. */
    data class BottomContainerData(
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null,
        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null,
        @SerializedName("border")
        @Expose
        val border: Border? = null,
        @SerializedName("corner_radius")
        @Expose
        val cornerRadius: Float? = null
    ) : Serializable
}
