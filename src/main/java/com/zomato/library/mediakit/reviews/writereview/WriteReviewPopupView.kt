package com.zomato.library.mediakit.reviews.writereview

import android.view.View
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.utils.rv.PopupDialogButtonListener
import com.zomato.ui.atomiclib.utils.rv.PopupDialogViewBinder

/**
 * The write-review popup (layout write_review_popup) shown from other screens, e.g. after a
 * feedback: fills [view] with the alert's texts and buttons, whose clicks go to [listener].
 */
class WriteReviewPopupView(private val view: View, private val listener: PopupDialogButtonListener?) {

    fun bind(alertData: AlertData?) {
        PopupDialogViewBinder(view, listener).bindData(alertData)
    }
}
