/*
 * Holds the Algolia application ID, API key and index name as shared constants.
 */
package com.jaltelin.utils

class AlgoliaUtil {

    companion object {
        const val ALGOLIA_APP_ID = "YOUR_ALGOLIA_APP_ID"
        const val ALGOLIA_API_KEY = "YOUR_ALGOLIA_API_KEY"
        const val ALGOLIA_INDEX_NAME = "products"
    }
}
