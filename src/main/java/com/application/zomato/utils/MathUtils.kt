package com.application.zomato.utils

/**
 * Maps [value] linearly from the range [inMin]..[inMax] onto [outMin]..[outMax]; values outside the
 * input range map outside the output range. An empty input range gives [outMin].
 */
fun mapRange(value: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float {
    if (inMax == inMin) return outMin
    return outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin)
}
