/*
 * Holds the Retrofit service for the address endpoints and two LiveData channels, one for fetching
 * the page and one for submitting, which the callbacks write and the view model reads.
 */
package com.zomato.edition.address.repo

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.edition.EditionApi
import com.zomato.edition.address.models.EditionAddressPostResponse
import com.zomato.edition.address.models.EditionAddressResponse

class EditionAddressRepository {
    val api: EditionApi = ZomatoCrystalUtils.createRetrofitService(EditionApi::class.java)
    val getLiveData = MutableLiveData<Resource<EditionAddressResponse>>()
    val postLiveData = MutableLiveData<Resource<EditionAddressPostResponse>>()
}
