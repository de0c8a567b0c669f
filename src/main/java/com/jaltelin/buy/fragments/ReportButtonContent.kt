/*
 * Composable content for an outlined report button. Clicking it opens the report screen for the
 * page's product through ReportProductAction. The button has a three-dp secondary-colour border, a
 * white container and large rounded corners.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners
import com.jaltelin.composeui.white

class ReportButtonContent(private val page: ProductDetailsPage) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // A new ReportProductAction is built on each recomposition, but it reads the product from
        // the page's view model only when clicked, so the product reported is the one current at
        // click time.
        OutlinedButton(onClick = ReportProductAction(page),
            modifier = Modifier.padding(horizontal = Dimensions.grid_1),
            border = BorderStroke(3.dp, MaterialTheme.colorScheme.secondary),
            colors = ButtonDefaults.buttonColors(containerColor = white),
            shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
            content = { Text(text = stringResource(id = R.string.report_product)) }
        )
    }
}
