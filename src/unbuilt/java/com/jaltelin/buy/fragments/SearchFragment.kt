/*
 * Runs a product search screen with a search box, a paged result list backed by SearchViewModel,
 * and a filter popup whose checkboxes and sliders narrow the query. initialize reads the stored
 * category and country, turns each checked filter into a facet or numeric filter, and passes them
 * to the view model. It then rebuilds the search box binding, the adapter and the list observer.
 * Every checkbox toggle, slider release and category choice calls it again with the same popup
 * view, which onViewCreated inflates once and each filters click wraps in a new PopupWindow. Voice
 * and image searches also go through the view model, and onDestroyView tears the search down.
 */
package com.jaltelin.buy.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.algolia.instantsearch.core.connection.ConnectionHandler
import com.algolia.instantsearch.helper.android.list.autoScrollToStart
import com.algolia.instantsearch.helper.android.searchbox.SearchBoxViewAppCompat
import com.algolia.instantsearch.helper.android.searchbox.connectView
import com.algolia.search.model.Attribute
import com.algolia.search.model.filter.Filter
import com.algolia.search.model.filter.NumericOperator
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.R
import com.jaltelin.buy.adapters.ProductSearchAdapter
import com.jaltelin.buy.viewmodels.ProductSearch
import com.jaltelin.buy.viewmodels.SearchViewModel
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.profile.fragment.PhotoChoicesDialog
import com.jaltelin.utils.CameraActivity
import com.jaltelin.utils.CategoryBottomSheet
import com.jaltelin.utils.CategoryUtil
import com.jaltelin.utils.KeyboardUtils
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.currencyCode

import java.io.IOException
import java.util.Calendar

import kotlinx.android.synthetic.main.popup_filter.view.*

class SearchFragment:Fragment() {

    // Replaced with a new adapter on every initialize call, so the recycler view is always pointed
    // at the latest one.
    private var adapterProduct: ProductSearchAdapter? = null

    // Created anew on each filters button click around the same popup view; the category callback
    // dismisses whichever window is current.
    private var mpopup: PopupWindow? = null
    // Rebuilt on each initialize call; the voice dialog, image saving and the prefilled argument
    // text all use the current instance.
    private var searchBoxView: SearchBoxViewAppCompat?=null
    private val connection = ConnectionHandler()
    // Obtained in onCreateView and only passed through to the view model's saveImage.
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    //Place search view model in this fragment as long as search is being used.
    var viewModel : SearchViewModel?= null

    //Initialize the search binding's, make a search request and setup the recycler view.
    fun initialize(view:View){

        // The view model is scoped to this fragment, so clearing the fragment's store when the
        // view is destroyed lets the next view start with a fresh one.
        viewModel = ViewModelProvider(this).get<SearchViewModel>(SearchViewModel::class.java)

        // Category and country are re-read from preferences on every call, so the stored values,
        // not earlier view model state, decide the facets.
        val cat = PreferenceUtils.getCategory(requireContext())
        var countryCode = PreferenceUtils.getUserCountryCode(requireContext())


        // A missing or empty stored country falls back to "US" for both the view model and the
        // countryCode facet.
        if(countryCode.isNullOrEmpty()){
            countryCode = "US"
        }

        viewModel?.setCategory(cat?.categoryTitle)
        viewModel?.setCountryCode(countryCode)

        // Built fresh each call, in this order: country, category, then price, date and condition
        // for each checkbox that is checked.
        val facets: MutableList<Filter> = mutableListOf()
        viewModel?.let {
            it.getCountryCode()?.let { it1 ->
                facets.add(Filter.Facet(Attribute("countryCode"), it1) )
            }
        }

        // With no stored category, no category facet is added and results span all categories.
        if(viewModel?.getCategory() != null) {
            viewModel?.let {
                it.getCategory()?.let { it1 ->
                    facets.add(Filter.Facet(Attribute("categoryTitle"), it1) )
                }
            }
        }

        // The slider value is the upper price bound; for example, a value of 250 adds a filter on
        // the view model's price attribute of <= 250.0. If getPrice returns null, no price filter
        // is added even when the box is checked.
        if (view.price_checkbox.isChecked) {
            viewModel?.let {
                it.getPrice()?.let { it1 ->
                    facets.add(
                        Filter.Numeric(
                            it1,
                            NumericOperator.LessOrEquals,
                            view.price_seekbar.value.toDouble()
                        )
                    )
                }
            }
        }

        // The cutoff is local midnight today minus the slider's day count, truncated to an int;
        // for example, a value of 7.6 gives the start of the day 7 days ago, and only items whose
        // date attribute is >= that many millis match.
        if (view.date_checkbox.isChecked){
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY,0)
            calendar.set(Calendar.MINUTE,0)
            calendar.set(Calendar.SECOND,0)
            calendar.set(Calendar.MILLISECOND,0)
            calendar.add(Calendar.DAY_OF_YEAR, -view.date_seekbar.value.toInt())
            viewModel?.let {
                it.getDate()?.let { it1 ->
                    facets.add(
                        Filter.Numeric(
                            it1,
                            NumericOperator.GreaterOrEquals,
                            calendar.timeInMillis
                        )
                    )
                }
            }
        }


