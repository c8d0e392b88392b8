package com.library.zomato.ordering.order.address.v2.models

import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The tag chooser row of the address form: the tag options, the selected one, and the text typed
 * for a tag that carries its own text field. Compared by identity, since it keys maps while its
 * text changes.
 */
class AddressTagField(
    val items: List<AddressTag>,
    val selectedTag: MutableLiveData<AddressTag>,
    val isTagSelectionAvailable: MutableLiveData<Boolean>,
    val tagSelectionVisibilityPreference: MutableLiveData<Boolean>,
    tagTextFieldValue: String,
    val tagOtherTextFieldVisibility: MutableLiveData<Boolean>,
    val tagTitle: String,
    val isOptional: Boolean,
    val tagTitleId: String,
    val tagErrorText: String?
) : UniversalRvData {

    /** The text typed for the selected tag's own text field. */
    var tagTextFieldValue: String = tagTextFieldValue
        private set

    /** The tag options, as the tag list reads them. */
    val list: List<AddressTag>
        get() = items

    val selectedAddressTag: MutableLiveData<AddressTag>
        get() = selectedTag

    /** Whether tags can be picked now. */
    val tagsEnabled: MutableLiveData<Boolean>
        get() = isTagSelectionAvailable

    fun setTagText(text: String) {
        tagTextFieldValue = text
    }
}
