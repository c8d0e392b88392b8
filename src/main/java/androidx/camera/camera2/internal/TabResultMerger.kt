/*
 * A single holder of an integer tag and three untyped parameters serves as the callback for five
 * unrelated interfaces. Each override casts the parameters to the types its own case expects, so
 * the constructor must be given the set that matches the interface the instance will be called
 * through. Which override runs depends only on how the caller holds the instance; the tag is read
 * only by invoke. The cases are: detaching a preview stream-state observer, notifying an analytics
 * listener, saving a transport event with its payload chunks and metadata to SQLite, handling a
 * wallet popup-menu choice, and starting focus and metering. Parameters of the wrong types fail
 * with a ClassCastException at the first cast of the override that is called.
 */
package androidx.camera.camera2.internal

import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import android.util.Rational
import android.view.MenuItem

import androidx.camera.core.impl.CameraInternal
import androidx.camera.view.PreviewView
import androidx.camera.view.`PreviewView$a`
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.application.zomato.R
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.crystal.data.CrystalUtils

import java.io.Serializable
import java.util.Arrays
import java.util.Collections

import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetActivity
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.RemoveWalletCallback
import payments.zomato.paymentkit.paymentmethodsv2.response.AutoPayBottomSheetData
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.wallet.rechargeCart.view.ZWalletCartActivity

