/*
 * Describes an attachment file with its drawing and blur canvas elements, gets a random UUID id
 * unless one is given, and classifies itself by MIME type prefix.
 */
package com.syvinor.shake.internal.domain.models

import com.syvinor.shake.internal.view.CanvasElement
import java.util.UUID

internal data class Attachment(
    var originalFile: String = "",
    var editingFile: String = "",
    var fileName: String = "",
    var fileExt: String = "",
    var mimeType: String = "",
    var drawings: ArrayList<CanvasElement> = ArrayList(),
    var blurs: ArrayList<CanvasElement> = ArrayList(),
    val id: String = UUID.randomUUID().toString(),
) {
    /**
     * Prefix match, so "image/png" or any other image subtype counts.
     */
    val isImage
        get() = mimeType.startsWith("image")

    val isVideo
        get() = mimeType.startsWith("video")

    /**
     * Also true for the default empty mimeType.
     */
    val isOther
        get() = !isVideo && !isImage
}
