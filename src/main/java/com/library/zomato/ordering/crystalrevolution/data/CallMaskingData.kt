/*
 * Holds a default phone number with optional masked-call details and call type.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.zomato.crystal.data.MaskedCallData

data class CallMaskingData(
    val defaultNumber : String,
    val callMaskingData : MaskedCallData?,
    val maskCallType : String?
)
