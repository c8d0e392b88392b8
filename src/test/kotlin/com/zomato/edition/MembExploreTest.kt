package com.zomato.edition

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.routers.ShortlinkRouter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MembExploreTest {
    fun dump(v: View, d: Int = 0, sb: StringBuilder = StringBuilder()): StringBuilder {
        if (v.visibility != View.VISIBLE) return sb
        sb.append(" ".repeat(d)).append(v.javaClass.simpleName)
        if (v is TextView && v.text.isNotEmpty()) sb.append(" '").append(v.text).append("'")
        if (v is RecyclerView) sb.append(" items=").append(v.adapter?.itemCount)
        sb.append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1, sb)
        return sb
    }

    @Test
    fun explore() {
        val server = MockWebServer()
        val dir = File("/tmp/memb_resp")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                println("REQ ${request.method} ${request.path} ${request.body.readUtf8().take(200)}")
                val name = request.path!!.substringBefore('?').trim('/').replace('/', '_')
                val f = File(dir, "$name.json")
                return MockResponse().setBody(if (f.exists()) f.readText() else "{}")
            }
        }
        server.start()
        System.setProperty("app.api.base_url", server.url("/").toString())
        val links = (System.getenv("MEMB_LINKS") ?: File("/tmp/memb_links").readText()).trim().lines()
        for (link in links) {
            println("=== $link")
            try {
                val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                val started = generateSequence { shadowOf(router).nextStartedActivity }.toList()
                println("started: " + started.map { it.component?.className })
                val target = started.first { !it.component!!.className.endsWith("HomeActivity") }
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(target.component!!.className) as Class<Activity>
                val act = Robolectric.buildActivity(cls, target).setup().get()
                repeat(60) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
                println(dump(act.window.decorView))
                println("next: " + shadowOf(act).nextStartedActivity?.component?.className + " finishing=" + act.isFinishing)
            } catch (e: Throwable) {
                e.printStackTrace(System.out)
            }
        }
        server.shutdown()
    }
}
