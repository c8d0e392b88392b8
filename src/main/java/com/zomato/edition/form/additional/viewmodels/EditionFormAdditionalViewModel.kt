package com.zomato.edition.form.additional.viewmodels

/** The additional-details form's view model, under the name the form's result mapping reads it by. */
typealias EditionFormAdditionalViewModel = EditionFormViewModel
