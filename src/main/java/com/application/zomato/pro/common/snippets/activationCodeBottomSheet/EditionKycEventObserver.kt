package com.application.zomato.pro.common.snippets.activationCodeBottomSheet

import com.application.zomato.pro.common.ProApi

/**
 * Holds the Pro api service the activation code sheet applies codes through.
 */
class EditionKycEventObserver(val proApi: ProApi)
