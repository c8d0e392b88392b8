package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Paging info of a list response; nextUrl is null on the last page.
 */
data class Pagination(
    @Expose @SerializedName("next_url") val nextUrl: String? = null
) : Serializable
