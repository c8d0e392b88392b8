package com.daldelia.quickdelivery.ui.screens.productListing.viewmodels

import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.productListing.repo.AgeConsentRepo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model of the age consent sheet. The sheet's answers can carry a "fetch_api" action, which
 * this view model sends to the backend through [repo]; the sheet has already closed by then, so
 * the result is not shown and failures are dropped. [interactionProvider] handles the taps of the
 * sheet's snippets; [loadOnCreate] tells whether the sheet loads a page of its own (it does not
 * by default).
 */
class AgeConsentViewModel(
    private val repo: AgeConsentRepo = AgeConsentRepo(),
    val interactionProvider: CalvizoSnippetInteractionProvider? = null,
    val loadOnCreate: Boolean = false
) : BaseViewModel() {

    fun callBackendActionApi(actionData: QdFetchApiActionData) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            repo.callBackendActionApi(actionData)
        }
    }
}
