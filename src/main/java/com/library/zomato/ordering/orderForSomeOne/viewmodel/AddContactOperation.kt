/*
 * A callable object that, when invoked, passes the captured add-contact request to the view
 * model's addContact, and fits any () -> Unit slot.
 */
package com.library.zomato.ordering.orderForSomeOne.viewmodel

import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO

internal class AddContactOperation(
    private val viewModel: OrderForSomeOneViewModelImpl,
    private val requestDto: AddContactRequestDTO,
) : () -> Unit {
    override fun invoke() {
        viewModel.addContact(requestDto)
    }
}
