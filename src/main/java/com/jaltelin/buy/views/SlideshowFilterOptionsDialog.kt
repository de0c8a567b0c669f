/*
 * Shows a bottom sheet where the user chooses how a slideshow is filtered: by distance with a
 * slider, or newest first. It reports a single integer back through IDialogChoices.setChoiceNum.
 * newInstance must run before the dialog is shown, because it stores the starting filter and
 * radius in companion fields, shared by every instance, which onCreateView and onViewCreated read.
 * onCreateView inflates the views, sets the slider range by country and wires the listeners.
 * onViewCreated then puts the slider and its floating label at the starting radius. filterMethod
 * carries the result: 3 means newest first, 4 is sent when the location row is tapped, and
 * otherwise it holds the slider radius, whose minimum of 5 keeps it apart from both codes.
 */
package com.jaltelin.buy.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.utils.PreferenceUtils
import kotlin.math.roundToInt

class SlideshowFilterOptionsDialog : BottomSheetDialogFragment() {
    /**
     * Result code sent on confirm; it stays -1 only until onViewCreated replaces it with the
     * starting radius.
     */
    private var filterMethod = -1
    lateinit var location: TextView
    private lateinit var distanceSlider: Slider
    lateinit var distance: TextView
    private lateinit var distances: Array<String>
    private lateinit var locationSeparator: View
    private lateinit var distanceLabel: TextView
    private lateinit var distanceSeparator: View
    private lateinit var distanceRelativeLayout: RelativeLayout
    private lateinit var distancesInMiles: Array<String>
    private lateinit var filterMethodTitle: TextView
    private lateinit var filterMethodSeparator: View
    var iDialogChoices: IDialogChoices? = null

    companion object {
        /**
         * Read by onCreateView to choose which radio button starts checked; "near_me" and
         * "newest_first" are the only values it tests for.
         */
        var cFilterMethod: String? = ""
        /**
         * Starting radius for the slider; 0.0 means none was given, so onViewCreated uses a
         * country-based default instead.
         */
        var currentRadius = 0.0
        fun newInstance(
            iDialogChoices: IDialogChoices,
            currentFilterMethod: String,
            radius: Double
        ): SlideshowFilterOptionsDialog {
            val dialog =
                SlideshowFilterOptionsDialog()
            // The callback lives on the instance, while the filter and radius go into the
            // companion, so a later newInstance call changes those two values for any dialog
            // already created.
            dialog.iDialogChoices = iDialogChoices
            cFilterMethod = currentFilterMethod
            currentRadius = radius
            return dialog
        }
    }

    /**
     * Returns "city, state" when the stored location has a non-empty city and a non-null state,
     * only the state when the city is empty, and the generic location string when there is no
     * location or either field is null.
     */
    private fun getLocationText(): String {
        var fullLocation: String? = null
        if (PreferenceUtils.getLocation(requireContext()) != null) {
            if (PreferenceUtils.getLocation(requireContext())?.city != null && PreferenceUtils.getLocation(
                    requireContext()
                )
                    ?.state != null
            ) {
                if (PreferenceUtils.getLocation(requireContext())?.city!!.isNotEmpty()) {
                    fullLocation =
                        PreferenceUtils.getLocation(requireContext())?.city + ", " + PreferenceUtils.getLocation(
                            requireContext()
                        )?.state
                } else {
                    PreferenceUtils.getLocation(requireContext())?.state?.let {
                        fullLocation = it
                    }
                }
                // Safe to force-unwrap here: the outer check guarantees a non-null state, so one
                // of the two branches above always assigns fullLocation.
                return fullLocation!!
            }
        }
        return requireActivity().getString(R.string.location)
    }

    private fun getSliderValueLabel(value: Float): String {
        // Integer division truncates to a whole number after rounding to hundredths, e.g. 60.4
        // gives 6040 / 100 = 60, and 60.996 gives 6100 / 100 = 61.
        val valueTrimmed = ((value * 100).roundToInt() / 100)
        var descriptor = requireActivity().getString(R.string.miles)
        if (PreferenceUtils.getLocation(requireContext()) != null) {
            // Only a non-US location switches the unit to km. No location, or a US location,
            // keeps miles.
            if (PreferenceUtils.getLocation(requireContext())?.countryCode != "US") {
                descriptor = requireActivity().getString(R.string.km)
            }
        }

        // Zero gets no unit and a negative value is shown bare; only positive values get the miles
        // or km suffix.
        return if (valueTrimmed == 0) {
            "0"
        } else if (valueTrimmed > 0) {
            "$valueTrimmed $descriptor"
        } else {
            valueTrimmed.toString()
        }
    }

