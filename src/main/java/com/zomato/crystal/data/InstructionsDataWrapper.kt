package com.zomato.crystal.data

import android.os.Bundle
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Opens the instructions sheet: its [title], [type] and the text under the input ([bottomText]); with
 * [CONTINUE_WITH_COD] the order is a cash order. [source] and [resId] say where it was opened from.
 */
class InstructionsDataWrapper(
    val title: String?,
    val type: InstructionBottomSheetType,
    val bottomText: TextData?,
    val CONTINUE_WITH_COD: Boolean = false,
    val source: InstructionsDataSource? = null,
    val resId: Int? = null
) : Serializable {

    /** Whether the instructions are for a cash on delivery order. */
    val isCashOrder: Boolean
        get() = CONTINUE_WITH_COD

    /** The arguments of the instructions sheet. */
    fun getInstructionsBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("editTextSubtitle", bottomText?.text)
        putBoolean("isCashOrder", isCashOrder)
        putString("source", source?.value)
        resId?.let { putInt("res_id", it) }
    }
}
