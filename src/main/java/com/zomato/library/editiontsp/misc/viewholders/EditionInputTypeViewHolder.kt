/*
 * Adds a text watcher to the shared input-field holder. On every text change, the watcher copies
 * the new string into both the bound edition model and the generic input data. If a max length is
 * set, it then reports the bound model and this holder's position to the interaction.
 */
package com.zomato.library.editiontsp.misc.viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.zomato.library.editiontsp.misc.models.EditionZAPIDataInputTypeData
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import com.zomato.ui.atomiclib.molecules.InputTypeViewHolder

class EditionInputTypeViewHolder(view: View, private val interaction: EditionInputInteraction) : InputTypeViewHolder(view) {
    var inputTypeData: EditionZAPIDataInputTypeData? = null

    override fun createTextWatcher(data: ZInputTypeData): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.run {
                    val text = s.toString()
                    // If no edition model is bound, only the generic data is updated and no limit
                    // report is sent.
                    inputTypeData?.text = text
                    data.text = text
                    data.inputTextData?.maxLength?.let {
                        // This check runs on every change, not just once. With a max of 10, typing
                        // the 10th character reports, and so does any later edit that keeps the
                        // text at 10 characters.
                        if (text.length >= it) {
                            inputTypeData?.run {
                                interaction.onInputLimitReached(this, getItemPosition())
                            }
                        }
                    }
                }
            }
        }
    }

    interface EditionInputInteraction {
        fun onInputLimitReached(data: EditionZAPIDataInputTypeData, position: Int)
    }
}
