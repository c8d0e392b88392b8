package com.zomato.library.editiontsp

/** The kinds of edition card a flow is opened for; [type] is the name the server and deeplinks use. */
enum class EditionCardType(val type: String) {
    CREDIT("credit"),
    DEBIT("debit"),
    PREPAID("prepaid"),
    INVALID("invalid");

    companion object {
        @JvmStatic
        fun fromType(type: String?): EditionCardType =
            values().firstOrNull { it.type.equals(type, ignoreCase = true) } ?: INVALID
    }
}