        // Condition must equal the slider value exactly; it is not a range.
        if (view.condition_checkbox.isChecked) {
            viewModel?.let {
                it.getCondition()?.let { it1 ->
                    facets.add(
                        Filter.Numeric(
                            it1,
                            NumericOperator.Equals,
                            view.condition_seekbar.value.toDouble()
                        )
                    )
                }
            }
        }


        // Distance is not turned into a facet: the checkbox state, the stored location and the
        // radius as an int go to the view model separately, together with the facets.
        viewModel?.initialize(facets, view.distance_checkbox.isChecked,PreferenceUtils.getLatLngLocation(requireContext()),view.distance_seekbar.value.toInt())

        // This uses the fragment's root view, not the popup view passed in, so the search box
        // always binds to the screen's SearchView.
        searchBoxView = SearchBoxViewAppCompat(this.view?.findViewById(R.id.searchView) as SearchView)
        // Each connection is added to the shared handler, which onDestroyView disconnects in one
        // call.
        viewModel?.getSearchBox()?.connectView(searchBoxView!!)?.let { connection += it }

        adapterProduct = ProductSearchAdapter()

        // The observer is tied to the view lifecycle; on each emitted page list it toggles the
        // empty text and hands the list to the adapter.
        viewModel?.products?.observe(viewLifecycleOwner, Observer<PagedList<ProductSearch>> { list ->
            // Show the empty text only when the search returned nothing
            this.view!!.findViewById<TextView>(R.id.empty_text).visibility =
                if (list.size == 0) View.VISIBLE else View.GONE
            adapterProduct?.submitList(list)
            // Forces a full rebind after the paged list is submitted.
            adapterProduct?.notifyDataSetChanged()
        })
        val recyclerView = this.view?.findViewById<RecyclerView>(R.id.productList)!!
        // With no item animator, the full rebind on each result list does not animate.
        recyclerView.itemAnimator = null

