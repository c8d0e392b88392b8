package com.zomato.ui.atomiclib.snippets.dialog.confirmation

/** The confirmation dialog builder, under the package some screens import it from. */
typealias AtomicConfirmationDialog = com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.AtomicConfirmationDialog
