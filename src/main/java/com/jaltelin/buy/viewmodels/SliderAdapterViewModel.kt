/*
 * Backs one product item view: it holds the current Product in an ObservableField and the viewing
 * User, and turns button clicks into edit navigation, chat threads, offers, favorite toggles and
 * share intents. setContext must run before setActivity, because both call createCategoryIdsMap,
 * which dereferences mContext. Many handlers also use mContext, mActivity and viewPos with !!.
 * Contacting the seller and making an offer both resolve a ChatThread through MessagesManager
 * while a SpotsDialog is shown, then navigate to that thread. Favorites are toggled by querying
 * the Firestore "favorites" collection for the product and user pair, then calling the addFavorite
 * or deleteFavorite callable.
 */
package com.jaltelin.buy.viewmodels

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.navigation.Navigation
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.model.FavoriteProduct
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.common.model.UserAction
import com.jaltelin.dialog.IMakeOffer
import com.jaltelin.dialog.MakeOfferDialog
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.messages.managers.MessagesManager
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatMessageType
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.UserActionsRepository
import com.jaltelin.utils.TokenUtil
import com.jaltelin.utils.getCityState
import com.jaltelin.utils.getFormattedPrice
import dmax.dialog.SpotsDialog
import java.util.Calendar
import java.util.Date

/**
 * mUser is the viewer. Ownership checks compare its id with the seller id, ignoring case.
 */
class SliderAdapterViewModel(var mUser: User?) : ViewModel() {
    var mContext: Context? = null
    /**
     * Maps each category id string to its index in R.array.category_ids. It is filled once by
     * createCategoryIdsMap.
     */
    private var mCategoryIdsMaps: HashMap<String, Int>? = null
    @JvmField
    val product = ObservableField<Product>()
    /**
     * Anchor view for the error Snackbars. It is dereferenced with !!, so it must be set before
     * any contact or offer error can occur.
     */
    var viewPos: View? = null
    var mFunctions: FirebaseFunctions? = null
    var mActivity: Activity? = null
    private var mLoggingService: LoggingService? = null
    /**
     * Nothing in this class changes this from "no".
     */
    private var isProductBoosted = "no"
    /**
     * Both fields are overwritten from the receiver's user document each time an offer is sent.
     */
    var mReceiverPlatform: String? = ""
    var mReceiverToken: String? = ""
    /**
     * Hands the current product to the mark-as-sold destination under the key "product".
     */
    fun onMarkAsSoldButtonClick(view: View) {
        val bundle = Bundle()
        bundle.putParcelable("product", product.get())
        Navigation.findNavController(view).navigate(R.id.mark_as_sold_action, bundle)
    }

    /**
     * A logged-in owner goes to the edit screen for the product's category, a logged-in non-owner
     * goes to contact the seller, and a logged-out user on MainActivity gets the login prompt
     * through MainViewModel.showAuthLogin.
     */
    fun onCTAButtonClick(view: View) {
        if (PreferenceUtils.isUserLoggedIn(view.context)) {
            if (product.get()?.seller != null && product.get()
                    ?.seller?.id.equals(mUser?.id, ignoreCase = true)
            ) {
                // The logging service exists only after setContext or setActivity has run, so this
                // event is skipped before then.
                if (mLoggingService != null) {
                    //Log seller contact product conversion event
                    mLoggingService!!.logBuyerContactSellerConversionEvent(product.get()!!)
                }
                val bundle = Bundle()
                bundle.putParcelable("product", product.get())
                // For a product with id "p1", the value is "no,p1": the boosted flag and the
                // product id joined by a comma.
                bundle.putString(
                    "isProductBoosted",
                    "$isProductBoosted,${product.get()?.id}"
                )
                // The category checks run in order and the first match wins. A product with
                // vehicleYear 2015 and a non-empty propertyType opens the vehicle editor. A
                // vehicleYear of 0 counts as no vehicle.
                if (product.get()?.vehicleYear != null && product.get()
                        ?.vehicleYear != 0
                ) { //its an auto category
                    Navigation.findNavController(view)
                        .navigate(R.id.edit_product_vehicle_action, bundle)
                } else if (product.get()?.propertyType != null && product.get()
                        ?.propertyType != ""
                ) { //Not the best way to check if product is from home category
                    Navigation.findNavController(view)
                        .navigate(R.id.edit_product_home_action, bundle)
                } else if (product.get()?.yardSaleStartTime != null && (
                            product.get() == null || (product.get()!!
                                .yardSaleStartTime) != 0.toLong()
                            )
                ) { //Not the best way to check if product is from ysl category
                    Navigation.findNavController(view)
                        .navigate(R.id.edit_product_yard_action, bundle)
                } else if (product.get()?.tabletBrand != null) {
                    Navigation.findNavController(view)
                        .navigate(R.id.edit_product_tablet_action, bundle)
                } else if (product.get()?.mobileBrand != null) { //its a mobile category
                    Navigation.findNavController(view)
                        .navigate(R.id.edit_product_mobile_action, bundle)
                } else {
                    // Products that match none of the category fields use the generic edit screen.
                    Navigation.findNavController(view).navigate(R.id.edit_product_action, bundle)
                }
            } else {
                onContactSeller(view)
            }
        } else if (mActivity is MainActivity) {
            MainViewModel.showAuthLogin.setValue(true)
        }
    }

