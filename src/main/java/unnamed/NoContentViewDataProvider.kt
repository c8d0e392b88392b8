package unnamed

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ChatSDKNoContentViewData
import com.zomato.chatsdk.chatuikit.init.UiConstants
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The chat window's no-content states: offline and server error carry a try-again button,
 * forbidden and retries-exceeded carry none.
 */
object NoContentViewDataProvider {

    @JvmStatic
    fun getNoInternetData(): ChatSDKNoContentViewData =
        create(R.string.chat_sdk_no_internet_retry_text, R.drawable.no_internet_error_state, true)

    @JvmStatic
    fun getServerErrorData(): ChatSDKNoContentViewData =
        create(R.string.chat_sdk_retry_text, R.drawable.no_internet_error_state, true)

    @JvmStatic
    fun getForbiddenData(): ChatSDKNoContentViewData =
        create(R.string.chat_sdk_forbidden_page_text, R.drawable.ncv_something_went_wrong, false)

    /** Shown once the chat has been retried more times than allowed. */
    @JvmStatic
    fun getRetryExceededData(): ChatSDKNoContentViewData =
        create(R.string.chat_sdk_retry_exceeded_text, R.drawable.ncv_something_went_wrong, false)

    private fun create(textRes: Int, imageRes: Int, withRetry: Boolean): ChatSDKNoContentViewData {
        val resources = ChatSdk.getApplicationContext().resources
        val title = TextData(resources.getString(textRes))
        if (!withRetry) {
            return ChatSDKNoContentViewData(title = title, image = imageRes)
        }
        val buttonData = ButtonData()
        buttonData.text = resources.getString(R.string.chat_sdk_try_again)
        buttonData.color = UiConstants.INSTANCE.getAccentColor()
        return ChatSDKNoContentViewData(title = title, image = imageRes, button = buttonData)
    }
}

/** The chat window's state while offline. */
fun offlineData(): ChatSDKNoContentViewData = NoContentViewDataProvider.getNoInternetData()

/** The chat window's state when the conversation is not open to this user. */
fun forbiddenData(): ChatSDKNoContentViewData = NoContentViewDataProvider.getForbiddenData()
