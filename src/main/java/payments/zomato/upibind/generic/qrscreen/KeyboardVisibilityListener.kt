package payments.zomato.upibind.generic.qrscreen

/** Hears the soft keyboard of a UPI screen open and close. */
interface KeyboardVisibilityListener {
    fun onKeyboardShown()
    fun onKeyboardHidden()
}
