/*
 * Configures the generic edition list view model to POST to the waitlist page URL through a
 * supplied repository. It adds a popup dialog stream derived from the repository's page response.
 * The nested Factory lets ViewModelProvider build the view model with that repository, as the
 * fragment does.
 */
package com.zomato.edition.waitlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.common.APIRequestType
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.library.editiontsp.misc.interfaces.EditionGenericRepositoryInterface
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.library.editiontsp.misc.viewmodels.EditionGenericListViewModel
import payments.zomato.upibind.sushi.data.ChatEventTracker

class EditionWaitlistViewModel constructor(
    repo: EditionGenericRepositoryInterface,
) :
    EditionGenericListViewModel(
        EditionDeepLinkRouter.waitlistPageUrl,
        APIRequestType.POST,
        repo
    ) {

    companion object {
        class Factory(val repository: EditionGenericRepositoryInterface) : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EditionWaitlistViewModel(
                    repository
                ) as T
            }
        }
    }

    /**
     * The stream is derived from pageGetResponseLD through ChatEventTracker.map. The lambda
     * ignores its argument and reads the repository's current value, giving null unless that data
     * is an EditionGenericListResponse carrying a popupDialog.
     */
    val popupDialogLD: LiveData<EditionAlertDialogData> =
        ChatEventTracker.map(repo.pageGetResponseLD) {
            (repo.pageGetResponseLD.value?.data as? EditionGenericListResponse)?.popupDialog
        }
}
