package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.zpl.ObserverDispatcher
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.menucart.repo.BoxComboCustomisationViewModel
import com.library.zomato.ordering.menucart.repo.MenuCartOperations
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel

/**
 * The customisation sheet of a box (combo) item: the user fills the box with a number of items.
 * While the box is being filled the list of picks shows and the loader is hidden; once it is full
 * ([com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState.READY]) the list fades
 * out and the loader fades in; a wrong pick shows the box's error text for a moment. The header
 * shows how many picks are made.
 */
class BoxMenuCustomizationFragment : MenuCustomizationFragment() {

    /** The sheet's state over the box's customisation [state]; [progress] is the fill step shown. */
    class BoxMenuViewModel(val state: BoxComboCustomisationViewModel) : MenuCustomisationViewModel(state) {

        /** Step of the box being filled, items picked so far, and whether the box is complete. */
        class Progress(val step: Int, val pickedCount: Int, val isComplete: Boolean)

        val progress = MutableLiveData<Progress>()

        fun setProgress(step: Int, pickedCount: Int, isComplete: Boolean) {
            progress.value = Progress(step, pickedCount, isComplete)
            state.updateSelectionText()
        }
    }

    private var boxViewModel: BoxMenuViewModel? = null

    override val viewModel: BoxMenuViewModel?
        get() = boxViewModel

    /** The list of the box's picks. */
    val namesListView: View?
        get() = view?.let { recyclerView }

    /** Shown while the full box is being added. */
    val loaderContainer: View?
        get() = view?.let { progressView }

    /** The header line telling how much of the box is filled. */
    val headerTitleView: TextView?
        get() = view?.let { subtitle }

    /** The line showing the box's error text (e.g. too many picks). */
    fun getErrorView(): TextView = errorMessageView

    override fun initViewModel() {
        val operations = get(MenuCartOperations::class.java) ?: return
        val repository = BoxComboCustomisationViewModel(operations.resId, operations, customizationHelperData)
        boxViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = BoxMenuViewModel(repository) as T
        }).get(BoxMenuViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel ?: return
        model.state.progressState.observe(viewLifecycleOwner, ResultObserver(this, 1))
        model.state.selectionText.observe(viewLifecycleOwner, ObserverDispatcher(this, SELECTION_TEXT_CASE))
    }

    companion object {
        /** The header-title case of the shared observer (any case past its numbered ones). */
        private const val SELECTION_TEXT_CASE = 29

        fun newInstance(customizationHelperData: CustomizationHelperData): BoxMenuCustomizationFragment =
            BoxMenuCustomizationFragment().apply { arguments = createArgs(customizationHelperData) }
    }
}
