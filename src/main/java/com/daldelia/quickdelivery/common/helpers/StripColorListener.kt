package com.daldelia.quickdelivery.common.helpers

/** [StripUpdateListener] under the name the search listing implements it by. */
typealias StripColorListener = StripUpdateListener
