/*
 * Full-screen activity that plays an optional start animation and then an optional end animation,
 * then resolves the success action and closes. onCreate reads GenericSuccessPageInitModel from the
 * intent, shows the background image and either starts the start animation with
 * GenericSuccessPageStartListener or goes straight to playEndAnimation. The end animation's start
 * fills the image and texts through updateUi, and its end calls finishWithAction. When a stage has
 * no animation data, that stage is skipped, so with neither animation the page closes inside
 * onCreate.
 */
package com.application.zomato.genericcart

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.application.zomato.app.uikit.resolveWebActionWithReferenceData
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.GenericSuccessPageUIConfig
import com.zomato.ui.lib.utils.GradientUtils
import kotlin.jvm.internal.t

class GenericSuccessPage : BaseActivity() {
  /**
   * Set only in onCreate from the "init_model" extra; every later read goes through safe calls
   * because it may be null.
   */
  @JvmField var initModel: GenericSuccessPageInitModel? = null
  @JvmField var bgImage: ZRoundedImageView? = null
  @JvmField var image: ZRoundedImageView? = null
  @JvmField var title: ZTextView? = null
  @JvmField var subtitle: ZTextView? = null
  @JvmField var startAnimation: ZLottieAnimationView? = null
  @JvmField var endAnimation: ZLottieAnimationView? = null

  /**
   * The success action is resolved before finish(), so it is launched from this activity as it
   * closes.
   */
  fun finishWithAction() {
    initModel?.successAction?.let {
      resolveWebActionWithReferenceData(this, it, null)
    }
    finish()
  }

  fun playEndAnimation() {
    val endUIConfig = initModel?.endUIConfig
    endUIConfig?.animationData?.let { animationData ->
      endAnimation?.visibility = View.VISIBLE
      // A missing repeatCount becomes 0, so the animation plays once.
      endAnimation?.repeatCount = animationData.repeatCount ?: 0
      endAnimation?.setAnimationFromUrl(animationData.url)
      endAnimation
          ?.addAnimatorListener(
              object : Animator.AnimatorListener {
                override fun onAnimationCancel(p0: Animator) {}

                // Ending the animation is what closes the page; onAnimationCancel does nothing, so
                // a cancelled animation leaves it open.
                override fun onAnimationEnd(p0: Animator) {
                  endAnimation?.visibility = View.GONE
                  finishWithAction()
                }

                override fun onAnimationRepeat(p0: Animator) {}

                override fun onAnimationStart(p0: Animator) {
                  // The end stage's image and texts are applied only when this animation actually
                  // starts.
                  updateUi(this@GenericSuccessPage, endUIConfig)
                }
              },
          )
      endAnimation?.playAnimation()
    } ?: run {
      endAnimation?.visibility = View.GONE
      finishWithAction()
    }
  }

  /**
   * Back press skips any remaining animation and still resolves the success action.
   */
  @Suppress("DEPRECATION")
  override fun onBackPressed() {
    finishWithAction()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Sticky immersive flags hide the status and navigation bars and lay content out beneath them.
    window.decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_IMMERSIVE
            or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            // Set the content to appear under the system bars
            or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Hide the nav bar and status bar
            or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or
            View.SYSTEM_UI_FLAG_FULLSCREEN)
    setContentView(R.layout.activity_success_page)

    val actionBar = supportActionBar
    actionBar?.hide()

    // `as?` turns a missing extra or one of another type into null.
    initModel = intent.getSerializableExtra("init_model") as? GenericSuccessPageInitModel
    if (initModel == null) {
      // finish() does not stop onCreate, so the rest of the method still runs, and each step
      // tolerates a null initModel through safe calls.
      finishWithAction()
    }

    bgImage = findViewById(R.id.bg_image)
    image = findViewById(R.id.image)
    title = findViewById(R.id.title)
    subtitle = findViewById(R.id.subtitle)
    startAnimation = findViewById(R.id.start_animation)
    endAnimation = findViewById(R.id.end_animation)

    val startUIConfig = initModel?.startUIConfig
    // The background comes from initModel.bgImage, not from either stage's UI config.
    bgImage?.let { ViewUtils2.setImageData(it, ZImageData.create(initModel?.bgImage), null) }
    startUIConfig?.animationData?.let { animationData ->
      startAnimation?.visibility = View.VISIBLE
      startAnimation?.repeatCount = animationData.repeatCount ?: 0
      startAnimation?.setAnimationFromUrl(animationData.url)
      // The listener receives this activity and the start config, and what happens when the start
      // animation ends is left to it.
      startAnimation?.addAnimatorListener(
          GenericSuccessPageStartListener(
              this,
              startUIConfig,
          ),
      )
      startAnimation?.playAnimation()
    } ?: run {
      startAnimation?.visibility = View.GONE
      // With no start animation, the end stage begins directly from onCreate.
      playEndAnimation()
    }

    t.h?.getTracker()?.trackEvent(initModel, "page_success", null)
  }

  companion object {
    @JvmStatic
    fun updateUi(activity: GenericSuccessPage, uiConfig: GenericSuccessPageUIConfig?) {
      activity.image?.let {
        // The two dimension resources are passed along with the image data, and GradientUtils
        // decides how they size the view.
        GradientUtils.setImageDimensions(it, uiConfig?.image, R.dimen.size_220, R.dimen.size_120)
      }
      activity.image?.let { ViewUtils2.setImageData(it, ZImageData.create(uiConfig?.image), null) }
      activity.title?.let {
        ViewUtils2.setTextData(
            it,
            ZTextData.create(
                48,
                uiConfig?.title,
                textColorRes = R.color.sushi_white,
            ),
        )
      }
      activity.subtitle?.let {
        ViewUtils2.setTextData(
            it,
            ZTextData.create(
                14,
                uiConfig?.subtitle,
                textColorRes = R.color.sushi_white,
            ),
        )
      }
    }

    /**
     * Puts the model under "init_model", the same key onCreate reads, and a null model produces a
     * page that finishes right away.
     */
    fun createIntent(context: Context, initModel: GenericSuccessPageInitModel?) =
        Intent(
            context,
            GenericSuccessPage::class.java,
        )
            .putExtra("init_model", initModel)
  }
}
