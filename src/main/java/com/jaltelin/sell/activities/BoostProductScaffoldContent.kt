/*
 * Renders the body of a boost-purchase screen inside a Material scaffold. While the loading state
 * is true it shows only a centered spinner; otherwise it shows a product image, three option
 * buttons, a description, a terms link, a billing button and a feedback button. The class is built
 * with the scaffold state, two observed states, the hosting activity and a coroutine scope, and is
 * then called like a composable function. A disposable effect ties a snackbar observer on the
 * activity's view model to the lifetime of this composition. Each button's content or action is
 * handed to a small callable class that receives the activity.
 */
package com.jaltelin.sell.activities

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.grey
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.transparent_grey
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners
import com.jaltelin.sell.views.toAnnotatedString
import kotlinx.coroutines.CoroutineScope

/**
 * The two State fields are read through value inside invoke, so a change to either one recomposes
 * this content; the scaffold state and scope are only passed on to the snackbar handler.
 */
class BoostProductScaffoldContent(
    private val scaffoldState: ScaffoldState,
    private val isLoadingState: State<Boolean?>,
    private val buttonState: State<Int?>,
    private val activity: BoostProductActivity,
    private val scope: CoroutineScope
) {

    /**
     * Calling an instance with the scaffold padding draws the whole screen body, so a fresh
     * instance can be used wherever a content lambda is expected.
     */
    @SuppressLint("CoroutineCreationDuringComposition")
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The effect is keyed on the activity, so it runs when this content enters composition. If
        // a different activity is supplied, the old observer is disposed before a new one is
        // attached.
        DisposableEffect(activity) {
            // The observer is created inside the effect so that removeObserver in onDispose
            // receives the same instance that was registered.
            val snackbarObserver =
                BoostCloseHandler(state = scaffoldState, activity = activity, scope = scope)
            // The activity is the lifecycle owner for this subscription, and the handler gets the
            // scaffold state and scope it needs to show snackbars.
            activity.viewModel.showSnackbar.observe(
                activity,
                snackbarObserver
            )
            // Without this removal, every re-run of the effect would add another observer, and one
            // snackbar event would be handled more than once.
            onDispose { activity.viewModel.showSnackbar.removeObserver(snackbarObserver) }
        }
        // Only an explicit true shows the spinner; both null and false fall through to the full
        // content.
        if (isLoadingState.value == true) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    color = accent,
                    strokeWidth = Dimensions.grid_0_5
                )
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = Dimensions.grid_2),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(Dimensions.grid_1))
                // The product is read once per composition and may be null, so every access below
                // uses safe calls.
                val product: Product? = activity.viewModel.product.value
                val imagePainter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(
                        data = if (product?.imageUrl1.isNullOrEmpty()) {
                            R.mipmap.ic_launcher
                        } else {
                            product?.imageUrl1
                        }
                    ).apply(block = fun ImageRequest.Builder.() {
                        // Crossfade is turned off, so the loaded image replaces the placeholder at
                        // once; the placeholder is shown until loading finishes.
                        crossfade(false)
                        placeholder(R.mipmap.ic_launcher)
                    }).build()
                )
                Image(
                    painter = imagePainter,
                    contentDescription = "Contact profile picture",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimensions.grid_20),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(modifier = Modifier.height(Dimensions.grid_2))
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The first two options receive the Row scope and the shared button state, so
                    // they can use row-level modifiers and react to the same selection value.
                    ButtonPrimaryStyle(
                        content = { BoostOption1Button(this@Row, buttonState, activity)() },
                    )
                    ButtonPrimaryStyle(
                        content = { BoostOption2Button(this@Row, buttonState, activity)() },
                    )
                    // The width this column gets depends on 0.35f compared with any weights the
                    // two sibling buttons apply; if it is the only weighted child, it takes all
                    // the width that remains.
                    Column(
                        modifier = Modifier
                            .weight(0.35f)
                            .padding(horizontal = Dimensions.grid_0_5),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        ButtonPrimaryStyle(
                            content = { BoostOption3Button(buttonState, activity)() }
                        )
                        Spacer(modifier = Modifier.height(Dimensions.grid_0_5))
                        // The badge is centered under the third option inside that option's
                        // column, so it lines up with that button only.
                        Box(
                            modifier = Modifier
                                .background(transparent_grey)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            Text(
                                text = stringResource(id = R.string.boost_best_value),
                                style = textSubTitleStyle().displayMedium,
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(Dimensions.grid_1))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(R.string.boost_product_description),
                        textAlign = TextAlign.Center,
                        style = textTitleStyle().titleSmall
                    )
                }
                Spacer(modifier = Modifier.height(Dimensions.grid_2))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The whole row is clickable, so any tap on the terms text opens the
                            // terms, whatever the span styling suggests.
                            OpenTermsOfServiceAction(activity)()
                        },
                    horizontalArrangement = Arrangement.Start
                ) {
                    // getText keeps the resource's styled spans, which toAnnotatedString then
                    // maps, applying the secondary colour and underline to URL spans.
                    val termsText = LocalContext.current.resources.getText(R.string.boost_terms)
                    Text(
                        text = termsText.toAnnotatedString(
                            urlSpanStyle = SpanStyle(
                                color = MaterialTheme.colorScheme.secondary,
                                textDecoration = TextDecoration.Underline
                            )
                        ),
                        style = textSubTitleStyle().displaySmall
                    )
                }
                Spacer(modifier = Modifier.height(Dimensions.grid_3_5))
                // The billing button sits below the terms so it comes after the options and terms
                // in reading order.
                ButtonPrimaryStyle(
                    content = { BoostBillingButton(activity)() }
                )
                Spacer(modifier = Modifier.height(Dimensions.grid_2))
                // The feedback button starts the feedback flow on each tap and uses a grey
                // container with surface-coloured content, setting it apart from the
                // primary-styled buttons.
                Button(
                    onClick = {
                        BoostFeedbackFlow(activity)()
                    },
                    shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = grey,
                        contentColor = MaterialTheme.colorScheme.surface
                    ),
                    content = `ComposableSingletons$BoostProductActivityKt`.`lambda-7`
                )
            }
        }
    }
}
