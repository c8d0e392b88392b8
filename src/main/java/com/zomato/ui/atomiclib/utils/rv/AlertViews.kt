package com.zomato.ui.atomiclib.utils.rv

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Fills an alert's root view with its texts and buttons: the title and message as text rows and
 * one button for each of the positive, negative and neutral actions the alert has, each calling
 * [onClick] with its action and its index (0 positive, 1 negative, 2 neutral).
 */
internal object AlertViews {
    fun fill(root: View, alertData: AlertData?, onClick: (index: Int, button: ButtonData) -> Unit) {
        val group = root as? ViewGroup ?: return
        group.removeAllViews()
        alertData ?: return
        listOfNotNull(alertData.header, alertData.title, alertData.message, alertData.subtitle2).forEach { text ->
            text.text?.takeIf { it.isNotEmpty() }?.let {
                group.addView(TextView(group.context).apply { this.text = it })
            }
        }
        listOf(alertData.positiveAction, alertData.negativeAction, alertData.neutralAction)
            .forEachIndexed { index, button ->
                button ?: return@forEachIndexed
                group.addView(Button(group.context).apply {
                    text = button.text
                    setOnClickListener { onClick(index, button) }
                })
            }
    }
}
