/*
 * Bundles several unrelated listener roles in one object, and each callback casts the three
 * constructor values to the types it needs, so an instance works only in the role its values were
 * built for; any other role throws ClassCastException at its first cast. The activity-result path
 * routes a returned payment screen by the shared PaymentsHelper.activeIntent into view-model
 * updates, payment starts or host messages. The Play review path turns a successful ReviewInfo
 * request into launching the review flow, and reports a failed request through ReviewFlowHelper's
 * callback. The popup-menu path turns a card menu choice into a rename screen launch or a card
 * delete request. The remaining paths start a gRPC call with headers it builds and run a
 * data-transport critical section.
 */
package com.calvizo.calvizoCommonsKit.utils.util.inappreview

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.activity.g
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import androidx.camera.camera2.internal.m0
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.firestore.remote.m
import com.google.gson.JsonParseException
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.common.payments.PaymentsHelper
import com.daldelia.quickdelivery.common.payments.data.PaymentsData
import com.daldelia.quickdelivery.common.payments.interactors.PaymentHost
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.DefaultPaymentData
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentIntents
import com.zomato.commons.network.GsonFactory
import com.zomato.crystal.data.CrystalUtils
import java.util.HashMap
import payments.zomato.commons.model.PaymentInstrumentModel
import payments.zomato.commons.paymentkitutils.PaymentStatus
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.editcard.ZomatoRenameCardActivity
import payments.zomato.paymentkit.cards.editcard.model.EditCardRequest
import payments.zomato.paymentkit.cards.request.DeleteCardRequest
import payments.zomato.paymentkit.common.PaymentsApiProvider
import payments.zomato.paymentkit.paymentmethodsv2.DeleteCardCallback
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption

/**
 * Shared callback holding three captured values; each callback method reads them as its own types.
 */
