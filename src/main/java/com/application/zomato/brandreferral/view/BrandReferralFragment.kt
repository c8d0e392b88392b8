package com.application.zomato.brandreferral.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.b
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.brandreferral.viewmodel.BrandReferralViewModel
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.CartPriceUtils
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import androidx.camera.camera2.internal.ObserverDispatcher as ClipObserver

/**
 * The brand referral page's content: its rows above a bottom container of buttons (built by
 * [buildButton]), with a back button. It shares its activity's view model.
 */
class BrandReferralFragment : BaseFragment() {

    var viewModel: BrandReferralViewModel? = null
    var adapter: UniversalAdapter? = null

    var spinnerFrame: View? = null
    var contentContainer: View? = null
    /** The page's list: once it is laid out, its padding is fitted to the bottom buttons. */
    var autoShareReview: RecyclerView? = null
    var bottomContainer: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_brand_referral, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = ViewModelProvider(requireActivity())[BrandReferralViewModel::class.java]
        viewModel = model

        spinnerFrame = view.findViewById(R.id.brand_referral_spinner_frame)
        contentContainer = view.findViewById(R.id.brand_referral_content_container)
        autoShareReview = view.findViewById(R.id.brand_referral_recycler_view)
        bottomContainer = view.findViewById(R.id.brand_referral_bottom_container)
        view.findViewById<View>(R.id.brand_referral_back)?.setOnClickListener(DispatchingClickListener(this, 0))

        adapter = UniversalAdapter(CartPriceUtils.getSnippetRenderers(
            SnippetInteractionProvider(requireActivity(), "key_interaction_source_brand_referral")
        ))
        autoShareReview?.layoutManager = LinearLayoutManager(context)
        autoShareReview?.adapter = adapter

        model.itemsLD.observe(viewLifecycleOwner, Observer { items -> adapter?.setData(items.orEmpty(), false) })
        model.bottomContainerLD.observe(viewLifecycleOwner, ObserverDispatcher2(this, 1))
        // After the buttons are built, the content's padding follows the container's new height.
        model.bottomContainerLD.observe(viewLifecycleOwner, Observer { bottomContainer?.post(b(this, 7)) })
        model.hasBottomButtonsLD.observe(viewLifecycleOwner, ClipObserver(this, 1))
    }

    /**
     * A bottom button for [buttonData], the [index]th of the container: side by side buttons share
     * the width, and each after the first keeps [marginEnd] / [marginBottom] from the one before.
     * A tap runs its action; a coupon button shows its loader until the call answers.
     */
    fun buildButton(buttonData: ButtonData, index: Int, marginBottom: Int, marginEnd: Int): View? {
        val context = context ?: return null
        val button = ZButton(context)
        button.setButtonData(buttonData)
        button.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            if (index > 0) setMargins(marginEnd, marginBottom, 0, 0)
            weight = 1f
        }
        button.setOnClickListener {
            if (buttonData.clickAction?.actionType == "collect_coupon") {
                val frame = button.parent as? FrameLayout
                (frame?.getChildAt(1) as? ProgressBar)?.visibility = View.VISIBLE
                button.text = null
            }
            viewModel?.resolveAction(BrandReferralViewModel.SOURCE_BOTTOM_BUTTON, buttonData.clickAction)
        }
        return button
    }
}
