/*
 * Shows a list of snippets in a framed dialog, along with a footer that has up to two separators,
 * a title and subtitle, an optional bordered bottom container and two buttons. `newInstance`
 * stores a `GenericDialogData` model in the arguments. `onCreate` and `onCreateDialog` set the
 * style and control back presses. `onViewCreated` binds every view and sizes the window.
 * `onActivityCreated` then reads the model, builds the recycler, adjusts the curated items and
 * fills the footer. That order is needed because the view fields are `lateinit`, and Android runs
 * `onViewCreated` before `onActivityCreated`. Snippet clicks and button clicks go to `listener`,
 * which `onAttach` resolves.
 */
package com.library.zomato.ordering.views.genericsnippetslist

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.library.zomato.ordering.data.GenericDialogData
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.snippets.GenericSeparatorView
import com.zomato.ui.lib.utils.GradientUtils

class GenericSnippetDialogFragment : DialogFragment() {

    /**
     * Assigned in `onViewCreated`. Reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var recyclerView: ZTouchInterceptRecyclerView
    private lateinit var bottomButton: ZButton
    private lateinit var bottomButton2: ZButton
    private lateinit var footerTitle: ZTextView
    private lateinit var footerSubtitle: ZTextView
    lateinit var footerContainer: LinearLayout
    private lateinit var bottomContainer: LinearLayout
    private lateinit var bottomContainerTitle: ZTextView
    private lateinit var bottomContainerStartImage: ZRoundedImageView
    private lateinit var footerSeparator: GenericSeparatorView
    private lateinit var footerSeparator2: GenericSeparatorView

    /**
     * Stays null until `onActivityCreated`. It also stays null when the bundle value under
     * "init_model" is missing or is not a `GenericDialogData`, because the read uses a safe cast.
     */
    var dialogData: GenericDialogData? = null
    var adapter: UniversalAdapter? = null
    /**
     * Set by `onAttach`. While it is null, every snippet action and button click is dropped
     * through the safe calls below.
     */
    var listener: GenericSnippetListener? = null

