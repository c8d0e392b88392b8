/*
 * A sheet view model reuses all of the list view model's loading, mapping and submit behaviour,
 * with the default EditionFormHelper as its form handler. Its nested factory is how
 * ViewModelProvider obtains instances.
 */
package com.zomato.library.editiontsp.misc.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zomato.commons.common.APIRequestType
import com.zomato.library.editiontsp.misc.interfaces.EditionGenericRepositoryInterface

class EditionGenericSheetViewModel(
    url: String?,
    requestType: APIRequestType?,
    repo: EditionGenericRepositoryInterface
) : EditionGenericListViewModel(url, requestType, repo) {

    companion object {
        class SheetViewModelFactory(
            val url: String?,
            val requestType: APIRequestType?,
            val repo: EditionGenericRepositoryInterface
        ) : ViewModelProvider.NewInstanceFactory() {
            /**
             * Ignores modelClass and always builds an EditionGenericSheetViewModel, cast to T
             * without a check.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionGenericSheetViewModel(
                url,
                requestType,
                repo
            ) as T
        }
    }
}
