/*
 * Gathers stateless helpers used across the app: turning epoch seconds into relative-time labels,
 * reading and copying image EXIF data, parsing color strings with fallbacks, building email and
 * login intents, and deciding login state from stored preferences. Most methods catch their own
 * exceptions, hand them to h1.a0 and return a default such as 0, transparent, false or nothing;
 * submitUpload instead declares IOException. isLoggedIn gates runIfLoggedIn, and onLogoutComplete
 * clears user data before restartToSplash relaunches the splash. submitUpload drives the upload
 * database, the upload helper and the event tracker in a fixed order.
 */
package com.application.zomato.app

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.widget.Toast
import androidx.annotation.ColorInt
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.data.NewsFeed
import com.application.zomato.helpers.AppHelpers
import com.application.zomato.login.v2.LoginActivityV2
import com.application.zomato.upload.UploadDBWrapper
import com.application.zomato.upload.UploadHelper
import com.google.android.play.core.assetpacks.h1
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventTable
import com.library.zomato.ordering.restaurant.data.UploadObject
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.LoggedOutListener
import com.zomato.zdatakit.restaurantModals.RestaurantMenu
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.utils.ActivityRouter
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.math.floor

@Suppress("unused", "MagicNumber")
object AppUtils {
    /**
     * Copies the EXIF attributes of the camera image onto croppedImage by reading ExifInterface's
     * private mAttributes map through reflection and assigning the source's map to the target,
     * then saving the target file. When either side cannot be opened, nothing is copied, though an
     * existing target is still saved. IO, missing-field and access failures go to h1.a0 and are
     * not rethrown.
     */
    @JvmStatic
    fun copyExifAttributes(
        mContext: Context,
        uriFromCamera: Uri,
        croppedImage: File?
    ) {
        var inputStream: java.io.InputStream? = null
        try {
            inputStream = mContext.contentResolver.openInputStream(uriFromCamera)
            // If ExifInterface has no field by this name, getDeclaredField throws
            // NoSuchFieldException, which is caught below, and no attributes are copied.
            val declaredField =
                androidx.exifinterface.media.ExifInterface::class.java.getDeclaredField("mAttributes")
            declaredField.isAccessible = true
            val sourceExif = if (inputStream != null) androidx.exifinterface.media.ExifInterface(inputStream) else null
            val targetExif = if (croppedImage != null) androidx.exifinterface.media.ExifInterface(croppedImage) else null
            // copy the attributes of the source image onto the cropped image
            if (sourceExif != null && targetExif != null) declaredField.set(targetExif, declaredField.get(sourceExif))
            targetExif?.saveAttributes()
        } catch (e: IOException) {
            h1.a0(e)
        } catch (e: NoSuchFieldException) {
            h1.a0(e)
        } catch (e: IllegalAccessException) {
            h1.a0(e)
        } finally {
            // runCatching keeps a failing close from throwing out of finally and replacing the
            // outcome of the try block.
            runCatching { inputStream?.close() }
        }
    }

    /**
     * Subtracts the timestamp from the current epoch seconds and returns the label of the first
     * bucket the difference fits: now, one minute, minutes, one hour, hours, one day, days, weeks,
     * months, years. Example: 7,500 s ago is at least 7,200 and under 86,400, so it gives 7500 /
     * 3600 = 2 hours. A future timestamp gives a negative difference and lands in the first
     * bucket. Integer division already truncates, so floor leaves the counts unchanged.
     */
    @JvmStatic
    fun timeAgo(seconds: Long): String {
        val time = System.currentTimeMillis() / 1000 - seconds

        return when {
            time < 60 -> if (time < 60) {
                ResourceHelper.getString(R.string.now)
            } else {
                ResourceHelper.getStringWithLong(R.string.x_seconds, time)
            }
            time < 120 ->
                ResourceHelper.getString(R.string.one_minute)
            time < 60 * 60 ->
                ResourceHelper.getStringWithInt(R.string.x_minutes, floor((time / 60).toDouble()).toInt())
            time < 60 * 60 * 2 ->
                ResourceHelper.getString(R.string.one_hour)
            time < 60 * 60 * 24 ->
                ResourceHelper.getStringWithInt(R.string.x_hours, floor((time / (60 * 60)).toDouble()).toInt())
            time < 60 * 60 * 24 * 2 ->
                ResourceHelper.getString(R.string.one_day)
            time < 60 * 60 * 24 * 7 ->
                ResourceHelper.getStringWithInt(R.string.x_days, floor((time / (60 * 60 * 24)).toDouble()).toInt())
            // From 7 to under 30 days: under 14 days reads as one week, otherwise whole weeks,
            // e.g. 20 days → 20 / 7 = 2 weeks.
            time < 60 * 60 * 24 * 30 ->
                if (time < 60 * 60 * 24 * 14) {
                    ResourceHelper.getString(R.string.one_week)
                } else {
                    ResourceHelper.getStringWithInt(R.string.x_weeks, floor((time / (60 * 60 * 24) / 7).toDouble()).toInt())
                }
            // Months are counted as 30-day blocks and years as 360-day blocks; a count of 1 or
            // less falls back to the singular string, e.g. 45 days → 1 → one month, 70 days → 2
            // months.
            time < 60 * 60 * 24 * 30 * 12 ->
                floor((time / (60 * 60 * 24) / 30).toDouble()).toInt()
                    .takeIf { it > 1 }?.run { ResourceHelper.getStringWithInt(R.string.x_months, this) } ?: ResourceHelper.getString(R.string.one_month)
            else -> floor((time / (60 * 60 * 24) / 30 / 12).toDouble()).toInt()
                .takeIf { it > 1 }?.run { ResourceHelper.getStringWithInt(R.string.x_years, this) } ?: ResourceHelper.getString(R.string.one_year)
        }
    }

