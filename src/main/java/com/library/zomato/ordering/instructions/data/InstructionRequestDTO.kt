/*
 * A Gson-serializable pair of an optional id and an optional, mutable value for an instruction.
 */
package com.library.zomato.ordering.instructions.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InstructionRequestDTO(
    @SerializedName("id")
    @Expose
    val id: String? = null,

    @SerializedName("value")
    @Expose
    var value: String? = null,
) : Serializable
