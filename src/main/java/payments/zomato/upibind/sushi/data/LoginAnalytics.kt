/*
 * Turns login, signup and account-link screen actions into positional analytics events and sends
 * them. Every logging path, whether on an instance or through the companion, ends in logEvent,
 * which copies its arguments into slots value1 to value7 of a new AnalyticsEventBuilder and sends
 * it. The companion helpers forward to loginInstance. The class has no fields, so its four shared
 * instances behave alike. sendAppReinstall reports through a separate AppEvent channel, and the
 * media and exception callbacks do nothing.
 */
package payments.zomato.upibind.sushi.data

import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.helpers.AppHelpers
import com.google.android.gms.internal.measurement.pb
import com.google.android.gms.internal.measurement.qb
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.library.zomato.jumbo2.tables.events.AnalyticsEventBuilder
import com.library.zomato.ordering.location.LocationFacade
import com.zomato.android.zmediakit.init.MediaCommunicator
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.common.AppEvent
import com.zomato.commons.events.KeyedEventListener
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.loginkit.model.LoginOTPVerificationResponse

class LoginAnalytics : KeyedEventListener, o0, MediaCommunicator {

    override fun getKey(): String {
        return LoginAnalytics::class.java.canonicalName
    }

    @JvmOverloads
    fun logEvent(
        category: String?,
        uniqueId: String = "",
        label: String = "",
        isGoogleAccountLinked: String = "",
        isFacebookAccountLinked: String = "",
        isEmailAccountLinked: String = "",
        nextStep: String = "",
        nextScreen: String? = ""
    ) {
        val builder = AnalyticsEventBuilder()
        builder.eventName = category
        builder.value1 = uniqueId
        builder.value2 = label
        builder.value3 = isGoogleAccountLinked
        builder.value4 = isFacebookAccountLinked
        builder.value5 = isEmailAccountLinked
        builder.value6 = nextStep
        builder.setValue(7, nextScreen ?: "")
        builder.send()
    }

    /**
     * Sends [eventName]; the other values fill value1 to value5 in order, with [source] (the screen
     * the user came from) in value5. A null value is sent as "".
     */
    fun sendEvent(
        eventName: String?,
        eventCategory: String? = "",
        eventAction: String? = "",
        eventLabel: String? = "",
        extra: String? = "",
        source: String? = ""
    ) {
        logEvent(eventName, eventCategory ?: "", eventAction ?: "", eventLabel ?: "", extra ?: "", source ?: "")
    }

    /**
     * Forwards to logGenericEvent, so action, label and value land in value1 to value3 and the
     * other slots stay empty.
     */
    fun logEventWithVariables(category: String?, action: String, label: String, value: String) {
        logGenericEvent(category, action, label, value)
    }

    /**
     * Each argument lands one slot further along in logEvent: action goes to value1, label to
     * value2, value to value3, extra to value4, prev to value5 and nextStep to value6, while
     * value7 stays empty.
     */
    fun logGenericEvent(
        category: String?,
        action: String = "",
        label: String = "",
        value: String = "",
        extra: String = "",
        prev: String = "",
        nextStep: String = ""
    ) {
        logEvent(category, action, label, value, extra, prev, nextStep)
    }

