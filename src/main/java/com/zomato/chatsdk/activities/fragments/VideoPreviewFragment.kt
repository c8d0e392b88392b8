/*
 * Plays one chat video with a close button that goes back. newInstance packs the video URI, an
 * optional cache key and the duration into the arguments. onViewCreated binds the views, reports a
 * screen event that carries the duration, and hands the player a video with the cache key and
 * autoplay turned on.
 */
package com.zomato.chatsdk.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.application.zomato.R
import com.zomato.android.zmediakit.video.model.ZBaseVideoData
import com.zomato.android.zmediakit.video.model.ZVideoConfig
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import payments.zomato.upibind.sushi.data.ChatEventTracker

class VideoPreviewFragment : BaseFragment() {

    /**
     * Declared lateinit because both views are bound in onViewCreated; reading them before that
     * throws.
     */
    private lateinit var closeIcon: ZIconFontTextView
    private lateinit var videoPreview: ZomatoVideoPlayerView

    companion object {
        const val VIDEO_URI_EXTRA_KEY = "video_uri_extra_key"
        const val CACHE_KEY_EXTRA_KEY = "cache_key_extra_key"
        const val VIDEO_LENGTH = "duration_extra_key"

        /**
         * The URI and cache key go in through bundleOf, which stores a null cache key as a null
         * entry; the duration is added separately with putInt.
         */
        fun newInstance(videoDuration: Int, videoUri: String, cacheKey: String?) =
            VideoPreviewFragment().apply {
                arguments = bundleOf(
                    VIDEO_URI_EXTRA_KEY to videoUri,
                    CACHE_KEY_EXTRA_KEY to cacheKey
                ).apply {
                    putInt(VIDEO_LENGTH, videoDuration)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeIcon = view.findViewById(R.id.close_icon)
        videoPreview = view.findViewById(R.id.video_preview)
        closeIcon.setOnClickListener { activity?.onBackPressed() }
        arguments?.let {
            // The duration is used only as a string in this event; a bundle that lacks it reads as
            // 0.
            ChatEventTracker.trackScreenEvent("VIDEO_PREVIEW_DIALOG", it.getInt(VIDEO_LENGTH).toString())
        }
        val cacheKey = arguments?.getString(CACHE_KEY_EXTRA_KEY)
        // setData is called only when a URI argument exists; the cache key may be null.
        arguments?.getString(VIDEO_URI_EXTRA_KEY)?.let {
            videoPreview.setData(ZBaseVideoData().apply {
                url = it
                this.cacheKey = cacheKey
                // Audio follows the SDK UI config, while playback always starts by itself.
                videoConfig = ZVideoConfig(
                    isVideoPlayingAudio = ChatSdkUiConfig.isVideoAudioEnabled(),
                    shouldAutoPlay = true
                )
            })
        }
    }
}
