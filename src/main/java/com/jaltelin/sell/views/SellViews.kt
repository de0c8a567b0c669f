/*
 * Builds the Compose bottom sheets for creating a post and filtering a search: amenities, option
 * lists with an "other" text, category choice, category filter and tags. It also holds a Chip
 * toggle and a converter from Spanned text to AnnotatedString. Every sheet wraps its content in a
 * ModalBottomSheetLayout with empty screen content and a column capped at half the screen height.
 * The caller opens and hides each sheet through the ModalBottomSheetState it passes in. Each sheet
 * reads view-model LiveData or StateFlow as Compose state and hands the rows to list builders.
 * Those builders send choices back through the view model or the caller's callbacks.
 */
package com.jaltelin.sell.views

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import com.google.accompanist.flowlayout.FlowColumn
import com.jaltelin.R
import com.jaltelin.buy.viewmodels.SearchViewModel
import com.jaltelin.common.model.Category
import com.jaltelin.common.repository.OnErrorCategories
import com.jaltelin.common.repository.OnSuccessCategories
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.black
import com.jaltelin.composeui.grey
import com.jaltelin.composeui.primary
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeTopRoundedCorners
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import com.jaltelin.sell.viewmodels.NewPostViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import java.util.SortedSet

/**
 * Lets the user pick property amenities from lista, starting from the amenities already stored in
 * NewPostViewModel.productPropertyAmenities. The current selection goes to amenitiesList in a
 * MutableState holder. The state, scope and view model go along with it, so the rows can change
 * the selection and close the sheet. The lint suppression covers the holder, which is created
 * without remember.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun AmenitiesBottomSheet(
    state: ModalBottomSheetState,
    scope: CoroutineScope,
    mPostViewModel: NewPostViewModel,
    lista: List<String>
) {


    // The holder is not remembered, so every recomposition makes a new one and seeds it again from
    // the view model. A value written only to this holder is lost at the next recomposition unless
    // the view model also changes.
    val amenities = mutableStateOf<List<String>>(listOf())
    // A non-empty sorted set is copied into a list in the set's sort order. For example, {"Pool",
    // "Garden"} becomes ["Garden", "Pool"]. A null or empty set leaves the empty list.
    if (mPostViewModel.productPropertyAmenities.value != null) {
        if ((mPostViewModel.productPropertyAmenities.value as? SortedSet<String>)?.size != 0) {
            amenities.value =
                (mPostViewModel.productPropertyAmenities.value as? SortedSet<String>)
                    ?.toList()!!
        }
    }

    // The content slot is empty, so this layout adds only the sheet and its scrim over the screen.
    // The column's maximum is half of the screen height in dp. On an 800 dp tall screen, the sheet
    // body is at most 400 dp and the LazyColumn scrolls inside that limit.
    ModalBottomSheetLayout(
        sheetState = state,
        sheetShape = uiRoundedCornerShapeWithLargeTopRoundedCorners(),
        sheetElevation = Dimensions.grid_0_5,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.grid_4)
                    .heightIn(
                        min = Dimensions.grid_1,
                        max = LocalConfiguration.current.screenHeightDp.dp / 2
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                // The title row has a fixed height. The weighted title takes all the width the
                // close icon leaves, so the title is centred in the remaining space rather than
                // across the whole row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimensions.grid_6),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .weight(1f),

                        text = stringResource(id = R.string.amenities),
                        textAlign = TextAlign.Center,
                        style = textTitleStyle().bodyMedium
                    )
                    // The close icon passes the same state and scope that opened the sheet to
                    // amenitiesClose. The sheet keeps no visibility flag of its own.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_baseline_close_24),
                        modifier = Modifier
                            .padding(horizontal = Dimensions.grid_1, vertical = 0.dp)
                            .clickable { amenitiesClose(state, scope) },
                        contentDescription = "",
                        tint = MaterialTheme.colorScheme.secondary
                    )
                }

                LazyColumn {
                    // amenitiesList builds the lazy rows. It gets the full option list and the
                    // selection holder, so it can mark which options are already chosen.
                    amenitiesList(
                        state = state,
                        amenities = amenities,
                        mPostViewModel= mPostViewModel,
                        lista = lista,
                        scope =  scope
                    )
                }





            }
        },
        content = {}
    )

}

/**
 * Draws a rounded pill for one name. With isWanted, it uses the primary colour and a trailing
 * cancel icon. Otherwise it uses grey and a leading add icon. The chip keeps no state. Tapping it
 * only reports the name through onRemove, so the caller must flip isWanted for the chip to change.
 * A null onRemove makes taps do nothing.
 */
