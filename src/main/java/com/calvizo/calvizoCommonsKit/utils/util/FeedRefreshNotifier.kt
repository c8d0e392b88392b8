package com.calvizo.calvizoCommonsKit.utils.util

import androidx.lifecycle.MutableLiveData

/** Tells the feed to load again: the host posts to [refreshLiveData] (e.g. after the address changed). */
object FeedRefreshNotifier {

    val refreshLiveData = MutableLiveData<Boolean>()
}
