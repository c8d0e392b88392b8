/*
 * Lets a view model's form operation be passed around as a plain no-argument function.
 */
package com.library.zomato.ordering.instructions.viewmodel

class FormOperation(private val viewModel: InstructionViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.performFormOperation()
    }
}
