/*
 * Runs the winner overlay's staged reveal from an animator's progress fraction. Between 0.65 and
 * 0.8, it posts amount texts one after another to a TextSwitcher. The shared BooleanRef stops this
 * from being scheduled again on later frames. Above 0.85, it starts reveal sets for the title,
 * subtitle and button, then shows the image. The Handlers it creates are stored on the
 * controller's textSwitcherHandlers list.
 */
package com.zomato.gamification.trivia.lobby

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextSwitcher
import androidx.fragment.app.FragmentActivity
import com.zomato.gamification.trivia.models.TriviaWinnerOverlayData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import kotlin.jvm.internal.Ref

class WinnerOverlayAnimationListener(
    val animationStarted: Ref.BooleanRef,
    val overlayData: TriviaWinnerOverlayData,
    val overlayController: TriviaLobbyScreen,
    val titleView: ZTextView,
    val subtitleView: ZTextView,
    val actionButton: ZButton,
    val imageView: ImageView,
    val activity: FragmentActivity?,
    val amountSwitcher: TextSwitcher
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * A posted step that shows one amount text. It does nothing if the activity is finishing or
     * destroyed, so late posts do not touch a closed screen.
     */
    class TextSwitcherUpdater(
        val activity: FragmentActivity?,
        val switcher: TextSwitcher,
        val data: TextData
    ) : Runnable {
        override fun run() {
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            switcher.setText(data.text)
        }
    }

    override fun onAnimationUpdate(it: ValueAnimator) {
        (it.animatedValue as? Float)?.let { fraction ->
            when {
                // Fractions from 0.8 to 0.85 fall in neither branch, so nothing happens there.
                fraction > 0.65f && fraction < 0.8f -> {
                    if (animationStarted.element.not()) {
                        val valueCount = overlayData.amountConfig?.textSwitcherAmountValues?.size ?: 0
                        // An empty amount list schedules nothing, so no interval is needed
                        val interval = if (valueCount > 0) 1000.div(valueCount) else 0
                        // The list is emptied before new handlers are added, so it holds only this
                        // run's handlers.
                        overlayController.textSwitcherHandlers.clear()
                        overlayData.amountConfig?.textSwitcherAmountValues?.forEachIndexed { i, data ->
                            val timer = Handler(Looper.getMainLooper())
                            overlayController.textSwitcherHandlers.add(timer)
                            val timerTask = TextSwitcherUpdater(
                                activity = activity,
                                switcher = amountSwitcher,
                                data = data
                            )
                            // The first value is posted with no delay, so it shows almost at once.
                            timer.postDelayed(timerTask, i.toLong() * interval)
                        }
                        // The flag is set after scheduling, and every frame in the window checks
                        // it, so one run schedules each value once.
                        animationStarted.element = true
                    }
                }
                fraction > 0.85f -> {
                    // Reveal the title, subtitle and button once
                    val animationSet1 = TriviaLobbyScreen.createRevealAnimatorSet(0, titleView, overlayController)
                    val animationSet2 = TriviaLobbyScreen.createRevealAnimatorSet(1, subtitleView, overlayController)
                    val animationSet3 = TriviaLobbyScreen.createRevealAnimatorSet(2, actionButton, overlayController)
                    // If any reveal set reports it is running, this frame starts nothing.
                    if (animationSet1.isRunning || animationSet2.isRunning || animationSet3.isRunning) {
                        return
                    }
                    animationSet1.start()
                    animationSet2.start()
                    animationSet3.start()
                    // The image is shown on every frame that gets past the running check.
                    imageView.visibility = View.VISIBLE
                }
            }
        }
    }
}
