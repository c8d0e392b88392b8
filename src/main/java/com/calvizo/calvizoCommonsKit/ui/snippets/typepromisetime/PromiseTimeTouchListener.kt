package com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime

/** The shared touch listener ([TouchDispatchListener]: target and case), under the name the menu page uses. */
typealias PromiseTimeTouchListener = TouchDispatchListener
