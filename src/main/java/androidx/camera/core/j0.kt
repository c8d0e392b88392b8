/*
 * Bundles many unrelated callbacks into one class, j0, whose constructor takes an integer a and
 * two captured objects b and c. Each interface method casts b and c to the types it needs and acts
 * on them. The handlers cover removing a saved bank payment option from a menu, fanning out
 * analytics listener calls, an LRU cleanup pass over a SQLite-backed cache, and completing
 * CallbackToFutureAdapter futures. They also check whether a transport event store holds events
 * for a context, and re-anchor map info windows when the camera stops. Only invoke,
 * attachCompleter and onCameraIdle branch on a, and no state is shared beyond the three
 * constructor values, so the method called decides how b and c must be typed and a mismatched pair
 * fails at the cast with a ClassCastException.
 */
package androidx.camera.core

import android.content.Intent
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.util.SparseArray
import android.view.MenuItem
import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.gms.BaseMapFragment
import com.calvizo.calvizoCommonsKit.base.gms.IndexedLambda
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.firebase.firestore.util.Logger
import com.google.firebase.messaging.EnhancedIntentService
import com.zomato.crystal.data.trackEvent
import com.zomato.crystal.view.CrystalMapFragment
import com.zomato.ui.atomiclib.utils.getScreenHeight
import com.zomato.ui.atomiclib.utils.getScreenWidth
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentszomato.utils.addHeaderIfBothPresent
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType

/**
 * Shared callback: [a] selects the behaviour, [b] and [c] hold the captured values.
 */
