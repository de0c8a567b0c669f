/*
 * Runs a four-step post editor as a pager with sliding tabs and loads the activity-scoped
 * PostViewModel from this fragment's arguments. onCreateView inflates the binding, gives the pager
 * to each page class through a static field, and then either loads a passed Product into the view
 * model or clears it. onActivityCreated then attaches PostPagerAdapter and links the tab strip, so
 * it depends on the binding that onCreateView created. Each page is also built with the same
 * pager.
 */
package com.jaltelin.sell.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.databinding.FragmentPostSlidingTabsBinding
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.viewmodels.PostViewModel

@StabilityInferred(parameters = 0)
class SlidingTabsFragment : Fragment() {

    /**
     * Set in onCreateView and read later by onActivityCreated and by getItem, both of which run
     * after the view exists.
     */
    lateinit var mBinding: FragmentPostSlidingTabsBinding

    private var mPostViewModel: PostViewModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The child FragmentManager makes the pages belong to this fragment, so they are saved and
        // restored along with it.
        mBinding.slidingTabsViewpager.adapter =
            PostPagerAdapter(childFragmentManager)

        mBinding.slidingTabs.setViewPager(mBinding.slidingTabsViewpager)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mBinding = FragmentPostSlidingTabsBinding.inflate(inflater)
        // Pages the child FragmentManager restores skip getItem, so they get this pager here.
        PostPhotoFragment.mViewPager = mBinding.slidingTabsViewpager
        PostDetailsFragment.mViewPager = mBinding.slidingTabsViewpager
        PostPriceFragment.mViewPager = mBinding.slidingTabsViewpager
        PostFinishFragment.mViewPager = mBinding.slidingTabsViewpager

        // Scoped to the activity, so this instance outlives the fragment and is shared with
        // anything else that gets PostViewModel from the same activity.
        mPostViewModel =
            ViewModelProvider(requireActivity()).get(PostViewModel::class.java)

        // A Product argument means an existing product is being edited and is loaded into the view
        // model. Without one, clearProduct resets the view model instead.
        if (arguments != null && requireArguments().getParcelable<Product>("product") != null) {

            val product: Product = requireArguments().getParcelable("product")!!
            mPostViewModel!!.setProduct(product)
            // "isProductBoosted" holds "<boost value>,<product id>"
            val isProductBoosted =
                requireArguments().getString("isProductBoosted")!!
            // The boost value is copied only when the id after the comma matches this product. For
            // example, "3,abc" with product id "abc" sets isProductBoosted to "3".
            if (isProductBoosted.split(",")[1] == product.id) {
                mPostViewModel!!.isProductBoosted = isProductBoosted.split(",")[0]
            }
        } else {
            mPostViewModel?.clearProduct()
        }

        mBinding.closeFragmentIcon.setOnClickListener {
            // The close icon hands off to the activity's back handling instead of removing the
            // fragment itself.
            requireActivity().onBackPressed()
        }

        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs the class's simple name as the current screen on every resume, not just the first
        // display.
        LoggingService.logCurrentScreen(
            requireActivity(),
            javaClass.simpleName
        )
    }

    companion object {
        /**
         * Must match the positions handled by getItem and getPageTitle, which are 0 to 3.
         */
        const val NUM_ITEMS = 4
    }

    inner class PostPagerAdapter(fragmentManager: FragmentManager)
        : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return NUM_ITEMS
        }

        /**
         * Called only for pages the FragmentManager does not already hold. Any position outside
         * 0..3 throws instead of returning a page.
         */
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return PostPhotoFragment.newInstance(
                    mBinding.slidingTabsViewpager
                )
                1 -> return PostDetailsFragment.newInstance(
                    mBinding.slidingTabsViewpager
                )
                2 -> return PostPriceFragment.newInstance(
                    mBinding.slidingTabsViewpager
                )
                3 -> return PostFinishFragment.newInstance(
                    mBinding.slidingTabsViewpager
                )
                else ->
                    throw
                    IllegalStateException("position $position is invalid for this viewpager")
            }
        }

        /**
         * The labels shown on the tab strip. Out-of-range positions get null.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> {
                    getString(R.string.tab_photo)
                }
                1 -> {
                    getString(R.string.tab_details)
                }
                2 -> {
                    getString(R.string.tab_price)
                }
                3 -> {
                    getString(R.string.tab_finish)
                }
                else -> null
            }
        }
    }
}
