package com.zomato.ui.atomiclib.snippets.dialog

import android.content.Context

/** The confirmation dialog of the design system, under the name some screens use. */
object ConfirmationDialog {
    /** Builds and shows a [ZCustomDialog]; see [ZCustomDialog.AtomicConfirmationDialog]. */
    class AtomicConfirmationDialog(context: Context?) : ZCustomDialog.AtomicConfirmationDialog(requireNotNull(context) { "A dialog needs a context" })
}
