/*
 * Shows a two-tab inbox pager, with notifications first and message threads second, hidden behind
 * a progress bar until the shared login-finished flag turns true. onCreateView inflates the
 * binding, asks for the login screen when the user is not logged in, and watches that flag.
 * onActivityCreated then attaches the pager, so it relies on the binding already being set.
 */
package com.jaltelin.messages.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jaltelin.R
import com.jaltelin.databinding.FragmentInboxBinding
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.utils.PreferenceUtils

class InboxFragment : Fragment() {

    lateinit var mBinding: FragmentInboxBinding

    /**
     * With this behavior only the visible tab is resumed, and the other tab stays merely started.
     */
    inner class FollowPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return NUM_ITEMS
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> getString(R.string.notifications)
                1 -> getString(R.string.title_messages)
                else -> null
            }
        }

        /**
         * Each call builds a fresh fragment; any position other than 0 or 1 throws, in line with
         * NUM_ITEMS being 2.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> NotificationsFragment.newInstance()
                1 -> ThreadsFragment.newInstance()
                else -> throw IllegalStateException("position $position is invalid")
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The child fragment manager keeps the tab fragments nested under this fragment.
        mBinding.slidingTabsViewpager.adapter = FollowPagerAdapter(childFragmentManager)
        mBinding.slidingTabs.setViewPager(mBinding.slidingTabsViewpager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentInboxBinding.inflate(inflater)
        if(!PreferenceUtils.isUserLoggedIn(requireContext())) {
            MainViewModel.showAuthLogin.value = true
        }

        // The observer is tied to the view lifecycle, so it stops with the view; the value must be
        // non-null, and false leaves the progress bar showing.
        MainViewModel.loginFinish.observe(viewLifecycleOwner) { finish ->
            if(finish!!) {
                mBinding.processingProgressBar.visibility = View.GONE
                mBinding.slidingTabs.visibility = View.VISIBLE
                mBinding.slidingTabsViewpager.visibility = View.VISIBLE
            }
        }

        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Records the screen name on every resume, including returns from other screens.
        LoggingService.logCurrentScreen(requireActivity(), "InboxFragment")
    }

    companion object {
        private const val NUM_ITEMS = 2
    }
}
