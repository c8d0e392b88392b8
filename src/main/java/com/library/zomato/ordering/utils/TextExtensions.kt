package com.library.zomato.ordering.utils

import java.util.Locale

/** The text, or "" when there is none. */
fun String?.toNonNullString(): String = this ?: ""

fun String?.nonNull(): String = this ?: ""

/** An enum-style name as an event key: "SHOW_PAYMENT_FAILURE" becomes "show_payment_failure". */
fun String.toKeyFormat(): String = lowercase(Locale.ROOT)
