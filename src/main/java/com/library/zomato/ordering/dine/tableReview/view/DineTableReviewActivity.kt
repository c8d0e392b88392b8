/*
 * Hosts the table review fragment and the pay bar below it. Through Callback the fragment hands
 * the bar its title and subtitle. Tapping the bar opens the dine checkout cart with the same query
 * parameters this screen was opened with. The init model travels in the intent's extras under the
 * fragment's key, is read back in onCreate, and is passed on to the fragment.
 */
package com.library.zomato.ordering.dine.tableReview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ClickDispatcher
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartInitModel
import com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartActivity
import com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartFragment
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * Hosts the dine table review page, with the bar under it that opens the table's bill (the dine
 * checkout cart) for the same table.
 */
class DineTableReviewActivity : BaseActivity(), DineTableReviewFragment.Callback {

    /**
     * newIntent and createIntent build the same intent, with the init model stored under the key
     * that onCreate reads.
     */
    companion object {
        @JvmStatic
        fun newIntent(context: Context, initModel: DineTableReviewInitModel): Intent =
            Intent(context, DineTableReviewActivity::class.java).putExtra(DineTableReviewFragment.INIT_MODEL, initModel)

        @JvmStatic
        fun createIntent(context: Context, initModel: DineTableReviewInitModel): Intent = newIntent(context, initModel)
    }

    private lateinit var initModel: DineTableReviewInitModel
    private lateinit var paymentLayout: LinearLayout
    private lateinit var paymentTitle: ZTextView
    private lateinit var paymentSubtitle: ZTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dine_table_review)
        // A missing or wrongly typed extra falls back to an init model with no query parameters,
        // so the page still opens and its requests carry an empty map.
        initModel = intent.extras?.getSerializable(DineTableReviewFragment.INIT_MODEL) as? DineTableReviewInitModel
            ?: DineTableReviewInitModel(emptyMap())
        paymentLayout = findViewById(R.id.payment_layout)
        paymentTitle = findViewById(R.id.payment_title)
        paymentSubtitle = findViewById(R.id.payment_subtitle)
        findViewById<ZIconFontTextView>(R.id.back_button).apply {
            text = getString(R.string.icon_font_back)
            setOnClickListener(ClickDispatcher(this@DineTableReviewActivity, 18))
        }
        paymentLayout.setOnClickListener {
            startActivity(
                Intent(this, DineCheckoutCartActivity::class.java)
                    .putExtra(DineCheckoutCartFragment.INIT_MODEL, DineCheckoutCartInitModel(initModel.queryParams))
            )
        }
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, DineTableReviewFragment.newInstance(initModel), "DineTableReviewFragment")
                .commit()
        }
    }

    override fun showPaymentLayout(title: ZTextData?, subtitle: ZTextData?) {
        // With both texts null the bar is hidden; for example, a page without payment_layout
        // yields Pair(null, null) from the view model, and the bar disappears. Either text on its
        // own still shows the bar.
        if (title == null && subtitle == null) {
            paymentLayout.visibility = View.GONE
            return
        }
        paymentTitle.setData(title)
        paymentSubtitle.setData(subtitle)
        paymentLayout.visibility = View.VISIBLE
    }
}
