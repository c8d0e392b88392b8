package com.zomato.edition.form.additional.views

import com.zomato.library.editiontsp.misc.helpers.EditionFormHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.HashMap

/** Checks an edition form's rows before they are posted. */
object EditionFormValidationHelper {

    /**
     * The values of the rows of [list] when every field is filled; null when one is left empty, in
     * which case that row of [adapter] is redrawn so it shows its state.
     */
    @JvmStatic
    fun validateFormAndGetPostData(list: List<UniversalRvData?>?, adapter: UniversalAdapter): HashMap<String, Any>? {
        val result = EditionFormHelper().preparePostData(list)
        result.position?.let {
            adapter.notifyItemChanged(it)
            return null
        }
        return result.formData
    }
}
