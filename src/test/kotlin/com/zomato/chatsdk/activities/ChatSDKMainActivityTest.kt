package com.zomato.chatsdk.activities

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.view.KeyCharacterMap
import android.view.MotionEvent
import android.view.ViewGroup
import android.provider.MediaStore
import androidx.fragment.app.DialogFragment
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import android.widget.TextView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import android.view.View
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.AttachmentIconView
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.TextBubbleSnippet
import com.zomato.chatsdk.activities.fragments.ReadReceiptsFragment
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.chatsdk.init.ChatSdk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.zomato.chatsdk.AppKotlinPackageTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The help chat opened on a conversation through ChatSdk's own intent, and the pages its window opens. */
@RunWith(AppKotlinPackageTestRunner::class)
class ChatSDKMainActivityTest {

    private val server = MockWebServer()
    private val sent = LinkedBlockingQueue<String>()
    @Volatile private var messages = "[]"
    private val paths = LinkedBlockingQueue<String>()
    @Volatile private var locationRefused = false

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths.add(request.path!!)
                val path = request.requestUrl!!.encodedPath
                if (path.endsWith("/user/conversation/message")) {
                    val body = request.body.readUtf8().also { sent.add(it) }
                    // The server refuses a shared location.
                    if (body.contains("\"location\"")) return MockResponse().setResponseCode(500)
                    return MockResponse().setBody("{\"success\":true,\"internalMessageId\":\"m-2\"}")
                }
                if (path.endsWith("/user/users/receipts")) return MockResponse().setBody("{\"success\":true,\"events\":{\"readEvents\":[" +
                    "{\"userName\":\"Agent Ravi\",\"timestamp\":\"1700000000000\"},{\"userName\":\"Agent Mira\",\"timestamp\":\"1700000060000\"}]}}")
                if (path.endsWith("/user/users/location")) return if (locationRefused) MockResponse().setResponseCode(500) else MockResponse().setBody("{\"success\":true,\"url\":\"http://127.0.0.1:9/map.png\"}")
                // The session is a chat with a person, so the input box shows.
                if (path.endsWith("conversation/config")) return MockResponse().setBody("{\"session\":{\"status\":\"chat\",\"conversation_id\":\"conv-1\",\"session_id\":\"s-1\"}}")
                return MockResponse().setBody(if (path.endsWith("/messages")) "{\"messages\":$messages}" else "{}")
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun openChat(): Pair<ChatSDKMainActivity, ChatMainWindowFragment> {
        val app = RuntimeEnvironment.getApplication()
        val intent = ChatSdk.chatIntent(app, "conv-1", source = "help")
        assertEquals(ChatSDKMainActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(ChatSDKMainActivity::class.java, intent).setup().get()
        val window = activity.supportFragmentManager.fragments.filterIsInstance<ChatMainWindowFragment>().single()
        await { server.requestCount >= 3 }
        return activity to window
    }

    private fun <T : View> find(root: View, type: Class<T>): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it), type) } }.orEmpty()

    /** A finger down and up at [view]'s centre through [activity]'s window; the view has width and height and stands above the 320x470 window's bottom. */
    private fun tap(activity: Activity, view: View) {
        val r = android.graphics.Rect()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) // a frame: what the last tap showed is laid out
        assertTrue("$view at $r", view.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0 && r.bottom <= 470)
        val time = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { activity.dispatchTouchEvent(MotionEvent.obtain(time, time + it * 50, it, r.exactCenterX(), r.exactCenterY(), 0)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * As a user does in the chat: a note typed in the box, then the attachment button and its LOCATION icon; returns the
     * share-location page that opens (on the device's place, both Play services hosts faked below) with its send button's word.
     */
    private fun openSharePage(activity: ChatSDKMainActivity, window: ChatMainWindowFragment): Pair<Intent, ChatSdkShareLocationActivity> {
        val input = window.inputSnippet
        tap(activity, input.inputEditText!!)
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("I am here".toCharArray()).forEach { activity.dispatchKeyEvent(it) }
        tap(activity, (input.inputEditText!!.parent as ViewGroup).getChildAt(0))
        tap(activity, find(input, AttachmentIconView::class.java).single { it.data?.iconType == AttachmentIcon.LOCATION })
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(ChatSdkShareLocationActivity::class.java.name, share.component?.className)
        assertEquals("conv-1" to "I am here", share.getStringExtra("EXTRA_CONVERSATION_ID") to share.getStringExtra("INITIAL_INPUT_TEXT"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java) { m, a -> if (m == "newCameraPosition") ObjectWrapper.wrap<Any>(a!![0]!!) else null })
        val opening = Robolectric.buildActivity(ChatSdkShareLocationActivity::class.java, share).create()
        // While the map loads just its loader shows; the sheet, its button and the location button wait for the map.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), opening.get().run { listOf(progressBar, sendLocationButtonContainer, myLocation).map { it.visibility } })
        val page = opening.start().postCreate(null).resume().visible().get()
        await { page.bottomSheetEditText.text.toString() == "I am here" }
        // The loader is gone; the map's pin has its image and the send button its word.
        assertTrue(!page.progressBar.isShown && page.pinMapPin.isShown && page.pinMapPin.drawable != null)
        assertEquals("Send location", page.sendLocationButton.text.toString())
        return share to page
    }

    @Test
    @Config(shadows = [FakeMapView::class, FakeLocationClient::class])
    fun aPictureOpensExpandedAndTheLocationAttachmentSharesALocation() {
        messages = "[{\"messageId\":\"m-1\",\"contentType\":\"image_message\",\"timeStamp\":1700000000000," +
            "\"senderInfo\":{\"clientId\":7,\"userId\":\"agent-1\",\"name\":\"Agent\"}," +
            "\"content\":{\"version\":1,\"data\":{\"url\":\"http://127.0.0.1:9/chat/bill.jpg\",\"text\":\"Your bill\"}}}," +
            "{\"messageId\":\"m-2\",\"contentType\":\"text_message\",\"timeStamp\":1700000001000," +
            "\"senderInfo\":{\"clientId\":7,\"userId\":\"agent-1\",\"name\":\"Agent\"}," +
            "\"content\":{\"version\":1,\"data\":{\"text\":\"Here is the bill\"}}}]"
        val (activity, window) = openChat()
        await { window.chatWindow.chatAdapter!!.items.size == 2 }
        assertEquals(listOf("Here is the bill"), window.chatWindow.chatAdapter!!.items.filterIsInstance<TextBubbleData>().map { it.text.text })

        // A tap on the picture opens it full screen.
        tap(activity, find(window.requireView(), ImageBubbleSnippet::class.java).single().imageView)
        val expanded = shadowOf(activity).nextStartedActivity
        assertEquals(ExpandedImageActivity::class.java.name, expanded.component?.className)
        val viewer = Robolectric.buildActivity(ExpandedImageActivity::class.java, expanded).setup().get()
        assertEquals("http://127.0.0.1:9/chat/bill.jpg", viewer.imagePath)
        // Its cross shows its glyph; a finger on it closes the picture.
        val close = viewer.findViewById<TextView>(R.id.close_icon)
        assertEquals(viewer.getString(R.string.icon_font_cross), close.text.toString())
        tap(viewer, close)
        assertTrue(viewer.isFinishing)

        // The location attachment opens the share-location page for this conversation, with the note typed in the chat.
        val (share, page) = openSharePage(activity, window)
        // A finger on the note focuses it; a finger on send asks for the map centre's picture and the page returns it.
        tap(page, page.bottomSheetEditText)
        assertTrue(page.bottomSheetEditText.hasFocus())
        tap(page, page.sendLocationButton)
        await { page.isFinishing }
        assertTrue(paths.toString(), paths.any { it.contains("/user/users/location") && it.contains("28.63") })
        // The page's own result goes back to the chat, which sends the place with the note.
        shadowOf(activity).receiveResult(share, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        val body = sent.poll(5, TimeUnit.SECONDS)!!
        assertTrue(body, body.contains("\"location\"") && body.contains("28.63") && body.contains("I am here") && body.contains("conv-1"))
        // Refused, its picture shows the failed mark, whose tap opens the resend dialog.
        fun icon() = find(window.requireView(), ImageBubbleSnippet::class.java).singleOrNull { it.currentData?.text?.text == "I am here" }?.leftIconView
        await { icon()?.isShown == true }
        tap(activity, icon()!!)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(com.application.zomato.R.id.resend_dialog_resend_button).isShown)
    }

    @Test
    @Config(shadows = [FakeMapView::class, FakeLocationClient::class])
    fun aRefusedLocationPictureShowsTheRetryToastAndSendKeepsItsWord() {
        locationRefused = true
        val (activity, window) = openChat()
        val page = openSharePage(activity, window).second
        tap(page, page.sendLocationButton)
        val retry = page.getString(com.application.zomato.R.string.chat_sdk_retry_toast)
        await { ShadowToast.getTextOfLatestToast() == retry }
        assertEquals(retry, ShadowToast.getTextOfLatestToast())
        assertTrue(paths.toString(), paths.any { it.contains("/user/users/location") })
        // The page stays, its send button shows its word again and takes another finger.
        assertEquals("Send location", page.sendLocationButton.text.toString())
        assertTrue(!page.isFinishing && !page.shareLocationProgressBar.isShown)
        tap(page, page.sendLocationButton)
        await { paths.count { it.contains("/user/users/location") } == 2 }
        assertEquals(2, paths.count { it.contains("/user/users/location") })
    }

    @Test
    fun aTypedMessageShowsInTheWindowAndReachesTheServer() {
        val (activity, window) = openChat()

        val input = window.inputSnippet
        // The input row opens with the attachment button and closes with the send button, each showing its glyph.
        val row = input.inputEditText!!.parent as ViewGroup
        val (attach, send) = row.getChildAt(0) as TextView to row.getChildAt(row.childCount - 1) as TextView
        assertEquals(listOf(R.string.icon_font_attach, R.string.icon_font_send).map(activity::getString), listOf(attach, send).map { it.text.toString() })
        tap(activity, input.inputEditText!!)
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Where is my order?".toCharArray()).forEach { activity.dispatchKeyEvent(it) }
        tap(activity, send)
        await { window.chatWindow.chatAdapter?.items.orEmpty().any { it is TextBubbleData } && sent.isNotEmpty() }

        val bubble = window.chatWindow.chatAdapter!!.items.filterIsInstance<TextBubbleData>().single()
        assertEquals("Where is my order?", bubble.text.text)
        val body = sent.poll(5, TimeUnit.SECONDS)!!
        assertTrue(body, body.contains("Where is my order?") && body.contains("conv-1"))

        // A finger on the sent bubble opens its message info over the chat: the message, and who read it; back returns to the chat.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the list settles at its end
        tap(activity, find(window.chatWindow, TextBubbleSnippet::class.java).single())
        val info = activity.supportFragmentManager.fragments.filterIsInstance<ReadReceiptsFragment>().single().requireView()
        await { paths.any { it.contains("/user/users/receipts") } && find(info, ZTextView::class.java).count { it.isShown && it.text.startsWith("Agent ") } == 2 }
        assertTrue(paths.toString(), paths.any { it.contains("/user/users/receipts?internalMessageId=m-2&conversationId=conv-1") })
        val shown = find(info, TextView::class.java).filter { it.isShown && it.height > 0 }.map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf(activity.getString(R.string.icon_font_back_thick), activity.getString(R.string.chat_sdk_message_info_fragment_title), "Where is my order?", "Agent Ravi", "Agent Mira")))
        tap(activity, info.findViewById(R.id.back_arrow))
        assertTrue(activity.supportFragmentManager.fragments.none { it is ReadReceiptsFragment })

        // Each attachment kind shows its glyph and takes a finger: the camera starts the picture capture, the gallery the
        // picker of pictures and videos, the audio opens its sheet with its help line.
        val glyphs = listOf(R.string.icon_font_camera, R.string.icon_font_gallery, R.string.icon_font_microphone, R.string.icon_font_location).map(activity::getString)
        fun pick(kind: AttachmentIcon) {
            tap(activity, attach)
            assertEquals(glyphs, find(input, AttachmentIconView::class.java).map { find(it, ZIconFontTextView::class.java).single().text.toString() })
            tap(activity, find(input, AttachmentIconView::class.java).single { it.data?.iconType == kind })
        }
        pick(AttachmentIcon.CAMERA)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivity?.action)
        pick(AttachmentIcon.LIBRARY)
        val gallery = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT to listOf("image/*", "video/*"), gallery?.action to gallery?.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)?.toList())
        pick(AttachmentIcon.AUDIO)
        val sheet = activity.supportFragmentManager.findFragmentByTag("AudioInputBottomSheet") as DialogFragment
        val help = sheet.requireView().findViewById<TextView>(R.id.record_help_text)
        assertTrue(sheet.dialog!!.isShowing && help.isShown && help.height > 0)
        assertEquals(activity.getString(R.string.audio_tap_and_hold), help.text.toString())
    }

    /** Play services' map host: the map is ready at once, keeps the camera where it is moved and is idle after each move. */
    @Implements(MapView::class)
    class FakeMapView : org.robolectric.shadows.ShadowViewGroup() {
        @Implementation
        fun getMapAsync(callback: OnMapReadyCallback) {
            var camera: CameraPosition? = null
            var idle: zzp? = null
            val ui = fake(IUiSettingsDelegate::class.java) { _, _ -> null }
            callback.onMapReady(GoogleMap(fake(IGoogleMapDelegate::class.java) { m, a ->
                when {
                    m == "getUiSettings" -> ui
                    m == "getCameraPosition" -> camera
                    m == "setOnCameraIdleListener" -> { idle = a!![0] as zzp?; null }
                    m == "moveCamera" || m.startsWith("animateCamera") -> {
                        camera = ObjectWrapper.unwrap(a!![0] as IObjectWrapper) as CameraPosition
                        idle?.zzb(); null
                    }
                    else -> null
                }
            }))
        }
    }

    /** Play services' location host: the device is at Connaught Place. */
    @Implements(FusedLocationProviderClient::class)
    class FakeLocationClient {
        @Implementation
        fun getLastLocation(): Task<Location> = Tasks.forResult(Location("fused").apply { latitude = 28.63; longitude = 77.22 })

        @Implementation
        fun removeLocationUpdates(callback: LocationCallback): Task<Void> = Tasks.forResult(null)
    }

    companion object {
        /** A Play services binder interface answering [answer] (name, arguments), or the return type's zero. */
        fun <T> fake(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T = type.cast(
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                answer(method.name, args) ?: when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    java.lang.Integer.TYPE -> 0
                    java.lang.Float.TYPE -> 0f
                    else -> null
                }
            }
        )!!
    }
}
