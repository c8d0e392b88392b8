/*
 * Runs one of many unrelated small tasks as a Runnable. The constructor stores a numeric selector
 * and two untyped arguments, and run() casts those arguments to whatever types the chosen branch
 * expects. The branches cover camera session and image saving, cart and menu layout, app-event
 * reporting, media codec and DRM work, Firestore stream and channel setup, messaging token
 * retrieval, performance gauges and request-metric logging. The class holds no mutable state of
 * its own, so each run works only on the objects it was given and on static helpers. A caller must
 * pair every selector with arguments of exactly the right types, because a mismatch fails with
 * ClassCastException inside run(), not when the object is built.
 */
package androidx.camera.camera2.internal

import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageSaver
import androidx.camera.core.UseCase
import androidx.camera.core.impl.SessionConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer

import com.application.zomato.R
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.tabbed.home.BottomSectionAnimationListener
import com.application.zomato.tabbed.home.HomeActivity
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.internal.AppEventsLoggerUtility
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.firestore.util.Logger
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.util.Timer
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboSerializer
import com.library.zomato.jumbo2.tables.AppRequestMetric
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.models.UpdateItemEventModel
import com.library.zomato.ordering.menucart.rv.viewholders.ImageTextType38ViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuFilterTooltip
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.zomato.android.zcommons.view.nitro.nitroTooltip.TooltipArrowDrawable
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicUiUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.utils.ContextUtils

import java.io.File
import java.io.IOException
import java.util.BitSet
import java.util.Collections
import java.util.Locale
import java.util.Random
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.roundToInt

import org.json.JSONException
import org.json.JSONObject

/**
 * b_3 is the first argument and c_3 the second, and a_5 picks the branch. A null argument survives
 * its cast only where the target type is nullable, as in branches 8 and 16. The generic casts in
 * branches 0, 3, 8 and 20 are unchecked, so wrong element types would surface only later.
 */
