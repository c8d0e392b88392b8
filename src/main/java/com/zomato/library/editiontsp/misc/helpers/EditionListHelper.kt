package com.zomato.library.editiontsp.misc.helpers

import com.zomato.library.editiontsp.misc.models.EditionZTextViewData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.application.zomato.R

/**
 * Turns the snippets of an edition list page ([EditionGenericListDeserializer.TypeData]) into the
 * items its adapter shows. The [interaction] of the page is handed to the snippets that take one
 * (see [EditionRendererHelper]); the mapping itself does not use it.
 *
 * [curateItems] is the mapping; the pages call it under several names, which all point at it.
 */
class EditionListHelper(private val interaction: Any? = null) {

    /**
     * The items of [items] in order: each snippet whose data is a list item is kept, snippets with
     * no data or with data of a type this build does not show are skipped. Null gives an empty list.
     */
    fun curateItems(items: List<EditionGenericListDeserializer.TypeData?>?): List<UniversalRvData> {
        val result = ArrayList<UniversalRvData>()
        items?.forEach { typeData ->
            (typeData?.data as? UniversalRvData)?.let { result.add(it) }
        }
        return result
    }

    fun getListItems(items: List<EditionGenericListDeserializer.TypeData?>?): List<UniversalRvData> = curateItems(items)

    fun parseItems(data: List<EditionGenericListDeserializer.TypeData?>?): List<UniversalRvData> = curateItems(data)

    fun mapItems(items: List<EditionGenericListDeserializer.TypeData?>?): List<UniversalRvData> = curateItems(items)

    fun transformItems(items: List<EditionGenericListDeserializer.TypeData?>?): List<UniversalRvData> = curateItems(items)

    fun buildItems(items: List<EditionGenericListDeserializer.TypeData?>?): List<UniversalRvData> = curateItems(items)

    fun getRvDataList(items: List<EditionGenericListDeserializer.TypeData?>?): List<UniversalRvData> = curateItems(items)

    /** The addresses of the address page that are list items, in order; null gives an empty list. */
    fun buildAddressItems(addressDataList: List<*>?): List<UniversalRvData> =
        addressDataList?.filterIsInstance<UniversalRvData>() ?: emptyList()

    /**
     * Adds the title row of a form group to [formItems]: the group's [titleData] as a text row that
     * carries the group ids, so the form can find the group it heads.
     */
    fun addTitle(formItems: MutableList<in EditionZTextViewData>, titleData: TextData, parentGroupID: String?, groupID: String?) {
        val itemData = ZTextViewItemData(
            ZTextData.create(25, titleData),
            textColor = android.R.attr.textColorPrimary,
            layoutConfigData = LayoutConfigData(
                R.dimen.sushi_spacing_loose,
                0,
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_extra
            )
        )
        val data = EditionZTextViewData(itemData)
        data.isChild = false
        data.parentGroupID = parentGroupID
        data.groupID = groupID
        formItems.add(data)
    }
}