    /** Whether the signed-in user is one of the app maker's own staff, as stored at login. */
    @JvmStatic
    fun isInternalUser(): Boolean = SharedPrefsHelper.getBoolean("is_internal_user", false)

    /** Whether the device location is followed while the app is in the foreground; a remote switch, off by default. */
    @JvmStatic
    fun isLocationTrackingEnabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("continuous_location_tracking_enabled")

    /**
     * Runs the action only while isLoggedIn holds; otherwise the listener is told, and with a null
     * listener nothing happens.
     */
    @JvmStatic
    fun runIfLoggedIn(
        runnable: Runnable,
        loggedOutListener: LoggedOutListener?
    ) {
        if (isLoggedIn()) {
            runnable.run()
        } else {
            loggedOutListener?.onLoggedOut()
        }
    }

    /**
     * Returns the clockwise rotation given by the image's EXIF orientation tag. It returns 0 when
     * the tag is absent (read as -1), has any other value, or the stream cannot be opened or read.
     */
    @JvmStatic
    fun getExifRotation(
        context: Context,
        imagePath: Uri
    ): Int {
        var rotation = 0
        try {
            val inputStream = context.contentResolver.openInputStream(imagePath)
            val exif = inputStream?.use { androidx.exifinterface.media.ExifInterface(it) }
            if (exif != null) {
                val orientation: Int = exif.getAttributeInt("Orientation", -1)
                // EXIF orientation values: 6 = rotated 90, 3 = rotated 180, 8 = rotated 270
                when (orientation) {
                    6 -> rotation = 90
                    3 -> rotation = 180
                    8 -> rotation = 270
                }
            }
            inputStream?.close()
        } catch (e: IOException) {
            h1.a0(e)
        }
        return rotation
    }

    /**
     * Appends match_guaranteed as a query parameter, joining with & when the URL already has a ?
     * and with ? otherwise; e.g. "a/b?x=1" with true becomes "a/b?x=1&match_guaranteed=true". Both
     * parts of the pair are non-empty here, so the parameter is added each time.
     */
    @JvmStatic
    fun addMatchGuaranteedParam(
        url: String,
        adResponse: Boolean
    ): String {
        val paramsToAppend = Pair<String?, String?>("match_guaranteed", adResponse.toString())
        val delim = if (url.contains("?")) "&" else "?"
        return (url + if (!TextUtils.isEmpty(paramsToAppend.first) && !TextUtils.isEmpty(paramsToAppend.second)) delim + paramsToAppend.first + "=" + paramsToAppend.second else "")
    }

    /**
     * Parses the string, adding a leading # when none is present, so "FF0000" and "#FF0000" give
     * the same color. Null or empty input, or a string that Color.parseColor rejects, returns
     * defaultValue.
     */
    @JvmStatic
    fun parseColorOr(
        defaultValue: Int,
        colorString: String?
    ): Int {
        var parsedColor = defaultValue
        if (!TextUtils.isEmpty(colorString)) {
            try {
                parsedColor = Color.parseColor(if (colorString != null && colorString.contains("#")) colorString else "#$colorString")
            } catch (e: IllegalArgumentException) {
                h1.a0(e)
            } catch (e: Exception) {
                h1.a0(e)
            }
        }
        return parsedColor
    }

    /**
     * Same parsing as parseColorOr, with Color.TRANSPARENT as the fallback.
     */
    @JvmStatic
    @ColorInt
    fun parseColor(colorString: String?): Int {
        @ColorInt var parsedColor = Color.TRANSPARENT
        if (!TextUtils.isEmpty(colorString)) {
            try {
                parsedColor = Color.parseColor(if (colorString != null && colorString.contains("#")) colorString else "#$colorString")
            } catch (e: IllegalArgumentException) {
                h1.a0(e)
            } catch (e: Exception) {
                h1.a0(e)
            }
        }
        return parsedColor
    }

