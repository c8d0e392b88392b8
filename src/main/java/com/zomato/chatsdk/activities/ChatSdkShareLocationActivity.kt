/*
 * Shows a map screen that centres on the device's location so it can be shared into a chat
 * conversation. onCreate reads the conversation id, screen data, reply data and initial text from
 * the intent. It then builds the view model over a repository and asks the map fragment for its
 * map asynchronously. onStart checks location permission. startLocationUpdates then tries a last
 * known location and falls back to live updates, which onStop removes. The permission and activity
 * results call back into startLocationUpdates, and a denied permission closes the screen.
 */
package com.zomato.chatsdk.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.camera.camera2.internal.MultiCallbackRouter
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartClickListener
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.android.locationkit.CustomMapFragment
import com.zomato.android.locationkit.MapReadyCallbackWrapper
import com.zomato.chatsdk.baseClasses.SessionTrackingActivity
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ShareLocationRepo
import com.zomato.chatsdk.repositories.data.ShareLocationFragmentData
import com.zomato.chatsdk.utils.LocationUtils
import com.zomato.chatsdk.utils.PermissionUtils
import com.zomato.chatsdk.viewmodels.ShareLocationVM
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.upibind.sushi.data.ChatEventTracker
import unnamed.CrashReporter

class ChatSdkShareLocationActivity : SessionTrackingActivity() {

    lateinit var progressBar: ProgressBar
    lateinit var mapview: View
    lateinit var pinMapPin: ZRoundedImageView
    lateinit var myLocation: ZIconFontTextView
    lateinit var bottomSheetTitle: ZTextView
    lateinit var bottomSheetEditText: EditText
    lateinit var sendLocationButton: ZButton
    lateinit var shareLocationProgressBar: ProgressBar
    lateinit var sendLocationButtonContainer: LinearLayout
    lateinit var noContentView: ChatSDKNoContentView
    lateinit var backArrow: ZIconFontTextView

    var googleMap: GoogleMap? = null
    var shareLocationData: ShareLocationFragmentData? = null

    /** The screen's texts and button, under the name the shared send-status observer uses. */
    val data: ShareLocationFragmentData? get() = shareLocationData
    var replyData: ReplyData? = null
    var viewModel: ShareLocationVM? = null
    var conversationId: String? = null
    var locationCallback: ShareLocationUpdateCallback? = null
    var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Holds the centring choice from the last time live updates were needed, so onActivityResult
     * can restart updates with that same choice.
     */
    var isLocationRequested = false
    /**
     * Passed to startLocationUpdates from onStart and from the permission result. When true,
     * moveMapToLocation runs the tilted zoom-in; otherwise it does a single animated move.
     */
    var shouldCenterOnLocation = true
    /**
     * Stays at its default when the intent carries no INITIAL_INPUT_TEXT extra.
     */
    var initialInputText: String = ""

    private val cameraIdleListener = MultiCallbackRouter(this, 25)

