/*
 * Shows a user's followers and followings in a Compose screen hosted by a fragment. onCreateView
 * reads the "user" argument and the stored signed-in user, hands both to a FollowViewModel, turns
 * on both progress flags and starts the list requests before building any UI. The Compose tree
 * wraps an AppBar and TabsWithSwiping, which gets the shared view model and reports a tapped user
 * back so the page can navigate to that profile. When the view is destroyed, the view model and
 * the fragment's view model store are cleared.
 */
package com.jaltelin.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.accompanist.pager.ExperimentalPagerApi
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.profile.views.TabsWithSwiping

class FollowPage : Fragment() {
    var user: User? = null
    /**
     * Built directly with the fragment instead of through a ViewModelProvider, so onDestroyView
     * clears it by hand.
     */
    var mFollowViewModel: FollowViewModel = FollowViewModel()

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalPagerApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if the fragment was opened without arguments; a bundle with no
        // "user" entry leaves user null, and the title then falls back to the generic label.
        user = requireArguments().getParcelable("user")
        mFollowViewModel.user = user
        // May be null when nobody is stored as signed in.
        mFollowViewModel.follower = PreferenceUtils.getUser(requireContext())
        // Both flags are set before the requests start so the tabs open in their loading state.
        mFollowViewModel.setFollowingsProgressBar(true)
        mFollowViewModel.setFollowersProgressBar(true)
        // Both lists are collected from here on; each clears its progress bar when it arrives.
        mFollowViewModel.getUserFollowings()
        mFollowViewModel.getUserFollowers()
        // Reads the stored user a second time and only asks for the signed-in user's own
        // followings when one exists.
        PreferenceUtils.getUser(requireContext())?.let { mFollowViewModel.getMyFollowings(it) }
        return ComposeView(inflater.context).apply {
            setContent {
                JalteLinAppTheme() {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.primary
                    ) {
                        Scaffold(
                            topBar = {
                                // Use the profile's name as title, or the generic label when it is missing
                                val title = user?.name.run {
                                    // A blank name counts as missing too; for example, a name of
                                    // "" gives the R.string.follow text.
                                    if (this != null && this != ""){
                                        this
                                    } else {
                                        stringResource(id = R.string.follow)
                                    }
                                }
                                AppBar(
                                    appBarTitle = title,
                                    showUnblock = false,
                                    action = { },
                                    showClose = true,
                                    close = {
                                        requireActivity().onBackPressed()
                                    },
                                    icon = painterResource(id = R.drawable.ic_share_24px)
                                )
                            }
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(it),
                                verticalArrangement = Arrangement.Top
                            ) {
                                // The callback may receive null, and such taps do nothing.
                                TabsWithSwiping(mFollowViewModel) { user ->
                                    if (user != null) {
                                        val bundle = Bundle()
                                        // Uses the same "user" key this page reads its own
                                        // argument from.
                                        bundle.putParcelable("user", user)
                                        Navigation.findNavController(requireView())
                                            .navigate(R.id.view_user_profile_action, bundle)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Needed because this view model is not owned by a ViewModelStore.
        mFollowViewModel.onCleared()
        viewModelStore.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this page logs it again.
        LoggingService.logCurrentScreen(requireActivity(), "FollowPage")
    }
}
