/*
 * Builds one lazy-list item for a report screen: a card holding an image loaded from a URL beside
 * a text column, then a divider and a heading. The four State values are read inside the item, so
 * a change to any of them recomposes that item. An instance is passed wherever a LazyListScope
 * block is expected, and invoking it adds exactly one item.
 */
package com.jaltelin.common.report.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.UITextWithSmallTitle
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners

class ReportLazyColumnContent(private val photoUrl: State<String>, private val detail: State<String>,
                              private val subtitle: State<String>, private val heading: State<String>) :
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Card, divider and heading all belong to this single item, so they are composed and
        // scrolled together.
        lazyColumn.item {

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Dimensions.grid_1),
                elevation = Dimensions.grid_0_5,
                shape = uiRoundedCornerShapeWithMediumRoundedCorners()
            ) {
                Row(
                    modifier = Modifier.padding(Dimensions.grid_1_5),
                    horizontalArrangement = Arrangement.Start
                ) {

                    // Coil loads photoUrl.value asynchronously. The launcher icon shows until the
                    // image arrives, with no crossfade, and Crop fills the square grid_8 box by
                    // trimming whatever overflows.
                    Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(photoUrl.value)
                                .crossfade(false)
                                .placeholder(R.mipmap.ic_launcher)
                                .build(),
                        ),
                        contentDescription = "Contact profile picture",
                        modifier = Modifier.size(Dimensions.grid_8),
                        contentScale = ContentScale.Crop
                    )

                    Column(modifier = Modifier
                        .width((LocalConfiguration.current.screenWidthDp-150).dp)
                        .padding(horizontal = Dimensions.grid_1),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {


                        UITextWithSmallTitle(text = detail.value.toString())

                        Spacer(modifier = Modifier.size(Dimensions.grid_0_5))

                        // maxLines = 1 keeps a long subtitle to a single line, so the card's
                        // height does not grow with it.
                        Text(
                            subtitle.value,
                            maxLines = 1,
                            style = textSubTitleStyle().displayMedium
                        )
                    }
                }

            }

                // Divider and heading sit outside the Card, so they take none of its elevation,
                // rounded shape or inner padding.
                Divider(color = accent)
                UITextWithSmallTitle(text = heading.value.toString())

        }
    }
}
