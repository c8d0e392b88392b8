/*
 * Fills a bottom sheet from two LiveData streams, as chosen by observerId: the snippet list and
 * the first bottom button. A new list makes the recycler visible, replaces the adapter items and
 * hands a SheetHeightListener to runOnLayout. Button data gets defaults, is bound and shown, and
 * its margins depend on whether a second button is flagged and on the sheet type. Null button data
 * hides the button.
 */
package payments.zomato.upibind.generic.bottomsheet

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.ViewRendererRunnable

import payments.zomato.upibind.utils.UpiUtils

// observerId 0 handles the snippet list, any other value the first bottom button
class SheetObserver(private val sheet: UpiGenericBottomSheet, private val observerId: Int) : Observer<Any?> {

    override fun onChanged(o1: Any?) {
        when (observerId) {
            0 -> {
                with(sheet) {
                    // Expects a non-null list of snippet data; the cast does not accept null.
                    val list = o1 as List<UniversalRvData>
                    recyclerView?.setVisibility(View.VISIBLE)
                    adapter?.setItems(list)
                    // The height listener goes through runOnLayout instead of running at once, and
                    // only after the new items are set.
                    recyclerView?.let { rv ->
                        ViewUtils2.runOnLayout(rv, SheetHeightListener(sheet))
                    }
                }
            }
            else -> {
                with(sheet) {
                    (o1 as ButtonData?).let { buttonData ->
                        if (buttonData == null) {
                            bottomButton?.setVisibility(View.GONE)
                        } else {
                            // Missing type and size default to solid and large on the shared
                            // ButtonData object itself.
                            buttonData.type = buttonData.type ?: "solid"
                            buttonData.size = buttonData.size ?: "large"
                            bindBottomButtonAction(bottomButton, buttonData)
                            UpiUtils.setUpButton(bottomButton, buttonData)
                            bottomButton?.setVisibility(View.VISIBLE)

                            // When the viewModel is null or does not report a second button, a
                            // ViewRendererRunnable with id 3 is posted on the button. The button
                            // also gets the sushi_spacing_extra bottom margin.
                            if (viewModel?.bottomButton2Exists != true) {
                                bottomButton?.post(ViewRendererRunnable(sheet, 3))
                                (bottomButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                                    ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                            }

                            // The unlockProPlusType sheet also gets a sushi_spacing_macro top
                            // margin. Each margin change applies only when the button's layout
                            // params are MarginLayoutParams.
                            if (sheetData?.type == UpiGenericBottomSheet.unlockProPlusType) {
                                (bottomButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                                    ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                            }
                        }
                    }
                }
            }
        }
    }
}