@Composable
fun Chip(
    name: String = "Chip",
    isWanted: Boolean = false,
    onRemove: ((String) -> Unit)? = {}
) {
    // The fill and border share one colour, so the one-dp border is the same colour as the fill.
    val surfaceColor = if (isWanted) primary else grey
    val border = if (isWanted) primary else grey
    Surface(
        shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
        color = surfaceColor,
        elevation = Dimensions.grid_1,
        contentColor = black,
        modifier = Modifier
            .padding(Dimensions.grid_0_5),
        border = BorderStroke(
            1.dp,
            border
        )
    ) {

        // toggleable hands onValueChange the new Boolean, but the lambda drops it and passes only
        // the name. Adding and removing both reach the same callback, and the caller tells them
        // apart by its own state.
        Row(
            modifier = Modifier.toggleable(
                value = isWanted,
                onValueChange = { onRemove?.invoke(name) }
            ),
            horizontalArrangement = Arrangement.Start
        ) {
            // Only one icon is ever shown. The add icon goes before the text and the cancel icon
            // after it, so the icon position also shows the state.
            if (!isWanted) {

                Image(
                    modifier = Modifier
                        .padding(Dimensions.grid_1)
                        .size(Dimensions.grid_2_5)
                        .clip(CircleShape),
                    painter = painterResource(id = R.drawable.ic_baseline_add_circle_24),
                    contentDescription = null
                )
            }
            Text(
                name,
                modifier = Modifier.padding(
                    start = Dimensions.grid_1,
                    top = Dimensions.grid_1,
                    end = Dimensions.grid_1,
                    bottom = Dimensions.grid_1
                ),
                style = MaterialTheme.typography.bodyMedium
            )
            if (isWanted) {
                Image(
                    modifier = Modifier
                        .padding(Dimensions.grid_1)
                        .size(Dimensions.grid_2_5)
                        .clip(CircleShape),
                    painter = painterResource(id = R.drawable.ic_baseline_cancel_24),
                    contentDescription = null)
            }
        }
    }
}



/**
 * Sheet for choosing a value for one post field. The title, data, selected option and "other"
 * flags come from NewPostViewModel LiveData. action(field, value) reports a chosen index-like Int
 * and done(field) reports completion. The list builder receives both callbacks, along with the
 * caller's otherText and the view model's own otherText state.
 */
