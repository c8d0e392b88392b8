package payments.zomato.ui.android.dialogs

/**
 * The payment screens' name for the shared confirmation dialog: the verification and OTP screens build an
 * atomic-lib dialog and the payment observers cast it under this name, so both are one class.
 */
typealias ZCustomDialog = com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
