package com.zomato.edition.form.basic.viewmodels

/** The basic-details form's view model, under the name the form's poll mapping reads it by. */
typealias EditionFormBasicViewModel = EditionFormViewModel
