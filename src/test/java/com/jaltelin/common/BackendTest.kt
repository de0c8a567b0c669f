/*
 * Drives the app's repositories, Firestore listeners and view models against FirebaseFirestore
 * after setUp resets TestHost, signs in and stores user u1. Each test posts products through
 * TestHost, triggers a read or write, then drains the main looper with idle() or TestHost.settle
 * before it checks LiveData values, Task results or recorded flow emissions. Flows are collected
 * on backgroundScope with an UnconfinedTestDispatcher on the test scheduler, so each emission is
 * appended as it arrives and the collector ends with the test.
 */
package com.jaltelin.common

import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.TestHost
import com.jaltelin.buy.viewmodels.DiscoverNewViewModel
import com.jaltelin.buy.viewmodels.ProductDetailViewModel
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.common.repository.OnSuccess
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.common.repository.ProductsResponse
import com.jaltelin.messages.managers.MessagesManager
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.repository.MessagesRepository
import com.jaltelin.messages.repository.OnSuccessThreads
import com.jaltelin.messages.repository.ThreadsResponse
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's repositories and view models against the stand-in backend and its server callables. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    private val db get() = FirebaseFirestore.getInstance()
    private val austin = TestHost.place(30.2672, -97.7431)

    @Before
    fun setUp() {
        // Reset comes first so each test starts empty; u1 is the seller id that the listener test
        // queries.
        TestHost.reset()
        TestHost.signIn()
        PreferenceUtils.storeUserChanges(TestHost.context, User("u1", "Ann", null))
    }

    /**
     * Robolectric holds main-looper tasks, where Task callbacks and snapshot listeners run, until
     * the looper is idled; call this after each action and before reading results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPostedProductIsFoundByDiscoverNearTheStoredLocationAndAFarOneIsNot() {
        val near = TestHost.post("Bike", austin)
        TestHost.post("Sofa", TestHost.place(32.7767, -96.7970)) // Dallas, about 180 miles away
        // Main is swapped only around addLocation, so any work it sends to Main runs on the test
        // dispatcher; finally restores Main even if the call throws.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            // This point is about 2.3 miles from austin: 0.033° of latitude is about 2.27 miles
            // and 0.007° of longitude is about 0.4 miles here, so the near post passes the 5-mile
            // check.
            runTest { PreferenceUtils.addLocation(TestHost.context, TestHost.place(30.30, -97.75)) }
        } finally {
            Dispatchers.resetMain()
        }

        val discover = DiscoverNewViewModel()
        discover.setSelectedCountryCode(PreferenceUtils.getUserCountryCode(TestHost.context))
        discover.setSelectedLocation(PreferenceUtils.getLocation(TestHost.context))
        discover.refreshData()
        TestHost.settle()

        val found = discover.products.value!!
        // Exactly the near post: the far one must be filtered out, not just sorted last.
        assertEquals(listOf(near.id), found.map { it.id })
        assertTrue(found[0].distanceMile!! < 5)
        assertEquals(false, discover.loading.value)
    }

    @Test
    fun theSellerProductsListenerSeesALaterPostAndItsRemoval() = runTest {
        val seen = mutableListOf<ProductsResponse>()
        val collecting = backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { ProductRepository.getSellerProducts("u1").collect { seen.add(it) } }
        idle()
        // First emission: u1 has no products yet.
        assertTrue((seen.last() as OnSuccess).querySnapshot!!.isEmpty)

        val bike = TestHost.post("Bike", austin)
        idle()
        val listed = (seen.last() as OnSuccess).querySnapshot!!.toObjects(Product::class.java)
        assertEquals(listOf(bike.id), listed.map { it.id })
        assertEquals(true, listed[0].isUsedProduct)

        // After cancelling, a further post must add no emission, which shows the Firestore
        // listener was removed.
        collecting.cancel()
        idle()
        val count = seen.size
        TestHost.post("Sofa", austin)
        idle()
        assertEquals(count, seen.size)
    }

    @Test
    fun aThreadIsMadeOnceForBuyerSellerAndProductAndTheThreadsListenerSeesIt() = runTest {
        val bike = TestHost.post("Bike", austin)
        val seen = mutableListOf<ThreadsResponse>()
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { MessagesRepository().getThreads("u2").collect { seen.add(it) } }
        idle()
        val ask = ChatThread().apply { senderId = "u2"; receiverId = "u1"; subjectId = bike.id; subjectName = bike.title }

        // Both calls use the same request; .result is read only after idle(), because reading an
        // unfinished Task throws.
        val first = MessagesManager.getThreadIdForSubjectAndSeller(ask)
        idle()
        val again = MessagesManager.getThreadIdForSubjectAndSeller(ask)
        idle()

        // The second call finds the existing thread instead of making another.
        assertEquals(first.result.threadId, again.result.threadId)
        val threads = (seen.last() as OnSuccessThreads).querySnapshot!!.toObjects(ChatThread::class.java)
        assertEquals(listOf(first.result.threadId), threads.map { it.threadId })
    }

    @Test
    fun favoriteTogglesAddThenDeleteTheFavoriteAndCountIt() {
        val bike = TestHost.post("Bike", austin)
        val detail = ProductDetailViewModel().apply {
            setMUser(User("u2", "Bo", null)); setCurrentUserId("u2"); setIsUserLogin(true); product = bike
        }
        val favorites = db.collection("favorites").whereEqualTo("userId", "u2")
        // Per-product counter document, keyed by the product id.
        val views = db.collection("products_views").document(bike.id!!)

        detail.addToFavorite()
        idle()
        assertEquals(listOf(bike.id), favorites.get().result.documents.map { it.getString("subjectId") })
        assertEquals(1L, views.get().result.getLong("favorites"))
        assertEquals(true, detail.isFavProduct.value)

        // The second toggle deletes the record; the counter document stays, back at 0.
        detail.addToFavorite()
        idle()
        assertTrue(favorites.get().result.isEmpty)
        assertEquals(0L, views.get().result.getLong("favorites"))
        assertEquals(false, detail.isFavProduct.value)
    }
}
