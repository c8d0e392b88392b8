package com.zomato.library.editiontsp.misc.helpers

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionFormPostHandler
import com.zomato.library.editiontsp.misc.models.EditionRvGridData
import com.zomato.library.editiontsp.misc.models.EditionZRadioButtonData
import com.zomato.library.editiontsp.misc.models.FormValidationData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckBox2Data
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import com.zomato.ui.atomiclib.molecules.InputTypeViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import org.json.JSONObject

/**
 * Collects what a user filled in an edition form and turns it into the body that is posted.
 * Text fields post their text under their id, radio groups the id of the checked button under the
 * group's id, and check boxes whether they are ticked under their id. An empty text field or a
 * group with nothing checked stops the post at that row.
 */
class EditionFormHelper : EditionFormPostHandler {

    /** The JSON object of [hashMap]'s field names and values. */
    override fun convertHashMapToPostBody(hashMap: HashMap<String, Any>): String =
        JSONObject(hashMap as Map<*, *>).toString()

    /**
     * The values of every field of [list] when all are filled; otherwise the position of the first
     * row left empty and the message to show there, with no values.
     */
    override fun preparePostData(list: List<UniversalRvData?>?): FormValidationData {
        val values = HashMap<String, Any>()
        list?.forEachIndexed { position, item ->
            when (item) {
                is ZInputTypeData -> {
                    val id = item.inputTextData?.id ?: return@forEachIndexed
                    val text = item.text?.trim()
                    if (text.isNullOrEmpty()) {
                        return FormValidationData(null, position, ResourceHelper.getString(R.string.chat_field_mandatory))
                    }
                    values[id] = text
                }
                is EditionRvGridData -> {
                    val groupId = item.groupID ?: return@forEachIndexed
                    val checked = item.items?.firstOrNull { it is EditionZRadioButtonData && it.isSelected } as? EditionZRadioButtonData
                    val checkedId = checked?.id
                        ?: return FormValidationData(null, position, ResourceHelper.getString(R.string.chat_field_mandatory))
                    values[groupId] = checkedId
                }
                is ZCheckBox2Data -> {
                    val id = item.checkBoxData?.id ?: return@forEachIndexed
                    values[id] = item.checkBoxData.isChecked == true
                }
                else -> Unit
            }
        }
        return FormValidationData(values)
    }

    /**
     * Brings the row at [position] of [recyclerView] into view and shows [message] on it: under the
     * field for a text field, as a toast for any other row.
     */
    fun showValidationError(position: Int, recyclerView: RecyclerView, message: String?) {
        recyclerView.scrollToPosition(position)
        recyclerView.post {
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            val field = (holder as? InputTypeViewHolder)?.inputField
            if (field != null) {
                field.setError(message)
                field.editText.requestFocus()
            } else if (!message.isNullOrEmpty()) {
                Toast.makeText(recyclerView.context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