    /**
     * Collects the non-null ids of non-null photos in list order, keeping duplicates. Null or
     * empty input gives a new empty list, not null.
     */
    @JvmStatic
    fun getPhotoIds(photos: List<ZPhotoDetails?>?): ArrayList<String> {
        val retVal = ArrayList<String>()
        if (CollectionUtils.isEmpty(photos)) {
            return retVal
        }
        photos?.filterNotNull()?.forEach { it.id?.let { id -> retVal.add(id) } }
        return retVal
    }

    /**
     * Returns each menu's url in list order, keeping null urls; a null or empty list gives null
     * rather than an empty array.
     */
    @JvmStatic
    fun getMenuUrls(menuList: ArrayList<RestaurantMenu>?): Array<String?>? =
        if (CollectionUtils.isEmpty(menuList)) null else Array(menuList!!.size) { menuList[it].url }

    /**
     * Same shape as getMenuUrls, for photo urls.
     */
    @JvmStatic
    fun getPhotoUrls(photoList: ArrayList<ZPhotoDetails>?): Array<String?>? =
        if (CollectionUtils.isEmpty(photoList)) null else Array(photoList!!.size) { photoList[it].url }

    /**
     * Requires three stored values: a non-empty access token, a non-zero uid and a non-zero
     * restaurant id from AppHelpers. Any exception while reading them counts as logged out.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean =
            try {
                SharedPrefsHelper.getString("access_token", "").isNotEmpty() &&
                    SharedPrefsHelper.getInt("uid", 0) != 0 &&
                    AppHelpers.getRestaurantId() != 0
            } catch (e: Exception) {
                h1.a0(e)
                false
            }

    /**
     * True only when the stored email contains a fixed domain string; a missing email reads as ""
     * and gives false, as does any exception.
     */
    @JvmStatic
    val isEmployee: Boolean
        get() =
            try {
                val userEmailId = SharedPrefsHelper.getString("email", "")
                userEmailId != null && userEmailId.contains("@company.example")
            } catch (e: Exception) {
                h1.a0(e)
                false
            }

