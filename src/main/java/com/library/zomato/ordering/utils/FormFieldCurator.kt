package com.library.zomato.ordering.utils

import android.os.Bundle
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer.TypeData

/** The rows of a form: the form fields' curation of [EditionFormMapper.buildFormItems], under the name the form pages use. */
object FormFieldCurator {
    @JvmStatic
    fun curateFormFields(items: List<TypeData?>?, typeDataMap: HashMap<String, TypeData>?, savedState: Bundle?): ArrayList<Any> =
        EditionFormMapper.buildFormItems(items, typeDataMap, savedState)
}
