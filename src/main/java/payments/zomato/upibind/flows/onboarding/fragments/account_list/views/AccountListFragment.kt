/*
 * Shows a list of UPI bank accounts from an AccountListInitModel passed in the fragment arguments
 * under "init_model". onCreateView inflates the layout and caches the title, subtitle and
 * container views. onActivityCreated runs after it and fills those views, adding one
 * ZUpiBankAccountView and one spacer per account. A tap on any account goes through a
 * BankAccountClickListener to the activity-scoped UpiSharedViewModelImpl. An optional onLoadAction
 * is handed to the same view model 1.5 s after setup.
 */
package payments.zomato.upibind.flows.onboarding.fragments.account_list.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

import payments.zomato.upibind.flows.onboarding.fragments.account_list.data.AccountListInitModel
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiSharedViewModelImpl
import payments.zomato.upibind.upiui.bankaccountview.ZUpiBankAccountView

class AccountListFragment : Fragment() {

    /**
     * Null when the arguments lack a serializable AccountListInitModel under "init_model"; in that
     * case none of the views are filled.
     */
    private var initModel: AccountListInitModel? = null
    private lateinit var title: ZTextView
    private lateinit var subtitle: ZTextView
    private lateinit var accountsContainer: LinearLayout
    /**
     * Public so that BankAccountClickListener can forward click actions to it; it stays null if
     * the fragment has no activity.
     */
    var viewModel: UpiSharedViewModelImpl? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initModel = arguments?.getSerializable("init_model") as? AccountListInitModel
        // Scoped to the activity, so every fragment of that activity shares one instance; the
        // factory is only used when no instance exists yet.
        viewModel = activity?.let { ViewModelProvider(it, UpiSharedViewModelFactory()).get(UpiSharedViewModelImpl::class.java) }

        initModel?.let { initData ->

            ViewUtils2.setTextSafe(title, ZTextData.create(37, initData.title))

            ViewUtils2.setTextSafe(subtitle, ZTextData.create(14, initData.subtitle))

            initData.accounts?.apply {

                // A single listener serves every account view, and it reads viewModel at the
                // moment of the click.
                val bankAccountClickListener = BankAccountClickListener(this@AccountListFragment)

                // Account views are only built while the host activity is still alive
                this@AccountListFragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { hostActivity ->
                    this@apply.forEach { cardData ->
                        val bankAccountView = ZUpiBankAccountView(hostActivity, null, 0, bankAccountClickListener).apply {
                            setData(cardData?.bankAccountViewData)
                            ViewUtils2.setMargins(this, top = R.dimen.sushi_spacing_base)
                        }

                        // Each card is followed by a spacer with the size_20 height, so three
                        // accounts add six children to accountsContainer, and the last child is a
                        // spacer.
                        val space = Space(hostActivity).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ResourceHelper.getDimensionPixelOffset(R.dimen.size_20)
                            )
                        }

                        accountsContainer.addView(bankAccountView)
                        accountsContainer.addView(space)
                    }
                }
            }

            initData.onLoadAction?.apply {
                // The Runnable reads viewModel when it fires 1500 ms later, not when it is posted.
                Handler(Looper.getMainLooper()).postDelayed({ viewModel?.handleAction(this) }, 1500)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no root and themed with AppTheme through a ContextThemeWrapper.
        val view = View.inflate(ContextThemeWrapper(activity, R.style.AppTheme), R.layout.fragment_upi_account_list, /* root = */ null)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        accountsContainer = view.findViewById(R.id.accountsContainer)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
