/*
 * Holds the Retrofit service for EditionApi and the one LiveData that FaqCallback writes and
 * EditionFaqViewModel's streams read.
 */
package com.zomato.edition.faq.repo

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.edition.EditionApi
import com.zomato.edition.faq.models.EditionFaqResponse

class FaqRepository {

    val api = ZomatoCrystalUtils.createRetrofitService(EditionApi::class.java)

    val faqResponseLiveData: MutableLiveData<Resource<EditionFaqResponse>> = MutableLiveData()
}
