package com.library.zomato.ordering.dateRangePicker.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CalendarView
import android.widget.LinearLayout
import java.util.Calendar
import java.util.Date

/**
 * A calendar on which a date range is picked with two taps: the first tap starts a new range, a
 * second tap on the same day or a later one ends it (an earlier day moves the start instead). A
 * tap after a complete range starts over. Every change is reported to [listener].
 */
class DateRangePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnDateRangeSelectedListener {
        fun onDateRangeSelected(startDate: Date?, endDate: Date?)
    }

    var listener: OnDateRangeSelectedListener? = null

    var startDate: Date? = null
        private set
    var endDate: Date? = null
        private set

    private val calendarView = CalendarView(context)

    init {
        orientation = VERTICAL
        addView(calendarView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val day = Calendar.getInstance().apply {
                clear()
                set(year, month, dayOfMonth)
            }.time
            onDayTapped(day)
        }
    }

    private fun onDayTapped(day: Date) {
        val start = startDate
        if (start == null || endDate != null) {
            startDate = day
            endDate = null
        } else if (day.before(start)) {
            startDate = day
        } else {
            endDate = day
        }
        listener?.onDateRangeSelected(startDate, endDate)
    }

    /** Shows [start]..[end] as the picked range (nothing is reported); a null [start] picks nothing. */
    fun setSelection(start: Date?, end: Date?) {
        startDate = start
        endDate = if (start != null && end != null && !end.before(start)) end else null
        start?.let { calendarView.date = it.time }
    }

    /** Forgets the picked range (nothing is reported) and shows today again. */
    fun clearSelection() {
        startDate = null
        endDate = null
        calendarView.date = System.currentTimeMillis()
    }
}
