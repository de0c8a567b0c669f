/*
 * Builds centered top app bars for Compose screens, colored with the primary color or its
 * dark-mode variant depending on the system theme. AppBar and BuyAppBar supply a white title and
 * white clickable action icons, then pass them to AppActionBar or BuyAppBarDetails. Those two wrap
 * a CenterAlignedTopAppBar in a Box painted the same color and, when asked, show a back-arrow icon
 * from AppBarIcon as the navigation button. The two wrappers differ only in that AppActionBar
 * forwards a scroll behavior and BuyAppBarDetails does not. The file-level opt-in is required
 * because these Material 3 top app bar APIs are marked experimental.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.jaltelin.common.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.dark_mode_primary_dark
import com.jaltelin.composeui.primary

/**
 * The caller's modifier goes to the app bar itself, not to the surrounding Box, so size or padding
 * passed in does not change the painted background. With behavior left null the bar stays fixed; a
 * supplied TopAppBarScrollBehavior lets it react to scrolling content.
 */
@Composable
fun AppActionBar(
    modifier: Modifier = Modifier,
    behavior: (TopAppBarScrollBehavior)?=null,
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    showClose:Boolean,
    close:()->Unit,
) {

    // isSystemInDarkTheme reads the system setting during composition, so switching themes
    // recomposes the bar with the other color.
    val backgroundColor = if (isSystemInDarkTheme()) dark_mode_primary_dark else primary

    // Once a scroll behavior reports content scrolled under the bar, the container fades to
    // transparent, and the Box behind it, painted the same color, keeps the bar looking unchanged.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = backgroundColor,
        scrolledContainerColor = Color.Transparent
    )

    // The Box background carries the color whenever the bar's own container is transparent.
    Box(modifier = Modifier
        .background(backgroundColor)
    ){

        CenterAlignedTopAppBar(
            title = title,
            modifier = modifier,
            navigationIcon = {
                if (showClose){
                    // The navigation slot stays empty when showClose is false. The modifier order
                    // matters: clickable comes before padding, so the whole 8-grid square is the
                    // touch target while the arrow is inset by grid_2.
                    AppBarIcon(
                        contentDescription = stringResource(id = R.string.sell_description),
                        modifier = Modifier.size(Dimensions.grid_8)
                            .clickable { close() }
                            .padding(Dimensions.grid_2)
                    )
                }
            },
            actions = actions,
            colors = colors,
            scrollBehavior = behavior
        )
    }
}

/**
 * Draws the white back-arrow drawable. Its accessibility label and role sit on the wrapper rather
 * than on the inner Icon.
 */
@Composable
fun AppBarIcon(
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    // Semantics are added only for a non-null description; with null the icon carries no label or
    // role for accessibility services.
    val semanticsModifier = if (contentDescription != null) {
        Modifier.semantics {
            this.contentDescription = contentDescription
            this.role = Role.Image
        }
    } else {
        Modifier
    }
    // The caller's modifier is applied first, so its size and click handling wrap the semantics
    // node.
    Box(modifier = modifier.then(semanticsModifier)) {
        // contentDescription is null here because the wrapping Box already carries the label, so a
        // screen reader announces it once.
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
            contentDescription = null,
            modifier = Modifier.padding(
                vertical = Dimensions.grid_0_5
            ).height(Dimensions.grid_3),
            tint = Color.White
        )
    }
}

/**
 * Mirrors AppActionBar but passes no scroll behavior, so the bar stays in its unscrolled colors.
 */
@Composable
fun BuyAppBarDetails(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    showClose:Boolean,
    close:()->Unit
) {

    val backgroundColor = if (isSystemInDarkTheme()) dark_mode_primary_dark else primary

    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = backgroundColor,
        scrolledContainerColor = Color.Transparent
    )

    Box(modifier = Modifier
        .background(backgroundColor)
    ){

        CenterAlignedTopAppBar(
            title = title,
            modifier = modifier,
            navigationIcon = {
                if (showClose){
                    AppBarIcon(
                        contentDescription = stringResource(id = R.string.sell_description),
                        modifier = Modifier.size(Dimensions.grid_8)
                            .clickable { close() }
                            .padding(Dimensions.grid_2)
                    )
                }
            },
            actions = actions,
            colors = colors
        )
    }
}

/**
 * Title is white 18sp text centered in a Column. The icon is drawn only when showUnblock is true,
 * and tapping it calls action.
 */
@Composable
fun AppBar(
    appBarTitle:String,
    modifier: Modifier = Modifier,
    behavior: (TopAppBarScrollBehavior)?=null,
    action:()->Unit,
    showClose:Boolean,
    close:() -> Unit,
    icon:Painter,
    showUnblock:Boolean,
){
    // behavior is forwarded unchanged, so a null value keeps the bar fixed.
    AppActionBar(
        modifier = modifier,
        behavior = behavior,
        title = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                Text(
                    text =  appBarTitle,
                    color = Color.White,
                    fontSize = 18.sp
                )
            }
        },
        actions = {

            if (showUnblock) {
                // Clickable precedes the padding, so the padded area around the icon also responds
                // to taps.
                Icon(
                    painter = icon,
                    contentDescription = stringResource(id = R.string.un_block_user),
                    modifier = Modifier.clickable { action() }
                        .padding(horizontal = Dimensions.grid_1_5, vertical = Dimensions.grid_2)
                        .height(Dimensions.grid_3),
                    tint = Color.White
                )
            }
        },
        showClose = showClose,
        close = close
    )
}

/**
 * Both action icons are always shown: painter1 and action1 are labeled as search, and painter2 and
 * action2 as block user, matched by position.
 */
@Composable
fun BuyAppBar(
    channelName:String,
    modifier: Modifier = Modifier,
    action1:()->Unit,
    action2:()->Unit,
    showClose:Boolean,
    close:() -> Unit,
    painter1:Painter,
    painter2:Painter
){
    BuyAppBarDetails(
        modifier = modifier,
        title = {
            Row(
                modifier = Modifier.padding(horizontal = Dimensions.grid_1).fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = Dimensions.grid_1),
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    // Long channel names wrap onto a second centered line, and anything beyond two
                    // lines is cut off.
                    Text(
                        text =  channelName,
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        maxLines = 2
                    )
                }
            }
        },
        actions = {
            Icon(
                painter = painter1,
                contentDescription = stringResource(id = R.string.search),
                modifier = Modifier.clickable { action1() }
                    .padding(horizontal = Dimensions.grid_1_5, vertical = Dimensions.grid_2)
                    .height(Dimensions.grid_3),
                tint = Color.White
            )

            Icon(
                painter = painter2,
                contentDescription = stringResource(id = R.string.block_user),
                modifier = Modifier.clickable { action2() }
                    .padding(horizontal = Dimensions.grid_1_5, vertical = Dimensions.grid_2)
                    .height(Dimensions.grid_3),
                tint = Color.White
            )
        },
        showClose = showClose,
        close = close
    )
}