    /**
     * Returns at once when the viewer is the seller. The ChatThread is built from the viewer's
     * fields and the product's seller fields, and every one must be non-null or an exception is
     * thrown before any lookup starts. The loading dialog is dismissed in onContactSellerComplete.
     */
    private fun onContactSeller(view: View) {
        val sellerId = product.get()?.seller?.id
        if (sellerId.equals(mUser?.id, ignoreCase = true)) return
        val dialogStyle = R.style.CustomAlertDialog
        val dialog: AlertDialog = SpotsDialog(mContext, mContext?.getString(R.string.loading), dialogStyle)
        dialog.show()
        mFunctions = FirebaseFunctions.getInstance()
        val chatThread = ChatThread(
            mUser!!.id!!, mUser!!.name!!, mUser!!.photoUrl!!,
            product.get()!!.sellerId!!, product.get()!!.seller!!.name!!, product.get()!!.seller!!.photoUrl!!,
            product.get()!!.id!!, product.get()!!.title!!, product.get()!!.imageUrl1!!, false
        )
        // The completion handler is a companion function, so this model is passed to it
        // explicitly.
        MessagesManager.getThreadIdForSubjectAndSeller(chatThread)
            .addOnCompleteListener { task -> onContactSellerComplete(this, dialog, view, task) }
    }

    fun navigateToThread(view: View, chatThread: ChatThread?) {
        // A null thread shows the error Snackbar instead of navigating.
        if (chatThread == null) {
            Snackbar.make(
                viewPos!!, mContext?.resources?.getString(R.string.error_contacting_seller).toString(),
                Snackbar.LENGTH_LONG
            ).show()
            return
        }
        val bundle = Bundle()
        bundle.putParcelable("chat_thread", chatThread)
        Navigation.findNavController(view).navigate(R.id.contact_seller_action, bundle)
    }

