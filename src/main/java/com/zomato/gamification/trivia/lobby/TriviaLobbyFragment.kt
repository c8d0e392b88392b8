package com.zomato.gamification.trivia.lobby

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.gamification.GamificationCuratorImpl
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.generic.TriviaGenericFragment
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type17.V3ImageTextSnippetDataType17Renderer
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.gamification.trivia.views.TriviaLoaderButton
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The trivia lobby: the game's snippets while players wait, the live player count, a countdown to
 * the start, the bottom button that fills up while the game's video is cached, and the winner
 * overlay ([overlayContainer]) once a game is over. The page is named by [TriviaGenericPageConfig]
 * under "key_page_config"; the host (parent fragment or activity) draws the toolbar and plays the
 * lobby's animations through [LobbyInteractionListener] and [CountdownListener].
 */
class TriviaLobbyFragment : TriviaGenericFragment() {

    /** The host's side of the lobby: its toolbar and the animations over the whole screen. */
    interface LobbyInteractionListener {
        fun updateToolbar(data: TriviaToolbarData?)
        fun playAnimation(animationData: AnimationData)
    }

    /** Plays the countdown animation before the game starts. */
    interface CountdownListener {
        fun onCountdownAnimation(animationData: AnimationData)
    }

    var lobbyInteractionListener: LobbyInteractionListener? = null

    var countdownListener: CountdownListener? = null

    /** The winner overlay's controller, built when the overlay is shown. */
    var triviaLobbyScreen: TriviaLobbyScreen? = null

    /** Holds the winner overlay above the list. */
    var overlayContainer: FrameLayout? = null

    /** The bottom button while the lobby is in its loading flow. */
    var loaderButton: TriviaLoaderButton? = null

    val viewModel: TriviaLobbyViewModel by lazy {
        val config = arguments?.getSerializable(KEY_PAGE_CONFIG) as TriviaGenericPageConfig
        val repo = TriviaLobbyRepository(config, RetrofitHelper.createService(TriviaApiService::class.java, "Zomato"))
        ViewModelProvider(
            this,
            TriviaLobbyViewModel.Companion.TriviaLobbyViewModelFactory(config, repo, GamificationCuratorImpl())
        )[TriviaLobbyViewModel::class.java]
    }

    /** The list's adapter, under the name the live updates use. */
    val snippetsAdapter: UniversalAdapter?
        get() = adapter

    val recyclerView: RecyclerView?
        get() = questionsRv

    fun getLobbyViewModel(): TriviaLobbyViewModel = viewModel

    override fun getGenericViewModel() = viewModel

    /** The common snippet renderers and the game's image-text cards. */
    override fun getViewRenderers(): List<*> =
        SnippetRendererProvider.getRenderers(this, listOf(V3ImageTextSnippetDataType17Renderer()))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lobbyInteractionListener = (parentFragment as? LobbyInteractionListener) ?: (context as? LobbyInteractionListener)
        countdownListener = (parentFragment as? CountdownListener) ?: (context as? CountdownListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        val overlay = FrameLayout(inflater.context)
        overlayContainer = overlay
        root.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        viewModel.rvItemsLD.observe(owner, TriviaLobbyObserver(2, this))
        // The lobby's rows: the snippets of its pre-result config.
        viewModel.ctaLD.observe(owner) { onItemsReceived((it as? List<*>)?.filterIsInstance<UniversalRvData>()) }
        viewModel.apiCallLD.observe(owner, TriviaLobbyDataObserver(this, 1))
        viewModel.actionLD.observe(owner, TriviaLobbyEventObserver(1, this))
        viewModel.pollingLD.observe(owner, TriviaLobbyEventObserver(2, this))
        viewModel.resultLD.observe(owner, TriviaLobbyLiveObserver(this, 1))
        viewModel.cachingProgress.observe(owner, TriviaLobbyProgressObserver(this, 0))
        // The lobby's times: the loader runs until the pre-game time.
        viewModel.secondaryLD.observe(owner, TriviaLobbyProgressObserver(this, 1))
        viewModel.countdownLD.observe(owner, TriviaLobbyToolbarObserver(this, 0))
        viewModel.toolbarLD.observe(owner, TriviaLobbyToolbarObserver(this, 1))
        viewModel.videoLD.observe(owner, TriviaLobbyToolbarObserver(this, 2))
        viewModel.errorLD.observe(owner) { message ->
            if (!message.isNullOrEmpty() && isAdded) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /** A container in a loading flow gets the loader button; any other shows the page's own container. */
    override fun setupBottomContainer(container: TriviaBottomContainer?) {
        super.setupBottomContainer(container)
        val bottom = bottomContainerView ?: return
        if (container?.buttonLoaderData?.isLoadingFlow == true) {
            val button = loaderButton ?: TriviaLoaderButton(bottom.context).also {
                loaderButton = it
                it.button.setOnClickListener { openQuiz() }
                bottom.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            button.visibility = View.VISIBLE
        } else {
            loaderButton?.visibility = View.GONE
        }
    }

    /**
     * The play button: the game's quiz takes the lobby's place, on the lobby's urls and with what
     * the lobby knows of the game (its id, duration, video, toolbar, completion and timeline).
     */
    fun openQuiz() {
        val vm = viewModel
        val quiz = com.zomato.gamification.trivia.quiz.TriviaQuizFragment.newInstance(
            vm.lobbyRepo.config.copy(type = com.zomato.gamification.trivia.TriviaGenericPageType.QUIZ),
            com.zomato.gamification.trivia.models.TriviaQuizConfigModel(vm.gameId, vm.eventDuration, vm.videoConfig,
                vm.toolbarData, vm.completionAction, false, vm.quizActions)
        )
        parentFragmentManager.beginTransaction().replace(id, quiz).commit()
    }

    /**
     * Runs the loader until [endTime] (a server time in ms): the fill keeps showing the cached
     * share of the video, and at [endTime] the loader stops full, whatever was cached.
     */
    fun startLoader(endTime: Long) {
        val vm = viewModel
        vm.isLoaderStopped = false
        loaderButton?.visibility = View.VISIBLE
        vm.loaderHandler.removeCallbacksAndMessages(null)
        val now = vm.serverTimestamp ?: System.currentTimeMillis()
        vm.loaderHandler.postDelayed({
            vm.isLoaderStopped = true
            loaderButton?.setProgress(100f)
        }, (endTime - now).coerceAtLeast(0L))
    }

    /** Shows [timeLeft] (ms) as "mm:ss" on the loader button; the view model keeps it. */
    fun updateTimer(timeLeft: Long) {
        viewModel.remainingTime = timeLeft
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeLeft)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeLeft) % 60
        loaderButton?.button?.text = String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    override fun onDestroyView() {
        triviaLobbyScreen?.let { screen ->
            screen.handler.removeCallbacksAndMessages(null)
            screen.textSwitcherHandlers.forEach { it.removeCallbacksAndMessages(null) }
        }
        triviaLobbyScreen = null
        overlayContainer = null
        loaderButton = null
        super.onDestroyView()
    }

    override fun onDetach() {
        lobbyInteractionListener = null
        countdownListener = null
        super.onDetach()
    }

    companion object {
        const val KEY_PAGE_CONFIG = "key_page_config"

        @JvmStatic
        fun newInstance(config: TriviaGenericPageConfig): TriviaLobbyFragment =
            TriviaLobbyFragment().apply { arguments = Bundle().apply { putSerializable(KEY_PAGE_CONFIG, config) } }
    }
}
