/*
 * Runs the card success screen on the generic list view model, which POSTs to
 * EditionDeepLinkRouter.kycCardIssuedUrl through the given repository. A nested factory supplies
 * that repository.
 */
package com.zomato.edition.cardsuccess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.common.APIRequestType
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.library.editiontsp.misc.interfaces.EditionGenericRepositoryInterface
import com.zomato.library.editiontsp.misc.viewmodels.EditionGenericListViewModel

class EditionCardSuccessViewModel(
    val repo: EditionGenericRepositoryInterface
) : EditionGenericListViewModel(EditionDeepLinkRouter.kycCardIssuedUrl, APIRequestType.POST, repo) {

    public override fun onCleared() {
        // The safe cast skips other repository types, so only EditionCardSuccessRepository gets
        // cleared here.
        super.onCleared()
        (repo as? EditionCardSuccessRepository)?.onCleared()
    }

    companion object {
        class RepositoryViewModelFactory(@JvmField val repo: EditionGenericRepositoryInterface) : ViewModelProvider.NewInstanceFactory() {
            /**
             * The cast ignores modelClass, so this factory must only be asked for
             * EditionCardSuccessViewModel.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionCardSuccessViewModel(repo) as T
        }
    }

}
