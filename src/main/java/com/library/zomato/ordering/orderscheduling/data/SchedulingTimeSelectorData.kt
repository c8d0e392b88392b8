package com.library.zomato.ordering.orderscheduling.data

import android.widget.TextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** One entry of the slot picker wheel, with an optional animation run on its text when bound. */
data class SchedulingTimeSelectorData(
    val textData: ZTextData? = null,
    val animation: ((TextView?) -> Unit)? = null
) : UniversalRvData