    private fun alignValueLabel(dialog: SlideshowFilterOptionsDialog) {
        dialog.updateValueLabelPosition(dialog.distanceSlider, dialog.distanceRelativeLayout)
    }

    // Centers the value label over the slider thumb and stores the selected radius.
    private fun updateValueLabelPosition(sliderView: Slider, relativeLayout: RelativeLayout) {
        // Example: range 5 to 120 with value 62.5 gives percent 0.5; with trackWidth 400, slider x
        // 0, side padding 20 and label width 80, x = 200 + 20 - 40 = 180, so the label's centre
        // sits over the thumb.
        val max = sliderView.valueTo - sliderView.valueFrom
        val padding = sliderView.x + sliderView.trackSidePadding
        val v = sliderView.value - sliderView.valueFrom
        val percent = v / max
        val offset = sliderView.trackWidth * percent

        val width = relativeLayout.width.toFloat()
        val value = offset + (padding - (width / 2))
        // Keeps the result code in step with the thumb, so dragging alone is enough and no radio
        // change is needed before confirming.
        filterMethod = sliderView.value.toInt()
        relativeLayout.x = value
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View =
            inflater.inflate(R.layout.dialog_slideshow_filter_options, container, false)
        distances = resources.getStringArray(R.array.nearme_distances)
        distancesInMiles = resources.getStringArray(R.array.nearme_distances_in_miles)
        val filters = rootView.findViewById<RadioGroup>(R.id.filters_group)!!
        distanceSlider = rootView.findViewById(R.id.distance_seekbar)!!
        // Non-US locations use km with a range of 5 to 200; no location or a US location uses
        // miles with a range of 5 to 120, matching the unit in getSliderValueLabel.
        if (PreferenceUtils.getLocation(requireContext()) != null
            && PreferenceUtils.getLocation(requireContext())?.countryCode != "US"
        ) {
            distanceSlider.valueFrom = 5F
            distanceSlider.valueTo = 200F
        } else {
            distanceSlider.valueFrom = 5F
            distanceSlider.valueTo = 120F
        }
        distanceRelativeLayout = rootView.findViewById(R.id.distance_layout)!!
        distanceLabel = rootView.findViewById(R.id.distance_title)!!
        distance = rootView.findViewById(R.id.distance)!!
        locationSeparator = rootView.findViewById(R.id.location_separator)!!
        distanceSeparator = rootView.findViewById(R.id.distance_separator)!!
        location = rootView.findViewById<TextView>(R.id.location_value) as TextView
        filterMethodTitle = rootView.findViewById(R.id.filter_title)!!
        filterMethodSeparator = rootView.findViewById(R.id.filter_options_separator)!!
        // When shown with this tag, the dialog hides the method choice and offers only the
        // distance and location controls.
        if (tag == "nearmeFilter") {
            filterMethodTitle.visibility = View.GONE
            filterMethodSeparator.visibility = View.GONE
            filters.visibility = View.GONE
        }
        location.text = getLocationText()
        val locationLayout: RelativeLayout = rootView.findViewById(R.id.location_layout)!!
        val sellListingBtn =
            rootView.findViewById<MaterialButton>(R.id.sell_listings_btn) as MaterialButton
        locationLayout.setOnClickListener { onLocationClick(this, it) }
        // Checked before the change listener is attached, so this first check does not fire it,
        // and visibility for the starting choice has to be set here by hand.
        if (cFilterMethod == "near_me") {
            filters.check(R.id.nearme_title)
            distanceLabel.visibility = View.VISIBLE
            distanceRelativeLayout.visibility = View.VISIBLE
            distanceSlider.visibility = View.VISIBLE
            locationSeparator.visibility = View.VISIBLE
            distanceSeparator.visibility = View.VISIBLE
            sellListingBtn.visibility = View.VISIBLE
        } else if (cFilterMethod == "newest_first") {
            filters.check(R.id.newest_first_title)
            locationSeparator.visibility = View.VISIBLE
            sellListingBtn.visibility = View.VISIBLE
        } else {
            // Any other starting value checks near me, but it leaves the distance views and the
            // button with whatever visibility the layout gives them.
            filters.check(R.id.nearme_title)
        }

        filters.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.nearme_title -> {
                    distanceLabel.visibility = View.VISIBLE
                    distanceRelativeLayout.visibility = View.VISIBLE
                    distanceSlider.visibility = View.VISIBLE
                    locationSeparator.visibility = View.VISIBLE
                    distanceSeparator.visibility = View.VISIBLE
                    sellListingBtn.visibility = View.VISIBLE
                    // Switching back to near me restores the radius from the slider's current
                    // value as the result.
                    filterMethod = distanceSlider.value.toInt()
                }
                R.id.newest_first_title -> {
                    distanceLabel.visibility = View.GONE
                    distanceRelativeLayout.visibility = View.GONE
                    distanceSlider.visibility = View.GONE
                    locationSeparator.visibility = View.GONE
                    distanceSeparator.visibility = View.VISIBLE
                    sellListingBtn.visibility = View.VISIBLE
                    // 3 is the newest first code, the same value onSeeListingsClick tests for.
                    filterMethod = 3
                }
            }
        }
        sellListingBtn.setOnClickListener { onSeeListingsClick(this, it) }
        distanceSlider.addOnChangeListener { _: Slider, _: Float, _: Boolean -> }
        // Each move rewrites the label text and then realigns the label on the next message-loop
        // turn. The post lets the requested layout run first, so the label's width matches the new
        // text when it is centred.
        distanceSlider.addOnChangeListener { _: Slider, value: Float, _: Boolean ->
            distance.text = getSliderValueLabel(value)
            distance.requestLayout()
            distance.post(Runnable { alignValueLabel(this) })
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val max = distanceSlider.valueTo - distanceSlider.valueFrom
        val padding = distanceSlider.x + distanceSlider.trackSidePadding

        var value: Float
        // With no given radius, the default is the second entry of the matching distance array:
        // 100 with km, 60 with miles.
        if (currentRadius == 0.0) {
            if (PreferenceUtils.getLocation(requireContext()) != null
                && PreferenceUtils.getLocation(requireContext())?.countryCode != "US"
            ) {
                distanceSlider.value = 100F
                distance.text = distances[1]
                filterMethod = 100
            } else {
                distanceSlider.value = 60F
                filterMethod = 60
                distance.text = distancesInMiles[1]
            }

            val v = distanceSlider.value - distanceSlider.valueFrom
            val percent = v / max
            val offset = distanceSlider.trackWidth * percent
            val width = distanceRelativeLayout.width.toFloat()
            value = offset + (padding - (width / 2))

        } else {
            var descriptor = R.string.miles
            if (PreferenceUtils.getLocation(requireContext()) != null
                && PreferenceUtils.getLocation(requireContext())?.countryCode != "US"
            ) {
                descriptor = R.string.km
            }
            // Clamps the given radius into the slider range, e.g. 250 with km becomes 200 and 3
            // becomes 5, because a Slider value outside valueFrom..valueTo is not allowed.
            distanceSlider.value = if (currentRadius.toFloat() < distanceSlider.valueFrom) {
                distanceSlider.valueFrom
            } else if (currentRadius.toFloat() > distanceSlider.valueTo) {
                distanceSlider.valueTo
            } else {
                currentRadius.toFloat()
            }
            filterMethod = distanceSlider.value.toInt()
            distance.text =
                requireActivity().getString(R.string.field_with_space, distanceSlider.value.toInt().toString(),
                    requireActivity().getString(descriptor))
            val v = distanceSlider.value - distanceSlider.valueFrom
            val percent = v / max
            val offset = distanceSlider.trackWidth * percent
            val width = distanceRelativeLayout.width.toFloat()
            // Unlike the default branch and updateValueLabelPosition, the padding term is
            // subtracted here rather than added.
            value = (offset - (padding - (width / 2)))
        }
        // Both branches shift the label a further 50 pixels left before it is placed.
        value -= 50
        distanceRelativeLayout.x = value
    }

    private fun onSeeListingsClick(dialog: SlideshowFilterOptionsDialog, view: View) {
        val category = PreferenceUtils.getCategory(requireContext())
        // Reads the radio group again at confirm time, so a checked newest first option always
        // sends 3, even if filterMethod was last set by the slider.
        if (dialog.view?.findViewById<RadioGroup>(R.id.filters_group)?.checkedRadioButtonId == R.id.newest_first_title) {
            filterMethod = 3
        }
        if (filterMethod == 3) {
            LoggingService.logNewestFilterSlideShowSettings(
                requireActivity(),
                if (category != null) category.categoryTitle!! else "ALL"
            )
        } else {
            LoggingService.logNearMeFilterSlideShowSettings(
                requireActivity(),
                if (category != null) category.categoryTitle!! else "ALL",
                filterMethod
            )
        }
        // Sends 3 for newest first, or otherwise the slider radius, which is a whole number from 5
        // to 120 or 200.
        dialog.iDialogChoices?.setChoiceNum(filterMethod)
        dialog.dismiss()
    }

    private fun onLocationClick(dialog: SlideshowFilterOptionsDialog, view: View) {
        // 4 tells the caller the user tapped the location row; the dialog closes without sending a
        // filter result.
        dialog.iDialogChoices?.setChoiceNum(4)
        dialog.dismiss()
    }
}
