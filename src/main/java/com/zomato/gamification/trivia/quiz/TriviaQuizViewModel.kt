package com.zomato.gamification.trivia.quiz

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.BaseRetrofitCallback
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse
import com.zomato.gamification.trivia.models.TriviaQuizActionData
import com.zomato.gamification.trivia.models.TriviaQuizConfigModel
import com.zomato.gamification.trivia.models.TriviaQuizOptionSubmitRequestData
import com.zomato.gamification.trivia.models.TriviaQuizPageType1
import com.zomato.gamification.trivia.models.TriviaQuizQuestionCountResponseData
import com.zomato.gamification.trivia.models.TriviaTitleSubTitleBGColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import retrofit2.Call
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * The quiz page's state. The game runs on a clock of [config]'s eventDuration seconds
 * ([subscribeTimer]); each second picks the timeline event whose start (its key, in seconds) was
 * reached last and hands it to the page once ([quizPageLiveData], with the seconds of it already
 * gone when joined part way). The user's answers are kept by question id in [dataSource]; the
 * result of a question ([resultData]) shows in the bottom container of a later page of that question.
 */
class TriviaQuizViewModel(val repository: TriviaQuizDataSource) : ViewModel() {

    sealed class TriviaQuizViewState {
        /** Builds the quiz view model over [repository] (the fragment's view model factory). */
        class ErrorState(private val repository: TriviaQuizDataSource) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TriviaQuizViewModel(repository) as T
        }
    }

    /** What an error of the page carries: the message to show, if any. */
    class TriviaQuizErrorInfo(val snackBarData: String?)

    var config: TriviaQuizConfigModel? = null

    /** [config], under the name the quiz page's observers read it by. */
    var configModel: TriviaQuizConfigModel?
        get() = config
        set(value) {
            config = value
        }
    var percentageVideoCached: Float = 0f

    /** The question of the page last bound. */
    var questionId: String? = null

    /** The user's answers, by question id. */
    val dataSource: HashMap<String, TriviaQuizAnswerModel> = HashMap()

    /** The last answer sent (for the submit and for the result fetch). */
    var optionSubmitRequestData: TriviaQuizOptionSubmitRequestData? = null

    /** The previous question's result, as the bottom container shows it. */
    var handlePairData: TriviaTitleSubTitleBGColorData? = null

    var isMuted: Boolean = false

    /** Seconds of the game gone, as the clock ticks. */
    val playbackPosition = MutableLiveData<Long>()

    /** A skip asked for, in milliseconds, applied by [applySeek]. */
    var pendingSeekMillis: Long? = null

    var countDownTimer: CountDownTimer? = null

    /** The timeline's events by their start second (as the server keys them). */
    var quizActions: Map<String, TriviaQuizActionData>? = null

    val quizPageLiveData = MutableLiveData<Pair<TriviaQuizActionData, Long?>>()
    val buttonClickData = MutableLiveData<ActionItemData>()
    val otherActionData = MutableLiveData<TriviaQuizActionData>()
    val quizCardsData = MutableLiveData<List<TriviaQuizActionData>>()
    val pageDataLiveData = MutableLiveData<TriviaQuizErrorInfo>()
    val handlePairLiveData = MutableLiveData<Pair<TriviaTitleSubTitleBGColorData?, Boolean>>()
    /** The answer's result; the page keeps it until a page of its question shows the bottom container. */
    val resultData = MutableLiveData<TriviaQuizQuestionCountResponseData?>()

    private var lastActionKey: String? = null
    private var elapsedSeconds: Long = 0L

    private val submitObserver = Observer<Resource<TriviaQuizQuestionCountResponseData?>> { resource ->
        if (resource.status == Resource.Status.ERROR) {
            pageDataLiveData.value = TriviaQuizErrorInfo(resource.message)
        }
    }

    private val resultObserver = Observer<Resource<TriviaQuizQuestionCountResponseData?>> { resource ->
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                val data = resource.data ?: return@Observer
                data.questionID?.let { dataSource[it]?.isCorrect = data.isCorrect }
                resultData.value = data
            }
            Resource.Status.ERROR -> handlePairLiveData.value = Pair(null, false)
            else -> Unit
        }
    }

    init {
        repository.submitResult.observeForever(submitObserver)
        repository.resultLiveData.observeForever(resultObserver)
        fetchTimeline()
    }

    /** Loads the game's event timeline from the page config's secondary url. */
    private fun fetchTimeline() {
        val url = repository.config?.apiGetSecondaryURL ?: return
        repository.apiService.fetchEventTimeline(url, HashMap())
            .enqueue(object : BaseRetrofitCallback<TriviaLobbyEventTimelineResponse>() {
                override fun onResponseImpl(
                    call: Call<TriviaLobbyEventTimelineResponse>,
                    response: Response<TriviaLobbyEventTimelineResponse>
                ) {
                    val timeline = response.body()?.eventTimeline
                    if (!response.isSuccessful || timeline == null) {
                        pageDataLiveData.value = TriviaQuizErrorInfo(response.message())
                        return
                    }
                    setTimeline(timeline)
                }

                override fun onFailureImpl(call: Call<TriviaLobbyEventTimelineResponse>, t: Throwable?) {
                    pageDataLiveData.value = TriviaQuizErrorInfo(t?.message)
                }
            })
    }

    /** Sets the game's events and hands the quiz pages among them to the host. */
    private fun setTimeline(actions: Map<String, TriviaQuizActionData>?) {
        quizActions = actions
        val sorted = actions?.entries
            ?.sortedWith(compareBy(TimelineKeyComparator<String>().reversed()) { it.key })
            ?.map { it.value }
            .orEmpty()
        quizCardsData.value = sorted.filter { it.data is TriviaQuizPageType1 }
    }

    /**
     * Starts the game clock at [startSecond] (0 when null) of [duration] seconds; each tick hands
     * over the event reached, and the end runs the game's completion action.
     */
    fun subscribeTimer(startSecond: Long?, duration: Long) {
        countDownTimer?.cancel()
        val start = (startSecond ?: 0L).coerceIn(0L, duration)
        elapsedSeconds = start
        onSecond(start)
        countDownTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(duration - start), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                onSecond(duration - (millisUntilFinished + 999L) / 1000L)
            }

            override fun onFinish() {
                onSecond(duration)
                config?.completionAction?.let { buttonClickData.value = it }
            }
        }.start()
    }

    /** Re-syncs the clock to [currentSecond] of a game of [duration] seconds. */
    fun syncEventTime(currentSecond: Long, duration: Long) {
        lastActionKey = null
        subscribeTimer(currentSecond, duration)
    }

    /** The quiz page stopped: the game clock stops until [resumeQuiz]. */
    fun onQuizStopped() {
        countDownTimer?.cancel()
    }

    /** The quiz goes on (the low internet state was lifted): the clock runs again from where it was. */
    fun resumeQuiz() {
        val duration = config?.eventDuration ?: return
        lastActionKey = null
        subscribeTimer(elapsedSeconds, duration)
    }

    /** A user who joined late sees the event running now, from the point it has reached. */
    fun onLateForGame() {
        config?.isLateToGame = false
        lastActionKey = null
        onSecond(elapsedSeconds)
    }

    /** Back from the background: the event running now is handed over again. */
    fun onReleaseKafka() {
        lastActionKey = null
        onSecond(elapsedSeconds)
    }

    /** Moves the game clock on by the skip asked for. */
    fun applySeek() {
        val seek = pendingSeekMillis ?: return
        pendingSeekMillis = null
        val duration = config?.eventDuration ?: return
        subscribeTimer(elapsedSeconds + TimeUnit.MILLISECONDS.toSeconds(seek), duration)
    }

    private fun onSecond(second: Long) {
        elapsedSeconds = second
        playbackPosition.value = second
        val actions = quizActions ?: return
        // The latest event whose start second has been reached.
        val reached = actions.keys
            .mapNotNull { key -> key.trim().toLongOrNull()?.let { key to it } }
            .filter { it.second <= second }
            .maxByOrNull { it.second } ?: return
        if (reached.first == lastActionKey) return
        lastActionKey = reached.first
        val action = actions[reached.first] ?: return
        val diff = (second - reached.second).takeIf { it > 0 }
        if (action.data is TriviaQuizPageType1) {
            quizPageLiveData.value = Pair(action, diff)
        } else {
            otherActionData.value = action
        }
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        repository.submitResult.removeObserver(submitObserver)
        repository.resultLiveData.removeObserver(resultObserver)
        super.onCleared()
    }
}
