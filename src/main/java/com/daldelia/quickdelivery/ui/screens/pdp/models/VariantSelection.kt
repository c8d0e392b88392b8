package com.daldelia.quickdelivery.ui.screens.pdp.models

/** A product whose card must be refreshed, under the name the result handlers use. */
typealias VariantSelection = PdpModel
