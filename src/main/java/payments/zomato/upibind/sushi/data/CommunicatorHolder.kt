package payments.zomato.upibind.sushi.data

import android.app.Activity

/**
 * What the kits ask of the host app: to open its login (passport) screen. The app sets
 * [CommunicatorHolder.communicator] to its implementation when it starts; some callers narrow it to a
 * richer communicator of their own kit.
 */
interface KitCommunicator {
    /**
     * Opens the app's login screen from [activity]; [isSignUp] starts at sign-up instead of log-in,
     * [source] names the screen that asked (for tracking), [extras] are handed to the login screen.
     */
    fun openPassportActivity(isSignUp: Boolean, activity: Activity?, source: String, extras: Any?)

    /** The in-app camera screen was closed by the user; the host may track or react to it. */
    fun onCameraCloseClicked() {}
}

/** Holds the host app's [KitCommunicator]; it must be set before a kit screen uses it. */
object CommunicatorHolder {

    @JvmStatic
    lateinit var communicator: KitCommunicator
}