    companion object {
        @JvmField
        val defaultInstance: LoginAnalytics = LoginAnalytics()
        @JvmField
        val loginInstance: LoginAnalytics = LoginAnalytics()
        @JvmField
        val signupInstance: LoginAnalytics = LoginAnalytics()
        @JvmField
        val trackerInstance: LoginAnalytics = LoginAnalytics()

        /**
         * When this array is passed to obtainStyledAttributes, each attribute's position is its
         * index in the returned TypedArray, so reordering the array shifts every index.
         */
        @JvmField
        val calendarAttrs: IntArray = intArrayOf(
            android.R.attr.background,
            R.attr.tsquare_dayBackground,
            R.attr.tsquare_dayTextColor,
            R.attr.tsquare_displayHeader,
            R.attr.tsquare_dividerColor,
            R.attr.tsquare_headerTextColor,
            R.attr.tsquare_titleTextColor
        )

        @JvmField
        val delimitedItemAttrs: IntArray = intArrayOf(R.attr.delimiterSize, R.attr.itemColor, R.attr.itemSize)

        // Package names of apps commonly used to root a device.
        @JvmField
        val rootAppPackages: Array<String> = arrayOf(
            "com.topjohnwu.magisk",
            "com.thirdparty.superuser",
            "eu.chainfire.supersu",
            "com.noshufou.android.su",
            "com.koushikdutta.superuser",
            "com.zachspong.temprootremovejb",
            "com.ramdroid.appquarantine"
        )

        /**
         * Sends app_reinstall with the user id and the stored ad_id, which falls back to an empty
         * string when none is saved. Only a loginCase of 1 suppresses the event; a null loginCase
         * still sends it.
         */
        @JvmStatic
        fun sendAppReinstall(response: LoginOTPVerificationResponse) {
            val loginCase = response.loginCase
            if (loginCase != null && loginCase == 1) {
                return
            }
            val communicator = ChatTicketDialogHelper.communicator
            val builder = AppEvent.Builder().apply {
                shouldTrack = true
                eventName = "app_reinstall"
                properties = mapOf(
                    "user_id" to AppHelpers.getUserId(),
                    "ad_id" to SharedPrefsHelper.getString("ad_id", "")
                )
            }
            // Goes through the communicator rather than AnalyticsEventBuilder, so this event
            // carries named properties instead of value slots.
            communicator.track(AppEvent(builder))
        }

        /** The login analytics as callers reach it from the class: the login instance. */
        @JvmStatic
        fun getLoginInstance(): LoginAnalytics = loginInstance

        /** [sendEvent] of the login instance, for callers that reach it from the class. */
        fun sendEvent(
            eventName: String?,
            eventCategory: String? = "",
            eventAction: String? = "",
            eventLabel: String? = "",
            extra: String? = "",
            source: String? = ""
        ) {
            loginInstance.sendEvent(eventName, eventCategory, eventAction, eventLabel, extra, source)
        }

        /** The same as [sendEvent]. */
        @JvmStatic
        fun trackEvent(
            eventName: String?,
            eventCategory: String? = "",
            eventAction: String? = "",
            eventLabel: String? = ""
        ) {
            // extra and source are left at their defaults, so value4 and value5 go out empty.
            sendEvent(eventName, eventCategory, eventAction, eventLabel)
        }

        /**
         * A login-page event with the login method ("google", "facebook", "email") in value3, the
         * slot the account-link selection uses.
         */
        @JvmStatic
        fun trackLoginEvent(
            eventName: String?,
            eventCategory: String? = "",
            eventAction: String? = "",
            loginMethod: String? = ""
        ) {
            sendEvent(eventName, eventCategory, eventAction, loginMethod)
        }

        /** The same as [trackLoginEvent]. */
        @JvmStatic
        fun trackAction(eventName: String?, eventCategory: String? = "", loginMethod: String? = "") {
            trackLoginEvent(eventName, eventCategory, "", loginMethod)
        }

        /** An account-link event, with the chosen login type in value3 as in [trackLoginEvent]. */
        @JvmStatic
        fun trackLinkAccountEvent(eventName: String?, eventCategory: String? = "", loginType: String? = "") {
            trackLoginEvent(eventName, eventCategory, "", loginType)
        }

        /** [logEvent] of the login instance, for callers that reach it from the class. */
        fun logEvent(
            category: String?,
            action: String = "",
            label: String = "",
            value: String = "",
            extra: String = "",
            prev: String = "",
            nextStep: String = "",
            nextScreen: String? = ""
        ) {
            loginInstance.logEvent(category, action, label, value, extra, prev, nextStep, nextScreen)
        }

        /** [logLoginPageFeaturesTapped] of the login instance. */
        fun logLoginPageFeaturesTapped(featureName: String, origin: String?, nextScreen: String?) {
            loginInstance.logLoginPageFeaturesTapped(featureName, origin, nextScreen)
        }

        // Decodes a ZigZag-encoded 32-bit value.
        @JvmStatic
        fun decodeZigZag32(n: Int): Int {
            // Example: n = 3 gives -(1) = -1, which has all bits set, and xor (3 ushr 1) = 1 gives
            // -2; n = 4 gives 0 xor 2 = 2. Odd inputs decode to negative numbers. ushr keeps the
            // sign bit of large encoded values out of the shift.
            return -(n and 1) xor (n ushr 1)
        }

        // Decodes a ZigZag-encoded 64-bit value.
        @JvmStatic
        fun decodeZigZag64(n: Long): Long {
            // Same rule on Long: n = 5L gives -1L xor 2L = -3L.
            return -(n and 1L) xor (n ushr 1)
        }
    }

