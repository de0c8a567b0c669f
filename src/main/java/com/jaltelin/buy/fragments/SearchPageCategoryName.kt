/*
 * Exposes page.getCategoryName as a function from a nullable key to a name.
 */
package com.jaltelin.buy.fragments

private class SearchPageCategoryName(private val page: SearchPage) :
    (String?) -> String {
    override fun invoke(key: String?): String {
        return page.getCategoryName(key)
    }
}
