package com.calvizo.calvizoCommonsKit.base.api.interfaces

import com.calvizo.calvizoCommonsKit.models.Pagination
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A page response turned into list items, with the pagination of the next page (null when there
 * is none).
 */
interface ApiResponseWrapper {
    fun getItems(): List<UniversalRvData>

    fun getPagination(): Pagination?
}
