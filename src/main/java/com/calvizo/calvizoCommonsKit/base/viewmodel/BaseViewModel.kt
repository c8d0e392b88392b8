package com.calvizo.calvizoCommonsKit.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvizo.calvizoCommonsKit.models.PageMeta

/**
 * Base of the screens' view models: holds the page tracking meta of the loaded page, which screens
 * observe to send their page visit.
 */
open class BaseViewModel : ViewModel() {
    val pageTrackingMetaLd: MutableLiveData<PageMeta?> = MutableLiveData()
}
