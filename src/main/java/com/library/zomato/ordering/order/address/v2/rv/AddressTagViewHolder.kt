/*
 * Shows an AddressTagField as a horizontal list backed by the adapter of this holder's own
 * AddressTagViewModel. bind moves the holder from one field to the next. It drops the selection
 * observer from the field bound before, loads the new field into the view model, resets the error
 * text and then observes the new field's selected tag.
 */
package com.library.zomato.ordering.order.address.v2.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.bookmarks.views.actionsheets.SwitchingObserver
import com.library.zomato.ordering.databinding.LayoutLocationTagBinding
import com.library.zomato.ordering.menucart.views.ResultObserver
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagViewModel
import com.library.zomato.ordering.order.address.v2.views.AddressTagView

/**
 * The tag chooser row of the address form: a horizontal list of tags and the tag error under it.
 * Picking a tag shows or hides the non-default tags ([SwitchingObserver] kind 10); the list
 * scrolls when asked ([ResultObserver] kind 12).
 */
class AddressTagViewHolder(
    val binding: LayoutLocationTagBinding?,
    listener: AddressTagView.Listener?,
) : RecyclerView.ViewHolder(binding!!.root) {

    val viewModel: AddressTagViewModel = AddressTagViewModel(listener)

    private var observedField: AddressTagField? = null
    /**
     * A single instance is used, so removeObserver in bind finds the same object that
     * observeForever was given.
     */
    private val selectionObserver = SwitchingObserver(viewModel, 10, this)

    init {
        binding?.tagsRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = viewModel.adapter
        }
        viewModel.scrollToPositionLD.observeForever(ResultObserver(this, 12))
    }

    fun bind(field: AddressTagField?) {
        // Without this, a recycled row would keep reacting to selections of a field it no longer
        // shows.
        observedField?.selectedAddressTag?.removeObserver(selectionObserver)
        viewModel.setItem(field)
        binding?.textViewTagError?.text = field?.tagErrorText
        // The error starts hidden on every bind, whatever its text.
        binding?.textViewTagError?.visibility = View.GONE
        observedField = field
        field?.selectedAddressTag?.observeForever(selectionObserver)
    }

    companion object {
        fun create(parent: ViewGroup, listener: AddressTagView.Listener?) = AddressTagViewHolder(
            LayoutLocationTagBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }
}
