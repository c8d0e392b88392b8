/*
 * Builds the dialog data for the chat raise-ticket popup in its progress or error state, merging
 * per-field server config with local defaults. It also renders a byte string as C-style escaped
 * text. When the instance is used as a ServiceConnectionStatusNotifier, it records UPI service
 * connection state in UpiHelper. The companion holds shared instances and initializer references
 * that stay null, or unset for the lateinit one, until something assigns them.
 */
package payments.zomato.upibind.sushi.data

import android.content.Context
import com.application.zomato.R
import com.google.android.gms.internal.auth.zzee
import com.google.android.gms.internal.measurement.ka
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.library.zomato.commonskit.initializers.CommonsKitInitializer
import com.library.zomato.jumbo2.JumboEventListener
import com.library.zomato.ordering.utils.UpiHelper
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatcorekit.network.response.SubmitPopupConfig
import com.zomato.chatsdk.chatuikit.data.ChatSDKDialogViewData
import com.zomato.chatsdk.chatuikit.molecules.data.FileUploadProgressViewData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.commons.events.EventKey
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import org.npci.upi.security.services.CLServices
import org.npci.upi.security.services.ServiceConnectionStatusNotifier

class ChatTicketDialogHelper : EventKey, JumboEventListener, o0, ServiceConnectionStatusNotifier {

    companion object {
        @JvmField
        var commonsInitializer: CommonsKitInitializer? = null
        /**
         * The app side of the commons kit, which records the kits' app events; set when the kits
         * are initialised, reading it earlier throws.
         */
        lateinit var communicator: com.calvizo.calvizoCommonsKit.init.interfaces.CommonsKitInitializer
        @JvmField
        val INSTANCE = ChatTicketDialogHelper()
        @JvmField
        var appContext: Context? = null
        @JvmField
        var SECONDARY_INSTANCE = ChatTicketDialogHelper()
        @JvmField
        val TERTIARY_INSTANCE = ChatTicketDialogHelper()

        @JvmStatic
        @Throws(ChatSdkInitializationException::class)
        fun buildTicketPopupData(
            isProgress: Boolean, submitPopupConfig: SubmitPopupConfig?
        ): ChatSDKDialogViewData {
            // The state picks one sub-config. If submitPopupConfig or that sub-config is null,
            // every field below falls back to its local default.
            val ticketPopupConfig = if (isProgress)
                submitPopupConfig?.raiseTicketProgressPopupConfig
            else
                submitPopupConfig?.raiseTicketErrorPopupConfig

            // Each field is resolved on its own: the server value wins when non-null, otherwise
            // the local default is used. For example, an error config with only a title gives the
            // server title, the "please try again" subtitle and the red icon.
            val title = ticketPopupConfig?.title ?: if (isProgress)
                TextData(ChatSdk.getApplicationContext().resources.getString(R.string.chat_raising_ticket))
            else
                TextData(ChatSdk.getApplicationContext().resources.getString(R.string.chat_failed_raising_ticket))
            val desc = ticketPopupConfig?.subTitle ?: if (isProgress)
                TextData(ChatSdk.getApplicationContext().resources.getString(R.string.chat_please_wait))
            else
                TextData(ChatSdk.getApplicationContext().resources.getString(R.string.chat_please_try_again))
            // Default icon colours are red 600 on red 100 for the error state and green 500 on
            // green 100 for progress.
            val icon = ticketPopupConfig?.icon ?: IconData().apply {
                code = "E846"
                val color = if (!isProgress) ColorData("red", "600")
                else ColorData("green", "500")
                this.color = color
                val bgColor = if (!isProgress) ColorData("red", "100")
                else ColorData("green", "100")
                this.bgColor = bgColor
            }
            // Default track colour is grey 300 while in progress and red 100 on error.
            val trackColor = ticketPopupConfig?.trackColor ?: if (!isProgress)
                ColorData("red", "100")
            else
                ColorData("grey", "300")
            val indicatorColor = ticketPopupConfig?.indicatorColor ?: if (!isProgress)
                ColorData("red", "600")
            else
                ColorData("green", "500")

            // The retry button is only shown for the error popup
            val leftButton = if (!isProgress)
                // In the progress state the left button is null even if the config carries a
                // positiveButton.
                ticketPopupConfig?.positiveButton ?: ButtonData().apply {
                    text = ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_small)
                    type = "solid"
                    size = "large"
                    bgColor = ColorData("green", "500")
                }
            else null

            // The cancel button is present in both states.
            val rightButton = ticketPopupConfig?.neutralButton ?: ButtonData().apply {
                text = ChatSdk.getApplicationContext().resources.getString(R.string.chat_cancel)
                type = "text"
                size = "large"
                color = ColorData("green", "500")
            }

            // Arguments are positional, so their order must match FileUploadProgressViewData's
            // constructor; isProgress is passed through unchanged.
            val progress = FileUploadProgressViewData(
                icon, title, desc,
                0, 0,
                isProgress, trackColor,
                indicatorColor
            )

            // dismissOnButtonClick makes either button close the dialog.
            return ChatSDKDialogViewData(
                progressData = progress,
                leftButton = leftButton,
                rightButton = rightButton,
                dismissOnButtonClick = true
            )
        }

        @JvmStatic
        fun escapeBytesToString(input: zzee): String {
            // The capacity is only the unescaped length; escapes grow the builder past it.
            val builder = StringBuilder(input.zzd())
            for (i in 0 until input.zzd()) {
                val byteValue = input.zza(i).toInt()
                when (byteValue) {
                    '\"'.toInt() -> {
                        builder.append("\\\"")
                    }

                    '\''.toInt() -> {
                        builder.append("\\'")
                    }

                    '\\'.toInt() -> {
                        builder.append("\\\\")
                    }

                    '\u0007'.toInt() -> {
                        builder.append("\\a")
                    }

                    '\b'.toInt() -> {
                        builder.append("\\b")
                    }

                    // 12 is the form-feed code.
                    12 -> {
                        builder.append("\\f")
                    }

                    '\n'.toInt() -> {
                        builder.append("\\n")
                    }

                    '\r'.toInt() -> {
                        builder.append("\\r")
                    }

                    '\t'.toInt() -> {
                        builder.append("\\t")
                    }

                    '\u000b'.toInt() -> {
                        builder.append("\\v")
                    }

                    else ->
                        if (byteValue >= ' '.toInt() && byteValue <= '~'.toInt()) {
                            builder.append(byteValue.toChar())
                        } else {
                            builder.append('\\')
                            // The masks keep the low 8 bits even for negative values, and adding
                            // 48 maps each digit to '0'..'7'. For example, -56 (low bits 11001000)
                            // gives 3, 1, 0 and is written as \310, while 1 is written as \001.
                            builder.append(((byteValue ushr 6 and 3) + 48).toChar())
                            builder.append(((byteValue ushr 3 and 7) + 48).toChar())
                            builder.append(((byteValue and 7) + 48).toChar())
                        }
                }
            }
            return builder.toString()
        }
    }

    override fun getKey(): String = ChatTicketDialogHelper::class.java.canonicalName

    override fun serviceConnected(services: CLServices) {
        // Both fields are set together on connect and cleared together on disconnect, so
        // initialized is true exactly while a services object is stored.
        UpiHelper.services = services
        UpiHelper.initialized = true
    }

    override fun serviceDisconnected() {
        UpiHelper.services = null
        UpiHelper.initialized = false
    }

    override fun zza(): Any? {
        // Makes sure q0 is initialised before the flag is read
        q0.a_5
        return ka.b.zza().c()
    }
}
