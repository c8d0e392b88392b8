package com.library.zomato.ordering.menucart.linkeddish

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.menucart.helpers.MenuDataCurator
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.lang.ref.WeakReference
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.repo.MenuRepository

/**
 * Keeps track of the linked dishes the menu has offered next to an added dish ([addedLinkedDishes]),
 * and tells which linked dishes can be offered at all.
 */
class LinkedDishHelper(val menuRepository: MenuRepository) {

    /** The linked dishes already inserted into the menu list, so none is inserted twice. */
    val addedLinkedDishes: ArrayList<AddedLinkedDishInfoModel> = ArrayList()

    /**
     * Puts the linked dishes added so far ([addedLinkedDishes]) back under their dishes in [rows]
     * after the rows were rebuilt or a section was opened ([expandedSectionId], null for a
     * rebuild): each missing one is built by [dataCurator] (a MenuDataCurator) from [curatorModel] and
     * inserted right after its dish. Nothing runs once the view model of [owner] is gone.
     */
    fun updateLinkedDishes(
        rows: MutableLiveData<ArrayList<UniversalRvData>>,
        dataCurator: Any?,
        curatorModel: MenuCuratorModel?,
        owner: WeakReference<*>,
        expandedSectionId: String?
    ) {
        if (owner.get() == null) return
        val items = rows.value ?: return
        val curator = dataCurator as? MenuDataCurator ?: return
        val model = curatorModel ?: return
        var changed = false
        for (info in addedLinkedDishes) {
            if (items.any { (it as? MenuItemData)?.id == info.addedLinkedDishId }) continue
            val anchor = items.indexOfFirst { (it as? MenuItemData)?.id == info.actualItemId }
            if (anchor < 0) continue
            val dish = curator.getMenuItemData(model, info.addedLinkedDishId) ?: continue
            items.add(anchor + 1, dish)
            changed = true
        }
        if (changed) rows.value = items
    }

    /**
     * Inserts the linked dish of [info] right after its dish in [rows], built by [dataCurator] (a
     * MenuDataCurator) from [curatorModel]. Returns the dish's index (the anchor), or -1 when its dish
     * isn't shown, the linked dish can't be built or is already shown.
     */
    fun insertLinkedDish(
        rows: MutableLiveData<ArrayList<UniversalRvData>>,
        dataCurator: Any?,
        info: AddedLinkedDishInfoModel,
        curatorModel: MenuCuratorModel?
    ): Int {
        val items = rows.value ?: return -1
        val curator = dataCurator as? MenuDataCurator ?: return -1
        val model = curatorModel ?: return -1
        if (items.any { (it as? MenuItemData)?.id == info.addedLinkedDishId }) return -1
        val anchor = items.indexOfFirst { (it as? MenuItemData)?.id == info.actualItemId }
        if (anchor < 0) return -1
        val dish = curator.getMenuItemData(model, info.addedLinkedDishId) ?: return -1
        items.add(anchor + 1, dish)
        rows.value = items
        return anchor
    }

    /** A linked dish is offered only while it is shown on the menu and not out of stock. */
    fun isLinkedItemAvailable(menuItem: ZMenuItem): Boolean {
        if (!menuItem.isVisible) return false
        val state = menuItem.itemState ?: return true
        return !state.equals("hidden", true) && !state.equals("out_of_stock", true)
    }
}
