package com.calvizo.calvizoCommonsKit.base.rv

import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.rv.pagination.interfaces.PaginationListener

/**
 * The page source behind a list set up by [BaseRecyclerViewInitializerImpl]: a view model that
 * pages its data implements [PaginationListener] itself, and the list's load-more asks it for the
 * next page. A view model that does not page has no more pages.
 */
class RecyclerViewPaginationHandler(
    private val initializer: BaseRecyclerViewInitializerImpl<*>
) : PaginationListener {

    private val source: PaginationListener?
        get() = initializer.viewModel as? PaginationListener

    override fun loadMore() {
        source?.loadMore()
    }

    override fun getHasMore(): Boolean = source?.getHasMore() ?: false

    override fun getScreenType(): ScreenType =
        source?.getScreenType() ?: initializer.viewModel.getScreenType() ?: ScreenType.PRODUCT_LISTING
}
