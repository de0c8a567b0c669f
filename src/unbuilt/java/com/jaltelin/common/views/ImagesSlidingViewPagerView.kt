package com.jaltelin.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.common.collect.ImmutableList
import com.jaltelin.R

/**
 * A frame that inflates a ViewPager of images with a TabLayout of page indicators. Callers pass
 * image URIs to setImageUri, and the adapter shows them. A click listener passed to
 * setOnItemClickListener goes to the adapter. The indicator row is hidden when there is nothing to
 * swipe between.
 */
class ImagesSlidingViewPagerView : FrameLayout {
    private var mViewPager: ViewPager? = null
    private var mViewPagerAdapter: ImageViewPagerAdapter? = null
    private var mTabLayout: TabLayout? = null
    private var mOnSetImageListener: OnSetImageListener? = null

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun setImageUri(imageResources: ImmutableList<String>) {
        // With zero images or one image, the indicator row is hidden. For example, one image gives
        // no tabs, and two images show two.
        if (imageResources.size < 2) {
            mTabLayout?.visibility = GONE
        } else {
            mTabLayout?.visibility = VISIBLE
        }

        mViewPagerAdapter?.setImageUris(imageResources)
    }

    fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.sliding_view, this)

        mViewPager = findViewById<ViewPager>(R.id.pager_splash)
        mViewPagerAdapter = ImageViewPagerAdapter(context, this.mOnSetImageListener)
        mViewPager?.adapter = mViewPagerAdapter

        mTabLayout = findViewById<TabLayout>(R.id.sliding_tabs)
        // Passing true keeps the tabs in step with the adapter when setImageUri changes its data
        // later.
        mTabLayout?.setupWithViewPager(mViewPager, true)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        // The adapter exists only after init has run, and a constructor runs init, so the listener
        // is handed on directly.
        mViewPagerAdapter?.setOnPagerItemClick(onItemClickListener)
    }
}
