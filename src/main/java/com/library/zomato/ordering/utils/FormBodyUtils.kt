package com.library.zomato.ordering.utils

import okhttp3.FormBody

/** Builds form-encoded request bodies. */
object FormBodyUtils {

    /** A form holding every entry of [params]; entries with a null value are left out. */
    @JvmStatic
    fun buildFormBody(params: Map<String, String?>?): FormBody.Builder {
        val builder = FormBody.Builder()
        params?.forEach { (key, value) ->
            if (value != null) builder.add(key, value)
        }
        return builder
    }
}
