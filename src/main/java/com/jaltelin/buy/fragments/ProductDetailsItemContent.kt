/*
 * Composes the product details block inside a lazy list item: a heading, then a row with two equal
 * columns for the product's category and its condition. Every text and image source is read from
 * page.mProductDetailViewModel.product each time this composes, so the block keeps no state of its
 * own. Images load asynchronously through Coil painters, with the launcher icon as placeholder.
 * Tapping the category image hands control to ProductDetailsSellerClick, which navigates using the
 * same page.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.textTitleStyle
import androidx.compose.material.Text as MaterialText

/**
 * Product details section showing the category and the condition
 */
class ProductDetailsItemContent constructor(private val page: ProductDetailsPage) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Fixed gaps above and below the heading separate it from neighbouring list content.
        Spacer(modifier = Modifier.height(Dimensions.space))
        Text(
            stringResource(R.string.product_details),
            modifier = Modifier.padding(horizontal = Dimensions.grid_1),
            textAlign = TextAlign.Start,
            style = textTitleStyle().bodyMedium
        )
        Spacer(modifier = Modifier.height(Dimensions.space))

        // Category and condition side by side
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimensions.grid_1)
        ) {
            // Both columns weigh 0.5f, so they split evenly whatever width remains after the fixed
            // spacer between them.
            Column(
                modifier = Modifier.weight(0.5f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MaterialText(
                    stringResource(R.string.product_category),
                    textAlign = TextAlign.Center,
                    style = textSubTitleStyle().displayLarge
                )
                // Falls back to the launcher icon when the category has no image
                val categoryImage: Any? =
                    if (page.mProductDetailViewModel.product?.category?.imageUrl1 != null &&
                        page.mProductDetailViewModel.product?.category?.imageUrl1 != ""
                    ) {
                        // Used only when the URL is neither null nor empty; a missing product or
                        // category, or imageUrl1 = "", falls through to the launcher icon instead.
                        page.mProductDetailViewModel.product?.category?.imageUrl1
                    } else {
                        R.mipmap.ic_launcher
                    }
                // Coil's data accepts either the URL string or the drawable resource id, which is
                // why categoryImage is typed Any?; the placeholder shows until loading finishes.
                val categoryPainter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(categoryImage)
                        .crossfade(false)
                        .placeholder(R.mipmap.ic_launcher)
                        .build()
                )
                // FillBounds stretches the image to full column width and grid_20 height without
                // keeping aspect ratio; its click handler is a ProductDetailsSellerClick built
                // from this page.
                Image(
                    categoryPainter,
                    "Contact profile picture",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimensions.grid_20)
                        .clickable(onClick = ProductDetailsSellerClick(page)),
                    contentScale = ContentScale.FillBounds
                )
                // A null product, category or title gives the literal text "null", because
                // toString on a null receiver returns that string.
                MaterialText(
                    page.mProductDetailViewModel.product?.category?.categoryTitle.toString(),
                    textAlign = TextAlign.Center,
                    style = textSubTitleStyle().displayLarge
                )
            }
            Spacer(modifier = Modifier.width(Dimensions.grid_1))
            Column(
                modifier = Modifier.weight(0.5f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MaterialText(
                    stringResource(R.string.product_condition),
                    textAlign = TextAlign.Center,
                    style = textSubTitleStyle().displayLarge
                )
                // The condition image source comes straight from the view model with no empty
                // check here, so the placeholder covers it only while loading.
                val conditionPainter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(page.mProductDetailViewModel.getConditionImage())
                        .crossfade(false)
                        .placeholder(R.mipmap.ic_launcher)
                        .build()
                )
                // Sized like the category image so both columns line up, but this one has no click
                // handler.
                Image(
                    conditionPainter,
                    "Contact profile picture",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimensions.grid_20),
                    contentScale = ContentScale.FillBounds
                )
                // As with the category title, a null product or status renders as the text "null".
                MaterialText(
                    page.mProductDetailViewModel.product?.conditionStatus.toString(),
                    textAlign = TextAlign.Center,
                    style = textSubTitleStyle().displayLarge
                )
            }
        }
    }

}
