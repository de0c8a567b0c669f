/*
 * Pairs a favorite product id with a subject id; the no-argument constructor leaves both empty.
 */
package com.jaltelin.buy.viewmodels

class FavoriteProductForDelete() {
    private var favoriteProductId: String = ""
    var subjectId: String = ""

    constructor(favId: String, subId: String) : this() {
        this.favoriteProductId = favId
        this.subjectId = subId
    }
}
