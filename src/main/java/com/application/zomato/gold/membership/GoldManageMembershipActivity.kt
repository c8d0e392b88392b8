package com.application.zomato.gold.membership

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.application.zomato.R
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.ui.android.baseClasses.BaseAppCompatActivity

/**
 * The manage-membership page opened with a [GoldNotesData] ("init_model"): its subtitle over one
 * row a membership detail (title, then note); tapping a row runs its action.
 */
class GoldManageMembershipActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gold_manage_membership)
        val initModel = intent?.getSerializableExtra("init_model") as? GoldNotesData
        findViewById<TextView>(R.id.gold_membership_subtitle)?.text = initModel?.subTitle
        val rows = findViewById<LinearLayout>(R.id.gold_membership_rows) ?: return
        initModel?.membershipDetailsData?.forEach { item ->
            val row = TextView(this)
            row.text = listOfNotNull(item.title?.text, item.subtitle?.text).joinToString("\n")
            item.clickAction?.let { action ->
                row.setOnClickListener { UiKitProviderHolder.provider?.handleClickAction(this, action) }
            }
            rows.addView(row)
        }
    }
}
