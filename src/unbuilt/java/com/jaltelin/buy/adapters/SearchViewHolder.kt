/*
 * Renders one product search result row in a RecyclerView and opens that product's detail screen
 * when the row is tapped. Binding fills the name, image, distance, price, currency and age from a
 * ProductSearch hit. Tapping loads the full Product from Firestore by id. On a successful load it
 * may record a search-hit UserAction, then navigates with the product in a Bundle.
 */
package com.jaltelin.buy.adapters

import android.content.Context
import android.os.Bundle
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.algolia.instantsearch.helper.android.highlighting.toSpannedString
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.firebase.geofire.GeoFireUtils
import com.firebase.geofire.GeoLocation
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.R
import com.jaltelin.buy.viewmodels.ProductSearch
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.UserAction
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.UserActionsRepository
import com.jaltelin.utils.getFormattedPrice
import com.jaltelin.utils.getTimeAgo
import java.util.Calendar
import kotlin.math.ceil

class SearchViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Returns without recording anything unless the remote config flag is on and PreferenceUtils
     * has a stored user id.
     */
    private fun maybeSearchHitUserAction(product: Product, context: Context) {
        if (!FirebaseRemoteConfig.getInstance().getBoolean("enable_usage_logging")) return
        val preferenceUtils = PreferenceUtils
        val userId = preferenceUtils.getUserId(context)
        if (userId != null) {
            // The action is stamped with the device's current time in milliseconds.
            var action = UserAction(userId, Calendar.getInstance().timeInMillis)
            action.actionId = "iotIT01weH6iAM5eWdyG"
            action.actionType = "Search"
            action.productId = product.id
            action.productTitle = product.title
            action.searchTypeId = "l5UMbvI8wmBUN2IXz3dl"
            action.searchType = "text"
            action.hit = true
            UserActionsRepository.addUserAction(action)
        }
    }

    fun bind(product: ProductSearch) {
        // Highlighted parts of the name get a yellow background span; when the hit has no
        // highlighted name, the plain name is shown instead.
        view.findViewById<TextView>(R.id.productName).text =
            product.highlightedName?.toSpannedString(BackgroundColorSpan(0xffffff00.toInt()))
                ?: product.name

        // The launcher icon is shown while the image loads and also if loading fails.
        val requestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
        Glide.with(view.context)
            .setDefaultRequestOptions(requestOptions)
            .load(product.image)
            .into(view.findViewById(R.id.product_image))

        val latProduct = product._geoloc?.get("lat")?.toString()?.toDoubleOrNull()
        val lngProduct = product._geoloc?.get("lng")?.toString()?.toDoubleOrNull()
        val productLoc =
            if (latProduct != null && lngProduct != null) GeoLocation(latProduct, lngProduct) else null

        val currentLat = PreferenceUtils.getLatLngLocation(view.context)?.latitude
        val currentLng = PreferenceUtils.getLatLngLocation(view.context)?.longitude
        val currentLoc =
            if (currentLat != null && currentLng != null) GeoLocation(currentLat, currentLng) else null
        // A distance is computed only when both the product's and the user's positions are known;
        // otherwise it is null.
        val distanceInMeters =
            if (productLoc != null && currentLoc != null) GeoFireUtils.getDistanceBetween(productLoc, currentLoc) else null

        // The distance text is cleared here rather than left alone, so a recycled row cannot keep
        // an earlier product's distance.
        if (distanceInMeters == null) {
            view.findViewById<TextView>(R.id.distance).text = ""
        } else if (product.countryCode.equals("US", true)) {
            // For example, 2500 m becomes 2.5 km, times 0.621371192 gives about 1.55 miles, and
            // ceil shows 2.
            val distanceInMiles = distanceInMeters / 1000 * 0.621371192
            val roundedMiles = ceil(distanceInMiles).toInt().toString()
            view.findViewById<TextView>(R.id.distance).text =
                view.context.getString(
                    R.string.field_with_space,
                    roundedMiles,
                    view.context.getString(R.string.miles)
                )
        } else {
            // Rounding up means 2500 m shows as 3 km, and any distance above zero shows as at
            // least 1.
            val distanceInKm = distanceInMeters / 1000
            val roundedKm = ceil(distanceInKm).toInt().toString()
            view.findViewById<TextView>(R.id.distance).text =
                view.context.getString(
                    R.string.field_with_space,
                    roundedKm,
                    view.context.getString(R.string.km)
                )
        }

        view.findViewById<TextView>(R.id.price).text = getFormattedPrice(product.price, view.context)
        view.findViewById<TextView>(R.id.currency).text = product.currencyCode
        view.findViewById<TextView>(R.id.time_ago).text =
            getTimeAgo(view.context, product.createdTimestamp)

        // Load the full product and open its detail screen
        view.findViewById<ConstraintLayout>(R.id.hit).setOnClickListener {
            val productId = product.id
            if (productId != null) {
                // The tap fetches the full product document by id. Nothing happens if the id is
                // null, the fetch fails, or the document does not map to a Product.
                FirebaseFirestore.getInstance().collection("products").document(productId).get()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val fetchedProduct: Product? = task.result.toObject(Product::class.java)
                            if (fetchedProduct != null) {
                                // The hit is logged before navigating, and only for a product that
                                // loaded.
                                maybeSearchHitUserAction(fetchedProduct, view.context)
                                val bundle = Bundle()
                                // The detail destination gets the fetched Product under the
                                // "product" key.
                                bundle.putParcelable("product", fetchedProduct)
                                Navigation.findNavController(view)
                                    .navigate(R.id.product_detail_destination, bundle)
                            }
                        }
                    }
            }
        }
    }
}
