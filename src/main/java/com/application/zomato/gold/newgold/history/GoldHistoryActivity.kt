package com.application.zomato.gold.newgold.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.activities.ClickHandler
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.feedingindia.cartPage.view.ClickActionDispatcher
import com.library.zomato.ordering.utils.EventKeys
import com.zomato.commons.events.EventBus
import com.zomato.ui.android.baseClasses.BaseAppCompatActivity
import com.zomato.ui.atomiclib.atom.ZButton
import java.io.Serializable

/**
 * A gold history page (e.g. the gold unlocks), listed by [GoldHistoryFragment], with a bottom
 * button when the page has one. A gold unlock elsewhere refreshes it.
 */
class GoldHistoryActivity : BaseAppCompatActivity() {

    companion object {
        private const val EXTRA_PARAMS = "query_params"

        /** Opens the history that [params] name (e.g. "type" to "gold_unlocks_history"). */
        @JvmStatic
        fun newIntent(context: Context, params: Map<String, String>): Intent =
            Intent(context, GoldHistoryActivity::class.java).putExtra(EXTRA_PARAMS, HashMap(params) as Serializable)
    }

    lateinit var viewmodel: GoldHistoryViewModel
    var bottomButton: ZButton? = null

    private val unlockObserver = ObserverDispatcher2(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gold_history)

        @Suppress("UNCHECKED_CAST")
        val params = intent?.getSerializableExtra(EXTRA_PARAMS) as? Map<String, String> ?: emptyMap()
        viewmodel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GoldHistoryViewModel(params) as T
        })[GoldHistoryViewModel::class.java]

        findViewById<View>(R.id.gold_history_back)?.setOnClickListener(ClickActionDispatcher(this, 2))
        bottomButton = findViewById(R.id.gold_history_bottom_button)
        bottomButton?.setOnClickListener(ClickHandler(this, 3))
        viewmodel.bottomButtonLD.observe(this, Observer { data ->
            bottomButton?.setButtonData(data)
        })

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.gold_history_fragment_container, GoldHistoryFragment())
                .commit()
        }
        EventBus.register(EventKeys.GOLD_UNLOCK_EVENT, unlockObserver)
    }

    override fun onDestroy() {
        EventBus.unregister(EventKeys.GOLD_UNLOCK_EVENT, unlockObserver)
        super.onDestroy()
    }
}
