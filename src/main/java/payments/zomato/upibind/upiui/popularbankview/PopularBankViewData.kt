/*
 * Holds the data for one popular-bank card snippet, filled from JSON through Gson's Expose and
 * SerializedName keys, where remove_elevation also accepts the alternate key should_hide_shadow.
 * The card's text, image, tag and click fields override properties of the snippet base class and
 * interfaces it implements, so shared list and click code can read them without knowing this type.
 * The mutable var fields carry no JSON annotations and keep their defaults unless code changes
 * them, including the min-line counts, tag display flags and title padding.
 */
package payments.zomato.upibind.upiui.popularbankview

import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickTrackable
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * As a data class, equals, hashCode and copy cover every constructor property, the mutable vars
 * included, so changing titleMinLines or shouldTagInvisible changes equality. Each instance gets
 * its own default LayoutConfigData, with end padding set from the sushi_spacing_macro dimension
 * resource.
 */
data class PopularBankViewData(
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") override val subtitle2Data: TextData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("tag") override val tagData: TagData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_image") val bottomImageData: ImageData? = null,
    @Expose @SerializedName("remove_elevation", alternate = ["should_hide_shadow"]) val removeElevation: Boolean? = null,
    @Expose @SerializedName("should_hide_border") val removeBorder: Boolean? = null,
    @Expose @SerializedName("remove_corner_radius") val removeCornerRadius: Boolean? = null,
    var shouldTagInvisible: Boolean = true,
    var titleMinLines: Int = Int.MIN_VALUE,
    var subtitleMinLines: Int = Int.MIN_VALUE,
    var subtitle2MinLines: Int = Int.MIN_VALUE,
    var bottomTagRadiusEqualToHeight: Boolean? = null,
    var bottomTagMultiTagViewTagType: Int? = null,
    var titlePaddingLayoutConfigData: LayoutConfigData = LayoutConfigData(
        paddingEnd = R.dimen.sushi_spacing_macro
    ),
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(),
    BgColorHolder,
    ActionItemProvider,
    UniversalRvData,
    RvItemHelper,
    ClickTrackable,
    GradientColorDataHolder,
    SpanLayoutProvider
