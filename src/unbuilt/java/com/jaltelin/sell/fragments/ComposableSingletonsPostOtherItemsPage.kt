/*
 * Holds composable content blocks as module-internal mutable properties of a single object, so
 * each block is created once and shared by every caller that reads it. Because they are vars, any
 * code in the module can replace one, and callers get the current value when they compose.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jaltelin.R

object `ComposableSingletons$PostOtherItemsPageKt` {
    /**
     * Entries 1 to 7 take their content from values declared elsewhere; the RowScope receiver lets
     * a block be called only inside a Row-like scope.
     */
    internal var `lambda-1`: @Composable RowScope.() -> Unit = PostOtherItemsPageLambda1
    internal var `lambda-2`: @Composable RowScope.() -> Unit = PostOtherItemsSelectPhotoLabel
    internal var `lambda-3`: @Composable RowScope.() -> Unit = PostOtherItemsTakePhotoLabel
    internal var `lambda-4`: @Composable RowScope.() -> Unit = PostOtherItemsPageLambda4
    internal var `lambda-5`: @Composable () -> Unit = PostOtherItemsPageLambda5
    internal var `lambda-6`: @Composable RowScope.() -> Unit = PostOtherItemsPageLambda6
    internal var `lambda-7`: @Composable () -> Unit = PostOtherItemsPageLambda7

    // Button content: "change product" label
    internal var `lambda-8`: @Composable RowScope.() -> Unit = {
        Box {
            // Arrangement.Start keeps the label at the row's leading edge, and the theme's
            // displayLarge style sets its size.
            Row(horizontalArrangement = Arrangement.Start) {
                Text(stringResource(R.string.product_change), style = MaterialTheme.typography.displayLarge)
            }
        }
    }

    // Button content: "post product" label
    internal var `lambda-9`: @Composable RowScope.() -> Unit = {
        Box {
            // Same layout as lambda-8; only the string resource differs.
            Row(horizontalArrangement = Arrangement.Start) {
                Text(stringResource(R.string.product_post), style = MaterialTheme.typography.displayLarge)
            }
        }
    }
}
