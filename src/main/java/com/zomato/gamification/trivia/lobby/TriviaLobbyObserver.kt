/*
 * Reacts to lobby streams, with the constructor's kind choosing the reaction: kind 0 refreshes the
 * page, kind 1 builds the winner overlay, and any other kind loads a list into the fragment's
 * adapter. The overlay path inflates a layout into the fragment's overlay container and fills its
 * gradient, snippet, Lottie animation, trophy, amount switcher, texts and button from
 * TriviaWinnerOverlayData. It then wires listeners that share Ref holders, so they act on the same
 * task, listener and flags. The view model's isCountdownActive flag is set after the first pass,
 * which keeps the overlay from being built again.
 */
package com.zomato.gamification.trivia.lobby

import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.application.zomato.R
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.gamification.trivia.generic.TriviaGenericFragment
import com.zomato.gamification.trivia.models.TriviaWinnerOverlayData
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.TriviaRefreshPagesModel
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18.V3ImageTextSnippetType18
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

public class TriviaLobbyObserver(private val kind: Int, private val fragment: TriviaLobbyFragment) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val event = t as CommonsEvent?
                if (event != null) {
                    // When the event data is not a TriviaRefreshPagesModel, pageType becomes null
                    // and the fetch goes out without a page type.
                    val item = event.data as? TriviaRefreshPagesModel
                    // pageType has to be set before fetchData so that the fetch picks it up.
                    fragment.viewModel.pageType = item?.postBody
                    fragment.viewModel.fetchData()
                }
            }
            1 -> {
                val data = t as TriviaWinnerOverlayData?
                if (data == null || !fragment.isAdded) return
                val activity = fragment.activity
                if (activity == null || activity.isFinishing || activity.isDestroyed) return
                // A new screen holder is assigned for every non-null emission, even when the
                // overlay block below is skipped. It holds the activity only weakly.
                fragment.triviaLobbyScreen = TriviaLobbyScreen(WeakReference(activity))

                // This single holder is handed to both winnerImageCallback and
                // winnerOverlayTouchCallback, so both work with the same element.
                val overlayView = Ref.ObjectRef<ImageView>()
                // the winner overlay is shown only once
                if (!fragment.viewModel.isCountdownActive) {
                    val screen = fragment.triviaLobbyScreen
                    if (screen != null) {
                        val container = fragment.overlayContainer
                        val imageCallback = winnerImageCallback(overlayView)
                        val closeCallback = winnerCloseCallback(fragment)
                        // The activity is read again through the weak reference and checked once
                        // more before any view is inflated.
                        val screenActivity = screen.activityRef.get()
                        if (screenActivity != null && !screenActivity.isFinishing && !screenActivity.isDestroyed) {
                            // The layout is inflated with no parent, so its layout params are set
                            // explicitly before it is added to the container.
                            val view = View.inflate(screenActivity, R.layout.layout_result_winner, null)
                            val context = view.context
                            if (context != null && container != null) {
                                // The tag marks this view inside the shared overlay container.
                                view.tag = "overlay_winner"
                                val parentContainer = view.findViewById<LinearLayout>(R.id.parent_container)
                                view.layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT
                                )
                                container.addView(view)
                                // mutate keeps the radius change below from touching drawable
                                // state shared with other users of the same drawable.
                                val drawable = data.gradientColorData?.getLinearGradientColorDrawable(view.context, 1)
                                drawable?.mutate()
                                // The integer division happens before the conversion, so a 1081 px
                                // wide screen gives a radius of 540f.
                                drawable?.setGradientRadius(
                                    (screenActivity.resources.displayMetrics.widthPixels / 2).toFloat()
                                )
                                parentContainer.background = drawable

                                val snippet = view.findViewById<V3ImageTextSnippetType18>(R.id.v3_type_18)
                                val topContainer = data.topContainer
                                if (topContainer != null) {
                                    snippet.visibility = View.VISIBLE
                                    // The top container data is changed in place before it is
                                    // bound, so the size and the offset flag reach setData.
                                    topContainer.defaultImageSize =
                                        screenActivity.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                                    topContainer.shouldRemoveTopOffset = true
                                    snippet.setData(topContainer)
                                } else {
                                    snippet.visibility = View.GONE
                                }

                                val lottieContainer = view.findViewById<FrameLayout>(R.id.fl_image_lottie_container)
                                // The container and the trophy, set further down, both carry the
                                // same animationID as their tag.
                                lottieContainer.tag = data.imageConfigData?.animationID

                                val lottieView = view.findViewById<ZLottieAnimationView>(R.id.lottie_winner)
                                val winnerAnimationData = data.winnerAnimationData
                                val url = winnerAnimationData?.url
                                // With a null or blank URL the Lottie view is hidden and no load,
                                // failure or timeout handlers are registered.
                                if (!url.isNullOrBlank()) {
                                    lottieView.visibility = View.VISIBLE
                                    val task = LottieCompositionFactory.fromUrl(
                                        lottieView.context,
                                        winnerAnimationData?.url
                                    )
                                    // The Ref is filled right after the load listener is built. The
                                    // failure listener, timeout runnable and cleanup listener reach
                                    // the same instance through it.
                                    val listenerRef = Ref.ObjectRef<LottieListener<LottieComposition>?>()
                                    // The load listener is created first and stored in the Ref, so
                                    // the handlers registered after it can refer to this exact
                                    // instance.
                                    val loadListener = LottieResultHandler(lottieView, 0) as LottieListener<LottieComposition>
                                    listenerRef.element = loadListener
                                    task.addListener(loadListener)
                                    task.addFailureListener(OverlayLottieListener(task, lottieView, closeCallback, listenerRef))
                                    // After 2000 ms this runnable runs on the screen's timeout
                                    // handler with the same task, listener Ref and close callback
                                    // as the failure listener.
                                    screen.timeoutHandler.postDelayed(
                                        OverlayCloseRunnable(screen, lottieView, listenerRef, closeCallback, task),
                                        2000L
                                    )
                                    // The composition-loaded listener gets the same screen, task
                                    // and listener Ref as the timeout runnable.
                                    lottieView.addLottieOnCompositionLoadedListener(OverlayAnimationEndListener(screen, lottieView, listenerRef, task))
                                } else {
                                    lottieView.visibility = View.GONE
                                }

                                val trophyView = view.findViewById<ImageView>(R.id.iv_winner_trophy)
                                // the trophy takes 64% of the lottie's height, anchored to its bottom
                                lottieView.doOnLayout {
                                    val params = FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        (lottieView.height * 0.64).toInt()
                                    )
                                    params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                                    trophyView.layoutParams = params
                                }
                                ViewUtils2.setImageData(trophyView, data.imageConfigData?.imageData, null)
                                trophyView.tag = data.imageConfigData?.animationID
                                // INVISIBLE keeps the trophy's space in the layout while it is
                                // hidden. The title, subtitle and button start the same way and go
                                // to the animation listener below.
                                trophyView.visibility = View.INVISIBLE

                                val amountContainer = view.findViewById<LinearLayout>(R.id.winner_amount_container)
                                val amountImage = view.findViewById<ImageView>(R.id.iv_winner_amount)
                                val amountSwitcher = view.findViewById<TextSwitcher>(R.id.tv_winner_amount)
                                // ViewSwitcher.setFactory builds both child views at once, so the
                                // factory is set before the switcher is used.
                                amountSwitcher.setFactory(WinnerAmountViewFactory(context, data))
                                // Both slides are set to 300 ms, whatever duration the animation
                                // resources define.
                                val inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
                                inAnimation.duration = 300L
                                val outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
                                outAnimation.duration = 300L
                                amountSwitcher.inAnimation = inAnimation
                                amountSwitcher.outAnimation = outAnimation
                                val amountConfig = data.amountConfig
                                if (amountConfig != null) {
                                    val radius = screenActivity.resources
                                        .getDimensionPixelSize(R.dimen.sushi_spacing_loose).toFloat()
                                    amountContainer.visibility = View.VISIBLE
                                    // The corner radius uses the same dimension as the top
                                    // container's image size.
                                    ViewUtils2.setRoundedCorners(radius, 0, amountContainer)
                                    amountContainer.clipChildren = true
                                    val bgColor = ViewUtils2.getColorFromData(context, amountConfig.bgColor)
                                    // When the color data gives no color, the container falls back
                                    // to sushi_white.
                                    amountContainer.setBackgroundColor(
                                        bgColor ?: ContextCompat.getColor(context, R.color.sushi_white)
                                    )
                                    ViewUtils2.setImageData(amountImage, amountConfig.imageAmount, null)
                                } else {
                                    amountContainer.visibility = View.GONE
                                }

                                val titleView = view.findViewById<ZTextView>(R.id.tv_winner_title)
                                ViewUtils2.setTextData(titleView, ZTextData.Companion.create(46, data.titleData))
                                titleView.visibility = View.INVISIBLE
                                val subtitleView = view.findViewById<ZTextView>(R.id.tv_winner_subtitle)
                                ViewUtils2.setTextData(subtitleView, ZTextData.Companion.create(14, data.subTitleData))
                                subtitleView.visibility = View.INVISIBLE

                                val button = view.findViewById<ZButton>(R.id.btn_winner)
                                button.setButtonData(data.bottomButton, R.dimen.dimen_0)
                                button.setButtonDimension(0)
                                // The click listener gets the container, the inflated root's
                                // gradient parent and the shared image callback, so it can act on
                                // this overlay.
                                button.setOnClickListener(
                                    WinnerOverlayClickListener(screen, container, parentContainer, imageCallback, data)
                                )
                                button.visibility = View.INVISIBLE

                                // The flag starts false and is shared with the update listener,
                                // which receives it along with every view it may reveal.
                                val revealed = Ref.BooleanRef()
                                lottieView.addAnimatorListener(HideOnAnimationEndListener(lottieView))
                                lottieView.addAnimatorUpdateListener(
                                    WinnerOverlayAnimationListener(
                                        revealed, data, screen, titleView, subtitleView, button,
                                        trophyView, screenActivity as? FragmentActivity, amountSwitcher
                                    )
                                )
                            }
                        }
                    }
                    // This runs whenever the first overlay pass runs, even if no view was inflated
                    // because the screen or its activity was gone.
                    val recyclerView = fragment.recyclerView
                    if (recyclerView != null) {
                        ViewUtils2.onLayoutComplete(recyclerView, winnerOverlayTouchCallback(fragment, data, overlayView))
                    }
                    // The flag is set even when inflation was skipped, so the overlay is never
                    // attempted again.
                    fragment.viewModel.isCountdownActive = true
                }
            }

            else -> {
                // The fragment is used through its TriviaGenericFragment type to reach the shared
                // adapter.
                val triviaGenericFragment: TriviaGenericFragment = fragment
                // This cast is unchecked. The element types are left for the adapter to handle.
                val data = t as List<*>?
                if (!ListUtils.isNullOrEmpty(data)) {
                    val trivialGenericCategoryAdapter = triviaGenericFragment.adapter
                    if (trivialGenericCategoryAdapter != null) {
                        trivialGenericCategoryAdapter.setItems(data!!)
                    }
                } else {
                    val trivialGenericCategoryAdapter = triviaGenericFragment.adapter
                    if (trivialGenericCategoryAdapter != null) {
                        trivialGenericCategoryAdapter.clearItems()
                    }
                }
            }
        }
    }

}
