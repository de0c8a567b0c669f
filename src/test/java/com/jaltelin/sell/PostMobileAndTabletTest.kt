/*
 * Robolectric tests of the mobile and tablet post forms, driven two ways: through the Compose form
 * inside MainActivity, found by semantics, and through the data-binding fragments hosted alone in
 * a plain AppCompatActivity. tapBeside finds a click target by position: the last clickable node
 * to the right of a field whose vertical centre falls inside the field's row. pick and postWith
 * build on it, so both rely on the icon being the last such node in tree order. postWith runs the
 * steps before Post in a fixed order: gallery photo, the caller's choices, condition, price and
 * location. It then returns the single document written to products.
 */
package com.jaltelin.sell

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.fragments.PostMobileFragment
import com.jaltelin.sell.fragments.PostMobilePage
import com.jaltelin.sell.fragments.PostTabletFragment
import com.jaltelin.sell.views.ChooseVehicleOptionsDialog
import com.jaltelin.utils.CameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostMobileAndTabletTest : SellPageTest() {
    /** Taps the last button on the row of [node], as the picker and location icons sit. */
    private fun tapBeside(node: SemanticsNodeInteraction) {
        // Scrolling first brings the field on screen, so its bounds and those of its row
        // neighbours are measured in the same laid-out state. boundsInRoot gives root coordinates,
        // which makes it comparable with every other node's bounds.
        val row = node.performScrollTo().fetchSemanticsNode().boundsInRoot
        // Among all clickable nodes, this keeps those whose left edge lies right of the field's
        // left edge and whose centre lies within its top..bottom span, and takes the last one.
        // last throws if none match. The OnClick lambda is invoked directly, with no injected
        // touch, and the !! fails if that node's action has no lambda.
        rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .last { it.boundsInRoot.left > row.left && it.boundsInRoot.center.y in row.top..row.bottom }
            .config[SemanticsActions.OnClick].action!!()
        TestHost.settle(300)
    }

    /** Picks [option] from the sheet of the picker field [label]. */
    private fun pick(label: Int, option: String) {
        // hasText without substring needs the whole label to match, so a field whose text only
        // contains this label is not taken.
        tapBeside(rule.onNode(hasText(s(label)) and hasClickAction()))
        // onNodeWithText throws if the option shows zero times or more than once, so the option's
        // text must be unique on screen while the sheet is open.
        rule.onNodeWithText(option).performClick()
        TestHost.settle(300)
    }

    /** Photo, condition "new" on the slider, price 250, location, then Post: the written product. */
    private fun MainActivity.postWith(choices: () -> Unit) = run {
        // The photo comes first; the written document is later checked for a non-empty imageUrl1.
        pickFromGallery("device", R.string.photo_strip_gallery_title)
        choices()
        // The node carrying ProgressBarRangeInfo is taken as the condition slider, and onNode
        // fails if several exist. Setting progress 5f is what the tests read back as condition 5L.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).performScrollTo()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(5f) }
        // substring = true because the price field's text only contains the price label, and
        // hasSetTextAction narrows the match to the editable node. The typed "250" is read back as
        // price 250.0.
        rule.onNode(hasText(s(R.string.price_label), substring = true) and hasSetTextAction()).performScrollTo().performTextInput("250")
        tapBeside(rule.onNodeWithText("Select Location"))
        // Tapping the location icon must start JalteLinLocationActivity. receiveResult answers
        // that exact intent with RESULT_OK and a place under location_key.
        val picker = started { it.component?.className == JalteLinLocationActivity::class.java.name }
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("location_key", TestHost.place(30.27, -97.74)))
        rule.onNodeWithText(s(R.string.product_post)).performScrollTo().performClick()
        TestHost.settle(500)
        // The boost screen must be started after posting; the matched intent itself is not used.
        started { it.component?.className == BoostProductActivity::class.java.name }
        // single() fails unless exactly one product was written, so the products collection must
        // hold nothing else when the test posts.
        db.collection("products").get().result.documents.single().also { assertTrue(it.getString("imageUrl1")!!.isNotEmpty()) }
    }

    @Test
    fun mobilePagePostsASeedBrandAndModelThenOffersTheBoost() {
        // formOpensAndLinksTheTerms opens the mobiles post destination and returns the
        // MainActivity that postWith runs on.
        val posted = formOpensAndLinksTheTerms(R.string.category_mobiles, R.id.post_mobile_destination).postWith {
            pick(R.string.brand_title, "Google")
            // The mobile page opens the models from the search icon beside the Model field.
            pick(R.string.dialog_model_title, "Pixel 8")
        }
        // The two lists are compared pairwise, field by field. For example, mobileModelId must
        // read google_pixel_8 and the internal memory 128 GB, though the test never picks a memory
        // size. price reads back as a Double and condition as a Long, as Firestore returns
        // numbers.
        assertEquals(listOf("Google", "google", "Pixel 8", "google_pixel_8", "128 GB", "Pixel 8", 250.0, 5L),
            listOf("mobileBrand", "mobileBrandId", "mobileModel", "mobileModelId", "mobileInternalMemory", "title", "price", "condition").map { posted.get(it) })
        // The test never sets a category, so this id is checked as what the mobiles entry leads
        // to.
        assertEquals("mXd9yzGEp9c9KIPDj5aV", posted.getString("categoryId"))
    }

    @Test
    fun tabletPagePostsASeedBrandAndModelUnderItsOwnNamesThenOffersTheBoost() {
        val posted = formOpensAndLinksTheTerms(R.string.category_tablets, R.id.post_tablet_destination).postWith {
            pick(R.string.brand_title, "Apple")
            pick(R.string.dialog_model_title, "iPad")
        }
        // Here the title is Apple iPad, brand and model together, while the mobile title above is
        // the model alone, Pixel 8. The memory reads 64 GB.
        assertEquals(listOf("Apple", "apple", "iPad", "apple_ipad", "64 GB", "Apple iPad", 250.0, 5L),
            listOf("tabletBrand", "tabletBrandId", "tabletModel", "tabletModelId", "tabletInternalMemory", "title", "price", "condition").map { posted.get(it) })
        assertEquals("DLy5hU0ySDrhpEdgmCQB", posted.getString("categoryId"))
    }

    @Test
    fun aPhotoDroppedInTheCameraScreenLeavesTheMobileForm() {
        formOpensAndLinksTheTerms(R.string.category_mobiles, R.id.post_mobile_destination).run {
            // Two gallery photos fill the cover and the second slot.
            pickFromGallery("one", R.string.photo_strip_gallery_title)
            pickFromGallery("two", R.string.photo_strip_gallery_title)
            // The live PostMobilePage is reached through the main container's nested navigation
            // host as its primary navigation fragment. The cast fails if another page is shown.
            val post = (supportFragmentManager.findFragmentById(R.id.fragment_container)!!
                .childFragmentManager.primaryNavigationFragment as PostMobilePage).mPostViewModel
            // Captured before the camera round trip, so the assertion compares against the path
            // the form gave the second photo.
            val kept = post.productImageUrl2Path.value!!
            rule.onNodeWithText(s(R.string.photo_strip_camera_title)).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            val asked = started { it.component?.className == CameraActivity::class.java.name }
            // The camera screen is answered with a list holding only the second photo's path,
            // under the extra name no. The form's cover is then expected to become that path.
            shadowOf(this).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("no", arrayListOf(kept)))
            TestHost.settle(300)
            assertEquals(kept, post.productCoverImagePath.value)
        }
    }

    /** The data-binding post [page], in a plain activity. */
    private fun <T : Fragment> hosted(page: T): T = page.also {
        // The controller is added to launched alongside the other started activities. commitNow
        // adds the page synchronously, so its binding exists once the transaction returns.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { launched += it }.get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        TestHost.settle(300)
    }

    /** Taps [field], then [option] in the sheet it opens as [tag]. */
    private fun choose(page: Fragment, field: View, tag: String, option: String) {
        // field is a plain View, so this is View.performClick, not a Compose action.
        field.performClick()
        TestHost.settle(300)
        // The sheet is looked up by tag in the activity's fragment manager, and the cast fails if
        // no sheet with that tag is showing.
        val sheet = page.requireActivity().supportFragmentManager.findFragmentByTag(tag) as ChooseVehicleOptionsDialog
        // The failure message lists the sheet's options. Brand and model sheets alike keep their
        // options in years.
        assertTrue("$option in ${sheet.years}", option in sheet.years)
        val list = sheet.mBinding.listViewVehiclesYears
        // The row for the option's index is built straight from the adapter and its vehicleItem
        // child is clicked, so the row need not be scrolled into view.
        list.adapter.getView(sheet.years.indexOf(option), null, list).findViewById<View>(R.id.vehicleItem)!!.performClick()
        TestHost.settle(300)
    }

    @Test
    fun mobileFormOffersTheChosenBrandsModels() {
        val page = hosted(PostMobileFragment())
        choose(page, page.mBinding.editTextBrand, "ChooseMobileBrandDialog", "Google")
        choose(page, page.mBinding.editTextModel, "ChooseMobileModelsDialog", "Pixel 8")
        // The model id google_pixel_8 on the view model shows that the model sheet offered
        // Google's models.
        assertEquals("google_pixel_8", page.mPostViewModel?.productMobileModelId?.get())
    }

    @Test
    fun tabletFormOffersTheChosenBrandsModels() {
        val page = hosted(PostTabletFragment())
        choose(page, page.mBinding.editTextBrand, "ChooseTabletBrandDialog", "Apple")
        choose(page, page.mBinding.editTextModel, "ChooseTabletModelsDialog", "iPad")
        assertEquals("apple_ipad", page.mPostViewModel?.productTabletModelId?.get())
    }

    @Test
    fun anotherBrandDropsTheChosenModelAndOffersItsOwnModels() {
        formOpensAndLinksTheTerms(R.string.category_mobiles, R.id.post_mobile_destination)
        pick(R.string.brand_title, "Google")
        pick(R.string.dialog_model_title, "Pixel 8")
        // Switching to Samsung after a Google model was chosen must reset the model. The reopened
        // model sheet must list a Samsung model, and Pixel 8 must be gone everywhere, since
        // assertDoesNotExist checks the whole tree.
        pick(R.string.brand_title, "Samsung")
        tapBeside(rule.onNode(hasText(s(R.string.dialog_model_title)) and hasClickAction()))
        rule.onNodeWithText("Galaxy S23").assertExists()
        rule.onNodeWithText("Pixel 8").assertDoesNotExist()
    }
}
