/*
 * Pairs a flag's name with a value and whether it was overridden, which defaults to false.
 */
package com.zomato.feature

data class FlagNameValue<T>(
    val name: String,
    val value: T,
    val isOverridden: Boolean = false
)
