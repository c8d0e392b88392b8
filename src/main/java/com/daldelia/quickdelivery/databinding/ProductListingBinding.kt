package com.daldelia.quickdelivery.databinding

/** The product listing's products binding under the name its observers cast it to. */
typealias ProductListingBinding = QdFragmentPlpProductsBinding
