/*
 * A page of a multi-step posting flow that collects product photos and a title before letting the
 * user move on. Gallery picks and camera results come back through onActivityResult, get decoded
 * into bitmaps and are optionally compressed and saved to a file, then go to the activity-scoped
 * PostViewModel, which the horizontal RecyclerView adapter reads from. onCreateView must run
 * before onViewCreated, because initViews builds the adapter from the view model that onCreateView
 * obtains. The ViewPager and the two validation flags live in the companion object, so every
 * instance shares them and the page-change listener reads them.
 */
package com.jaltelin.sell.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.R
import com.jaltelin.databinding.FragmentPostPhotoBinding
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.utils.CameraActivity
import com.jaltelin.utils.ChooseImageTagsDialog

import java.io.IOException
import java.util.regex.Pattern

/**
 * Implements IPostPhotoFragment, and the data-binding layout receives this fragment as its handler
 * through iPostPhotoFragment.
 */
class PostPhotoFragment : Fragment(), IPostPhotoFragment {

  //region Variables declaration
  companion object {
    @JvmField
    var TAG = PostPhotoFragment::class.java.simpleName
    /**
     * Static reference shared by all instances; it is set in newInstance and cleared in onDestroy
     * only when the host is finishing, changing configuration or absent.
     */
    var mViewPager: ViewPager? = null
    /**
     * Stores the pager in the companion rather than in the new fragment, so the pager from the
     * latest call is the one every instance advances.
     */
    fun newInstance(viewPager: ViewPager): PostPhotoFragment {
      val fragment = PostPhotoFragment()
      mViewPager = viewPager
      return fragment
    }

    /**
     * Request codes that route results in onActivityResult; takePhotoFromCamera passes the literal
     * 2, which equals CAMERA.
     */
    const val GALLERY = 3
    const val CAMERA = 2
    /**
     * Set by onHandleSaveClick when the title fails the pattern (viewError) or no cover path
     * exists (viewImageError); onPageSelected reruns validation on page 0 while either is true.
     */
    var viewError = false
    var viewImageError = false
  }

  lateinit var mBinding: FragmentPostPhotoBinding
  private var mPostViewModel: PostViewModel? = null
  private var mPostPhotoAdapter: PostPhotoAdapter? = null
  private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
  private var mTitlePattern: Pattern? = null
  private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

  //endregion
  private fun initViews() {
    // Without a view model the adapter stays null, and the RecyclerView gets a null adapter and
    // shows nothing.
    mPostPhotoAdapter =
        if (mPostViewModel == null) null else PostPhotoAdapter(mPostViewModel!!)
    mBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    mBinding.recyclerView.adapter = mPostPhotoAdapter
  }

  override fun choosePhotoFromGallery() {
    startActivityForResult(
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY
    )
  }

  /**
   * Removes whichever image the view model currently marks as selected, so the list is refreshed
   * as a whole rather than at one position.
   */
  override fun deletePhoto() {
    //delete the selected image
    mPostViewModel?.deleteSelectedPhoto()
    mPostPhotoAdapter?.notifyDataSetChanged()
    mPostViewModel?.setImageUpdated(true)
  }

