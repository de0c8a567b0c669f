/*
 * Wraps Material 3 Text in three composables that fix the typography style (headlineSmall,
 * titleSmall, displayLarge) and alignment, with Android Studio previews that render each one
 * inside a default MaterialTheme.
 */
package com.jaltelin.composeui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

/**
 * Provides basic UI text with headline small' style
 * */
@Composable
fun UITextSubTitle(
    modifier: Modifier = Modifier,
    text: String,
    align: TextAlign = TextAlign.Center
) {
    // The style is read from MaterialTheme at composition, so it follows whatever theme encloses
    // the caller; only this variant lets callers change the alignment, which defaults to centered.
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.headlineSmall,
        textAlign = align
    )
}

/**
 * Provides basic UI text with title small style
 */
@Composable
fun UITextWithSmallTitle(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Alignment is always centered here because there is no align parameter.
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.titleSmall,
        textAlign = TextAlign.Center
    )
}

/**
 * Provides basic UI text with display large' style
 * */
@Composable
fun UITextWithLargeTitle(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.displayLarge,
        textAlign = TextAlign.Center
    )
}

@Preview(showBackground = true, name = "UITextWithSmallTitle Preview")
@Composable
fun UITextWithSmallTitlePreview() {
    // MaterialTheme supplies the typography that the previewed composable reads.
    MaterialTheme {
        UITextWithSmallTitle(modifier = Modifier, text = "Compose")
    }
}

@Preview(showBackground = true, name = "UITextWithLargeTitle Preview")
@Composable
fun UITextWithLargeTitlePreview() {
    MaterialTheme {
        UITextWithLargeTitle(modifier = Modifier, text = "Compose")
    }
}

@Preview(showBackground = true, name = "UITextSubTitlePreview Preview")
@Composable
fun UITextSubTitlePreview() {
    MaterialTheme {
        // The align argument is omitted, so this preview shows the default centered alignment.
        UITextSubTitle(modifier = Modifier, text = "Compose")
    }
}
