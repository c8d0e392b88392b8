package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection
import com.library.zomato.ordering.order.address.v2.rv.AddressTagsAdapter
import com.library.zomato.ordering.order.address.v2.views.AddressTagView

/**
 * The tag chooser of the address form. Only the default tags show until a non-default tag is
 * wanted ([isNonDefaultTagsShown]); [scrollToPositionLD] asks the list to scroll. Picks go to
 * [listener].
 */
class AddressTagViewModel(val listener: AddressTagView.Listener?) {

    val adapter: AddressTagsAdapter = AddressTagsAdapter(this)

    var addressTagField: AddressTagField? = null
        private set

    var isNonDefaultTagsShown: Boolean = false

    val scrollToPositionLD: MutableLiveData<Int> = MutableLiveData()

    /** The row of the selected tag, or null when none is selected. */
    val selectedTagWithSelection: AddressTagWithSelection?
        get() {
            val selected = addressTagField?.selectedAddressTag?.value ?: return null
            return adapter.items.filterIsInstance<AddressTagWithSelection>().firstOrNull { it.addressTag == selected }
        }

    fun setItem(field: AddressTagField?) {
        addressTagField = field
        val tags = field?.list.orEmpty()
        val selected = field?.selectedAddressTag?.value
        // The non-default tags show from the start when one of them is the selected tag.
        isNonDefaultTagsShown = selected != null && !selected.default
        val shown = if (isNonDefaultTagsShown) tags else tags.filter { it.default }
        adapter.setItems(shown.map { AddressTagWithSelection(it, field!!.selectedAddressTag, field.tagsEnabled) })
    }

    fun onTagClicked(tag: AddressTag) {
        val field = addressTagField ?: return
        if (field.tagsEnabled.value == false) {
            listener?.onTagClickedWhileDisabled()
            return
        }
        val isSelected = field.selectedAddressTag.value != tag
        field.selectedAddressTag.value = if (isSelected) tag else null
        listener?.onTagChanged(tag, isSelected)
        adapter.notifyDataSetChanged()
    }
}
