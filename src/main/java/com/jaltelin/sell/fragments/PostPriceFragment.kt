/*
 * Collects a positive whole-number price on one page of a ViewPager post flow and stores it, with
 * the user's currency code, in the activity-scoped PostViewModel. EventHandler.onHandleSaveClick
 * does the validation and page moves, and it runs from the handler set on the binding, from the
 * Enter key, from every text change and from reselecting index 2 after a failure. The ViewPager
 * and the error flag sit in the companion object, so all instances share them; the page listener
 * is added in onViewCreated and removed in onDestroyView.
 */
package com.jaltelin.sell.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.jaltelin.R
import com.jaltelin.databinding.FragmentPostPriceBinding
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.getCurrencyCode
import java.io.IOException
import java.util.regex.Matcher
import java.util.regex.Pattern

class PostPriceFragment : Fragment() {
    private var mPostViewModel: PostViewModel? = null
    private var mEventHandler: EventHandler? = null
    lateinit var mBinding: FragmentPostPriceBinding
    private var mPricePattern: Pattern? = null
    private var enter = false
    private var mCurrencyCode: String? = null
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

    companion object {
        /**
         * Set only in newInstance, so newInstance must run before onViewCreated or onDestroyView
         * reads it.
         */
        lateinit var mViewPager: ViewPager
        /**
         * True after a failed validation and false after a valid one; it decides whether selecting
         * index 2 revalidates.
         */
        var viewError = false

        fun newInstance(viewPager: ViewPager): PostPriceFragment {
            val fragment = PostPriceFragment()
            mViewPager = viewPager
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentPostPriceBinding.inflate(inflater)
        mPostViewModel =
            ViewModelProvider(requireActivity()).get(
                PostViewModel::class.java
            )
        mBinding.setPostViewModel(mPostViewModel)
        mEventHandler = EventHandler()
        // Whole number without leading zeros
        mPricePattern = Pattern.compile("^[1-9]+[0-9]*$")
        mBinding.editTextPrice.requestFocus()
        mBinding.setHandler(mEventHandler)
        // The currency shown beside the price and saved with it comes from the user's country code
        // preference through the getCurrencyCode helpers.
        mCurrencyCode = getCurrencyCode(requireContext(), getCurrencyCode(PreferenceUtils.getUserCountryCode(requireContext())))
        mBinding.textCurrency.text = mCurrencyCode
        // Every edit revalidates through MoneyTextWatcher, so the view model's price follows the
        // field as the user types.
        mBinding.editTextPrice.addTextChangedListener(MoneyTextWatcher())
        return mBinding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        LoggingService.logCurrentScreen(requireActivity(), "PostPriceFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.editTextPrice.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                        // This flag tells the handler the Enter key fired it, because the root
                        // view passed in is neither nav button. It is cleared once the handler
                        // returns.
                        enter = true
                        mEventHandler?.onHandleSaveClick(view)
                        enter = false
                    }
                }
                // Returning false leaves the key event unconsumed, so the field still gets its
                // normal key handling after validation.
                return false
            }
        })

        mBinding.editTextPrice.requestFocus()
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Any other page clears the price error so it is not left showing while away.
                if (position != 2) {
                    mBinding.editTextPriceLayout.error = null
                }
                // Revalidate when returning to the price page after a failed attempt
                if (position == 2 && viewError) {
                    mEventHandler?.onHandleSaveClick(requireView())
                }
            }
        }
        mPageChangeListener = pageChangeListener
        mViewPager.addOnPageChangeListener(pageChangeListener)
    }

    override fun onDestroyView() {
        // The ViewPager outlives this view, so the listener must be removed or page changes would
        // reach a binding whose view is gone.
        mPageChangeListener?.let { mViewPager.removeOnPageChangeListener(it) }
        mPageChangeListener = null
        super.onDestroyView()
    }

    inner class EventHandler() {
        /**
         * Matches the field against the pattern and, on a match, stores price and currency, then
         * moves the pager by the view given: forward for next or Enter, back for prev, and not at
         * all for other views such as the root view the text watcher passes. For example "250"
         * saves 250.0, while "0250" or "2.5" shows the invalid price error and sets viewError.
         */
        fun onHandleSaveClick(view: View) {
            var mPriceMatcher: Matcher? = null
            // Cleared first so a now-valid entry removes the earlier error.
            mBinding.editTextPriceLayout.error = null
            val productPriceInput = mBinding.editTextPrice.text.toString()
            if (mPricePattern != null) {
                mPriceMatcher = mPricePattern!!.matcher(productPriceInput)
            }

            if (mPriceMatcher != null && mPriceMatcher.matches()) {
                try {
                    viewError = false
                    mPostViewModel?.setProductPrice(productPriceInput.toDouble())
                    mPostViewModel?.setProductCurrencyCode(mCurrencyCode)

                    if (mBinding.postPriceNext.id == view.id) {
                        mViewPager.setCurrentItem(mViewPager.currentItem + 1)
                    } else if (mBinding.postPricePrev.id == view.id) {
                        mViewPager
                            .setCurrentItem(mViewPager.currentItem - 1)
                    } else if (enter) {
                        enter = false
                        mViewPager
                            .setCurrentItem(mViewPager.currentItem + 1)
                    }
                    // Returning here skips the error below, which is reached only when the pattern
                    // does not match.
                    return
                } catch (exception: IOException) {
                }
            }

            mBinding.editTextPriceLayout.error = getString(R.string.invalid_price)
            viewError = true
        }
    }

    inner class MoneyTextWatcher() : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // An empty field clears the stored price without showing an error.
            if (mBinding.editTextPrice.text.toString().length > 0) {
                mEventHandler?.onHandleSaveClick(requireView())
            } else {
                mPostViewModel?.setProductPrice(null)
            }
        }

    }
}
