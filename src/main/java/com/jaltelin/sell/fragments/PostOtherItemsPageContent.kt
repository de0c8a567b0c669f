/*
 * Builds the body of a form for posting an item for sale: a photo area, title, category, condition
 * slider, description, price with currency code, selling location with a map, a clickable label
 * and a post button. Values come from two places: LiveData on page.mPostViewModel, observed during
 * composition, and State objects passed into the constructor. User actions go to methods on page
 * (or its view model) rather than changing local state, so each field redraws only when its source
 * publishes a new value. Two bottom sheets are involved: the tag icon passes sheetState and scope
 * to page.onPredictCategory5, and the category button opens sheetState2 in scope1.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jaltelin.sell.viewmodels.MainState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.jaltelin.R
import com.jaltelin.buy.views.rememberMapViewWithLifeCycle
import com.jaltelin.composeui.Accent
import com.jaltelin.composeui.Black
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.Primary
import com.jaltelin.composeui.White
import com.jaltelin.composeui.dark_mode_primary
import com.jaltelin.composeui.secondary_text
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.transparent_green
import com.jaltelin.composeui.uiRoundedCornerShapeWithSmallRoundedCorners
import com.jaltelin.sell.views.MySliderDefaults
import com.jaltelin.sell.views.MySlider
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.insets.navigationBarsWithImePadding

/**
 * Holds the states, sheets, scopes, focus requester and keyboard controller needed by the form, so
 * the composable body in invoke can read them without taking parameters.
 */
