/*
 * Applies values emitted for the cart fragment, with `kind` choosing the branch. Kind 0 launches
 * an activity for result from an Intent and request-code pair, but only while the fragment and its
 * activity are alive. Kind 1 locks or unlocks the dialog. Every other kind shows or hides the
 * bottom input area. The input-area branch hides the sticky snippet container, so the two areas
 * are not shown together by this path.
 */
package com.application.zomato.genericcart

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.o1
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Observer for [GenericCartFragment] streams; [kind] selects which stream is handled.
 */
class GenericCartObserver(
    private val fragment: GenericCartFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val cartFragment = fragment
                val it = t as Pair<Intent, Int>?
                if (!cartFragment.isAdded) {
                    return
                }
                // The lifecycle checks run before the pair is read, so an emission arriving after
                // the activity is finishing is dropped without launching anything.
                val activity = cartFragment.activity
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    return
                }
                cartFragment.startActivityForResult(it!!.first, it.second)
                return
            }

            1 -> {
                val cartFragment = fragment
                val isLocked = t as Boolean
                // A lock of true makes a bottom sheet non-draggable and stops outside taps from
                // cancelling; for example true gives setDraggable(false) and
                // setCanceledOnTouchOutside(false), and false restores both.
                val booleanValue = isLocked
                val dialog = cartFragment.dialog
                // Only a BottomSheetDialog has a behavior to make non-draggable; other dialogs
                // just get the outside-touch setting.
                if (dialog is BottomSheetDialog) {
                    (dialog as? BottomSheetDialog)?.behavior?.setDraggable(!booleanValue)
                }
                cartFragment.dialog?.setCanceledOnTouchOutside(!booleanValue)
                return
            }

            else -> {
                val cartFragment = fragment
                val data = t as GenericCartPageResponse.BottomInputContainerData?
                if (data != null) {
                    cartFragment.binding?.bottomStickySnippetContainer?.visibility = View.GONE
                    cartFragment.binding?.bottomInputContainer?.visibility = View.VISIBLE
                    val toggleButtonData = data.toggleButtonData
                    // With no toggle data the toggle keeps its earlier checked state; only its
                    // colour and the title are reset.
                    if (toggleButtonData != null) {
                        val isChecked = toggleButtonData.isSelected
                        cartFragment.binding?.bottomInputToggle?.let { field ->
                            field.setChecked(isChecked)
                        }
                    }
                    cartFragment.binding?.bottomInputToggle?.let { field ->
                        field.setControlColor(ResourceHelper.getColor(R.color.sushi_green_500))
                    }
                    cartFragment.binding?.bottomInputTitle?.let { titleView ->
                        ViewUtils2.setTextData(titleView, ZTextData.create(23, data.titleData))
                    }
                    // The runnable is queued on the container's message queue, so it runs after
                    // the visibility changes above rather than during this call.
                    cartFragment.binding?.bottomInputContainer?.post(o1(cartFragment, 8))
                } else {
                    // A null value hides only the input container; the sticky snippet container is
                    // left as it was.
                    cartFragment.binding?.bottomInputContainer?.visibility = View.GONE
                }
                return
            }
        }
    }
}
