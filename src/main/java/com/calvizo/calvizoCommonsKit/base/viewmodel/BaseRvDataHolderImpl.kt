package com.calvizo.calvizoCommonsKit.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Holds the rows of a list that loads through [loader] ([rvDataLD]) and whether its last load
 * failed ([errorLD]); the retry of the failed state ([onRetryClicked]) loads it again.
 */
open class BaseRvDataHolderImpl(private val loader: (BaseRvDataHolderImpl) -> Unit) {

    val rvDataLD: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    val errorLD: MutableLiveData<Boolean> = MutableLiveData()

    fun load() {
        errorLD.postValue(false)
        loader(this)
    }

    /** The loader's rows. */
    fun onLoaded(items: List<UniversalRvData>) = rvDataLD.postValue(items)

    /** The loader's failure. */
    fun onFailed() = errorLD.postValue(true)

    companion object {
        @JvmStatic
        fun onRetryClicked(holder: BaseRvDataHolderImpl) = holder.load()
    }
}
