/*
 * Builds ZPLMatchVM for any requested class, wiring in a new repository, the fragment's init
 * model, the fragment itself and a snippet interaction provider.
 */
package com.application.zomato.zplv2.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.zplv2.viewmodel.ZPLMatchRepository
import com.application.zomato.zplv2.viewmodel.ZPLMatchVM

class ZPLMatchViewModelFactory(
    private val fragment: ZPLMatchFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repository = ZPLMatchRepository()
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // model is created.
        val vm = ZPLMatchVM(
            fragment.initModel,
            repository,
            fragment,
            SnippetInteractionProvider(fragment, fragment.requireActivity())
        )
        return vm as T
    }
}
