package com.library.zomato.ordering.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.library.zomato.ordering.feedback.helpers.FeedbackHelper
import com.zomato.crystal.data.FeedbackInitModel
import com.zomato.ui.lib.data.action.PostOrderReviewActionData

/** Hosts the post-order feedback page ([FeedbackFragment]) and hands picked photos back to it. */
class FeedbackActivity : AppCompatActivity() {

    private val fragment: FeedbackFragment?
        get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? FeedbackFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = CONTAINER_ID }
        setContentView(container)
        if (savedInstanceState == null) {
            val initModel = intent?.getSerializableExtra(KEY_INIT_MODEL) as FeedbackInitModel?
            supportFragmentManager.beginTransaction()
                .replace(CONTAINER_ID, FeedbackFragment.newInstance(initModel, intent?.getStringExtra(KEY_TRACKING_ID), null), FRAGMENT_TAG)
                .commit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The media picker was opened with request code 6969; its result goes to the row whose
        // extra data came back with it.
        if (requestCode == REQUEST_SELECT_MEDIA && resultCode == RESULT_OK && data != null) {
            val photos = data.getSerializableExtra("selected_media_photo_list") as ArrayList<*>?
            fragment?.viewModel?.selectedMedia?.value = Pair(photos, data.getSerializableExtra("extra"))
        }
    }

    companion object {
        private const val KEY_INIT_MODEL = "feedback_init_model"
        private const val KEY_TRACKING_ID = "tracking_id"
        private const val FRAGMENT_TAG = "FeedbackFragment"
        private const val CONTAINER_ID = android.R.id.content + 1
        const val REQUEST_SELECT_MEDIA = 6969

        @JvmStatic
        fun newIntent(context: Context, initModel: FeedbackInitModel?): Intent =
            Intent(context, FeedbackActivity::class.java).putExtra(KEY_INIT_MODEL, initModel)

        @JvmStatic
        fun newIntent(context: Context, actionData: PostOrderReviewActionData): Intent =
            newIntent(context, FeedbackInitModel(null, null, FeedbackHelper.getPostbackMap(actionData.postbackParams)))
    }
}
