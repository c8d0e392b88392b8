package com.application.zomato.red.screens.faq

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.ActionClickListener
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The gold FAQ page: a title over the questions ([GoldFaqFragment]) and a button at the bottom whose
 * action runs on tap. The intent's string extras are the page's query params.
 */
class GoldFAQActivity : BaseActivity(), GoldFaqFragment.Listener, GoldFaqFragment.Interaction {

    var titleView: ZTextView? = null
    var bottomButton: ZButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val spacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val title = ZTextView(this).apply { setPadding(spacing, spacing, spacing, spacing) }
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        val button = ZButton(this).apply { visibility = View.GONE }
        root.addView(title, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(spacing, spacing, spacing, spacing)
        })
        setContentView(root)
        titleView = title
        bottomButton = button
        if (savedInstanceState == null) {
            val params = HashMap<String, String>()
            intent.extras?.let { extras ->
                extras.keySet().forEach { key -> extras.getString(key)?.let { params[key] = it } }
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, GoldFaqFragment.newInstance(params), "GoldFaqFragment")
                .commit()
        }
    }

    override fun onFaqDataReceived(title: String?) {
        titleView?.text = title
    }

    override fun onButtonClicked(buttonData: ButtonData) {
        bottomButton?.visibility = View.VISIBLE
        bottomButton?.setButtonData(buttonData)
        bottomButton?.setOnClickListener(ActionClickListener(buttonData, 7, this))
    }
}
