/*
 * Shows one onboarding page. The position stored in its arguments picks the title and subtitle
 * from the string arrays the host also uses, and picks the image. Instances should come from
 * getInstance, since onViewCreated requires the arguments bundle.
 */
package com.jaltelin.onboarding.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jaltelin.R

class AboutAppPageFragment : Fragment() {
    companion object {
        const val ARG_POSITION = "position"

        fun getInstance(position: Int): Fragment {
            return AboutAppPageFragment().apply {
                arguments = Bundle().apply { putInt(ARG_POSITION, position) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about_app_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val position = requireArguments().getInt(ARG_POSITION)
        setImageFromAssetsFile(requireContext(), position)

        // The position indexes the arrays directly, so it must be below their length.
        this.view!!.findViewById<TextView>(R.id.title)!!.text =
            requireContext().resources.getStringArray(R.array.about_listed_near_me_title)[position]
        this.view!!.findViewById<TextView>(R.id.subtitle)!!.text =
            requireContext().resources.getStringArray(R.array.about_listed_near_me_subtitle)[position]
    }

    private fun setImageFromAssetsFile(context: Context, position: Int) {
        // Position 0 shows buy, 1 shows sell, and any other position, such as 2, shows
        // used_product.
        view!!.findViewById<ImageView>(R.id.image)!!.setImageDrawable(context.resources.getDrawable(if (position == 0) R.drawable.buy else if(position == 1) R.drawable.sell else R.drawable.used_product))
    }
}
