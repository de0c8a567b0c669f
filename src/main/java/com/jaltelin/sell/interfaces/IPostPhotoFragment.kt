/*
 * Contract of six no-argument actions, covering photo source and edits, for an implementing
 * screen.
 */
package com.jaltelin.sell.interfaces

interface IPostPhotoFragment {
    fun choosePhotoFromGallery()
    fun takePhotoFromCamera()
    fun onHandleSaveClick()
    fun setAsCoverImage()
    fun deletePhoto()
    fun showTags()
}
