package com.zomato.ui.android.dialogs

import java.io.Serializable

/**
 * What a promo dialog shows: a header, a body and one button of [buttonColor]. A tap on the
 * button runs [onDeeplinkAction] (a View.OnClickListener, a Runnable, a function or an ActionItemListener) and closes
 * the dialog.
 */
open class PromoDialogData : Serializable {
    var headerText: String? = null
    var bodyText: String? = null
    var buttonText: String? = null
    var buttonColor: Int = 0

    @Transient
    var onDeeplinkAction: Any? = null
}
