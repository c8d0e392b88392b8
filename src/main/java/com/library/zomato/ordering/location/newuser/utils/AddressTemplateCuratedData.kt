package com.library.zomato.ordering.location.newuser.utils

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.location.model.AddressFieldTemplate
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The address form built from the selected template: the rows to show, each text field's error
 * flag by field id, the focus flags in row order, the shared "show more fields" flag, and for the
 * tag row the field each tag belongs to and the live selected tag of each tag field.
 */
data class AddressTemplateCuratedData(
    val addressFields: List<UniversalRvData>,
    val errorStateMap: HashMap<String, MutableLiveData<Boolean>>,
    val selectedFieldTemplate: AddressFieldTemplate,
    val focusStateList: ArrayList<MutableLiveData<Boolean>>,
    val showMoreFieldsPref: MutableLiveData<Boolean>,
    val tagAddressFieldMap: HashMap<AddressTag, AddressTagField>,
    val selectedTagLDMap: HashMap<AddressTagField, MutableLiveData<AddressTag>>
)
