package com.zomato.edition.form.helpers

import android.os.Bundle
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** Keeps an edition form's rows, with what the user entered in them, in the page's saved state. */
class EditionFormStateHelperImpl {

    /** Puts the form's [items] (those that can be saved) into [outState] under [KEY_FORM_ITEMS]. */
    fun saveState(items: List<UniversalRvData>, outState: Bundle) {
        outState.putSerializable(KEY_FORM_ITEMS, ArrayList(items.filterIsInstance<Serializable>()))
    }

    companion object {
        const val KEY_FORM_ITEMS = "edition_form_items"
    }
}
