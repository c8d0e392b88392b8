/*
 * Handles a check inside a nested radio grid. It updates the group's selection, then replaces the
 * follow-up items shown under that group. It finds the grid whose groupID matches the checked
 * button's radioGroupID and removes the child items of that group placed after the grid. It then
 * inserts the items named by the button's snippetChildrenIDs, built from the view model's
 * typeDataMap. Inserted items are marked isChild, with the group as parentGroupID, which is what a
 * later removal counts.
 */
package com.zomato.edition.form.additional.views

import com.application.zomato.R
import com.library.zomato.ordering.utils.EditionFormMapper
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer.InputTextType1Data
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer.RadioButtonType1Data
import com.zomato.library.editiontsp.misc.interfaces.EditionFormRVData
import com.zomato.library.editiontsp.misc.models.EditionRvGridData
import com.zomato.library.editiontsp.misc.models.EditionZInputTypeData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.molecules.ZRadioButtonGroup
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class RadioGroupChildrenListener(val fragment: EditionFormAdditionalFragment) : ZRadioButtonGroup.OnCheckedListener {
    override fun onZRadioButtonChecked(radioButtonData: ZRadioButtonData?, childPosition: Int) {
        // Checks that arrive while the fragment is not added are ignored, because the adapter and
        // view model are read through it.
        if (!fragment.isAdded)
            return

        val groupId = radioButtonData?.radioGroupID
        fragment.updateRadioGroupSelection(childPosition, groupId, fragment.getAdapter())

        // Removes the child items of this group that follow the group's grid
        fun removeAddition(offset: Int, positionToRemove: Int) {
            val adapter = fragment.getAdapter()
            var removalCount = 0
            // Counts every child of this group from offset to the end, wherever it sits, and then
            // removes that many consecutive items starting at positionToRemove. This matches only
            // when the children lie right after the grid, as addAddition places them. Example: a
            // grid at index 3 with a title and a nested grid below it gives offset 4 and
            // removeItems(4, 2).
            for (i in offset until adapter.itemCount) {
                val currentData = adapter.getItem(i)
                if (currentData is EditionFormRVData && currentData.isChild && currentData.parentGroupID == groupId) {
                    removalCount++
                }
            }
            fragment.getAdapter().removeItems(positionToRemove, removalCount)
        }

        // Inserts the children declared by the checked radio button right after the group's grid
        fun addAddition(offset: Int) {
            // typeDataMap maps child IDs to their parsed data. A null map makes every ID be
            // skipped.
            val flatMap = fragment.getViewModel().typeDataMap
            val adapter = fragment.getAdapter()
            val json = radioButtonData?.radioButtonData
            val snippetChildrenIDs = json?.snippetChildrenIDs
            var insertAt = offset

            // A null ID list adds nothing; an unknown ID or null data skips only that ID.
            for (typeId in snippetChildrenIDs ?: return) {
                val typeData = flatMap?.get(typeId) ?: continue

                when (val type = typeData.data ?: continue) {
                    is RadioButtonType1Data -> {
                        val radioButtonType1Data = type
                        val titleData = radioButtonType1Data.radioButtonDataList?.titleData

                        // A title item is built only when the radio list exists and has titleData.
                        val titleTextData = if (titleData != null && radioButtonType1Data.radioButtonDataList != null) {
                            EditionFormMapper.toTitleTextItem(
                                titleData,
                                groupId,
                                radioButtonType1Data.radioButtonDataList.id,
                                true
                            )
                        } else {
                            null
                        }

                        val rvData: MutableList<UniversalRvData> = ArrayList()
                        radioButtonType1Data.radioButtonDataList?.itemList?.forEach {
                            rvData.add(
                                EditionFormMapper.toRadioButtonItem(
                                    it,
                                    groupId,
                                    radioButtonType1Data.radioButtonDataList.id,
                                    radioButtonType1Data.layoutConfigData,
                                    true
                                )
                            )
                        }

                        // A radio list with no items adds nothing, not even its title, and
                        // insertAt stays where it was.
                        if (rvData.isNotEmpty()) {
                            val pos = insertAt
                            var delta = 0
                            titleTextData?.apply {
                                // Each child is inserted after the previous one, so IDs [A, B]
                                // end up as A then B.
                                adapter.addItem(pos, this)
                                delta++
                            }

                            // The nested grid gets its own groupID, so a later check inside it
                            // finds this grid. Its parentGroupID ties it to the outer group for
                            // removal.
                            val editionRvGridData = EditionRvGridData(rvData)
                            editionRvGridData.parentGroupID = groupId
                            editionRvGridData.groupID = radioButtonType1Data?.radioButtonDataList?.id
                            editionRvGridData.isChild = true

                            adapter.addItem(pos + delta, editionRvGridData)
                            // The next child goes after the title, if any, and this grid. Example:
                            // insertAt 4 with a title puts the title at 4 and the grid at 5, and
                            // the next insertAt is 6.
                            insertAt = pos + delta + 1
                        }
                    }
                    is InputTextType1Data -> {
                        val inputTextType1Data = type
                        // A null inputTextData ends the whole loop, so IDs after it are not added.
                        val inputTextData = inputTextType1Data.inputTextData ?: break
                        val titleData = inputTextData.titleData
                        var delta = 0
                        titleData?.apply {
                            val pos = insertAt
                            val titleTextData = EditionFormMapper.toTitleTextItem(this, groupId, inputTextData.id, true)
                            adapter.addItem(pos, titleTextData)
                            delta++
                        }
                        val itemData = EditionZInputTypeData(
                            inputTextData,
                            groupId
                        )
                        itemData.layoutConfigData = LayoutConfigData(
                            R.dimen.sushi_spacing_macro,
                            0,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                        )
                        itemData.parentGroupID = groupId
                        itemData.groupID = inputTextData?.id
                        itemData.isChild = true
                        // The title, if any, sits at insertAt and the field right after it.
                        // insertAt then moves past both.
                        adapter.addItem(insertAt + delta, itemData)
                        insertAt += delta + 1
                    }
                }
            }
        }

        // The list is not changed when the checked button has no radioGroupID.
        groupId?.let {
            val adapter = fragment.getAdapter()

            val iterator: Iterator<UniversalRvData> = adapter.items.iterator()

            var index = 0
            var found = false
            // Scans for the first grid whose groupID equals this group. index ends at that grid's
            // position.
            while (true) {
                if (!iterator.hasNext()) break
                val item = iterator.next()
                if (item is EditionRvGridData && item.groupID == groupId) {
                    found = true
                    break
                }
                index++
            }

            // With no matching grid the items stay as they are, although the selection was already
            // updated above.
            if (found.not()) return
            val offset = index + 1
            // Old children are removed before the new ones are inserted at the same offset, so
            // switching choices replaces them instead of stacking them.
            removeAddition(offset, offset)
            addAddition(offset)
        }
    }

}
