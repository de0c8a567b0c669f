/*
 * Binds products to data-bound rows, picks per row between a price layout and a yard-sale title
 * layout, and opens a detail screen with the product parcelled on tap. For boosted products it
 * also increments counters in a "boosted_products" Firestore document: an impression the first
 * time a product is bound, and a click on every tap. The list is replaced only through
 * setProducts, which diffs the old and new lists before swapping them. The hasShownBefore flag
 * lives on each Product object, so it lasts across rebinds only while the same instances are kept.
 */
package com.jaltelin.buy.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.databinding.ItemProductMainBinding
import timber.log.Timber

class MainDiscoverAdapter(
    private var products: List<Product>,
) : RecyclerView.Adapter<MainDiscoverAdapter.ProductViewHolder>() {

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.itemProductBinding.product = products[position]

        // A yardSaleStartTime of exactly 0 is treated like no yard sale and shows the price; any
        // other non-null value shows the yard title, and null shows the price.
        if (products[position].yardSaleStartTime != null && products[position].yardSaleStartTime == 0L) {
            holder.itemProductBinding.priceLayout.visibility = View.VISIBLE
            holder.itemProductBinding.yardTitleLayout.visibility = View.GONE

        } else if (products[position].yardSaleStartTime != null) {
            holder.itemProductBinding.yardTitleLayout.visibility = View.VISIBLE
            holder.itemProductBinding.priceLayout.visibility = View.GONE
        } else {
            holder.itemProductBinding.yardTitleLayout.visibility = View.GONE
            holder.itemProductBinding.priceLayout.visibility = View.VISIBLE
        }


        // Setting hasShownBefore stops the impression from being counted again when the row
        // scrolls back into view and is rebound.
        if (products[position].isBoosted == true && !products[position].hasShownBefore) {
            addImpression(products[position])
            products[position].hasShownBefore = true
        }
        holder.itemProductBinding.root.setOnClickListener {
            // The position is read from the holder at tap time, because items may have moved since
            // binding; NO_POSITION means the row is being removed, so the tap is ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val bundle = Bundle()
            bundle.putParcelable("product", products[currentPosition])
            if (products[currentPosition].isBoosted == true) {
                addClick(products[currentPosition])
            }
            Navigation.findNavController(it)
                .navigate(R.id.feed_product_detail_action, bundle)
        }
    }

    private fun addImpression(product: Product) {
        val db = FirebaseFirestore.getInstance()

        val sfDocRef = product.id?.let { db.collection("boosted_products").document(it) }

        // The read and the write run in one transaction, so concurrent increments are retried
        // rather than lost. A missing "impressions" field counts as 0, so the first impression
        // writes 1.0. A null product id means no document is read or written.
        db.runTransaction { transaction ->
            val snapshot = sfDocRef?.let { transaction.get(it) }
            val newImpressions2 = snapshot?.getDouble("impressions")
            val newImpressions: Double? = (newImpressions2 ?: 0.0) + 1

            sfDocRef?.let {
                transaction.update(
                    it,
                    "impressions",
                    newImpressions
                )
            }

            // Success
            null
        }.addOnSuccessListener { Timber.tag("MainDiscoverAdapter").d("addImpression Transaction success!") }
            .addOnFailureListener { e -> Timber.tag("MainDiscoverAdapter").w(e, "addImpression Transaction failure.") }
    }

    /**
     * Mirrors addImpression for the "clicks" field, with the same null-id and missing-field
     * handling.
     */
    fun addClick(product: Product) {
        val db = FirebaseFirestore.getInstance()

        val sfDocRef = product.id?.let { db.collection("boosted_products").document(it) }

        db.runTransaction { transaction ->
            val snapshot = sfDocRef?.let { transaction.get(it) }

            val newClicks2 = snapshot?.getDouble("clicks")
            val newClicks: Double? = (newClicks2 ?: 0.0) + 1

            sfDocRef?.let {
                transaction.update(
                    it,
                    "clicks",
                    newClicks
                )
            }

            // Success
            null
        }.addOnSuccessListener { Timber.tag("MainDiscoverAdapter").d("addClick Transaction success!") }
            .addOnFailureListener { e -> Timber.tag("MainDiscoverAdapter").w(e, "addClick Transaction failure.") }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ProductViewHolder {
        // The cast holds only while item_product_main produces an ItemProductMainBinding.
        val itemProductBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_product_main,
            parent,
            false
        ) as ItemProductMainBinding
        return ProductViewHolder(itemProductBinding)
    }

    inner class ProductViewHolder(val itemProductBinding: ItemProductMainBinding) :
        RecyclerView.ViewHolder(itemProductBinding.root)

    fun setProducts(newProducts: List<Product>) {
        /**
         * The diff is computed against the current list before it is replaced. The list must be
         * swapped before dispatchUpdatesTo, because the notify calls it makes lead RecyclerView to
         * read the new sizes and items.
         */
        val callback = DiscoverDiffCallback(this.products, newProducts)
        val diffResult = DiffUtil.calculateDiff(callback)
        this.products = newProducts
        diffResult.dispatchUpdatesTo(this)
    }
}
