package com.library.zomato.ordering.menucart.viewmodels

/** The step-by-step item selection (combo builder) view model, under the name its observers cast it by. */
typealias ItemSelectionViewModel = MenuCartCustomisationViewModel
