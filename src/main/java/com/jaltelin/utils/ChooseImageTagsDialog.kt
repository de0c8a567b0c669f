/*
 * Shows a bottom sheet listing the tags held by a PostViewModel, where each row can be deleted and
 * a close button dismisses the sheet. newInstance sets the view model and the IPostPhotoFragment,
 * which onCreateView hands to the TagsAdapter and to the layout binding. Without a view model the
 * sheet dismisses itself at once. Deleting a row removes it from productTags and redraws the list,
 * and a touch listener keeps the sheet's parent from intercepting gestures while the finger is on
 * the list.
 */
package com.jaltelin.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltelin.R
import com.jaltelin.databinding.DialogChooseImageTagsBinding
import com.jaltelin.databinding.ItemTagBinding
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel

@StabilityInferred(parameters = 0)
class ChooseImageTagsDialog : BottomSheetDialogFragment() {

    private val mCloseDialogListener = View.OnClickListener { view: View -> onCloseDialogClick(view) }
    var postPhotoFragment: IPostPhotoFragment? = null
    var mPostViewModel: PostViewModel? = null
    lateinit var mBinding: DialogChooseImageTagsBinding
    private fun onCloseDialogClick(view: View) {
        dialog!!.dismiss()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogChooseImageTagsBinding.inflate(inflater)
        // The fields are set only by newInstance, so an instance built any other way has no view
        // model; it is dismissed and the bare layout is returned.
        val postViewModel = mPostViewModel ?: run {
            dismiss()
            return mBinding.root
        }
        mBinding.listViewImageTags.adapter =
            TagsAdapter(requireActivity(), postViewModel)
        mBinding.listViewImageTags.setOnTouchListener { view: View, event: MotionEvent ->
            onListTouch(
                view,
                event
            )
        }
        mBinding.closeDialog.setOnClickListener(mCloseDialogListener)
        mBinding.iPostPhotoFragment = postPhotoFragment
        return mBinding.root
    }

    /**
     * The row count comes from productTags while row content comes from tagsList, and getItemId
     * returns 0 for every row.
     */
    inner class TagsAdapter(context: Context, postViewModel: PostViewModel) : BaseAdapter() {
        private var mPostViewModel: PostViewModel? = postViewModel
        private var mContext: Context? = context

        override fun getCount(): Int {
            return mPostViewModel!!.productTags.get()!!.size
        }

        override fun getItem(position: Int): Any {
            return mPostViewModel!!.tagsList.get(position)
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
            val binding: ItemTagBinding?
            if (view == null) {
                val v = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null)
                binding = DataBindingUtil.bind(v)
                v.tag = binding
                binding!!.imageViewDelete.setOnClickListener { onTagDeleteClick(binding, it) }
            } else {
                binding = view.tag as ItemTagBinding
            }
            binding.tag = mPostViewModel!!.tagsList.get(position)
            return binding.root
        }

        private fun onTagDeleteClick(binding: ItemTagBinding, view: View) {
            mPostViewModel!!.productTags.get()!!.remove(binding.tag)
            // Redraws the list so that getCount and getView see the shortened tag list.
            notifyDataSetChanged()
        }

    }

    private fun onListTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Holding off the parent from DOWN to UP lets the list scroll without the sheet dragging;
        // returning true marks every event as consumed.
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN ->
                // Disallow the parent to intercept touch events.
                view.parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP ->
                // Allow the parent to intercept touch events.
                view.parent.requestDisallowInterceptTouchEvent(false)
        }

        // Handle the list's own touch events.
        view.onTouchEvent(motionEvent)
        return true
    }

    companion object {
        fun newInstance(
            postPhotoFragment: IPostPhotoFragment,
            postViewModel: PostViewModel
        ): ChooseImageTagsDialog {

            val dialog = ChooseImageTagsDialog()
            dialog.postPhotoFragment = postPhotoFragment
            dialog.mPostViewModel = postViewModel
            return dialog
        }
    }
}