    /**
     * The zoom levels are mutable vars, while the limits are constants; largeZoomLevel and
     * smallZoomLevel start equal to MAX_ZOOM_LEVEL and MIN_ZOOM_LEVEL.
     */
    companion object {
        // Zoom levels
        var initialZoomLevel: Float = 16.0f
        var focusZoomLevel: Float = 17.0f
        var largeZoomLevel: Float = 22.0f
        var smallZoomLevel: Float = 10.0f
        const val MAX_ZOOM_LEVEL: Float = 22.0f
        const val MIN_ZOOM_LEVEL: Float = 10.0f

        // Does nothing while the no-content view is showing. With a map, the centring path first
        // jumps to the target tilted to bearing -45 at initialZoomLevel (16). It then animates
        // back to bearing 0 over 500 ms and to focusZoomLevel (17) over 1000 ms. The other path
        // does one animation to bearing 0 at zoom 17. When googleMap is null, the screen is
        // tracked, a retry toast is shown and the activity finishes.
        fun moveMapToLocation(activity: ChatSdkShareLocationActivity, location: Location) {
            if (activity.noContentView.visibility != View.VISIBLE) {
                activity.googleMap?.apply {

                    if (activity.shouldCenterOnLocation) {

                        val currentLocation = LatLng(
                            location.latitude, location.longitude
                        )

                        // The idle listener is attached only on the centring path, just before the
                        // camera starts moving.
                        this.setOnCameraIdleListener(activity.cameraIdleListener)

                        this.moveCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder()
                                    .target(currentLocation)
                                    .bearing(-45f)
                                    .zoom(initialZoomLevel)
                                    .build()
                            )
                        )

                        // pos1 sets only the bearing and pos2 only the zoom, and both keep the
                        // same target as the jump above.
                        val pos1 = CameraPosition.Builder()
                            .target(currentLocation)
                            .bearing(0f)
                            .build()

                        val pos2 = CameraPosition.Builder()
                            .target(currentLocation)
                            .zoom(focusZoomLevel)
                            .build()

                        this.animateCamera(
                            CameraUpdateFactory.newCameraPosition(pos1),
                            500
                            ,
                            null
                        )

                        this.animateCamera(
                            CameraUpdateFactory.newCameraPosition(pos2),
                            1000
                            ,
                            null
                        )
                    }

                    else {
                        val currentLocation = LatLng(
                            location.latitude, location.longitude
                        )

                        this.animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder()
                                    .target(currentLocation)
                                    .bearing(0f)
                                    .zoom(focusZoomLevel)
                                    .build()
                            )
                        )
                    }
                } ?: run {
                    // The map was never initialised, so the screen cannot be used
                    ChatEventTracker.trackScreenEvent("EXITING_MAP_NOT_INITIALIZED")
                    ActivityHelper.showToast(
                        activity,
                        ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast)
                    )
                    activity.finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_location_activity)

        // Views must be bound here, since the lateinit fields are read later by onStart and
        // moveMapToLocation.
        progressBar = findViewById(R.id.progressBar)
        mapview = findViewById(R.id.mapview)
        pinMapPin = findViewById(R.id.pinMapPin)
        myLocation = findViewById(R.id.my_location)
        bottomSheetTitle = findViewById(R.id.bottom_sheet_title)
        bottomSheetEditText = findViewById(R.id.bottom_sheet_edittext)
        sendLocationButton = findViewById(R.id.send_location_button)
        shareLocationProgressBar = findViewById(R.id.share_location_progress_bar)
        sendLocationButtonContainer = findViewById(R.id.send_location_button_container)
        noContentView = findViewById(R.id.noContentView)
        backArrow = findViewById(R.id.back_arrow)

        // Read launch arguments from the intent
        conversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID")

        val shareLocationFragmentData = intent.getSerializableExtra("DATA")

        // A missing or differently typed extra leaves shareLocationData null instead of throwing,
        // and the same holds for replyData below.
        shareLocationData = shareLocationFragmentData as? ShareLocationFragmentData

        val serialisableReplyData = intent.getSerializableExtra("REPLY_DATA")

        replyData = serialisableReplyData as? ReplyData?

        val text = intent.getStringExtra("INITIAL_INPUT_TEXT")

        initialInputText = text ?: initialInputText

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        locationCallback = ShareLocationUpdateCallback(this)

        val service = RetrofitHelper.createService(ChatApiService::class.java, "CHAT")

        val repo = ShareLocationRepo(service)

        // ViewModelProvider returns the same ShareLocationVM for this activity across
        // configuration changes. So the factory, with its conversation id and repo, is only used
        // when no model exists yet.
        viewModel = ViewModelProvider(
            this, ShareLocationVM.ShareLocationVMFactory(conversationId, repo)
        ).get(ShareLocationVM::class.java)

        viewModel?.locationData?.observe(
            this, ObserverDispatcher(this, 21)
        )
        backArrow.setOnClickListener(CartClickListener(this, 22))

            ViewUtils2.applyIconDataDefaults(
                backArrow, ZIconData.create(
                    null,
                    ChatSdk.getApplicationContext().resources.getString(R.string.icon_font_back),
                    R.color.sushi_black
                )
            )

        noContentView.setData(CrashReporter.getNoContentViewData())
        progressBar.indeterminateDrawable
            ?.setColorFilter(ActivityHelper.getColorFilter(
                    ChatSdkUiConfig.getThemeColor()
            ))

        // Get the map fragment and request notification
        // when the map is ready to be used.
        val fragment = supportFragmentManager.findFragmentById(R.id.mapview)

        // If the fragment is absent or is not a CustomMapFragment, no map is requested here.
        val customMapFragment = fragment as? CustomMapFragment

        // The map starts out invisible
        mapview.visibility = View.INVISIBLE

        if (customMapFragment != null) {
            val mapReadyCallback = ShareLocationMapReadyCallback(this)
            customMapFragment.mapView.getMapAsync(MapReadyCallbackWrapper(customMapFragment, mapReadyCallback))
        }

        ViewUtils2.applyBackgroundColor(
            myLocation, AppUtils.getColor(
                R.color.sushi_white), null, null
        )

        myLocation.setOnClickListener(ViewClickDispatcher(this, 1))
    }

    /**
     * Does nothing when there is no fused client. LocationUtils.getLastLocation reports either a
     * location or that none is available. A location moves the map only when the parameter
     * shouldCenterOnLocation is true; unavailability leads to live updates. The parameter shadows
     * the field of the same name.
     */
    fun startLocationUpdates(shouldCenterOnLocation: Boolean) {

        val client = fusedLocationClient
        if (client != null) {

            LocationUtils.getLastLocation(
                this,
                object : LocationUtils.LocationListener2 {

                    override fun onUnavailable() {

                        // Saved so that onActivityResult can pass the same choice back in when
                        // request 2 returns RESULT_OK.
                        isLocationRequested = shouldCenterOnLocation

                        val locationRequest = LocationUtils.locationRequest

                        // With GPS off, no updates are requested; the settings check runs instead,
                        // and only while the activity is not finishing or destroyed.
                        if (!LocationUtils.isGpsEnabled(ChatSdk.getApplication())
                        ) {
                            if (!isFinishing && !isDestroyed) {
                                LocationUtils.checkLocationSettings(this@ChatSdkShareLocationActivity)
                            }
                        } else {
                            try {
                                val callback = locationCallback
                                if (locationRequest != null && callback != null) {
                                    // Updates go to locationCallback on the main looper and stay
                                    // active until onStop removes them.
                                    fusedLocationClient?.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
                                }
                            } catch (securityException: SecurityException) {
                                ChatEventTracker.trackScreenEvent(
                                    "LOCATION_SECURITY_EXCEPTION",
                                    securityException.message
                                )
                            }
                        }
                    }

                    override fun onLocation(location: Location) {

                        if (shouldCenterOnLocation) {
                            moveMapToLocation(this@ChatSdkShareLocationActivity, location)
                        }
                    }
                },
                client
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // Retries with the choice saved in onUnavailable, not with the current
                // shouldCenterOnLocation field.
                startLocationUpdates(isLocationRequested)
            } else {
                ChatEventTracker.trackScreenEvent("LOCATION_SETTING_DENIED", "ChatSdkShareLocationActivity")
            }
        }
    }

    /**
     * Runs on every return to the foreground, pairing with onStop's removal of updates. It is
     * skipped while the no-content view is shown.
     */
    override fun onStart() {
        super.onStart()
        if (noContentView.visibility != View.VISIBLE) {
            if (PermissionUtils.hasLocationPermission()) {
                startLocationUpdates(shouldCenterOnLocation)
            }
            else {
                PermissionUtils.requestLocationPermission(
                    this, ShareLocationPermissionListener(this)
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        locationCallback?.let {
            fusedLocationClient?.removeLocationUpdates(
                it
            )
        }
    }

    /**
     * Handles only request code 1, and expects exactly one grant result. Below Android 12 (API 31,
     * S), fine location must be granted. From S onward, fine or coarse location is enough, since
     * users can grant approximate location only. On a grant, updates start and the method returns
     * after calling super. Every other outcome, including an unexpected number of results, records
     * the denial and closes the screen.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        if (requestCode == 1) {

            if (grantResults.size == 1) {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

                    // Checks the actual permission state through ContextCompat and does not read
                    // the values inside grantResults.
                    if ((ContextCompat.checkSelfPermission(
                            ChatSdk.getApplicationContext(),Manifest.permission.ACCESS_FINE_LOCATION
                        )
                                == PackageManager.PERMISSION_GRANTED)
                    ) {
                        startLocationUpdates(shouldCenterOnLocation)
                        ChatEventTracker.trackScreenEvent("LOCATION_PERMISSION_GRANTED", "ChatSdkShareLocationActivity")
                        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                        return
                    }
                }
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    if ((ContextCompat.checkSelfPermission(
                            ChatSdk.getApplicationContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                                == PackageManager.PERMISSION_GRANTED) ||
                        (ContextCompat.checkSelfPermission(
                            ChatSdk.getApplicationContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                                == PackageManager.PERMISSION_GRANTED)
                    ) {
                        startLocationUpdates(shouldCenterOnLocation)
                        ChatEventTracker.trackScreenEvent("LOCATION_PERMISSION_GRANTED", "ChatSdkShareLocationActivity")
                        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                        return
                    }
                }
            }

            // Stores the denial as true under the fine-location permission name in
            // GENERIC_PREFERENCES; mode 0 is the private mode.
            getSharedPreferences("GENERIC_PREFERENCES", 0).edit {
                putBoolean(Manifest.permission.ACCESS_FINE_LOCATION, true)
            }

            ChatEventTracker.trackScreenEvent("LOCATION_PERMISSION_DENIED", "ChatSdkShareLocationActivity")

            finish()
        }

        // Reached for other request codes and after a denial, so super runs exactly once on every
        // path.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
