/*
 * Runs the onboarding pager. Once the activity exists, it loads the title array and sizes the
 * pager adapter by that array's length. It then links the dot tabs to the pager and wires the
 * close, skip and next buttons. A page-change callback rewrites the next button on every page
 * selection: on the last page it becomes a start button that closes the screen, and elsewhere it
 * advances one page. Closing goes through the activity's back press. The callback is registered in
 * onActivityCreated and removed in onDestroyView.
 */
package com.jaltelin.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltelin.R
import com.jaltelin.onboarding.adapters.AboutBingoDealAdapter

class AboutAppFragment : Fragment() {

    companion object {
        fun newInstance(): AboutAppFragment {
            return AboutAppFragment()
        }
    }

    /**
     * Set in onActivityCreated before the callback is registered, because the callback reads its
     * size to find the last page.
     */
    private lateinit var aboutBingoDealTitleArray: Array<String>

    private val aboutBingoDealPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // With three titles, position 2 is the last page, so the button reads start and closes
            // the screen.
            if (position == aboutBingoDealTitleArray.size - 1) {
                view!!.findViewById<MaterialButton>(R.id.button_next)!!.text = resources.getString(R.string.start)
                view!!.findViewById<MaterialButton>(R.id.button_next)!!.setOnClickListener { closeFragment() }
            } else {
                view!!.findViewById<MaterialButton>(R.id.button_next)!!.text = resources.getString(R.string.next)
                view!!.findViewById<MaterialButton>(R.id.button_next)!!.setOnClickListener {
                    // Advance to the next onboarding page
                    view!!.findViewById<ViewPager2>(R.id.aboutBingoDealViewPager)!!.currentItem =
                        view!!.findViewById<ViewPager2>(R.id.aboutBingoDealViewPager)!!.currentItem + 1
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        aboutBingoDealTitleArray = resources.getStringArray(R.array.about_listed_near_me_title)

        // If activity is null the adapter is set to null and no pages show.
        view!!.findViewById<ViewPager2>(R.id.aboutBingoDealViewPager)!!
            .adapter = activity?.let { AboutBingoDealAdapter(it, aboutBingoDealTitleArray.size) }
        view!!.findViewById<ViewPager2>(R.id.aboutBingoDealViewPager)!!.registerOnPageChangeCallback(aboutBingoDealPageChangeCallback)

        // The empty strategy leaves the tabs without text, so they act only as page dots.
        TabLayoutMediator(view!!.findViewById<TabLayout>(R.id.tab_dots)!!,
            view!!.findViewById<ViewPager2>(R.id.aboutBingoDealViewPager)!!,
            TabLayoutMediator.TabConfigurationStrategy { _, _ -> }).attach()

        view!!.findViewById<ImageButton>(R.id.close_fragment_icon)!!.setOnClickListener { closeFragment() }
        view!!.findViewById<TextView>(R.id.button_skip)!!.setOnClickListener { closeFragment() }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about_app, container, false)
    }

    override fun onDestroyView() {
        // Null-aware lookups let teardown go ahead even when the view or pager is already gone.
        view?.findViewById<ViewPager2>(R.id.aboutBingoDealViewPager)?.unregisterOnPageChangeCallback(aboutBingoDealPageChangeCallback)
        super.onDestroyView()
    }

    fun closeFragment() {
        activity?.onBackPressed()
    }
}
