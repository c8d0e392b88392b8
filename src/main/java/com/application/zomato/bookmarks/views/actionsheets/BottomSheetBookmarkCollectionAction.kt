/*
 * Shows a bottom sheet, built in code, for creating a collection. Its content comes from a
 * CreateCollectionViewModel made through a ViewModelProvider with the collection service and the
 * InitModel from the arguments. onCreateView only builds views and their holders. onViewCreated
 * reads the InitModel, finds a Listener, gets the view model, wires each LiveData to an observer
 * and only then calls loadData. The name field writes every edit back into its
 * BookmarkCollectionTextInputSnippetData, so the typed text lives in that object and not only in
 * the EditText. A completed action reaches the success observer and also sets dismissEvent.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.bookmarks.data.BookmarkCollectionService
import com.application.zomato.bookmarks.data.NextPageBookmarkCollectionData
import com.application.zomato.bookmarks.data.SaveBookmarkCollectionModalData
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionTextInputSnippetData
import com.application.zomato.user.bookmarks.NitroBookmarksActivity
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import java.io.Serializable

/**
 * The sheet that saves a new collection: a subtitle, the name field (with its characters-left counter),
 * the "private" switch, the snippets under them and the save button. The sheet's data is given
 * ([SaveBookmarkCollectionModalData]) or fetched first ([NextPageBookmarkCollectionData]). Once saved, the
 * sheet's success action goes to [listener] and the sheet closes.
 */
class BottomSheetBookmarkCollectionAction : BaseBottomSheetProviderFragment() {

    /** Told once the collection is saved, with the sheet's success action. */
    interface Listener {
        fun onSuccess(successAction: ActionItemData?)
    }

    /** What the sheet is opened with: its data ([resData], once known) or the request for it. */
    class InitModel(
        var resData: SaveBookmarkCollectionModalData? = null,
        val nextPageData: NextPageBookmarkCollectionData? = null
    ) : Serializable {
        /**
         * resData is a var, so this returns whatever the model holds now, which is not necessarily
         * what the sheet was opened with.
         */
        fun getModalData(): SaveBookmarkCollectionModalData? = resData
    }

    /** The "private collection" row. */
    class PrivateSnippetViewHolder(val vgSnippet: ViewGroup) {
        /**
         * The title, subtitle and switch are built in code. init places the two texts in a
         * vertical column beside the switch.
         */
        val snippetTitle = ZTextView(vgSnippet.context)
        val snippetSubtitle = ZTextView(vgSnippet.context)
        val snippetSwitch = SwitchCompat(vgSnippet.context)

        init {
            val texts = LinearLayout(vgSnippet.context).apply { orientation = LinearLayout.VERTICAL }
            texts.addView(snippetTitle)
            texts.addView(snippetSubtitle)
            // A width of 0 with weight 1 lets the text column take all the space the switch
            // leaves, which puts the switch at the row's end.
            vgSnippet.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            vgSnippet.addView(snippetSwitch)
        }
    }

    /** The name field: its title, the field and the characters-left counter under it. */
    class TextInputSnippetViewHolder(val vgSnippet: ViewGroup) {
        private val title = ZTextView(vgSnippet.context)
        private val editText = EditText(vgSnippet.context)
        private val counter = ZTextView(vgSnippet.context)
        /**
         * The item being edited. It is null while bindData runs, so the watcher ignores the
         * setText that binding makes.
         */
        private var data: BookmarkCollectionTextInputSnippetData? = null

        init {
            vgSnippet.addView(title)
            vgSnippet.addView(editText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            vgSnippet.addView(counter)
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Stores the text back into the item and rebuilds the counter. Chars left is
                // maxLength minus length, with a null value counted as 0. The colour is red at or
                // past maxLength, yellow from warningLength and green below it. With maxLength 30
                // and warningLength 25, 10 characters show 20 left in green, 26 show 4 in yellow,
                // and 30 show 0 in red.
                override fun afterTextChanged(s: Editable?) {
                    val item = data ?: return
                    item.value = s?.toString()
                    val length = item.value?.length ?: 0
                    item.errorMessage = ZTextData.create(
                        22,
                        bottomText = vgSnippet.context.getString(R.string.chars_left, item.maxLength - length),
                        textColor = when {
                            length >= item.maxLength -> R.color.sushi_red_600
                            length >= item.warningLength -> R.color.sushi_yellow_600
                            else -> R.color.sushi_green_600
                        }
                    )
                    counter.setTextData(item.errorMessage)
                }
            })
        }

