/*
 * Exercises the generated binding classes under Robolectric. The first test finds the compiled
 * binding classes on disk and inflates each by reflection. It checks each binding's view fields
 * and, for data bindings, what DataBindingUtil returns. The other tests launch
 * BingoDealLocationActivity or inflate the post photo page and follow text and clicks between
 * views, view model and activity. View models come from ViewModelProvider on the activity, so the
 * test and the screen share one instance, and TestHost.settle runs pending work before views are
 * read.
 */
package com.jaltelin.databinding

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.TestHost
import com.jaltelin.common.location.activity.BingoDealLocationActivity
import com.jaltelin.common.location.viewmodel.BingoDealLocationViewModel
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.sell.viewmodels.PostViewModel
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    @Before
    fun setUp() = TestHost.reset()

    /** Every binding class in the build inflates its layout and finds each view its fields name. */
    @Test
    fun everyBindingInflatesItsLayoutWithTheViewsItsFieldsExpect() {
        // A FragmentActivity, for the nav host in activity_main.
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).create().get().layoutInflater
        // Locates the compiled binding classes through ActivityMainBinding's own .class file;
        // File(URI) accepts only file: URIs, so this needs the classes on disk, not in a jar.
        val dir = File(ActivityMainBinding::class.java.getResource("ActivityMainBinding.class")!!.toURI()).parentFile
        // Simple class names, e.g. ActivityMainBinding.class becomes ActivityMainBinding; other
        // files in the directory are skipped.
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // A floor, so a scan that finds few or no classes fails.
        assertTrue(names.size > 40)
        for (name in names) {
            // Loads the binding by simple name; the three-argument inflate below gets a null
            // parent, the two-argument one gets a fresh FrameLayout to merge into.
            val type = Class.forName("com.jaltelin.databinding.$name")
            // A layout made to merge into its parent (SlidingViewBinding) has only inflate(inflater, parent).
            val binding = (if (type.methods.any { it.name == "inflate" && it.parameterCount == 3 })
                type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).invoke(null, inflater, null, false)
            else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(inflater.context))) as ViewBinding?
            assertNotNull(name, binding)
            // Public View-typed fields are the views the binding names; each must be non-null
            // after inflating, and a failure is reported as Binding.field.
            for (field in type.declaredFields.filter { Modifier.isPublic(it.modifiers) && View::class.java.isAssignableFrom(it.type) }) {
                assertNotNull("$name.${field.name}", field.get(binding))
            }
            // For data bindings, bind() on the root must return the binding already attached, and
            // inflating by layout id through DataBindingUtil must give this class or a subclass.
            if (binding is ViewDataBinding) {
                assertSame(name, binding, DataBindingUtil.bind<ViewDataBinding>(binding.root))
                // The layout name comes from the class name: ActivityMainBinding becomes
                // ActivityMain, then Activity_Main (an underscore before each capital after the
                // first character), then activity_main.
                val layout = R.layout::class.java.getField(name.removeSuffix("Binding")
                    .replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()).getInt(null)
                val viaUtil = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
                assertTrue(name, type.isInstance(viaUtil))
            }
        }
    }

    /**
     * The location screen binds the view model's location text into a view and its buttons to the
     * activity: the text follows the view model, and Select location hands the location back.
     */
    @Test
    fun locationScreenShowsTheBoundLocationAndItsButtonReachesTheActivity() {
        val austin = LocationObject().apply {
            city = "Austin"; state = "TX"; countryCode = "US"; latitude = 30.27; longitude = -97.74
        }
        // Stored before launch, under the key the screen reads its starting location from.
        PreferenceManager.getDefaultSharedPreferences(TestHost.context).edit()
            .putString("location_object", Gson().toJson(austin)).commit()
        val activity = Robolectric.buildActivity(BingoDealLocationActivity::class.java).setup().get()
        TestHost.settle(200)
        // The content frame's first child is the layout root the binding is attached to.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<ActivityLocationBinding>(root)!!
        assertEquals("Austin, TX", binding.textCurrentLocation.text.toString())

        // ViewModelProvider on the activity returns the instance the screen's binding observes;
        // setting Boston there must update the text.
        ViewModelProvider(activity)[BingoDealLocationViewModel::class.java]
            .setProductBingoDealLocation(LocationObject().apply { city = "Boston"; state = "MA" })
        TestHost.settle(200)
        assertEquals("Boston, MA", binding.textCurrentLocation.text.toString())

        // Select location finishes with RESULT_OK and the current location under LOCATION_KEY.
        binding.buttonSelectLocation.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val chosen = shadowOf(activity).resultIntent.getParcelableExtra<LocationObject>(BingoDealLocationActivity.LOCATION_KEY)
        assertEquals("Boston", chosen!!.city)
    }

    /** Location permission denied: the screen says so in the snackbar layout its binding names. */
    @Test
    fun aDeniedLocationPermissionIsShownInTheScreensSnackbar() {
        val activity = Robolectric.buildActivity(BingoDealLocationActivity::class.java).setup().get()
        // Called directly with a denied result, with no dialog involved.
        activity.onRequestPermissionsResult(BingoDealLocationActivity.REQUEST_LOCATION,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        TestHost.settle(200)
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<ActivityLocationBinding>(root)!!
        // A missing snackbar yields null and fails the comparison.
        assertEquals(TestHost.context.getString(R.string.location_permission_denied_message),
            binding.snackbarErrorCoordinatorLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString())
    }

    /** A device position the geocoder finds no address for leaves the screen's location unset. */
    @Test
    fun aDevicePositionWithNoAddressLeavesTheLocationUnset() {
        // Permission and a last known fix are set before launch, so the screen has a position to
        // read on start.
        shadowOf(TestHost.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(TestHost.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 29.42; longitude = -98.49; time = 1 })
        val activity = Robolectric.buildActivity(BingoDealLocationActivity::class.java).setup().get()
        TestHost.settle(200)
        assertNull(ViewModelProvider(activity)[BingoDealLocationViewModel::class.java].productBingoDealLocation.get())
    }

    /**
     * The old post pages bind their layouts to PostViewModel: a title set in the draft shows in the
     * photo page's field, and one typed there goes into the draft and the product built from it.
     */
    @Test
    fun postPhotoPageAndItsViewModelShareTheTitle() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val binding = FragmentPostPhotoBinding.inflate(activity.layoutInflater)
        val viewModel = ViewModelProvider(activity)[PostViewModel::class.java]
        binding.postViewModel = viewModel
        viewModel.setProductTitle("Oak table")
        // One-way binding: this flushes the pending binding so the draft's title reaches the
        // field.
        binding.executePendingBindings()
        assertEquals("Oak table", binding.editText.text.toString())

        // The other direction needs no flush: typing updates productTitle at once.
        binding.editText.setText("Pine chair")
        assertEquals("Pine chair", viewModel.productTitle.get())
        // Category and location are set before getProduct builds the product from the draft.
        viewModel.setProductCategory(Category("category", "Furniture"))
        viewModel.setProductBingoDealLocation(LocationObject().apply { city = "Austin"; countryCode = "US"; latitude = 30.27; longitude = -97.74 })
        assertEquals("Pine chair", viewModel.getProduct(activity).title)
    }
}
