/*
 * Declares the customisation operations a cart model must offer: changing or adding customised
 * items, finding items by section and id or by position, and reading templates. It also carries
 * food tags and the place the customisation was opened from. Implementers also inherit everything
 * CartSharedModel requires.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig
import com.library.zomato.ordering.menucart.filter.MenuCustomisationOpenedFrom

interface MenuCartOperations: CartSharedModel {
    fun updateCustomisation(
        item: ZMenuItem?,
        quantity: Int,
        cartPosition: Int,
        customizationHelperData: CustomizationHelperData?,
        cartId: String
    )

    fun addCustomisation(
        item: ZMenuItem,
        quantity: Int,
        position: Int,
        sectionId: String?,
        customizationHelperData: CustomizationHelperData?,
        payload: Any?,
        tagIds: List<String>?
    )

    fun isCustomisationEnabled(): Boolean
    fun findItemByIds(sectionId: String?, itemId: String): ZMenuItem?
    fun findItem(position: Int, itemId: String?): ZMenuItem?

    fun getCustomisationTemplates(): ArrayList<TemplateConfig>
    fun isCustomisationOpen(): Boolean
    fun getFoodTags(): List<FoodTag>
    /**
     * Food tags and the opened-from value come as setter and getter pairs with no default body, so
     * every implementer must hold this state itself.
     */
    fun setFoodTags(foodTags: List<FoodTag>)
    fun setOpenedFrom(openedFrom: MenuCustomisationOpenedFrom)
    fun getOpenedFrom(): MenuCustomisationOpenedFrom

    companion object {
        const val START_INDEX = 0
    }
}
