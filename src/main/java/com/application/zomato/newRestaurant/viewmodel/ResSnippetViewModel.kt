package com.application.zomato.newRestaurant.viewmodel

import androidx.databinding.BaseObservable

/** The view model of a restaurant page snippet; [Interaction] is what its taps call back into. */
open class ResSnippetViewModel : BaseObservable() {

    interface Interaction
}