class PostOtherItemsPageContent(private val page: PostOtherItemsPage,
                             private val labelText: AnnotatedString,
                             private val pickerState: State<String?>,
                             private val scope: CoroutineScope,
                             private val sheetState: ModalBottomSheetState,
                             private val requester: FocusRequester,
                             private val controller: SoftwareKeyboardController?,
                             private val scope1: CoroutineScope,
                             private val sheetState2: ModalBottomSheetState,
                             private val sliderState: State<MainState>,
                             private val view: ComposeView,
                             private val mobileDescState: State<String?>,
                             private val priceState: State<Boolean?>,
                             private val locationState: State<String?>
                             ) {

    /**
     * Being an operator, an instance is called like a function with the lazy item scope. It emits
     * its children in sequence without a wrapping layout, so their vertical stacking depends on
     * the layout the caller provides.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // observeAsState without an initial value yields null until the LiveData has emitted,
            // which is why the checks below compare against true instead of reading the value as a
            // Boolean.
            val productImage = page.mPostViewModel.hasProductImage.observeAsState()
            val setCoverImage = page.mPostViewModel.productImages.observeAsState()

            val coverImage = page.mPostViewModel.showSetCoverImageButton.observeAsState()

            // A null value counts as no image. Both null and false fall to the else branch, which
            // shows only the camera and gallery buttons.
            if (productImage.value != null && productImage.value == true) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimensions.grid_30)
                ) {
                    // The large preview loads pickerState.value, not an entry of productImages.
                    // Coil shows the launcher icon as a placeholder while loading. FillBounds
                    // stretches the image to the box size without keeping its aspect ratio.
                    Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(
                                LocalContext.current
                            )
                                .data(pickerState.value)
                                .crossfade(false)
                                .placeholder(R.mipmap.ic_launcher)
                                .build()
                        ),
                        contentDescription = "Contact profile picture",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Dimensions.grid_30),
                        contentScale = ContentScale.FillBounds
                    )

                    // delete icon in the top corner
                    Row( modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = Dimensions.grid_1_5,
                            top = Dimensions.grid_1_5,
                            end = Dimensions.grid_1_5
                        ),
                        verticalAlignment = Alignment.Top) {
                        // Both Rows fill the whole box and overlap each other. The weighted spacer
                        // pushes each icon to the end edge, and the only difference between the
                        // two Rows is vertical alignment, so the delete icon sits at the top end
                        // and the tag icon at the bottom end.
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            painterResource(R.drawable.ic_delete_forever_black_24dp),
                            modifier = Modifier
                                .size(Dimensions.grid_4)
                                .clickable {
                                    // Deletion is left entirely to page. This block hides only
                                    // once hasProductImage stops being true.
                                    page.onDeleteImage()
                                },
                            contentDescription = stringResource(id = R.string.delete),
                            tint = Accent,
                        )
                    }
                    // tag icon in the bottom corner
                    Row( modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = Dimensions.grid_1_5,
                            top = Dimensions.grid_1_5,
                            end = Dimensions.grid_1_5
                        ),
                        verticalAlignment = Alignment.Bottom) {
                        // This Row is padded only at start, top and end, so the tag icon sits
                        // directly against the bottom edge of the preview.
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            painterResource(R.drawable.ic_tag),
                            modifier = Modifier
                                .size(Dimensions.grid_4)
                                .clickable {
                                    // Passes the first sheet and its scope so page can open that
                                    // sheet from a coroutine.
                                    page.onPredictCategory5(
                                        sheetState,
                                        scope
                                    )
                                },
                            contentDescription = stringResource(id = R.string.product_category),
                            tint = Accent,
                        )
                    }

                    // A null value, before the LiveData has emitted, hides the cover label the
                    // same way false does.
                    if (coverImage.value == true) {
                        Column(
                            modifier = Modifier
                                .height(Dimensions.grid_30)
                                .padding(Dimensions.grid_0_5)
                        ) {
                            // The Column has the same fixed height as the preview, so this spacer
                            // pushes the cover label to the bottom. Because it is declared last in
                            // the Box, the label draws over the image.
                            Spacer(modifier = Modifier.weight(1f))
                            Row(
                                modifier = Modifier
                                    .background(transparent_green)
                                    .clickable { page.onSetCoverImage() }
                            ) {
                                Material3Text(
                                    stringResource(R.string.product_cover),
                                    textAlign = TextAlign.Center,
                                    style = textSubTitleStyle().headlineMedium
                                )
                            }
                        }
                    }

                }

                Spacer(modifier = Modifier.height(Dimensions.grid_1))

                // FlowRow wraps the thumbnails onto new lines when they exceed the width. Each
                // list entry is handed to Coil as its model, and a null list renders nothing.
                FlowRow {
                    setCoverImage.value?.forEach { image ->
                        Image(
                            painter = rememberAsyncImagePainter(image),
                            contentDescription = null,
                            modifier = Modifier.size(Dimensions.grid_4)
                        )
                    }
                }

                // This is observed only inside the image branch, so the extra-photo buttons can
                // appear only while a preview is shown.
                val condition = page.mPostViewModel.enableMoreImage.observeAsState()
                //show more image
                if (condition.value == true) {
                    Spacer(modifier = Modifier.height(Dimensions.grid_1))
                    Row(modifier = Modifier.fillMaxWidth()) {
                        ButtonPrimaryStyle {
                            // Uses the same camera and gallery handlers as the else branch. The
                            // buttons are laid out side by side here and stacked there.
                            Button(onClick = { page.takePhotoFromCamera() }) { PostOtherItemsTakePhotoLabel() }
                        }

                        Spacer(modifier = Modifier.width(Dimensions.grid_1))

                        ButtonPrimaryStyle {
                            Button(onClick = PostOtherItemsGalleryAction(page)) { PostOtherItemsSelectPhotoLabel() }
                        }

                    }
                    Spacer(modifier = Modifier.height(Dimensions.grid_1))
                }
            } else {
                // With no image, the two buttons are stacked vertically with larger gaps, filling
                // the space the preview would take.
                Spacer(modifier = Modifier.height(Dimensions.grid_4))


                ButtonPrimaryStyle {
                    Button(onClick = { page.takePhotoFromCamera() }) { PostOtherItemsTakePhotoLabel() }
                }

                Spacer(modifier = Modifier.height(Dimensions.grid_3))

                ButtonPrimaryStyle {
                    Button(onClick = PostOtherItemsGalleryAction(page)) { PostOtherItemsSelectPhotoLabel() }
                }
            }
        }

        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        // The initial value is null. The field below shows an empty string until a title is
        // published, and it converts the value with toString.
        val productTitle = page.mPostViewModel.productTitle.observeAsState(null)
        // Defaults to false, so the title field starts with normal colours and no error text.
        val invalidTitle = page.mPostViewModel.viewError1.observeAsState(false)

        Spacer(modifier = Modifier.height(Dimensions.grid_1))
        Text(stringResource(R.string.product_title), style = textTitleStyle().headlineMedium)
        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        //product title
        Column {
            Row {
                // The field's value comes only from productTitle. onValueChange just forwards to
                // page.onTitleChanged, so typed text appears only once the change comes back
                // through that LiveData. When viewError1 is true, the cursor and both borders turn
                // red. Otherwise they use Accent, at half alpha when unfocused.
                OutlinedTextField(
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(requester)
                        .navigationBarsWithImePadding(),
                    value = productTitle.value?.toString() ?: "",
                    onValueChange = { page.onTitleChanged(it) },
                    label = { Text(stringResource(R.string.product_title)) },
                    keyboardActions = KeyboardActions(onDone = {
                        controller?.hide()
                    }),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = secondary_text,
                        disabledTextColor = secondary_text,
                        cursorColor = if (invalidTitle.value == true && invalidTitle.value != null) Color.Red else Accent,
                        focusedBorderColor = if (invalidTitle.value == true && invalidTitle.value != null) Color.Red else Accent,
                        unfocusedBorderColor = if (invalidTitle.value == true && invalidTitle.value != null) Color.Red
                        else Accent.copy(alpha = 0.5f),
                        trailingIconColor = Color.Red
                    ),
                    shape = uiRoundedCornerShapeWithSmallRoundedCorners(),

                    )
            }

            // The error text is shown under the field only while viewError1 is exactly true.
            if (invalidTitle.value == true) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        stringResource(R.string.invalid_title),
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        //Product category selection
        val productCategory = page.mPostViewModel.productCategoryTitle.observeAsState("")

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(Dimensions.grid_1)) {
            // Both null and blank titles fall back to the generic label. For example, "  " shows
            // the placeholder rather than blank space.
            val categoryTitle = productCategory.value
            Text(
                if (categoryTitle != null && !categoryTitle.isBlank()) categoryTitle
                else stringResource(R.string.product_category),
                modifier = Modifier.weight(1f),
                maxLines = 3,
                style = textTitleStyle().headlineMedium
            )
            ButtonPrimaryStyle {
                // Categories are requested first, and then the second sheet is shown. show is a
                // suspend call, so it runs in a coroutine launched on scope1.
                Button(onClick = {
                    page.mPostViewModel.getCategories()
                    scope1.launch { sheetState2.show() }
                }) { Text(stringResource(R.string.product_category)) }
            }

        }
        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        Text(stringResource(R.string.product_condition), style = textTitleStyle().headlineMedium)
        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        Row(modifier = Modifier.fillMaxWidth()) {
            // The position comes from the MainState passed in, not from the view model, and
            // changes are forwarded to page.onSliderChanged.
            val sliderPosition = sliderState.value.sliderValue
            // A range of 0..6 with 5 steps gives 5 intermediate stops, so the thumb snaps to 7
            // positions spaced 6 / (5 + 1) = 1 apart: 0, 1, 2, 3, 4, 5 and 6.
            MySlider(
                value = sliderPosition,
                onValueChange = {
                    page.onSliderChanged(it)
                },
                modifier = Modifier.width(Dimensions.grid_30),
                valueRange = 0f..6f,
                steps = 5,
                onValueChangeFinished = { },
                colors = MySliderDefaults.colors(
                    activeTrackColor = Primary,
                    inactiveTrackColor = MaterialTheme.colorScheme.primary
                )
            )
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Dimensions.grid_0_5)
            )
            // The condition text is read through its value property and shown as its toString
            // result next to the slider.
            val sliderText = page.mPostViewModel.productConditionText

            Text(
                sliderText.value.toString(),
                modifier = Modifier.align(Alignment.CenterVertically),
                style = textSubTitleStyle().displayMedium
            )
        }
        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        Text(stringResource(R.string.product_description), style = textTitleStyle().headlineMedium)
        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        //Description
        Row {
            // The text comes from mobileDescState, which is passed in, and edits go to
            // page.onDescChanged. The text colour follows the system dark theme, not the app
            // theme.
            OutlinedTextField(
                value = mobileDescState.value ?: "",
                onValueChange = { page.onDescChanged(it) },
                label = { Text(stringResource(R.string.product_description)) },
                shape = uiRoundedCornerShapeWithSmallRoundedCorners(),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = if (isSystemInDarkTheme()) White else Black,
                    cursorColor = Accent,
                    focusedBorderColor = Accent,
                    unfocusedBorderColor = Accent.copy(alpha = 0.5f)
                ),
                modifier = Modifier
                    .weight(1f)
                    .height(Dimensions.grid_20)
            )
        }
        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        // The price word is fetched from the activity's resources and inserted into the
        // label_with_star format string as its argument.
        val inputPrice: String = page.requireActivity().getString(R.string.price_label)
        Text(stringResource(R.string.label_with_star, inputPrice), style = textTitleStyle().headlineMedium)
        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            Column {
                // Starts as an empty string, so the price field is empty until a formatted price
                // is published. The field attaches the same requester as the title field. It uses
                // a decimal keyboard whose Done action hides the keyboard. The remember keyed on
                // controller keeps the same lambda across recompositions until the controller
                // changes. isError comes from priceState, and null counts as no error.
                val priceValue = page.mPostViewModel.productFormattedPrice.observeAsState("")

                //Price
                OutlinedTextField(
                    value = priceValue.value ?: "",
                    modifier = Modifier
                        .width(Dimensions.grid_20)
                        .focusRequester(requester),
                    onValueChange = { page.onPriceChanged(it) },
                    textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                    isError = priceState.value ?: false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = remember<KeyboardActionScope.() -> Unit>(controller) {
                            { controller?.hide() }
                        }
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = if (isSystemInDarkTheme()) White else Black,
                        cursorColor = Accent,
                        focusedBorderColor = Accent,
                        unfocusedBorderColor = if (isSystemInDarkTheme()) dark_mode_primary else Black,
                        trailingIconColor = Color.Red
                    ),
                )
                // A null priceState counts as valid. The message is limited to the field's width
                // so it lines up under it.
                if (priceState.value != null && priceState.value == true) {
                    Row(modifier = Modifier.width(Dimensions.grid_20)) {
                        Text(
                            stringResource(R.string.invalid_price),
                            modifier = Modifier.width(Dimensions.grid_20),
                            color = MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(Dimensions.grid_1))
            // The Spacer pushes the currency code down by grid_2_5 inside this column, which sits
            // to the right of the price field.
            Column(verticalArrangement = Arrangement.Center) {
                Spacer(modifier = Modifier.height(Dimensions.grid_2_5))
                // mCurrencyCode is shown through toString next to the price field.
                Material3Text(
                    page.mCurrencyCode.toString(),
                    modifier = Modifier.padding(end = Dimensions.grid_1_5),
                    style = textSubTitleStyle().displayLarge
                )
            }
        }

        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        Text(stringResource(R.string.product_selling_from), style = textTitleStyle().titleSmall)
        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        Row(modifier = Modifier.fillMaxWidth()){
            // Only null or an empty string falls back to the placeholder. Unlike the category
            // title, a blank string made of spaces is shown as it is.
            Text(
                locationState.value?.takeIf { it != "" }?:  stringResource(R.string.location),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = Dimensions.grid_1),
                maxLines = 2,
                style = textTitleStyle().bodyLarge
            )

            Spacer(modifier = Modifier.weight(1f))

            ButtonPrimaryStyle {
                // A new PostButtonContent is built for page on each composition and invoked at
                // once to emit the button beside the location.
                PostButtonContent(page)()
            }
        }
        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        //Show map to display the selected location
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(Dimensions.grid_35)
            .padding(horizontal = Dimensions.grid_4)) {

            // The map view is created through the remember helper, so factory hands back the same
            // instance across recompositions instead of building a new one.
            val mapView = rememberMapViewWithLifeCycle()

            // update runs after factory and again whenever state read inside it changes. Each run
            // passes the map view to page.onMapUpdate.
            AndroidView(
                factory = {
                    mapView
                },
                update = { page.onMapUpdate(it) }
            )

        }
        Spacer(modifier = Modifier.height(Dimensions.grid_1))

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            Material3Text(stringResource(R.string.product_map_approximate),
                modifier = Modifier.padding(horizontal = Dimensions.grid_1),
                textAlign = TextAlign.Center,
                style = textSubTitleStyle().displaySmall
            )
        }

        Spacer(modifier = Modifier.height(Dimensions.grid_1_5))

        // labelText is passed in as an AnnotatedString. The whole text is one click target that
        // calls page.onLabelClicked, regardless of which span is tapped.
        Text(
            text = labelText,
            modifier = Modifier.clickable { page.onLabelClicked() },
            style = textSubTitleStyle().displaySmall
        )

        Spacer(modifier = Modifier.height(Dimensions.grid_2_5))

        // Arrangement.End places the final post button at the trailing edge of the row.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            ButtonPrimaryStyle {
                // The button's content slot comes from ProductPostButtonLabel.content, and a click
                // hands the whole posting step to page.postProduct.
                Button(onClick = { page.postProduct() }, content = ProductPostButtonLabel.content)
            }
        }

        Spacer(modifier = Modifier.height(Dimensions.grid_2_5))

    }
}
