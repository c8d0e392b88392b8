/*
 * Routes touch events from several screens through one listener, with kind picking the branch and
 * target cast to its type. The return value decides whether the view's own touch handling
 * continues. The login and menu-carousel branches only observe and return false. The text-press,
 * gallery and video branches consume every event. The scratch-card branch leaves the decision to
 * DetailedScratchCardActivity.handleTouch. Any kind above 4 goes to the video gesture handler.
 */
package com.application.zomato.login.v2

import android.view.MotionEvent
import android.widget.TextView
import android.widget.Toast
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemCarouselViewHolder
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.GalleryItemData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM

class MultiTouchListener(val target: Any, val kind: Int) : android.view.View.OnTouchListener {
    override fun onTouch(v: android.view.View?, event: android.view.MotionEvent): Boolean {
        when (this.kind) {
            0 -> {
                val fragment = target as LoginFragment
                // Checking only ACTION_DOWN shows the toast once per gesture, and only while phone
                // login is disabled.
                if (event.action == MotionEvent.ACTION_DOWN && !fragment.viewModel.isPhoneEnabled) {
                    val message = ResourceHelper.getString(R.string.the_login_option_you_selected_is_temp_disabled)
                    val context = fragment.context
                    // A detached fragment has no context, so the toast is skipped.
                    if (context != null) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }
                }
                return false
            }
            1 -> {
                val viewHolder: MenuItemCarouselViewHolder = target as MenuItemCarouselViewHolder
                // Every event of the gesture sets the flag and stops auto-scroll again, not only
                // the first one.
                viewHolder.carouselItem?.isAutoScrollCancelledByTouch = true

                viewHolder.stopAutoScroll()
                return false
            }
            2 -> {
                return com.library.zomato.ordering.referralScratchCard.view.DetailedScratchCardActivity.handleTouch(
                    target as com.library.zomato.ordering.referralScratchCard.view.DetailedScratchCardActivity,
                    event
                )
            }
            3 -> {
                val textView = target as TextView
                // Dim the text while pressed, restore it on release or cancel
                if (v != null) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> textView.alpha = 0.65f
                        MotionEvent.ACTION_UP -> {
                            textView.alpha = 1.0f
                            // Consuming the touch keeps the view's own click handling from
                            // running, so the click is fired here on release.
                            v.performClick()
                        }
                        // A move keeps the text dimmed even if the finger leaves the view.
                        MotionEvent.ACTION_MOVE -> textView.alpha = 0.65f
                        MotionEvent.ACTION_CANCEL -> textView.alpha = 1.0f
                    }
                }
                return true
            }
            4 -> {
                val galleryView = target as CarouselGalleryView
                if (event.action == MotionEvent.ACTION_UP) {
                    // Current item, falling back to the first one
                    var item: GalleryItemData? = galleryView.carouselData?.data?.let {
                        // If the current position yields no item, the first item is tried instead;
                        // with empty or missing data no click is sent.
                        ListUtils.safeGet(galleryView.currentPosition, it)
                    }
                    if (item == null) {
                        item = galleryView.carouselData?.data?.let { ListUtils.safeGet(0, it) }
                    }
                    if (item != null) {
                        // The listener is looked up at release time, and nothing happens if the
                        // reference or its target is null.
                        galleryView.listenerReference?.get()?.onCarouselGalleryItemClicked(item)
                    }
                }
                return true
            }
            else -> {
                (target as VideoAllControlsType1VM).gestureHandler.onTouchEvent(event)
                // Every event is handed to the gesture handler and consumed, whatever that handler
                // does with it.
                return true
            }
        }

    }
}
