package com.zomato.edition.form.interfaces

import android.os.Bundle

/**
 * The activity hosting an edition form page. It holds the form's state across the steps of the
 * flow: [getFormBundle] is what the form's request starts from, and [restoreFormState] takes the
 * state back when the system recreates the page.
 */
interface EditionFormStateHolder {

    /** The values the form was opened with and the ones gathered so far; null when there are none. */
    fun getFormBundle(): Bundle?

    /** Restores the form's state from the instance state the system saved. */
    fun restoreFormState(savedInstanceState: Bundle)
}
