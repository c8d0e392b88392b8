/*
 * Holds the whole delivery-instructions snippet as parsed by Gson. That covers an audio header, a
 * right icon, a list of typed pills, bottom checkbox actions and a post_body string, along with
 * view state. Through BaseSnippetData, UniversalRvData, ExpandableSnippet, BgColorProvider and
 * ActionProvider, it can be passed wherever any of those types is expected.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.crystal.type5.ExpandableSnippet

data class DeliveryInstructionsV2Data(
    @SerializedName(HEADER_DATA)
    @Expose val headerData: AudioInstructionHeader? = null,
    @SerializedName(RIGHT_ICON)
    @Expose val rightIcon: IconData? = null,
    @SerializedName(ITEMS)
    @Expose
    val items: List<DeliveryInstructionsPillData>? = null,
    @SerializedName(BOTTOM_ACTIONS)
    @Expose val bottomActions: ImageTextCheckBox3Data? = null,
    @SerializedName(POST_BODY)
    @Expose
    var deliveryInstructionPostParams: String? = null,
    @SerializedName(IS_EXPANDED)
    @Expose
    override var isExpanded: Boolean? = null,
    var shouldShowBottomButton: Boolean = false,
    override var id: String? = null,
    var curatedValue: Boolean = true,
    @SerializedName(BG_COLOR)
    @Expose
    override var bgColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
) : BaseSnippetData(), UniversalRvData, ExpandableSnippet, BgColorProvider,
    ActionProvider {
    companion object {
        private const val HEADER_DATA = "header_data"
        private const val ITEMS = "items"
        private const val BOTTOM_ACTIONS = "bottom_actions"
        private const val IS_EXPANDED = "is_expanded"
        private const val RIGHT_ICON = "right_icon"
        /**
         * post_body maps to deliveryInstructionPostParams as a raw string, not a parsed object.
         */
        private const val POST_BODY = "post_body"
        private const val BG_COLOR = "bg_color"
    }
}
