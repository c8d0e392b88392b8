package com.library.zomato.ordering.home

/** The home spacing rules, under the name the gift card pages use. */
typealias HomeSpacingConfigurationProvider = HomeSpacingConfigV2
