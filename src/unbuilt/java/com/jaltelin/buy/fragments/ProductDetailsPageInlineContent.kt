/*
 * Builds the product details screen in Compose from the fragment's mProductDetailViewModel. A top
 * bar holds a back arrow and the product title, and a lazy list below it holds an image slide, an
 * action bar and the product's card data. The View v is used only to find the NavController, for
 * the back arrow and for opening chat. A tap on chat opens the existing chat thread, or raises
 * showAuthLogin for a signed-out user.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.Navigation
import com.jaltelin.R

// The product details screen as ProductDetailsPage.onCreateView first drew it inline, with its own
// ProductImageSlide, ProductActionBar and ProductCardData; the page draws ProductDetailsContent.
@Composable
internal fun ProductDetailsPage.productDetailsInlineContent(v: android.view.View) {
    Scaffold(topBar = {
        Row(modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),horizontalArrangement = Arrangement.SpaceBetween,verticalAlignment = Alignment.CenterVertically) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The arrow pops one entry off the back stack of the NavController that owns v,
                // and it has no content description.
                Image(painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { Navigation.findNavController(v).popBackStack() },
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primary))
                // Falls back to the untitled string when there is no product or no title, and cuts
                // a long title to one ellipsized line.
                Text(
                    text = mProductDetailViewModel.product?.title ?: stringResource(id = R.string.untitled),
                    modifier = Modifier.padding(start = 16.dp),
                    style = MaterialTheme.typography.overline,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.colors.primary
                )
            }
        }
    },
        content = { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding)
        ) {
            item {
                // images is null while the product is null, and the slide keeps its fixed 260 dp
                // height either way.
                ProductImageSlide(
                    images = mProductDetailViewModel.product?.images,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(260.dp)
                )
            }
            item {
                // isSeller and isOffered are read from the view model each time this item
                // composes.
                ProductActionBar(isSeller = mProductDetailViewModel.isProductOwner(),
                    isOffered = mProductDetailViewModel.isUserOffered(),
                    onChatClick = {
                        if (mProductDetailViewModel.isUserLoggedin() == true) {
                            // Opening chat needs an existing chatThread. Without
                            // one, a logged-in tap does nothing.
                            mProductDetailViewModel.chatThread?.let {
                                mProductDetailViewModel.openChatThread(v)
                            }
                        } else {
                            // This flag is forwarded to MainViewModel by the
                            // observer set up in onActivityCreated.
                            mProductDetailViewModel.showAuthLogin.value = true
                        }
                    }, onVMakeOfferClick = {}, onMarkSoldClick = {},
                    onReviewClick = {}, onEditClick = {}, onRemoveClick = {},
                    modifier = Modifier.fillMaxWidth()
                                       .padding(10.dp))
            }
            item {
                ProductCardData(
                    product = mProductDetailViewModel.product!!,
                    modifier = Modifier
                )
            }
        }
    })
}
