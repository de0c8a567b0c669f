/*
 * Feeds a ViewPager2 a page count fixed at construction, creating a new AboutAppPageFragment for
 * each position the pager asks for.
 */
package com.jaltelin.onboarding.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltelin.onboarding.fragments.AboutAppPageFragment

class AboutBingoDealAdapter(
    activity: FragmentActivity,
    private val itemsCount: Int) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = itemsCount

    override fun createFragment(position: Int): Fragment {
        // The position is handed on, and that page uses it to pick its own text and image.
        return AboutAppPageFragment.getInstance(position)
    }
}
