/*
 * Routes each touch event to one of ten behaviours chosen by kind, and casts target to the type
 * that branch expects, so a listener must be built with a target that matches its kind or the cast
 * throws. Kinds 0 to 8 are checked in order, and any other value falls through to the view-pager
 * auto-scroll branch. The returned value decides whether the touched view still handles the event:
 * true consumes it, and false lets normal handling continue. Kind 7 also keeps the touch-start
 * coordinates on the fragment between the DOWN event of a gesture and its later MOVE or UP events.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime

import android.view.MotionEvent
import android.view.View

import com.application.zomato.R
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationCarouselViewHolder
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.EditCustomizationsCartFragment
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.menucart.views.MenuSearchFragment
import com.library.zomato.ordering.zStories.ZStoryFragmentType4
import com.library.zomato.ordering.zStories.data.ZStoryType4Data
import com.library.zomato.ordering.zStories.data.ZVibesList
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1

/**
 * Touch listener shared by several screens; [kind] selects the behaviour applied to [target].
 */
class TouchDispatchListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Gives press feedback: DOWN dims the container to 70% opacity, UP restores it and fires
        // the click, and MOVE or CANCEL only restore it. Every event is consumed, so the click
        // comes only from performClick.
        if (kind == 0) {
            val snippet = target as ImageTextSnippetTypePromiseTime
            if (v != null) {
                val action = event!!.action
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
                            snippet.resetAlpha()
                        }
                    } else {
                        snippet.resetAlpha()
                        v.performClick()
                    }
                } else {
                    snippet.binding.container.alpha = 0.7f
                }
            }
            return true
        }

        // Hides the keyboard on any touch and returns false, so the touched view still scrolls or
        // clicks normally.
        if (kind == 1) {
            val fragment = target as LocationSearchFragment
            KeyboardHelper.hideKeyboard(fragment.getActivity())
            return false
        }

        // Any touch on the carousel turns off its auto-scroll and clears every pending callback on
        // the holder's handler, so nothing already queued on that handler runs after the touch.
        if (kind == 2) {
            val viewHolder = target as CustomisationCarouselViewHolder
            val carouselData = viewHolder.carouselData
            if (carouselData != null) {
                carouselData.setAutoScrollCarousel(false)
            }
            viewHolder.handler.removeCallbacksAndMessages(null)
            return false
        }

        // Kinds 3 and 4 do the same thing for two customization screens: they clear edit-text
        // focus and then let the event continue.
        if (kind == 3) {
            val fragment: BaseMenuCustomizationFragment = target as EditCustomizationsCartFragment
            fragment.clearEditTextFocus()
            return false
        }

        if (kind == 4) {
            val fragment: BaseMenuCustomizationFragment = target as MenuCustomizationFragment
            fragment.clearEditTextFocus()
            return false
        }

        if (kind == 5) {
            val fragment = target as MenuFragment
            // The pager receives DOWN, MOVE and UP through this listener; UP is always reported
            // as consumed.
            return if (event!!.action != MotionEvent.ACTION_UP) {
                fragment.binding.viewPager.dispatchTouchEvent(event)
            } else {
                fragment.binding.viewPager.dispatchTouchEvent(event)
                true
            }
        }

        // Hides the search keyboard on any touch without consuming the event.
        if (kind == 6) {
            val fragment = target as MenuSearchFragment
            fragment.hideKeyboard()
            return false
        }

        // Handles story-screen gestures. The view first receives the raw event through
        // onTouchEvent. Then DOWN records the start positions, MOVE may dismiss the screen, and UP
        // either restores hidden controls or treats a short vertical travel as a tap.
        if (kind == 7) {
            val fragment: ZStoryFragmentType4 = target as ZStoryFragmentType4
            if (v != null) {
                v.onTouchEvent(event)
            }
            val action: Int? = event?.action
            if (action != null && action == MotionEvent.ACTION_UP) {
                val touchEndY = event!!.y
                // When controls are hidden, an UP only brings them back, showing each optional
                // control only if its data exists. It also resumes swiping, the story, a paused
                // progress animation and the video, and it never toggles playback.
                if (fragment.controlsHidden) {
                    fragment.controlsHidden = false
                    val binding = fragment.binding!!
                    binding.bottomContainer.visibility = View.VISIBLE

                    val data: ZStoryType4Data? = fragment.storyData
                    val binding2 = fragment.binding!!

                    if (data?.rightIconsContainer?.toggleButtonContainer?.toggleButton != null) {
                        binding2.bookmarkContainer.visibility = View.VISIBLE
                    } else {
                        binding2.bookmarkContainer.visibility = View.GONE
                    }

                    if (data?.rightIconsContainer?.shareIcon != null) {
                        binding2.bottomRightShare.visibility = View.VISIBLE
                    } else {
                        binding2.bottomRightShare.visibility = View.GONE
                    }

                    if (data?.progressBarData != null) {
                        binding2.vibesProgressBar.visibility = View.VISIBLE
                    } else {
                        binding2.vibesProgressBar.visibility = View.GONE
                    }

                    if (data?.rightIconsContainer?.moreIcon != null) {
                        binding2.bottomRightMore.visibility = View.VISIBLE
                    } else {
                        binding2.bottomRightMore.visibility = View.GONE
                    }

                    fragment.storyListener?.setSwipeEnabled(true)
                    fragment.storyListener?.setStoryPaused(false)

                    val animator = fragment.progressAnimator
                    if (animator != null && animator.isPaused) {
                        fragment.progressAnimator?.resume()
                    }

                    fragment.videoViewModel?.resumePlayback()
                } else {
                    // touchStartY was stored by the DOWN branch, and a positive difference means
                    // the finger moved up. Only the absolute distance matters: a start of 400 and
                    // an end of 380 give 20, which counts as a tap whenever the size_32 dimension
                    // is at least 20px.
                    val startDiffY = fragment.touchStartY - touchEndY
                    val maxThreshold = ResourceHelper.getDimensionPixelSize(R.dimen.size_32).toFloat()

                    if (Math.abs(startDiffY) <= maxThreshold) {
                        // Single Tap logic
                        val vibesList: ZVibesList? = fragment.vibesList
                        val storyData: ZStoryType4Data? = vibesList?.vibesList?.get(0)?.storyPageData as? ZStoryType4Data
                        val mediaData = storyData?.media?.mediaData

                        // The direction of the toggle is decided by the shared VideoPreferences
                        // flag, which is then flipped together with auto-play. The tracked var4 is
                        // true when this tap pauses and false when it resumes, and var3 carries
                        // the current story index, which defaults to 0 when there is no listener.
                        if (mediaData is NetworkVideoData) {
                            val currentIndex = fragment.storyListener?.getCurrentIndex() ?: 0
                            val isVideoPlaying = VideoPreferences.isVideoPlaying

                            if (isVideoPlaying) {
                                fragment.setAutoPlayEnabled(false)
                                VideoPreferences.setVideoPlaying(false)
                                fragment.videoViewModel?.pausePlayback()

                                UiKitTracker.trackEvent(
                                    BaseTrackingData.fromTrackingDataList(fragment.storyData?.trackingDataList),
                                    "tap5",
                                    mapOf(
                                        Pair("var3", currentIndex),
                                        Pair("var4", true)
                                    ),
                                    null,
                                    null
                                )
                            } else {
                                fragment.setAutoPlayEnabled(true)
                                VideoPreferences.setVideoPlaying(true)
                                fragment.videoViewModel?.resumePlayback()

                                UiKitTracker.trackEvent(
                                    BaseTrackingData.fromTrackingDataList(fragment.storyData?.trackingDataList),
                                    "tap5",
                                    mapOf(
                                        Pair("var3", currentIndex),
                                        Pair("var4", false)
                                    ),
                                    null,
                                    null
                                )
                            }
                        }
                    }
                }
                // UP is consumed whichever path ran, including a swipe too long to count as a tap.
                return true
            } else if (action != null && action == MotionEvent.ACTION_DOWN) {
                event!!.rawX
                // Raw Y feeds the MOVE dismiss check and local Y feeds the UP tap check, so both
                // must be saved here before any later event of the gesture arrives.
                fragment.touchStartRawY = event.rawY
                fragment.touchStartY = event.y
                return true
            } else if (action != null && action == MotionEvent.ACTION_MOVE) {
                // diffY is negative when the finger is below its start point: a start of 300 and a
                // current position of 330 give -30, which passes the check below.
                val diffY = fragment.touchStartRawY - (event?.rawY ?: 0f)

                // Dragging down by more than 20px on the first story closes the screen
                if (!(fragment.touchStartRawY > (event?.rawY ?: 0f)) && diffY < -20.0) {
                    val currentIndex = fragment.storyListener?.getCurrentIndex()
                    if (currentIndex != null && currentIndex == 0) {
                        UiKitTracker.trackEvent(
                            BaseTrackingData.fromTrackingDataList(fragment.storyData?.trackingDataList),
                            "page_dismiss",
                            mapOf(Pair("var3", currentIndex)),
                            null,
                            null
                        )

                        // MOVE events keep arriving while the drag continues, so the isAdded and
                        // finishing/destroyed checks stop finish and the slide-out transition from
                        // running again once the activity is closing.
                        if (fragment.isAdded) {
                            fragment.getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                                it.finish()
                                it.overridePendingTransition(
                                    R.anim.fade_in,
                                    R.anim.slide_out_bottom
                                )
                            }
                        }
                    }
                }

                return true
            }

            // Other actions, such as CANCEL, are also consumed with no further handling.
            return true
        }

        // Triggers haptic feedback on the target view on DOWN only, and the target may be a
        // different view from the one touched. The event is never consumed.
        if (kind == 8) {
            val view = target as View?
            if (event!!.action == MotionEvent.ACTION_DOWN && view != null) {
                view.performHapticFeedback(3)
            }
            return false
        }

        // Any kind not matched above lands here. DOWN and MOVE pause the pager's auto-scroll while
        // the finger is on it, and UP, CANCEL or any other action turns it back on. The event
        // always continues to the pager.
        val viewPagerSnippet = target as ViewPagerSnippetType1
        val action = event!!.action

        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    viewPagerSnippet.setAutoScrollEnabled(true)
                } else {
                    viewPagerSnippet.setAutoScrollEnabled(false)
                }
            } else {
                viewPagerSnippet.setAutoScrollEnabled(true)
            }
        } else {
            viewPagerSnippet.setAutoScrollEnabled(false)
        }
        return false
    }
}
