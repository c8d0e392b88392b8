package com.zomato.library.editiontsp.misc.models

import com.library.zomato.ordering.utils.EditionFormMapper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The form's rows: the template's fields, with the children of default-selected options. */
val EditionFormGetResponseModel.formFields: List<UniversalRvData>?
    get() = formTemplate?.let {
        EditionFormMapper.buildFormItems(it.formFieldList, it.mapChildrenSnippets, null).filterIsInstance<UniversalRvData>()
    }
