/*
 * Checks the field map that ProductRepository.updateProductWithImageAndTags builds for a listing.
 * The map is first checked directly for omitted keys and country. It is then written to
 * products/p1 with set and read back through toObject, so the map's keys must match Product's
 * properties.
 */
package com.jaltelin.common

import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.TestHost
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.ProductRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductRepositoryTest {
    @Before
    fun setUp() = TestHost.reset()

    /** A listing's fields leave out what is unset, take the deal location's country, and read back as a Product. */
    @Test
    fun listingFieldsReadBackAsProduct() {
        val location = LocationObject().apply { city = "Austin"; state = "TX"; countryCode = "US"; latitude = 30.3; longitude = -97.7 }
        val category = Category().apply { categoryId = "pGW6FJQjHJU7BaeDy0i3"; categoryTitle = "Vehicles" }
        // The thirteenth argument is "DE", yet the map's countryCode comes from the location.
        val fields = ProductRepository.updateProductWithImageAndTags(
            "p1", "u1", "Bike", null, 50.0, "50", "USD", 1L, location, category, null, null, "DE",
            null, null, "file:/bike.jpg", null, null, null, listOf("bike")
        )
        // The unset description and first image are absent as keys, not stored as null.
        assertFalse(fields.containsKey("description") || fields.containsKey("imageUrl1"))
        assertEquals("US", fields["countryCode"])

        val products = FirebaseFirestore.getInstance().collection("products")
        products.document("p1").set(fields)
        val product = products.document("p1").get().result.toObject(Product::class.java)!!
        assertEquals("Bike", product.title)
        assertEquals(50.0, product.price!!, 0.0)
        assertEquals("US", product.countryCode)
        assertEquals("pGW6FJQjHJU7BaeDy0i3", product.categoryId)
        assertEquals("Austin", product.city)
        assertEquals("Austin", product.bingoDealLocation?.city)
        // The single local file path lands in imageUrl2, not imageUrl1.
        assertEquals("file:/bike.jpg", product.imageUrl2)
        assertEquals(listOf("bike"), product.tags)
        // platform is filled in by the builder; no argument supplies it.
        assertEquals("android", product.platform)
    }
}
