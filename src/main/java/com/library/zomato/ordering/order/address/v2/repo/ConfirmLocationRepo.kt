package com.library.zomato.ordering.order.address.v2.repo

/** The confirm-location screen's repository, under the name the page's deferred actions use. */
typealias ConfirmLocationRepo = ConfirmLocationRepository
