/*
 * Adds a list of edition buttons, read from edition_buttons, to the parent multi-button snippet
 * data.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.rv.data.MultiButtonSnippetType1Data

class EditionMultiButtonSnippetType1Data : MultiButtonSnippetType1Data() {
    /**
     * The private setter leaves parsing as the only writer of this list.
     */
    @SerializedName("edition_buttons") @Expose
    var editionButtonList: List<EditionButtonData>? = null
        private set
}