    /**
     * The current place's id and type go to value1 and value2, as empty strings when no place is
     * set. The previous screen goes to value3 and nextScreen to value7, while value4 to value6
     * stay empty.
     */
    fun logLoginPageLoaded(previousScreen: String?, nextScreen: String?) {
        logEvent("LoginPageLoaded", LocationFacade.helpers.place?.placeId ?: "", LocationFacade.helpers.place?.placeType ?: "", previousScreen ?: "", nextScreen = nextScreen)
    }

    /**
     * The feature name takes value1, so place id and type move to value2 and value3, origin goes
     * to value4 and nextScreen to value7.
     */
    fun logLoginPageFeaturesTapped(featureName: String, origin: String?, nextScreen: String?) {
        logEvent("LoginPageFeaturesTapped", featureName, LocationFacade.helpers.place?.placeId ?: "", LocationFacade.helpers.place?.placeType ?: "", origin ?: "", nextScreen = nextScreen)
    }

    /**
     * screen goes to value1 and isSignUp to value2 ("0" when null), place id and type to value3
     * and value4, and unique to value5. value6 is signupFeatureName if given, else isManual
     * decides it: true gives "signup", false gives "login" and null gives an empty string.
     */
    fun logLoginSuccess(screen: String, unique: Int, signupFeatureName: String? = null, isSignUp: Int? = null, isManual: Boolean? = null) {
        logEvent("LoginPageLoginSuccess", screen, isSignUp?.toString() ?: "0", LocationFacade.helpers.place?.placeId ?: "", LocationFacade.helpers.place?.placeType ?: "", unique.toString(), signupFeatureName ?: (if (isManual == null) "" else if (isManual) "signup" else "login"))
    }

    fun logDefaultLoginSuccess(signupFeatureName: String) {
        // The argument fills the screen slot, value1, not value6. With isSignUp and isManual null,
        // value2 is "0" and value6 is empty.
        logLoginSuccess(signupFeatureName, 1)
    }

    fun logLoginThroughMailLoaded(previousScreen: String) {
        logEvent("LoginThroughMailPageLoaded", previousScreen, LocationFacade.helpers.place?.placeId ?: "", LocationFacade.helpers.place?.placeType ?: "")
    }

    fun logLoginThroughMailCta(previousScreen: String, email: String, name: String) {
        // The first three slots match logLoginThroughMailLoaded; the email goes to value4 and the
        // name to value5.
        logEvent("LoginThroughMailPageCTATapped", previousScreen, LocationFacade.helpers.place?.placeId ?: "", LocationFacade.helpers.place?.placeType ?: "", email, name)
    }

    fun sendEmailSelected(previousScreen: String, email: String?, tapEvent: String?) {
        // Carries no place data: the previous screen goes to value1, the email to value2 and the
        // tap event to value3, with nulls sent as empty strings.
        logEvent("EmailSelected", previousScreen, email ?: "", tapEvent ?: "")
    }

    override fun zza(): Any? {
        // Static read that makes sure q0 is initialized.
        q0.a
        return (pb.b.a.zza() as qb).zza()
    }

    /**
     * This and the media picker callbacks below are empty, so none of the picker's steps or
     * exceptions are recorded here.
     */
    override fun logException(message: String, e: Exception?) {}

    override fun onMediaUriReceived(uri: String) {}

    override fun onSelectMediaCreated(activity: SelectMediaActivity, bundle: Bundle?) {}

    override fun onMediaSourceSelected(source: SelectMediaSource) {}

    override fun onSelectMediaSaveState(activity: SelectMediaActivity, bundle: Bundle?) {}

    override fun onCameraOpened() {}

    override fun onGalleryOpened() {}

    override fun onCropStarted() {}

    override fun onCropCompleted() {}

    override fun onPermissionGranted() {}

    override fun onPermissionDenied() {}

    override fun onPickerClosed() {}
}
