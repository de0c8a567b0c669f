/*
 * Hosts a Compose screen for the seller's own products and records clicks on boosted ones. When
 * the view is created it shows the progress bar. For a signed-out user with no sign-in already
 * running, it also raises the shared login prompt and turns posting off. When the shared
 * login-finish signal turns true, it stores the user id, loads the seller's products and turns
 * posting back on. addClick is called by the detail opener and bumps a Firestore counter inside a
 * transaction.
 */
package com.jaltelin.sell.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.sell.viewmodels.SellerProductsViewModel
import com.jaltelin.utils.PreferenceUtils
import timber.log.Timber

class MyUsedProductsPage : Fragment() {
    /**
     * Built directly as a field, so its state lasts only as long as this fragment instance.
     */
    internal val sellerViewModel = SellerProductsViewModel()

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(inflater.context)

        sellerViewModel.setProgressBar(true)
        if (!PreferenceUtils.isUserLoggedIn(requireContext())) {
            if (!MainViewModel.authenticationInProgress) {
                sellerViewModel.setProgressBar(true)
                MainViewModel.showAuthLogin.value = true
                // Hides the add button in the page body until sign-in completes.
                sellerViewModel.setPostProducts(false)
            }
        }

        composeView.setContent {
            val isLoading = sellerViewModel.progressBar.observeAsState()
            // Both LiveData values are read as Compose state, so the screen recomposes when the
            // view model changes them.
            val postProducts = sellerViewModel.postProducts.observeAsState()

            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
            )
            val scope = rememberCoroutineScope()
            JalteLinAppTheme {
                MyUsedProductsPageScaffoldContent(sheetState, postProducts, scope, this@MyUsedProductsPage, isLoading)()
            }
        }

        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed; a
        // false value leaves the page as it is.
        MainViewModel.loginFinish.observe(viewLifecycleOwner) {
            if (it) {
                sellerViewModel.userId = PreferenceUtils.getUserId(requireContext())
                sellerViewModel.getSellerProducts()
                sellerViewModel.setPostProducts(true)
            }
        }

        return composeView
    }

    fun addClick(item: Product) {
        val firebaseFirestore = FirebaseFirestore.getInstance()
        val docId = item.id
        val dataRef = docId?.let {
            firebaseFirestore.collection("boosted_products").document(it)
        }
        // The read comes before the write, as Firestore transactions require. With a null id there
        // is nothing to read or update, yet the block still returns null and the success log still
        // fires. Example: stored clicks of 4.0 become 5.0.
        FirebaseFirestore.getInstance().runTransaction { transaction ->
            val snapshot = dataRef?.let { transaction.get(it) }
            val click = snapshot?.getDouble("clicks")
            var newClick: Double? = null
            // A missing clicks field counts as zero, so the first click stores 1.
            if (null != snapshot) {
                newClick = (click ?: 0.0) + 1
            }
            if (dataRef != null) {
                transaction.update(dataRef, "clicks", newClick)
            }
            null
        }.addOnSuccessListener {
            Timber.tag("MainDiscoverAdapter").d("addClick Transaction success!")
        }.addOnFailureListener { e ->
            Timber.w(e, "MainDiscoverAdapter: addClick Transaction failure.")
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs this screen by class name on every resume, including returns from the detail
        // screen.
        LoggingService.logCurrentScreen(requireActivity(), TAG)
    }


    companion object {
        @JvmField
        val TAG: String = MyUsedProductsPage::class.java.simpleName
    }

}
