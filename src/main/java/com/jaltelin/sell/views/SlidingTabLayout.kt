/*
 * Draws a row of tab labels, one for each page of a ViewPager's adapter, inside a horizontal
 * scroll view. setViewPager rebuilds the row and hooks a page listener. selectTab marks the
 * current tab in the accent colour and scrolls to it, whether the page changed by a tap or by a
 * swipe.
 */
package com.jaltelin.sell.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.jaltelin.R

/**
 * The tab strip above a ViewPager: one tab a page, titled by the pager's adapter. A tap on a tab
 * shows its page, and the tab of the page shown is marked in the accent colour.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /**
     * Holds the tabs in page order, so a child's index equals its page position, which selectTab
     * relies on.
     */
    private val mTabStrip = LinearLayout(context)

    private val mPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            selectTab(position)
        }
    }

    init {
        isHorizontalScrollBarEnabled = false
        // Stretches the strip to the view's width, so a few equal-weight tabs share it evenly.
        isFillViewport = true
        addView(mTabStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setViewPager(viewPager: ViewPager) {
        mTabStrip.removeAllViews()
        // Removing first stops repeat calls from adding the listener twice. A pager without an
        // adapter leaves an empty strip and no listener.
        viewPager.removeOnPageChangeListener(mPageChangeListener)
        val adapter = viewPager.adapter ?: return
        // 12dp in pixels, for example 24 at density 2.0.
        val padding = (12 * resources.displayMetrics.density).toInt()
        for (position in 0 until adapter.count) {
            val tab = TextView(context)
            tab.text = adapter.getPageTitle(position)
            tab.gravity = Gravity.CENTER
            tab.setPadding(padding, padding, padding, padding)
            tab.setOnClickListener { viewPager.currentItem = position }
            mTabStrip.addView(
                tab,
                LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            )
        }
        viewPager.addOnPageChangeListener(mPageChangeListener)
        // Marks the starting page, since the listener fires only on later changes.
        selectTab(viewPager.currentItem)
    }

    private fun selectTab(position: Int) {
        for (i in 0 until mTabStrip.childCount) {
            val tab = mTabStrip.getChildAt(i) as TextView
            tab.isSelected = i == position
            tab.setTextColor(
                ContextCompat.getColor(context, if (i == position) R.color.accent else R.color.Black)
            )
        }
        // getChildAt gives null past the last tab, and then nothing scrolls.
        mTabStrip.getChildAt(position)?.let { smoothScrollTo(it.left, 0) }
    }
}
