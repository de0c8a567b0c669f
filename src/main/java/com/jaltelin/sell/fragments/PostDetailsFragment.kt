/*
 * Runs the post-details page of a ViewPager sell flow. It binds the activity-scoped PostViewModel,
 * keeps the condition seek bar and its label in step with the view model, and opens a category
 * bottom sheet. The pager moves to the next or previous page only once a category is set;
 * otherwise the shared viewCategoryError flag is set and a snackbar is shown. While that flag is
 * set, selecting page 1 runs the check again. The page listener is added to the shared mViewPager
 * in onViewCreated and removed in onDestroyView.
 */
package com.jaltelin.sell.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.model.Category
import com.jaltelin.databinding.FragmentPostDetailsBinding
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.interfaces.IPostDetailsFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.utils.CategoryBottomSheet
import com.jaltelin.utils.PreferenceUtils

import java.util.regex.Pattern

class PostDetailsFragment : Fragment(), IPostDetailsFragment {

    lateinit var mBinding: FragmentPostDetailsBinding
    private var mEventHandler: EventHandler? = null
    private var mTitlePattern: Pattern? = null
    private var mPostViewModel: PostViewModel? = null
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * This state is shared by every instance. newInstance or SlidingTabsFragment must set
     * mViewPager before onViewCreated, or the lateinit throws. viewCategoryError outlives any
     * single fragment.
     */
    companion object {
        lateinit var mViewPager: ViewPager
        var viewCategoryError = false
        fun newInstance(viewPager: ViewPager): PostDetailsFragment {
            mViewPager = viewPager
            return PostDetailsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentPostDetailsBinding.inflate(inflater)
        val root: View = mBinding.root
        // Scoping to the activity gives every page of the flow the same PostViewModel, so values
        // set here are seen by the other pages.
        val owner: ViewModelStoreOwner =
            requireActivity()
        mPostViewModel = ViewModelProvider(owner).get(
            PostViewModel::class.java
        )
        mBinding.postViewModel = mPostViewModel
        mBinding.iPostDetailsFragment = this
        // Matches any text that is not empty or all whitespace, e.g. " a" matches and "   " does
        // not.
        mTitlePattern = Pattern.compile("^(?!\\s*$).+")
        mEventHandler = EventHandler()
        mBinding.handler = mEventHandler
        // Re-applies the stored condition index together with its label from condition_array, e.g.
        // index 2 gets the array's third entry; a null index gives a null label.
        mPostViewModel?.let {
            val condition: Int? = it.productCondition?.get()
            val stringSeekBar: String? = it.productCondition?.get()
                ?.let { index -> resources.getStringArray(R.array.condition_array)[index] }
            it.setProductCondition(condition, stringSeekBar)

        }
        mPostViewModel?.setProductCategoryTitle(requireContext())
        // The seek bar is restored before its change listener is attached, so this restore does
        // not call setProductCondition again.
        mPostViewModel?.productCondition?.get()?.let {
            mBinding.seekBar.progress =
                it
        }
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is used directly as an index into condition_array, so the seek bar's
                // maximum must stay below the array's size.
                mPostViewModel?.setProductCondition(
                    progress,
                    resources.getStringArray(R.array.condition_array)[progress]
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        return root
    }

    override fun onResume() {
        super.onResume()
        LoggingService.logCurrentScreen(requireActivity(), "PostDetailsFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.editTextDescription.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only a key-down of center or enter runs the save check; returning false still
                // leaves the key to the edit text.
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                            // The fragment root is passed, so the pager moves only if its id
                            // equals a nav button's id; otherwise this just runs the category
                            // check and updates the flag.
                            mEventHandler?.onHandleSaveClick(view)
                            return false
                        }
                    }
                }
                return false
            }
        })
        mBinding.editTextDescription.requestFocus()
        mPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Returning to page 1 with an outstanding error re-checks the category, showing
                // the snackbar again while it is still missing and clearing the flag once it is
                // set.
                if (position == 1 && viewCategoryError) {
                    mEventHandler?.onHandleSaveClick(requireView())
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        // The listener is kept in a field so onDestroyView can remove this exact instance; without
        // that, each recreated view would add another listener to the shared pager.
        mViewPager.addOnPageChangeListener(mPageChangeListener!!)
    }

    override fun onDestroyView() {
        mPageChangeListener?.let { mViewPager.removeOnPageChangeListener(it) }
        mPageChangeListener = null
        super.onDestroyView()
    }

    override fun setCategory(category: Category) {
        mPostViewModel?.setProductCategory(category)
        // The title is rebuilt after the category changes, so the bound text follows the new
        // category.
        mPostViewModel?.setProductCategoryTitle(context)
    }

    override fun showCategoryDialog() {
        val editCategoryDialog =
            CategoryBottomSheet.newInstance(object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    // The choice number is ignored and the category is read back from preferences,
                    // so the bottom sheet must have saved it there before calling this.
                    PreferenceUtils.getCategory(requireContext())?.let { setCategory(it) }
                }

                override fun setChoiceText(text: String) {

                }

            })
        editCategoryDialog.show(requireActivity().supportFragmentManager, "postDetails")
    }

    inner class EventHandler {
        fun onHandleSaveClick(view: View) {
            val category = mPostViewModel?.productCategory?.get()
            // The category check runs first for every caller, and a missing category stops the
            // method before any page change.
            if (category == null) {
                viewCategoryError = true
                Snackbar.make(
                    (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                    getString(R.string.invalid_category), Snackbar.LENGTH_SHORT
                ).show()
                return
            } else {
                viewCategoryError = false
            }
            // The direction comes from which button's id matches the view; e.g. a Next click on
            // page 0 sets currentItem to 1.
            if (mBinding.postDetailsNext.id == view.id && mPostViewModel?.productCategory?.get() != null) {
                mViewPager.currentItem = mViewPager.currentItem + 1
            } else if (mBinding.postDetailsPrev.id == view.id && mPostViewModel?.productCategory?.get() != null) {
                mViewPager.currentItem = mViewPager.currentItem - 1
            }
        }
    }
}
