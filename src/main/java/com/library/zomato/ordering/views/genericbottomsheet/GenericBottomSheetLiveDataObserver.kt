/*
 * LiveData observer for a generic bottom sheet with two roles chosen by type. Type 0 takes a list
 * of recycler items: it shows the list, loads the items into the adapter, replays the layout
 * animation, registers a layout callback that may refresh the sheet height, optionally adds a
 * full-size header Lottie to the dialog's coordinator, and finally hands the items to the sheet.
 * Any other type shows or hides the snackbar strip from nullable snackbar data.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.runOnLayout
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class GenericBottomSheetLiveDataObserver(
    private val bottomSheet: GenericBottomSheet,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = it as List<UniversalRvData>
                bottomSheet.recyclerView.visibility = View.VISIBLE
                bottomSheet.adapter?.setItems(items)
                bottomSheet.recyclerView.scheduleLayoutAnimation()
                // The callback runs after the new items lay out, so height decisions see measured
                // children.
                bottomSheet.recyclerView.runOnLayout(GenericBottomSheetLayoutCallback(bottomSheet))

                if (bottomSheet.sheetData?.headerLottie != null) {
                    val coordinatorLayout = bottomSheet.dialog?.findViewById<CoordinatorLayout>(R.id.coordinator)
                    val view = bottomSheet.dialog?.context?.let { ZLottieAnimationView(it) }
                    view?.let {
                        // Index 0 puts the view first among the coordinator's children, while a z
                        // of 100 lifts its drawing order above siblings with lower elevation.
                        it.z = 100f
                        it.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // Animation data is set and played only when the coordinator is found;
                        // otherwise the new view is never attached.
                        if (coordinatorLayout != null) {
                            coordinatorLayout.addView(it, 0)
                            ZLottieAnimationView.setAnimationData(it, bottomSheet.sheetData?.headerLottie?.animationData)
                            it.playAnimation()
                        }
                    }
                }

                // Items reach the sheet only after the adapter has them.
                bottomSheet.setSheetItems(items)
            }
            else -> {
                val data = it as GenericBottomSheetData.SnackBarData?
                if (data != null) {
                    bottomSheet.snackBarContainer.visibility = View.VISIBLE
                    // Title is styled with type 22 and the sushi_blue_500 colour.
                    bottomSheet.bottomSheetSnackbar.setTextData(
                        ZTextData.create(22, data.title, textRes = R.color.sushi_blue_500))
                    // Background falls back to sushi_blue_050 when there is no context or the
                    // colour data yields no colour.
                    val color = bottomSheet.context?.getColorFromData(data.bgColorData)
                        ?: ResourceHelper.getColor(R.color.sushi_blue_050)
                    bottomSheet.snackBarContainer.setBackgroundColor(color)
                } else
                    bottomSheet.snackBarContainer.visibility = View.GONE
            }
        }
    }
}
