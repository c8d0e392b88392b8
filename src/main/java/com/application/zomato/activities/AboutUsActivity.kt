package com.application.zomato.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.databinding.ActivityAboutUsBinding
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * The about page: a back icon, the app's name and version ([binding].pageView; a tap shows the
 * build details) and the terms of use and privacy policy, each opened in a web page.
 */
class AboutUsActivity : BaseActivity() {

    lateinit var binding: ActivityAboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us)
        val root = binding.root as android.widget.LinearLayout
        val back = ZIconFontTextView(this).apply {
            text = ResourceHelper.getString(R.string.icon_font_back)
            setOnClickListener(ClickHandler(this@AboutUsActivity, 0))
        }
        root.addView(back, 0)
        binding.pageView.setOnClickListener(ViewClickDispatcher(this, 0))
        addLink(root, ResourceHelper.getString(R.string.about_us_terms_of_use), ResourceHelper.getString(R.string.order_about_terms_conditions_url))
        addLink(root, ResourceHelper.getString(R.string.about_us_privacypolicy), ResourceHelper.getString(R.string.order_about_privacy_policy_url))
    }

    /** A row [title] that opens [url] in a web page titled [title]. */
    private fun addLink(root: android.widget.LinearLayout, title: String, url: String) {
        val row = ZTextView(this)
        row.setTextData(ZTextData.create(type = 23, text = title))
        row.setOnClickListener(DispatchingClickListener(this, 0, title, url))
        root.addView(row)
    }

    /** The back icon: leaves the page. */
    fun handleClick() {
        onBackPressed()
    }

    /** The page's action: leaves the page, as the back icon does. */
    fun onActionClicked() {
        handleClick()
    }
}
