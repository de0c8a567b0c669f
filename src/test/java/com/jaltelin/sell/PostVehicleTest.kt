/*
 * Robolectric tests of the vehicle post page inside MainActivity. They cover a full post with
 * make, model, year, body, colour, mileage, price and location; the model field's dependence on
 * the make; the map circle drawn for a picked place; and editing a stored vehicle. choose opens a
 * field's bottom sheet by its icon, expands it, scrolls its list to the choice and clicks it, so
 * every picker step shares that order. Location is picked by answering the
 * JalteLinLocationActivity intent with RESULT_OK and a place under location_key. Results are then
 * read back from Firestore or from PostVehiclePage's view model.
 */
package com.jaltelin.sell

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.core.content.ContextCompat
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.model.Product
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.fragments.PostVehiclePage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostVehicleTest : SellPageTest() {
    /** Opens the sheet of the field [label] by its icon and picks [choice] from it. */
    private fun MainActivity.choose(label: Int, choice: String) {
        // The clickable node whose parent carries the label text is the field's icon; onNode fails
        // unless exactly one node matches.
        rule.onNode(hasParent(hasText(s(label))) and hasClickAction()).performScrollTo().performClick()
        TestHost.settle(500)
        // This small screen shows only the top of the half-open sheet: it is drawn up, as by a drag.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.Expand)).performSemanticsAction(SemanticsActions.Expand)
        // The list scrolled is the one inside the dismissable sheet, not the form's own list.
        // Scrolling to the choice brings it into the tree before it is clicked.
        rule.onNode(hasScrollToIndexAction() and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss)))
            .performScrollToNode(hasText(choice))
        // If the choice's text also shows elsewhere on screen, onNodeWithText fails.
        rule.onNodeWithText(choice).performClick()
        TestHost.settle(500)
    }

    @Test
    fun vehiclePagePostsAGalleryPhotoMakeModelYearBodyColourMileageAndPriceThenOffersTheBoost() {
        formOpensAndLinksTheTerms(R.string.category_vehicles, R.id.post_vehicle_destination).run {
            pickFromGallery("civic", R.string.photo_strip_gallery_title)
            choose(R.string.dialog_make_title, "Honda")
            choose(R.string.dialog_model_title, "Civic")
            choose(R.string.dialog_year_title, "2018")
            choose(R.string.dialog_body_style_title, "Sedan")
            choose(R.string.dialog_exterior_color_title, "Black")
            // Mileage 42000 is typed in, but only make, model, title and price are read back
            // below.
            rule.onNode(hasText(s(R.string.mileage)) and hasSetTextAction()).performScrollTo().performTextInput("42000")
            rule.onNode(hasText(s(R.string.price_label), substring = true) and hasSetTextAction()).performScrollTo().performTextInput("9500")
            // The location icon: the one button without words beside the location's name.
            rule.onNode(hasAnySibling(hasText("Select Location")) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
                and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performScrollTo().performClick()
            // receiveResult delivers the place as the picker's answer to the intent it was started
            // with.
            val picker = started { it.component?.className == JalteLinLocationActivity::class.java.name }
            shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("location_key", TestHost.place(30.27, -97.74)))
            rule.onNodeWithText(s(R.string.product_post)).performScrollTo().performClick()
            TestHost.settle(500)

            val posted = db.collection("products").get().result.documents.single()
            // The title must read Honda Civic 2018, the make, model and year picked above. The ids
            // are lower case, and the model id joins make and model with an underscore, as in
            // honda_civic.
            assertEquals(listOf("Honda", "honda", "Civic", "honda_civic", "Honda Civic 2018"),
                listOf("vehicleMake", "vehicleMakeId", "vehicleModel", "vehicleModelId", "title").map { posted.getString(it) })
            // A delta of 0.0 demands exactly 9500.0 from the typed 9500.
            assertEquals(9500.0, posted.getDouble("price")!!, 0.0)
            started { it.component?.className == BoostProductActivity::class.java.name }
        }
    }

    @Test
    fun theModelWaitsForAMakeAndAnotherMakeClearsTheModelAndOffersOnlyItsModels() {
        formOpensAndLinksTheTerms(R.string.category_vehicles, R.id.post_vehicle_destination).run {
            // The model icon is tapped before any make is chosen and with no settle in between;
            // the model warning text must then be on screen.
            rule.onNode(hasParent(hasText(s(R.string.dialog_model_title))) and hasClickAction()).performScrollTo().performClick()
            rule.onNodeWithText(s(R.string.model_warning)).assertExists()
            choose(R.string.dialog_make_title, "Honda")
            choose(R.string.dialog_model_title, "Civic")
            // After switching to Ford, the chosen Civic must vanish from the form. Picking Focus
            // must not bring it back, and the view model's model id must become ford_focus.
            choose(R.string.dialog_make_title, "Ford")
            rule.onNodeWithText("Civic").assertDoesNotExist()
            choose(R.string.dialog_model_title, "Focus")
            rule.onNodeWithText("Civic").assertDoesNotExist()
            val page = supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment as PostVehiclePage
            assertEquals("ford_focus", page.mPostViewModel.productVehicleModelId.value)
        }
    }

    @Test
    fun vehiclePagesMapRingsTheDealLocationInTheAccentColour() {
        formOpensAndLinksTheTerms(R.string.category_vehicles, R.id.post_vehicle_destination).run {
            // Only a location is picked. single() fails unless the map draws exactly one circle,
            // and its stroke must be R.color.accent resolved against this activity.
            rule.onNode(hasAnySibling(hasText("Select Location")) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
                and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performScrollTo().performClick()
            val picker = started { it.component?.className == JalteLinLocationActivity::class.java.name }
            shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("location_key", TestHost.place(30.27, -97.74)))
            assertEquals(ContextCompat.getColor(this, R.color.accent), map().circles.single().strokeColor)
        }
    }

    @Test
    fun editingAVehicleKeepsItsMileageUnit() {
        // A product is seeded, then vehicle fields are written onto it directly in Firestore, with
        // vehicleMileageUnit set to miles.
        val id = TestHost.post("Honda Civic 2018", TestHost.place(30.27, -97.74)).id!!
        db.collection("products").document(id).update(mapOf("vehicleYear" to 2018, "vehicleMake" to "Honda", "vehicleMakeId" to "honda",
            "vehicleModel" to "Civic", "vehicleModelId" to "honda_civic", "vehicleBody" to "Sedan", "vehicleExteriorColor" to "Black",
            "vehicleMileage" to 42000.0, "vehicleMileageUnit" to "miles", "condition" to 2, "imageUrl1" to "file:///civic.png"))
        // Reading the document back as Product gives the object passed to MainActivity under the
        // product extra.
        val civic = db.collection("products").document(id).get().result.toObject(Product::class.java)
        Robolectric.buildActivity(MainActivity::class.java, Intent(TestHost.context, MainActivity::class.java).putExtra("product", civic))
            .setup().also { launched += it }.get().run {
                TestHost.settle(500)
                rule.onNodeWithText(s(R.string.edit_product)).performScrollTo().performClick()
                TestHost.settle(500)
                // Edit must land on the vehicle post page. Posting there without changes must
                // leave miles as the stored mileage unit.
                assertEquals(R.id.post_vehicle_destination, nav.currentDestination?.id)
                rule.onNodeWithText(s(R.string.product_post)).performScrollTo().performClick()
                TestHost.settle(500)
                assertEquals("miles", db.collection("products").document(id).get().result.getString("vehicleMileageUnit"))
            }
    }
}
