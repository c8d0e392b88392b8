/*
 * Shows the Gold thank-you page as a list built in code: a header row and, when there is a model,
 * a content row whose buttons report taps back to this fragment as its GoldThankYouActionListener.
 * Each tap is passed on to the ThankYouListener host that was found on attach, and that host opens
 * the link. The model is read from the arguments once and then kept in GoldThankYouViewModel. The
 * adapter is built from that model in onViewCreated.
 */
package com.application.zomato.red.thankyoupage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouContentRenderer
import com.application.zomato.red.thankyoupage.viewholders.GoldThankYouContentViewHolder
import com.application.zomato.red.thankyoupage.viewholders.GoldThankYouHeaderViewHolder
import com.zomato.android.zcommons.baseClasses.BaseFragment
import java.lang.ref.WeakReference

/**
 * The Gold thank-you page: a header image over the page's content row, whose buttons open their
 * deeplinks through the host ([ThankYouListener]). The model comes in the arguments under
 * [KEY_MODEL].
 */
class GoldThankYouFragment : BaseFragment(), GoldThankYouActionListener {

    /** The host that opens the page's deeplinks (and closes the page). */
    interface ThankYouListener {
        fun openDeepLink(deeplink: String?)
    }

    var listenerReference: WeakReference<ThankYouListener>? = null

    var viewModel: GoldThankYouViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? ThankYouListener ?: context as? ThankYouListener)?.let {
            // A weak reference, so this fragment never keeps its host alive on its own.
            listenerReference = WeakReference(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val rv = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
        root.addView(rv)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = ViewModelProvider(this)[GoldThankYouViewModel::class.java]
        // Reads the arguments only while the view model is still empty. After a configuration
        // change, the model the view model kept is reused and not read from the arguments again.
        if (vm.model == null) {
            vm.model = arguments?.getSerializable(KEY_MODEL) as? GoldThankYouModel
        }
        viewModel = vm
        val model = vm.model
        // onCreateView adds the RecyclerView as the first and only child of the root FrameLayout.
        // This cast holds only as long as that layout stays that way.
        val rv = (view as ViewGroup).getChildAt(0) as RecyclerView
        rv.adapter = ThankYouAdapter(model?.let { GoldThankYouContentRenderer.Data(it) }, this)
    }

    /**
     * Called by the content row's buttons. It does nothing once the host has been collected or was
     * never found.
     */
    override fun openDeeplink(deeplink: String) {
        listenerReference?.get()?.openDeepLink(deeplink)
    }

    /** The header row, then the content row when there is a model. */
    private class ThankYouAdapter(
        private val content: GoldThankYouContentRenderer.Data?,
        private val handler: GoldThankYouActionListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Without a model there is only the header row: for example, null content gives a count of
         * 1 and only position 0.
         */
        override fun getItemCount(): Int = if (content != null) 2 else 1

        override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_CONTENT

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == TYPE_HEADER) GoldThankYouHeaderViewHolder(parent)
            else GoldThankYouContentViewHolder(parent, handler)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The header holder needs no binding; only the content row is bound to the model.
            if (holder is GoldThankYouContentViewHolder && content != null) {
                GoldThankYouContentRenderer.bind(holder, content)
            }
        }
    }

    companion object {
        const val KEY_MODEL = "thank_you_model"
        private const val TYPE_HEADER = 0
        private const val TYPE_CONTENT = 1

        fun newInstance(model: GoldThankYouModel?): GoldThankYouFragment =
            GoldThankYouFragment().apply {
                // A null model is stored as a null entry. onViewCreated reads it back as null, so
                // the page shows just the header.
                arguments = Bundle().apply { putSerializable(KEY_MODEL, model) }
            }
    }
}
