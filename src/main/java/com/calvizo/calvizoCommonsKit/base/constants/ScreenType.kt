package com.calvizo.calvizoCommonsKit.base.constants

/**
 * The commons kit's screens are the analytics screen types (the one enum of screens, e.g.
 * PRODUCT_LISTING), so a screen type given by a fragment also names its loading/error overlay.
 */
typealias ScreenType = com.daldelia.blinkitanalytics.screen.ScreenType
