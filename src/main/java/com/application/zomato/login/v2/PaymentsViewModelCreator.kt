package com.application.zomato.login.v2

import androidx.core.util.Supplier
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel

/**
 * Builds the payments helper view model of a page; each get() returns a new one, typed as Any.
 */
class PaymentsViewModelCreator : Supplier<Any> {
    override fun get(): Any = PaymentsHelperViewModel()
}
