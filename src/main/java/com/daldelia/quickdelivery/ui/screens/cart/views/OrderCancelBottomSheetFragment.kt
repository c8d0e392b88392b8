/*
 * Shows a bottom sheet that cannot be cancelled, with a title, one row per data item and a
 * progress bar that fills over a set time. The sheet ends in one of three ways: the button
 * confirms, the animation finishes, or the dialog is closed some other way. The listener gets
 * onConfirmed for the first and onDismissed for the other two. The completed and isDismissing
 * flags are shared by these paths so that onDismiss and a late animation end do not report again
 * after the button or animation has already reported.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.common.ProgressBarAnimation
import com.daldelia.quickdelivery.databinding.QdCalvizoBottomSheetWalletCartBinding
import com.daldelia.quickdelivery.databinding.QdCalvizoLayoutCartWalletItemBinding
import com.daldelia.quickdelivery.ui.screens.cart.models.OrderCancelBottomSheetData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyIconDataDefaults
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults

class OrderCancelBottomSheetFragment :
    ViewBindingBottomSheetFragment<QdCalvizoBottomSheetWalletCartBinding>() {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> QdCalvizoBottomSheetWalletCartBinding =
        QdCalvizoBottomSheetWalletCartBinding::inflate
    /**
     * Set when the progress finishes or the button confirms, so onDismiss does not report
     * onDismissed as well.
     */
    var completed = false
    /**
     * Set only by the button, before dismissing; a later animation end then neither dismisses
     * again nor reports onDismissed after a confirm.
     */
    var isDismissing = false
    var dismissListener: DismissListener? = null
    /**
     * Read lazily from the "model" argument. A missing or wrong-typed argument gives null, and the
     * sheet then uses the default button text and duration and adds no rows.
     */
    private val viewData: OrderCancelBottomSheetData? by lazy {
        arguments?.getSerializable("model") as? OrderCancelBottomSheetData
    }

    override fun getScreenEventName(): String = ScreenEventName.OrderCancelBottomSheet.getEvent()

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getScreenType(): ScreenType = ScreenType.OrderCancelBottomSheet

    override fun setupViews() {
        binding.run {
            dialogCancelButton.setOnClickListener {
                // Repeat taps are ignored once dismissal has started; completed is set before
                // dismiss() so onDismiss does not also report onDismissed.
                if (!isDismissing) {
                    isDismissing = true
                    completed = true
                    dismiss()
                    dismissListener?.onConfirmed()
                }
            }
            popupTitle.applyMarkdownTextDefaults(
                ZTextData.Companion.create(
                    25,
                    TextData(viewData?.title),
                    textColorRes = R.color.qd_sushi_black
                )
            )
        }
        // Falls back to the platform's cancel label when no end text is given.
        binding.dialogCancelButton.text = viewData?.progressOnEndText ?: getString(android.R.string.cancel)
        viewData?.bottomSheetDataList?.forEach {
            // Each item inflates its own row with no parent, and the row is appended to the
            // container in list order.
            View.inflate(
                requireContext(),
                R.layout.qd_calvizo_layout_cart_wallet_item,
                null
            ).run {
                val itemBinding = QdCalvizoLayoutCartWalletItemBinding.bind(this)
                val icon = itemBinding.image
                val subtitle = itemBinding.subtitle
                val title = itemBinding.title
                val container = itemBinding.root
                title.applyZTextDataDefaults(
                    ZTextData.Companion.create(
                        33,
                        TextData(it.title),
                        textColorRes = R.color.sushi_black
                    )
                )
                subtitle.applyZTextDataDefaults(
                    ZTextData.Companion.create(
                        12,
                        TextData(it.subtitle),
                        textColorRes = R.color.sushi_grey_500
                    )
                )
                icon.applyIconDataDefaults(
                    ZIconData.Companion.create(
                        IconData(it.image, 24)
                    )
                )
                // A null or empty title or subtitle hides that view instead of leaving a blank
                // line in the row.
                title.visibility = if (it.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                subtitle.visibility = if (it.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.popupItemContainer.addView(container)
            }
        }
        // Animates the progress view with from and to values of 0 and 1; the duration defaults to
        // 3100 ms when no progress time is given.
        val animation: Animation = ProgressBarAnimation(
            binding.dialogProgressView,
            0f,
            1f
        )
        binding.dialogProgressView.progress = 0
        animation.duration = viewData?.progressTime ?: 3100L
        animation.interpolator = AccelerateDecelerateInterpolator()
        val animationListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // If the button already started dismissal, the end of the animation does nothing.
                // dismissAllowingStateLoss avoids a failure when the animation ends after the
                // state has been saved.
                if (!isDismissing) {
                    completed = true
                    dismissAllowingStateLoss()
                    dismissListener?.onDismissed()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        }

        animation.setAnimationListener(animationListener)
        binding.dialogProgressView.progress = 0
        binding.dialogProgressView.postDelayed({
            binding.dialogProgressView.startAnimation(animation)
        }, 30)
        // Not cancelable, so back presses and taps outside the sheet cannot close it.
        this.isCancelable = false
    }

    // Notifies the listener only when the sheet goes away before the progress has completed or been
    // confirmed.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!completed)
            dismissListener?.onDismissed()
    }

    override fun getViewModel(): BaseViewModel? = null

    fun getExtraParams(): HashMap<String, Any>? = null

    /**
     * Outcome callbacks: onConfirmed comes from the button, and onDismissed comes from the
     * progress ending or from any other close before completion.
     */
    interface DismissListener {
        fun onConfirmed()
        fun onDismissed()
    }

    companion object
}
