/*
 * Holds the Compose building blocks shared by the post forms: picker fields, typed fields,
 * switches, a loading spinner, the photo strip and the form footer. Each field is controlled. It
 * shows the value its caller passes in and reports edits or taps through callbacks, so the caller
 * must store the new value for it to appear. Null values show as empty text, and a null error flag
 * counts as no error. PostPhotos is the one piece that reads and writes NewPostViewModel directly.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.sell.viewmodels.NewPostViewModel

/** A read-only field that opens a picker when tapped; with no [onClick], its picker is a button beside it. */
@Composable
internal fun PostSheetField(label: Int, value: String?, isError: Boolean?, onClick: (() -> Unit)?) {
    // Typing never changes the text because onValueChange ignores input. The drop-down icon exists
    // only when onClick is given, and the icon and a tap on the field both call it. With a null
    // onClick there is no icon and the field ignores taps.
    OutlinedTextField(
        value = value ?: "",
        onValueChange = {},
        readOnly = true,
        label = { Text(stringResource(label)) },
        isError = isError == true,
        trailingIcon = onClick?.let {
            { IconButton(onClick = it) { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) } }
        },
        modifier = Modifier.fillMaxWidth().clickable(enabled = onClick != null) { onClick?.invoke() }
    )
}

@Composable
internal fun PostTextField(
    label: Int,
    value: String?,
    isError: Boolean?,
    keyboardType: KeyboardType = KeyboardType.Text,
    onChange: (String) -> Unit
) {
    // A plain Text field may wrap over several lines. Any other keyboard type, such as Decimal for
    // numbers, makes the field single-line. The typed text goes straight to onChange with no
    // parsing or filtering.
    OutlinedTextField(
        value = value ?: "",
        onValueChange = onChange,
        label = { Text(stringResource(label)) },
        isError = isError == true,
        singleLine = keyboardType != KeyboardType.Text,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
internal fun PostSwitch(label: Int, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The weight makes the label take all the width the switch leaves, which pushes the switch to
    // the end of the row.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(label), modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

/** The spinner shown while a post page loads. */
@Composable
internal fun PostLoading() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = accent, strokeWidth = Dimensions.grid_0_5)
    }
}

/**
 * Camera and gallery buttons over a strip of the photos added so far. A tap selects a photo; the
 * selected one can be made the cover or deleted.
 */
@Composable
internal fun PostPhotos(viewModel: NewPostViewModel, onCamera: () -> Unit, onGallery: () -> Unit) {
    // These states have no initial value, so they stay null until the LiveData first emits; the
    // strip then treats null photos as an empty list.
    val photos = viewModel.productImages.observeAsState()
    val selected = viewModel.productSelectedImagePath.observeAsState()
    Row(horizontalArrangement = Arrangement.spacedBy(Dimensions.grid_1)) {
        Button(onClick = onCamera) { Text(stringResource(R.string.photo_strip_camera_title)) }
        Button(onClick = onGallery) { Text(stringResource(R.string.photo_strip_gallery_title)) }
    }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(Dimensions.grid_0_25)) {
        items(photos.value ?: listOf()) { photo ->
            Column(modifier = Modifier.size(Dimensions.grid_10).clickable { viewModel.setProductSelectedImagePath(photo) }) {
                ContactProfileImage(photo)()
            }
        }
    }
    // The buttons show only while the selected path is still in the photo list. For example, a
    // selection left over from a photo that was removed hides the row.
    if (selected.value != null && photos.value?.contains(selected.value) == true) {
        Row(horizontalArrangement = Arrangement.spacedBy(Dimensions.grid_1)) {
            TextButton(onClick = { viewModel.swapCoverImage() }) { Text(stringResource(R.string.product_cover)) }
            // The photo is deleted first and the image-updated flag is set afterwards, in the same
            // order PostHomePage.deletePhoto uses.
            TextButton(onClick = {
                viewModel.deleteSelectedPhoto()
                viewModel.setImageUpdated(true)
            }) { Text(stringResource(R.string.delete)) }
        }
    }
}

/**
 * Description, price, selling location, terms and the post button, shared by the post forms. A
 * null price label leaves the price out.
 */
@Composable
internal fun PostFormFooter(
    description: String?,
    onDescription: (String) -> Unit,
    priceLabel: String?,
    price: String?,
    isErrorPrice: Boolean?,
    onPrice: (String) -> Unit,
    locationName: String?,
    onLocation: () -> Unit,
    termsText: AnnotatedString,
    onTerms: () -> Unit,
    onPost: () -> Unit
) {
    OutlinedTextField(
        value = description ?: "",
        onValueChange = onDescription,
        label = { Text(stringResource(R.string.product_description)) },
        modifier = Modifier.fillMaxWidth().height(Dimensions.grid_20)
    )
    // With a null priceLabel no price field is drawn. Otherwise the label is the label_with_star
    // format filled with priceLabel, and the keyboard is numeric.
    if (priceLabel != null) OutlinedTextField(
        value = price ?: "",
        onValueChange = onPrice,
        label = { Text(stringResource(R.string.label_with_star, priceLabel)) },
        isError = isErrorPrice == true,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        modifier = Modifier.fillMaxWidth()
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(locationName ?: "", modifier = Modifier.weight(1f))
        IconButton(onClick = onLocation) { Icon(Icons.Filled.LocationOn, contentDescription = null) }
    }
    Text(termsText, modifier = Modifier.padding(vertical = Dimensions.grid_1).clickable(onClick = onTerms))
    // The button content is the shared ProductPostButtonLabel.content lambda, the same one the
    // home form uses.
    Button(onClick = onPost, modifier = Modifier.fillMaxWidth(), content = ProductPostButtonLabel.content)
    Spacer(modifier = Modifier.height(Dimensions.grid_4))
}