@Composable
fun PostProductBottomSheet(
    state: ModalBottomSheetState,
    scope: CoroutineScope,
    mPostViewModel: NewPostViewModel,
    action: (field: String, value: Int) -> Unit,
    done: (field: String) -> Unit,
    otherText: String
) {

    val dataSheet = mPostViewModel.dataSheet.observeAsState()
    val dialogTitle = mPostViewModel.dialogTitle.observeAsState()
    val selectedOp = mPostViewModel.selectedOp.observeAsState()
    // The empty-string initial value makes the state start non-blank-safe. A later null posted to
    // the LiveData can still make it null, which the check below handles.
    val textOther = mPostViewModel.otherText.observeAsState("")
    val isother = mPostViewModel.isother.observeAsState(false)
    val hasother = mPostViewModel.hasother.observeAsState(false)


    // The current keyboard controller goes to the row builder, so a row can hide or show the soft
    // keyboard when the "other" text field is used.
    val keyboardController = LocalSoftwareKeyboardController.current

    // This runs on every recomposition. Whenever saved "other" text is non-blank, it sets isother
    // to true on the view model. It never sets isother back to false, so clearing that flag is
    // left to whatever changes the text.
    if (textOther.value != null) {
        if (textOther.value!!.isNotBlank()) {
            mPostViewModel.isother.value = true
        }
    }

    ModalBottomSheetLayout(
        sheetState = state,
        sheetShape = uiRoundedCornerShapeWithLargeTopRoundedCorners(),
        sheetElevation = Dimensions.grid_0_5,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.grid_4)
                    .heightIn(
                        min = Dimensions.grid_1,
                        max = LocalConfiguration.current.screenHeightDp.dp / 2
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimensions.grid_6),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .weight(1f),
                        text = dialogTitle.value.toString(),
                        textAlign = TextAlign.Center,
                        style = textTitleStyle().bodyMedium
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_baseline_close_24),
                        modifier = Modifier
                            .padding(horizontal = Dimensions.grid_1, vertical = 0.dp)
                            .clickable {
                                postProductClose(state, scope)
                            },
                        contentDescription = "",
                        tint = MaterialTheme.colorScheme.secondary
                    )
                }

                LazyColumn{
                    // The observed State objects are passed rather than their values. The row
                    // builder reads the latest values inside each lazy item, so a LiveData change
                    // recomposes only the rows that read it.
                    postProductList(
                        state,
                        selectedOp,
                        dataSheet,
                        hasother,
                        dialogTitle,
                        isother,
                        textOther,
                        keyboardController,
                        mPostViewModel,
                        otherText,
                        done,
                        action,
                        scope
                    )

                }

            }
        },
        content = {}
    )
}

