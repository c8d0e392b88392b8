/*
 * Collects stateless helpers for the ordering screens in one singleton. They cover HTML and text
 * formatting, view styling and sizing, list spacing per snippet type, fragment commits, the
 * scratch-card launch, Compose semantics and paragraph drawing, argument checks, and ASCII string
 * handling. Several helpers come in pairs: an extension form, plus a @JvmStatic plain form lower
 * down that delegates to it, so Java and Kotlin callers reach the same code. The object has no
 * fields of its own; the shared state it touches lives in ResourceHelper, SharedPrefsHelper and
 * AppUtils, which some helpers read or write.
 */
package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.ExtractedText
import android.widget.FrameLayout
import android.widget.Toast

import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentManager

import com.application.zomato.R
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ActionCardItemRendererData
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.utils.extensions.FragmentStackMethod
import com.google.android.gms.internal.measurement.qa
import com.google.android.gms.internal.measurement.ra
import com.daldelia.blinkitanalytics.identification.model.PageMeta
import com.library.zomato.ordering.data.ResDiningDetailRendererData
import com.library.zomato.ordering.referralScratchCard.data.DetailedScratchCardData
import com.library.zomato.ordering.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.commons.events.KeyedEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.sushilib.atoms.drawables.TextDrawable
import com.zomato.ui.atomiclib.atom.staticviews.DrawableTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListItemsProvider
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailDataType10
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3RendererData
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardDetailData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data

import unnamed.SharedUtils
import unnamed.StateChecks

import java.util.logging.Level
import java.util.logging.Logger

/**
 * A singleton that implements both interfaces, so it can be passed wherever either is expected; it
 * has no fields, so every helper is stateless.
 */
object OrderingUtils : com.google.android.gms.measurement.internal.o0, KeyedEvent {
    /**
     * The key is the fully qualified class name, so it is the same on every call and distinct from
     * other classes' keys.
     */
    override fun getKey(): String = OrderingUtils::class.java.canonicalName

    /**
     * Returns whatever the chained call yields; the cast throws ClassCastException when that value
     * is not an ra.
     */
    override fun zza(): Any? = (qa.b.a.zza() as ra).c()

    /**
     * Extension form: unlike the plain showToast below, it needs a non-null receiver and shows
     * even an empty message.
     */
    fun Context.showToast(duration: Int, message: String) = Toast.makeText(this, message, duration).show()

    /** A dish rating worth showing: present, finite and above zero (0 means not rated). */
    @JvmStatic
    fun isValidRating(rating: Double?): Boolean = rating.isValid()

    /**
     * Server text that may carry simple HTML (bold, line breaks) turned into styled text; null
     * stays null.
     */
    @JvmStatic
    fun parseText(text: String?): CharSequence? =
        text?.let { androidx.core.text.HtmlCompat.fromHtml(it, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY) }

    /** Parsed text ready for a text view: the trailing line breaks HTML parsing leaves are dropped. */
    @JvmStatic
    fun toDisplayText(text: CharSequence?): CharSequence? = text?.trimEnd()

    /**
     * Adds up the elevation of every ancestor that is a View, stopping at the first parent that is
     * not a View (the root's ViewRootImpl), and gives the total to the drawable as its parent
     * elevation. Example: parents at 2f and 4f give 6f.
     */
    fun View.updateParentElevation(shapeDrawable: com.google.android.material.shape.MaterialShapeDrawable) {
        val elevationOverlayEnabled = shapeDrawable.isElevationOverlayEnabled
        // The walk runs only when the drawable has the elevation overlay enabled; otherwise the
        // drawable is left as it is.
        if (elevationOverlayEnabled) {
            var viewParent: ViewParent? = parent
            var parentZ = 0f
            while (viewParent is View) {
                parentZ += androidx.core.view.ViewCompat.getElevation(viewParent as View)
                viewParent = viewParent.parent
            }
            val state = shapeDrawable
            // Assigned only when different, so repeated calls on an unchanged hierarchy leave the
            // drawable untouched.
            if (state.parentAbsoluteElevation != parentZ) {
                state.parentAbsoluteElevation = parentZ
            }
        }
    }

