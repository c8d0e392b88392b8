package com.library.zomato.ordering.uikit

/** The screens' element events are tracked by [UiKitTracker]; some screens name it TrackingHelper. */
typealias TrackingHelper = UiKitTracker
