/*
 * Shows one image full screen as the target of a shared-element transition, and closes on the
 * close icon or back. The enter transition is postponed until the image loader reports success or
 * failure. This lets the animation run with the loaded image in place.
 */
package com.zomato.chatsdk.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.application.zomato.R
import com.zomato.chatsdk.baseClasses.SessionTrackingActivity
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.upibind.sushi.data.ChatEventTracker

class ExpandedImageActivity: SessionTrackingActivity() {

    var imagePath: String? = null

    private var transitionName: String? = null

    var closeIcon: ZIconFontTextView? = null

    var imagePreview: ZRoundedImageView? = null

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both load outcomes restart the postponed transition; without that call the enter
        // transition would never start.
        supportPostponeEnterTransition()

        ChatEventTracker.trackScreenEvent("IMAGE_PREVIEW_DIALOG")

        imagePath = intent?.extras?.getString(IMAGE_PATH)
        transitionName = intent?.extras?.getString(TRANSITION_NAME)

        setContentView(R.layout.fragment_expanded_image)
        closeIcon = findViewById(R.id.close_icon)
        imagePreview = findViewById(R.id.image_preview)

        // Calls the base back handling directly. The onBackPressed override only delegates, so
        // this behaves like the back key.
        closeIcon?.setOnClickListener { super.onBackPressed() }

        // Uses the name passed by the launching screen so the shared element can match the view it
        // animates from.
        imagePreview?.let { ViewCompat.setTransitionName(it, transitionName) }

        ZImageLoader.loadImage(imagePreview, null, imagePath, 5,
            object : ZImageLoader.ImageLoadListener {

                override fun onLoadStarted() {}

                override fun onLoadFailed(exception: Exception?, list: MutableList<Any?>?) {
                    startPostponedEnterTransition()
                }

                override fun onLoadSuccess(view: ImageView?, bitmap: Bitmap?) {
                    startPostponedEnterTransition()
                }
            })
    }

    companion object {
        private const val IMAGE_PATH = "image_path"
        private const val TRANSITION_NAME = "transition_name"

        /** Closes the preview the way the back key does. */
        @JvmStatic
        fun navigateBack(activity: ExpandedImageActivity) = activity.onBackPressed()

    }
}