    /**
     * Finishes a logout on this device once the logout call is done: the signed-in user's data is
     * cleared and the app starts again from the splash. [source] names what asked for the logout.
     */
    @JvmStatic
    @JvmOverloads
    fun onLogoutComplete(activity: Activity, source: String? = null) {
        // User data is cleared before the restart so that the splash starts without the old
        // session.
        com.application.zomato.main.LogoutHelper.clearUserData(activity)
        restartToSplash(activity)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP removes activities above an existing Splash in the task and reuses
     * that Splash instead of stacking a second one. The caller is finished only if startActivity
     * succeeds.
     */
    @JvmStatic
    fun restartToSplash(mActivity: Activity) {
        try {
            val intent = Intent(mActivity, Splash::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            mActivity.startActivity(intent)
            mActivity.finish()
        } catch (e: Exception) {
            h1.a0(e)
        }
    }

    /**
     * Tries to open the main screen of the default email app. If no such app exists, it falls back
     * to a mailto: view intent, and a toast reports that no email app was found.
     */
    @JvmStatic
    fun openEmailApp(context: androidx.fragment.app.FragmentActivity) {
        try {
            val emailIntent =
                Intent.makeMainSelectorActivity(
                    Intent.ACTION_MAIN,
                    Intent.CATEGORY_APP_EMAIL
                )
            // NEW_TASK starts the email app in its own task instead of on top of this activity's
            // stack.
            emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(emailIntent)
        } catch (activityNotFound: ActivityNotFoundException) {
            h1.a0(activityNotFound)
            if (!ActivityRouter.isActivityAlive(context)) {
                Toast.makeText(context, ResourceHelper.getString(R.string.error_msg_no_email_app_found), Toast.LENGTH_SHORT).show()
            } else {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mailto:")))
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    h1.a0(activityNotFoundException)
                    if (ActivityRouter.isActivityAlive(context)) {
                        Toast.makeText(context, ResourceHelper.getString(R.string.error_msg_no_email_app_found), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Sends the addresses, subject and text through an app chooser, started for a result with
     * request code 0. If nothing can handle it, a short toast says that no email clients exist.
     */
    @JvmStatic
    @Suppress("SameParameterValue")
    fun sendEmail(
        activity: Activity,
        addressArray: Array<String?>?,
        subject: String?,
        text: String?
    ) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/octet-stream"
        intent.putExtra(Intent.EXTRA_EMAIL, addressArray)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        try {
            activity.startActivityForResult(Intent.createChooser(intent, activity.resources.getString(R.string.send_mail)), 0)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            Toast.makeText(activity, ResourceHelper.getString(R.string.no_email_clients), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Picks the message by connectivity: a generic retry text when a network is available and a
     * no-internet text when it is not.
     */
    @JvmStatic
    fun showNetworkErrorToast(context: Context?) {
        Toast.makeText(
            context,
            if (NetworkUtils.isNetworkAvailable(context)) {
                ResourceHelper.getString(R.string.error_try_again)
            } else {
                ResourceHelper.getString(R.string.emptycases_no_internet)
            },
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Extras from bundle are added before the checkZomatoActivity flag, so the flag overrides a
     * same-named key in bundle. With checkActivity, login starts for a result under request code
     * 19993; otherwise it starts without a result.
     */
    @JvmStatic
    fun openLogin(
        checkActivity: Boolean,
        activity: Activity,
        source: String?,
        bundle: Bundle?
    ) {
        val intent = LoginActivityV2.createIntent(activity, source)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        if (checkActivity) {
            intent.putExtra("checkZomatoActivity", true)
            activity.startActivityForResult(intent, 19993)
        } else {
            intent.putExtra("checkZomatoActivity", false)
            activity.startActivity(intent)
        }
    }

    /**
     * Stores an upload as a feed entry and starts it. The upload id comes from an earlier entry of
     * this user with the same resId and request code 100 or 101, or else from inserting
     * lastRecord. The upload, tagged with that id, is wrapped in a NewsFeed with score -2 and the
     * current epoch seconds. The wrapper is serialized into lastRecord and saved before uploads
     * are started and this upload is added. Afterwards, a review-submitted event is tracked.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun submitUpload(
        upload: UploadObject,
        lastRecord: com.application.zomato.db.UploadEntity
    ) {
        val item =
            NewsFeed().apply {
                score = -2L
                timestamp = System.currentTimeMillis() / 1000
            }
        var uploadId: Int? = null

        // reuse the upload id of an earlier entry for the same resId instead of creating a new entry
        val resId = upload.resId
        try {
            // A record that cannot be read or cast ends the whole scan through the catch below, so
            // later records are not checked and a new entry is inserted.
            for (record in UploadDBWrapper.getEntries(SharedPrefsHelper.getInt("uid", 0))) {
                val entry = ResponseCache.readSerialized("user_activity", record.data) as NewsFeed
                val previousUpload = entry.bundle
                if (previousUpload.resId == resId) { // check whether a new entry should be created or the previous one updated
                    if (previousUpload.requestCode == 100 ||
                        previousUpload.requestCode == 101
                    ) {
                        uploadId = previousUpload.uploadId
                        break
                    }
                }
            }
        } catch (e: Exception) {
            h1.a0(e)
        }
        if (uploadId == null) { // create new entry from lastRecord
            uploadId = UploadDBWrapper.insert(lastRecord).toInt()
        }
        upload.uploadId = uploadId
        item.bundle = upload
        item.groupId = uploadId.toString()
        // The record is written again because the serialized item holds the uploadId, which is
        // known only after the insert above.
        lastRecord.data = NetworkUtils.serialize(item)
        UploadDBWrapper.update(lastRecord)
        UploadHelper.startUploads(ZomatoApp.instance.applicationContext)
        UploadHelper.addUpload(ZomatoApp.instance.applicationContext, upload)
        ZomatoApp.instance.applicationContext
        JumboTracker.track(
            EventTable.builder()
                .apply {
                    controlGroup = "reviews"
                    controlGroupEvent = "ReviewSubmitted"
                }.build()
        )
    }

    /**
     * Writes the bitmap at quality 75 into app-private files, overwriting any file of the same
     * name. The name is the key with / replaced by _, e.g. "img/a.jpg" → "img_a.jpg", because
     * openFileOutput rejects names that contain path separators.
     */
    @JvmStatic
    fun saveBitmap(
        key: String,
        bitmap: Bitmap,
        context: Context,
        format: Bitmap.CompressFormat?
    ) {
        val name = key.replace("/", "_")
        try {
            val mOutputStream = context.openFileOutput(name, Context.MODE_PRIVATE)
            mOutputStream.use { bitmap.compress(format, 75, it) }
        } catch (e: FileNotFoundException) {
            h1.a0(e)
        } catch (e: Exception) {
            h1.a0(e)
        }
    }

    /** A page that cannot go on: says that something went wrong and closes it. */
    @JvmStatic
    fun handleError(activity: Activity?) {
        // A finishing or destroyed page shows no toast and is not finished a second time.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        Toast.makeText(activity, R.string.error_try_again, Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