  @RequiresApi(Build.VERSION_CODES.P)
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Result code is RESULT_OK only if the user captures an Image or Selects an Image.
    if (requestCode == CAMERA) {
      //Gets the newly selected images from camera intent
      if (resultCode == Activity.RESULT_OK) {

        // The camera activity returns the whole chosen list under the "no" extra, not just newly
        // taken images, so the block below first prunes old entries and then adds local ones.
        val selectedImages = data?.getStringArrayListExtra("no")
        if (selectedImages != null && selectedImages.size != 0) {
          //remove the images that are not in the new selected images
          var noOfOldImages = mPostViewModel?.productImages?.get()?.size?.minus(1)
          if (noOfOldImages != null) {
            for (i in noOfOldImages downTo 0) {
              if (!selectedImages.contains(mPostViewModel?.productImages?.get()?.get(i))) {
                // Marks the missing image as selected, because deleteSelectedPhoto acts on the
                // selected path.
                mPostViewModel?.setProductSelectedImagePath(mPostViewModel?.productImages?.get()?.get(i))
                mPostViewModel?.deleteSelectedPhoto()
                mPostPhotoAdapter?.notifyDataSetChanged()
                mPostViewModel?.setImageUpdated(true)
                noOfOldImages--
              }
              mBinding.postViewModel = mPostViewModel
              mPostPhotoAdapter?.notifyDataSetChanged()
            }
          }
          //add new image
          for (j in 0 until selectedImages.size) {
            // Only entries not starting with "http" are decoded and added; "http" entries are
            // never re-added here and only take part in the pruning pass above.
            if (!selectedImages[j].startsWith("http")) {
              // Each image is handled inside a try whose catch swallows any Exception, so one
              // failing image is skipped and the loop moves on to the next.
              val selectedImageUri = Uri.parse(selectedImages[j])
              val bitmap: Bitmap?
              try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                  val source = ImageDecoder.createSource(
                      requireActivity().contentResolver,
                      selectedImageUri!!
                  )
                  bitmap = ImageDecoder.decodeBitmap(source)
                  // shouldCompressImage yields a nullable Boolean; it is checked for null and then
                  // unwrapped, so a null result counts as no compression.
                  if (mPostViewModel?.shouldCompressImage(requireActivity()) != null
                      && mPostViewModel?.shouldCompressImage(requireActivity())!!
                  ) {
                    // Saves a compressed copy using remote config; a non-empty path is added via
                    // the path overload of updateImage, while a null or empty path shows the
                    // not-saved snackbar.
                    val imageFilePath =
                        mPostViewModel?.saveImage(
                            bitmap,
                            mFirebaseRemoteConfig,
                            requireActivity(),
                            requireContext()
                        )
                    if (imageFilePath != null && imageFilePath.isNotEmpty()) {
                      mPostViewModel?.updateImage(
                          imageFilePath,
                          requireActivity(),
                          requireContext(),
                          mPostPhotoAdapter
                      )
                    } else {
                      Snackbar.make(
                          (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                          requireActivity().resources.getString(R.string.image_not_saved),
                          Snackbar.LENGTH_SHORT
                      )
                          .show()
                    }
                    // Skips the bitmap-based updateImage below so a compressed image is not added
                    // a second time.
                    continue
                  }
                } else {
                  // The decoding path for SDK versions below P, using the MediaStore bitmap
                  // loader.
                  bitmap = MediaStore.Images.Media.getBitmap(
                      requireActivity().contentResolver,
                      selectedImageUri
                  )
                  if (mPostViewModel?.shouldCompressImage(requireActivity()) != null
                      && mPostViewModel?.shouldCompressImage(requireActivity())!!
                  ) {
                    val imageFilePath =
                        mPostViewModel?.saveImage(
                            bitmap,
                            mFirebaseRemoteConfig,
                            requireActivity(),
                            requireContext()
                        )
                    if (imageFilePath != null && imageFilePath.isNotEmpty()) {
                      mPostViewModel?.updateImage(
                          imageFilePath,
                          requireActivity(),
                          requireContext(),
                          mPostPhotoAdapter
                      )
                    } else {
                      Snackbar.make(
                          (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                          requireActivity().resources.getString(R.string.image_not_saved),
                          Snackbar.LENGTH_SHORT
                      )
                          .show()
                    }
                    continue
                  }
                }
                // Reached only when compression is off, adding the decoded bitmap directly.
                mPostViewModel?.updateImage(
                    bitmap,
                    requireActivity(),
                    requireContext(),
                    mPostPhotoAdapter
                )
              } catch (ignored: Exception) {
              }
            }
          }
        }
      }
    } else if (requestCode == GALLERY) {
      // A cancelled gallery pick returns quietly with no error snackbar.
      if (resultCode != Activity.RESULT_OK) return
      // If any of these guards fails, control falls through to the error snackbar at the end.
      if (data != null && data.data != null) {
        if (activity != null && requireActivity().contentResolver != null) {
          val contentURI = data.data
          val bitmap: Bitmap?
          try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
              // The let chains turn a null URI into a null source and then a null bitmap, rather
              // than throwing.
              val source = contentURI?.let {
                ImageDecoder.createSource(requireActivity().contentResolver, it)
              }
              bitmap = source?.let { ImageDecoder.decodeBitmap(it) }
            } else {
              bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, contentURI)
            }
            if (mPostViewModel?.shouldCompressImage(requireActivity()) != null
                && mPostViewModel?.shouldCompressImage(requireActivity())!!
            ) {
              val imageFilePath =
                  bitmap?.let {
                    mPostViewModel?.saveImage(
                        it,
                        mFirebaseRemoteConfig,
                        requireActivity(),
                        requireContext()
                    )
                  }
              // Null when the bitmap or view model was null; this case returns without any
              // message.
              if (imageFilePath == null) {
                return
              }
              if (imageFilePath.isNotEmpty()) {
                mPostViewModel?.updateImage(
                    imageFilePath,
                    requireActivity(),
                    requireContext(),
                    mPostPhotoAdapter
                )
              } else {
                Snackbar.make(
                    (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                    requireActivity().resources.getString(R.string.image_not_saved),
                    Snackbar.LENGTH_SHORT
                )
                    .show()
              }
              // Each successful branch returns early so the trailing error snackbar is not shown.
              return
            } else {
              mPostViewModel?.updateImage(
                  bitmap,
                  requireActivity(),
                  requireContext(),
                  mPostPhotoAdapter
              )
            }
            return
          } catch (e: IOException) {
            // Only IOException is caught here; after logging, control continues to the error
            // snackbar, while other exceptions propagate out of this method.
            e.printStackTrace()
          }
        }
      }
      // Reached on missing data, a missing activity or resolver, or a decode IOException.
      Snackbar.make(
          (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
          requireActivity().resources.getString(R.string.image_not_saved),
          Snackbar.LENGTH_SHORT
      )
          .show()
    }
  }

  //region Override functions
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    mBinding = FragmentPostPhotoBinding.inflate(inflater)
    val view: View = mBinding.root
    val activity = requireActivity()
    // Scoped to the activity, so the other pages hosted in the same activity share this view model
    // and its image list.
    mPostViewModel = ViewModelProvider(activity).get(PostViewModel::class.java)
    mBinding.postViewModel = mPostViewModel
    mBinding.iPostPhotoFragment = this
    mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    return view
  }

  /**
   * Title and cover image are validated independently so both flags are refreshed on each call;
   * the pager advances only when both pass.
   */
  override fun onHandleSaveClick() {
    mBinding.editTextTitleLayout.error = null
    val titleText = mBinding.editText.text.toString()
    // Before onViewCreated sets the pattern the matcher is null, and the title is treated as
    // invalid.
    val matcher = mTitlePattern?.matcher(titleText)
    val photoPath = mPostViewModel?.productCoverImagePath?.get()
    if (photoPath == null) {
      viewImageError = true
      Snackbar.make(
          (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
          getString(R.string.invalid_image),
          Snackbar.LENGTH_SHORT
      )
          .show()
    } else {
      viewImageError = false
    }
    if (matcher != null && matcher.matches()) {
      try {
        viewError = false
        // Both branches advance the pager by one page whenever a cover image path exists.
        if (mBinding.postPhotoNext.id == view?.id &&
            mPostViewModel?.productCoverImagePath?.get() != null
        ) {
          // run makes the pager the receiver, so this.currentItem is the pager's current page.
          mViewPager?.run {
            mViewPager?.currentItem = this.currentItem + 1
          }
        } else if (mPostViewModel?.productCoverImagePath?.get() != null) {
          mViewPager?.run {
            mViewPager?.currentItem = this.currentItem + 1
          }
        }
      } catch (ignored: IOException) {

      }
    } else {
      mBinding.editTextTitleLayout.error = getString(R.string.invalid_title)
      viewError = true
    }
  }

  override fun onResume() {
    super.onResume()
    LoggingService.logCurrentScreen(requireActivity(), "PostPhotoFragment")
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // The lookahead rejects text that is empty or only whitespace, and matches() needs the whole
    // string to match .+, which does not cross a line break: "Bike" passes, "   " fails and "a\nb"
    // fails.
    mTitlePattern = Pattern.compile("^(?!\\s*$).+")
    mBinding.editText.requestFocus()
    initViews()
    // Enter or D-pad centre on key down triggers validation; returning false still lets the
    // EditText handle the key itself.
    mBinding.editText.setOnKeyListener(object : View.OnKeyListener {
      override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
          if ((event.action == KeyEvent.ACTION_DOWN) &&
              ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))
          ) {
            onHandleSaveClick()
          }
        }
        return false
      }
    })
    mBinding.editText.requestFocus()
    mPageChangeListener = object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
      ) {
      }

      // Leaving page 0 clears the title error; coming back to page 0 after a failed attempt reruns
      // validation so the errors show again.
      override fun onPageSelected(position: Int) {
        if (position != 0) {
          mBinding.editTextTitleLayout.error = null
        } else if ((position == 0) && (viewError || viewImageError)) {
          onHandleSaveClick()
        }
      }

      override fun onPageScrollStateChanged(state: Int) {}
    }
    // Registered on the shared pager and removed in onDestroyView, so the pager does not call into
    // a destroyed view.
    mPageChangeListener?.let { mViewPager?.addOnPageChangeListener(it) }
  }

  override fun onDestroyView() {
    mPageChangeListener?.let { mViewPager?.removeOnPageChangeListener(it) }
    mPageChangeListener = null
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    val host = activity
    // The static pager reference is dropped when the activity is missing, finishing or being
    // recreated, since a later newInstance call supplies a new one.
    if (host == null || host.isFinishing || host.isChangingConfigurations) {
      mViewPager = null
    }
  }

  /**
   * Swaps the cover image in the view model, then refreshes the whole list because both swapped
   * positions change.
   */
  override fun setAsCoverImage() {
    mPostViewModel?.swapCoverImage()
    mPostPhotoAdapter?.notifyDataSetChanged()
  }

  /**
   * The tags dialog opens only once the view model's tag list is non-null.
   */
  override fun showTags() {
    if (mPostViewModel?.productTags?.get() != null) {
      mPostViewModel?.let {
        ChooseImageTagsDialog.newInstance(this, it)
            .show(
                requireActivity().supportFragmentManager,
                requireActivity().resources.getString(R.string.dialog_image_tags)
            )
      }
    }
  }

  override fun takePhotoFromCamera() {
    // Remaining photo slots are 5 minus the current count, e.g. 2 photos leave a limit of 3; a
    // copy of the current list goes to the camera activity, and the !! throws if the view model or
    // its list is null.
    val noOfImages = mPostViewModel?.currentNumOfPhotos() ?: 0
    startActivityForResult(
        mPostViewModel?.productImages?.get()?.toMutableList()?.let {
          CameraActivity.createIntent(
              requireView().context, "post", it,
              (5 - noOfImages)
          )
        }!!, 2
    )
  }//endregion

}
