/*
 * Hosts the quiz fragment in a bare activity, feeds it quiz pages through its view model's
 * LiveData, and watches the buttons it builds, the requests it sends to a mock server and the view
 * model's state. Each test opens the fragment with submit and result URLs pointing at that server.
 * It then pushes a page and idles the main looper so the fragment binds it. Answers are checked by
 * the JSON body the server receives, so a response must be enqueued before the tap or page that
 * sends a request.
 */
package com.zomato.gamification.trivia.quiz

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.gamification.trivia.TriviaGenericPageType
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaQuizActionData
import com.zomato.gamification.trivia.models.TriviaQuizConfigModel
import com.zomato.gamification.trivia.models.TriviaQuizOptionsData
import com.zomato.gamification.trivia.models.TriviaQuizOptionsItemData
import com.zomato.gamification.trivia.models.TriviaQuizPageType1
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.gamification.trivia.models.TriviaVideoConfig
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The live quiz page: options of the question running, the answer sent on a tap, the result strip, the toolbar. */
@RunWith(RobolectricTestRunner::class)
class TriviaQuizFragmentTest {

    private val server = MockWebServer()

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    /**
     * Idles the main looper at least once before the first check; after ten seconds it gives up
     * silently and leaves the failure to the next assertion.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * The argument keys must match what the fragment reads, and commitNow attaches it at once, so
     * its view exists when this returns. Each call builds a new activity.
     */
    private fun open(config: TriviaQuizConfigModel): TriviaQuizFragment {
        val page = TriviaGenericPageConfig(TriviaGenericPageType.QUIZ, server.url("/lobby").toString(),
            apiSubmitURL = server.url("/quiz/submit").toString(), apiGetResultURL = server.url("/quiz/result").toString())
        val fragment = TriviaQuizFragment().apply {
            arguments = Bundle().apply { putSerializable("key_page_config", page); putSerializable("key_trivia_config", config) }
        }
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * The second element of the pair is left null; idling runs whatever the binding posts to the
     * main looper before the caller inspects the views.
     */
    private fun show(fragment: TriviaQuizFragment, page: TriviaQuizPageType1) {
        fragment.viewModel.quizPageLiveData.value = Pair(TriviaQuizActionData("trivia_quiz_type_1", page), null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Option c is marked disabled, so its button starts disabled while a and b start enabled.
     */
    private fun question(id: String) = TriviaQuizPageType1(TextData("Which dish is from Punjab?"),
        TriviaQuizOptionsData(id, "mcq", listOf(
            TriviaQuizOptionsItemData("a", TextData("Dosa")),
            TriviaQuizOptionsItemData("b", TextData("Sarson da saag")),
            TriviaQuizOptionsItemData("c", TextData("Litti"), isDisabled = true))))

    /**
     * Only TriviaQuizButton children of the container count, in child order, so other views in it
     * are skipped.
     */
    private fun options(fragment: TriviaQuizFragment): List<TriviaQuizButton> {
        val layout = fragment.requireView().findViewById<ConstraintLayout>(R.id.cl_trivia_container)
        return (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<TriviaQuizButton>()
    }

    @Test
    fun tappingAnOptionLocksItAndSendsItAsTheAnswerWhichARebindKeeps() {
        val fragment = open(TriviaQuizConfigModel(gameID = "g7"))
        show(fragment, question("q1"))
        val buttons = options(fragment)
        assertEquals(listOf("Dosa", "Sarson da saag", "Litti"), buttons.map { (it.getChildAt(0) as TextView).text.toString() })
        assertEquals(listOf(true, true, false), buttons.map { it.isEnabled })
        assertEquals("Which dish is from Punjab?", fragment.requireView().findViewById<TextView>(R.id.tv_question).text.toString())

        // Queued before the tap because the tap itself sends the submit request.
        server.enqueue(MockResponse().setBody("{\"status\":\"success\"}"))
        buttons[1].performClick()
        assertEquals(listOf(false, true, false), buttons.map { it.isEnabled })
        assertEquals(listOf(false, true, false), buttons.map { it.isSelected })
        val sent = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST /quiz/submit", "${sent.method} ${sent.path}")
        // The body carries the tapped option's id, the question's id and type, and the game id
        // taken from the config.
        assertEquals("{\"answer_value\":\"b\",\"question_id\":\"q1\",\"question_type\":\"mcq\",\"game_id\":\"g7\"}", sent.body.readUtf8())

        // The same question bound again (the app back from the background) replaces the buttons and keeps the answer.
        show(fragment, question("q1"))
        val again = options(fragment)
        assertEquals(3, again.size)
        assertEquals(listOf(false, true, false), again.map { it.isSelected })
        assertEquals(listOf(false, true, false), again.map { it.isEnabled })
    }

    @Test
    fun aResultPageAsksForTheResultOfTheAnswerSavedForThePreviousQuestion() {
        val fragment = open(TriviaQuizConfigModel(gameID = "g7"))
        show(fragment, question("q1"))
        server.enqueue(MockResponse().setBody("{\"status\":\"success\"}"))
        options(fragment)[0].performClick()
        // Takes the submit request off the server's queue so the next takeRequest sees the result
        // request.
        server.takeRequest(10, TimeUnit.SECONDS)
        server.enqueue(MockResponse().setBody("{\"status\":\"success\",\"question_id\":\"q1\",\"is_correct\":false}"))

        // A page with no options builds no buttons, but with shouldFetchResult set it asks for the
        // result of the answer saved under q1, sending a as it was tapped earlier.
        show(fragment, TriviaQuizPageType1(TextData("Time's up"), shouldFetchResult = true))
        assertEquals(0, options(fragment).size)
        val asked = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST /quiz/result", "${asked.method} ${asked.path}")
        assertEquals("{\"answer_value\":\"a\",\"question_id\":\"q1\",\"question_type\":\"mcq\",\"game_id\":\"g7\"}", asked.body.readUtf8())
        // The reply arrives after the request is taken, so wait until the saved answer's isCorrect
        // is filled in.
        await { fragment.viewModel.dataSource["q1"]?.isCorrect != null }
        assertEquals(false, fragment.viewModel.dataSource["q1"]?.isCorrect)
    }

    @Test
    fun theToolbarMutesAndSkipsTheVideoOnlyForward() {
        val mute = TriviaButtonData("mute_unmute", IconData("e900"), IconData("e901"))
        val toolbarData = TriviaToolbarData(TextData("Food trivia"), null, listOf(mute, TriviaButtonData("skip_video", IconData("e902"))))
        val fragment = open(TriviaQuizConfigModel(gameID = "g7", eventDuration = 120, navigationData = toolbarData,
            videoConfig = TriviaVideoConfig(skipTo = 30)))
        // The toolbar's third child holds the icons in the order given: mute first, then skip.
        val icons = (fragment.toolbar!!.getChildAt(2) as ViewGroup)

        // Each tap on mute flips both the view model's muted flag and the button data's
        // alternate-icon flag.
        icons.getChildAt(0).performClick()
        assertEquals(true, fragment.viewModel.isMuted)
        assertEquals(true, mute.shouldShowAlternateIcon)
        icons.getChildAt(0).performClick()
        assertEquals(false, fragment.viewModel.isMuted)
        assertEquals(false, mute.shouldShowAlternateIcon)

        // With the event at 12 s of 120, skip jumps to skipTo, which is 30; at 45 s, already past
        // 30, skip leaves the position at 45, so it never moves back.
        fragment.viewModel.syncEventTime(12, 120)
        icons.getChildAt(1).performClick()
        assertEquals(30L, fragment.viewModel.playbackPosition.value)
        fragment.viewModel.syncEventTime(45, 120)
        icons.getChildAt(1).performClick()
        assertEquals(45L, fragment.viewModel.playbackPosition.value)
    }
}
