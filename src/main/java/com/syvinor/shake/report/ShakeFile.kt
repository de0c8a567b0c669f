/*
 * Pairs a file with a display name that is either given or taken from the file name, and is
 * Serializable so instances can travel wherever Java serialization is used.
 */
package com.syvinor.shake.report

import androidx.annotation.Keep
import java.io.File
import java.io.Serializable

@Keep
class ShakeFile : Serializable {

    var file: File

    val name: String

    constructor(file: File) {
        this.file = file
        // Only the last extension is dropped, so "archive.tar.gz" gives the name "archive.tar".
        this.name = file.nameWithoutExtension
    }

    constructor(filePath: String) {
        this.file = File(filePath)
        this.name = this.file.nameWithoutExtension
    }

    constructor(name: String, file: File) {
        this.name = name
        this.file = file
    }

    constructor(name: String, filePath: String) {
        this.name = name
        this.file = File(filePath)
    }

    /**
     * Returns true if the file exists and it isn't a directory
     */
    fun exists(): Boolean {
        return this.file.exists() && !this.file.isDirectory
    }

    /**
     * Returns file size
     */
    fun size(): Long {
        return this.file.length()
    }
}
