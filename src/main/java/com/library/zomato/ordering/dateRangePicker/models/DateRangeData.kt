package com.library.zomato.ordering.dateRangePicker.models

import java.io.Serializable
import java.util.Date

/** A picked date range: it starts on [startDate]; [endDate] is null while the range is open. */
data class DateRangeData(
    val startDate: Date,
    val endDate: Date? = null
) : Serializable
