package com.library.zomato.ordering.order.address.v2.models

import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** One tag of the tag chooser with the form's selected tag and whether tags can be picked now. */
class AddressTagWithSelection(
    val addressTag: AddressTag,
    val selectedTag: LiveData<AddressTag>,
    val tagsEnabled: LiveData<Boolean>,
) : UniversalRvData {
    /** A tag with its own text field hides the keyboard when it is unselected. */
    val shouldHideKeyboardOnUnSelection: Boolean
        get() = addressTag.otherTextField

    val isSelected: Boolean
        get() = selectedTag.value == addressTag
}
