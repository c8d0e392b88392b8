/*
 * Keeps error banners in a map keyed by integer and publishes the one with the highest key through
 * bannerLiveData, so only one banner is visible at a time. updateBanner turns a show or hide flag
 * into addBanner or removeBanner. Each change first copies the map so the tracked event can report
 * the keys present before it, then applies the change, recomputes the highest-keyed banner and
 * posts it. Adding a banner with a key already in the map replaces that banner.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatColorProvider
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.atomiclib.data.text.TextData
import payments.zomato.upibind.sushi.data.ChatEventTracker

class ErrorStateBannerManager {

    fun addBanner(errorStateBannerData: ErrorStateBannerData) {
        // The copy is taken before the put so that "beforeState" lists the keys as they were
        // before this banner was added.
        val primaryBannerCurrentState = HashMap<Int, ErrorStateBannerData>().apply {
            putAll(banners)
        }
        banners[errorStateBannerData.key] = errorStateBannerData
        val latestBanner = getLatestBanner()
        // postValue lets callers on any thread update the banner; the observer receives the
        // highest-keyed banner, which may not be the one just added.
        bannerLiveData.postValue(latestBanner)
        ChatEventTracker.trackEventWithMetadata(
            "ERROR_STATE_BANNER_SHOWN",
            hashMapOf(
                "beforeState" to primaryBannerCurrentState.keys.toString(),
                "ADDED_BANNER" to errorStateBannerData.key.toString(),
                "bannerCount" to banners.size.toString(),
                "ERROR_STATE_BANNER_RETRY_ENABLED" to (latestBanner?.rightButtonData != null).toString()
            )
        )
    }

    private fun getLatestBanner(): ErrorStateBannerData? {
        var latest: ErrorStateBannerData? = null
        for (value in banners.entries) {
            // The comparison starts from 0 when nothing is chosen yet, so only positive keys can
            // win: keys {3, 7} give 7, and a map holding only key 0 or negative keys gives null.
            if (value.value.key > (latest?.key ?: 0)) {
                latest = value.value
            }
        }
        return latest
    }

    fun removeBanner(key: Int) {
        // An unknown key returns before anything is posted or tracked, so repeated hides of the
        // same key send no extra events.
        if (!banners.containsKey(key)) {
            return
        }
        val primaryBannerCurrentState = HashMap<Int, ErrorStateBannerData>().apply {
            putAll(banners)
        }
        banners.remove(key)
        // Removing the last banner posts null, so observers receive no banner.
        bannerLiveData.postValue(getLatestBanner())
        ChatEventTracker.trackEventWithMetadata(
            "ERROR_STATE_BANNER_REMOVED",
            hashMapOf(
                "beforeState" to primaryBannerCurrentState.keys.toString(),
                "REMOVED_BANNER" to key.toString(),
                "bannerCount" to banners.size.toString()
            )
        )
    }

    /**
     * Banners by key; the highest positive key is the one published.
     */
    val banners = hashMapOf<Int, ErrorStateBannerData>()
    val bannerLiveData = MutableLiveData<ErrorStateBannerData?>()

    fun updateBanner(
        key: Int,
        showBanner: Boolean
    ) {
        // A shown banner always gets the retry toast text, no second text, a try-again button and
        // the error banner colours, whatever the key.
        if (showBanner) {
            addBanner(
                ErrorStateBannerData(
                    key,
                    TextData(
                        ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast),
                        ChatColorProvider.getErrorBannerTextColor()
                    ),
                    null,
                    AlertFactory.createButtonData(
                        ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_try_again)
                    ),
                    ChatColorProvider.getErrorBannerColor()
                )
            )
        } else {
            removeBanner(key)
        }
    }
}