        fun bindData(item: BookmarkCollectionTextInputSnippetData) {
            // Clearing data first keeps the setText below from writing through the watcher into
            // either the old or the new item.
            data = null
            title.setTextData(item.title)
            editText.hint = item.hintText
            // The length filter caps both typed and pasted text at maxLength, so the counter's red
            // case is reached at exactly maxLength.
            editText.filters = arrayOf(android.text.InputFilter.LengthFilter(item.maxLength))
            editText.setText(item.value)
            // Shows whatever errorMessage the item already holds. The watcher rebuilds it only on
            // later edits.
            counter.setTextData(item.errorMessage)
            data = item
        }
    }

    companion object {
        private const val KEY_INIT_MODEL = "init_model"

        @JvmStatic
        fun newInstance(initModel: InitModel): BottomSheetBookmarkCollectionAction =
            BottomSheetBookmarkCollectionAction().apply {
                // InitModel is Serializable, so it goes into the arguments and comes back from
                // them in onViewCreated, including after the fragment is recreated.
                arguments = Bundle().apply { putSerializable(KEY_INIT_MODEL, initModel) }
            }
    }

    /**
     * Read from the arguments in onViewCreated and null before then. initData below returns the
     * same value.
     */
    var initModel: InitModel? = null
    val initData: InitModel?
        get() = initModel
    /**
     * Either set by the caller before the sheet shows, or found in onViewCreated. It stays null
     * when neither the parent fragment nor the activity implements Listener.
     */
    var listener: Listener? = null
    /**
     * Set in onViewCreated and null before then.
     */
    var viewModel: CreateCollectionViewModel? = null

    /**
     * This field and the view fields below are set once in onCreateView and are null until then.
     */
    var subtitleTextView: ZTextView? = null
    var privateSnippetViewHolder: PrivateSnippetViewHolder? = null
    var textInputSnippetViewHolder: TextInputSnippetViewHolder? = null
    var actionButton: ZButton? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    var progressView: View? = null
    /**
     * Created with the fragment, renders the bottom snippets with the shared renderer set, and is
     * attached to each new list in onCreateView.
     */
    val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))

    /**
     * Stacks the subtitle, name row, private row, snippet list and button in a padded column. In
     * the frame, the overlay covers the column and the progress bar sits centred on top. The name
     * row, private row and button all start hidden.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = FrameLayout(context)
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        val subtitle = ZTextView(context)
        val inputRow = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
        val privateRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; visibility = View.GONE }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val button = ZButton(context).apply { visibility = View.GONE }
        column.addView(subtitle)
        column.addView(inputRow)
        column.addView(privateRow)
        column.addView(list)
        column.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val overlay = NitroOverlay<NitroOverlayData>(context)
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        root.addView(column)
        root.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        subtitleTextView = subtitle
        textInputSnippetViewHolder = TextInputSnippetViewHolder(inputRow)
        privateSnippetViewHolder = PrivateSnippetViewHolder(privateRow)
        list.adapter = adapter
        actionButton = button
        nitroOverlay = overlay
        progressView = progress
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here because the view-model factory a few lines below needs it.
        initModel = arguments?.getSerializable(KEY_INIT_MODEL) as? InitModel
        // The sheet opens expanded, so its name field and button show whole.
        dialog?.setOnShowListener(BottomSheetExpandListener(BottomSheetExpandListener.KIND_BASIC))
        // A listener set from outside takes precedence. Otherwise the parent fragment is tried,
        // then the activity, and a host that doesn't implement Listener leaves it null.
        if (listener == null) listener = (parentFragment ?: activity) as? Listener
        // ViewModelProvider returns the existing view model if there is one. The factory, with its
        // service and initModel, is used only when the first instance is created.
        val vm = ViewModelProvider(
            this,
            CreateCollectionViewModel.Factory(RetrofitHelper.getService(BookmarkCollectionService::class.java), initModel)
        )[CreateCollectionViewModel::class.java]
        viewModel = vm
        // Every observer below is tied to the view's lifecycle, so they stop when the view is
        // destroyed and are added again for the next view.
        val owner = viewLifecycleOwner
        vm.topSubtitle.observe(owner, BookmarkActionSheetObserver(this, BookmarkActionSheetObserver.OBSERVER_KIND_TOP_SUBTITLE))
        vm.dismissEvent.observe(owner, BookmarkActionSheetObserver(this, BookmarkActionSheetObserver.OBSERVER_KIND_DISMISS))
        vm.privateSnippet.observe(owner, BookmarkActionSheetObserver(this, 2))
        vm.errorMessageEvent.observe(owner, BookmarkActionSheetToastObserver(this, BookmarkActionSheetToastObserver.OBSERVER_KIND_ERROR_MESSAGE))
        vm.validationErrorLD.observe(owner) { message -> if (message != null) context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() } }
        vm.overlayData.observe(owner, BookmarkActionSheetToastObserver(this, 1))
        vm.buttonData.observe(owner, BookmarkActionSheetButtonObserver(this, 1))
        vm.bottomSnippets.observe(owner, BookmarkActionSheetUpdateObserver(this, BookmarkActionSheetUpdateObserver.OBSERVER_KIND_ADAPTER_UPDATE))
        // Both observers receive each completed action. This one is registered first, so it runs
        // before dismissEvent is set.
        vm.actionCompletedEvent.observe(owner, BookmarkActionSheetUpdateObserver(this, BookmarkActionSheetUpdateObserver.OBSERVER_KIND_SUCCESS_ACTION))
        vm.actionCompletedEvent.observe(owner) { vm.dismissEvent.value = Unit }
        vm.textInputSnippet.observe(owner, BookmarkActionSheetUpdateObserver(this, 2))
        vm.actionItemEvent.observe(owner, BookmarkActionSheetVisibilityObserver(this, BookmarkActionSheetVisibilityObserver.OBSERVER_KIND_EVENT_USER_ACTION))
        vm.loadingLD.observe(owner, BookmarkActionSheetVisibilityObserver(this, 1))
        // Uses the toast's message, falling back to its title text. Nothing shows when both are
        // missing or empty.
        vm.toastEvent.observe(owner) { toast ->
            val message = toast?.message ?: toast?.title?.text
            if (!message.isNullOrEmpty()) context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }
        // Opens the bookmarks screen for the collection by passing "collection_id=<id>" in the
        // "mycollection" extra. Nothing happens without an activity.
        vm.openCollectionEvent.observe(owner) { collectionId ->
            activity?.let {
                it.startActivity(Intent(it, NitroBookmarksActivity::class.java).putExtra("mycollection", "collection_id=$collectionId"))
            }
        }
        vm.saveResult.observe(owner) { }
        // Loading starts only once every observer is attached, so the loading state and the first
        // data reach the views.
        vm.loadData()
    }

    /** Runs [actionItemData] against the host activity. */
    fun handleActionItem(actionItemData: ActionItemData) {
        // Nothing runs while the fragment has no activity.
        activity?.let { resolveActionItem(it, actionItemData, null) }
    }
}
