/*
 * Binds the skip-login screen: it assigns the inherited skipButton and keeps the background image,
 * both looked up by id under rootView.
 */
package com.application.zomato.login

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import eightbitlab.com.blurview.BlurView

class SkipLoginViewHolder (
    rootView: View
) : LoginViews(rootView) {

    val backgroundImage: ImageView

    init {
        // skipButton is not declared in this class, so it belongs to LoginViews, and this init is
        // where it gets its value for this screen.
        skipButton = rootView.findViewById(R.id.skip_button)
        val blurView : BlurView = rootView.findViewById(R.id.blur_view)
        val mainRoot: ConstraintLayout =  rootView.findViewById(R.id.main_root)
        backgroundImage =  rootView.findViewById(R.id.bg_image)
    }
}
