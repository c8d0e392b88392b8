package com.calvizo.calvizoCommonsKit.utils.extensions

/**
 * Whether a fragment is added on top of the current one or replaces it.
 */
enum class FragmentStackMethod {
    ADD,
    REPLACE
}
