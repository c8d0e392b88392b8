/*
 * Gathers ordering helpers: a non-cancelable alert dialog, corner radius and padding updates
 * through a card view delegate, analytics forwarding, and an order-tracking location ping sent on
 * the Jumbo executor. setCardRadius stores the new radius on the card background before calling
 * updateCardPadding, which reads that radius back, so the padding matches the radius just set. The
 * companion and every instance report the same event key.
 */
package com.library.zomato.ordering.utils

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import com.application.zomato.R
import com.google.android.gms.internal.measurement.da
import com.google.android.gms.internal.measurement.ea
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.LocationPingTable
import com.library.zomato.ordering.crystalrevolution.jumbo.CrystalJumboHelper
import com.zomato.commons.events.KeyedEvent
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.init.InitializationException
import com.zomato.crystal.init.OrderTrackingSDK
import kotlin.math.ceil
import payments.zomato.upibind.generic.alertbox.GenericAlertBoxData

class OrderingHelper : KeyedEvent, o0, ObjectConstructor<Any> {

    /** The class itself is posted as an event key (CommonsEvent(OrderingHelper)); same key as the instances. */
    companion object : KeyedEvent {
        /** The app's network handler (it keeps the network param sent with requests). */
        @JvmStatic
        fun getNetworkHandler(): com.application.zomato.network.NetworkHandler =
            com.application.zomato.network.NetworkHandler.instance

        override fun getKey(): String = OrderingHelper::class.java.canonicalName

        @JvmField
        val INSTANCE = OrderingHelper()

        @JvmField
        val SHARED = OrderingHelper()

        @JvmField
        val DEFAULT = OrderingHelper()

        @JvmStatic
        fun showAlertDialog(context: Context, data: GenericAlertBoxData, positiveListener: DialogInterface.OnClickListener?, negativeListener: DialogInterface.OnClickListener?) {
            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            // With cancelable false, neither back presses nor taps outside close the dialog; only
            // its buttons do.
            builder.setCancelable(false)
            builder.setTitle(data.title)
                .setMessage(data.subtitle)
                .setPositiveButton(data.positiveButtonData, positiveListener)
                .setNegativeButton(data.negativeButtonData, negativeListener)

            val dialog: Dialog = builder.create()
            dialog.show()
        }

        @JvmField
        val highlightAttrs = intArrayOf(
            R.attr.highlightColor,
            R.attr.showCircle,
            R.attr.showHandles,
            R.attr.showThirds
        )

        @JvmField
        val photoAttrs = intArrayOf(
            R.attr.photo_type,
            R.attr.truncate_text
        )
    }

    /**
     * Writes the radius and the card's two padding flags into the background's e, f and g only
     * when one of them differs, then calls c(null) and invalidateSelf. Padding is recomputed on
     * every call, changed or not.
     */
    fun setCardRadius(delegate: androidx.cardview.widget.a, radius: Float) {
        val dataDelegate = delegate
        val background = dataDelegate.a as androidx.cardview.widget.b
        val adjustForPadding = dataDelegate.cardView.getUseCompatPadding()
        val shouldAddCornerPadding = dataDelegate.cardView.getPreventCornerOverlap()
        if (radius != background.e || background.f != adjustForPadding || background.g != shouldAddCornerPadding) {
            background.e = radius
            background.f = adjustForPadding
            background.g = shouldAddCornerPadding
            background.c(null)
            background.invalidateSelf()
        }
        updateCardPadding(delegate = dataDelegate)
    }


    /**
     * Without compat padding, the card gets zero padding. Otherwise horizontal padding is radius
     * plus maxShadowSize times (1 - c.a) when corner overlap is prevented, or the radius alone
     * when it is not, rounded up. Vertical padding is c.a(...) rounded up. Left and right share
     * one value, and top and bottom the other; for example, radius 7.3 without overlap prevention
     * gives horizontal padding 8.
     */
    fun updateCardPadding(delegate: androidx.cardview.widget.a) {
        val dataDelegate = delegate
        if (!dataDelegate.cardView.getUseCompatPadding()) {
            dataDelegate.a(0, 0, 0, 0)
            return
        }
        val background: Drawable = dataDelegate.a
        val radius = (background as androidx.cardview.widget.b).e
        val maxShadowSize = (background as androidx.cardview.widget.b).a
        val hOffset: Float = if (dataDelegate.cardView.getPreventCornerOverlap()) {
            (radius + (maxShadowSize * (1.0 - androidx.cardview.widget.c.a))).toFloat()
        } else {
            // the value is unused; only the static field is read
            androidx.cardview.widget.c.b
            radius
        }
        val hPadding = ceil(hOffset.toDouble()).toInt()
        val vPadding = ceil(
            androidx.cardview.widget.c.a(
                radius,
                maxShadowSize,
                dataDelegate.cardView.getPreventCornerOverlap()
            ).toDouble()
        ).toInt()
        dataDelegate.a(hPadding, vPadding, hPadding, vPadding)
    }


    /**
     * Forwards all ten values unchanged, in the same order, to CrystalJumboHelper.tracker.
     */
    fun trackEvent(
        eventType: String?, eventName: String?, exceptionName: String?,
        crashLine: String?, exceptionCause: String?, appCrash: String?,
        isSuccessfulOrder: String?, orderPlacementResponse: String?, userId: String?, additionalDataMap: String?
    ) {
        CrystalJumboHelper.tracker.trackEvent(
            eventType,
            eventName,
            exceptionName,
            crashLine,
            exceptionCause,
            appCrash,
            isSuccessfulOrder,
            orderPlacementResponse,
            userId,
            additionalDataMap
        )
    }

    /**
     * OrderTrackingSDK.application must be set first. If it is null, the !! fails, and the error
     * is logged and rethrown as InitializationException before any ping is built.
     */
    @Throws(InitializationException::class)
    fun initOrderTracking(pingId: String, deliveryState: String?, latitude: Double?, longitude: Double?, channelSource: String?) {
        val application: Application
        try {
            application = OrderTrackingSDK.application!!
        } catch (e: Exception) {
            AppUtils.logException(e)
            throw InitializationException("Initialize Order Tracking SDK in Application Class")
        }
        val builder = LocationPingTable.Builder()
        builder.pingId = pingId
        builder.latitude = latitude
        builder.longitude = longitude
        builder.deliveryState = deliveryState
        // A null channel source is stored as an empty string.
        builder.channelSource = (if (channelSource != null) channelSource else "")
        builder.appType = "consumer_app"
        // The device model is the manufacturer and model joined by one space. osVersion is the API
        // level as text, so 33 becomes "33".
        builder.deviceModel = Build.MANUFACTURER + " " + Build.MODEL
        builder.osVersion = Build.VERSION.SDK_INT.toString()
        builder.networkType = NetworkUtils.getNetworkType(application)
        builder.networkOperator = NetworkUtils.getNetworkOperator(application)
        val table = builder.build()
        // Sending runs on the Jumbo executor, so this method returns before the ping is sent, and
        // failures inside sendEvent never reach the caller. Network type and operator are read
        // earlier, on the calling thread.
        Jumbo.executor.execute { Jumbo.sendEvent(table) }
    }

    /**
     * Same key as the companion's, so the class and each instance post under one key.
     */
    override fun getKey(): String {
        return OrderingHelper::class.java.canonicalName
    }

    override fun zza(): Any {
        // reading the field runs q0's static initialiser
        q0.a_5
        return (da.b.a.zza() as ea).zzc()
    }

    /**
     * Returns a new empty Gson LinkedTreeMap on each call.
     */
    override fun construct(): Any {
        return LinkedTreeMap<Any, Any>()
    }
}
