package com.calvizo.calvizoCommonsKit.base.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Base of the view models that load one page from an API: [P] the request's parameters, [R] the
 * response, [D] what the screen shows of it and [E] the error. [load] asks for the page (the
 * subclass's [request] answers through [onResponse] or [onError]); the error state's retry
 * ([onRetry]) loads the last page asked for again.
 */
abstract class BaseApiVMImpl<P, R, D, E> : BaseViewModel() {

    val loadingLD: MutableLiveData<Boolean> = MutableLiveData()
    val dataLD: MutableLiveData<D?> = MutableLiveData()
    val errorLD: MutableLiveData<E?> = MutableLiveData()

    /** The parameters of the last page asked for. */
    protected var lastParams: P? = null

    fun load(params: P?) {
        lastParams = params
        errorLD.postValue(null)
        loadingLD.postValue(true)
        request(params)
    }

    /** Sends the request for [params]. */
    protected abstract fun request(params: P?)

    /** What the screen shows of [response]. */
    protected abstract fun transform(response: R): D?

    protected fun onResponse(response: R) {
        loadingLD.postValue(false)
        dataLD.postValue(transform(response))
    }

    protected fun onError(error: E?) {
        loadingLD.postValue(false)
        errorLD.postValue(error)
    }

    /** The error state's retry: the last page asked for, again. */
    fun onRetry() = load(lastParams)
}
