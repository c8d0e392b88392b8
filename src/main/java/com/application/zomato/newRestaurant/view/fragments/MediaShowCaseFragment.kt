package com.application.zomato.newRestaurant.view.fragments

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.activities.ClickDispatcher
import com.application.zomato.data.EverydayCookData
import com.application.zomato.feedingindia.cartPage.view.ClickActionDispatcher

/**
 * The full-screen showcase of an everyday cook ([EverydayCookData] from the "media_showcase_activity"
 * argument): its video, played muted at first with a mute/volume toggle, its title and subtitle, and
 * the bottom strip whose tap runs the strip's click action. The page runs in immersive mode while
 * shown.
 */
class MediaShowCaseFragment : Fragment() {

    companion object {
        const val KEY_DATA = "media_showcase_activity"

        @JvmStatic
        fun newInstance(extras: Bundle?): MediaShowCaseFragment = MediaShowCaseFragment().apply { arguments = extras }
    }

    var everydayCookData: EverydayCookData? = null
        private set

    lateinit var everydayCookVideo: VideoView

    /** Shown while the video is muted (a tap unmutes it). */
    lateinit var muteIcon: View

    /** Shown while the video plays with sound (a tap mutes it). */
    lateinit var volumeIcon: View

    var isMuted: Boolean = true
        private set

    private var mediaPlayer: MediaPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_media_showcase, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        everydayCookData = arguments?.getSerializable(KEY_DATA) as? EverydayCookData
        everydayCookVideo = view.findViewById(R.id.everyday_cook_video)
        muteIcon = view.findViewById(R.id.mute_icon)
        volumeIcon = view.findViewById(R.id.volume_icon)
        val data = everydayCookData
        view.findViewById<TextView>(R.id.title).text = data?.title?.text.orEmpty()
        view.findViewById<TextView>(R.id.subtitle).text = data?.subtitle?.text.orEmpty()
        view.findViewById<TextView>(R.id.bottom_title).text = data?.bottomContainer?.title?.text.orEmpty()
        view.findViewById<View>(R.id.close_button).setOnClickListener(ClickDispatcher(this, 7))
        view.findViewById<View>(R.id.bottom_container).apply {
            visibility = if (data?.bottomContainer != null) View.VISIBLE else View.GONE
            setOnClickListener(ClickActionDispatcher(this@MediaShowCaseFragment, 14))
        }
        muteIcon.setOnClickListener { setMuted(false) }
        volumeIcon.setOnClickListener { setMuted(true) }
        setImmersiveMode(true)
        val url = data?.videoData?.url
        if (url.isNullOrEmpty()) return
        everydayCookVideo.setOnPreparedListener { player ->
            mediaPlayer = player
            player.isLooping = true
            applyVolume()
            // Shows the video and the icon for the current sound state.
            androidx.activity.b(this, 11).run()
        }
        everydayCookVideo.setVideoURI(Uri.parse(url))
        everydayCookVideo.start()
    }

    private fun setMuted(muted: Boolean) {
        isMuted = muted
        applyVolume()
        androidx.activity.b(this, 11).run()
    }

    private fun applyVolume() {
        val volume = if (isMuted) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
    }

    /** Hides the status and navigation bars while [enabled]; shows them again otherwise. */
    fun setImmersiveMode(enabled: Boolean) {
        val decorView = activity?.window?.decorView ?: return
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = if (enabled) {
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    /** The cross: leaves the showcase. */
    fun onCloseClicked() {
        closeShowCase()
    }

    /** Stops the video, leaves immersive mode and goes back. */
    fun closeShowCase() {
        if (::everydayCookVideo.isInitialized) everydayCookVideo.stopPlayback()
        setImmersiveMode(false)
        activity?.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        if (::everydayCookVideo.isInitialized) everydayCookVideo.pause()
    }

    override fun onResume() {
        super.onResume()
        if (::everydayCookVideo.isInitialized && everydayCookData?.videoData?.url?.isNotEmpty() == true) everydayCookVideo.start()
    }

    override fun onDestroyView() {
        mediaPlayer = null
        setImmersiveMode(false)
        super.onDestroyView()
    }
}
