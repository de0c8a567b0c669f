/*
 * Builds two Compose screens: the signed-in user's account page and another user's profile page.
 * ProfilePageScaffoldContent acts as a scaffold content lambda. It shows a spinner while loading,
 * and otherwise a lazy list of account sections followed by support, logout and delete-account
 * buttons. ProfileContent shows an app bar, then a lazy list built by UserProfileLazyContent from
 * its state holders, then an optional grid of the seller's products. Both read their State values
 * during composition, so a change to any of them recomposes the affected part.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.flowlayout.FlowColumn
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.ButtonProfileStyle
import com.jaltelin.composeui.ButtonSecondaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.transparent_grey
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import com.jaltelin.profile.views.LazyGridFor
import com.jaltelin.utils.getCurrencyCode
import com.jaltelin.utils.getFormattedPrice
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the composable function type taking PaddingValues, so an instance can be passed
 * wherever scaffold content of that shape is expected. All behaviour runs through page and the
 * state holders given at construction.
 */
internal class ProfilePageScaffoldContent(
    private val sheetState: ModalBottomSheetState,
    private val loadingState: State<Boolean?>,
    private val itemState: State<String?>,
    private val page: ProfilePage,
    private val scope: CoroutineScope
): @Composable (PaddingValues) -> Unit {
    /**
     * Chooses between the loading view and the full account list on each recomposition, reading
     * loadingState.value.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
        ) {

            // The menu action is bound to page and the close action does nothing, which matches
            // showClose being false.
            AppBar(
                appBarTitle = stringResource(id = R.string.title_account),
                action = ProfileMenuCallback(page),
                showClose = false,
                close = ProfileNoOpCallback,
                icon = painterResource(id = R.drawable.ic_share_24px),
                showUnblock = true
            )

            // Only an explicit true shows the spinner; both false and null fall through to the
            // account list.
            if (loadingState.value == true) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(
                        color = accent,
                        strokeWidth = Dimensions.grid_0_5
                    )
                }
            } else {

                // Each item block builds a fresh content object and invokes it with the
                // LazyItemScope receiver, so the sections appear in the order written here.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Dimensions.grid_2),
                    content = {
                        item {
                            // This is the only section that receives itemState, scope and
                            // sheetState, and the sheet and coroutine scope go nowhere else in
                            // this screen.
                            ProfileSendPhotoItem(itemState, page, scope, sheetState)(this)
                        }

                        item {
                            ProfilePageSingletons.`lambda-3`(this)
                        }

                        item {
                            ProfileSettingsItem(page)(this)
                        }

                        item {
                            FavoritesItemContent(page)(this)
                        }

                        item {
                            AboutSectionContent(page)(this)
                        }

                        item {
                            // The last list item centres the action buttons and build version with
                            // grid_4 padding on every side.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(Dimensions.grid_4),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // IntrinsicSize.Max makes this column as wide as its widest child,
                                // and the outer column centres that block horizontally.
                                Column(
                                    modifier = Modifier.width(IntrinsicSize.Max)
                                ) {
                                    // The comparison with true hides the support button when the
                                    // flag is false and also when get() returns null.
                                    if (page.mProfileViewModel.showChatSupportEnabled.get() == true) {
                                        ButtonSecondaryStyle {
                                            ContactSupportButton(page)()
                                        }

                                        // The spacer sits inside the condition so that hiding the
                                        // support button leaves no extra gap above logout.
                                        Spacer(modifier = Modifier.height(Dimensions.grid_1_5))
                                    }
                                    ButtonProfileStyle {
                                        LogoutButton(page)()
                                    }

                                    Spacer(modifier = Modifier.height(Dimensions.grid_1_5))

                                    ButtonProfileStyle {
                                        DeleteAccountButton(page)()
                                    }

                                    Spacer(modifier = Modifier.height(Dimensions.grid_1_5))

                                    // Shows page.buildVersion as plain text under the account
                                    // buttons.
                                    Text(
                                        text = page.buildVersion,
                                        style = textTitleStyle().headlineMedium
                                    )
                                }
                            }
                        }

                    }
                )

            }

        }
    }
}

/**
 * Holds everything the other-user profile screen reads. uiState1 to uiState11 and user are handed
 * unchanged to UserProfileLazyContent, and uiState12 is read here to gate the product grid.
 */
internal class ProfileContent(
    private val page: UserProfilePage,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val uiState1: State<Any?>,
    private val uiState2: State<Any?>,
    private val uiState3: State<Any?>,
    private val uiState4: State<Any?>,
    private val uiState5: State<Any?>,
    private val uiState6: State<Any?>,
    private val uiState7: State<Any?>,
    private val uiState8: State<Any?>,
    private val user: User,
    private val uiState9: State<Any?>,
    private val uiState10: State<Any?>,
    private val uiState11: State<Boolean?>,
    private val uiState12: State<Boolean?>,
) {

    /**
     * Lays out the app bar, the profile list and the seller product grid top to bottom in one
     * Column.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Top) {
            // The trailing action opens the modal sheet through scope, and close is bound to page.
            AppBar(
                stringResource(R.string.profile),
                action = OpenSheetAction(sheetState, scope),
                showClose = true,
                close = BackAction(page),
                icon = painterResource(R.drawable.ic_baseline_more_horiz_24),
                showUnblock = true
            )
            // The list content is built anew on every recomposition from the same state holders,
            // so updates to them flow straight into the LazyColumn.
            val userProfileList = UserProfileLazyContent(
                page,
                uiState1, uiState2, uiState3, uiState4, uiState5, uiState6, uiState7,
                uiState8, user, uiState9, uiState10, uiState11,
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimensions.grid_2),
                content = userProfileList
            )
            // The grid appears only when uiState12 is exactly true and the model has at least one
            // seller product; false, null or an empty list all skip it.
            if (uiState12.value == true &&
                page.mUserProfileModel.sellerProducts.isNotEmpty()
            ) {
                FlowColumn(modifier = Modifier.padding(horizontal = Dimensions.grid_2)) {
                    // The 3 passed here matches the card width below, which divides the screen
                    // width by three.
                    LazyGridFor(page.mUserProfileModel.sellerProducts, 3) {
                        // Each card is a third of the screen width minus grid_2, so a 360dp screen
                        // gives 120dp less grid_2 per card, leaving room for the grid_0_25 padding
                        // around each card. The height is fixed at grid_15, and tapping a card
                        // runs OpenProductDetail for that product.
                        product ->
                        Card(
                            modifier = Modifier
                                .padding(Dimensions.grid_0_25)
                                .clickable(onClick = OpenProductDetail(page, product))
                                .width(
                                    LocalConfiguration.current.screenWidthDp.dp / 3
                                            - Dimensions.grid_2
                                )
                                .height(Dimensions.grid_15),
                            shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
                            elevation = Dimensions.grid_0_5,
                        ) {
                            // BottomCenter alignment lets the price strip drawn after the image
                            // lie over the image's lower edge.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.BottomCenter,
                            ) {
                                // Loads product.imageUrl1 asynchronously and shows the launcher
                                // icon as a placeholder until the load finishes.
                                val imagePainter = rememberAsyncImagePainter(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(product.imageUrl1)
                                        .placeholder(R.mipmap.ic_launcher).build()
                                )
                                // FillBounds stretches the image to the card's full box without
                                // keeping its aspect ratio, and the clip uses the same rounded
                                // shape as the card.
                                Image(
                                    painter = imagePainter,
                                    contentDescription = "Contact profile picture",
                                    modifier = Modifier
                                        .clip(uiRoundedCornerShapeWithMediumRoundedCorners())
                                        .fillMaxSize(),
                                    contentScale = ContentScale.FillBounds
                                )
                                // The currency label and formatted price both use the page's
                                // context, and the Text below joins them through the
                                // field_with_space string resource.
                                val currency = getCurrencyCode(
                                    page.requireContext(), product.currencyCode
                                )
                                val price = getFormattedPrice(product.price, page.requireContext())
                                // The semi-transparent grey background spans the card's width so
                                // the price stays readable over the image.
                                Text(
                                    text = stringResource(R.string.field_with_space, currency, price),
                                    modifier = Modifier
                                        .background(transparent_grey)
                                        .fillMaxWidth(),
                                    style = textTitleStyle().titleLarge,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
