package com.library.zomato.ordering.uikit

/** The ordering kit's tracker, under the names its screens call it by. */
typealias OrderingUiKit = UiKitTracker

typealias OrderingUiTracker = UiKitTracker
