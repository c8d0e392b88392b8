package com.library.zomato.ordering.utils

import com.google.common.base.Strings

/**
 * Builds check-failure messages: each "%s" in the template takes the next argument, and arguments
 * left over are appended in square brackets. A null template reads as "null".
 */
object MessageFormatter {

    @JvmStatic
    fun format(template: String?, vararg args: Any?): String = Strings.lenientFormat(template, *args)
}
