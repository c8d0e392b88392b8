/*
 * Builds one text field row of the address form and keeps it in step with its own
 * AddressFieldViewModel. create inflates the row, and init hooks the edit text's focus and edits
 * to the view model once. bind loads an AddressField into the view model, then writes its
 * placeholder, text and help text into the views.
 */
package com.library.zomato.ordering.order.address.v2.rv

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.login.v2.MultiFocusChangeListener
import com.library.zomato.ordering.databinding.ItemAddressFieldBinding
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressFieldViewModel

/**
 * A text field row of the address form. Its hint shows while the field is focused and empty
 * ([ObserverDispatcher] kind 1 on the view model's validity); focus and edits go to the view model.
 */
class AddressFieldViewHolder(
    val binding: ItemAddressFieldBinding?,
    listener: AddressFieldViewModel.Listener,
) : RecyclerView.ViewHolder(binding!!.root) {

    /** Posts the delayed focus requests of the field. */
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * This holder alone owns it, so the same view model is reused whenever the row is rebound.
     */
    val viewModel: AddressFieldViewModel = AddressFieldViewModel(listener)

    init {
        binding?.editTextOtherAddress?.inputEditText?.let { editText ->
            editText.onFocusChangeListener = MultiFocusChangeListener(viewModel, 2)
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = viewModel.onTextChanged(s?.toString().orEmpty())
            })
        }
        // This is registered once here rather than in bind, so rebinding a recycled row adds no
        // further observers.
        viewModel.validity.observeForever(ObserverDispatcher(this, 1))
    }

    fun bind(field: AddressField?) {
        // This must run before setText. setText fires afterTextChanged, and inputText already
        // equals the new data, so onTextChanged returns early and binding reports no edit to the
        // listener.
        viewModel.setItem(field)
        binding?.editTextOtherAddress?.hint = field?.placeHolder
        binding?.editTextOtherAddress?.editText?.setText(field?.data)
        binding?.hintView?.text = field?.helpText
    }

    companion object {
        fun create(parent: ViewGroup, listener: AddressFieldViewModel.Listener) = AddressFieldViewHolder(
            ItemAddressFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }
}
