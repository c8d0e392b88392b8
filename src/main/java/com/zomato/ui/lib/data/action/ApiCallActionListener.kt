package com.zomato.ui.lib.data.action

import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/** Opens the order schedule picker that an API call action asks for. */
interface ApiCallActionListener {
    fun openOrderScheduleSelector(data: ApiCallActionData)
}
