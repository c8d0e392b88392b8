/*
 * A callable object that repeats the view model's contact list fetch each time it is invoked.
 */
package com.library.zomato.ordering.orderForSomeOne.viewmodel

internal class FetchContactListOperation(
    private val viewModel: OrderForSomeOneViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchContactList()
    }
}
