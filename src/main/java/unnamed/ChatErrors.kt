package unnamed

import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder

/** Reports this failure of the chat screens to the host, under [tag]. */
fun Throwable.report(tag: String) {
    ChatCoreHolder.getCallback().reportException(Exception("$tag: $message", this))
}