/**
 * Shows the category grid for a new post. A spinner shows while showLoading is true. After that,
 * the sheet renders whatever response categoriesStateFlow holds. Selecting an item goes through
 * selectCategory, and getCategoryName turns a stored name into display text.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun SelectCategoryBottomSheet(
    state: ModalBottomSheetState,
    scope: CoroutineScope,
    mPostViewModel: NewPostViewModel,
    getCategoryName: (String) -> String,
    selectCategory: (Category) -> Unit,
    showErrorCategory: () -> Unit
) {


    ModalBottomSheetLayout(
        sheetState = state,
        sheetShape = uiRoundedCornerShapeWithLargeTopRoundedCorners(),
        sheetElevation = Dimensions.grid_0_5,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.grid_4)
                    .heightIn(
                        min = Dimensions.grid_1,
                        max = LocalConfiguration.current.screenHeightDp.dp / 2
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                // The loading flag is read inside the sheet content, so only the sheet body
                // recomposes when it flips.
                val loading = mPostViewModel.showLoading.observeAsState()

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((LocalConfiguration.current.screenHeightDp * 0.75).dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    if (loading.value == true) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircularProgressIndicator(color = accent, strokeWidth = Dimensions.grid_0_5)
                        }
                    } else {

                        // The flow's current response is read as Compose state, so emitting a new
                        // OnSuccessCategories or OnErrorCategories replaces the spinner-free body.
                        // Any other value, such as an initial placeholder, draws nothing.
                        val categoriesResponse = mPostViewModel.categoriesStateFlow
                            .asStateFlow()
                            .collectAsState().value

                        when (categoriesResponse) {
                            is OnSuccessCategories -> {
                                // A null snapshot, null documents or zero documents all leave the
                                // area blank. Otherwise toObjects maps every snapshot document to
                                // a Category, in snapshot order, before the FlowColumn lays them
                                // out in columns.
                                categoriesResponse.querySnapshot?.documents?.let {
                                    if (it.size != 0) {
                                        val categories = categoriesResponse
                                            .querySnapshot.toObjects(Category::class.java)
                                        FlowColumn(modifier = Modifier.padding(Dimensions.grid_1)) {
                                            selectCategoryItems(
                                                categories,
                                                scope,
                                                state,
                                                getCategoryName,
                                                selectCategory
                                            )

                                        }
                                    }
                                }
                            }
                            is OnErrorCategories -> {
                                // This callback runs in an effect keyed on the response, so it
                                // fires once for each new OnErrorCategories the flow holds.
                                LaunchedEffect(categoriesResponse) {
                                    showErrorCategory()
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        },
        content = {}
    )
}




/**
 * Same flow as SelectCategoryBottomSheet, but it reads SearchViewModel and uses
 * selectCategoryFilterItems for the rows. It also adds a button that calls removeCategory so the
 * user can clear the current category filter.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun SelectCategoryFilterBottomSheet(
    state: ModalBottomSheetState,
    scope: CoroutineScope,
    mPostViewModel: SearchViewModel,
    getCategoryName: (String) -> String,
    selectCategory: (Category) -> Unit,
    showErrorCategory: () -> Unit,
    removeCategory: () -> Unit
) {


    ModalBottomSheetLayout(
        sheetState = state,
        sheetShape = uiRoundedCornerShapeWithLargeTopRoundedCorners(),
        sheetElevation = Dimensions.grid_0_5,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.grid_4)
                    .heightIn(
                        min = Dimensions.grid_1,
                        max = LocalConfiguration.current.screenHeightDp.dp / 2
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                val loading = mPostViewModel.showLoading.observeAsState()

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((LocalConfiguration.current.screenHeightDp * 0.75).dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    if (loading.value == true) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircularProgressIndicator(color = accent, strokeWidth = Dimensions.grid_0_5)
                        }
                    } else {

                        val categoriesResponse = mPostViewModel.categoriesStateFlow
                            .asStateFlow()
                            .collectAsState().value

                        when (categoriesResponse) {
                            is OnSuccessCategories -> {
                                categoriesResponse.querySnapshot?.documents?.let {
                                    if (it.size != 0) {
                                        // The remove-filter button shows only when categories
                                        // loaded with at least one document. With an empty or
                                        // missing list, neither the button nor the grid appears.
                                        Row(modifier = Modifier.fillMaxWidth().height(Dimensions.grid_6), horizontalArrangement =  Arrangement.Center) {
                                            ButtonPrimaryStyle {
                                                filterRemoveButton {
                                                    removeCategory()
                                                }
                                            }
                                        }
                                        val categories = categoriesResponse
                                            .querySnapshot.toObjects(Category::class.java)
                                        FlowColumn(modifier = Modifier.padding(Dimensions.grid_1)) {
                                            selectCategoryFilterItems(
                                                categories,
                                                scope,
                                                state,
                                                getCategoryName,
                                                selectCategory
                                            )

                                        }



                                    }
                                }
                            }
                            is OnErrorCategories -> {
                                showErrorCategory()
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        },
        content = {}
    )
}


/**
 * Tag picker for a new post. It observes productTags and passes that State and the view model to
 * selectTagsItems. There is no selection callback here, so tag changes go only through
 * NewPostViewModel. The close icon hands the sheet state and scope to selectTagsClose.
 */
@Composable
fun SelectTagsBottomSheet(
    state: ModalBottomSheetState,
    scope: CoroutineScope,
    mPostViewModel: NewPostViewModel
) {
    val productTags = mPostViewModel.productTags.observeAsState()

    ModalBottomSheetLayout(
        sheetState = state,
        sheetShape = uiRoundedCornerShapeWithLargeTopRoundedCorners(),
        sheetElevation = Dimensions.grid_0_5,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.grid_4)
                    .heightIn(
                        min = Dimensions.grid_1,
                        max = LocalConfiguration.current.screenHeightDp.dp / 2
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimensions.grid_6),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .weight(1f),

                        text = stringResource(id = R.string.dialog_tags_title),
                        textAlign = TextAlign.Center,
                        style = textTitleStyle().bodyMedium
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_baseline_close_24),
                        modifier = Modifier
                            .padding(horizontal = Dimensions.grid_1, vertical = 0.dp)
                            .clickable { selectTagsClose(state, scope) },
                        contentDescription = "",
                        tint = MaterialTheme.colorScheme.secondary
                    )
                }
                LazyColumn{
                    selectTagsItems(
                        productTags,
                        mPostViewModel
                    )
                }
            }
        },
        content = {}
    )
}



