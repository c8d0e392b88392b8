package com.zomato.ui.atomiclib.snippets.dialog

/** Builds and shows a confirmation dialog; the same type as ZCustomDialog.AtomicConfirmationDialog. */
typealias AtomicConfirmationDialog = ZCustomDialog.AtomicConfirmationDialog
