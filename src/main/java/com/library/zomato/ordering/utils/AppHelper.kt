/*
 * Holds app-level helpers: static builders that turn one colour into a ColorStateList for button
 * text and icons, a remote-config lookup, a logout-and-redirect step, and event forwarding to the
 * application object. applyIconAndTextColor picks a base colour and passes it to
 * createColorStateList. The result then tints both the button text and its drawables. Instances
 * hold no fields of their own, so INSTANCE, SHARED and DEFAULT behave alike and report the same
 * event key.
 */
package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.login.v2.LoginActivityV2
import com.application.zomato.main.LogoutHelper
import com.google.android.gms.internal.measurement.ib
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.initializers.CommonsKitInitializer
import com.library.zomato.jumbo2.pref.JumboPreferenceProvider
import com.zomato.commons.common.AppEvent
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.events.KeyedEvent
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.sushilib.utils.widgets.TextViewUtils
import com.zomato.zdatakit.utils.ActivityRouter
import java.lang.ref.WeakReference
import payments.zomato.upibind.sushi.data.ChatTicketDialogHelper

class AppHelper : KeyedEvent, CommonsKitInitializer, o0, JumboPreferenceProvider {

    companion object {
        @JvmField
        val INSTANCE = AppHelper()

        @JvmField
        val SHARED = AppHelper()

        @JvmField
        val DEFAULT = AppHelper()

        /** The key sub-tab refreshes are posted under; the home lists hear it with order status. */
        @JvmField
        val REFRESH_SUB_TABS_EVENT: EventKeyProvider = OrderStatusEvent

        /**
         * Chooses the base colour, then applies one state list to both the text and the drawable
         * tint so they stay in step. A null colour falls back to -1 when buttonType is 0, and to
         * the button's own buttonColor otherwise. A non-null colour is used as given for every
         * button type.
         */
        @JvmStatic
        fun applyIconAndTextColor(
            productButton: SushiButton,
            color: Int?
        ) {
            val colorStateList: ColorStateList
            if (productButton.buttonType == 0) {
                colorStateList = createColorStateList(
                    color ?: -1,
                    productButton.context
                )
            } else {
                colorStateList = createColorStateList(color ?: productButton.buttonColor, productButton.context)
            }

            productButton.setTextColor(colorStateList)
            TextViewUtils.setDrawableTint(productButton, colorStateList)
        }

        /**
         * An enabled view gets the given colour. The empty state set matches every other case, so
         * a disabled view gets the disabled button text colour, read from resources with this
         * context.
         */
        @JvmStatic
        fun createColorStateList(color: Int, context: Context): ColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            )
            val colors = intArrayOf(
                color,
                ContextCompat.getColor(context, R.color.sushi_button_text_color_disabled)
            )
            return ColorStateList(states, colors)
        }

        @JvmStatic
        fun createButtonColorStateList(color: Int): ColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_focused, android.R.attr.state_hovered),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_hovered),
                intArrayOf()
            )
            // The alphas come from integer arithmetic: 102*40/100 = 40, 102*30/100 = 30 (30.6
            // truncated), 102*10/100 = 10, and the last entry is fully transparent. A
            // ColorStateList uses the first row whose states all match, so the order of the state
            // rows decides which alpha wins.
            val colors = intArrayOf(
                androidx.core.graphics.ColorUtils.setAlphaComponent(color, 102 * 40 / 100),
                androidx.core.graphics.ColorUtils.setAlphaComponent(color, 102 * 40 / 100),
                androidx.core.graphics.ColorUtils.setAlphaComponent(color, 102 * 30 / 100),
                androidx.core.graphics.ColorUtils.setAlphaComponent(color, 102 * 30 / 100),
                androidx.core.graphics.ColorUtils.setAlphaComponent(color, 102 * 10 / 100),
                androidx.core.graphics.ColorUtils.setAlphaComponent(color, 102 * 0 / 100)
            )

            return ColorStateList(states, colors)
        }
    }

    /**
     * Reads the value from the Remote Config singleton at call time, so it reflects whatever
     * config was last activated; nothing is cached here.
     */
    fun getMqttServerUri() : String {
        return FirebaseRemoteConfig.getInstance().getValue("mqtt_server_uri").asString()
    }

    /**
     * Returns at once for an activity the router reports as invalid. Otherwise it logs out using
     * the application context held by ChatTicketDialogHelper and then finishes the activity,
     * whether or not login was started.
     */
    fun redirectToLogin(activity: Activity) {
        if (ActivityRouter.isActivityInvalid(activity)) {
            return
        }
        LogoutHelper.Companion.performLogout(WeakReference<Context?>(ChatTicketDialogHelper.appContext), null, null, true)
        // The login screen opens only when the stored uid reads 0 after logout; 0 is also the
        // value read when no uid is stored at all.
        if (SharedPrefsHelper.getInt("uid", 0) == 0) {
            val intent = LoginActivityV2.createIntent(activity, "LogoutAction")
            intent.putExtra("fromSplash", true)
            activity.startActivity(intent)
        }
        activity.finish()
    }
    /**
     * Nothing is posted to a bus here; the event goes straight to the application instance's
     * trackEvent.
     */
    fun postToBus(event: AppEvent) {
        ZomatoApp.instance.trackEvent(event)
    }

    /**
     * Uses the class's canonical name, so every AppHelper instance shares one key.
     */
    override fun getKey(): String {
        return AppHelper::class.java.canonicalName
    }


    override fun zza(): Any {
        // reading the field runs q0's static initialiser
        q0.a_5
        return ib.b.zza().c().toInt()
    }

}
