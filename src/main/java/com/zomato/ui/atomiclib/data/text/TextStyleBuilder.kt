package com.zomato.ui.atomiclib.data.text

/**
 * Builds a ZTextView text type from a font [weight] ("light", "regular", "medium", "semibold",
 * "bold", "extrabold", "black") and a size step [size] (50, 100 ... 900): the tens digit is the
 * weight and the units digit the size, as ZTextData reads types. Unknown values keep the default
 * (regular, 400).
 */
class TextStyleBuilder {
    var size: Int = DEFAULT_SIZE
    var weight: String = DEFAULT_WEIGHT

    fun build(): Int {
        val weightIndex = WEIGHTS.indexOf(weight.lowercase()).takeIf { it >= 0 } ?: WEIGHTS.indexOf(DEFAULT_WEIGHT)
        val sizeIndex = SIZE_STEPS.indexOf(size).takeIf { it >= 0 } ?: SIZE_STEPS.indexOf(DEFAULT_SIZE)
        return weightIndex * 10 + sizeIndex
    }

    private companion object {
        const val DEFAULT_SIZE = 400
        const val DEFAULT_WEIGHT = "regular"
        val WEIGHTS = listOf("light", "regular", "medium", "semibold", "bold", "extrabold", "black")
        val SIZE_STEPS = listOf(50, 100, 200, 300, 400, 500, 600, 700, 800, 900)
    }
}