    /**
     * Always dismisses the loading dialog. The Snackbar appears only for
     * FirebaseFunctionsException, so other failures just close the dialog.
     */
    private fun onOfferFailed(dialog: AlertDialog, e: Exception?) {
        dialog.dismiss()
        if (e is FirebaseFunctionsException) {
            Snackbar.make(
                viewPos!!,
                mContext!!.resources.getString(R.string.error_contacting_seller),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    fun onMakeOfferButtonClick(view: View) {
        if (!PreferenceUtils.isUserLoggedIn(view.context)) {
            if (mActivity is MainActivity) {
                MainViewModel.showAuthLogin.setValue(true)
            }
            return
        } else if (!PreferenceUtils.isUserLoggedIn(view.context)) {
            return
        }
        // MakeOfferDialog calls setPrice with the chosen amount, and the whole send chain runs
        // inside that callback.
        val makeDialog: DialogFragment =
            MakeOfferDialog.newInstance(product.get()!!, object : IMakeOffer {
                override fun setPrice(offerPrice: Double) {
                    // "<buy> <title> <for> <price> <currency>", joined pairwise with spaces
                    val offerMessage = view.context.getString(
                        R.string.field_with_space,
                        view.context.getString(R.string.make_offer_buy),
                        view.context.getString(
                            R.string.field_with_space,
                            product.get()?.title,
                            view.context.getString(
                                R.string.field_with_space,
                                view.context.getString(R.string.make_offer_buy_for),
                                view.context.getString(
                                    R.string.field_with_space,
                                    getFormattedPrice(offerPrice, mContext!!),
                                    product.get()?.currencyCode
                                )
                            )
                        )
                    )
                    val dialogStyle = R.style.CustomAlertDialog
                    val dialog: AlertDialog = SpotsDialog(mContext, mContext?.getString(R.string.loading), dialogStyle)
                    dialog.show()
                    mFunctions = FirebaseFunctions.getInstance()
                    val chatThread = ChatThread(
                        mUser!!.id!!, mUser!!.name!!, mUser!!.photoUrl!!,
                        product.get()!!.sellerId!!, product.get()!!.seller!!.name!!, product.get()!!.seller!!.photoUrl!!,
                        product.get()!!.id!!, product.get()!!.title!!, product.get()!!.imageUrl1!!, false
                    )
                    // The steps run in sequence: thread lookup, then the receiver's user document,
                    // then sending the message, then navigation. A failure at any stage ends in
                    // onOfferFailed.
                    MessagesManager.getThreadIdForSubjectAndSeller(chatThread)
                        .addOnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                onOfferFailed(dialog, task.exception)
                                return@addOnCompleteListener
                            }
                            // The message is stamped with the current time in milliseconds and
                            // carries the product id.
                            val messageData = ChatMessage(
                                ChatMessageType.OFFER.value, offerMessage, mUser!!.name!!, mUser!!.id!!,
                                Date().time, product.get()!!.id!!
                            )
                            MessagesManager.getReceiverUserDocumentSnapshot(task.result, mUser!!.id!!)
                                .addOnSuccessListener { snapshot ->
                                    val receiver = snapshot.toObject(User::class.java)
                                    // Index 0 holds the receiver's platform and index 1 holds the
                                    // push token.
                                    val platformAndToken = TokenUtil.getPlatformAndToken(receiver!!)
                                    mReceiverPlatform = platformAndToken[0]
                                    mReceiverToken = platformAndToken[1]
                                    // The other participant of the thread
                                    val otherUserId = if (task.result.receiverId == mUser?.id) {
                                        task.result.senderId
                                    } else {
                                        task.result.receiverId
                                    }
                                    // If sendMessage returns null, the safe calls attach neither
                                    // listener.
                                    MessagesManager.sendMessage(mActivity!!, otherUserId!!, task.result, messageData)
                                        ?.addOnSuccessListener {
                                            dialog.dismiss()
                                            navigateToThread(view, task.result)
                                        }
                                        ?.addOnFailureListener { onOfferFailed(dialog, it) }
                                }
                                .addOnFailureListener { onOfferFailed(dialog, it) }
                        }
                }
            })
        // mActivity must be a FragmentActivity. The product_make_offer string is used as the
        // fragment tag.
        makeDialog.show(
            (mActivity as FragmentActivity?)!!.supportFragmentManager,
            mActivity!!.resources.getString(R.string.product_make_offer)
        )
    }

    /**
     * The local mContext shadows the field, so the login check uses the view's own context. The
     * view must contain the fav_products button. The progress bar stays visible until
     * onFavoriteToggle or its completion handlers hide it.
     */
    fun addToFavorite(view: View, progressBar: ProgressBar) {
        val mContext = view.context
        if (PreferenceUtils.isUserLoggedIn(mContext)) {
            progressBar.visibility = View.VISIBLE
            val favButton = view.findViewById<ImageButton>(R.id.fav_products)!!
            FirebaseFirestore.getInstance().collection("favorites")
                .whereEqualTo("subjectId", product.get()?.id)
                .whereEqualTo("userId", mUser?.id).get()
                .continueWith { task -> onFavoriteToggle(this, favButton, progressBar, task) }
        } else {
            if (mActivity is MainActivity) {
                MainViewModel.showAuthLogin.setValue(true)
            }
        }
    }

    /**
     * The map is built only once, so calling both setContext and setActivity does not rebuild it.
     * The loop runs over 0 until length - 1, so with 5 ids it maps indices 0 to 3 and leaves the
     * last id out.
     */
    private fun createCategoryIdsMap() {
        val length = mContext!!.resources.getStringArray(R.array.category_ids).size
        if (mCategoryIdsMaps == null) {
            mCategoryIdsMaps = HashMap()
            for (i in 0 until length - 1) {
                mCategoryIdsMaps!![mContext!!.resources.getStringArray(R.array.category_ids)[i]] = i
            }
        }
    }

    /**
     * Opens the search destination with the given text under "searchText".
     */
    fun search(view: View, text: String) {
        val bundle = Bundle()
        bundle.putString("searchText", text)
        Navigation.findNavController(view).navigate(R.id.action_search, bundle)
    }

    /**
     * Derived from the product's bingoDealLocation through getCityState, and read again on every
     * access.
     */
    val cityState: String
        get() = getCityState(product.get()?.bingoDealLocation)

    /**
     * With no user or an empty user id, the outline icon is set without a query. Otherwise any
     * matching favorite document shows the filled icon.
     */
    fun isFavorite(favButton: ImageButton) {
        if (mUser == null || TextUtils.isEmpty(mUser!!.id)) {
            favButton.setBackgroundResource(R.drawable.ic_baseline_favorite_border_24)
            return
        }
        FirebaseFirestore.getInstance().collection("favorites")
            .whereEqualTo("subjectId", product.get()?.id)
            .whereEqualTo("userId", mUser?.id).get()
            .continueWith { task -> updateFavoriteIcon(favButton, task) }
    }

    /**
     * Builds a text/plain ACTION_SEND intent carrying the product URL, logs the share, and wraps
     * the intent in a chooser with no title. The product's id and title must be non-null.
     */
    fun onShareClicked(view: View) {
        var sendIntent: Intent? = Intent()
        sendIntent!!.action = Intent.ACTION_SEND
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            "https://marketplace.example/product/" + product.get()!!.id!!
        )
        sendIntent.type = "text/plain"
        LoggingService.logShare(
            view.context, "product_share", product.get()!!.id!!,
            product.get()!!.title!!,
            "product_details_share_button"
        )
        sendIntent = Intent.createChooser(sendIntent, null)
        view.context.startActivity(sendIntent)
    }

