package payments.zomato.upibind.generic.qrscreen

/** What a screen does when the soft keyboard opens and closes (the QR scanner pauses its camera). */
abstract class KeyboardStateListener : KeyboardVisibilityListener