        recyclerView.adapter = adapterProduct
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The InstantSearch helper scrolls the list back to its start when new results are
        // inserted.
        adapterProduct?.let { it1 ->
            recyclerView.autoScrollToStart(it1)
        }

}

    // Teardown order: stop observing results, cancel the in-flight search, run the view model's
    // cleanup, then clear the store so the next ViewModelProvider lookup builds a new view model.
    // The search box connections are disconnected last.
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.let {
            it.products?.removeObservers(this)
            it.searcher?.cancel()
            it.onCleared()
            this.viewModelStore.clear()
        }
        connection.disconnect()
    }
    // Fetches the remote config instance and inflates the layout without attaching it, leaving
    // wiring to onViewCreated.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    // Hides the keyboard whenever the screen stops, so it does not stay open over the next screen.
    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideKeyboard(requireView())
    }

    // Inflates the filter popup once, detached from any parent. All of its listeners call back
    // into initialize with this same view, so filter state lives in the popup's widgets.
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val popUpView = View.inflate(this.context, R.layout.popup_filter, null)

        // Disable the seekbars until their filters are activated
        popUpView.price_seekbar.isEnabled = false
        // The sliders stay disabled until their checkbox is checked, and the checkbox listeners
        // re-enable them.
        popUpView.condition_seekbar.isEnabled = false
        popUpView.date_seekbar.isEnabled = false

        // Sets the hint through an HTML font tag so it is drawn in a fixed grey.
        view.findViewById<SearchView>(R.id.searchView).queryHint =
            Html.fromHtml("<font color = #757575>" + resources.getString(R.string.search) + "</font>")

        // The first search runs before any listener is attached, so only filters whose checkbox is
        // already checked in the layout take part.
        initialize(popUpView)

        view.findViewById<ImageButton>(R.id.micButton).setOnClickListener {
            KeyboardUtils.hideKeyboard(requireView())
            // Without record-audio permission a click only requests it; the voice dialog opens
            // only on a click while the permission is already held.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(REQUIRED_PERMISSIONS, PermissionRequestRecordAudio)
            } else {
                viewModel?.showVoiceDialog(searchBoxView, requireContext())
            }
        }

        view.findViewById<ImageButton>(R.id.close_fragment_icon).setOnClickListener {
            requireActivity().onBackPressed()
        }
        view.findViewById<ImageButton>(R.id.cameraButton).setOnClickListener {
            KeyboardUtils.hideKeyboard(requireView())
            // A dialog choice of 1 takes a photo, 3 picks from the gallery, and any other number
            // does nothing.
            PhotoChoicesDialog.newInstance(object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    if (choiceNum == 1) {
                        takePhoto()
                    } else if (choiceNum == 3) {
                        selectProfilePhoto()
                    }
                }

                override fun setChoiceText(text: String) {
                }

            }).show(requireActivity().supportFragmentManager, "SearchPhoto")
        }

        // The price slider runs from 1 to this limit and starts at the limit, which the unchecked
        // state treats as any price.
        val maxStaticPriceLimit = 10000F
        // Price Seek Bar
        popUpView.price_seekbar.valueFrom = 1F
        popUpView.price_seekbar.valueTo = maxStaticPriceLimit
        popUpView.price_seekbar.value =  maxStaticPriceLimit

        var countryCode = PreferenceUtils.getUserCountryCode(requireContext())

        if(countryCode.isNullOrEmpty()){
            countryCode = "US"
        }

        // Float toString makes the label start with "10000.0", followed by a space and the
        // country's currencyCode.
        val formattedInitialPrice = maxStaticPriceLimit.toString() + " " + countryCode.currencyCode
        popUpView.price.text = formattedInitialPrice
        popUpView.priceHint.text = getString(R.string.any_price)

        // Any drag reveals the price label and hint, even while the filter is off, and the label
        // text comes from the view model for this country.
        popUpView.price_seekbar.addOnChangeListener { _, value, _ ->
            popUpView.priceLayout.visibility = View.VISIBLE
            popUpView.priceHint.visibility = View.VISIBLE

            popUpView.price.text = viewModel?.getSliderValueLabel(value, popUpView, countryCode, requireActivity())
            popUpView.price.requestLayout()

            // The positioning is posted so it runs after the relayout requested just above, once
            // the new label text has been measured.
            popUpView.price.post {
                viewModel?.updateValueLabelPosition(popUpView.price_seekbar, popUpView.priceLayout)
            }
        }

        // Condition Seek Bar
        popUpView.condition_seekbar.valueFrom = 0F
        popUpView.condition_seekbar.valueTo = 5F
        popUpView.condition_seekbar.value = 5F

        popUpView.conditionHint.text = getString(R.string.any_condition)

        // The slider value, truncated to an int from 0 to 5, indexes condition_array directly, so
        // that array needs at least six entries.
        popUpView.condition_seekbar.addOnChangeListener { _, value, _ ->
            popUpView.conditionHint.text = requireActivity().resources.getStringArray(R.array.condition_array)[value.toInt()]
        }

        // Date Seek Bar
        popUpView.date_seekbar.valueFrom = 1F
        // The date slider is a day count from 1 to 100, starting at 100.
        popUpView.date_seekbar.valueTo = 100F
        popUpView.date_seekbar.value = 100F

        // Matches the Float string of the slider's starting value.
        popUpView.date.text = "100.0"
        popUpView.dateHint.text = getString(R.string.any_time)

        popUpView.date_seekbar.addOnChangeListener { _, value, _ ->
            popUpView.dateLayout.visibility = View.VISIBLE
            popUpView.dateHint.visibility = View.VISIBLE

            popUpView.date.text = viewModel?.getSliderValueLabelDate(value, popUpView, requireActivity())
            popUpView.date.requestLayout()

            popUpView.date.post {
                viewModel?.updateValueLabelPositionDate(popUpView.date_seekbar, popUpView.dateLayout)
            }
        }

        //Category
        var selectedCategory = PreferenceUtils.getCategory(requireContext())
        // A stored category shows the remove icon and its display name, looked up by id; otherwise
        // the plain filter icon and the all-categories text are shown.
        if (selectedCategory!= null) {
            popUpView.showCategoryFilter .setBackgroundResource(R.drawable.ic_filter_variant_remove)
            popUpView.category_title.text = selectedCategory.categoryId
                ?.let { CategoryUtil.getCategoryById(requireContext(), it) }
        }
        else {
            popUpView.showCategoryFilter .setBackgroundResource(R.drawable.ic_filter)
            popUpView.category_title.text = getString(R.string.all_categories)
        }

        // Activate Price Seek Bar
        popUpView.price_checkbox.setOnCheckedChangeListener{
            _, checked ->
            if (checked) {
                // The hint shows the current bound as a whole number, using the field_with_space
                // format.
                popUpView.price_seekbar.isEnabled = true
                popUpView.priceHint.text = getString(
                    R.string.field_with_space,getString(R.string.price_less_than_or_equal),popUpView.price_seekbar.value.toInt().toString())
            } else {
                // The value is reset before the layout is hidden, because the change listener
                // makes priceLayout visible again when the value changes.
                popUpView.price_seekbar.value = maxStaticPriceLimit
                popUpView.priceHint.text = requireActivity().getString(R.string.any_price)
                popUpView.priceLayout.visibility = View.GONE
                popUpView.price_seekbar.isEnabled = false
            }
            //Reinitialize the search call
            initialize(popUpView)
        }

        // Activate Condition Seek Bar
        popUpView.condition_checkbox.setOnCheckedChangeListener{
            _, checked ->
            if (checked) {
                popUpView.condition_seekbar.isEnabled = true
                // The hint shows the condition_array entry for the current slider value.
                popUpView.conditionHint.text = requireActivity().resources.getStringArray(R.array.condition_array)[popUpView.condition_seekbar.value.toInt()]
            } else {
                popUpView.condition_seekbar.isEnabled = false
                popUpView.conditionHint.text = requireActivity().getString(R.string.any_condition)
                // Unchecking returns the slider to its starting value of 5.
                popUpView.condition_seekbar.value = 5F
            }
            //Reinitialize the search call
            initialize(popUpView)
        }

        // Activate Date Seek Bar
        popUpView.date_checkbox.setOnCheckedChangeListener{
            _, checked ->
            if (checked) {
                popUpView.date_seekbar.isEnabled = true
                // Refreshes the date label and its position through the view model for the current
                // slider value.
                viewModel?.getSliderValueLabelDate(popUpView.date_seekbar.value,popUpView,requireActivity())
                viewModel?.updateValueLabelPositionDate(popUpView.date_seekbar,popUpView.dateLayout)
            } else {
                // As with price, the value is reset before the date layout is hidden, because the
                // change listener shows it again.
                popUpView.date_seekbar.value = 100F
                popUpView.dateHint.text = requireActivity().getString(R.string.any_time)
                popUpView.dateLayout.visibility = View.GONE
                popUpView.date_seekbar.isEnabled = false
            }
            //Reinitialize the search call
            initialize(popUpView)
        }

        //Distance
        popUpView.distance_seekbar.valueFrom = 1F
        // The distance radius runs from 1 to 200 and starts at 200; it reaches the search only
        // through initialize's distance arguments.
        popUpView.distance_seekbar.valueTo = 200F
        popUpView.distance_seekbar.value = 200F

        popUpView.distance.text = "200.0"
        popUpView.distanceHint.text = getString(R.string.any_distance)

        popUpView.distance_seekbar.addOnChangeListener {
                _, value, _ ->
            popUpView.distanceLayout.visibility = View.VISIBLE
            popUpView.distanceHint.visibility = View.VISIBLE

            // The distance label is formatted by the view model using the country code.
            popUpView.distance.text = viewModel?.getSliderValueLabelDistance(value, popUpView, countryCode, requireActivity())
            popUpView.distance.requestLayout()

            popUpView.distance.post {
                viewModel?.updateValueLabelPositionDistance(popUpView.distance_seekbar, popUpView.distanceLayout)
            }
        }

        popUpView.distance_checkbox.setOnCheckedChangeListener{
                _, checked ->
            if (checked) {
                popUpView.distance_seekbar.isEnabled = true
                // Refreshes the distance label and its position for the current radius when the
                // filter is turned on.
                viewModel?.getSliderValueLabelDistance(
                    popUpView.distance_seekbar.value,
                    popUpView,
                    countryCode,
                    requireActivity()
                )
                viewModel?.updateValueLabelPositionDistance(
                    popUpView.distance_seekbar,
                    popUpView.distanceLayout
                )
            } else {
                // Unchecking hides the label, disables the slider and restores the radius to 200.
                popUpView.distanceHint.text = requireActivity().getString(R.string.any_distance)
                popUpView.distanceLayout.visibility = View.GONE
                popUpView.distance_seekbar.isEnabled = false
                popUpView.distance_seekbar.value = 200F
            }
            //Reinitialize the search call
            initialize(popUpView)
        }

        // Category
        popUpView.showCategoryFilter.setOnClickListener {
            // Any choice in the category sheet dismisses the popup and re-reads the category from
            // preferences. The view model, the icon and the title are updated to match before the
            // search re-runs.
            CategoryBottomSheet.newInstance(object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    mpopup?.dismiss()

                    selectedCategory = PreferenceUtils.getCategory(requireContext())
                    if (selectedCategory!= null) {
                        viewModel?.setCategory(selectedCategory?.categoryTitle)
                        initialize(popUpView)
                        popUpView.showCategoryFilter.setBackgroundResource(R.drawable.ic_filter_variant_remove)
                        popUpView.category_title.text = selectedCategory?.categoryId?.let { CategoryUtil.getCategoryById(
                            requireContext(), it) }
                    }
                    else {
                        // With no category stored, the view model's category is set to null and
                        // the title falls back to all categories.
                        popUpView.showCategoryFilter.setBackgroundResource(R.drawable.ic_filter)
                        viewModel?.setCategory(selectedCategory?.categoryTitle)
                        popUpView.category_title.text = getString(R.string.all_categories)
                        initialize(popUpView)
                    }
                }

                override fun setChoiceText(text: String) {
                }

            }).show(requireActivity().supportFragmentManager, "searchFragment")
        }

        view.findViewById<MaterialButton>(R.id.filters).setOnClickListener {
            // The window is focusable, so it takes input and closes on an outside touch; it is
            // anchored below the filters button with a fixed horizontal offset.
            mpopup = PopupWindow(
                popUpView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                true
            )
            mpopup!!.animationStyle = android.R.style.Animation_Dialog
            mpopup?.showAsDropDown(it, -153, 0)
        }

        // Re-run the search when the user stops dragging the slider
        popUpView.price_seekbar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            // Searching only when the drag ends, rather than on every value change, avoids a new
            // query for each step.
            override fun onStopTrackingTouch(slider: Slider) {
                //Reinitialize the search call
                initialize(popUpView)
            }
        })

        // Re-run the search when the user stops dragging the slider
        popUpView.condition_seekbar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            override fun onStopTrackingTouch(slider: Slider) {
                //Reinitialize the search call
                initialize(popUpView)
            }
        })

        // Re-run the search when the user stops dragging the slider
        popUpView.date_seekbar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            override fun onStopTrackingTouch(slider: Slider) {
                //Reinitialize the search call
                initialize(popUpView)

            }
        })

        // Re-run the search when the user stops dragging the slider
        popUpView.distance_seekbar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            override fun onStopTrackingTouch(slider: Slider) {
                //Reinitialize the search call
                initialize(popUpView)

            }
        })

        // Text passed in the arguments prefills the search box without submitting it.
        arguments?.let {
            val searchText = this.requireArguments().getString("searchText")
            searchBoxView?.setText(searchText, submit = false)
        }
    }

    enum class Tag {
        Voice
    }

    // CAMERA and GALLERY are the request codes onActivityResult branches on;
    // PermissionRequestRecordAudio tags the microphone permission request.
    companion object {
        const val CAMERA = 2
        const val GALLERY = 3
        const val PermissionRequestRecordAudio = 1

        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)
    }

    // Opens the system image picker on external storage; the chosen image's URI comes back in the
    // result's data under the GALLERY code.
    fun selectProfilePhoto() {
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        startActivityForResult(intent, GALLERY)
    }

    // Launches the app's camera screen with an empty list and a count of 1; its result carries the
    // image URI as a string under the "no" extra.
    fun takePhoto() {
        val included: ArrayList<String> = ArrayList()
        val iimage = CameraActivity.createIntent(requireView().context, "profile", included, 1)
        startActivityForResult(iimage, CAMERA)
    }

    // Both branches decode the chosen image into a Bitmap and hand it to the view model's
    // saveImage together with the search box. A null or empty return shows the "image not saved"
    // snackbar.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA) {
            // A cancelled or failed camera result returns without any message.
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            val no = data?.getStringExtra("no")
            if (no != null) {
                val result = Uri.parse(no)
                try {
                    // ImageDecoder is used from API 28 on; earlier versions fall back to
                    // MediaStore.Images.Media.getBitmap.
                    val bitmapx: Bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val source =
                            ImageDecoder.createSource(requireActivity().contentResolver, result)
                        ImageDecoder.decodeBitmap(source)
                    } else {
                        MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, result)
                    }
                    // Casting to MainActivity for the snackbar container requires this fragment to
                    // be hosted there.
                    val returnedString = viewModel?.saveImage(bitmapx,requireContext(),searchBoxView!!,mFirebaseRemoteConfig,requireActivity())
                    if (returnedString.isNullOrEmpty()) {
                        Snackbar.make(
                            (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout),
                            requireActivity().resources.getString(R.string.image_not_saved),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    // An image that can't be read leaves the search unchanged
                }
            } else {
                // An OK camera result without the "no" extra is reported as not saved.
                Snackbar.make(
                    (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout),
                    requireActivity().resources.getString(R.string.image_not_saved),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        } else if (requestCode == GALLERY) {
            // The gallery branch does not check resultCode; a result without data or a URI skips
            // straight to the snackbar at the end.
            if (data != null) {
                val contentURI = data.data
                if (contentURI != null && activity != null) {
                    if (requireActivity().contentResolver != null) {
                        try {
                            val bitmapx: Bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val source =
                                    ImageDecoder.createSource(
                                        requireActivity().contentResolver,
                                        contentURI
                                    )
                                ImageDecoder.decodeBitmap(source)
                            } else {
                                MediaStore.Images.Media.getBitmap(
                                    requireActivity().contentResolver,
                                    contentURI
                                )
                            }
                            // On this path the failure snackbar is attached to the fragment's own
                            // view rather than the activity's coordinator layout.
                            val returnedString = viewModel?.saveImage(bitmapx,requireContext(),searchBoxView!!,mFirebaseRemoteConfig,requireActivity())
                            if (returnedString.isNullOrEmpty()) {
                                Snackbar.make(
                                    requireView(),
                                    requireActivity().resources.getString(R.string.image_not_saved),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                            // A decoded image returns here, so the closing snackbar only runs when
                            // no bitmap was produced.
                            return
                        } catch (e: IOException) {
                            // Only IOException is caught here; after logging it, control falls
                            // through to the "image not saved" snackbar.
                            e.printStackTrace()
                        }
                    }
                }
            }
            // No image could be taken from the gallery result
            Snackbar.make(
                (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout),
                requireActivity().resources.getString(R.string.image_not_saved),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}
