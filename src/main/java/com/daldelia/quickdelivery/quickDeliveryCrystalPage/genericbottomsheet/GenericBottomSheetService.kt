package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import com.calvizo.calvizoCommonsKit.base.data.QdGenericBottomSheetData
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches the content of a generic bottom sheet opened with an api url instead of its items.
 */
interface GenericBottomSheetService {

    @GET
    suspend fun getBottomSheet(@Url url: String): QdGenericBottomSheetData
}
