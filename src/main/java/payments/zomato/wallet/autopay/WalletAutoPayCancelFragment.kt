/*
 * Shows the autopay cancellation block built from the data it was created with, and sends the
 * cancel tap out to its host. newInstance stores the data in the arguments under "snippet_data",
 * and snippetData reads it back from there on each access, so the block keeps its data across
 * recreation. onViewCreated binds the title, the subtitle and the second bottom button.
 */
package payments.zomato.wallet.autopay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.textbox.OnClickDispatcher
import payments.zomato.wallet.commons.data.ZWalletAutopayCancellationViewData

/**
 * The block that cancels a wallet autopay: its title, subtitle and the cancel button (the bottom
 * container's second button), whose tap goes to the [Listener] (the parent fragment).
 */
class WalletAutoPayCancelFragment : Fragment() {

    interface Listener {
        fun onCancelButtonClicked(data: ZWalletAutopayCancellationViewData?)
    }

    companion object {
        const val TAG = "WalletAutoPayCancelFragment"

        fun newInstance(data: ZWalletAutopayCancellationViewData): WalletAutoPayCancelFragment =
            WalletAutoPayCancelFragment().apply {
                arguments = Bundle().apply { putSerializable("snippet_data", data) }
            }
    }

    /**
     * Null when the fragment has no arguments or the stored value is not this type; the views are
     * then bound with null data.
     */
    val snippetData: ZWalletAutopayCancellationViewData?
        get() = arguments?.getSerializable("snippet_data") as? ZWalletAutopayCancellationViewData

    /**
     * The parent fragment is asked first, then the activity; the result is null when neither
     * implements Listener.
     */
    val listener: Listener?
        get() = (parentFragment as? Listener) ?: (activity as? Listener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wallet_autopay_cancel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = snippetData
        // The ?. calls skip any of these views that the inflated layout lacks.
        view.findViewById<ZTextView>(R.id.title)?.setTextData(data?.title)
        view.findViewById<ZTextView>(R.id.subtitle)?.setTextData(data?.subtitle)
        view.findViewById<ZButton>(R.id.cancel_button)?.apply {
            // Only the second bottom button is bound; a null container or button passes null to
            // the button.
            setButtonData(data?.bottomContainerData?.button2Data)
            setOnClickListener(OnClickDispatcher(this@WalletAutoPayCancelFragment, 22))
        }
    }
}
