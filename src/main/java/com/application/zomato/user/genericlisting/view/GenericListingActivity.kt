/*
 * Hosts a GenericListingFragment under a toolbar whose title comes from the HeaderData extra, and
 * builds the intents that start it. Every extra placed by createIntent is handed on as the
 * fragment's arguments, so the fragment reads the URL, query parameters, body, header and colour
 * under those keys.
 */
package com.application.zomato.user.genericlisting.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseToolbarActivity
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.lib.data.action.HeaderData

class GenericListingActivity : BaseToolbarActivity(), ListingCallback {

    /**
     * Set in onCreate from the layout, before the fragment transaction uses its id.
     */
    private lateinit var root : FrameLayout

    /**
     * The activity closes once the listing reports an update.
     */
    override fun onListingUpdated() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        root = findViewById<View>(R.id.root) as FrameLayout
        // The title falls back to an empty string when the extra is missing, is not HeaderData, or
        // has no title text.
        val headerData = (intent.getSerializableExtra("HEADER_DATA") as? HeaderData)?.title?.text
        setUpToolbar(headerData ?: "", true, 0, CloseClickListener(this))
        var fragment = GenericListingFragment()
        // With no extras, the fragment gets an empty Bundle instead of null arguments.
        fragment.arguments = intent?.extras ?: Bundle()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            root.id,
            fragment,
            "IdProofFragment"
        )
        // Commits synchronously, so the fragment is attached before onCreate returns, and it does
        // not throw if state was already saved.
        transaction.commitNowAllowingStateLoss()
    }

    companion object IntentFactory {
        fun createIntent(
            context: Context?,
            url: String?,
            queryParams: HashMap<String, String>?,
            headerData: HeaderData?,
            postBody : String?, colorData : ColorData?
        ): Intent {
            val intent = Intent(context, GenericListingActivity::class.java)
            intent.putExtra("GENERIC_URL", url)
            intent.putExtra("GENERIC_QUERY_PARAMS", queryParams)
            intent.putExtra("GENERIC_POST_BACK_PARAMS", queryParams)
            intent.putExtra("GENERIC_POST_BODY", postBody)
            intent.putExtra("HEADER_DATA", headerData)
            intent.putExtra("BG_COLOR_DATA", colorData)
            return intent
        }

        /**
         * Same as createIntent, but the context must be non-null.
         */
        fun newIntent(
            context: Context,
            url: String?,
            queryParams: HashMap<String, String>?,
            headerData: HeaderData?,
            postBody: String?, colorData: ColorData?
        ): Intent = createIntent(context, url, queryParams, headerData, postBody, colorData)
    }
}
