/*
 * Shows the order details screen, using the binding that bindingInflater supplies.
 * setupActionBarAndFragment titles the action bar and enables its up button. It then puts an
 * OrderDetailsFragment into the container and passes the launching intent's extras to it as
 * arguments. Pressing up finishes the activity. OrderDetailModel describes this page by pointing
 * at this activity's class, and it carries an optional cart id, an optional order id and a
 * navigation type.
 */
package com.daldelia.quickdelivery.ui.screens.orderdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem

import androidx.fragment.app.Fragment

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.deeplink.NavigationType
import com.calvizo.calvizoCommonsKit.models.base.QDPageCustomModel
import com.daldelia.quickdelivery.base.BaseBindingActivity
import com.daldelia.quickdelivery.databinding.QdActivityOrderDetailsBinding
import com.zomato.commons.helpers.ResourceHelper

class OrderDetailsActivity : BaseBindingActivity<QdActivityOrderDetailsBinding>() {

    companion object {}

    override val bindingInflater: (LayoutInflater) -> QdActivityOrderDetailsBinding
        get() = QdActivityOrderDetailsBinding::inflate

    override fun setupActionBarAndFragment() {
        supportActionBar?.setTitle(resources.getString(R.string.qd_order_detail_title))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.elevation = ResourceHelper.getDimen(R.dimen.toolbar_elevation).toFloat()
        val transaction = supportFragmentManager.beginTransaction()
        val extras = intent.extras
        val fragment: Fragment = OrderDetailsFragment()
        // Falls back to an empty Bundle when the activity was started without extras, so the
        // fragment never gets null arguments from here.
        fragment.arguments = extras ?: Bundle()
        transaction.replace(R.id.container, fragment, null)
        transaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up closes this screen, but the item is still passed to the superclass, and its
            // return value is used.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    data class OrderDetailModel(
        val cartId: String? = null,
        val orderId: String? = null,
        override var navType: NavigationType?
    ): QDPageCustomModel() {
        override fun getClazz(): Class<*>? {
            return OrderDetailsActivity::class.java
        }
    }
}
