package com.zomato.edition.onboarding.models

import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The onboarding page as its last fetch left it: loading, loaded ([response]) or failed
 * ([errorCode]), with the texts and button the page draws outside its list.
 */
class EditionOnboardingState(val resource: Resource<EditionOnboardingResponse?>) {

    val response: EditionOnboardingResponse?
        get() = resource.data

    fun isLoading(): Boolean = resource.status == Resource.Status.LOADING

    /** The code a failed fetch is reported with; null unless the fetch failed. */
    val errorCode: EditionErrorCodes?
        get() = if (resource.status == Resource.Status.ERROR) EditionErrorCodes.DONUT else null

    /** The text of the accept button at the bottom. */
    val acceptButtonText: String?
        get() = response?.buttonAccept?.text

    /** The button at the top of the page (the accept button's data). */
    val topButtonData: ButtonData?
        get() = response?.buttonAccept

    /** The text of the floating button. */
    val floatingButtonText: String?
        get() = response?.floatingButton?.text
}
