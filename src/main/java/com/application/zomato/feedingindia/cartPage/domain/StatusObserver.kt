package com.application.zomato.feedingindia.cartPage.domain

import androidx.lifecycle.Observer

/**
 * Observer shared by several view models; [type] says which stream it is set on.
 * 3: the address form's status (AddressViewModel's addressStatus, observed forever): the value is
 * not read; being observed keeps the mapped status stream computing while the form lives.
 */
class StatusObserver(private val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            3 -> Unit
        }
    }
}
