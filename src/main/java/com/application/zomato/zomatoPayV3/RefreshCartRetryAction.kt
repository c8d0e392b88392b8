/*
 * Retry callback that delegates to the view model's cart-refresh error handler.
 */
package com.application.zomato.zomatoPayV3

class RefreshCartRetryAction(
    private val viewModel: ZomatoPayV3CartViewModelImpl
) : Function0<Unit> {
    override fun invoke() {

        viewModel.handleRefreshCartError()
    }
}
