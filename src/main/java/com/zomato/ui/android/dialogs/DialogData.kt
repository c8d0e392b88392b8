package com.zomato.ui.android.dialogs

/** A promo dialog's content, as built by screens that load the banner themselves. */
class DialogData : PromoDialogData()
