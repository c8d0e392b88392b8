package unnamed

import android.content.Context
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ChatSDKNoContentViewData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

object CommonUtils {
    /**
     * The error view of a failed chat page load: the no-internet message when offline, else
     * something-went-wrong, with a retry button.
     */
    @JvmStatic
    fun getGenericErrorData(): ChatSDKNoContentViewData {
        val title = if (NetworkUtils.isNetworkAvailable()) R.string.something_went_wrong else R.string.app_no_internet_message
        return ChatSDKNoContentViewData(
            title = TextData(ResourceHelper.getString(title)),
            button = ButtonData().apply { text = ResourceHelper.getString(R.string.chat_sdk_retry_small) }
        )
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) = AndroidUtils.showToast(context, message)
}
