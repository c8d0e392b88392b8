/*
 * Shows a bottom sheet after an order payment in one of three states, picked from a serialized
 * init model in the fragment arguments: a success view, a failure view with two buttons, or a
 * progress bar that fills over four seconds with a cancel button. The listener is resolved in
 * onAttach, the style is set in onCreate, the layout is inflated in onCreateView, and
 * onViewCreated binds the views and chooses the state. The isPaymentHandled flag links the button
 * handlers to onDismiss, so a failure the sheet already reported is not followed by a separate
 * dismissal event.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.application.zomato.R
import com.application.zomato.newRestaurant.widgets.floating.FloatingBarRunnable
import com.daldelia.quickdelivery.ui.screens.feed.views.ViewClickListener
import com.library.zomato.ordering.menucart.rv.data.PaymentSuccessData
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentSuccessViewHolder
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.DismissableSheet
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.jvm.internal.Ref

class PostOrderPaymentBottomSheet :
    BaseBottomSheetProviderFragment(),
    DismissableSheet {
    private var cancelButton: ZButton? = null

    private var progressAnimContainer: LinearLayout? = null
    private var progressAnimTitle: ZTextView? = null
    private var progressBar: ZProgressBar? = null

    private var successView: View? = null
    private var successViewHolder: PaymentSuccessViewHolder? = null

    private var failureContainer: FrameLayout? = null

    private var initModel: PostOrderBottomSheetInitModel? = null
    /**
     * Stays null when neither the parent fragment nor the context implements the interface; every
     * call goes through a safe call, so events are then dropped.
     */
    var listener: PostOrderPaymentListener? = null

    /**
     * Set to true by any handler that has already reported an outcome before it calls dismiss;
     * onDismiss reads it.
     */
    var isPaymentHandled = false

    /**
     * The attributes are read, changed and assigned back because the window applies layout
     * parameters when they are set. The runnable is posted, so it runs from the view's message
     * queue rather than during this call.
     */
    private fun applyDialogAnimation(bootomSheetView: View) {
        dialog?.window?.apply {
            val windowAttributes = attributes
            windowAttributes.windowAnimations = R.style.DialogAnimationCart
            attributes = windowAttributes
        }
        bootomSheetView.post(
            FloatingBarRunnable(
                bootomSheetView,
                1
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried first, so a sheet shown from a fragment reports to that
        // fragment; otherwise the attaching context, usually the activity, is used.
        val newContext = parentFragment ?: context
        listener = newContext as? PostOrderPaymentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated through a ContextThemeWrapper, so the layout resolves its attributes against
        // AppTheme whatever the activity theme is.
        val view = View.inflate(
            ContextThemeWrapper(activity, R.style.AppTheme),
            R.layout.post_order_payments,
            container
        )
        // Clips the view's outline using the base spacing dimension.
        ViewUtils2.applyBottomOutlineClip(
            view,
            ResourceHelper.getDimen(R.dimen.sushi_spacing_base)
        )
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Example: cancel sets the flag, calls onPaymentFailure, then dismiss; this check then
        // skips onSheetDismissed, so the host gets one event, not two.
        if (!isPaymentHandled) {
            listener?.onSheetDismissed()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        cancelButton = view.findViewById(R.id.cancelButton)
        successView = view.findViewById(R.id.payment_success)
        failureContainer = view.findViewById(R.id.pg_failure)

        progressAnimContainer = view.findViewById(R.id.progAnimContainer)
        progressAnimTitle = view.findViewById(R.id.progAnimTitle)
        progressBar = view.findViewById(R.id.progressBar)

        // A missing argument or one of another type yields null; the listener is told, and the
        // when below then matches no state, so no state view is made visible.
        initModel = arguments?.getSerializable(INTENT_EXTRA_INIT_MODEL) as? PostOrderBottomSheetInitModel
        if (initModel == null) {
            listener?.onSheetDismissed()
        }

        when (initModel?.bottomSheetState) {

            BottomSheetState.TYPE_SHOW_SUCCESS -> {

                val successData = initModel?.postPaymentSuccessData

                this.view?.let { bootomSheetView ->
                    applyDialogAnimation(bootomSheetView)
                }

                // The holder is built only when the success view was found in the layout; it gets
                // a callback wrapping this fragment.
                successViewHolder = successView?.let { View ->
                    PaymentSuccessViewHolder(View, SuccessViewCallback(this))
                }

                successViewHolder?.let { it.rootView.visibility = View.VISIBLE }

                // Content is bound only when both title and subtitle are non-empty; otherwise the
                // success view is shown with whatever its layout holds.
                if (successData != null && !successData.title.isNullOrEmpty() && !successData.subtitle.isNullOrEmpty()) {
                    successViewHolder?.let { holder ->
                        val data = PaymentSuccessData(
                            successData.title,
                            successData.subtitle,
                            ResourceHelper.getString(R.string.done)
                        )
                        holder.rootView.isClickable = false
                        holder.titleView.text = data.title
                        holder.subtitleView.text = data.message
                        holder.actionButton.text = data.buttonText
                        holder.animationView.setAnimation("gold_unlock_pro.json")
                        holder.actionButton.setOnClickListener(ViewClickListener(holder, 25))
                    }
                }
            }

            BottomSheetState.TYPE_SHOW_FAILURE -> {

                val failureData = initModel?.paymentFailureData

                this.view?.let { bootomSheetView ->
                    applyDialogAnimation(bootomSheetView)
                }

                failureContainer?.visibility = View.VISIBLE

                // Returning true consumes touches that no child handles, so they do not pass
                // through the failure container to the views beneath it.
                failureContainer?.setOnTouchListener { _, _ ->
                    true
                }

                failureContainer?.findViewById<ZTextView>(R.id.tv_fail_title)?.text = failureData?.title
                failureContainer?.findViewById<ZTextView>(R.id.tv_fail_subtitle)?.text = failureData?.message
                failureContainer?.findViewById<ZButton>(R.id.btn_retry)?.let {
                    it.text = failureData?.buttonText
                    // Retry neither sets the flag nor dismisses; the sheet stays open for the host
                    // to act.
                    it.setOnClickListener {
                        listener?.retryPayment()
                    }
                }

                failureContainer?.findViewById<ZButton>(R.id.btn_change)?.let {
                    it.text = failureData?.tryAgainText
                    it.setOnClickListener {
                        // Set before dismiss, because dismiss leads to onDismiss, which checks
                        // this flag.
                        isPaymentHandled = true
                        listener?.onPaymentFailure()
                        dismiss()
                    }
                }
            }

            BottomSheetState.TYPE_SHOW_PLACE_ORDER_PROGRESS -> {
                progressAnimContainer?.visibility = View.VISIBLE

                // The holder lets the cancel handler, created before the animator exists, reach it
                // later; its element stays null until the animator is stored below.
                val ref = Ref.ObjectRef<ObjectAnimator?>()

                progressAnimTitle?.text = getString(R.string.completing_payment)
                cancelButton?.text = getString(R.string.cancel)
                progressBar?.progress = 0

                cancelButton?.setOnClickListener {
                    val anim = ref.element
                    if (anim != null) {
                        // Listeners are removed first because cancel would otherwise deliver
                        // cancel and end callbacks to ProgressAnimatorListener.
                        anim.removeAllListeners()
                        anim.cancel()
                    }
                    isPaymentHandled = true
                    listener?.onPaymentFailure()
                    dismiss()
                }

                // Drives the bar's progress property from 0 to 100 over 4000 ms, about 25 points
                // per second; when no progress bar was found, anim is null and nothing starts.
                val anim = progressBar?.let { ObjectAnimator.ofInt(it, "progress", 0, 100) }
                anim?.duration = 4000
                // The listener receives this fragment and the same holder the cancel handler uses.
                anim?.addListener(ProgressAnimatorListener(this, ref))
                ref.element = anim
                anim?.start()
            }

            else -> Unit
        }
    }

    /**
     * Implemented by the parent fragment or the context, as resolved in onAttach.
     */
    interface PostOrderPaymentListener {
        fun retryPayment()
        fun onPaymentSuccess()
        fun onPaymentFailure()
        fun onSheetDismissed()
    }

    /**
     * Goes through the normal dismiss path, so onDismiss and its isPaymentHandled check still
     * apply.
     */
    override fun dismissSheet() {
        dismiss()
    }

    companion object {
        /**
         * Argument key under which the serialized PostOrderBottomSheetInitModel is read in
         * onViewCreated.
         */
        const val INTENT_EXTRA_INIT_MODEL = "init_model"
    }
}