    /**
     * Converts the commons-kit PageMeta into the analytics PageMeta. customData is copied entry by
     * entry into a new HashMap, so a null customData gives an empty map rather than null.
     */
    fun com.calvizo.calvizoCommonsKit.models.PageMeta.toPageMeta(): PageMeta {
        val map = HashMap<String, Any?>()
        customData?.forEach { (key, value) ->
            map[key] = value
        }
        return PageMeta(name, title, pageId, revisionId, variationId, layoutId, map)
    }

    /**
     * Maps a corner type code to a Material corner treatment: 1 gives cut corners, while 0 and
     * every other value give rounded ones.
     */
    fun createShapeForType(type: Int): com.google.android.material.shape.CornerTreatment =
        when (type) {
            0 -> com.google.android.material.shape.RoundedCornerTreatment()
            1 -> com.google.android.material.shape.CutCornerTreatment()
            else -> com.google.android.material.shape.RoundedCornerTreatment()
        }

    /**
     * Builds "." + text + ",." + text + " *"; for "Hi" the result is ".Hi,.Hi *".
     */
    fun decorateLabel(text: String): String {
        return StringBuilder(".")
            .append(text)
            .append(",.")
            .append(text)
            .append(" *")
            .toString()
    }

    /**
     * Returns the same list instance when it has elements and null when it is empty, so callers
     * can chain ?: or ?.let on emptiness.
     */
    fun <T> nullIfEmptyList(list: List<T>): List<T>? {
        if (!list.isEmpty()) {
            return list
        }
        return null
    }

    /**
     * Both null and "" become null; a blank string such as " " is not empty and is returned as is.
     */
    fun String?.nullIfEmptyString(): String? {
        if (!this.isNullOrEmpty()) {
            return this
        }
        return null
    }

