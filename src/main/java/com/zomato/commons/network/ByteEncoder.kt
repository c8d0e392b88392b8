package com.zomato.commons.network

import android.util.Base64

/**
 * Turns bytes (compressed log payloads) into text that can travel in a tracking field: Base64 without line
 * breaks. [name] labels the encoder for the logs that use it.
 */
class ByteEncoder private constructor(val name: String) {

    /** The Base64 text of [data], or null when there is none. */
    fun encode(data: ByteArray?): String? = data?.let { Base64.encodeToString(it, Base64.NO_WRAP) }

    companion object {
        @JvmStatic
        fun create(name: String): ByteEncoder = ByteEncoder(name)
    }
}
