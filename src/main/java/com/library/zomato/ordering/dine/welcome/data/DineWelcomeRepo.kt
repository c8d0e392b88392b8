package com.library.zomato.ordering.dine.welcome.data

import com.zomato.commons.network.Resource

/** Loads the dine welcome page. */
interface DineWelcomeRepo {
    suspend fun fetchPage(): Resource<DineWelcomePageData>
}
