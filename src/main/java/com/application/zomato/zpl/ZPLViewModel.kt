package com.application.zomato.zpl

import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The league's landing page as its fragment sees it. */
interface ZPLViewModel {
    /** True while the page loads. */
    val loadingLD: LiveData<Boolean>
    /** True when the last load failed (the retry view shows). */
    val errorLD: LiveData<Boolean>
    val itemsLD: LiveData<List<UniversalRvData>>
    /** The bottom button; its text becomes the button title. */
    val buttonDataLD: LiveData<ButtonData>
    /** Whether the bottom button can be tapped. */
    val buttonEnabledLD: LiveData<Boolean>
    /** The answer of the bottom button's call (an ApiCallActionResponse), or null when it failed. */
    val ctaResultLD: LiveData<Any?>

    fun fetchLandingPageApiData()

    /** Posts the bottom button's call; the answer arrives in [ctaResultLD]. */
    fun makeApiCall(data: ApiCallActionData)
}
