/*
 * Adapts a (name, id) callback by forwarding both values unchanged to page.selected.
 */
package com.jaltelin.sell.fragments

class SelectionHandler(private val page: PostHomePage) : (String, Int) -> Unit {
    override fun invoke(name: String, id: Int) {
        page.selected(name, id)
    }
}
