/*
 * Shows the signed-in user's favorite products in a Compose screen hosted by a Fragment, with a
 * spinner, an empty state or one card per favorite. The favorites come from the view model's
 * productsStateFlow, which getSellerProducts fills. Tapping a card looks the product up in
 * Firestore and navigates to its detail screen. Tapping the heart finds the favorite document and
 * calls the deleteFavorite Firebase callable function. Results come back by setting the view
 * model's showSnackbar, colorSnackbar and textSnackbar, which the composition observes to show a
 * snackbar for two seconds.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material3.ExperimentalMaterial3Api
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.flowlayout.FlowColumn
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.buy.viewmodels.FavoriteProductForDelete
import com.jaltelin.buy.viewmodels.FavoritesViewModel
import com.jaltelin.buy.views.NoItems
import com.jaltelin.common.model.FavoriteProduct
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.OnError
import com.jaltelin.common.repository.OnSuccess
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.getCurrencyCode
import com.jaltelin.utils.getFormattedPrice
import dmax.dialog.SpotsDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class FavoritesPage: Fragment() {

  /**
   * Built directly rather than through a ViewModelProvider, so it belongs to this fragment
   * instance. The composition and the companion callbacks share it, and the callbacks reach it
   * through the page reference they receive.
   */
  private val favoriesViewModel: FavoritesViewModel = FavoritesViewModel()

  @OptIn(ExperimentalMaterial3Api::class)
  @SuppressLint("CoroutineCreationDuringComposition")
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return ComposeView(inflater.context).apply {
      // userId is set before getSellerProducts runs. Both run once per onCreateView, outside
      // setContent, so recomposition never triggers another load.
      favoriesViewModel.userId = PreferenceUtils.getUserId(requireContext())
      favoriesViewModel.getSellerProducts()
      setContent {
        // No initial value is given, so this is null until the LiveData emits; only an exact true
        // shows the spinner.
        val progressBar by favoriesViewModel.progressBar.observeAsState()
        // The empty text and red color act only as defaults until the view model emits its first
        // value.
        val textSnackbar by favoriesViewModel.textSnackbar.observeAsState("")
        val colorSnackbar by favoriesViewModel.colorSnackbar.observeAsState(Color.Red)
        val scaffoldState = rememberScaffoldState()
        val coroutineScope = rememberCoroutineScope()
        // Keyed on Unit, so the observer is added once when this enters the composition and
        // removed in onDispose; without the removal each new composition would stack another
        // observer.
        DisposableEffect(Unit) {
          // Reacts only to true, which the delete and lookup callbacks set; the false written at
          // the end of this block passes through without effect.
          val snackbarObserver = Observer<Boolean> { update ->
          if (update) {
            coroutineScope.launch{
              // The snackbar is Indefinite, so it would stay up forever; running it in a child job
              // lets the outer coroutine close it by cancelling that job.
              val job = launch{
                scaffoldState.snackbarHostState.showSnackbar(
                  message = textSnackbar,  // Message to be shown
                  duration = SnackbarDuration.Indefinite
                )
              }
              // After 2000 ms the job is cancelled, which dismisses the snackbar, and the flag is
              // reset to false so the next true emits a change and shows a new one.
              delay(2000)
              job.cancel()
              favoriesViewModel.showSnackbar.value = false
            }
          }
          }
          // Tied to viewLifecycleOwner, so updates stop when the fragment's view is destroyed,
          // even before onDispose runs.
          favoriesViewModel.showSnackbar.observe(viewLifecycleOwner, snackbarObserver)
          onDispose { favoriesViewModel.showSnackbar.removeObserver(snackbarObserver) }
        }
        // Read before entering JalteLinAppTheme, so it does not see any color scheme that theme
        // provides.
        val backgroundColor = MaterialTheme.colorScheme.background
        JalteLinAppTheme {
          Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
              AppBar(
                appBarTitle = stringResource(id = R.string.favorite_products),
                action = {},
                showClose = true,
                close = { requireActivity().onBackPressed() },
                icon = painterResource(id = R.drawable.ic_share_24px),
                showUnblock = false
              )
            },
            snackbarHost = { hostState ->
              // reuse default SnackbarHost to have default animation and timing handling
              SnackbarHost(hostState) { data ->
                // custom snackbar with the custom color
                Snackbar(snackbarData = data, backgroundColor = colorSnackbar)
              }
            },
            backgroundColor = backgroundColor
          ) {
            Column(verticalArrangement = Arrangement.Top) {
              // The value is a nullable Boolean, so it is compared with true rather than used
              // directly as a condition.
              if (progressBar == true) {
                Column(
                  modifier = Modifier.fillMaxSize(),
                  verticalArrangement = Arrangement.Center,
                  horizontalAlignment = Alignment.CenterHorizontally
                ) {
                  CircularProgressIndicator(
                    color = accent,
                    strokeWidth = Dimensions.grid_0_5
                  )
                }
              } else {
                // The current value is read on each recomposition; OnError and any other state
                // render nothing below.
                val productsList = favoriesViewModel.productsStateFlow.asStateFlow().collectAsState().value
                when (productsList) {
                  is OnError -> {}
                  is OnSuccess -> {
                    // A null querySnapshot renders nothing at all, not even the empty-state view.
                    productsList.querySnapshot?.documents?.let { documents ->
                      if (documents.size == 0) {
                        NoItems(
                          text = stringResource(id = R.string.no_favorite_products),
                          painter = painterResource(id = R.drawable.sell)
                        )
                      }
                      FlowColumn(
                        modifier = Modifier.padding(Dimensions.grid_2)
                      ) {
                        // Converts each Firestore document into a FavoriteProduct, in the query's
                        // order.
                        val favoriteProducts = productsList.querySnapshot.toObjects(FavoriteProduct::class.java)
                        LazyColumn {
                          // Adds one item per favorite; the list is rebuilt whenever the flow
                          // emits a new snapshot.
                          for (product in favoriteProducts) {
                            item {
                              Card(
                                modifier = Modifier.fillMaxWidth().padding(Dimensions.grid_1),
                                shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
                                elevation = Dimensions.grid_0_5
                              ) {
                                Row(
                                  modifier = Modifier
                                    .padding(Dimensions.grid_1)
                                    .clickable { showProductDetails(product) }
                                ) {
                                  Image(
                                    painter = rememberAsyncImagePainter(
                                      ImageRequest.Builder(LocalContext.current)
                                        .data(product.image)
                                        .crossfade(false)
                                        .placeholder(R.mipmap.ic_launcher)
                                        .build()
                                    ),
                                    contentDescription = "Contact profile picture",
                                    modifier = Modifier.size(Dimensions.grid_8),
                                    contentScale = ContentScale.Crop
                                  )
                                  Column(
                                    modifier = Modifier
                                      .width((LocalConfiguration.current.screenWidthDp - 150).dp)
                                      .padding(horizontal = Dimensions.grid_1)
                                  ) {
                                    Text(
                                      text = product.title,
                                      textAlign = TextAlign.Center,
                                      style = textTitleStyle().headlineMedium
                                    )
                                    // A price of exactly 0.0 hides the price line entirely.
                                    if (product.price != 0.0) {
                                      Text(
                                        text = stringResource(
                                          R.string.field_with_space,
                                          getCurrencyCode(requireContext(), product.currencyCode),
                                          getFormattedPrice(product.price, requireContext())
                                        ),
                                        style = textTitleStyle().headlineMedium
                                      )
                                    }
                                  }
                                  // The filled heart marks an existing favorite; tapping it goes
                                  // through addToFavorites, which removes it.
                                  Image(
                                    painter = painterResource(id = R.drawable.ic_baseline_favorite_24),
                                    contentDescription = "Contact profile picture",
                                    modifier = Modifier
                                      .align(Alignment.CenterVertically)
                                      .clickable { addToFavorites(product) }
                                      .size(Dimensions.grid_4_5),
                                    contentScale = ContentScale.Fit
                                  )
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                  else -> {}
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Does nothing when the favorite has no id, because the deletion query matches on that id;
   * subjectId goes along as the product id for the delete payload.
   */
  fun addToFavorites(product: FavoriteProduct) {
    if (!product.id.isNullOrEmpty()) {
      deleteFavorite(product, product.subjectId)
    }
  }

  /**
   * Matches the products collection's "id" field against subjectId and takes at most one document.
   * The listener runs on the main thread, so the callback can touch LiveData and navigation.
   */
  fun showProductDetails(favoriteProduct: FavoriteProduct) {
    val productId = favoriteProduct.subjectId
    FirebaseFirestore
      .getInstance()
      .collection("products")
      .whereEqualTo("id", productId)
      .limit(1)
      .get()
      .addOnCompleteListener { task ->
        onProductQueryCompleted(this@FavoritesPage, favoriteProduct, task)
      }
  }

  /**
   * The dialog is built every time but shown only for a logged-in user, and onDeleteQueryResult or
   * onDeleteCompleted then dismisses it.
   */
  private fun deleteFavorite(product: FavoriteProduct, productId: String) {
    val dialog = SpotsDialog.Builder()
      .setContext(requireContext())
      .setMessage(R.string.removing)
      .setTheme(R.style.CustomAlertDialog)
      .build()
    if (PreferenceUtils.isUserLoggedIn(requireContext())) {
      dialog.show()
      // Finds the favorite whose "id" field equals product.id; continueWith runs the handler on
      // the main thread and its returned Task is not used.
      FirebaseFirestore
        .getInstance()
        .collection("favorites")
        .whereEqualTo("id", product.id)
        .get()
        .continueWith { task ->
          onDeleteQueryResult(productId, dialog, this@FavoritesPage, task)
        }
    } else if (requireActivity() is MainActivity) {
      // A user who is not logged in is sent to sign in through this flag, but only when hosted by
      // MainActivity; in any other activity the tap does nothing.
      MainViewModel.showAuthLogin.value = true
    }
  }


  /**
   * The callbacks take the page as a parameter and reach its private view model through it.
   */
  companion object {
    private fun onDeleteQueryResult(
      productId: String,
      dialog: AlertDialog,
      favoritesPage: FavoritesPage,
      task: Task<QuerySnapshot>
    ) {
      // Proceeds only when the query succeeded and matched at least one document; with several
      // matches only the first is removed.
      if (task.isSuccessful && task.result.documents.size != 0) {
        // This is the Firestore document ID, not the "id" field the query matched on.
        val favoriteId = task.result.documents[0].id
        val saveFavoriteProduct = FavoriteProductForDelete(
          favoriteId,
          productId
        )
        val gson = Gson()
        // The callable receives a JSON string built from the favorite's document ID and the
        // product id, not a map.
        val favoriteProduct = gson.toJson(saveFavoriteProduct)
        FirebaseFunctions
          .getInstance()
          .getHttpsCallable("deleteFavorite")
          .call(favoriteProduct)
          .addOnCompleteListener { t1 -> onDeleteCompleted(dialog, favoritesPage, t1) }
      } else {
        // Covers both failure and an empty result; only a failure has an exception, so an empty
        // result closes the dialog without logging anything.
        dialog.dismiss()
        task.exception?.let { Timber.tag(favoritesPage.javaClass.simpleName).e(it) }
      }
    }

    private fun onDeleteCompleted(
      dialog: AlertDialog,
      favoritesPage: FavoritesPage,
      t1: Task<*>
    ) {
      val successful = t1.isSuccessful
      // The dialog closes on either outcome, but only a successful call shows feedback; a failed
      // call ends silently.
      dialog.dismiss()
      if (successful) {
        // showSnackbar is set before the color and text are updated.
        favoritesPage.favoriesViewModel.showSnackbar.value = true
        favoritesPage.favoriesViewModel.colorSnackbar.value = accent
        favoritesPage.favoriesViewModel.textSnackbar.value = favoritesPage.getString(R.string.product_removed)
      }
    }

    private fun onProductQueryCompleted(
      favoritesPage: FavoritesPage,
      product: FavoriteProduct,
      task: Task<QuerySnapshot>
    ) {
      if (task.isSuccessful) {
        if (task.result.documents.size != 0) {
          // Maps the first match to Product, which putParcelable requires to be Parcelable.
          val productResult = task.result.documents[0].toObject(Product::class.java)
          val bundle = Bundle().apply {
            putParcelable("product", productResult)
          }
          // If the fragment's view is already gone when the query returns, no navigation happens.
          favoritesPage.view?.let {
            Navigation.findNavController(it).navigate(
              R.id.product_detail_action,
              bundle
            )
          }
        } else {
          // A favorite whose product no longer exists gets a red snackbar instead of navigation.
          favoritesPage.favoriesViewModel.showSnackbar.value = true
          favoritesPage.favoriesViewModel.colorSnackbar.value = Color.Red
          favoritesPage.favoriesViewModel.textSnackbar.value = favoritesPage.getString(R.string.deleted_product)
        }
      } else {
        // A failed lookup is only logged at debug level, and the message names product.productId,
        // not the subjectId that was queried.
        Timber.tag(favoritesPage.javaClass.simpleName)
          .d("Error get product from products ${product.productId}")
      }
    }
  }
}
