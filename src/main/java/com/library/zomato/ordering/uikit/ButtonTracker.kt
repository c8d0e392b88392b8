package com.library.zomato.ordering.uikit

/** Button taps and impressions are tracked by [UiKitTracker]; some screens name it ButtonTracker. */
typealias ButtonTracker = UiKitTracker