    /**
     * Converts a Compose TextFieldValue into the ExtractedText an input connection reports, always
     * describing the whole text rather than a changed range.
     */
    fun TextFieldValue.toExtractedText(): ExtractedText =
        ExtractedText().apply {
            val append = this@toExtractedText.text
            this.text = append
            startOffset = 0
            partialEndOffset = append.length
            // A partialStartOffset of -1 marks this report as the full text rather than a partial
            // update.
            partialStartOffset = -1
            // selection.min and selection.max order the two ends, so a backwards selection still
            // gives selectionStart <= selectionEnd.
            selectionStart = this@toExtractedText.selection.min
            selectionEnd = this@toExtractedText.selection.max
            // The single-line flag is set only when the text has no newline, so an empty text also
            // counts as single line.
            flags = if (!append.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
        }

    /**
     * Replaces any existing background with a new oval GradientDrawable filled with color; the
     * oval follows the view's bounds, so a square view gets a circle.
     */
    fun View.setOvalBackgroundColor(color: Int) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)
        gradientDrawable.shape = GradientDrawable.OVAL
        background = gradientDrawable
    }

    /**
     * Builds a CSS-style rgba string, scaling alpha from 0..255 to 0..1 with three decimals;
     * formatInvariant uses a fixed locale, so the decimal separator is a dot. Example: 0x80FF0000
     * gives rgba(255,0,0,0.502).
     */
    fun colorToRgbaString(color: Int): String {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val alpha = Color.alpha(color) / 255.0
        val format = com.google.android.exoplayer2.util.Util.formatInvariant("rgba(%d,%d,%d,%.3f)", red, green, blue, alpha)
        return format.toString()
    }

    fun isMediaContentUri(uri: Uri?): Boolean {
        return ("content" == uri?.scheme && "media" == uri.authority)
    }

    /**
     * Builds a TextDrawable styled after this view. A null textColor falls back to the view's own
     * color, and a null textSize to 90% of the view's text size, truncated to Int. Example: a view
     * text size of 40 gives 36.
     */
    fun DrawableTextView.createTextDrawable(
        text: String?,
        textSize: Int?,
        textColor: Int?
    ): TextDrawable {
        val builder = TextDrawable.Builder(context)
        builder.setText(text)
        val finalTextColor = textColor ?: this.textColor
        // The color is set on builder.drawable directly, while text and size go through builder
        // setters.
        builder.drawable.setTextColor(finalTextColor)
        builder.setTextSize(textSize ?: (this.textSize * 0.9).toInt())
        val drawable = builder.drawable
        return drawable
    }

    /**
     * The JvmName is needed because the extension above compiles to a method with the same name
     * and parameter list (the receiver becomes the first parameter), which would clash on the JVM.
     */
    @JvmStatic
    @JvmName("createTextDrawableFor")
    fun createTextDrawable(view: DrawableTextView, text: String?, textSize: Int?, textColor: Int?): TextDrawable =
        view.createTextDrawable(text, textSize, textColor)

    /**
     * Does nothing when the view has no layout params yet; reassigning the params is what makes
     * the view lay out again with the new height.
     */
    fun View.setViewHeight(height: Int) {
        val layoutParams = layoutParams
        if (layoutParams != null) {
            layoutParams.height = height
            setLayoutParams(layoutParams)
        }
    }

    /**
     * Sets the button's top margin to its parent's measured height minus half of 16dp. The
     * button's params must be MarginLayoutParams and its parent must be a View, or this throws.
     */
    fun postPaddingAdjustment(button: View) {
        // Converted with the system display metrics rather than the view's own; at density 2.0
        // this is 32px, so the margin is the parent height minus 16px.
        val marginInPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            Resources.getSystem().displayMetrics
        ).toInt()
        // A button with no parent throws here instead of being skipped.
        val parent = button.parent
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.View")
        val view = parent as View
        // The post defers reading measuredHeight until the parent's message queue runs, so a
        // pending measure pass can complete first instead of the read returning 0.
        view.post {
            (button.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                (view.measuredHeight - (marginInPixels / 2))
        }
    }

    /**
     * Opens DetailedScratchCardActivity for a click whose actionData is a ScratchCardDetailData.
     * Any other action data, or a null action, opens nothing and records nothing.
     */
    fun launchDetailedScratchCard(
        from: Activity,
        clickAction: ActionItemData?,
        tag: String?
    ) {
        // A safe cast, so a different action data type turns both steps below into no-ops.
        val detailScratchData = clickAction?.actionData as? ScratchCardDetailData
        (detailScratchData?.piggybackNetworkData as? BlockerItemData)?.let { blockerItemData ->
            blockerItemData.blockerConfig?.let { blockerConfig ->
                BlockerUtils.getBlockerMaxRepeatCount(blockerConfig.id).takeIf {
                    // The blocker config carried with the card is recorded through
                    // SharedPrefsHelper before the screen opens, and only when BlockerUtils
                    // returns a non-empty value for its id.
                    it.isNotEmpty()
                }?.let {
                    SharedPrefsHelper.storeInt(1, it)
                }
            }
        }
        detailScratchData?.let {
            // Copies the server fields into the activity's own model. The nullable top and bottom
            // containers become container objects that are always present, whose fields are null
            // when the source container is null.
            val scratchCardData = DetailedScratchCardData(
                snippetData = it.snippetData,
                successAction = it.successAction,
                bottomContainerData = DetailedScratchCardData.BottomContainerData(
                    titleData = it.bottomContainer?.titleData,
                    subtitleData = it.bottomContainer?.subtitleData,
                    subtitle2Data = it.bottomContainer?.subtitle2Data,
                    bgColorData = it.bottomContainer?.bgColor,
                    buttonData = it.bottomContainer?.button
                ),
                topContainerData = DetailedScratchCardData.TopContainerData(
                    titleData = it.topContainer?.titleData,
                    subtitleData = it.topContainer?.subtitleData,
                    subtitle2Data = it.topContainer?.subtitle2Data
                ),
                scratchThreshold = it.scratchThreshold,
                bgImage = it.bgImage,
                bottomSnippetList = it.bottomSnippetList,
                shouldHideCross = it.shouldHideCross,
                pageHeaderData = it.pageHeaderData
            )
            scratchCardData.trackingDataList = it.trackingDataList
            val initModel = DetailedScratchCardActivity.InitModel(
                interactiveElementTrackingData = null,
                tag = tag,
                scratchCardData = scratchCardData
            )
            // Started for a result with the request code below, so the calling activity receives
            // the outcome in onActivityResult under that code.
            val intent = Intent(from, DetailedScratchCardActivity::class.java)
            intent.putExtra("init_model", initModel)
            from.startActivityForResult(intent, 2727278)
        }
    }

    /**
     * Chooses the gap in px after item rv, given the item after it, and falls back to
     * defaultSpacing. The when takes the first matching branch, so order matters. A
     * ResDiningDetailRendererData with a background color gets page-side spacing even when a
     * button follows. One without a color that is followed by a ZButtonItemRendererData gets extra
     * spacing, and any other gets loose spacing.
     */
    fun getItemSpacing(
        rv: UniversalRvData?,
        nextRv: UniversalRvData?,
        defaultSpacing: Int
    ): Int {
        var space: Int = defaultSpacing
        when {
            (rv is ImageTextSnippetDataType13) || (rv is ActionCardItemRendererData) ||
                    (rv is InfoRailType3RendererData) ||
                    (rv is ZCarouselGalleryRvData) -> {
                space = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            }
            (rv is InfoRailDataType10) -> {
                space = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            }
            (rv is ResDiningDetailRendererData) &&
                    rv.restaurantDiningDetailsData.bgColor != null -> {
                space = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            }
            (rv is ResDiningDetailRendererData) &&
                    nextRv is ZButtonItemRendererData -> {
                space = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }
            rv is ResDiningDetailRendererData -> {
                space = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            }
            (rv is V2ImageTextSnippetDataType10) || (rv is V2ImageTextSnippetDataType23) -> {
                space = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            }
            (rv is ZTextSnippetType6Data) -> {
                space = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            }
            (rv is MultilineTextSnippetDataType5) -> {
                space = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            }
            (rv is V2ImageTextSnippetDataType29) && nextRv is HorizontalRvData -> {
                space =
                    if (nextRv is HorizontalListItemsProvider &&
                        CollectionUtils.getOrNullAt(0, nextRv.horizontalListItems) is V2ImageTextSnippetDataType34
                    ) {
                        0
                    } else {
                        defaultSpacing
                    }
            }
            else -> {
            }
        }
        return space
    }

    /**
     * Commits the provided fragment to the fragmentManager,optionally to the back stack.
     * @param fragmentManager  FragmentManager to be used
     * @param fragment  Fragment to be committed
     * @param replaceViewId replace id of the layout
     * @param fragmentStackMethod It accepts replace or add
     * @param addToBackStack - Boolean value whether the fragment needs to be added to the stack
     */
    fun commitFragment(
        fragmentManager: FragmentManager,
        fragment: ViewBindingFragment<*>,
        replaceViewId: Int,
        fragmentStackMethod: FragmentStackMethod = FragmentStackMethod.ADD,
        addToBackStack: Boolean = false,
    ) {
        val fm = fragmentManager.beginTransaction()
        // Matching is by enum name and covers only REPLACE and ADD; any other value leaves the
        // transaction without an operation, though it is still committed.
        when (fragmentStackMethod.name) {
            FragmentStackMethod.REPLACE.name -> fm.replace(replaceViewId, fragment, null)
            FragmentStackMethod.ADD.name -> fm.add(replaceViewId, fragment, null)
        }
        if (addToBackStack)
            fm.addToBackStack(null)
        // commit() is asynchronous and throws IllegalStateException if called after the host has
        // saved its state.
        fm.commit()
    }

    /**
     * Assumes minimum <= maximum. Example: clamp(-3, 0, 10) gives 0 and clamp(15, 0, 10) gives 10.
     */
    fun clamp(value: Int, minimum: Int, maximum: Int): Int = when {
        value < minimum -> minimum
        value > maximum -> maximum
        else -> value
    }

    /**
     * Tries the next axis index, then the one after it (cycling 0, 1, 2), and returns the first
     * that is free. Index 0 is always free, 1 needs bit 0b001 of hasPxPy and 2 needs bit 0b010.
     * Example: currentIndex 0 with hasPxPy 0b010 skips 1 and returns 2. The fallback to
     * currentIndex is reached only when currentIndex is 0 and neither bit is set, or when it is
     * negative, where the remainder is negative and matches nothing.
     */
    fun nextAxisIndex(currentIndex: Int, hasPxPy: Int): Int =
        run range@{
            for (i in 1..2) {
                val potentialNextIndex = (currentIndex + i) % 3
                val isPotentiallyFree = when (potentialNextIndex) {
                    0 -> true
                    1 -> (hasPxPy and 0b001) != 0
                    2 -> (hasPxPy and 0b010) != 0
                    else -> false
                }
                if (isPotentiallyFree) {
                    return@range potentialNextIndex
                }
            }
            return@range currentIndex
        }

    /**
     * Keeps the source map's iteration order; a null key is kept when its value is non-null.
     */
    fun filterNonNullValues(map: Map<*, *>): LinkedHashMap<Any?, Any?> {
        val result = LinkedHashMap<Any?, Any?>()
        for ((key, value) in map) {
            if (value != null) {
                result[key] = value
            }
        }
        return result
    }

    /**
     * Follows the Collection.toArray(T[]) contract: array is reused when it is large enough,
     * otherwise a new array of its component type and exact size is made. When array is longer
     * than the collection, the slot right after the last element is set to null. Example: 2
     * elements into a 4-slot array leave index 2 null and index 3 untouched.
     */
    fun Collection<*>.toTypedArray(array: Array<Any?>): Array<Any?> {
        val size = this.size
        var result = array
        if (result.size < size) {
            @Suppress("UNCHECKED_CAST")
            result = java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>
        }
        // Elements are written from index 0 in iteration order; storing an element of the wrong
        // type into a typed array such as a String[] throws ArrayStoreException.
        copyIterableInto(result)
        if (result.size > size) {
            result[size] = null
        }
        return result
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
     */
    fun setVisibleOrGone(view: View, condition: Boolean) {
        if (condition) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Passes mergeDescendants, false, properties and NoInspectorInfo to l and chains the result
     * onto this receiver through K.
     */
    fun androidx.compose.ui.d.applySemantics(
        mergeDescendants: Boolean,
        properties: (Any?) -> Unit
    ): androidx.compose.ui.d = K(
        androidx.compose.ui.semantics.l(
            mergeDescendants,
            false,
            properties,
            NoInspectorInfo
        )
    )

    /**
     * Same arguments as applySemantics, but with the two flags as false and true, and returned on
     * its own rather than chained onto a receiver.
     */
    fun inspectableSemantics(
        properties: (Any?) -> Unit
    ): androidx.compose.ui.d = androidx.compose.ui.semantics.l(
        false,
        true,
        properties,
        NoInspectorInfo
    )

    /**
     * Replaces each %s in turn with the next argument and never throws on a count mismatch. Unused
     * %s stay in place, and surplus arguments are appended in square brackets; other specifiers
     * such as %d are copied literally. Example: ("%s is %s", 1, 2, 3) gives "1 is 2 [3]", and ("%s
     * and %s", 1) gives "1 and %s".
     */
    fun lenientFormat(template: String, vararg args: Any?): String {
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        // turn every argument into its string form, tolerating failing toString() calls
        for (index in values.indices) {
            val arg = values[index]
            values[index] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    // When toString() throws, the argument is described by class name and identity
                    // hash, the failure is logged at WARNING, and a marker naming the exception
                    // type takes its place so formatting continues.
                    val objectToString =
                        arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings").logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $objectToString",
                        e
                    )
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }
        // start substituting the arguments into the '%s' placeholders
        val builder = StringBuilder(template.length + 16 * values.size)
        // templateStart marks the first template character not yet copied; i counts the arguments
        // used so far.
        var templateStart = 0
        var i = 0
        while (i < values.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            // No %s is left, so substitution stops and the remaining arguments go to the bracketed
            // tail.
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(values[i++])
            // Skips the two placeholder characters.
            templateStart = placeholderStart + 2
        }
        // Copies the rest of the template, including any %s left without an argument.
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < values.size) {
            // The first surplus argument is written without a separator, and each later one after
            // ", ".
            builder.append(" [")
            builder.append(values[i++])
            while (i < values.size) {
                builder.append(", ")
                builder.append(values[i++])
            }
            builder.append(']')
        }

        return builder.toString()
    }

    /**
     * Checks only the first size slots, so slots from size on may be null; throws on the first
     * null, naming its index. A size larger than the array throws ArrayIndexOutOfBoundsException.
     */
    fun checkNoNullElements(size: Int, array: Array<out Any?>) {
        for (i in 0 until size) {
            if (array[i] == null) {
                throw NullPointerException("at index $i")
            }
        }
    }

    /**
     * The receiver is the entry's key and is checked first, so an entry with both key and value
     * null reports the null key.
     */
    fun Any?.checkEntryNotNull(value: Any?) {
        if (this == null) {
            throw NullPointerException("null key in entry: null=$value")
        } else if (value == null) {
            throw NullPointerException("null value in entry: $this=null")
        }
    }

    /**
     * Hands state to StateChecks, with a message for an iterator whose remove() is called without
     * a next() in between.
     */
    fun checkNextCalledBeforeRemove(state: Boolean) {
        StateChecks.checkState("no calls to next() since the last call to remove()", state)
    }

    /**
     * Zero passes; only negative values throw, with name and value in the message, e.g. "count
     * cannot be negative but was: -1".
     */
    fun checkNonNegative(value: Int, name: String) {
        if (value < 0) {
            throw IllegalArgumentException("$name cannot be negative but was: $value")
        }
    }

    /**
     * Long variant, with the parameter name fixed to distance.
     */
    fun checkDistanceNonNegative(distance: Long) {
        if (distance < 0) {
            throw IllegalArgumentException("distance cannot be negative but was: $distance")
        }
    }

    /**
     * Unlike checkNonNegative, zero fails here too.
     */
    fun checkPositive(value: Int, name: String) {
        if (value <= 0) {
            throw IllegalArgumentException("$name must be positive but was: $value")
        }
    }

    /**
     * Draws the a_5 of each entry in layout.h_3 through SharedUtils, calling canvas.e with that
     * entry's height after each one. At the end, canvas.e gets the negated sum, so the offsets add
     * up to zero. Example: heights 20 and 30 pass 20, 30, then -50. An entry that is not an f
     * throws ClassCastException.
     */
    fun drawParagraphLines(
        layout: androidx.compose.ui.text.d,
        canvas: androidx.compose.ui.graphics.q,
        brush: androidx.compose.ui.graphics.o?,
        alpha: Float,
        shadow: androidx.compose.ui.graphics.r0?,
        textDecoration: androidx.compose.ui.text.style.h?,
    ) {
        val paragraphInfoList = layout.h_3
        var translatedHeight = 0f
        for (index in 0 until paragraphInfoList.size) {
            val lineLayout = paragraphInfoList[index] as androidx.compose.ui.text.f
            SharedUtils.drawParagraph(lineLayout.a_5, canvas, brush, alpha, shadow, textDecoration)
            canvas.e(0f, lineLayout.a_5.height)
            translatedHeight += lineLayout.a_5.height
        }
        canvas.e(0f, -translatedHeight)
    }

    /**
     * Case-insensitive equality limited to ASCII: A-Z and a-z match regardless of case, and every
     * other character must match exactly. Example: 'Q' (0x51) | 0x20 is 'q' (0x71), so both give
     * 16. '@' (0x40) | 0x20 is 0x60, which masks to 0xFFFF after subtracting 'a', so '@' and '`'
     * compare unequal.
     */
    fun CharSequence.equalsIgnoreCaseAscii(other: String): Boolean {
        val length = this.length
        if (this === other) return true
        if (length != other.length) return false

        for (i in 0..<length) {
            val char1 = this[i]
            val char2 = other[i]
            if (char1 != char2) {
                // offsets are taken as unsigned 16-bit values, so non-letters fall outside 0..25
                val upper1 = ((char1.code or 0x20) - 'a'.code) and 0xFFFF
                val upper2 = ((char2.code or 0x20) - 'a'.code) and 0xFFFF
                // Checking only upper1 against the letter range is enough, because when upper2
                // equals it, it is in range too.
                if (upper1 >= 'z'.code - 'a'.code + 1 || upper1 != upper2) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Writes elements from index 0; a destination shorter than the iterable throws
     * ArrayIndexOutOfBoundsException partway through.
     */
    fun Iterable<*>.copyIterableInto(destination: Array<Any?>) {
        for ((elementIndex, element) in withIndex()) {
            destination[elementIndex] = element
        }
    }

    /**
     * Returns the input instance itself when it has no lowercase ASCII letter. Otherwise it copies
     * the string once at the first such letter and flips bit 0x20 (xor with the space character)
     * on it and on every later lowercase letter. Non-ASCII letters such as 'é' stay unchanged.
     * Example: "ab1" gives "AB1".
     */
    fun asciiToUpperCase(charSequence: String): String {
        val length = charSequence.length
        for (i in 0 until length) {
            val char = charSequence[i]
            if (char in 'a'..'z') {
                val builder = charSequence.toCharArray()
                for (j in i until length) {
                    val innerChar = builder[j]
                    if (innerChar in 'a'..'z') {
                        builder[j] = (innerChar.code xor ' '.code).toChar()
                    }
                }
                return String(builder)
            }
        }
        return charSequence
    }

    /**
     * Mirrors asciiToUpperCase: the same xor with 0x20 turns 'A'..'Z' into 'a'..'z', and a string
     * with no uppercase ASCII letter is returned as the same instance.
     */
    fun asciiToLowerCase(charSequence: String): String {
        val length = charSequence.length
        for (i in 0 until length) {
            val char = charSequence[i]
            if (char in 'A'..'Z') {
                val builder = charSequence.toCharArray()
                for (j in i until length) {
                    val innerChar = builder[j]
                    if (innerChar in 'A'..'Z') {
                        builder[j] = (innerChar.code xor ' '.code).toChar()
                    }
                }
                return String(builder)
            }
        }
        return charSequence
    }

    /*
     * The plain forms the screens call these helpers by (the extension forms above take the view
     * or context as receiver).
     */

    /** Shows [message] as a toast of [duration] (a Toast length) on [context]; nothing without either. */
    @JvmStatic
    fun showToast(duration: Int, message: String?, context: Context?) {
        // Unlike the extension showToast, a null context or a null or empty message shows nothing.
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, duration).show()
    }

    /** Shows [message], or the generic error text when there is none, as a short toast. */
    @JvmStatic
    fun showErrorToast(context: Context?, message: String?) =
        showToast(Toast.LENGTH_SHORT, message ?: ResourceHelper.getString(R.string.something_went_wrong_generic), context)

    /**
     * This and the next two helpers pass straight through to ResourceHelper.
     */
    @JvmStatic
    fun getColor(colorResId: Int): Int = ResourceHelper.getColor(colorResId)

    @JvmStatic
    fun getDrawable(drawableResId: Int): android.graphics.drawable.Drawable? = ResourceHelper.getDrawable(drawableResId)

    @JvmStatic
    fun getString(stringResId: Int): String = ResourceHelper.getString(stringResId)

    /** The colour the theme of [context] gives [attrResId]; transparent when the theme has none. */
    @JvmStatic
    fun getThemeColor(attrResId: Int, context: Context?): Int {
        val typedValue = TypedValue()
        // resolveAttribute with resolveRefs true follows references to the final value, which
        // typedValue.data then holds. A null context gives transparent, the same as an unresolved
        // attribute.
        val resolved = context?.theme?.resolveAttribute(attrResId, typedValue, true) ?: false
        return if (resolved) typedValue.data else Color.TRANSPARENT
    }

    /**
     * The JvmName avoids a JVM signature clash with the extension setOvalBackgroundColor, which
     * compiles to the same name and parameters; a null view is ignored.
     */
    @JvmStatic
    @JvmName("setOvalBackgroundColorOf")
    fun setOvalBackgroundColor(view: View?, color: Int) {
        view?.setOvalBackgroundColor(color)
    }

    /** Sets the height of [view]'s layout params to [height] px. */
    @JvmStatic
    fun setViewHeight(height: Int, view: View?) {
        // A null view, or one without layout params, is left unchanged.
        view?.setViewHeight(height)
    }

    /**
     * Alias of setViewHeight, with the same argument order.
     */
    @JvmStatic
    fun setHeight(height: Int, view: View?) = setViewHeight(height, view)

    /** Moves [view] down by [offset] px (its translation), e.g. as a sheet above it expands. */
    @JvmStatic
    fun applyOffset(offset: Int, view: View?) {
        view?.translationY = offset.toFloat()
    }

    /**
     * getSafely, getListItemOrNull and getItemAtIndex behave the same way: a null list, or an
     * index outside 0 until size (negatives included), returns null.
     */
    @JvmStatic
    fun <T> getSafely(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getListItemOrNull(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemAtIndex(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    /**
     * Two nulls compare equal, and null against a non-null string is false; case folding here is
     * not limited to ASCII, unlike equalsIgnoreCaseAscii.
     */
    @JvmStatic
    fun equalsIgnoreCase(first: String?, second: String?): Boolean = first.equals(second, ignoreCase = true)

    @JvmStatic
    fun logException(throwable: Throwable?) {
        // Nothing is logged when throwable or AppUtils.crashLogger is null.
        throwable?.let { AppUtils.crashLogger?.logException(it) }
    }

    /** [packageName] when that app is installed, else null. */
    @JvmStatic
    fun resolvePackageName(packageName: String): String? {
        // Checks installation by asking the package manager for the package info and discarding
        // it; NameNotFoundException means it is not installed.
        // UninitializedPropertyAccessException is caught, so a call before AppUtils.context is set
        // returns null instead of throwing.
        return try {
            val context: Context = AppUtils.context
            context.packageManager.getPackageInfo(packageName, 0)
            packageName
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            null
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
    }

    /** Passes a back press to [activity] unless it is going away. */
    @JvmStatic
    fun handleBackPress(activity: Activity?) {
        // Both checks keep onBackPressed from reaching an activity that is already finishing or
        // destroyed.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.onBackPressed()
        }
    }

    /** Opens the scratch card of [clickAction] from [from]; see [launchDetailedScratchCard]. */
    @JvmStatic
    fun openScratchCard(from: Activity, clickAction: ActionItemData?, tag: String?) =
        launchDetailedScratchCard(from, clickAction, tag)
}
