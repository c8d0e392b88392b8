package com.application.zomato.red.thankyoupage

import androidx.lifecycle.ViewModel

/** Keeps the thank-you page's [model] across configuration changes. */
class GoldThankYouViewModel : ViewModel() {
    var model: GoldThankYouModel? = null
}