    /**
     * Replaces any LoggingService created by setContext with one bound to the activity.
     */
    fun setActivity(activity: Activity) {
        mActivity = activity
        mLoggingService = LoggingService(activity)
        createCategoryIdsMap()
    }

    fun setContext(context: Context) {
        mContext = context
        mLoggingService = LoggingService(mContext!!)
        createCategoryIdsMap()
    }

    fun getProduct(): Product? {
        return product.get()
    }

    fun setProduct(product: Product) {
        this.product.set(product)
    }

    /**
     * Returns false when either the user or the seller is missing. Otherwise it compares the ids,
     * ignoring case.
     */
    fun isProductOwner(): Boolean {
        return if (mUser == null) {
            false
        } else if (product.get()?.seller == null) {
            false
        } else {
            product.get()?.seller?.id.equals(mUser?.id, ignoreCase = true)
        }
    }

    /**
     * Runs only after a successful contact-seller lookup. It records nothing when the
     * enable_usage_logging remote config flag is false or the viewer has no id.
     */
    private fun maybeAddContactSellerUserAction() {
        val shouldLogUserActions = FirebaseRemoteConfig.getInstance()
            .getBoolean("enable_usage_logging")
        if (!shouldLogUserActions) {
            return
        }
        val uid = mUser?.id
        if (uid != null) {
            // The action is timestamped with the current time in milliseconds, and the product
            // fields may be null.
            val userAction = UserAction(uid, Calendar.getInstance().timeInMillis)
            userAction.actionId = "eYMPqE35F8swZn311Ahr"
            userAction.actionType = "SellerContactProduct"
            userAction.productId = getProduct()?.id
            userAction.productTitle = getProduct()?.title
            UserActionsRepository.addUserAction(userAction)
        }
    }

