package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import android.widget.FrameLayout
import com.library.zomato.ordering.orderscheduling.MultiActionClickListener
import com.zomato.ui.android.baseClasses.BaseAppActivity
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setZTextData

/**
 * The gift card balance screen: hosts a GiftCardBalanceFragment made from the "init_model" extra
 * (the default page when the claim page opens it without one) under the header the fragment hands
 * up: its title and its first button.
 */
class GiftCardBalanceActivity : BaseAppActivity(), GiftCardBalanceFragment.GiftCardBalanceListener {

    companion object {
        const val KEY_INIT_MODEL = "init_model"
        const val KEY_SOURCE = "source"
        private const val FRAGMENT_TAG = "GiftCardBalanceFragment"

        /** An intent for the balance screen; [source] names the entry point (e.g. "claim_page"). */
        @JvmStatic
        fun newIntent(context: Context, initModel: GiftCardBalanceFragment.InitModel?, source: String?): Intent =
            Intent(context, GiftCardBalanceActivity::class.java).apply {
                putExtra(KEY_INIT_MODEL, initModel)
                putExtra(KEY_SOURCE, source)
            }
    }

    var source: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance_giftcard_sweep)
        val container = findViewById<FrameLayout>(R.id.fragment_container)
        source = intent?.getStringExtra(KEY_SOURCE)
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val fragment = GiftCardBalanceFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_INIT_MODEL, intent?.getSerializableExtra(KEY_INIT_MODEL) ?: GiftCardBalanceFragment.InitModel())
                }
            }
            supportFragmentManager.beginTransaction()
                .add(container.id, fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
    }

    /** The header's button shows [buttonData]; a tap on it is tracked, then its click action runs. */
    override fun onButtonClicked(buttonData: ButtonData) {
        findViewById<ZButton>(R.id.toolbar_button)?.apply {
            setButtonData(buttonData, R.dimen.sushi_spacing_micro)
            setOnClickListener(MultiActionClickListener(this@GiftCardBalanceActivity, 7, buttonData))
        }
    }

    /** The header's title. */
    override fun onTextDataClicked(textData: TextData) {
        findViewById<ZTextView>(R.id.header_title)?.setZTextData(ZTextData.create(35, textData))
    }
}
