/*
 * Shows one user's profile. A bar built in code holds back, name and subtitle, followed by a link
 * to the been-here list and, on the signed-in user's own profile, links to foodies to follow and
 * the cover photo picker. Below them sits a pull-to-refresh list of snippet rows with an overlay
 * on top. A UserProfileViewModel created in onCreate feeds the header, rows, overlay and spinner
 * through LiveData observed with the view's lifecycle. Each view creation, overlay retry or newly
 * set cover reloads the profile. Views sit in nullable fields set in onCreateView and cleared in
 * onDestroyView, so callbacks arriving without a view do nothing.
 */
package com.application.zomato.user.profile.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.camera2.internal.MultiCallbackRouter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.R
import com.application.zomato.activities.ClickDispatcher
import com.application.zomato.activities.ClickHandler
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.user.EditProfileActivity
import com.application.zomato.user.FoodiesFollowActivity
import com.application.zomato.user.cover.view.CoverPhotoActivity
import com.application.zomato.user.profile.model.UserProfileData
import com.application.zomato.user.profile.repo.UserProfileRepository
import com.application.zomato.user.profile.viewModel.UserProfileViewModel
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR

/**
 * A user's profile (id under [KEY_USER_ID]; the signed-in user's own when absent): a header with
 * the name, the profile rows and pull to refresh. Tapping the own header opens profile editing.
 */
class ProfileFragment : Fragment(), ActionSnippetVR.Interaction {

    companion object {
        const val KEY_USER_ID = "USERID"

        @JvmStatic
        fun newInstance(bundle: Bundle?): ProfileFragment = ProfileFragment().apply { arguments = bundle }
    }

