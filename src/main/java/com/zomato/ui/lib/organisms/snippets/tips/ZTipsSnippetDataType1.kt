/*
 * Holds the display state of a tip-selection snippet and builds it from a TipsSnippetDataType1
 * source. The companion's create copies the source's fields across, wraps its text through
 * ZTextData.create with a font size and sometimes a default colour, and takes the selected and
 * unselected states from fixed positions in the source's states list. The fields are declared var,
 * and ShimmerPayload carries two shimmer flags as its own Serializable type.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.SnippetPropertiesProvider
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import java.io.Serializable
import java.math.BigDecimal

/**
 * Only topRadius and bottomRadius carry Gson annotations. create never sets total, currency,
 * backgroundImage, isCustomTipSelected or startShimmer, so they keep their defaults. total starts
 * at BigDecimal.ZERO and is never null.
 */
data class ZTipsSnippetDataType1(
    var subtitle2Data: ZTextData? = null,
    var titleData: ZTextData? = null,
    var subtitleData: ZTextData? = null,
    var pillButtons: List<ZTipPillViewData>? = null,
    var rightButtonData: ButtonData? = null,
    var rightTitleData: ZTextData? = null,
    var tipCheckBoxData: TipsSnippetDataType1.SaveTipCheckBox? = null,
    var total: BigDecimal = BigDecimal.ZERO,
    val backgroundImage: String? = null,
    var selectedState: TipsSnippetDataType1.States? = null,
    var unSelectedState: TipsSnippetDataType1.States? = null,
    var currency: String? = null,
    var disableDeselect: Boolean? = false,
    override var bgColor: ColorData? = null,
    var isCustomTipSelected: Boolean = false,
    override var identificationData: IdentificationData? = null,
    override var startShimmer: Boolean? = null,
    @SerializedName("top_radius")
    @Expose
    override var topRadius: Float? = null,
    @SerializedName("bottom_radius")
    @Expose
    override var bottomRadius: Float? = null,
) : BaseSnippetData(), UniversalRvData, ActionProvider, SnippetPropertiesProvider {

    companion object {
        /**
         * With a null source, every copied field becomes null except disableDeselect, which falls
         * back to false. The text fields get whatever ZTextData.create returns for null input.
         */
        fun create(data: TipsSnippetDataType1?): ZTipsSnippetDataType1 {
            // The states are read by position. For states [A, B], selectedState is A.selected and
            // unSelectedState is B.unselected, so A.unselected and B.selected are ignored.
            return ZTipsSnippetDataType1(
                titleData = ZTextData.Companion.create(24, data?.titleData, defaultTextColor = R.color.sushi_grey_900),
                subtitleData = ZTextData.Companion.create(12, data?.subtitleData, defaultTextColor = R.color.sushi_grey_600),
                subtitle2Data = ZTextData.Companion.create(12, data?.subtitle2Data),
                pillButtons = data?.pillButtons,
                bgColor = data?.bgColor,
                tipCheckBoxData = data?.tipCheckBoxData,
                rightTitleData = ZTextData.Companion.create(24, data?.rightContainer?.titleData),
                rightButtonData = data?.rightContainer?.buttonData,
                disableDeselect = data?.disableDeselect ?: false,
                selectedState = data?.states?.let { ListUtils.getItemSafely(0, it) }?.selected,
                unSelectedState = data?.states?.let { ListUtils.getItemSafely(1, it) }?.unselected,
                identificationData = data?.identificationData,
                topRadius = data?.topRadius,
                bottomRadius = data?.bottomRadius
            )
        }
    }

    /**
     * Both flags are required and non-null, unlike the nullable startShimmer field on the outer
     * class.
     */
    data class ShimmerPayload(var startShimmer: Boolean, var shimmerOnPills: Boolean) : Serializable
}
