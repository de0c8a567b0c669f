/*
 * Builds the Compose search screen and runs a location-bounded product search against the
 * Firestore products collection. invoke turns view-model LiveData into Compose state, may start a
 * first search from the page arguments, and passes everything to SearchPageBody. search sends one
 * geohash range query per bound. onSearchTasksComplete merges the results, filters them by radius
 * and input text, sorts them, and publishes them to the view model.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.firebase.geofire.GeoFireUtils
import com.firebase.geofire.GeoLocation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.utils.PreferenceUtils

internal class SearchPageContent(private val page: SearchPage) {
	@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
	@Composable
	operator fun invoke() {
		val productsState = page.searchViewModel.products.observeAsState()
		val showLoadingState = page.searchViewModel.showLoading.observeAsState()
		val focusRequester = remember { FocusRequester() }
		val scaffoldState = rememberScaffoldState()
		val coroutineScope = rememberCoroutineScope()
		val sheetState =
			rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
		// The remember block registers the snackbar observer once for this composition, not on
		// every recomposition, and ties it to the page's view lifecycle.
		remember { page.searchViewModel.showSnackbar.observe(
			page.viewLifecycleOwner,
			ObserverAdapter(SnackbarCollector(coroutineScope, page, scaffoldState))
		) }
		val coroutineScope2 = rememberCoroutineScope()
		val categoryIdState = page.searchViewModel.categoryId.observeAsState()
		val inputState = remember { mutableStateOf("") }
		val keyboardController = LocalSoftwareKeyboardController.current
		// This runs on every recomposition, so the keyboard is requested again each time; the
		// controller may be null.
		keyboardController?.show()
		// This runs once per composition: if arguments exist, the input is set from the searchText
		// argument and a search starts using the category id observed at that moment.
		remember { if (page.arguments != null) {
			setInput(inputState, page.requireArguments().getString("searchText").toString())
			Companion.search(page, categoryIdState, inputState)
		} }
		// This is reassigned on every recomposition, so the category id follows the selected
		// category; a null selection clears the filter.
		page.searchViewModel.categoryId.value =
			(page.searchViewModel.selectedCategory.value as Category?)?.categoryId
		JalteLinAppTheme {
			SearchPageBody(
				scaffoldState = scaffoldState,
				sheetState = sheetState,
				coroutineScope = coroutineScope2,
				page = page,
				focusRequester = focusRequester,
				input = inputState,
				categoryId = categoryIdState,
				keyboardController = keyboardController,
				showLoading = showLoadingState,
				products = productsState
			)()
		}
	}

	companion object {
		internal fun productsOf(state: State<List<Product>?>): List<Product>? {
			return state.value
		}

		internal fun showLoadingOf(state: State<Boolean?>): Boolean? {
			return state.value
		}

		internal fun categoryIdOf(state: State<String?>): String? {
			return state.value
		}

		internal fun inputOf(state: MutableState<String>): String {
			return state.value
		}

		internal fun setInput(state: MutableState<String>, s: String) {
			state.value = s
		}

		/**
		 * Nothing happens, and the loading flag stays unchanged, unless a saved location and a
		 * non-empty country code are present.
		 */
		internal fun search(page: SearchPage, categoryId: State<String?>, input: MutableState<String>) {
			val latitude =
				PreferenceUtils.getLocation(page.requireContext())?.latitude
			val longitude =
				PreferenceUtils.getLocation(page.requireContext())?.longitude
			val userCountryCode = PreferenceUtils.getUserCountryCode(page.requireContext())
			if (latitude != null && longitude != null && userCountryCode != null && userCountryCode.isNotEmpty()) {
				page.searchViewModel.showLoading.value = true
				var collection =
					FirebaseFirestore.getInstance().collection("products")
						.whereEqualTo("countryCode", userCountryCode)
				// The category filter is added only for a non-null, non-empty id.
				if (categoryIdOf(categoryId) != null && categoryIdOf(categoryId) != "") {
					collection = collection.whereEqualTo("categoryId", categoryIdOf(categoryId))
				}
				val geoLocation = GeoLocation(latitude, longitude)
				// The radius is in metres and is used both for the geohash bounds and for the
				// exact distance check later; only country code US gets the smaller value.
				val radius =
					if (PreferenceUtils.getUserCountryCode(page.requireContext()) != null) {
						if (PreferenceUtils.getUserCountryCode(page.requireContext()) == "US") {
							193121.28
						} else
							200000.0
					} else {
						200000.0
					}
				val bounds = GeoFireUtils.getGeoHashQueryBounds(geoLocation, radius)
				val tasks = ArrayList<Task<QuerySnapshot>>()
				// Each bound becomes its own query, ordered by geohash between its start and end
				// hash and capped at 100 documents.
				for (b in bounds) {
					tasks.add(
						collection
							.orderBy("geohash")
							.limit(100)
							.startAt(b.startHash)
							.endAt(b.endHash)
							.get()
					)
				}
				// whenAllComplete waits for every query even if some fail; failed tasks are
				// skipped when the results are merged.
				Tasks.whenAllComplete(tasks)
					.addOnCompleteListener {
						onSearchTasksComplete(
							tasks,
							geoLocation,
							radius,
							page,
							input,
							it
						)
					}
			}
		}

		private fun onSearchTasksComplete(
			tasks: List<Task<QuerySnapshot>>,
			centerGeoLocation: GeoLocation,
			radiusM: Double,
			page: SearchPage,
			input: MutableState<String>,
			t: Task<*>,
		) {
			// Results are keyed by product id, so a document returned by overlapping bounds is
			// kept only once; products with a null id are dropped.
			val matchingDocs = HashMap<String, Product>()
			for (task in tasks) {
				if (!task.isSuccessful) continue
				val snap = task.result
				for (product in snap!!.documents) {
					val docProduct = product.toObject(Product::class.java)
					if (product.get("isBoosted") != null && docProduct != null) {
						docProduct.isBoosted = product.get("isBoosted") as Boolean
					}
					if (docProduct?.bingoDealLocation != null) {
						val docLatitude = docProduct.bingoDealLocation?.latitude
						val docLongitude = docProduct.bingoDealLocation?.longitude
						if (docLatitude != null && docLongitude != null) {
							val docGeoLocation = GeoLocation(docLatitude, docLongitude)
							val distanceInM =
								GeoFireUtils.getDistanceBetween(docGeoLocation, centerGeoLocation)
							// Geohash bounds cover more than the circle, so this exact check
							// removes documents outside the radius. For example, 3218 m gives
							// distanceKm 3.218 and distanceMile 3218 / 1609 = 2.0.
							if (distanceInM <= radiusM) {
								val prd = product.toObject(Product::class.java)
								if (prd != null) {
									if (product.get("isBoosted") != null) {
										prd.isBoosted = product.get("isBoosted") as Boolean
									}
									prd.distanceKm = distanceInM / 1000
									prd.distanceMile = distanceInM / 1609
									prd.id?.let { matchingDocs.put(it, prd) }
								}
							}
						}
					}
				}
			}
			val mapped = ArrayList<Product>()
			for (product in matchingDocs.values) {
				// This is a case-sensitive substring match on the input as it stands when the
				// queries finish; an empty input keeps every product that has a title or
				// description.
				if ((product.description?.contains(inputOf(input)) == true) || (product.title?.contains(
						inputOf(input)
					) == true)
				) {
					mapped.add(product)
				}
			}
			// US results are sorted with ByDistanceMileComparator and all others with
			// ByDistanceKmComparator; a list of zero or one item stays as it is.
			if (PreferenceUtils.getUserCountryCode(page.requireContext()) == "US") {
				if (mapped.size > 1) {
					mapped.sortWith(ByDistanceMileComparator())
				}
			} else {
				if (mapped.size > 1) {
					mapped.sortWith(ByDistanceKmComparator())
				}
			}
			// Loading ends and the list is published even when every query failed, in which case
			// the list is empty.
			page.searchViewModel.showLoading.value = false
			page.searchViewModel.products.value = mapped
		}
	}
}
