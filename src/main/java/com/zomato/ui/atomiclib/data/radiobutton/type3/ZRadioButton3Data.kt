/*
 * Holds the display-ready form of a type-3 radio button row and builds it from the parsed
 * RadioButton3Data. The companion convert wraps raw text and image data into ZTextData and
 * ZImageData with fixed styling arguments. It turns the nullable default-selection flag into a
 * plain boolean and passes actions, colors and other fields through unchanged.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type3

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickTrackable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * Unlike the raw model, button and isSelected have no defaults and must be supplied. isSelected
 * and bgColor are the only var fields, so the selection state can flip in place after conversion.
 */
class ZRadioButton3Data(
    val id: String? = null,

    val titleData: ZTextData? = null,

    override val tagData: TagData? = null,

    val subtitleData: ZTextData? = null,

    val button: ButtonData?,

    val imageData: ZImageData? = null,

    var isSelected: Boolean,

    val selectedBorderColor: ColorData? = null,

    val postBody: String? = null,

    val rightTitleData: ZTextData? = null,

    val iconColorData: ColorData? = null,

    override val clickAction: ActionItemData? = null,

    override val secondaryClickActions: List<ActionItemData>? = null,

    override var bgColor: ColorData? = null,

    val bottomRightTitleData: ZTextData? = null,

    val elevation: Float? = null

) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, ActionProvider, ClickTrackable {

    companion object {

        /**
         * Builds the display model from the raw radio button data, carrying over tracking data and corner radii.
         */
        fun convert(data: RadioButton3Data): ZRadioButton3Data {
            // Because of == true, a null isDefaultSelected becomes false, so a payload without
            // default_selected gives an unselected row. The title gets 35 with no theme color, the
            // subtitle and right title get 22 with sushi_grey_700, and the bottom-right title gets
            // 33 with sushi_grey_900.
            return ZRadioButton3Data(
                id = data.id,
                titleData = ZTextData.create(35, data.titleData),
                tagData = data.tagData,
                subtitleData = ZTextData.create(
                    22,
                    data.subtitleData,
                    themeColor = R.color.sushi_grey_700
                ),
                button = data.buttonData,
                imageData = ZImageData.from(data.imageData),
                isSelected = data.isDefaultSelected == true,
                selectedBorderColor = data.selectedBorderColor,
                postBody = data.postBody,
                rightTitleData = ZTextData.create(
                    22,
                    data.rightTitle,
                    themeColor = R.color.sushi_grey_700
                ),
                iconColorData = data.iconColor,
                clickAction = data.clickAction,
                secondaryClickActions = data.secondaryClickActions,
                bgColor = data.bgColor,
                bottomRightTitleData = ZTextData.create(
                    33,
                    data.bottomRightTitle,
                    themeColor = R.color.sushi_grey_900
                ),
                elevation = data.elevation
            ).also {
                // Runs in also, after construction, because tracking data and
                // topRadius/bottomRadius are not constructor parameters. Without these lines the
                // new object lacks the raw data's tracking state and radii.
                it.extractAndSaveBaseTrackingData(data)
                it.topRadius = data.topRadius
                it.bottomRadius = data.bottomRadius
            }
        }
    }

    /**
     * Returns true for every converted row; RadioButton3Data does not override this method.
     */
    override fun disableClickTracking(): Boolean = true
}