    companion object {
        /**
         * Stores the model under "init_model", the same key `onActivityCreated` reads back.
         * `putSerializable` requires the model to be `Serializable`.
         */
        fun newInstance(genericBottomSheetData: GenericDialogData): GenericSnippetDialogFragment {
            val fragment = GenericSnippetDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("init_model", genericBottomSheetData)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            // A saved state holding the model takes precedence over the arguments; otherwise the
            // model is read from the arguments.
            var bundle = savedInstanceState
            if (bundle == null || !bundle.containsKey("init_model")) {
                bundle = arguments
            }
            // The safe cast gives null instead of throwing. Later reads all go through `?.`, so a
            // missing model leaves empty content rather than crashing here.
            dialogData = bundle?.getSerializable("init_model") as? GenericDialogData
            val activity = activity
            if (activity != null) {
                recyclerView.setHasFixedSize(true)
                // Each item's span is read from its own `layoutConfigData.spanLayoutConfig`. A
                // null item or a missing config gives null to the layout manager.
                recyclerView.layoutManager = SpanLayoutConfigGridLayoutManager(
                    context,
                    spanLayoutConfigGetter = {it?.layoutConfigData?.spanLayoutConfig}
                ).apply {
                    z = true
                }
                // Every action click from a snippet goes to the fragment's listener. The
                // long-press flag is ignored, so long presses and taps are handled the same way.
                val interactionProvider = object : SnippetInteractionProvider(activity,
                    "key_interaction_source_generic_popup"){

                    override fun onActionItemClicked(actionItemData: ActionItemData, isLongPress: Boolean) {
                        listener?.onActionItemClicked(actionItemData)
                    }

                }
                // The adapter renders snippets with the renderer set from `createHomeSnippets`,
                // which is wired to the provider above.
                adapter = UniversalAdapter(ZomatoHomeSnippetHelper.createHomeSnippets(interactionProvider))

                // The two decorations are added in this order. The first gets the page-side
                // spacing as both an offset and a pixel size. The second gets its per-item spacing
                // from a provider that holds this fragment.
                recyclerView.addItemDecoration(GenericSnippetItemDecoration(
                    ResourceHelper.getDimenOffset(R.dimen.sushi_spacing_page_side),
                    ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_page_side)))

                recyclerView.addItemDecoration(
                    ItemDecorationProvider(
                        GenericSnippetSpacingConfigProvider(this)
                    )
                )
                recyclerView.adapter = adapter

            }
            // Defaults to false when the model or the flag is null. The same flag decides whether
            // back presses dismiss, so one value governs both ways of cancelling.
            dialog?.setCanceledOnTouchOutside(dialogData?.cancellableOnOutsideTouch ?: false)

            dialogData?.items?.let {
                // All later adjustments and the adapter work on this curated list, not on the raw
                // `items`.
                val list = SearchItemCurator.curate(it)
                list.forEachIndexed { index, universalRvData ->
                    // Item placed directly before the current one
                    val above = ListUtils.getOrNull(index - 1,list) as? UniversalRvData
                    when (universalRvData) {
                        is MultilineTextSnippetDataType2 -> {
                            // Multiline text snippets get card UI data built from two dimensions,
                            // plus a mini top spacing.
                            universalRvData.cardUIData = CardUIData(ResourceHelper.getDimenFloat(R.dimen.size_10_point_five), ResourceHelper.getDimenFloat(R.dimen.dimen_0))
                            universalRvData.spacingConfiguration = DineUtils.getSpacingConfiguration(top = R.dimen.sushi_spacing_mini)
                        }
                        is ZTextViewItemRendererData -> {
                            // Padding is applied only when the text item has a background colour.
                            // If `layoutConfigData` is null, the `apply` is skipped and the field
                            // stays null.
                            universalRvData.bgColor?.let {
                                universalRvData.textViewItemData.apply {
                                    layoutConfigData = universalRvData.textViewItemData.layoutConfigData?.apply {
                                        paddingStart = R.dimen.padding_side
                                        paddingEnd = R.dimen.padding_side
                                        paddingTop = R.dimen.sushi_spacing_macro
                                        paddingBottom = R.dimen.sushi_spacing_macro
                                    }
                                }
                            }
                        }
                        is ZButtonItemRendererData -> {
                            // Only the first button in a run gets the top margin. For example,
                            // with the list [text, button, button], the first button gets
                            // `dimen_10` and the second does not. The margin is written only when
                            // `itemData` and its `layoutConfigData` exist.
                            if(above !is ZButtonItemRendererData){
                                universalRvData.itemData?.layoutConfigData?.marginTop = R.dimen.dimen_10
                            }
                        }
                    }
                }
                // Items are handed over only after the loop has changed them. If the adapter was
                // never built, nothing is set.
                adapter?.let { adapter -> list.let { it1 -> UniversalRvAdapter.setItems((adapter), list) } }
            }

            val footer = dialogData?.footer
            val separator = footer?.separator
            // The separator's colour and background are copied onto its type config, which changes
            // that config object in place. If the type config is null, the view is still shown and
            // gets null data.
            if(separator != null){
                footerSeparator.visibility = View.VISIBLE
                val snippetConfigSepator = separator.snippetConfigSeparatorType
                snippetConfigSepator?.apply {
                    colorData = separator.colorData
                    bgColor = separator.bgColor
                }
                footerSeparator.setData(snippetConfigSepator)
            }  else {
                footerSeparator.visibility = View.GONE
            }
            // Handled the same way as the first separator, using `footer.separator2` and the
            // second separator view.
            val separator2 = dialogData?.footer?.separator2
            if (separator2!=null){
                footerSeparator2.visibility = View.VISIBLE
                val snippetConfigSepator = separator2.snippetConfigSeparatorType
                snippetConfigSepator?.apply {
                    colorData = separator2.colorData
                    bgColor = separator2.bgColor
                }
                footerSeparator2.setData(snippetConfigSepator)
            } else {
                footerSeparator2.visibility = View.GONE
            }
            // Title and subtitle are both drawn in white. Their text comes straight from the
            // footer, or is null when there is no footer.
            ViewUtils2.applyMarkdownTextDefaults(footerTitle, ZTextData.Companion.create(
                0x39,
                dialogData?.footer?.title,
                colorRes = R.color.sushi_white,
            ))
            ViewUtils2.applyMarkdownTextDefaults(footerSubtitle, ZTextData.Companion.create(
                0x39,
                dialogData?.footer?.subtitle1,
                colorRes = R.color.sushi_white,
            ))


            val bottomContainerData = dialogData?.footer?.bottomContainer

            // The container is shown only when the footer defines one. It is hidden again below if
            // there is no context.
            if(bottomContainerData!=null){
                bottomContainer.visibility = View.VISIBLE
                ViewUtils2.applyMarkdownTextDefaults(bottomContainerTitle, ZTextData.Companion.create(
                    0x16,
                    bottomContainerData.title,
                    colorRes = R.color.sushi_black,
                ))
                // When the image data has no scale type, `CENTER_INSIDE` is used.
                ViewUtils2.applyScaleType(bottomContainerStartImage, bottomContainerData.startImage?.scaleType ?: ScaleType.CENTER_INSIDE, ImageView.ScaleType.CENTER_INSIDE)
                GradientUtils.loadImage(bottomContainerStartImage, bottomContainerData.startImage, 1.0f, R.dimen.size32)
                ViewUtils2.loadImageOrHideWithDefault(bottomContainerStartImage, ZImageData.Companion.fromImageData(bottomContainerData.startImage), 1.0f)
                context?.apply {

                    // The background falls back to white. The border falls back to that
                    // background. For example, with only `bgColor` given, the stroke is drawn in
                    // the same colour, so no visible border appears.
                    val bgColor = ViewUtils2.getColorFromData(this, bottomContainerData.bgColor) ?: ResourceHelper.getColorInt(R.color.sushi_white)
                    val borderColor = ViewUtils2.getColorFromData(this, bottomContainerData.borderColor) ?: bgColor
                    ViewUtils2.applyStrokedBackgroundDefaults(
                        bottomContainer,
                        bgColor = bgColor,
                        cornerRadius = ResourceHelper.getDimenPixelSize(R.dimen.corner_radius),
                        borderColor = borderColor,
                        strokeWidth = ResourceHelper.getDimenPixelSize(R.dimen.half_dp)
                    )
                } ?: run {
                    // Without a context no colours can be resolved, so the container is hidden
                    // instead of being left unstyled.
                    bottomContainer.visibility = View.GONE
                }
            }
            else{
                bottomContainer.visibility = View.GONE
            }

            // The button's data is set even when `bottomButton` is null.
            bottomButton.setData(dialogData?.footer?.bottomButton, R.dimen.dimen_0)

            // A click listener is attached only when both the button and its `clickAction` exist.
            // Otherwise null is passed, which clears any earlier listener. The action is read
            // again from `dialogData` at click time, not captured now.
            bottomButton.setOnClickListener(
                when{
                    dialogData?.footer?.bottomButton!=null && dialogData!!.footer?.bottomButton?.clickAction!=null -> View.OnClickListener {
                        dialogData?.footer?.bottomButton?.clickAction?.let { listener?.onActionItemClicked(it) }
                    }
                    else-> null
                }
            )

            // The second button gets the same treatment as the first, using
            // `footer.bottomButton2`.
            bottomButton2.setData(dialogData?.footer?.bottomButton2, R.dimen.dimen_0)

            // Same rule as the first button: a listener only when `bottomButton2` has a
            // `clickAction`, otherwise null.
            bottomButton2.setOnClickListener(
                when{
                    dialogData?.footer?.bottomButton2!=null && dialogData!!.footer?.bottomButton2?.clickAction!=null -> View.OnClickListener {
                        dialogData?.footer?.bottomButton2?.clickAction?.let { listener?.onActionItemClicked(it) }
                    }
                    else-> null
                }
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment that implements `GenericSnippetListener` wins over the activity. When
        // neither implements it, the listener is null.
        listener = when{
            parentFragment is GenericSnippetListener -> parentFragment as GenericSnippetListener
            activity is GenericSnippetListener -> activity as GenericSnippetListener
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses no frame together with a transparent full-width dialog theme. The `theme` read in
        // `onCreateDialog` depends on this call.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_transparent_full_width)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A back press dismisses the dialog only when `cancellableOnOutsideTouch` is true. With a
        // null model or flag, back presses are swallowed.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                val isBackPressAllowed = dialogData?.cancellableOnOutsideTouch ?: false
                if(isBackPressAllowed)
                    super.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to `container`, as a `DialogFragment` view
        // must be.
        return inflater!!.inflate(R.layout.layout_generic_snippet_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // `post` defers the call until the view's message queue runs it, which is after the
        // current resume work.
        view?.post {
            fetchData()
        }
    }

    private fun fetchData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        bottomButton = view.findViewById(R.id.bottom_button)
        bottomButton2 = view.findViewById(R.id.bottom_button_2)
        footerTitle = view.findViewById(R.id.footer_title)
        footerSubtitle = view.findViewById(R.id.footer_subtitle)
        footerContainer = view.findViewById(R.id.footer_container)
        bottomContainer = view.findViewById(R.id.bottom_container)
        bottomContainerTitle = view.findViewById(R.id.bottom_container_title)
        bottomContainerStartImage = view.findViewById(R.id.bottom_container_start_image)
        footerSeparator = view.findViewById(R.id.footer_separator)
        footerSeparator2 = view.findViewById(R.id.footer_separator_2)

        dialog?.window?.apply {
            // The width is 90% of the default screen width, truncated to an int; for example, 1080
            // px gives 972 px. The height wraps its content.
            setLayout((ViewUtils2.getDefaultScreenWidth()*0.90).toInt(), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

}
