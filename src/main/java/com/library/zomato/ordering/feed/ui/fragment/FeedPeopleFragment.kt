package com.library.zomato.ordering.feed.ui.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.feed.ui.fragment.base.BaseFeedFragment
import com.library.zomato.ordering.feed.ui.viewmodel.base.BaseFeedViewModel
import java.io.Serializable

/** The people of a feed post (who liked it, for example), as [TypeData] names them. */
class FeedPeopleFragment : BaseFeedFragment<BaseFeedViewModel>() {

    /** Which people list to show: its [type] (for example "likes") for the post [postId]. */
    data class TypeData(
        val type: String?,
        val postId: String?,
        val title: String? = null,
    ) : Serializable

    @get:JvmName("getViewModelProperty") private val viewModel: BaseFeedViewModel by lazy {
        ViewModelProvider(this)[BaseFeedViewModel::class.java]
    }

    val typeData: TypeData?
        get() = arguments?.getSerializable(ARG_TYPE_DATA) as? TypeData

    override fun getViewModel(): BaseFeedViewModel = viewModel

    companion object {
        const val ARG_TYPE_DATA = "type_data"

        fun newInstance(typeData: TypeData?): FeedPeopleFragment = FeedPeopleFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_TYPE_DATA, typeData) }
        }
    }
}
