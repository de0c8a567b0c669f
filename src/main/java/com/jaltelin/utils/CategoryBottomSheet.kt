/*
 * Shows a bottom sheet that lists Firestore categories in a two-column grid. The query depends on
 * the fragment's tag. The "postDetails" tag limits the list to categories that are not independent
 * and hides the select-all button. The order of setup matters: onCreateView finds the views,
 * initFirestore builds mQuery, and only then does initViews create the adapter from it. The
 * adapter listens for query results only between onStart and onStop.
 */
package com.jaltelin.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.main.logging.LoggingService

class CategoryBottomSheet : BottomSheetDialogFragment () {
    var iDialogChoices : IDialogChoices? = null

    private var mAdapter: CategoryBottomSheetAdapter? = null
    private var mRecyclerView: RecyclerView? = null
    private var mSelectAllButton: MaterialButton? = null

    /**
     * Both lateinit fields are assigned in initFirestore. Reading mQuery before that call throws.
     */
    private lateinit var mFirestore: FirebaseFirestore
    private lateinit var mQuery: Query

    companion object {
        /**
         * Stores the callback that the select-all button reports choice 1 to.
         */
        fun newInstance(iDialogChoices : IDialogChoices): CategoryBottomSheet {
            val frag = CategoryBottomSheet()
            frag.iDialogChoices = iDialogChoices
            return frag
        }
    }

    /**
     * Any tag other than "postDetails", including null, lists every category. Both branches sort
     * by categoryRanking, ascending.
     */
    private fun initFirestore() {
        FirebaseFirestore.setLoggingEnabled(true)
        mFirestore = FirebaseFirestore.getInstance()

        // Post details only lists categories that are not independent
        mQuery = if(tag != "postDetails") {
             mFirestore.collection("categories").orderBy("categoryRanking", Query.Direction.ASCENDING)
        } else {
            mFirestore.collection("categories").whereEqualTo("isIndependentCategory", false).orderBy("categoryRanking", Query.Direction.ASCENDING)
        }
    }

    private fun initViews() {

        // The adapter receives the query and this fragment. Its onDataChanged hook is left empty.
        mAdapter = object : CategoryBottomSheetAdapter(requireActivity(), mQuery, this) {
            override fun onDataChanged() {
            }
        }

        // PREVENT_WHEN_EMPTY holds back restoring the RecyclerView's scroll state until the
        // adapter has items.
        mAdapter!!.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        mRecyclerView!!.layoutManager = GridLayoutManager(context, 2)
        mRecyclerView!!.adapter = mAdapter

        // Select-all clears the stored category, reports choice 1 if a callback is set, and closes
        // the sheet.
        mSelectAllButton?.setOnClickListener(View.OnClickListener {
            PreferenceUtils.removeCategory(requireContext())
            iDialogChoices?.setChoiceNum(1)
            dismiss()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_category_dialog, container, false)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mSelectAllButton = view.findViewById(R.id.button_select_all_category)

        // Hidden to match the filtered query that initFirestore builds for this tag.
        if(tag == "postDetails"){
            mSelectAllButton!!.visibility = View.GONE
        }
        // initFirestore must run before initViews, because initViews passes mQuery to the adapter.
        initFirestore()
        initViews()
        return view
    }

    override fun onResume() {
        super.onResume()
        // Logs this screen under the class's simple name each time the sheet resumes.
        LoggingService.logCurrentScreen(requireActivity(), this.javaClass.simpleName)

    }

    override fun onStart() {
        super.onStart()

        // The null check covers the case where onCreateView has not yet created the adapter.
        if (mAdapter != null) {
            mAdapter!!.startListening()
        }
    }

    override fun onStop() {
        super.onStop()

        // Stops listening in onStop, so no query updates arrive while the sheet is not started.
        if (mAdapter != null) {
            mAdapter!!.stopListening()
        }
    }

}
