/*
 * Shows a user's profile as a Compose screen hosted in a fragment. onCreateView reads the User
 * from the "user" argument and loads it into UserProfileModel. It sets the labels and counters,
 * starts loading products, rating and sold and bought counts, then renders UserProfileContent from
 * the model's LiveData. Three one-shot LiveData flags set the follow button text, and their
 * observers reset each flag after use. The remaining methods share the profile, report it, open
 * the followers list and add one to a boosted product's click count in Firestore.
 */
package com.jaltelin.profile.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.common.report.activities.ReportActivity
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.profile.viewmodel.UserProfileModel
import com.jaltelin.utils.PreferenceUtils
import timber.log.Timber
import java.util.Locale

class UserProfilePage : Fragment() {

    /**
     * Created directly rather than through a ViewModel provider, so its state lasts only as long
     * as this fragment instance.
     */
    internal val mUserProfileModel = UserProfileModel()

    /**
     * Stays null until onCreateView reads the "user" argument; followListener forwards whatever it
     * holds.
     */
    var user: User? = null

    companion object {
        /**
         * Request code for the report activity, so its result can be told apart from other
         * activity results.
         */
        const val REQUEST_REPORT = 1120

        @JvmField
        val TAG: String = UserProfilePage::class.java.simpleName
    }

