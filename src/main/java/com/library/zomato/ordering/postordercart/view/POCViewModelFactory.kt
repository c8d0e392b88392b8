/*
 * Builds the post-order-cart view model around the given init model. It wires in a Retrofit-backed
 * POCFetcherImpl, wrapped by POCFetcherAdapter, and a new POCCurator.
 */
package com.library.zomato.ordering.postordercart.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.postordercart.curator.POCCurator
import com.library.zomato.ordering.postordercart.data.POCInitModel
import com.library.zomato.ordering.postordercart.repository.POCFetcherAdapter
import com.library.zomato.ordering.postordercart.repository.POCFetcherImpl
import com.library.zomato.ordering.postordercart.viewmodel.POCViewModelImpl

class POCViewModelFactory(private val initModel: POCInitModel?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and each call builds fresh fetchers and a fresh curator; the cast
        // to T is unchecked, so it only suits callers asking for POCViewModelImpl or one of its
        // supertypes.
        return POCViewModelImpl(initModel, POCFetcherAdapter(POCFetcherImpl()), POCCurator()) as T
    }
}
