/*
 * Base activity that logs its lifecycle to ChatEventTracker by short class name and registers
 * itself as the current session in ChatCoreHolder. Each instance gets one random UUID when it is
 * constructed. setupSession writes that UUID into the shared ChatCoreData on create and again on
 * every resume, so returning to an activity marks its session as current once more.
 */
package com.zomato.chatsdk.baseClasses

import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreData
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.util.UUID

abstract class SessionTrackingActivity : AppCompatActivity() {
    val sessionId = UUID.randomUUID().toString()

    companion object {
    }

    /**
     * Final, so the persistable overload always logs creation and sets up the session the same way
     * as the plain onCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        ChatEventTracker.trackUiEvent(
            this.componentName.shortClassName, UI_TYPE.ACTIVITY, UI_EVENT_TYPE.CREATED, false
        )
        setupSession()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChatEventTracker.trackUiEvent(
            this.componentName.shortClassName, UI_TYPE.ACTIVITY, UI_EVENT_TYPE.CREATED, false
        )
        setupSession()
    }


    override fun onDestroy() {
        super.onDestroy()
        ChatEventTracker.trackUiEvent(
            this.componentName.shortClassName, UI_TYPE.ACTIVITY, UI_EVENT_TYPE.DESTROYED, false
        )
    }

    final override fun onPause() {
        super.onPause()
        ChatEventTracker.trackUiEvent(
            this.componentName.shortClassName, UI_TYPE.ACTIVITY, UI_EVENT_TYPE.PAUSED, false
        )
    }

    override fun onResume() {
        super.onResume()
        ChatEventTracker.trackUiEvent(
            this.componentName.shortClassName, UI_TYPE.ACTIVITY, UI_EVENT_TYPE.RESUMED, false
        )
        setupSession()
    }

    override fun onStart() {
        super.onStart()
        ChatEventTracker.trackUiEvent(
            this.componentName.shortClassName, UI_TYPE.ACTIVITY, UI_EVENT_TYPE.STARTED, false
        )
    }

    override fun onStop() {
        // Passes isFinishing so a stop that ends the activity can be told apart from one that only
        // moves it to the background.
        super.onStop()
        ChatEventTracker.trackUiEvent(
            this.componentName.shortClassName, UI_TYPE.ACTIVITY, UI_EVENT_TYPE.STOPPED, isFinishing
        )
    }

    final fun setupSession() {
        // Reads the conversation id from the launching intent on every call. A missing extra
        // passes null to ChatCoreHolder.
        val conversationId: String? = intent.getStringExtra("EXTRA_CONVERSATION_ID")
        ChatCoreHolder.setConversationId(conversationId)
        // Creates the shared ChatCoreData only when none exists yet. Later calls reuse it and only
        // overwrite the session id.
        if (ChatCoreHolder.chatCoreData == null) {
            ChatCoreHolder.chatCoreData = ChatCoreData()
        }
        ChatCoreHolder.chatCoreData?.currentActivitySessionId = sessionId
    }
}
