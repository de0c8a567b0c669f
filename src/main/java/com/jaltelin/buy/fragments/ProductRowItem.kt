/*
 * Renders one row of a product grid. items holds products already grouped into rows, and invoke,
 * an extension on LazyItemScope, draws the group at index as cards side by side. Each card has a
 * fixed size, rounded medium corners and grid_0_5 elevation, and ProductCardContent fills it from
 * its product.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners

class ProductRowItem(
    private val items: List<List<Product>>,
    private val page: ProductDetailsPage
){

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be valid for items, or the list access throws.
        val products = items[index]
        Row(
            Modifier
                .fillParentMaxWidth()
                .padding(horizontal = Dimensions.grid_1),
            horizontalArrangement = Arrangement.Start
        ) {
            // Because count increases after each box, the fractions for a row of three are 1/3,
            // 1/2 and 1/1 of the remaining width. With 300 of width, that gives 100 each. A row
            // with fewer products leaves the space on the right empty.
            var count = 0
            for (product in products) {
                // Each product takes an equal share of the width still left in the row.
                Box(modifier = Modifier.fillMaxWidth(1f / (3 - count++))) {
                    // The card width comes from the screen, not from the box. On a 360dp screen it
                    // is 120dp minus grid_2.
                    Card(modifier = Modifier
                        .padding(Dimensions.grid_0_25)
                        .clickable {
                            ProductClickAction(
                                page,
                                product,
                            )
                        }
                        .width(
                            width = LocalConfiguration.current.screenWidthDp.dp.div(3)
                                .minus(Dimensions.grid_2)
                        )
                        .height(Dimensions.grid_15),
                        shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
                        elevation = Dimensions.grid_0_5, content = {
                            ProductCardContent(product)
                        })
                }
            }
        }
    }
}