/**
 * Turns a CharSequence into an AnnotatedString for Compose text. URL, bold/italic, underline and
 * strikethrough spans become SpanStyles. Each URL span also gets a string annotation with tag
 * "url" holding the span's url, which a clickable text can look up at the tapped offset. Spans are
 * applied in that order, and overlapping styles merge. A link that also has an UnderlineSpan
 * simply stays underlined.
 */
fun CharSequence.toAnnotatedString(
    urlSpanStyle: SpanStyle = SpanStyle(
        color = Color.Blue,
        textDecoration = TextDecoration.Underline
    )
): AnnotatedString {
    // Only Spanned input carries spans. Any other CharSequence becomes plain text with no styles
    // or annotations, through the else branch.
    return if (this is Spanned) {
        val spannableString = this
            .toString()

        buildAnnotatedString {
            // The text must be appended first. Inside buildAnnotatedString, the bare length below
            // is the builder's length, not the source's. Right after this append they are equal,
            // so getSpans covers the whole source. Moving the append later would make the range
            // zero-length.
            append(spannableString)
            // getSpanStart and getSpanEnd resolve to the source Spanned. The source string and the
            // appended text have the same length, so its offsets are valid indexes in the builder.
            // For example, a URLSpan over "here" in "Go here" gives the range 3 to 7 for both the
            // style and the annotation.
            getSpans(0, length, URLSpan::class.java)
                .forEach {

                    val range = getSpanStart(it) to getSpanEnd(it)
                    addStyle(urlSpanStyle, range.first, range.second)
                    // The tag "url" is the key a reader of the annotations must use. Its value is
                    // the span's url exactly as stored, without any checks.
                    addStringAnnotation("url", it.url, range.first, range.second)

                }

            getSpans(0, length, StyleSpan::class.java)
                .forEach {
                    val range = getSpanStart(it) to getSpanEnd(it)
                    // Only the three Typeface constants map to styles. A StyleSpan with any other
                    // style value gives null and is skipped, so it adds nothing to the result.
                    val style = when (it.style) {

                        Typeface.BOLD -> {
                            SpanStyle(fontWeight = FontWeight.Bold)
                        }

                        Typeface.ITALIC -> {
                            SpanStyle(fontStyle = FontStyle.Italic)
                        }

                        Typeface.BOLD_ITALIC -> {
                            SpanStyle(
                                fontWeight = FontWeight.Bold,
                                fontStyle = FontStyle.Italic
                            )
                        }

                        else -> null

                    }
                    style?.let {
                        addStyle(it, range.first, range.second)
                    }

                }

            // Underline and strikethrough are added as separate SpanStyles. Where both cover the
            // same characters, the later LineThrough style replaces the earlier Underline
            // decoration instead of combining with it.
            getSpans(0, length, UnderlineSpan::class.java)
                .forEach {
                    val range = getSpanStart(it) to getSpanEnd(it)
                    addStyle(
                        SpanStyle(
                            textDecoration = TextDecoration.Underline
                        ),
                        range.first,
                        range.second
                    )
                }

            getSpans(0, length, StrikethroughSpan::class.java)
                .forEach {
                    val range = getSpanStart(it) to getSpanEnd(it)
                    addStyle(
                        SpanStyle(
                            textDecoration = TextDecoration.LineThrough
                        ),
                        range.first,
                        range.second
                    )
                }

        }

    } else AnnotatedString.Builder(this.toString()).toAnnotatedString()
}
