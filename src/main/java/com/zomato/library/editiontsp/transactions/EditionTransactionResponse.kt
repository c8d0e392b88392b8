package com.zomato.library.editiontsp.transactions

import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse

/**
 * The card transactions page: a list page whose rows are the transactions, under its toolbar and
 * page title.
 */
class EditionTransactionResponse : EditionGenericListResponse()
