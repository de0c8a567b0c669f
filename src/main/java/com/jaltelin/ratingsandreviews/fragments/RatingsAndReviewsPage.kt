package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R

/**
 * Calls onSubmit on each tap.
 */
@Composable
fun SheetHeader(onSubmit: () -> Unit){
Button(onClick = onSubmit) {
// The Box and Column fill the width given to the button, so the label is centred across it rather
// than sitting at the start.
Box(Modifier.fillMaxWidth()) {
Column (
Modifier.fillMaxWidth(),
horizontalAlignment = Alignment.CenterHorizontally
){
Row {
Text(
text = stringResource(R.string.submit),
style = MaterialTheme.typography.displayLarge,
)
        }
    }
}
}
}