    /** Set when the user pulled to refresh, until the refreshed profile is shown. */
    var refreshTriggered: Boolean = false
    var viewModel: UserProfileViewModel? = null
    /**
     * The renderers receive this fragment, which implements ActionSnippetVR.Interaction.
     */
    val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(this))
    /**
     * This and the next three view fields are cleared in onDestroyView, so the fragment holds no
     * views between onDestroyView and the next onCreateView.
     */
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var nameView: ZTextView? = null
    private var subtitleView: ZTextView? = null
    private var overlay: NitroOverlay<NitroOverlayData>? = null

    /**
     * A missing or zero argument falls back to the stored "uid". Example: USERID 42 gives 42; no
     * arguments give the stored uid, which also makes isOwnProfile true.
     */
    val userId: Int
        get() = arguments?.getInt(KEY_USER_ID, 0)?.takeIf { it != 0 } ?: SharedPrefsHelper.getInt("uid", 0)

    /**
     * With no stored uid and no argument, both sides are 0, so the profile counts as the user's
     * own.
     */
    val isOwnProfile: Boolean
        get() = userId == SharedPrefsHelper.getInt("uid", 0)

    /** The cover photo picker; a newly set cover reloads the profile. */
    private val coverPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK reloads; a cancelled picker changes nothing.
        if (it.resultCode == Activity.RESULT_OK) refreshProfile()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built directly rather than through a ViewModelProvider, so it lives as long as this
        // fragment instance; the repository keeps the userId read here.
        viewModel = UserProfileViewModel(UserProfileRepository(userId))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = FrameLayout(context)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        bar.addView(ZIconFontTextView(context).apply {
            text = ResourceHelper.getString(R.string.icon_font_back)
            setPadding(0, 0, spacing, 0)
            setOnClickListener(ClickHandler(this@ProfileFragment, 27))
        })
        val header = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setOnClickListener(ClickDispatcher(this@ProfileFragment, 18))
        }
        val name = ZTextView(context)
        val subtitle = ZTextView(context)
        header.addView(name)
        header.addView(subtitle)
        // Width 0 with weight 1 lets the header take the bar's width left after the back icon.
        bar.addView(header, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        content.addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        // The user's been-here list; on one's own profile also the foodies suggested to follow and the cover photo picker.
        val links = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(spacing, 0, spacing, spacing)
        }
        links.addView(ZTextView(context).apply {
            text = ResourceHelper.getString(R.string.profile_been_here)
            setPadding(0, 0, spacing, 0)
            setOnClickListener { openBeenHere() }
        })
        // Whether the own-profile links appear is decided once, when the view is built.
        if (isOwnProfile) links.addView(ZTextView(context).apply {
            text = ResourceHelper.getString(R.string.profile_foodies_to_follow)
            setPadding(0, 0, spacing, 0)
            setOnClickListener { startActivity(Intent(context, FoodiesFollowActivity::class.java)) }
        })
        if (isOwnProfile) links.addView(ZTextView(context).apply {
            text = ResourceHelper.getString(R.string.profile_change_cover)
            // The picker gets the user id as a string; its result arrives in coverPicker.
            setOnClickListener { coverPicker.launch(CoverPhotoActivity.newIntent(context, userId.toString())) }
        })
        content.addView(links)
        val refresh = SwipeRefreshLayout(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProfileFragment.adapter
        }
        refresh.addView(list)
        refresh.setOnRefreshListener(MultiCallbackRouter(this, 0))
        // Height 0 with weight 1 gives the list all the height left under the bar and links.
        content.addView(refresh, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val nitroOverlay = NitroOverlay<NitroOverlayData>(context)
        // Added last, so the overlay draws over the content.
        root.addView(nitroOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        swipeRefresh = refresh
        nameView = name
        subtitleView = subtitle
        overlay = nitroOverlay
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overlay?.setOverlayClickInterface(object : BaseNitroOverlay.OverlayRetryListener {
            override fun onOverlayRetry(nitroOverlayData: NitroOverlayData?) {
                // Retry on the overlay reloads the whole profile.
                refreshProfile()
            }
        })
        val vm = viewModel ?: return
        // Observing overlayLiveData is what activates the view model's mediator; without this
        // observer the profile result would not reach the header or rows.
        vm.overlayLiveData.observe(viewLifecycleOwner) { overlay?.setItem(it) }
        vm.itemsLiveData.observe(viewLifecycleOwner) { adapter.setItems(it) }
        vm.profileLiveData.observe(viewLifecycleOwner) { bindHeader(it) }
        // A null value counts as not refreshing, and whenever the spinner stops, refreshTriggered
        // is cleared.
        vm.refreshingLiveData.observe(viewLifecycleOwner) { refreshing ->
            swipeRefresh?.isRefreshing = refreshing == true
            if (refreshing != true) refreshTriggered = false
        }
        // Called on every view creation after the observers are in place, so the loading state and
        // the result both reach them.
        vm.fetchData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        swipeRefresh = null
        nameView = null
        subtitleView = null
        overlay = null
    }

    private fun bindHeader(profile: UserProfileData?) {
        // A null profile clears both lines.
        nameView?.text = profile?.name
        subtitleView?.text = profile?.subtitle
    }

    /** A row's tap runs the row's action. */
    override fun onActionSnippetClicked(data: ActionSnippetType1Data?) {
        // With no provider nothing happens; the activity and click action may be null and are
        // passed on as they are.
        UiKitProviderHolder.provider?.handleClickAction(activity, data?.clickAction)
    }

    /** Loads the profile again. */
    fun refreshProfile() {
        viewModel?.fetchData()
    }

    /** The own header opens profile editing. */
    fun onHeaderClicked() {
        val context = context ?: return
        // Other users' headers ignore the tap, and without a context the method returns early.
        if (isOwnProfile) startActivity(EditProfileActivity.newIntent(context, "profile_header"))
    }

    /** The restaurants this user has been to. */
    fun openBeenHere() {
        (activity as? UserProfileActivity)?.showBeenHere(userId)
    }

    /** The toolbar's back tap. */
    fun handleClick() {
        // Does nothing when there is no activity or it is finishing or destroyed.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.onBackPressed()
    }
}
