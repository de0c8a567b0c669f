/*
 * Fragment for choosing the buyer of a product or removing it unsold. onCreateView reads the
 * product argument, primes the view model with the stored user id and product id, starts loading
 * buyers, and hosts Compose scaffold content that receives this page. removeProduct shows a
 * progress dialog, then either looks up the buyer's user record or calls the deleteUsedProduct
 * cloud function. When that function succeeds, it raises the view model's snackbar flag and
 * navigates away.
 */
package com.jaltelin.buy.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.buy.viewmodels.ChooseBuyerViewModel
import com.jaltelin.common.model.ArchivedProduct
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.profile.firestore.UserRepository
import com.jaltelin.utils.PreferenceUtils
import dmax.dialog.SpotsDialog
import timber.log.Timber

class ChooseUserPage : Fragment() {

	val chooseBuyerViewModel = ChooseBuyerViewModel()

	var chatThread: ChatThread? = null

	var mReceiverToken: String? = ""

	var mReceiverPlatform: String? = ""

	@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return ComposeView(inflater.context).apply {

			val product = requireArguments().getParcelable<Product>("product")

			chooseBuyerViewModel.userId = PreferenceUtils.getUserId(requireContext())

			chooseBuyerViewModel.productId = product?.id

			// userId and productId must be set before getBuyers runs, and that happens on each
			// view creation, before the Compose content is set.
			chooseBuyerViewModel.getBuyers()

			this.setContent {

				val scaffoldState = rememberScaffoldState()
				val coroutineScope = rememberCoroutineScope()

				JalteLinAppTheme {
					ChooseUserPageScaffoldContent(scaffoldState, this@ChooseUserPage, product, coroutineScope).Content()
				}
			}
		}
	}

	/**
	 * soldOnApp picks the path: true copies the chat thread sender onto the product as buyer and
	 * passes the loaded user to RemoveProductCallback together with the dialog; false archives the
	 * product and deletes it through the cloud function.
	 */
	fun removeProduct(product: Product, soldOnApp: Boolean, chatThread: ChatThread?) {
		val dialog = SpotsDialog.Builder()
			.setContext(context)
			.setMessage(R.string.removing)
			.setTheme(R.style.CustomAlertDialog)
			.build()
		dialog.show()
		product.isSoldOnBingoDeal = soldOnApp
		product.isSoldOnApp = soldOnApp
		if (soldOnApp) {
			product.buyerId = chatThread?.senderId
			product.buyerName = chatThread?.senderName
			product.buyerPhoto = chatThread?.senderPhoto
			chatThread?.senderId?.let {
				UserRepository.getUser(it)
					.addOnSuccessListener(RemoveProductCallback(dialog, this, product, chatThread))
					.addOnFailureListener { dialog.dismiss() }
			}
		}
		if (!soldOnApp) {
			val usedProduct = ArchivedProduct(product, false)
			// The callable receives the ArchivedProduct as a Gson JSON string, not as a map.
			val mJson = Gson().toJson(usedProduct)
			FirebaseFunctions.getInstance().getHttpsCallable("deleteUsedProduct").call(mJson).continueWith { task ->
				if (task.isSuccessful) {
					dialog.dismiss()
					Timber.tag(TAG).d("Product removed with ID: " + product.id)
					chooseBuyerViewModel.showSnackbar.value = true
					// view is null once the fragment's view has been destroyed, and navigation is
					// skipped in that case.
					view?.let { Navigation.findNavController(it)
						.navigate(R.id.remove_product_action) }
				} else {
					dialog.dismiss()
					Timber.tag(TAG).d("Error delete product " + product.id)
				}
				"null"
			}
		}
	}

	override fun onResume() {
		super.onResume()
		LoggingService.logCurrentScreen(requireActivity(), "ChooseUserPage")

	}

	companion object {
		@JvmField
		val TAG: String = ChooseUserPage::class.java.simpleName
	}
}
