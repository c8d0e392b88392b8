/*
 * Holds an optional invoice-download action and an optional listener, both mutable and null by
 * default.
 */
package com.calvizo.calvizoCommonsKit.utils.util

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionListener

data class DownloadInvoiceHelper(
    var downloadInvoiceActionItemData : ActionItemData? = null,
    var apiCallActionListener: ActionListener? = null
)
