package com.calvizo.calvizoCommonsKit.base.rv.pagination.interfaces

import com.calvizo.calvizoCommonsKit.base.constants.ScreenType

/**
 * What a paginated list asks its screen: whether more pages exist, to load the next one, and
 * which screen it is (for the loading shimmer).
 */
interface PaginationListener {
    fun loadMore()

    fun getHasMore(): Boolean

    fun getScreenType(): ScreenType
}
