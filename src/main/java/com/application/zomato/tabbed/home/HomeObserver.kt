/*
 * Handles LiveData updates for the home activity, choosing a behaviour by the kind fixed at
 * construction. Kinds 0 to 4 show a notification-permission sheet, pass on a boolean event, open a
 * URL in a web view, show or hide the aerobar, or show a toast. Any other kind configures the
 * bottom bar's trailing image. The value's expected type depends on the kind, and a mismatch
 * throws on the cast.
 */
package com.application.zomato.tabbed.home

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.login.v2.ClickDispatcher
import com.application.zomato.red.RedWebView
import com.application.zomato.red.webview.WebViewIntentModel
import com.application.zomato.tabbed.data.BottomBarData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.notifications.permission.NotificationPermissionEvent
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.ui.android.aerobar.AeroBarConstants
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.GradientUtils

class HomeObserver : Observer<Any?> {
    private val activity: HomeActivity
    private val kind: Int

    constructor(activity: HomeActivity, kind: Int) {
        this.activity = activity
        this.kind = kind
    }


    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                // A null event is ignored and no sheet is shown.
                val event = value as NotificationPermissionEvent?
                if (event != null) {
                    val supportFragmentManager = activity.supportFragmentManager
                    NotificationPermissionFragment.show(supportFragmentManager, event.permissionData)
                }
            }

            1 -> {
                // The cast is non-null, so a null value throws here. A payload that is not a
                // Boolean is passed on as null.
                val event = value as CommonsEvent
                activity.onBooleanEventReceived(event.payload as? Boolean)
            }

            2 -> {
                val url = value as String?
                if (url != null) {
                    activity.startActivity(RedWebView.createIntent(activity, WebViewIntentModel(url)))
                }
            }

            3 -> {
                // The first element must be a Boolean. The second and third are optional flags
                // that are used only when showing.
                val triple = value as Triple<*, *, *>?
                if (triple != null) {
                    if (triple.first as Boolean) {
                        AeroBarConstants.showAerobar(activity, triple.second as Boolean?, triple.third as Boolean?)
                    } else {
                        AeroBarConstants.hideAerobar(activity)
                    }
                }
            }

            4 -> {
                val message = value as String?
                if (message != null && !activity.isFinishing && !TextUtils.isEmpty(message)) {
                    // Hides the keyboard before the toast is shown.
                    KeyboardHelper.hideKeyboard(activity)
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // Null data still runs this branch: the image gets null data and the width falls
                // back to the default ratio.
                val data = value as BottomBarData?
                val trailingImageView = activity.binding.bottomBarTrailingImage
                ViewUtils2.setImageData(
                    trailingImageView,
                    data?.trailingImage,
                    null,
                    BottomBarImageLoadListener(trailingImageView, data),
                    2,
                )
                val layoutParams = trailingImageView.layoutParams
                val bottomNavigationBar = activity.binding.bottomNavigationBar
                val context = trailingImageView.context
                val barHeight = GradientUtils.getViewHeight(context, bottomNavigationBar, 0)
                val paddingTop = trailingImageView.paddingTop
                // The image height is the bar height minus the view's vertical padding. For
                // example, a 56px bar with 8px top and bottom padding gives 40.
                val imageHeight = (barHeight - (trailingImageView.paddingBottom + paddingTop)).toFloat()
                // Width follows the image's aspect ratio within the bar's height
                val aspectRatio = data?.trailingImage?.aspectRatio ?: 1.75f
                // With no aspect ratio given, a 40px height gives 40 × 1.75 = 70px width,
                // truncated toward zero.
                layoutParams.width = (imageHeight * aspectRatio).toInt()
                trailingImageView.setOnClickListener(ClickDispatcher(data, 6, activity))
            }
        }
    }
}
