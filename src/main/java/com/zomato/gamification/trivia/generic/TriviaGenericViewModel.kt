package com.zomato.gamification.trivia.generic

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.gamification.GamificationCurator
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig

/**
 * The state every trivia page shares: the page [config], the [genericRepo] its response comes from,
 * and the [curator] turning the response's snippets into list items. Each page says what its
 * toolbar, footer, call to action and overlay show, and how its data is fetched.
 */
abstract class TriviaGenericViewModel(
    val config: TriviaGenericPageConfig,
    val genericRepo: TriviaGenericRepository,
    open val curator: GamificationCurator
) : ViewModel() {

    /** The same curator. */
    val gamificationCurator: GamificationCurator
        get() = curator

    /** The toolbar data of the page. */
    abstract fun getToolbarLD(): LiveData<*>

    /** The container at the bottom of the page. */
    abstract fun getFooterLD(): LiveData<*>

    /** The page's main action. */
    abstract fun getCtaLD(): LiveData<*>

    /** Loading and error overlays over the page. */
    abstract fun getOverlayLD(): LiveData<NitroOverlayData>

    /** Loads (or reloads, e.g. from the error overlay) the page's data. */
    abstract fun fetchData()
}
