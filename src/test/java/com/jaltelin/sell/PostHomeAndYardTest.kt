/*
 * Fills and posts the home and yard-sale forms through SellPageTest's helpers, which open a form,
 * pick gallery photos and report started intents. A post is checked by reading the one document in
 * products and requiring BoostProductActivity to start afterwards. A refused post is checked by an
 * error-marked field and an empty products collection. Compose fields are reached by their label
 * text, while the date, time and place pickers are platform dialogs or activities answered
 * directly. The last test builds MainActivity itself and recreates it with two of the home form's
 * sheets open.
 */
package com.jaltelin.sell

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.jaltelin.R
import com.jaltelin.PlaceGeocoder
import com.jaltelin.TestHost
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.sell.fragments.PostHomeFragment
import com.jaltelin.sell.fragments.PostYardPage
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Each test works on one form; the seller's stored place is written to users/u1 before the form
 * opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostHomeAndYardTest : SellPageTest() {
    /** The app keeps the signed-in user as users/u1 holds it, so the seller's place is stored there too. */
    @Before
    fun sellerInAustin() {
        // set() without merge options replaces the whole users/u1 document with this map.
        db.collection("users").document("u1").set(mapOf("id" to "u1", "name" to "Ann", "bingoDealLocation" to mapOf(
            "city" to "Austin", "state" to "TX", "countryCode" to "US", "latitude" to 30.27, "longitude" to -97.74)))
    }

    /** Opens the picker of the field [label] by its icon. */
    private fun field(label: Int) = rule.onNode(hasClickAction() and hasParent(hasText(s(label)))).performScrollTo().performClick()

    /**
     * Takes the label as a plain string so formatted labels such as the starred price can be
     * passed; performTextInput adds to whatever the field holds.
     */
    private fun type(label: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextInput(text)

    /** Taps the field [label] and accepts the picker dialog it opens, once [set] has set it. */
    private fun <D : AlertDialog> pick(label: Int, set: D.() -> Unit) {
        field(label)
        @Suppress("UNCHECKED_CAST") val dialog = ShadowDialog.getLatestDialog() as D
        dialog.set()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rule.waitForIdle()
    }

    /**
     * The settle gives the post's writes and the navigation after it 500 ms to run.
     */
    private fun post() {
        rule.onNodeWithText(s(R.string.product_post)).performScrollTo().performClick()
        TestHost.settle(500)
    }

    /**
     * Requires the labelled node to carry the Error semantics property, which Compose sets on a
     * field marked as in error.
     */
    private fun hasError(label: Int) = rule.onNode(hasText(s(label)) and SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)).assertExists()

    @Test
    fun homeFormPostsForSaleWithTheAddressFromPlacesThenOffersTheBoost() {
        // The block's receiver is what formOpensAndLinksTheTerms returns, used as the activity for
        // strings, system services and returned results.
        formOpensAndLinksTheTerms(R.string.create_home_title, R.id.post_home_destination).run {
            pickFromGallery("house", R.string.photo_strip_gallery_title)
            field(R.string.create_home_title)
            rule.onNodeWithText(s(R.string.for_sale)).performClick()
            field(R.string.property_type)
            rule.onNodeWithText("House").performClick()
            type(s(R.string.bedrooms), "3")
            type(s(R.string.bathrooms), "2")
            // The price field's label is label_with_star formatted with price_label.
            type(getString(R.string.label_with_star, s(R.string.price_label)), "250000")
            // The Places stand-in places what it can't geocode at the device's last location.
            shadowOf(getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.26; longitude = -97.74 })
            field(R.string.address)
            // The address tap starts the Places autocomplete activity; it is built here from that
            // intent, given a query and a select tap, and its result code and intent go back to
            // the form.
            val places = started { it.component?.className == AutocompleteActivity::class.java.name }
            // use closes the picker's controller once its result has been handed on.
            Robolectric.buildActivity(AutocompleteActivity::class.java, places.intent).setup().use { picker ->
                picker.get().window.decorView.run {
                    findViewWithTag<EditText>("places_query").setText("1 Congress Ave")
                    findViewWithTag<Button>("places_select").performClick()
                }
                val answer = shadowOf(picker.get())
                shadowOf(this).receiveResult(places.intent, answer.resultCode, answer.resultIntent)
            }
            post()

            val posted = db.collection("products").get().result.documents.single()
            // The title is assembled from the chosen type, the sale choice and the two counts.
            assertEquals("House For sale 3 Bedrooms 2 Bathrooms", posted.getString("title"))
            assertEquals("1 Congress Ave", posted.getString("propertyAddress"))
            // 30.26 is the device location set above, not the seller's stored 30.27, so the
            // address took the device's position.
            assertEquals(30.26, posted.getDouble("propertyLocation.latitude")!!, 0.0)
            assertEquals(true, posted.getBoolean("propertyForSale"))
            assertEquals(250000.0, posted.getDouble("price")!!, 0.0)
            assertEquals("aVu7Hxc7blN2zSSHIoao", posted.getString("categoryId"))
            assertTrue(posted.getString("imageUrl1")!!.isNotEmpty())
            started { it.component?.className == BoostProductActivity::class.java.name }
        }
    }

    @Test
    fun homeFormRefusesAPostWithoutSaleOrRentMarkingThatField() {
        formOpensAndLinksTheTerms(R.string.create_home_title, R.id.post_home_destination)
        post()
        // Posting without a sale-or-rent choice marks the field titled create_home_title and
        // writes nothing.
        hasError(R.string.create_home_title)
        assertTrue(db.collection("products").get().result.isEmpty)
    }

    @Test
    fun amenitiesSheetClosesOnApply() {
        formOpensAndLinksTheTerms(R.string.create_home_title, R.id.post_home_destination)
        field(R.string.amenities)
        rule.onNodeWithText("Balcony").performClick()
        // Apply lies beyond the sheet's first screen, so the scrollable inside the dismissible
        // sheet is scrolled to it.
        rule.onNode(hasScrollToIndexAction() and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss)))
            .performScrollToNode(hasText(s(R.string.apply)))
        rule.onNodeWithText(s(R.string.apply)).performClick()
        TestHost.settle(500)
        // No node with a Dismiss action may remain, so the sheet is gone.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss)).assertCountEquals(0)
    }

    @Test
    fun yardSaleFormPostsItsDayAndHoursThenOffersTheBoost() {
        formOpensAndLinksTheTerms(R.string.category_yard_sale_event, R.id.post_yard_destination).run {
            pickFromGallery("yard", R.string.photo_strip_gallery_title)
            // Tomorrow, so the sale starts in the future.
            val day = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
            // Calendar.MONTH is zero-based like DatePickerDialog's month, so the date passes
            // through unchanged.
            pick<DatePickerDialog>(R.string.first_day) { updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE)) }
            pick<TimePickerDialog>(R.string.start_time) { updateTime(9, 0) }
            pick<TimePickerDialog>(R.string.end_time) { updateTime(14, 30) }
            post()

            val posted = db.collection("products").get().result.documents.single()
            assertEquals(s(R.string.yard_sale_title), posted.getString("title"))
            // Loads the stored millis into the calendar and returns day of year, hour and minute,
            // all in the default time zone.
            fun Calendar.at(field: String) = apply { timeInMillis = posted.getLong(field)!! }
                .run { listOf(get(Calendar.DAY_OF_YEAR), get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE)) }
            assertEquals(day.get(Calendar.DAY_OF_YEAR), Calendar.getInstance().at("yardSaleDate1")[0])
            // The sale ends on its last day at its end time.
            assertEquals(listOf(day.get(Calendar.DAY_OF_YEAR), 14, 30), Calendar.getInstance().at("yardSaleEndTimestamp"))
            // The posted image differs from GARAGE_IMAGE, so the picked photo was used.
            assertNotEquals(PostYardPage.GARAGE_IMAGE, posted.getString("imageUrl1"))
            started { it.component?.className == BoostProductActivity::class.java.name }
        }
    }

    @Test
    fun yardSaleEndingBeforeItStartsIsRefused() {
        formOpensAndLinksTheTerms(R.string.category_yard_sale_event, R.id.post_yard_destination)
        // The date is accepted as the dialog shows it; only the hours matter here.
        pick<DatePickerDialog>(R.string.first_day) {}
        // An end at 9:00 after a 14:00 start is refused, and the error lands on the start-time
        // field.
        pick<TimePickerDialog>(R.string.start_time) { updateTime(14, 0) }
        pick<TimePickerDialog>(R.string.end_time) { updateTime(9, 0) }
        post()
        hasError(R.string.start_time)
        assertTrue(db.collection("products").get().result.isEmpty)
    }

    @Test
    @Config(shadows = [PlaceGeocoder::class])
    fun theHomeFormsChoiceSheetsCloseWhenARotationRebuildsThemWithoutTheForm() {
        // MainActivity geocodes the seller's stored place at start
        PlaceGeocoder.answer("Austin")
        // Added to launched like the other screens this class starts.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }
        val form = PostHomeFragment()
        // The form is added straight over the content view and committed at once, outside the
        // navigation graph.
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        // Each tap opens its own sheet before the activity is recreated.
        form.mBinding.editTextYearRenovated.performClick()
        form.mBinding.textViewAmenitiesTitle.performClick()
        TestHost.settle(300)
        screen.recreate()
        TestHost.settle(300)
        // listOf<Any>() equals any empty list, so the check passes only when no bottom sheet
        // fragment survives the rebuild.
        assertEquals(listOf<Any>(), screen.get().supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogFragment>())
    }
}
