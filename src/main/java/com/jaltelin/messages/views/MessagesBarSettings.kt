package com.jaltelin.messages.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.primary
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.textTitleStyle

/**
 * The chat's top bar: back, the other party's photo and name with the last-seen line (opens the
 * profile), and a menu to report and to block or unblock.
 */
@Composable
fun MessagesBarSettings(
    language: String?,
    chatTitle: String,
    user: User,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onReportClick: () -> Unit,
    onBlockClick: () -> Unit,
    onUnblockClick: () -> Unit,
    isBuyerMode: Boolean,
    onCardClick: () -> Unit,
) {
    val showBlock = remember { mutableStateOf(true) }
    val showUnblock = remember { mutableStateOf(false) }
    applyBarSettings(isBuyerMode, showBlock, showUnblock)
    val menuOpen = remember { mutableStateOf(false) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(primary)
            .padding(Dimensions.grid_1),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            if (language == "ar") Icons.Filled.ArrowForward else Icons.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier
                .padding(end = Dimensions.grid_1)
                .clickable(onClick = MessagesBarSettingsInvokeOne(onBackClick)),
            tint = Color.White
        )
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = MessagesBarSettingsInvokeTwo(onCardClick)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = rememberAsyncImagePainter(user.photoUrl?.ifEmpty { null } ?: R.drawable.avatar),
                contentDescription = "Contact profile picture",
                modifier = Modifier
                    .size(Dimensions.grid_5)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.padding(horizontal = Dimensions.grid_1)) {
                Text(text = user.name ?: "", color = Color.White, style = textTitleStyle().titleSmall)
                if (chatTitle.isNotEmpty()) {
                    Text(text = chatTitle, color = Color.White, style = textSubTitleStyle().displayLarge)
                }
            }
        }
        Box {
            Icon(
                Icons.Filled.MoreVert,
                contentDescription = null,
                modifier = Modifier.clickable { menuOpen.value = true },
                tint = Color.White
            )
            DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                DropdownMenuItem(onClick = { menuOpen.value = false; MessagesBarSettingsInvokeThree(onReportClick)() }) {
                    Text(stringResource(R.string.report_user))
                }
                if (showBlock.value) {
                    DropdownMenuItem(onClick = { menuOpen.value = false; MessagesBarSettingsInvokeFour(onBlockClick)() }) {
                        Text(stringResource(R.string.block_user))
                    }
                }
                if (showUnblock.value) {
                    DropdownMenuItem(onClick = { menuOpen.value = false; MessagesBarSettingsInvokeFive(onUnblockClick)() }) {
                        Text(stringResource(R.string.un_block_user))
                    }
                }
            }
        }
    }
}