class TabResultMerger : CallbackToFutureAdapter.Resolver<Any?>, androidx.camera.view.t.a,
    com.google.android.datatransport.runtime.scheduling.persistence.o.a<SQLiteDatabase, Long>,
    com.google.android.exoplayer2.util.k.a<com.google.android.exoplayer2.analytics.p>,
    androidx.appcompat.widget.v0.c {

    /**
     * Read only by invoke: 3 calls d, i0 and g on the listener in that order, and any other value
     * calls h0 alone.
     */
    @JvmField
    val type: Int

    /**
     * The three slots have no fixed meaning; each override below casts them differently, for
     * example to an observer chain in a, to a store, event and context in apply, and to an option,
     * activity and wallet in onMenuItemClick.
     */
    @JvmField
    val param1: Any?

    @JvmField
    val param2: Any?

    @JvmField
    val param3: Any?

    constructor(param1: Any?, type: Int, param2: Any?, param3: Any?) {
        this.type = type
        this.param1 = param1
        this.param2 = param2
        this.param3 = param3
    }

    override fun a() { // androidx.camera.view.t.a
        val surfaceProvider = param1 as `PreviewView$a`
        val observer = param2 as androidx.camera.view.p
        val cameraInternal = param3 as CameraInternal
        // Holds the observer the preview view currently treats as active, shared with whatever
        // installs new observers.
        val activeObserver = surfaceProvider.`this$0`.e
        // Clear the active observer only if it is still this one
        var cleared = false
        // Compare-and-set clears the reference only while it still points at this observer; once
        // it holds anything else, the loop stops without touching it.
        while (true) {
            if (activeObserver.compareAndSet(observer, null)) {
                cleared = true
                break
            }
            if (activeObserver.get() !== observer) {
                cleared = false
                break
            }
        }
        // IDLE is published only when this call was the one that cleared the active observer, so a
        // replacement observer's state is not reset.
        if (cleared) {
            observer.a(PreviewView.StreamState.IDLE)
        }
        val future = observer.e
        if (future != null) {
            // Passing false cancels the pending future without interrupting a running task, and
            // nulling the field keeps a later call from cancelling it again.
            future.cancel(false)
            observer.e = null
        }
        // The camera state stops telling this observer; the served Observable marks it inactive
        // under its lock before anything else can see it.
        cameraInternal.cameraState.removeObserver(observer)
    }

    override fun invoke(listener: com.google.android.exoplayer2.analytics.p) { // com.google.android.exoplayer2.util.k.a
        when (type) {
            3 -> {
                listener.d()
                listener.i0()
                listener.g()
            }
            else -> listener.h0()
        }
    }

    /**
     * Returns the new events row id, or -1 when the database has already reached its size limit
     * and nothing is written.
     */
    override fun apply(database: SQLiteDatabase): Long { // com.google.android.datatransport.runtime.scheduling.persistence.o.a
        val store = param1 as com.google.android.datatransport.runtime.scheduling.persistence.o
        val event = param2 as com.google.android.datatransport.runtime.n
        val transportContext = param3 as com.google.android.datatransport.runtime.t
        val encoding = com.google.android.datatransport.runtime.scheduling.persistence.o.f
        val pageCount = store.g().compileStatement("PRAGMA page_count").simpleQueryForLong()
        // Size is page_size times page_count, for example 4096 × 2500 = 10,240,000 bytes; at or
        // above the limit from store.d.e(), one dropped event is recorded with reason CACHE_FULL.
        if (store.g().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount >= store.d.e()) {
            store.c(1L, LogEventDropped.Reason.CACHE_FULL, event.g())
            return -1L
        }
        // An existing context row is reused; otherwise a new one is inserted with next_request_ms
        // 0 and any extras Base64-encoded with default flags.
        val existingContextId = com.google.android.datatransport.runtime.scheduling.persistence.o.i(database, transportContext)
        val contextId: Long
        if (existingContextId != null) {
            contextId = existingContextId
        } else {
            val contentValues = ContentValues()
            contentValues.put("backend_name", transportContext.b())
            contentValues.put("priority", com.google.android.datatransport.runtime.util.a.a(transportContext.d()))
            contentValues.put("next_request_ms", 0)
            if (transportContext.c() != null) {
                contentValues.put("extras", Base64.encodeToString(transportContext.c(), 0))
            }
            contextId = database.insert("transport_contexts", null, contentValues)
        }
        val maxBlobSize = store.d.d()
        val bytes = event.d().b
        // Payloads up to store.d.d() bytes go in the events row itself; larger ones leave an empty
        // payload there and are split below.
        val inline = bytes.size <= maxBlobSize
        val contentValues2 = ContentValues()
        contentValues2.put("context_id", contextId)
        contentValues2.put("transport_name", event.g())
        contentValues2.put("timestamp_ms", event.e())
        contentValues2.put("uptime_ms", event.h())
        contentValues2.put("payload_encoding", event.d().a.a)
        contentValues2.put("code", event.c())
        contentValues2.put("num_attempts", 0)
        contentValues2.put("inline", inline)
        contentValues2.put("payload", if (inline) bytes else ByteArray(0))
        val insert = database.insert("events", null, contentValues2)
        // Payloads above the inline limit are stored in numbered chunks
        if (!inline) {
            // For 2500 bytes with a 1000-byte limit, ceil(2.5) gives 3 chunks covering bytes
            // 0–999, 1000–1999 and 2000–2499, with sequence numbers 1, 2 and 3.
            val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()
            for (sequence in 1..chunkCount) {
                val copyOfRange = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, bytes.size))
                val contentValues3 = ContentValues()
                contentValues3.put("event_id", insert)
                contentValues3.put("sequence_num", sequence)
                contentValues3.put("bytes", copyOfRange)
                database.insert("event_payloads", null, contentValues3)
            }
        }
        // Each metadata entry becomes one event_metadata row tied to the new event id, with key
        // and value cast to String.
        for (entry in Collections.unmodifiableMap(event.b()).entries) {
            val contentValues4 = ContentValues()
            contentValues4.put("event_id", insert)
            contentValues4.put("name", entry.key as String)
            contentValues4.put("value", entry.value as String)
            database.insert("event_metadata", null, contentValues4)
        }
        return insert
    }

    /**
     * Only the recharge, remove and autopay item ids act; any other item does nothing.
     */
    override fun onMenuItemClick(menuItem: MenuItem) { // androidx.appcompat.widget.v0.c
        val paymentOption = param1 as PaymentOption
        val paymentOptionsActivity = param2 as PaymentOptionsActivity
        val zWallet = param3 as ZWallet
        val itemId = menuItem.itemId
        // Recharge routes by the wallet's type, compared case-insensitively: topup_wallet opens
        // the top-up screen with request code 4, ppi_wallet the wallet cart with code 9, and any
        // other type the fragment container with code 5.
        if (itemId == R.id.renamedaction_recharge_wallet) {
            CrystalUtils.trackEvent("SDKPaymentOptionsRechargeWalletTapped", paymentOption.id.toString())
            val bundle = Bundle()
            bundle.putBoolean("ExternalWalletRechargeFragment", true)
            bundle.putSerializable("wallet", paymentOption.optionObject as Serializable?)
            if ("topup_wallet".equals((paymentOption.optionObject as ZWallet).type, ignoreCase = true)) {
                val intent = Intent(paymentOptionsActivity, TopUpWalletActivity::class.java)
                intent.putExtras(bundle)
                paymentOptionsActivity.startActivityForResult(intent, 4)
            } else if ("ppi_wallet".equals((paymentOption.optionObject as ZWallet).type, ignoreCase = true)) {
                // Stays null only when no PPI wallet handler is set; that is the one path that
                // logs the exception, and only if a tracker exists.
                var started: Unit? = null
                if (ApiClient.ppiWalletHandler != null) {
                    val intent = ZWalletCartActivity.newIntent(paymentOptionsActivity, null)
                    val page = paymentOptionsActivity.pageType
                    bundle.putString("source", PaymentOptionsActivity.PageTypeKeys.toKey(page))
                    bundle.putString("ppi_wallet_flow_type", "ppi_wallet_manage_payment_method_recharge_flow")
                    intent.putExtras(bundle)
                    paymentOptionsActivity.startActivityForResult(intent, 9)
                    started = Unit
                }
                if (started == null) {
                    val exception = Exception("PPI Wallet Recharge flow intent is null")
                    val tracker = ApiClient.paymentsTracker
                    if (tracker != null) {
                        ListUtils.logException(tracker, exception, "ppi_wallet_manage_recharge_flow")
                    }
                }
            } else {
                val intent2 = Intent(paymentOptionsActivity, PaymentsFragmentContainerActivity::class.java)
                intent2.putExtras(bundle)
                paymentOptionsActivity.startActivityForResult(intent2, 5)
            }
        } else if (itemId == R.id.renamedaction_remove_wallet) {
            val viewModel = paymentOptionsActivity.viewModel
            val id = paymentOption.id
            val repository = viewModel.repository
            val walletId = id.toString()
            val formBuilder = FormBody.Builder()
            PaymentFactories.addHeaderIfBothPresent(formBuilder, "wallet_id", walletId)
            val body = formBuilder.build()
            // The loading state is set before the request is enqueued, so observers see loading
            // before RemoveWalletCallback posts the result to the same repository.
            repository.removeWalletState.setValue(Resource.loading(Resource.DEFAULT_DATA))
            ApiClient.getApiService().removeWallet(body).enqueue(RemoveWalletCallback(repository))
            CrystalUtils.trackEvent("SDKPaymentOptionsRemoveWalletTapped", paymentOption.id.toString())
        } else if (itemId == R.id.renamedaction_autopay) {
            // Autopay takes its sheet data from the zWallet parameter rather than from the
            // option's own object, and opens the sheet with request code 12.
            val data: AutoPayBottomSheetData = zWallet.cancellationBottomSheetData
            val intent3 = Intent(paymentOptionsActivity, AutoPayBottomSheetActivity::class.java)
            intent3.putExtra("init_data", data)
            paymentOptionsActivity.startActivityForResult(intent3, 12)
        }
    }

    /**
     * The completer is handed to the task built by s0, so the future completes when that task
     * completes it; the returned string only labels the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String { // CallbackToFutureAdapter.Resolver
        val focusControl = param1 as y0
        val action = param2 as androidx.camera.core.FocusMeteringAction
        val rational = param3 as Rational
        focusControl.b.execute(s0(focusControl, completer, action, rational, 0))
        return "startFocusAndMetering"
    }
}
