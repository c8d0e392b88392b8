package com.zomato.edition.form.helpers

/**
 * Where a KYC location fetch was started from: the page's own screen ([ACTVITY]) or a bottom sheet
 * over it ([SHEET]), so that the location found goes back to the one that asked.
 */
enum class EditionLocationSource {
    ACTVITY,
    SHEET
}
