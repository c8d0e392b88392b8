/*
 * Binds a single-choice customisation group to a radio group in the item view and declares a
 * listener for reporting the chosen position. hideCollapsedChildren hides radio rows past the
 * group's collapse count, and formatDeltaPrice turns an option's extra price into label text.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationV2Data
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.ui.atomiclib.molecules.ZCheckableStripRadioGroupV2

class ChooseOneViewHolder(itemView: View, val listener: ChoiceListener?) : RecyclerView.ViewHolder(itemView) {

    var customisationData: ChooseOneCustomisationV2Data? = null

    val radioGroup: ZCheckableStripRadioGroupV2

    interface ChoiceListener {
        fun onChoiceSelected(
            group: ZMenuGroup,
            selectedChoicePosition: Int
        )
    }

    init {
        radioGroup = itemView.findViewById(R.id.radio_group)
    }

    /**
     * Hides every child from the last index down to collapseCount inclusive, leaving lower indices
     * visible. For example, 5 children with collapseCount 3 hide indices 4 and 3. A null
     * collapseCount counts as 0, which hides every child.
     */
    fun hideCollapsedChildren(item: ChooseOneCustomisationV2Data) {
        // Returns early when no child sits at or past collapseCount, for example 3 children with
        // collapseCount 3.
        if (radioGroup.childCount - (item.zMenuGroup.collapseData.collapseCount ?: 0) < 1) {
            return
        }
        for (position in (radioGroup.childCount - 1).downTo(item.zMenuGroup.collapseData.collapseCount ?: 0)) {
            radioGroup.getChildAt(position)?.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun formatDeltaPrice(deltaPrice: Double, item: ChooseOneCustomisationV2Data) : String {
            return with(deltaPrice) {
                // A zero delta gives an empty label. Otherwise the last flag is true only when
                // delta pricing is enabled and the group's min is above 0.
                if (this == 0.0){
                    ""
                } else {
                    ZUtil.getDisplayPrice(
                        item.currency,
                        this,
                        item.isCurrencySuffix,
                        item.enableDeltaPriceCustomisation && item.zMenuGroup.min > 0
                    )
                }
            }
        }
    }
}
