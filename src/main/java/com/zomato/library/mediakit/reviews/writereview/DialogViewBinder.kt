package com.zomato.library.mediakit.reviews.writereview

import android.view.View
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.utils.rv.PopupDialogButtonListener
import com.zomato.ui.atomiclib.utils.rv.PopupDialogViewBinder

/**
 * Fills the write-review discard popup ([view]) with its texts and buttons; the buttons report to
 * [listener].
 */
class DialogViewBinder(private val view: View, private val listener: PopupDialogButtonListener?) {

    fun bind(alertData: AlertData?) {
        PopupDialogViewBinder(view, listener).bindData(alertData)
    }
}