    companion object {
        /**
         * Runs when the thread lookup finishes and receives the model explicitly.
         */
        private fun onContactSellerComplete(
            model: SliderAdapterViewModel,
            dialog: AlertDialog,
            view: View,
            task: Task<ChatThread>
        ) {
            // On failure, the Snackbar shows only for FirebaseFunctionsException, and the dialog
            // is dismissed in every case.
            if (!task.isSuccessful) {
                val e = task.exception
                if (e is FirebaseFunctionsException) {
                    Snackbar.make(
                        model.viewPos!!,
                        model.mContext?.resources?.getString(R.string.error_contacting_seller).toString(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                dialog.dismiss()
                return
            }
            // On success, the dialog is dismissed first, then the user action is logged, then the
            // app navigates to the thread.
            dialog.dismiss()
            model.maybeAddContactSellerUserAction()
            model.navigateToThread(view, task.result!!)
        }

        /**
         * Its return value becomes the result of addToFavorite's continueWith. On a failed query
         * it hides the progress bar and returns that same task. No matching document means the
         * product gets added. Otherwise it is removed.
         */
        private fun onFavoriteToggle(
            model: SliderAdapterViewModel,
            favButton: ImageButton,
            progressBar: ProgressBar,
            task: Task<QuerySnapshot>
        ): Task<*> {
            val toggleAdd: Task<*>
            if (!task.isSuccessful) {
                progressBar.visibility = View.GONE
                return task
            }
            if (task.result!!.documents.size == 0) {
                // The add payload uses the user id stored in preferences rather than mUser,
                // serialized to JSON with Gson.
                val favoriteProduct = model.mContext?.let { PreferenceUtils.getUserId(it) }
                    ?.let { userId -> FavoriteProduct(userId, model.product.get()?.id!!) }
                toggleAdd = FirebaseFunctions.getInstance().getHttpsCallable("addFavorite").call(Gson().toJson(favoriteProduct))
                    .addOnCompleteListener { completed ->
                        onAddFavoriteCompleted(task, favButton, progressBar, completed)
                    }
            } else {
                // Only the first matching document's id is sent for deletion.
                val favoriteId = task.result!!.documents[0].id
                val favoriteProduct = FavoriteProductForDelete(favoriteId, model.product.get()!!.id!!)
                toggleAdd = FirebaseFunctions.getInstance().getHttpsCallable("deleteFavorite").call(Gson().toJson(favoriteProduct))
                    .addOnCompleteListener { completed ->
                        onRemoveFavoriteCompleted(task, favButton, progressBar, completed)
                    }
            }
            return toggleAdd
        }

        /**
         * The filled icon is set only when the add call succeeds, while the progress bar is hidden
         * either way.
         */
        private fun onAddFavoriteCompleted(
            task: Task<*>,
            favButton: ImageButton,
            progressBar: ProgressBar,
            completed: Task<*>
        ) {
            if (completed.isSuccessful) {
                favButton.setBackgroundResource(R.drawable.ic_baseline_favorite_24)
            }
            progressBar.visibility = View.GONE
        }

        /**
         * The outline icon is set only when the delete call succeeds, while the progress bar is
         * hidden either way.
         */
        private fun onRemoveFavoriteCompleted(
            task: Task<*>,
            favButton: ImageButton,
            progressBar: ProgressBar,
            completed: Task<*>
        ) {
            if (completed.isSuccessful) {
                favButton.setBackgroundResource(R.drawable.ic_baseline_favorite_border_24)
            }
            progressBar.visibility = View.GONE
        }

        /**
         * Any document in the query result counts as favorited and shows the filled icon.
         */
        private fun updateFavoriteIcon(favButton: ImageButton, task: Task<QuerySnapshot>) {
            favButton.setBackgroundResource(
                if (task.result!!.documents.size != 0) R.drawable.ic_baseline_favorite_24 else R.drawable.ic_baseline_favorite_border_24
            )
        }
    }
}
