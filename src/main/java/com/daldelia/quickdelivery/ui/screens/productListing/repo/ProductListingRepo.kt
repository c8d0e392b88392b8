package com.daldelia.quickdelivery.ui.screens.productListing.repo

/** The product listings' network side, under the name the listing view model factories use. */
typealias ProductListingRepo = ProductListingRepository