class CallbackDispatcher(
    val receiver: Any?,
    val secondary: Any?,
    val tertiary: Any?
) : com.google.android.play.core.tasks.OnCompleteListener<ReviewInfo>,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>,
    com.google.android.exoplayer2.util.k.a<com.google.android.exoplayer2.analytics.p>,
    com.google.android.gms.tasks.OnCompleteListener<io.grpc.ClientCall<Any?, Any?>>,
    ActivityResultCallback<ActivityResult>, PopupMenu.OnMenuItemClickListener {
    /**
     * The three casts run before any check, so wrong constructor values throw even when the
     * fragment is gone. After that, nothing happens unless the fragment is alive and implements
     * PaymentHost. Result codes other than RESULT_OK and RESULT_CANCELED are ignored.
     */
    override fun onActivityResult(result: ActivityResult) {
        val fragment = receiver as Fragment
        val viewModel = secondary as PaymentsHelperViewModel
        val paymentsData = tertiary as PaymentsData

        if (PaymentsHelper.isFragmentAlive(fragment)) {
            (fragment as? PaymentHost)?.let { host ->
                when (result.resultCode) {
                    // Within RESULT_OK, each PaymentIntents branch decides for itself whether it
                    // needs result.data, and some branches check fragment liveness and PaymentHost
                    // a second time.
                    Activity.RESULT_OK -> {
                        // The result is read according to whatever PaymentsHelper.activeIntent
                        // holds when it arrives, so that shared value must still name the flow
                        // that launched the screen. Any value that matches no branch, null
                        // included, ends in the generic error message.
                        when (PaymentsHelper.activeIntent) {
                            PaymentIntents.SELECT_PAYMENT_METHOD -> {
                                val paymentsFunctions = PaymentsHelper.paymentsFunctions
                                // A missing paymentsFunctions or a result without an Intent ends
                                // this branch silently, with no message to the host.
                                if (paymentsFunctions != null) {
                                    val data = result.data
                                    if (data != null) {
                                        val instrument = paymentsFunctions.getPaymentInstrument(data)
                                        // The chosen instrument is published as the new default
                                        // with SKIP_CART_RELOAD. fetchDefaultPayment is then
                                        // called with the same instrument and no explicit
                                        // postFetchAction, so selecting a method here does not
                                        // start payment.
                                        viewModel.defaultPaymentData.postValue(
                                            DefaultPaymentData(
                                                PaymentInstrumentModel(instrument, null, false),
                                                PostFetchDefaultAction.SKIP_CART_RELOAD
                                            )
                                        )
                                        PaymentsHelper.fetchDefaultPayment(
                                            viewModel,
                                            instrument,
                                            paymentsData = paymentsData,
                                            fragment = fragment
                                        )
                                    }
                                }
                            }

                            PaymentIntents.ELIGIBILITY_CHECK -> {
                                // If the fragment is no longer alive or is not a PaymentHost, this
                                // branch does nothing.
                                if (PaymentsHelper.isFragmentAlive(fragment)) {
                                    val paymentHost = fragment as? PaymentHost
                                    if (paymentHost != null) {
                                        val data = result.data
                                        if (data != null) {
                                            // The instrument comes from the view model's current
                                            // default, not from the result Intent. When there is
                                            // no default, the flow goes to
                                            // handleNoDefaultPaymentMethod instead of starting
                                            // payment.
                                            val instrument =
                                                viewModel.defaultPaymentData.value?.instrumentModel?.paymentInstrument
                                            if (instrument != null) {
                                                // Only the exact flowType "generic_payment" takes
                                                // the generic route, which passes the amount through
                                                // toInt and puts the entity id and type in a map.
                                                // Every other flowType calls startPayment with the
                                                // amount as a string plus extra params read from the
                                                // result; those params are null when
                                                // paymentsFunctions is null.
                                                if (paymentsData.flowType == "generic_payment") {
                                                    val params = HashMap<String, String>()
                                                    params["entity_id"] = paymentsData.entityId
                                                    params["entity_type"] = paymentsData.entityType
                                                    viewModel.startGenericPayment(
                                                        instrument,
                                                        paymentHost.getPaymentAmount().toInt(),
                                                        params
                                                    )
                                                } else {
                                                    val entityId = paymentsData.entityId
                                                    val amount = paymentHost.getPaymentAmount().toString()
                                                    val extraParams =
                                                        PaymentsHelper.paymentsFunctions?.getPaymentParams(data)
                                                    viewModel.startPayment(instrument, entityId, amount, extraParams)
                                                }
                                            } else {
                                                PaymentsHelper.handleNoDefaultPaymentMethod(fragment, paymentsData)
                                            }
                                        } else {
                                            // A result with no Intent forces a fresh default
                                            // fetch. Its post-fetch action skips the eligibility
                                            // check and starts the transaction.
                                            PaymentsHelper.fetchDefaultPayment(
                                                viewModel,
                                                forceFetch = true,
                                                postFetchAction = PostFetchDefaultAction.SKIP_ELIGIBILITY_CHECK_AND_START_TXN,
                                                paymentsData = paymentsData,
                                                fragment = fragment
                                            )
                                        }
                                    }
                                }
                            }

                            PaymentIntents.TRANSACTION_COMPLETE -> {
                                // This branch needs no result data; the host is told of completion
                                // directly.
                                host.onPaymentCompleted()
                            }

                            PaymentIntents.TRANSACTION -> {
                                if (PaymentsHelper.isFragmentAlive(fragment)) {
                                    val paymentHost = fragment as? PaymentHost
                                    if (paymentHost != null) {
                                        val paymentsFunctions = PaymentsHelper.paymentsFunctions
                                        val data = result.data
                                        if (data != null) {
                                            // Success and Pending both count as completed. Failure
                                            // passes its data to handlePaymentFailure. A null
                                            // status (no paymentsFunctions) or any other status
                                            // does nothing.
                                            val status = paymentsFunctions?.getPaymentStatus(data)
                                            if (status is PaymentStatus.Success || status is PaymentStatus.Pending) {
                                                paymentHost.onPaymentCompleted()
                                            } else if (status is PaymentStatus.Failure) {
                                                PaymentsHelper.handlePaymentFailure(fragment, viewModel, status.data)
                                            }
                                        }
                                    }
                                }
                            }

                            PaymentIntents.SELECT_PAYMENT_METHOD_AND_PAY -> {
                                if (PaymentsHelper.isFragmentAlive(fragment)) {
                                    val paymentHost = fragment as? PaymentHost
                                    if (paymentHost != null) {
                                        val paymentsFunctions = PaymentsHelper.paymentsFunctions
                                        if (paymentsFunctions != null) {
                                            val data = result.data
                                            if (data != null) {
                                                // Any Exception thrown while reading the instrument,
                                                // posting it or fetching the default is caught here.
                                                // The host then gets a message instead of the
                                                // activity crashing.
                                                try {
                                                    val instrument = paymentsFunctions.getPaymentInstrument(data)
                                                    viewModel.defaultPaymentData.postValue(
                                                        DefaultPaymentData(
                                                            PaymentInstrumentModel(instrument, null, false),
                                                            PostFetchDefaultAction.SKIP_CART_RELOAD
                                                        )
                                                    )
                                                    // Unlike SELECT_PAYMENT_METHOD, this fetch carries
                                                    // START_TXN, so choosing a method also starts
                                                    // payment.
                                                    PaymentsHelper.fetchDefaultPayment(
                                                        viewModel,
                                                        instrument,
                                                        postFetchAction = PostFetchDefaultAction.START_TXN,
                                                        paymentsData = paymentsData,
                                                        fragment = fragment
                                                    )
                                                } catch (e: Exception) {
                                                    // Logged only when the result carries none of the known payment keys
                                                    if (!(data.extras?.containsKey("saved_card") == true ||
                                                        data.extras?.containsKey("saved_bank") == true ||
                                                        data.extras?.containsKey("bank_transfer") == true ||
                                                        data.extras?.containsKey("linked_wallet") == true ||
                                                        data.extras?.containsKey("upi_data") == true ||
                                                        data.extras?.containsKey("upi_collect") == true ||
                                                        data.extras?.containsKey("generic_payment_method") == true ||
                                                        data.extras?.containsKey("saved_pay_on_delivery") == true)
                                                    ) {
                                                        // Example: a result with no extras makes every
                                                        // containsKey call null, so each comparison with
                                                        // true is false and "No key present" is logged. A
                                                        // result carrying "upi_data" that still failed skips
                                                        // this line, and only the exception below is logged.
                                                        QuickDeliveryLib.getCrashLogger().log("No key present")
                                                    }
                                                    QuickDeliveryLib.getCrashLogger().logAndPrintException(e)
                                                    paymentHost.showMessage("Something went wrong!")
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            else -> host.showMessage("Something went wrong!")
                        }
                    }

                    Activity.RESULT_CANCELED -> {
                        // onPaymentCancelled runs on every cancel. The message appears only while
                        // paymentInFlight is set, and because the flag is cleared here, a second
                        // cancel after it shows no message.
                        host.onPaymentCancelled()
                        if (PaymentsHelper.paymentInFlight) {
                            host.showMessage("Transaction Cancelled!")
                            PaymentsHelper.paymentInFlight = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls b, o and g on the given listener in that order; it passes nothing and returns nothing.
     */
    override fun invoke(listener: com.google.android.exoplayer2.analytics.p) {
        val handler = listener
        handler.b()
        handler.o()
        handler.g()
    }

    /**
     * The ClientCall from the completed task is stored in slot 0 of the one-element channelHolder
     * array before the call's listener is built. The listener therefore receives an array whose
     * slot is already filled.
     */
    override fun onComplete(task: com.google.android.gms.tasks.Task<io.grpc.ClientCall<Any?, Any?>>) {
        val streamingWatchStream = receiver as m
        val channelHolder = secondary as Array<io.grpc.ClientCall<Any?, Any?>>
        val delegateStream = tertiary as com.google.firebase.firestore.remote.q

        channelHolder[0] = task.result
        val firestoreWatchStream =
            com.google.firebase.firestore.remote.k(streamingWatchStream, delegateStream, channelHolder)

        // All headers are gathered before start, because gRPC sends the Metadata given to start as
        // the call's initial headers. The header keys and values come from members of the stream
        // object.
        val headers = io.grpc.Metadata()
        headers.put(m.g, String.format("%s fire/%s grpc/", m.j, "24.5.0"))
        headers.put(m.h, streamingWatchStream.e)
        headers.put(m.i, streamingWatchStream.e)

        val metadataProvider = streamingWatchStream.f
        // The extra headers are added only when a metadata provider exists and both of its held
        // values are non-null. Inside that, the code header is skipped when the code is 0, and the
        // last header is skipped when its string is empty.
        if (metadataProvider != null) {
            val clientMetadataProvider = metadataProvider as com.google.firebase.firestore.remote.i
            if (clientMetadataProvider.a.get() != null && clientMetadataProvider.b.get() != null) {
                val code = clientMetadataProvider.a.get().b().code
                if (code != 0) {
                    headers.put(com.google.firebase.firestore.remote.i.d, code.toString())
                }
                headers.put(com.google.firebase.firestore.remote.i.e, clientMetadataProvider.b.get().a())
                val firebaseConfig = clientMetadataProvider.c
                if (firebaseConfig != null) {
                    val optionValue = firebaseConfig.b
                    if (optionValue.length != 0) {
                        headers.put(com.google.firebase.firestore.remote.i.f, optionValue)
                    }
                }
            }
        }

        // gRPC requires start before any request on a ClientCall. request(1) then asks for a
        // single inbound message.
        channelHolder[0].start(firestoreWatchStream, headers)
        val onNext = tertiary as com.google.firebase.firestore.remote.a.c
        onNext.a.a(g(onNext, 27))
        channelHolder[0].request(1)
    }

    /**
     * Runs as a data-transport critical section. It makes two calls with the same target in order:
     * the first also passes the payload, the second passes 1. It returns null as the section's
     * result.
     */
    override fun execute(): Any? {
        val synclient = receiver as com.google.android.datatransport.runtime.scheduling.a
        val target = secondary as com.google.android.datatransport.runtime.t
        val payload = tertiary as com.google.android.datatransport.runtime.n

        synclient.d.d1(target, payload)
        synclient.a.b(target, 1)
        return null
    }


    override fun onComplete(task: com.google.android.play.core.tasks.Task<ReviewInfo>)
    {
        val reviewFlowHelper = receiver as ReviewFlowHelper
        val reviewManager = secondary as ReviewManager
        val activity = tertiary as Activity

        // task.result is read only after isSuccessful, since a failed Play Core task has no
        // ReviewInfo to give.
        if (task.isSuccessful)
        {
            val reviewInfo = task.result
            val launchFlowTask = reviewManager.launchReviewFlow(activity, reviewInfo)
            // Completion of the launched review flow goes to an m0 built from the helper and 6.
            launchFlowTask.addOnCompleteListener(
                m0(
                    reviewFlowHelper,
                    6
                )
            )
        }
        else
        {
            // With a null callback, a failed review-info request is dropped without any report.
            reviewFlowHelper.callback?.onReviewFlowFailed()
        }
    }

    /**
     * The values must be a ZCard, a PaymentOptionsActivity and a PaymentOption, or the casts
     * throw. The card supplies the rename data, while paymentOption's id drives deletion and both
     * tracking events.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val card = receiver as ZCard
        val activity = secondary as PaymentOptionsActivity
        val paymentOption = tertiary as PaymentOption

        when (item.itemId) {
            R.id.renamedaction_rename_card -> {
                val model =
                    EditCardRequest(
                        card.getCardId(),
                        card.getLastFourDigits(),
                        card.getCardName()
                    )
                // If serialization throws JsonParseException, the body stays null and the rename
                // screen still starts, with a null "edit_card_request" extra.
                var edit_card_body: String? = null
                try {
                    edit_card_body = GsonFactory.getSerializer("payments_network")
                        .toJson(model, EditCardRequest::class.java)
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }
                val edit_card_intent = Intent(activity, ZomatoRenameCardActivity::class.java)
                edit_card_intent.putExtra("edit_card_request", edit_card_body)
                // The rename screen's result comes back to this activity's onActivityResult with
                // request code 6.
                activity.startActivityForResult(edit_card_intent, 6)
                CrystalUtils.trackEvent(
                    "SDKPaymentOptionsRenameCardTapped",
                    paymentOption.id.toString()
                )
            }

            R.id.renamedaction_delete_card -> {
                val viewModel = activity.viewModel
                val id = paymentOption.id
                val repository = viewModel.repository
                // Deletion uses paymentOption's id converted with toInt, not the ZCard's id. It is
                // sent as the form field card_id.
                val request = DeleteCardRequest(id.toInt())
                val formBuilder = okhttp3.FormBody.Builder()
                formBuilder.add("card_id", request.cardId.toString())
                val body = formBuilder.build()
                // The resource is set to loading before the asynchronous request is enqueued, so
                // observers see loading first. The request is enqueued with a DeleteCardCallback
                // that holds the same repository.
                repository.deleteCardResource.value = Resource.loading()
                PaymentsApiProvider.getPaymentsService().deleteCard(body).enqueue(DeleteCardCallback(repository))
                // Both branches send their tracking event after the action has been started,
                // tagged with the option id as a string.
                CrystalUtils.trackEvent(
                    "SDKPaymentOptionsRemoveCardTapped",
                    paymentOption.id.toString()
                )
            }
        }
        // Only rename and delete are handled here.
        return item.itemId == R.id.renamedaction_rename_card || item.itemId == R.id.renamedaction_delete_card
    }
}
