package com.zomato.library.editiontsp.misc.error

/**
 * Codes of the failures that the edition screens report without a server message; the code is shown to the
 * user so that a report names the place that failed.
 */
enum class EditionErrorCodes {
    AMANDINE, BROWNIE, CHEESECAKE, CUSTARD, DONUT, ECLAIR, HONEY, KHEER, OREO, SOUFFLE, TIRAMISU;

    companion object {
        /** The title of an error overlay for [code]. */
        @JvmStatic
        fun getError(code: EditionErrorCodes): String = "Something went wrong (${code.name})"

        /** The toast text for [code]. */
        @JvmStatic
        fun getErrorMessage(code: EditionErrorCodes): String = "Something went wrong, please try again (${code.name})"

        /** The subtitle of an error overlay for [code]. */
        @JvmStatic
        fun getOverlayErrorType(code: EditionErrorCodes): String = "Error code: ${code.name}"

        @JvmStatic
        fun fromCode(code: EditionErrorCodes): EditionErrorCodes = code
    }
}
