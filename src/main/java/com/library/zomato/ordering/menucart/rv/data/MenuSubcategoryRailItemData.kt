/*
 * Models one entry in a rail of menu subcategories, built from a ZMenuCategory through two
 * companion factories. The factories differ only in the text type and the isSelected flag. Both
 * attach the category image with a square size read from R.dimen.size_75 and use the category name
 * as the title. isSelected is a var, so an entry's selection can be flipped in place, and Payload
 * wraps just that flag. Impression and click tracking are turned off for every entry.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.application.zomato.R
import com.library.zomato.ordering.data.ZMenuCategory
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class MenuSubcategoryRailItemData(
    val imageData: ZImageData? = null,
    val title: ZTextData? = null,
    val zMenuCategory: ZMenuCategory,
    var isSelected: Boolean,
    val rank: Int
) : BaseSnippetData(), UniversalRvData {
    companion object {
        /**
         * Passed as the ZTextData type for selected and unselected titles, so the two states
         * differ in text style.
         */
        val SELECTED_TEXT_VIEW_TYPE = 31
        val UNSELECTED_TEXT_VIEW_TYPE = 21

        // Square image dimension used for the rail item images
        val imageDimension: ImageDimensionInterface
            get() {
                // The getter runs on every access, so each factory call reads the resource again
                // and gets a new dimension object with equal width and height.
                val size = ResourceHelper.getDimensionPixelSize(R.dimen.size_75)
                return object : ImageDimensionInterface {
                    override fun getWidth(): Int = size
                    override fun getHeight(): Int = size
                }
            }

        /**
         * Colour resources for the two states; the factories only set the text type and never read
         * these.
         */
        val SELECTED_TEXT_COLOR_RES = R.color.sushi_red_500
        val UNSELECTED_TEXT_COLOR_RES = R.color.sushi_grey_500

        /**
         * Marks the entry selected (isSelected = true) with the selected text type. The rank is
         * copied through unchanged.
         */
        fun getSelectedData(menuCategory: ZMenuCategory, rank: Int): MenuSubcategoryRailItemData {
            return MenuSubcategoryRailItemData(
                ZImageData.create(menuCategory.image, imageDimension = imageDimension),
                ZTextData.create(
                    type = SELECTED_TEXT_VIEW_TYPE,
                    text = menuCategory.name,
                ),
                menuCategory,
                true,
                rank
            )
        }

        /**
         * Same as getSelectedData except the text type is the unselected one and isSelected is
         * false.
         */
        fun getUnselectedItem(menuCategory: ZMenuCategory, rank: Int): MenuSubcategoryRailItemData {
            return MenuSubcategoryRailItemData(
                ZImageData.create(menuCategory.image, imageDimension = imageDimension),
                ZTextData.create(
                    type = UNSELECTED_TEXT_VIEW_TYPE,
                    text = menuCategory.name,
                ),
                menuCategory,
                false,
                rank
            )
        }
    }

    /**
     * Carries only the new selection state, with no category or rank.
     */
    class Payload(val isSelected: Boolean)

    /**
     * Both return true, so these entries opt out of impression and click tracking.
     */
    override fun disableImpressionTracking() = true
    override fun disableClickTracking() = true
}
