package com.zomato.library.editiontsp.transactions

/** The edition card's transactions page view model, under the name the page's mapping reads it by. */
typealias TransactionsViewModel = EditionTransactionsViewModel
