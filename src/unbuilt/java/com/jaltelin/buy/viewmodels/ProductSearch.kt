/*
 * Holds one product from a search hit, with every field nullable, and lets the product name be
 * shown with its matched text highlighted.
 */
package com.jaltelin.buy.viewmodels

import com.algolia.instantsearch.core.highlighting.HighlightedString
import com.algolia.instantsearch.helper.highlighting.Highlightable
import com.algolia.search.model.Attribute
import kotlinx.serialization.json.JsonObject

data class ProductSearch(
    val name: String?,
    val price: Double?,
    val condition: Int?,
    val image: String?,
    val currencyCode: String?,
    val countryCode: String?,
    val createdTimestamp: Long?,
    val _geoloc: JsonObject?,
    val id: String?,
    override val _highlightResult: JsonObject?,
    ): Highlightable {
    /**
     * This is a getter, so the highlight is looked up again in _highlightResult on every read.
     */
    val highlightedName: HighlightedString? get() = getHighlight(Attribute("name"))
}
