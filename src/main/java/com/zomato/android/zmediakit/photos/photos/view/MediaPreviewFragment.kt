/*
 * Shows one captured or selected item full screen inside the fragment's media container. The item
 * comes as a serialized CameraPreviewItemData under the argument key "media_bubble_data_key".
 * Videos get a ZomatoVideoPlayerView whose config uses the color from "primary_color_key", and any
 * other type gets a ZRoundedImageView filled by ZImageLoader. MediaKitHolder's communicator is
 * told the previewed uri before any view is built, and the close icon pops the parent fragment
 * manager's back stack.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.android.zmediakit.photos.photos.model.PreviewItemDataType
import com.zomato.android.zmediakit.video.model.ZBaseVideoData
import com.zomato.android.zmediakit.video.model.ZVideoConfig
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.crystal.data.MediaKitHolder
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.zimageloader.ZImageLoader

class MediaPreviewFragment : Fragment() {

    private var closeIcon: ZIconFontTextView? = null
    private var mediaContainer: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_media_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeIcon = this.view?.findViewById(R.id.close_icon)
        mediaContainer = this.view?.findViewById(R.id.media_container)

        closeIcon?.setOnClickListener {
            this.parentFragmentManager.popBackStack()
        }

        // A missing argument, or one of another type, gives null, so nothing is shown and no
        // preview event is sent.
        val mediaData: CameraPreviewItemData? = arguments?.getSerializable("media_bubble_data_key")
                as? CameraPreviewItemData

        mediaData?.let {

            MediaKitHolder.communicator.onMediaPreviewed(it.uri)

            // Without a context no view is added, but the preview event above has already been
            // sent.
            context?.let { c ->

                if (it.previewItemDataType == PreviewItemDataType.VIDEO) {
                    val videoView = ZomatoVideoPlayerView(c)
                    mediaContainer?.addView(videoView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

                    val zVideoData = ZBaseVideoData()
                    zVideoData.url = it.uri
                    // Bundle.getInt returns 0 when the key is absent, and null is passed only when
                    // the fragment has no arguments at all.
                    zVideoData.videoConfig = ZVideoConfig(arguments?.getInt("primary_color_key"), true)

                    videoView.setData(zVideoData)
                } else {
                    val previewImageView = ZRoundedImageView(c)
                    ZImageLoader.loadImage(previewImageView, it.uri, 5)
                    mediaContainer?.addView(previewImageView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                }
            }
        }
    }

    companion object {
    }
}
