/*
 * Shows a list of products as swipeable ViewPager pages, one inflated item_slider layout per
 * product, each bound to its own SliderAdapterViewModel. instantiateItem builds a page: it fills
 * in price and image, wires the favourite, share, offer and contact buttons to the view model, and
 * starts a Firestore view-count update whose result later fills the views and favourites text.
 * setProducts swaps the list and calls notifyDataSetChanged. getItemPosition then compares the
 * position and product tag stored on each page to decide which pages to rebuild. next and previous
 * move the pager one page within the list bounds.
 */
package com.jaltelin.buy.adapters

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.buy.fragments.DiscoverPage
import com.jaltelin.buy.viewmodels.SliderAdapterViewModel
import com.jaltelin.common.model.Product
import com.jaltelin.databinding.ItemSliderBinding
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.getCurrencyCode
import com.jaltelin.utils.getFormattedPrice
import com.google.firebase.firestore.SetOptions
import timber.log.Timber

class SliderAdapter(
        var context: Context,
        productList: List<Product>,
        sliderActivity1: Activity,
        viewPager: ViewPager,
        feedT: String
): PagerAdapter() {

    /**
     * Replaced wholesale by setProducts; getCount and every position lookup read this list.
     */
    var productslist: List<Product> = productList
    private val mViewPager: ViewPager = viewPager
    private val sliderActivity: Activity = sliderActivity1
    private var feedType: String = feedT
    private val mLayoutInflater: LayoutInflater
    /**
     * Holds the text of the last view count written by updateViewCounts.
     */
    private var mViewCountString: String = ""
    /**
     * Overwritten by each instantiateItem call, so it refers to the most recently built page, not
     * the current one.
     */
    var binding: ItemSliderBinding? = null
    /**
     * Restored by setProducts when the feed type is unchanged, and reset to 0 when it changes.
     */
    var currentPosition = 0

    init {
        mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Owners get the mark-as-sold action, which matches the relabelled button set in
     * instantiateItem; everyone else gets make-offer.
     */
    private fun onOfferOrSoldClick(viewModel: SliderAdapterViewModel, view: View) {
        if (viewModel.isProductOwner()) {
            viewModel.onMarkAsSoldButtonClick(view)
        } else {
            viewModel.onMakeOfferButtonClick(view)
        }
    }

    private fun onFavoriteButtonClick(sliderAdapter: SliderAdapter, viewModel: SliderAdapterViewModel, view: View) {
        // Returns without acting when the clicked view carries no ItemSliderBinding, because the
        // progress bar comes from that binding.
        val progressBar = DataBindingUtil.findBinding<ItemSliderBinding>(view)?.favProgressBar ?: return
        viewModel.addToFavorite(view,progressBar)
    }

    private fun onFavoriteFragmentClick(sliderAdapter: SliderAdapter, viewModel: SliderAdapterViewModel, view: View) {
        val progressBar = DataBindingUtil.findBinding<ItemSliderBinding>(view)?.favProgressBar ?: return
        viewModel.addToFavorite(view,progressBar)
    }

    private fun onShareClick(viewModel: SliderAdapterViewModel, view: View) {
        viewModel.onShareClicked(view)
    }

    private fun onShareFragmentClick(viewModel: SliderAdapterViewModel, view: View) {
        viewModel.onShareClicked(view)
    }

    /**
     * Uses the position captured when the page was built to look the product up in the current
     * list.
     */
    private fun onProductImageClick(adapter: SliderAdapter, position: Int, view: View) {
        val productData = adapter.productslist[position]
        adapter.viewDetails(productData, view)
    }

    private fun onCtaClick(viewModel: SliderAdapterViewModel, view: View) {
        viewModel.onCTAButtonClick(view)
    }

    /**
     * Reads the product's products_views document first. If it exists, a transaction adds one to
     * views and returns both totals as one string. If not, it only merges a views field and leaves
     * both text views untouched.
     */
    private fun maybeUpdateProductView(productId: String, views: TextView, favorites: TextView) {

        if (TextUtils.isEmpty(productId)) {
            return
        }

        val firestore = FirebaseFirestore.getInstance()
        val productViewRef = firestore.collection("products_views").document(productId)
        productViewRef.get().addOnSuccessListener { snapshot ->
            if (snapshot.exists()) {

                // Create new transaction to update total views
                val addViewTransaction = firestore.runTransaction { transaction ->
                    val viewsCountTotal = transaction.get(productViewRef).get("views") as Long
                    // A missing favorites field counts as 0, so the string formatted below still
                    // has a second value to parse.
                    val favoritesCountTotal = transaction.get(productViewRef).get("favorites")?.toString()?.toLong() ?: 0L
                    transaction.update(productViewRef, "views", viewsCountTotal + 1L)
                    // This formatted string is the transaction result; the listener splits it on a
                    // space, so views must come first and favorites second.
                    context.getString(R.string.field_with_space, (viewsCountTotal + 1L).toString(), favoritesCountTotal.toString())
                }

                addViewTransaction.addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Timber.tag(DiscoverPage.TAG).w(task.exception, "update views failed")
                        return@addOnCompleteListener
                    }

                    // For example, stored views 41 and favorites 3 give a write of 42, a result
                    // parsed back to 42 and 3, and texts "42" and "3".
                    val viewCountsTotal = task.result.split(" ")[0].toLong()
                    val favoriteCountsTotal = task.result.split(" ")[1].toLong()
                    viewFavoritesCount(favoriteCountsTotal, favorites)
                    updateViewCounts(viewCountsTotal, views)
                }
            } else {
                val map = hashMapOf("views" to +1)
                productViewRef.set(map, SetOptions.merge())
            }
        }
    }

    fun updateViewCounts(views: Long, view: TextView) {
        mViewCountString = "$views"
        view.text = mViewCountString
    }

    private fun viewDetails(productData: Product, view: View) {
        val bundle = Bundle()
        // The detail destination reads the product from the "product" key.
        bundle.putParcelable("product", productData)
        Navigation.findNavController(view).navigate(R.id.feed_product_detail_action, bundle)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Treats the page root returned by instantiateItem as a ConstraintLayout; any other root
        // layout would make this cast throw.
        container.removeView(obj as ConstraintLayout)
    }

    override fun getCount(): Int {
        return productslist.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // A page is kept only while its position still holds the product it was built for;
        // otherwise it is rebuilt after setProducts calls notifyDataSetChanged.
        val (pos, product) = (`object` as View).tag as Pair<*, *>
        return if (productslist.getOrNull(pos as Int) == product) POSITION_UNCHANGED else POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = mLayoutInflater.inflate(R.layout.item_slider, container, false)

        binding = DataBindingUtil.bind(itemView)
        // Each page gets its own view model built from the stored user, so button state is per
        // product.
        val viewModel = SliderAdapterViewModel(PreferenceUtils.getUser(sliderActivity.applicationContext))
        viewModel.setProduct(productslist[position])
        viewModel.setContext(context)
        viewModel.setActivity(sliderActivity)
        binding?.productViewModel = viewModel
        binding?.favProducts?.let {
            viewModel.isFavorite(it)
        }

        // These views are found directly rather than through the binding, because the Glide load
        // and the count updates need non-null references.
        val productImage: ImageView = itemView.findViewById(R.id.productImage)!!
        val views: TextView = itemView.findViewById(R.id.views)!!
        val favorites: TextView = itemView.findViewById(R.id.fav_count)!!

        binding?.favProducts?.setOnClickListener {
            onFavoriteButtonClick(this, viewModel, it)
        }

        binding?.favoritesFraghment?.setOnClickListener {
            onFavoriteFragmentClick(this, viewModel, it)
        }

        binding?.shareButton?.setOnClickListener{
            onShareClick(viewModel, it)
        }

        binding?.shareFragment?.setOnClickListener{
            onShareFragmentClick(viewModel, it)
        }

        // Products without an id skip the view-count update, so their views and favourites text
        // keep the layout defaults.
        productslist[position].id?.let { maybeUpdateProductView(it, views, favorites) }

        binding?.productImage?.setOnClickListener(View.OnClickListener {
            onProductImageClick(this, position, it)
        })

        // Owners see mark-as-sold and edit-product labels; the click handlers below branch on the
        // same isProductOwner check.
        if(viewModel.isProductOwner()){
            binding?.fabMakeOffer?.text = context.getString(R.string.mark_as_sold)
            binding?.fabContactSeller?.setText(R.string.edit_product)
        }

        binding?.fabContactSeller?.setOnClickListener{
            onCtaClick(viewModel, it)
        }

        binding?.fabMakeOffer?.setOnClickListener{
            onOfferOrSoldClick(viewModel, it)
        }

        // With a currency code, the code and formatted price are combined through field_with_space
        // and passed through getCurrencyCode. Without one, the price gets a fixed USD prefix.
        val displayPrice = if (productslist[position].currencyCode != null) {
            var priceToDisplay: String = context.getString(R.string.field_with_space, productslist[position].currencyCode, getFormattedPrice(productslist[position].price, context))
            priceToDisplay = getCurrencyCode(context, priceToDisplay as String)
            priceToDisplay
        } else {
            "USD ${getFormattedPrice(productslist[position].price, context)}"
        }

        binding?.price?.text = displayPrice

        // The launcher icon shows while the image loads and also if loading fails.
        val requestOptions = RequestOptions()
        requestOptions.placeholder(R.mipmap.ic_launcher)
        requestOptions.error(R.mipmap.ic_launcher)

        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(productslist[position].imageUrl1)
                .into(productImage)

        // getItemPosition reads this pair to tell whether the page still matches its slot after a
        // list change.
        itemView.tag = position to productslist[position]
        container.addView(itemView)
        return itemView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page object returned by instantiateItem is its root view, so identity comparison is
        // enough.
        return view == obj as ConstraintLayout
    }

    fun next() {
        // Stops at the last page. With 5 products and currentItem 4, nothing moves.
        if (mViewPager.currentItem != productslist.size-1) {
            mViewPager.currentItem = mViewPager.currentItem + 1
        }
    }

    fun previous() {
        if (mViewPager.currentItem != 0) {
            mViewPager.currentItem = mViewPager.currentItem - 1
        }
    }

    fun setProducts(productslist1: List<Product>, feedT: String) {
        // The empty list is replaced on the very next line, so only productslist1 takes effect.
        productslist = ArrayList()
        productslist = productslist1
        // Runs before the current item is set, so the pager already sees the new count when the
        // index is applied.
        notifyDataSetChanged()
        // A different feed type starts at the first page; the same feed type restores
        // currentPosition.
        if (feedT != feedType) {
            mViewPager.currentItem = 0
            currentPosition = 0
            feedType = feedT
        } else {
            mViewPager.currentItem = currentPosition
        }
    }

    fun viewFavoritesCount(favCount: Long?, textView: TextView) {
        // A count of zero hides the favourites text instead of showing 0.
        if (favCount == 0L) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = favCount.toString()
            notifyDataSetChanged()
        }
    }
}
