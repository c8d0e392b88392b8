package com.application.zomato.views.spannables

import android.text.style.ForegroundColorSpan

/** Colours the span's range with [color]; [text] is the label the range holds (e.g. a policy name). */
class ColorSpan(color: Int, val text: String?) : ForegroundColorSpan(color)
