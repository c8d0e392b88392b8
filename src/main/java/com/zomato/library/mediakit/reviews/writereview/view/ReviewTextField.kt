package com.zomato.library.mediakit.reviews.writereview.view

import android.text.Editable
import android.widget.EditText

/**
 * The review's text field: its text and the tags written in it ([tagMap]: each tag's shown name to
 * its token, see [com.zomato.library.mediakit.ReviewTextHelper]).
 */
class ReviewTextField(val editText: EditText) {

    val tagMap: HashMap<String, String> = HashMap()

    val editableText: Editable
        get() = editText.editableText

    /** Adds a tag picked while writing: [name] is written at the cursor and remembered with [token]. */
    fun addTag(name: String, token: String) {
        val start = editText.selectionStart.coerceAtLeast(0)
        editableText.insert(start, "$name ")
        tagMap[name] = token
    }
}
