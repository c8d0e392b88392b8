/*
 * Shows the polling page from the activity's shared view model. pollingLD fills the image, the
 * texts and the footer button. The overlay LiveData and the action LiveData are passed to
 * observers built on this fragment. Views are looked up once the stub has inflated, and every
 * setter takes a null, so a null response empties the page.
 */
package payments.zomato.wallet.userdetails.view

import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.gamification.trivia.quiz.ObserverDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.instructions.v1.ClickDispatcher
import payments.zomato.paymentkit.tokenisation.TokenisationObserver
import payments.zomato.wallet.userdetails.data.ZWalletPollingResponse
import payments.zomato.wallet.userdetails.domainComponents.ZWalletUserDetailsVMImpl

/**
 * The wallet's set-up in progress after the user details were submitted: an animation, a title and
 * two subtitles, and a footer button, as the last polling response gives them. Its success action
 * ends the flow.
 */
class ZWalletPollingFragment : LazyStubFragment() {

    /**
     * Taken from the activity, so this is the same instance the details page used and its
     * pollingResponse is already set. The lazy waits until first use, which comes after the view
     * inflates.
     */
    val viewModelLazy: Lazy<ZWalletUserDetailsVMImpl> = lazy {
        ZWalletUserDetailsActivity.getViewModel(requireActivity())
    }

    var overlay: BaseNitroOverlay<NitroOverlayData>? = null
    var imageView: ZRoundedImageView? = null
    var titleView: ZTextView? = null
    var subtitleView: ZTextView? = null
    var subtitle2View: ZTextView? = null
    var footerButton: ZButton? = null

    override fun getLayoutResourceId(): Int = R.layout.fragment_zwallet_polling

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        overlay = view.findViewById(R.id.overlay)
        imageView = view.findViewById(R.id.image)
        titleView = view.findViewById(R.id.title)
        subtitleView = view.findViewById(R.id.subtitle)
        subtitle2View = view.findViewById(R.id.subtitle2)
        footerButton = view.findViewById(R.id.footer_button)

        viewModelLazy.value.run {
            // pollingLD still holds the response that caused the swap, so the page fills as soon
            // as it starts observing.
            pollingLD.observe(viewLifecycleOwner) { setData(it) }
            // Branch 24 sets the overlay; index 5 runs the success action.
            pollingOverlayLD.observe(viewLifecycleOwner, ObserverDispatcher(this@ZWalletPollingFragment, 24))
            pollingActionLD.observe(viewLifecycleOwner, TokenisationObserver(this@ZWalletPollingFragment, 5))
        }
    }

    private fun setData(response: ZWalletPollingResponse?) {
        imageView?.setImageData(response?.imageData)
        titleView?.setTextData(response?.titleData)
        subtitleView?.setTextData(response?.subtitleData)
        subtitle2View?.setTextData(response?.subtitle2Data)
        val button = response?.footerButtonData
        footerButton?.setButtonData(button)
        // A new listener is set for each response's button, and the listener is removed when there
        // is no button. This same ButtonData object is held in the view model's pollingResponse,
        // which onButtonClicked matches by identity.
        footerButton?.setOnClickListener(button?.let { ClickDispatcher(this, 13, it) })
    }
}