class j0(@JvmField val b: Any?, @JvmField val a: Int, @JvmField val c: Any?) :
    CallbackToFutureAdapter.Resolver<Any?>,
    GoogleMap.OnCameraIdleListener,
    com.google.android.datatransport.runtime.synchronization.a.a<Any?>,
    com.google.android.datatransport.runtime.scheduling.persistence.o.a<Any?, Any?>,
    com.google.android.exoplayer2.util.k.a<Any?>,
    com.google.firebase.firestore.util.n<Any?>,
    com.google.android.gms.tasks.OnCompleteListener<Any?>,
    androidx.appcompat.widget.v0.c {

    /**
     * Handles the overflow menu of a payment option, with b as the PaymentOption and c as the
     * PaymentOptionsActivity. Only the remove-bank item acts, and only for BANK or BANK_TRANSFER
     * options; any other item or option type returns without sending a request. Both branches
     * build the same three-field form body, differing only in the payment_method_type value, send
     * it through the view model's repository, and then log one tracking event carrying that same
     * type string.
     */
    override fun onMenuItemClick(menuItem: MenuItem) {
        val option = b as PaymentOption
        val activity = c as PaymentOptionsActivity
        if (menuItem.itemId == R.id.renamedaction_remove_bank) {
            when {
                option.optionType === PaymentOptionType.BANK -> {
                    val viewModel = activity.viewModel
                    val id = option.id.toString()
                    val changePreferredPaymentMethodRequestEvent = viewModel.repository
                    val changePrefMethodReqData = okhttp3.FormBody.Builder()
                    addHeaderIfBothPresent(changePrefMethodReqData, "payment_method_id", id)
                    addHeaderIfBothPresent(changePrefMethodReqData, "payment_method_type", "netbanking")
                    addHeaderIfBothPresent(changePrefMethodReqData, "pref_status", "remove")
                    val addHeaderIfBothPresent = changePrefMethodReqData.build()
                    changePreferredPaymentMethodRequestEvent.updatePaymentPreference(addHeaderIfBothPresent)
                    // The event name is shared with the bank-transfer branch; only the third
                    // argument tells the two apart in tracking.
                    trackEvent("SDKPaymentOptionsRemoveBankTapped", option.id.toString(), "netbanking")
                }
                option.optionType === PaymentOptionType.BANK_TRANSFER -> {
                    val viewModel2 = activity.viewModel
                    val id2 = option.id.toString()
                    val changePreferredPaymentMethodRequestEvent2 = viewModel2.repository
                    val changePrefMethodReqData2 = okhttp3.FormBody.Builder()
                    addHeaderIfBothPresent(changePrefMethodReqData2, "payment_method_id", id2)
                    addHeaderIfBothPresent(changePrefMethodReqData2, "payment_method_type", "bank_transfer")
                    addHeaderIfBothPresent(changePrefMethodReqData2, "pref_status", "remove")
                    val addHeaderIfBothPresent2 = changePrefMethodReqData2.build()
                    changePreferredPaymentMethodRequestEvent2.updatePaymentPreference(addHeaderIfBothPresent2)
                    trackEvent("SDKPaymentOptionsRemoveBankTapped", option.id.toString(), "bank_transfer")
                }
            }
        }
    }

    /**
     * Dispatches to an analytics listener p by the mode in a: 5 calls J, 6 calls E, and 7 calls P
     * and then e in that order. Any other value, including ones never listed, falls through to z.
     */
    override fun invoke(listener: Any?) {
        when (a) {
            5 -> (listener as com.google.android.exoplayer2.analytics.p).J()
            6 -> (listener as com.google.android.exoplayer2.analytics.p).E()
            7 -> {
                val analyticsListener = listener as com.google.android.exoplayer2.analytics.p
                analyticsListener.P()
                analyticsListener.e()
            }
            else -> (listener as com.google.android.exoplayer2.analytics.p).z()
        }
    }

    /**
     * Runs one LRU pass, with b as the local store whose j array holds active target ids and c as
     * the collector whose b.a is the byte threshold. A threshold of -1 disables collection.
     * Otherwise the cache size is compared with the threshold, and only when the threshold is
     * reached does the pass choose a bound, remove targets and orphaned documents at or below it,
     * and log timings. All three exits return the same o.c() value.
     */
    override fun get(): Any? {
        val localStore = b as com.google.firebase.firestore.local.j
        val garbageCollector = c as com.google.firebase.firestore.local.o
        val activeTargetIds: SparseArray<com.google.firebase.firestore.local.k1> = localStore.j
        // Stays -1 when no sequence numbers are chosen, so the later removal queries then match
        // only rows with sequence numbers of at most -1.
        var upperBound = -1L
        if (garbageCollector.b.a == -1L) {
            Logger.a("LruGarbageCollector", "Garbage collection skipped; disabled")
            return com.google.firebase.firestore.local.o.c()
        }
        val persistence = (garbageCollector.a as com.google.firebase.firestore.local.t0).a
        val pageCount = persistence.p("PRAGMA page_count").c(androidx.camera.core.impl.y0(24)) as Long
        val cacheSize = (persistence.p("PRAGMA page_size").c(com.facebook.j(20)) as Long) * pageCount
        if (cacheSize >= garbageCollector.b.a) {
            val startTime = System.currentTimeMillis()
            val countPersistence = (garbageCollector.a as com.google.firebase.firestore.local.t0).a
            val targetCount = countPersistence.d.f
            // Collect 10 percent of all sequence numbers, capped at 1000.
            var sequenceNumbers = (10 / 100.0f * ((countPersistence
                .p("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)")
                .c(IndexedLambda(19)) as Long) + targetCount)).toInt()
            // For example, 7,000 orphaned documents plus 3,000 targets gives 1,000, which stays as
            // is, while 15,000 plus 5,000 gives 2,000, which is cut to 1,000. Because toInt
            // truncates, a total of 9 yields 0 and skips the selection step.
            if (sequenceNumbers > 1000) {
                Logger.a(
                    "LruGarbageCollector",
                    "Capping sequence numbers to collect down to the maximum of " + 1000 + " from " + sequenceNumbers
                )
                sequenceNumbers = 1000
            }
            val countedTime = System.currentTimeMillis()
            // Both scans feed one buffer sized to sequenceNumbers, first every target row through
            // the m consumer and then orphaned-document sequence numbers through the n consumer.
            // The bound is peeked only after both scans have run.
            if (sequenceNumbers != 0) {
                val buffer = com.google.firebase.firestore.local.o.d(sequenceNumbers)
                val targetConsumer = com.google.firebase.firestore.local.m(buffer, 0)
                val targetCache = (garbageCollector.a as com.google.firebase.firestore.local.t0).a.d
                targetCache.a.p("SELECT target_proto FROM targets")
                    .d(com.google.firebase.firestore.local.e1(targetCache, 1, targetConsumer))
                val documentConsumer = com.google.firebase.firestore.local.n(buffer, 0)
                (garbageCollector.a as com.google.firebase.firestore.local.t0).a
                    .p("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0")
                    .d(com.google.firebase.firestore.local.p0(documentConsumer, 1))
                upperBound = buffer.a.peek()
            }
            val determinedTime = System.currentTimeMillis()
            val targetCache = (garbageCollector.a as com.google.firebase.firestore.local.t0).a.d
            // A one-element array acts as a mutable counter that the row callback can increment,
            // since the callback cannot reassign a local Int. The count is read back right after
            // the query.
            val removedTargets = IntArray(1)
            val targetQuery = targetCache.a.p("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?")
            targetQuery.a(upperBound)
            // Each candidate target whose last listen is at or below the bound is passed row by
            // row to s0, together with the active target ids and the counter. targetCache.k() runs
            // only after every row has been handled.
            targetQuery.d(com.google.firebase.firestore.local.s0(targetCache, activeTargetIds, removedTargets))
            targetCache.k()
            val targetsRemoved = removedTargets[0]
            val targetsTime = System.currentTimeMillis()
            val documentPersistence = garbageCollector.a as com.google.firebase.firestore.local.t0
            val removedDocuments = IntArray(1)
            // Paths gathered across all batches accumulate here and are handed to
            // documentPersistence.a.f.d once, after the loop ends, rather than batch by batch.
            val documentsToRemove = ArrayList<Any>()
            // Remove orphaned documents in batches of 100 until a batch comes back short.
            do {
                val documentQuery = documentPersistence.a
                    .p("select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? LIMIT ?")
                // Binds the bound and the batch size of 100 to the two placeholders in order. The
                // while condition compares the value returned by d with that same 100.
                documentQuery.a(upperBound, 100)
            } while (documentQuery.d(
                    com.google.firebase.firestore.local.s0(documentPersistence, 0, removedDocuments, documentsToRemove)
                ) == 100
            )
            documentPersistence.a.f.d(documentsToRemove)
            val documentsRemoved = removedDocuments[0]
            val documentsTime = System.currentTimeMillis()
            // The timing report is built only when Logger.c() is true, so the string formatting is
            // skipped otherwise. Locale.ROOT keeps the number formatting independent of the device
            // locale.
            if (Logger.c()) {
                val locale = Locale.ROOT
                Logger.a(
                    "LruGarbageCollector",
                    "LRU Garbage Collection:\n\tCounted targets in " + (countedTime - startTime) + "ms\n" +
                        String.format(
                            locale,
                            "\tDetermined least recently used %d sequence numbers in %dms\n",
                            sequenceNumbers,
                            determinedTime - countedTime
                        ) +
                        String.format(locale, "\tRemoved %d targets in %dms\n", targetsRemoved, targetsTime - determinedTime) +
                        String.format(locale, "\tRemoved %d documents in %dms\n", documentsRemoved, documentsTime - targetsTime) +
                        String.format(locale, "Total Duration: %dms", documentsTime - startTime)
                )
            }
            return com.google.firebase.firestore.local.o.c()
        }
        // Reached only when the cache is below the threshold, and the message reports both values.
        Logger.a(
            "LruGarbageCollector",
            "Garbage collection skipped; Cache size " + cacheSize + " is lower than threshold " + garbageCollector.b.a
        )
        return com.google.firebase.firestore.local.o.c()
    }

    /**
     * Wires a CallbackToFutureAdapter completer by the mode in a. With 0, b is the ImageCapture
     * and the capture callback settles the completer. Any other value stores the completer in the
     * AtomicReference in b, so other code can complete it later. The returned string is the label
     * the adapter attaches to its future for debugging.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (a) {
            0 -> {
                val imageCapture = b as ImageCapture
                val request = c as `ImageCapture$i`
                // The capture goes through the camera's public capture call; the captured image,
                // or the failure, completes the completer.
                imageCapture.takePicture(
                    androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor(),
                    object : ImageCapture.OnImageCapturedCallback() {
                        // The callback runs on the direct executor passed above, so completer.set
                        // happens on the thread that delivers the image, with no extra hop.
                        override fun onCaptureSuccess(image: ImageProxy) {
                            completer.set(image)
                        }

                        override fun onError(exception: ImageCaptureException) {
                            completer.setException(exception)
                        }
                    }
                )
                return "takePictureInternal"
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val reference = b as AtomicReference<Any?>
                val tag = c as String
                // The completer is stored before the label is returned, so by the time the adapter
                // hands out its future the reference already holds that future's completer.
                reference.set(completer)
                // For example, a tag of "camera" yields the label "camera-status".
                return "$tag-status"
            }
        }
    }

    /**
     * Asks the uploader's c member for U0 of the transport context in c and returns that result
     * unchanged.
     */
    override fun t(): Any? {
        val uploader = b as com.google.android.datatransport.runtime.scheduling.jobscheduling.i
        val transportContext = c as com.google.android.datatransport.runtime.t
        return uploader.c.U0(transportContext)
    }

    /**
     * Forwards task completion to EnhancedIntentService's static a, passing the service from b,
     * the intent from c and the finished task.
     */
    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        EnhancedIntentService.a(b as EnhancedIntentService, c as Intent, task)
    }

    /**
     * Answers whether any event exists for the transport context in c. The context id is first
     * looked up in the given database, and a missing id returns false without querying events.
     * Otherwise a SELECT 1 query with LIMIT 1, which stops at the first match, is read by o.o, and
     * its result is cast to Boolean.
     */
    override fun apply(input: Any?): Any? {
        val eventStore = b as com.google.android.datatransport.runtime.scheduling.persistence.o
        val transportContext = c as com.google.android.datatransport.runtime.t
        val database = input as SQLiteDatabase
        val contextId = com.google.android.datatransport.runtime.scheduling.persistence.o.i(database, transportContext)
            ?: return false
        return com.google.android.datatransport.runtime.scheduling.persistence.o.o(
            eventStore.g().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString())
            ),
            androidx.camera.core.impl.y0(7)
        ) as Boolean
    }

    /**
     * Re-anchors a map info window after the camera stops moving, choosing by a: 2 handles a
     * BaseMapFragment and any other value a CrystalMapFragment, each with the GoogleMap in c. Both
     * paths do nothing unless the fragment's map is set. Both also skip the update when the
     * computed anchor matches the stored one and the window is already showing.
     */
    override fun onCameraIdle() {
        when (a) {
            2 -> {
                val fragment = b as BaseMapFragment
                val map = c as GoogleMap
                if (fragment.map != null) {
                    val latLng = fragment.locationMarker?.position
                    val markerView = fragment.markerView
                    val markerWidth: Float? = if (markerView != null) {
                        // Marker width is padded by 20 percent, so a 100-pixel marker counts as
                        // 120.
                        markerView.width.toFloat() + (fragment.markerView?.let { it.width * 0.2f } ?: 0.0f)
                    } else {
                        null
                    }
                    val infoView = fragment.infoView
                    // The horizontal offset is half the info view's width measured in padded
                    // marker widths; a 240-pixel view over a width of 120 gives 1.0. Without a
                    // marker view the divisor is 1, so the raw pixel width is simply halved.
                    val offsetX = if (infoView != null) infoView.width / (markerWidth ?: 1.0f) / 2.0f else 0.0f
                    val infoView2 = fragment.infoView
                    val offsetY = if (infoView2 != null) {
                        // The vertical offset is the info view's height measured in marker
                        // heights; for example, 80 over 40 gives 2.0.
                        infoView2.height.toFloat() / (fragment.markerView?.height?.toFloat() ?: 1.0f)
                    } else {
                        0.0f
                    }
                    // The default anchor lies past the marker image's right and bottom edges; with
                    // the sample offsets it is (2.0, 3.0).
                    var anchorU = 1 + offsetX
                    var anchorV = 1 + offsetY
                    // Without a marker position nothing below runs, so the window is neither
                    // re-anchored nor shown.
                    if (latLng != null) {
                        val x = map.projection.toScreenLocation(latLng)?.x
                        val y = map.projection.toScreenLocation(latLng)?.y
                        val leftEdge = Resources.getSystem().displayMetrics.widthPixels * 0.2f
                        // Away from the left edge the info window is placed on the other side.
                        if (x != null && !(x < leftEdge)) {
                            anchorU = offsetX * -1.0f
                        }
                        if (y != null) {
                            val topOffset = fragment.topOffset
                            // The below-marker anchor is kept only while y is less than 1.3 times
                            // topOffset. With a topOffset of 200, a marker at y 250 keeps it,
                            // while one at y 300 gets 0.
                            anchorV = if (y < 0.3f * topOffset + topOffset) anchorV else 0.0f
                        }
                        // Returning here avoids resetting the anchor and calling showInfoWindow
                        // again for a window already displayed in the same place.
                        if (anchorU == fragment.infoWindowAnchorU && anchorV == fragment.infoWindowAnchorV) {
                            val marker = fragment.infoWindowMarker
                            if (marker != null && marker.isInfoWindowShown) {
                                return
                            }
                        }
                        fragment.infoWindowAnchorU = anchorU
                        fragment.infoWindowAnchorV = anchorV
                        fragment.infoWindowMarker?.setInfoWindowAnchor(anchorU, anchorV)
                        fragment.infoWindowMarker?.showInfoWindow()
                    }
                }
            }

            else -> {
                // Picks one of four placements for the info window around infoWindowMarker. The
                // reference marker is defaultMarker with its view when markerData is null, and
                // dataMarker with its view otherwise. The rectangle of that reference marker is
                // what the window is tested against.
                val fragment = b as CrystalMapFragment
                val map = c as GoogleMap
                if (fragment.map != null) {
                    // Without an info window marker, the handler returns before taking any
                    // measurements.
                    val infoWindowMarker = fragment.infoWindowMarker ?: return
                    val markerData = fragment.markerData
                    val forQuadrantEval = if (markerData == null) fragment.defaultMarker else fragment.dataMarker
                    val infoWindowView = fragment.infoWindowView
                    val infoWindowFrame = fragment.infoWindowFrame
                    val markerAnchorView = if (markerData == null) fragment.defaultMarkerView else fragment.dataMarkerView
                    val infoViewXRatio = fragment.anchorWidthRatio
                    val infoViewYRatio = fragment.anchorHeightRatio
                    // Quadrants the marker itself lies in, near the screen edges.
                    val markerQuadrants = ArrayList<Boolean>()
                    val topPadding = fragment.topPadding
                    val availableHeight = getScreenHeight() - fragment.bottomPadding - topPadding
                    val rightEdge = getScreenWidth() * fragment.edgeRatio
                    val screenWidth = getScreenWidth()
                    val edgeRatio = fragment.edgeRatio
                    val inverseRatio = 1.0f - edgeRatio
                    // The edge lines are mirrored: with a 1000-pixel screen and an edgeRatio of
                    // 0.3, rightEdge is 300 and leftEdge is 700, so the x tests below overlap in
                    // the band between them.
                    val leftEdge = screenWidth * inverseRatio
                    val height = availableHeight.toFloat()
                    val top = fragment.topPadding.toFloat()
                    val lowerEdge = edgeRatio * height + top
                    // The vertical lines use the height between the paddings, offset by
                    // topPadding. A height of 2000, a top of 100 and a ratio of 0.3 give a
                    // lowerEdge of 700 and an upperEdge of 1500.
                    val upperEdge = inverseRatio * height + top
                    val x = map.projection.toScreenLocation(infoWindowMarker?.position!!).x
                    val projection: Projection = map.projection
                    val position = infoWindowMarker?.position
                    val y = projection.toScreenLocation(position!!).y
                    val markerX = x.toFloat()
                    // Flag 0 means x is under leftEdge and y is at least lowerEdge, and flag 1
                    // means x is at least rightEdge and y is at least lowerEdge. Flag 2 means x is
                    // at least rightEdge and y is under upperEdge, and flag 3 means x is under
                    // leftEdge and y is under upperEdge.
                    markerQuadrants.add(markerX < leftEdge && y >= lowerEdge)
                    markerQuadrants.add(markerX >= rightEdge && y >= lowerEdge)
                    markerQuadrants.add(markerX >= rightEdge && y < upperEdge)
                    markerQuadrants.add(markerX < leftEdge && y < upperEdge)

                    // Quadrants where the info window would not overlap the other marker.
                    val clearQuadrants = ArrayList<Boolean>(4)
                    // The list is pre-filled with false so that the indexed assignments below can
                    // set each of the four slots.
                    for (i in 0 until 4) {
                        clearQuadrants.add(false)
                    }
                    val quadrantCorners = ArrayList<List<Pair<Int, Int>>>()
                    val point = map.projection.toScreenLocation(infoWindowMarker?.position!!)
                    val pointX = point.x
                    val pointY = point.y
                    // Missing views count as zero width and height when the candidate windows are
                    // laid out.
                    val windowWidth = infoWindowView?.width ?: 0
                    val windowHeight = infoWindowView?.height ?: 0
                    val frameWidth = infoWindowFrame?.width ?: 0
                    val frameHeight = infoWindowFrame?.height ?: 0
                    // Each call returns the corners of the window placed in one quadrant around
                    // the marker's screen point, and list positions 0 to 3 match the flags above.
                    val firstCorners = CrystalMapFragment.quadrantCorners(
                        CrystalMapFragment.Quadrants.First, pointX, pointY, windowWidth, windowHeight, frameWidth, frameHeight
                    )
                    val secondCorners = CrystalMapFragment.quadrantCorners(
                        CrystalMapFragment.Quadrants.Second, pointX, pointY, windowWidth, windowHeight, frameWidth, frameHeight
                    )
                    val thirdCorners = CrystalMapFragment.quadrantCorners(
                        CrystalMapFragment.Quadrants.Third, pointX, pointY, windowWidth, windowHeight, frameWidth, frameHeight
                    )
                    val fourthCorners = CrystalMapFragment.quadrantCorners(
                        CrystalMapFragment.Quadrants.Fourth, pointX, pointY, windowWidth, windowHeight, frameWidth, frameHeight
                    )
                    quadrantCorners.add(firstCorners)
                    quadrantCorners.add(secondCorners)
                    quadrantCorners.add(thirdCorners)
                    quadrantCorners.add(fourthCorners)
                    val anchorCorners = ArrayList<Pair<Int, Int>>()
                    if (forQuadrantEval != null) {
                        val anchorPoint = map.projection.toScreenLocation(forQuadrantEval.position)
                        val anchorX = anchorPoint.x
                        val anchorY = anchorPoint.y
                        val anchorHeight = markerAnchorView?.height ?: 0
                        // The reference rectangle is centred horizontally on the marker, with
                        // half-width equal to view width times anchorWidthRatio, and rises by view
                        // height times anchorHeightRatio. A 60×80 view with ratios 0.5 and 1.0 at
                        // (400, 900) spans (370, 820) to (430, 900).
                        val halfWidth = ((markerAnchorView?.width ?: 0) * infoViewXRatio).toInt()
                        val left = anchorX - halfWidth
                        val topY = anchorY - (anchorHeight * infoViewYRatio).toInt()
                        val right = anchorX + halfWidth
                        val bottom = anchorHeight + topY
                        anchorCorners.add(Pair(left, topY))
                        anchorCorners.add(Pair(right, topY))
                        anchorCorners.add(Pair(right, bottom))
                        anchorCorners.add(Pair(left, bottom))
                    }
                    // A quadrant counts as clear only when isOutside holds in both directions,
                    // window against rectangle and rectangle against window.
                    quadrantCorners.forEachIndexed { index, corners ->
                        clearQuadrants[index] = CrystalMapFragment.isOutside(corners, anchorCorners) &&
                            CrystalMapFragment.isOutside(anchorCorners, corners)
                    }
                    val preferredQuadrants = ArrayList<Int>()
                    // A quadrant is preferred when it is both clear and flagged for the marker's
                    // position.
                    clearQuadrants.forEachIndexed { index, isClear ->
                        if (markerQuadrants[index] == isClear && isClear) {
                            preferredQuadrants.add(index)
                        }
                    }
                    var quadrantIndex: Int
                    // The fallback order is the first preferred index, then the first clear index,
                    // then 0. Clear flags [false, true, true, false] with marker flags [true,
                    // false, true, true] give preferred [2], the Third quadrant. If every marker
                    // flag is false, the result is 1.
                    if (preferredQuadrants.size <= 0) {
                        quadrantIndex = clearQuadrants.indexOfFirst { it }
                        if (quadrantIndex == -1) {
                            quadrantIndex = 0
                        }
                    } else {
                        quadrantIndex = preferredQuadrants[0]
                    }
                    val quadrant = when (quadrantIndex) {
                        0 -> CrystalMapFragment.Quadrants.First
                        1 -> CrystalMapFragment.Quadrants.Second
                        2 -> CrystalMapFragment.Quadrants.Third
                        3 -> CrystalMapFragment.Quadrants.Fourth
                        else -> CrystalMapFragment.Quadrants.First
                    }
                    // The anchor is built from infoWindowAnchorOffset(): First gives (1 + x, 0),
                    // Second gives (-x, 0), Third gives (-x, 1 + y) and Fourth gives (1 + x, 1 +
                    // y). With an offset of (1, 2), Third gives (-1, 3).
                    val anchor: Pair<Float, Float> = when (quadrant) {
                        CrystalMapFragment.Quadrants.First ->
                            Pair(1 + fragment.infoWindowAnchorOffset().first.toFloat(), 0.0f)
                        CrystalMapFragment.Quadrants.Second ->
                            Pair(fragment.infoWindowAnchorOffset().first.toFloat() * -1.0f, 0.0f)
                        CrystalMapFragment.Quadrants.Third ->
                            Pair(
                                fragment.infoWindowAnchorOffset().first.toFloat() * -1.0f,
                                1 + fragment.infoWindowAnchorOffset().second.toFloat()
                            )
                        CrystalMapFragment.Quadrants.Fourth -> {
                            val one = 1.0f
                            Pair(
                                fragment.infoWindowAnchorOffset().first.toFloat() + one,
                                fragment.infoWindowAnchorOffset().second.toFloat() + one
                            )
                        }
                    }
                    val anchorU = anchor.first
                    val anchorV = anchor.second
                    // The anchor is rewritten and refreshInfoWindow called when either coordinate
                    // changed or the window is not showing. An unchanged, visible window is left
                    // alone.
                    if (anchorU != fragment.infoWindowAnchorU || anchorV != fragment.infoWindowAnchorV ||
                        !(infoWindowMarker != null && infoWindowMarker.isInfoWindowShown)
                    ) {
                        fragment.infoWindowAnchorU = anchorU
                        fragment.infoWindowAnchorV = anchorV
                        infoWindowMarker?.setInfoWindowAnchor(anchorU, anchorV)
                        fragment.refreshInfoWindow()
                    }
                }
            }
        }
    }
}
