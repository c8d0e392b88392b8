package com.zomato.crystal.viewmodel

import androidx.lifecycle.Observer
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.CrystalResponseV2

/** Hands each crystal response the repository posts to [viewModel], which turns it into page state. */
class ResponseObserver(private val viewModel: CrystalFragmentV2VMImpl) : Observer<Resource<CrystalResponseV2>> {

    override fun onChanged(value: Resource<CrystalResponseV2>) {
        viewModel.mapCrystalResponse(value)
    }
}
