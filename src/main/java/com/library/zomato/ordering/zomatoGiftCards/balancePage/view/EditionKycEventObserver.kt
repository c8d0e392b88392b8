/*
 * A ViewModelProvider factory: each create call builds a GiftCardBalanceVMImpl from a new
 * GiftCardBalanceRepository and the fragment's initModel, then casts it to the requested type.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.zomatoGiftCards.balancePage.repo.GiftCardBalanceRepository
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVMImpl

/** Builds the gift card balance page's view model for the fragment's init model. */
class EditionKycEventObserver(private val fragment: GiftCardBalanceFragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        GiftCardBalanceVMImpl(GiftCardBalanceRepository(), balanceInitModel = fragment.initModel) as T
}