    /**
     * A ComposeView is always returned, but content, loads and observers start only when the
     * "user" argument is non-null; otherwise the view stays empty.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            user = requireArguments().getParcelable("user")
            user?.let {
                mUserProfileModel.mSeller = it
                // An empty seller location hides the location; any non-empty string shows it.
                if (mUserProfileModel.getSellerLocation().isEmpty()) {
                    mUserProfileModel.setHasLocation(false)
                } else {
                    mUserProfileModel.setHasLocation(true)
                }

                // Starting text before any follow state arrives; the observers below replace it
                // when their flags fire.
                mUserProfileModel.setFollowBtnText(getString(R.string.follow))
                if (mUserProfileModel.getJoinedDate(getLocal()).isEmpty() || mUserProfileModel.getJoinedDate(getLocal()).isEmpty()) {
                    mUserProfileModel.setJoinedLabel(false)
                } else {
                    mUserProfileModel.setJoinedLabel(true)
                }

                mUserProfileModel.setFollowersCount(it)
                // The follow card shows only for a logged-in viewer on someone else's profile;
                // guests and the profile's owner don't see it.
                if (PreferenceUtils.isUserLoggedIn(requireContext()) && it.id != PreferenceUtils.getUserId(requireContext())) {
                    mUserProfileModel.setFollowCard(true)

                    mUserProfileModel.setFollowButtonText(it, PreferenceUtils.getUserId(requireContext())!!, PreferenceUtils.isUserLoggedIn(requireContext()))
                } else {
                    mUserProfileModel.setFollowCard(false)
                }

                mUserProfileModel.setFollowingsCount(it)
                mUserProfileModel.loadSellerProducts()
                mUserProfileModel.getUserRating()
                mUserProfileModel.loadSoldCount()
                mUserProfileModel.loadBoughtCount()
                // Each flag is a one-shot event: when it is true the button text changes and the
                // flag is set back to false, so the re-delivered false does nothing. Observing
                // with viewLifecycleOwner stops delivery once the view is destroyed.
                mUserProfileModel.addFollow.observe(viewLifecycleOwner) { follow ->
                    if (follow) {
                        mUserProfileModel.setFollowBtnText(getString(R.string.following))
                        mUserProfileModel.addFollow.setValue(false)
                    }
                }
                mUserProfileModel.removeFollow.observe(viewLifecycleOwner) { follow ->
                    if (follow) {
                        mUserProfileModel.setFollowBtnText(getString(R.string.follow))
                        mUserProfileModel.removeFollow.setValue(false)
                    }
                }
                mUserProfileModel.setFollowBtn.observe(viewLifecycleOwner) { follow ->
                    if (follow) {
                        mUserProfileModel.setFollowBtnText(getString(R.string.following))
                        mUserProfileModel.setFollowBtn.setValue(false)
                    }
                }
                setContent {

                    // observeAsState turns each LiveData into Compose state, so each new value
                    // recomposes the screen; values stay null until first set.
                    val joinedLabel by mUserProfileModel.joinedLabel.observeAsState()
                    val followersCountText by mUserProfileModel.followersCountText.observeAsState()
                    val followingsCountText by mUserProfileModel.followingsCountText.observeAsState()
                    val hasLocation by mUserProfileModel.hasLocation.observeAsState()
                    val ratings by mUserProfileModel.ratings.observeAsState()
                    val soldCount by mUserProfileModel.soldCount.observeAsState()
                    val boughtCount by mUserProfileModel.boughtCount.observeAsState()
                    val noProducts by mUserProfileModel.noProducts.observeAsState()
                    val viewProd by mUserProfileModel.viewProducts.observeAsState()
                    val followCard by mUserProfileModel.followCard.observeAsState()
                    val followBtnText by mUserProfileModel.followBtnText.observeAsState()
                    val followProgress by mUserProfileModel.followProgress.observeAsState()

                    // The sheet starts hidden, and both the sheet state and the scope are
                    // remembered across recompositions and passed down together, so a coroutine
                    // can later call show() on the sheet.
                    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
                    val scope = rememberCoroutineScope()
                    JalteLinAppTheme {
                        UserProfileContent(
                            modalBottomSheetState,
                            joinedLabel,
                            ratings,
                            hasLocation,
                            boughtCount,
                            soldCount,
                            followingsCountText,
                            followersCountText,
                            followCard,
                            followProgress,
                            followBtnText,
                            noProducts,
                            viewProd,
                            it,
                            this@UserProfilePage,
                            scope,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUserProfileModel.loadSellerProducts()
    }

    /**
     * Sends the profile link, which ends in the seller id, as plain text through the system
     * chooser; a null seller starts nothing.
     */
    fun shareProfile(seller: User?) {
        val seIntent = Intent()
        seIntent.action = Intent.ACTION_SEND
        seller?.let {
            seIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://marketplace.example/userProfile/" + it.id
            )
            seIntent.type = "text/plain"
            val sentIntent = Intent.createChooser(seIntent, null)
            startActivity(sentIntent)
        }
    }

    /**
     * Reads the user from the arguments again rather than from the user field; nothing starts if
     * it is absent.
     */
    internal fun reportProfile() {
        val user = requireArguments().getParcelable<User>("user")
        user?.let {
            val intent = ReportActivity.createUserProfileReportIntent(requireActivity(), it)
            startActivityForResult(intent, REQUEST_REPORT)
        }
    }

    /**
     * An empty stored language falls back to the device default; otherwise, for example, "en"
     * yields a Locale with language only and no country.
     */
    fun getLocal(): Locale {
        val lang = PreferenceUtils.getLanguage(requireContext())!!
        if (lang.isEmpty()) {
            return Locale.getDefault()
        }
        return Locale(lang)
    }

    /**
     * Puts the user under the same "user" key this fragment reads, then runs the followers
     * navigation action.
     */
    internal fun followListener() {
        val args = Bundle()
        args.putParcelable("user", user)
        val op = R.id.view_followers_action
        Navigation.findNavController(requireView()).navigate(op, args)
    }

    // Increments the click counter of the boosted product inside a transaction
    internal fun addClick(product: Product) {

        // Null when the product has no id; the transaction then reads and updates nothing.
        val productRef = product.id?.let {
            FirebaseFirestore.getInstance()
                .collection("boosted_products")
                .document(it)
        }

        FirebaseFirestore.getInstance().runTransaction { transaction ->
            val snap = productRef?.let { transaction.get(it) }
            val clicks = snap?.getDouble("clicks")
            // For example, a stored 4.0 becomes 5.0; with no snapshot or no numeric clicks field
            // the count starts at 1.0.
            val newClick = if (snap != null && clicks != null) clicks + 1 else 1.0

            if (productRef != null) {
                transaction.update(productRef, "clicks", newClick)
            }
            // The transaction block must return a value; null gives the success listener no
            // result.
            null

        }.addOnSuccessListener {
            Timber.tag("MainDiscoverAdapter").d("addClick Transaction success!")
        }
            .addOnFailureListener {
                Timber.tag("MainDiscoverAdapter").w(it, "addClick Transaction failure.")
            }
    }
}