class e(@JvmField val b_3: Any?, @JvmField val a_5: Int, @JvmField val c_3: Any?) : Runnable {
    override fun run() {
        // Selectors 0 through 28 each have their own branch. Any other value, negatives included,
        // falls to the else branch, which treats the arguments as a menu view model and an update
        // event.
        when (a_5) {
            // Passes the completer, typed for a list of capture sessions, to g on field i of the n
            // instance.
            0 -> {
                (b_3 as n).i.g(c_3 as CallbackToFutureAdapter.Completer<List<CameraCaptureSession>>)
            }
            1 -> {
                val camera2CameraImpl = b_3 as Camera2CameraImpl
                val useCase = c_3 as UseCase

                // The call happens on whichever thread executes this Runnable, not necessarily the
                // camera's own thread.
                camera2CameraImpl.onUseCaseActive(useCase)
            }
            // Moves the captured temp file to one of three destinations, tried in order: a
            // MediaStore row, then an output stream, then a plain file. It then reports either an
            // error or success.
            2 -> {
                val imageSaver = b_3 as ImageSaver
                val file = c_3 as File
                // These locals carry the outcome out of the try block. error stays null on
                // success, and insertedUri is set only on the MediaStore path.
                var error: ImageSaver.SaveError? = null
                var message: String? = null
                var throwable: Exception? = null
                var insertedUri: Uri? = null
                try {
                    val outputFileOptions: ImageCapture.OutputFileOptions = imageSaver.c
                    // The MediaStore path needs all three of collection, resolver and values to be
                    // non-null. If any one is missing, the stream is tried next and then the file.
                    if (outputFileOptions.saveCollection != null && outputFileOptions.contentResolver != null && outputFileOptions.contentValues != null) {
                        // Save the image via MediaStore by copying the bytes from the tmp file.
                        val values: ContentValues =
                            if (imageSaver.c.contentValues != null) ContentValues(imageSaver.c.contentValues) else ContentValues()

                        // On API 29 and later, IS_PENDING set to 1 marks the new row as pending
                        // while the bytes are written into it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                        }

                        val mediaStoreOutputOptions: ImageCapture.OutputFileOptions = imageSaver.c
                        // insert returns null when the provider refuses the row. That case is
                        // reported as FILE_IO_FAILED, and no bytes are copied.
                        insertedUri = mediaStoreOutputOptions.contentResolver!!.insert(mediaStoreOutputOptions.saveCollection!!, values)
                        if (insertedUri == null) {
                            error = ImageSaver.SaveError.FILE_IO_FAILED
                            message = "Failed to insert URI."
                        } else {
                            // A false result from b(file, insertedUri) records a failed copy.
                            // Success clears any error and message.
                            if (!imageSaver.b(file, insertedUri)) {
                                error = ImageSaver.SaveError.FILE_IO_FAILED
                                message = "Failed to save to URI."
                            } else {
                                error = null
                                message = null
                            }

                            // d receives every non-null insertedUri, whether the copy succeeded or
                            // not.
                            imageSaver.d(insertedUri)
                        }
                    } else if (outputFileOptions.outputStream != null) { // Save to the OutputStream by copying the bytes from the tmp file.
                        // This branch sets no error itself. Only an IOException or
                        // IllegalArgumentException thrown by a() marks it as failed.
                        ImageSaver.a(file, outputFileOptions.outputStream)
                    } else { // Save the file by renaming the tmp file.
                        // If there is no destination file either, nothing is written, error stays
                        // null, and the success path below still runs.
                        val dstFile: File? = outputFileOptions.file
                        if (dstFile != null) {
                            // Delete the original file if it already exists.
                            if (dstFile.exists()) {
                                // Note: File#delete() doesn't throw. So if this fails, there is no way
                                // of knowing why it failed.
                                dstFile.delete()
                            }

                            // Rename the temp file to the output file.
                            if (!file.renameTo(dstFile)) {
                                // renameTo reports failure by returning false rather than
                                // throwing, for example when source and destination are on
                                // different filesystems.
                                error = ImageSaver.SaveError.FILE_IO_FAILED
                                message = "Failed to rename file."
                            }
                        }
                    }
                } catch (e: IOException) {
                    // Both caught exception types map to the same error and message. The exception
                    // is kept so the error callback can pass it on as the cause.
                    error = ImageSaver.SaveError.FILE_IO_FAILED
                    message = "Failed to write destination file."
                    throwable = e
                } catch (e: IllegalArgumentException) {
                    error = ImageSaver.SaveError.FILE_IO_FAILED
                    message = "Failed to write destination file."
                    throwable = e
                } finally {
                    // Delete the temp file.
                    file.delete()
                }

                // The finally block has already deleted the temp file, so either callback runs
                // after that cleanup.
                if (error != null) {
                    imageSaver.c(error, message, throwable)
                } else {
                    try {
                        // Success is announced by posting m(imageSaver, 4, insertedUri) on
                        // executor d. insertedUri is null here for the stream and file paths.
                        imageSaver.d.execute(m(imageSaver, 4, insertedUri))
                    } catch (e: RejectedExecutionException) {
                        // If the executor rejects the task, for instance after shutdown, the
                        // success notice is dropped. Only the tag "ImageSaver" is passed to a1.b.
                        androidx.camera.core.a1.b("ImageSaver")
                    }
                }
            }
            // Wraps the surface in an f built with the constant 4 and hands it to the consumer.
            3 -> {
                (b_3 as androidx.core.util.Consumer<androidx.camera.core.f>).accept(androidx.camera.core.f(4, c_3 as Surface))
            }
            4 -> {
                // The violation escapes run() on whichever thread executes this task, because
                // nothing here catches it.
                throw c_3 as Violation
            }
            5 -> {
                val profileInstallerInitializer = b_3 as ProfileInstallerInitializer
                val context = c_3 as Context
                // Handler.createAsync exists only from API 28. Its messages are asynchronous, so
                // sync barriers do not hold them back. Older versions fall back to a plain
                // main-looper handler.
                val mainThreadHandler: Handler = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    val looper = Looper.getMainLooper()
                    Handler.createAsync(looper)
                } else {
                    Handler(Looper.getMainLooper())
                }
                val random = Random()
                val maxDelay = Math.max(1000, 1)
                // maxDelay evaluates to 1000, so nextInt yields 0 to 999 and delayMs falls between
                // 5000 and 5999 ms. For example, a draw of 250 gives 5250 ms.
                val delayMs = 5000 + random.nextInt(maxDelay)
                // The n1 task built from context and 3 runs on the main thread once that
                // randomized delay has passed.
                mainThreadHandler.postDelayed(androidx.appcompat.widget.n1(context, 3), delayMs.toLong())
            }
            // Sizes the cart bottom sheet to fit its header, list content and footer, either
            // animating to the new height or setting it directly.
            6 -> {
                val fragment = b_3 as GenericCartFragment
                val binding = c_3 as View
                // A fragment that is not attached yields null here, which makes updateCartBS
                // return at once.
                val safeContextNotNull = if (fragment.isAdded) fragment else null
                fun updateCartBS() {
                    val context = safeContextNotNull?.activity ?: return
                    // A finishing or destroyed activity also stops the update, so no layout is
                    // changed while the activity goes away.
                    if (context.isFinishing || context.isDestroyed) return
                    // Sum the list padding and the height of every laid out item.
                    var contentHeight = (fragment.cartBinding?.recyclerView?.paddingTop ?: 0) +
                        (fragment.cartBinding?.recyclerView?.paddingBottom ?: 0)
                    // Only positions for which the layout manager currently holds a view add their
                    // measured height. Items without a view add 0.
                    fragment.adapter?.items?.forEachIndexed { index, _ ->
                        contentHeight += fragment.cartBinding?.recyclerView?.layoutManager?.findViewByPosition(index)?.measuredHeight ?: 0
                    }
                    // The peek height is header plus content plus footer. For example, 120 + 900 +
                    // 180 gives 1200 px.
                    var finalPeekHeight = (fragment.cartBinding?.headerContainer?.measuredHeight ?: 0) +
                        contentHeight +
                        (fragment.cartBinding?.footerContainer?.measuredHeight ?: 0)
                    // The cap is 95% of the screen height. On a 2000 px screen the cap is 1900, so
                    // a 2100 px total is cut to 1900.
                    val maxPeekHeight = (ViewUtils.getScreenHeight() * 0.95f).toInt()
                    if (finalPeekHeight > maxPeekHeight) {
                        finalPeekHeight = maxPeekHeight
                    }
                    val parentView = binding.parent as? View
                    if (parentView != null) {
                        val bottomSheetBehavior = BottomSheetBehavior.from(parentView)
                        // A sheet that already has a height animates from that height to the new
                        // peek. A sheet not laid out yet, with height 0, gets the peek height set
                        // directly instead.
                        val animFrom = binding.height
                        if (animFrom > 0) {
                            val parentView2 = binding.parent as? View
                            if (parentView2 != null) {
                                val parentBSBehaviour = BottomSheetBehavior.from(parentView2)
                                val animationTarget = finalPeekHeight
                                val anim = ValueAnimator.ofInt(animFrom, animationTarget)
                                // Each animated value goes to a MultiTargetAnimatorListener built
                                // with the parent's BottomSheetBehavior and 0.
                                anim.addUpdateListener(
                                    com.application.zomato.genericcart.MultiTargetAnimatorListener(
                                        parentBSBehaviour,
                                        0
                                    )
                                )
                                anim.duration = 300.toLong()
                                anim.start()
                            }
                        } else {
                            bottomSheetBehavior.setPeekHeight(finalPeekHeight)
                        }
                    }
                }
                updateCartBS()
            }
            7 -> {
                val fragment = b_3 as GenericCartFragment
                val binding = c_3 as ZTextView

                // Bottom padding is basePaddingBottom plus extraPaddingBottom, plus the text
                // view's height only while it is VISIBLE. For example, base 16, extra 8 and height
                // 48 give 72 when visible and 24 when not. Start, top and end padding are kept as
                // they are.
                fun updateRVPadding() {
                    fragment?.apply {
                        cartBinding?.recyclerView?.run {
                            this.setPadding(
                                    paddingStart,
                                    paddingTop,
                                    paddingEnd,
                                    (if (binding.visibility == View.VISIBLE) {
                                            binding.height + basePaddingBottom
                                        } else {
                                            basePaddingBottom
                                        }) + extraPaddingBottom
                                )
                        }
                    }
                }

                updateRVPadding()
            }
            8 -> {
                // A null list is passed through unchanged. Nothing happens if restaurantFragment
                // is null.
                val cart = b_3 as ResMenuCartActivity
                val list = c_3 as ArrayList<UniversalRvData?>?
                cart.restaurantFragment?.updateCartItems(list) }
            9 -> {
                val bottomSection = b_3 as ConstraintLayout
                val homeActivity = c_3 as HomeActivity

                // Slides the bottom section back to translationY 0 over 150 ms with
                // fast-out-slow-in easing, and the listener built from the activity receives the
                // animation callbacks. ViewPropertyAnimator starts on its own, so no start() call
                // is needed.
                bottomSection.animate()
                    .setDuration(150L)
                    .setInterpolator(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                    .translationY(0.0f)
                    .setListener(BottomSectionAnimationListener(homeActivity))
            }
            // Publishes an install event for the given application id to the Graph API and records
            // the time of the first ping that completes without an error.
            10 -> {
                val context = b_3 as Context
                val applicationId = c_3 as String
                val sdk = com.facebook.k.a_5
                // The body runs only when crashshield.a.b(sdk) is false. Any Throwable escaping it
                // goes to crashshield.a.a together with sdk instead of propagating.
                if (!com.facebook.internal.instrument.crashshield.a.b(sdk))
                {
                    try {
                        try {
                            val attributionIdentifiers =
                                com.facebook.internal.a.a_2.a(context)
                            val preferences = context.getSharedPreferences(
                                "com.facebook.sdk.attributionTracking",
                                0
                            )
                            // The key is "ping" followed by the application id, so each id keeps
                            // its own timestamp. For example, id 123 uses the key ping123.
                            val pingKey = "ping" + applicationId
                            // A stored value of 0, also the default, means no ping has been
                            // recorded for this id yet.
                            val lastPing = preferences.getLong(pingKey, 0)
                            val publishParams: JSONObject = try {
                                AppEventsLoggerUtility.a(
                                    AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT,
                                    attributionIdentifiers,
                                    AppEventsLogger.a.a(context),
                                    com.facebook.k.f(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                // A JSON failure while building the parameters is rethrown as a
                                // FacebookException, which the Exception handler below then
                                // catches.
                                throw FacebookException(
                                    "An error occurred while publishing install.",
                                    e
                                )
                            }
                            // The Graph path is the application id followed by "/activities".
                            val publishUrl =
                                String.format("%s/activities", applicationId)
                            val publishRequest =
                                GraphRequest.c.h(null, publishUrl, publishParams, null)
                            // Remember the first install ping that completed without an error.
                            if (lastPing == 0L && publishRequest.c().c_3 == null) {
                                // The stored value is the wall-clock time in milliseconds. apply()
                                // commits the change asynchronously.
                                val editor = preferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            // Any Exception from the ping ends here after reading a0.a_5. Only
                            // Throwables that are not Exceptions reach the crash-shield handler.
                            com.facebook.internal.a0.a_5
                        }
                    } catch (throwable: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(sdk, throwable)
                    }
                }
            }
            11 -> {
                val accessTokenAppIdPair = b_3 as AccessTokenAppIdPair
                val appEvents = c_3 as com.facebook.appevents.n
                // Uses the same crash-shield guard, keyed on class f, around g.a, which receives
                // the pair and its events.
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.f::class.java)) {
                    try {
                        com.facebook.appevents.g.a(accessTokenAppIdPair, appEvents)
                    } catch (throwable: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.f::class.java, throwable)
                    }
                }
            }
            12 -> {
                val v = b_3 as View
                val typedKey = c_3 as com.facebook.appevents.aam.d
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.aam.d::class.java))
                    try {
                        // Only EditText views are passed to typedKey.b. Other views are ignored
                        // without error.
                        if (v is EditText) {
                            typedKey.b(v)
                        }

                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.aam.d::class.java, e)
                    }
            }
            13 -> {
                // Branches 13 and 14 both read field b of the h.a instance. They pass it the
                // string through f or the exception through m.
                val audioSink = (b_3 as com.google.android.exoplayer2.audio.h.a).b
                audioSink.f(c_3 as String)
            }

            14 -> {
                val audioSink = (b_3 as com.google.android.exoplayer2.audio.h.a).b
                audioSink.m(c_3 as Exception)
            }

            15 -> {
                val sessionReference = b_3 as com.google.android.exoplayer2.drm.`DefaultDrmSessionManager$e`
                val format = c_3 as com.google.android.exoplayer2.Format
                val manager = sessionReference.`this$0`
                // Nothing happens when p is 0 or the reference's c flag is set. Otherwise the
                // result of d, called with looper t, is stored in b, and the reference is added to
                // n_3.
                if (manager.p != 0 && !sessionReference.c) {
                    // The !! throws NullPointerException if t has not been set by the time this
                    // branch runs.
                    val playbackLooper = manager.t!!
                    sessionReference.b = manager.d(playbackLooper, sessionReference.a, format, false)
                    sessionReference.`this$0`.n_3.add(sessionReference)
                }
            }
            // Under the lock on a, the codec is started only when l is false and decrementing k
            // brings it to exactly 0. With k at 2, the first call leaves 1 and does nothing, and
            // the second leaves 0 and calls b() and then start().
            16 -> {
                val mediaCodecCallback = b_3 as com.google.android.exoplayer2.mediacodec.g
                val mediaCodec = c_3 as MediaCodec?

                synchronized(mediaCodecCallback.a) {
                    if (!mediaCodecCallback.l) {
                        mediaCodecCallback.k -= 1L
                        val pendingCount = mediaCodecCallback.k
                        if (pendingCount <= 0L) {
                            // A count below zero starts nothing and instead records an
                            // IllegalStateException in m.
                            if (pendingCount < 0L) {
                                val error = IllegalStateException()
                                // A Java monitor is reentrant, so locking a again while it is
                                // already held does not deadlock.
                                synchronized(mediaCodecCallback.a) {
                                    mediaCodecCallback.m = error
                                }
                            } else {
                                mediaCodecCallback.b()
                                if (mediaCodec != null) {
                                    try {
                                        // An IllegalStateException from start is stored as it is,
                                        // and any other exception is wrapped in one. Every error
                                        // this branch stores is therefore an
                                        // IllegalStateException.
                                        mediaCodec.start()
                                    } catch (e: IllegalStateException) {
                                        synchronized(mediaCodecCallback.a) {
                                            mediaCodecCallback.m = e
                                        }
                                    } catch (e: Exception) {
                                        val error = IllegalStateException(e)
                                        synchronized(mediaCodecCallback.a) {
                                            mediaCodecCallback.m = error
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            17 -> {
                val componentListener = b_3 as com.google.android.exoplayer2.source.ads.`AdsMediaSource$b`
                val mediaPeriodId: com.google.android.exoplayer2.source.MediaPeriodId =
                    c_3 as com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
                // The prepared ad period is identified by its ad group index and its index within
                // the group. Both are passed to handlePrepareComplete on b along with a.
                val adGroupIndex = mediaPeriodId.adGroupIndex
                componentListener.b.handlePrepareComplete(componentListener.a, adGroupIndex, mediaPeriodId.adIndexInAdGroup)
            }
            18 -> {
                val streamObserver = b_3 as com.google.firebase.firestore.remote.a.c
                val headers = c_3 as io.grpc.k0

                // Header logging happens only when Logger.c() returns true. Otherwise this branch
                // does nothing.
                if (Logger.c()) {
                    val headerMap: MutableMap<String, String?> = HashMap()
                    val headerKeys: Set<String>
                    // When headers.b_3 is 0, an empty set is used. Otherwise b_3 sizes the set and
                    // bounds the loop over e(i).
                    if (headers.b_3 == 0) {
                        headerKeys = Collections.emptySet()
                    } else {
                        val keySet = HashSet<String>(headers.b_3)
                        for (i in 0 until headers.b_3) {
                            // The String(byte[], int) constructor with high byte 0 maps each byte
                            // to one char, which amounts to ISO-8859-1 decoding.
                            keySet.add(java.lang.String(headers.e(i), 0).toString())
                        }
                        headerKeys = Collections.unmodifiableSet(keySet)
                    }
                    for (headerKey in headerKeys) {
                        if (com.google.firebase.firestore.remote.g.d.contains(headerKey.lowercase(Locale.ENGLISH))) {
                            val marshaller = io.grpc.k0.d
                            val bitSet: BitSet? = (null as io.grpc.k0.d?)?.d
                            // The value is looked up with a key built from the header name and the
                            // marshaller. The nullable cast lets a missing value be stored as
                            // null.
                            headerMap[headerKey] = headers.c(io.grpc.k0.b<String>(headerKey, marshaller)) as String?
                        }
                    }

                    if (!headerMap.isEmpty()) {
                        // %x prints the identity hash in hex, so log lines from the same stream
                        // object can be matched up.
                        Logger.a(
                            streamObserver.`this$0`.javaClass.simpleName,
                            "(%x) Stream received headers: %s",
                            System.identityHashCode(streamObserver.`this$0`),
                            headerMap
                        )
                    }
                }

            }
            19 -> {
                val callProvider = b_3 as com.google.firebase.firestore.remote.o
                val channel = c_3 as io.grpc.h0
                channel.l()
                // Field a is replaced by a new Task that runs n(callProvider, 0) on executor h.b.
                // Tasks.call returns at once, without waiting for that work.
                callProvider.a = com.google.android.gms.tasks.Tasks
                    .call(
                        com.google.firebase.firestore.util.h.b,
                        com.google.firebase.firestore.remote.n(callProvider, 0)
                    )
            }
            20 -> {
                val callbackRef = b_3 as AtomicReference<com.google.firebase.firestore.remote.z.b?>

                // The reference may hold null by the time this runs, and in that case nothing is
                // called.
                val callback = callbackRef.get()
                if (callback != null) {
                    callback.a()
                }
            }
            21 -> {
                val executor = b_3 as com.google.firebase.firestore.util.e
                val task = c_3 as Runnable

                task.run()
                // a.release() is called only after task.run() returns, so it comes after all of
                // the task's work.
                executor.a.release()
            }
            22 -> {
                val taskCompletionSource = c_3 as com.google.android.gms.tasks.TaskCompletionSource<String>

                val t = b_3 as FirebaseMessaging
                // The result of t.a() completes the task source exactly once, either with the
                // token string or with the exception it threw.
                try {
                    val token: String = t.a()
                    taskCompletionSource.setResult(token)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            23 -> {
                val cpuGaugeCollector = b_3 as com.google.firebase.perf.session.gauges.a
                val timer = c_3 as Timer

                // b(timer) may return null, in which case no reading is queued. Otherwise the
                // reading is appended to a_5.
                val reading = cpuGaugeCollector.b(timer)
                if (reading != null) {
                    cpuGaugeCollector.a_5.add(reading)
                }
            }

            24 -> {
                val memoryGaugeCollector = b_3 as com.google.firebase.perf.session.gauges.c
                val timer = c_3 as Timer
                // As in branch 23, a null reading is skipped, and a non-null one is appended to
                // b_3.
                val reading = memoryGaugeCollector.b(timer)
                if (reading != null) {
                    memoryGaugeCollector.b_3.add(reading)
                }
            }
            25 -> {
                val appRequestMetric = b_3 as AppRequestMetric
                val s = c_3 as String

                // Failures in serializing or sending the metric are passed to the exception logger
                // and never reach the caller.
                try {
                    Jumbo.sendEvent("app_request_metrics", s, JumboSerializer.serialize(appRequestMetric))
                } catch (throwable: Throwable) {
                    Jumbo.logException(throwable)
                }
            }
            26 -> {
                val goldPlanBottomSheetFragment = b_3 as GoldPlanBottomSheetFragment
                val binding = c_3 as View
                // The container is sized from the view's current height. A view that has not been
                // laid out yet reports 0.
                GoldPlanBottomSheetFragment.updateContainerHeight(
                        goldPlanBottomSheetFragment.containerView,
                        binding.height
                    )
            }
            27 -> {
                val vh = b_3 as ImageTextType38ViewHolder
                val item = c_3 as ImageTextSnippetDataType38

                // Fit the description to the number of lines its container can show.
                val lines = (vh.descContainer.bottom - vh.descContainer.top).toFloat() / vh.dishDesc.lineHeight
                // Continuing that example, 3.25 rounds to 3. A result of 0 or less becomes 1, and
                // maxDescriptionLines sets the upper bound.
                val maxLine = Math.min(lines.roundToInt().takeIf { it > 0 } ?: 1, vh.maxDescriptionLines)
                // descWidth is the screen width minus the description view's own width. It is
                // passed as the width argument to setTruncatedText.
                val descWidth = ViewUtils.getScreenWidth() - vh.dishDesc.getWidth()
                vh.dishDesc.setLines(maxLine)
                // A missing subtitle4Data or text leaves an empty description.
                vh.dishDesc.setTruncatedText(
                    item.subtitle4Data?.text ?: "",
                    maxLine,
                    descWidth
                )
            }
            28 -> {
                val anchorView = b_3 as View
                val text = c_3 as String
                val tooltip = MenuFilterTooltip(anchorView, text)
                val context = tooltip.anchorView.context
                // The arrow uses the same green as the bubble background set below, so the arrow
                // and the bubble look like one shape.
                val arrowDrawable = TooltipArrowDrawable(
                    context.resources.getColor(R.color.sushi_green_500),
                    1
                )
                val arrowView = ZRoundedImageView(context)
                arrowView.layoutParams = LinearLayout.LayoutParams(
                    context.resources.getDimensionPixelOffset(R.dimen.dimen_14),
                    context.resources.getDimensionPixelOffset(R.dimen.dimen_12)
                )
                // Shifts the arrow sideways by size20 so it does not sit at the bubble's leading
                // edge.
                arrowView.translationX = context.resources.getDimension(R.dimen.size20)
                arrowView.setImageDrawable(arrowDrawable)
                val mainContent = View.inflate(context, R.layout.menu_filter_tooltip, null)
                val color = context.resources.getColor(R.color.sushi_green_500)
                AtomicUiUtils.setRoundedBackground(
                    context.resources.getDimension(R.dimen.sushi_spacing_mini),
                    color,
                    mainContent
                )
                val messageView: TextView = mainContent.findViewById<ZTextView>(com.appsflyer.R.id.message)
                messageView.text = tooltip.text
                // The bubble's text width is capped at the screen width times maxWidthRatio. For
                // example, 1080 px with a ratio of 0.6 gives 648 px.
                messageView.maxWidth = (ViewUtils.getScreenWidth() * tooltip.maxWidthRatio).toInt()
                val tooltipLayout = LinearLayout(context)
                tooltipLayout.orientation = LinearLayout.VERTICAL
                tooltipLayout.addView(arrowView)
                // The bubble sizes to its text.
                tooltipLayout.addView(mainContent, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                // Host the tooltip in a hidden full-screen overlay on the activity's decor view.
                val activity = ContextUtils.findActivity(context)
                val decorView = activity?.window?.decorView
                val rootView = decorView as? ViewGroup
                val overlay = FrameLayout(context)
                overlay.addView(tooltipLayout)
                // The overlay starts out GONE, so nothing is shown until another part of the code
                // makes it visible.
                overlay.visibility = View.GONE
                // The overlay covers the whole decor view. With no activity found, rootView is null
                // and the overlay is never attached.
                rootView?.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // This listener is built from the tooltip, its layout and the overlay, and it is
                // registered on the anchor's layout below.
                val layoutListener = com.library.zomato.ordering.menucart.rv.viewholders.b1(
                    tooltip,
                    tooltipLayout,
                    overlay
                )
                // Touches on the overlay and clicks on the bubble each get a listener that holds
                // rootView, the overlay, the tooltip and layoutListener. A null rootView is passed
                // along as is.
                overlay.setOnTouchListener(
                    com.library.zomato.ordering.menucart.rv.viewholders.z0(rootView, overlay, tooltip, layoutListener)
                )
                mainContent.setOnClickListener(
                    com.library.zomato.ordering.menucart.rv.viewholders.a1(rootView, overlay, tooltip, layoutListener, 0)
                )
                // The listener is registered on the anchor's ViewTreeObserver, so it is called on
                // every global layout of that tree until it is removed.
                tooltip.anchorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
            else -> {
                // postValue may be called from any thread, and LiveData delivers the value on the
                // main thread. If several posts arrive before delivery, only the last value is
                // dispatched.
                val viewModel = b_3 as MenuFragmentViewModelImpl
                val updateModel = c_3 as UpdateItemEventModel
                (viewModel.linkedDishLD as androidx.lifecycle.MutableLiveData<Any?>).postValue(updateModel.additionalInfo)
            }
        }
    }
}
