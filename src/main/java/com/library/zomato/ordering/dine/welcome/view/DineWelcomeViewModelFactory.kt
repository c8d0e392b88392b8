/*
 * Supplies DineWelcomeViewModel instances for the welcome fragment, each backed by a repository
 * built from the fragment's init model.
 */
package com.library.zomato.ordering.dine.welcome.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.dine.welcome.data.DineWelcomeRepoImpl
import com.library.zomato.ordering.dine.welcome.domain.DineWelcomeViewModel

class DineWelcomeViewModelFactory(
    private val initModel: DineWelcomeInitModel
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        val repo = DineWelcomeRepoImpl(initModel)
        return DineWelcomeViewModel(repo) as T
    }
}
