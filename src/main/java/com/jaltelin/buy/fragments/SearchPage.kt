/*
 * Fragment that draws its screen through Compose and owns the SearchViewModel that the helper
 * classes in this package reach through their page reference. It also turns category ids into
 * display names from resource arrays and can log a search hit as a user action.
 */
package com.jaltelin.buy.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.R
import com.jaltelin.buy.viewmodels.SearchViewModel
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.UserAction
import com.jaltelin.utils.CategoryUtil
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.UserActionsRepository
import java.util.Calendar
import java.util.HashMap

class SearchPage : Fragment() {

    /**
     * Tied to this fragment instance; LoadingObserver and SearchButtonLabel read and write its
     * state directly.
     */
    val searchViewModel = SearchViewModel()

    /**
     * Mapping from category-ids to index
     */
    private var mCategoryIdsMaps: HashMap<String, Int>? = null

    /**
     * Builds the map once and keeps it. Each id maps to its position in category_ids, and
     * getCategoryName uses that position to index category_array; ids [a, b] give {a=0, b=1}.
     */
    private fun createCategoryIdsMap() {
        val categoryIds =resources.getStringArray(R.array.category_ids)
        val nCategoryIds = categoryIds.size
        if (mCategoryIdsMaps == null) {
            mCategoryIdsMaps = HashMap()
            for (i in 0 until nCategoryIds) {
                mCategoryIdsMaps!![resources.getStringArray(R.array.category_ids)[i]] = i
            }
        }
    }

    fun getCategoryName(categoryId: String?): String {
        createCategoryIdsMap()
        try {
            // A null or unknown id makes the lookup yield null, and the !! throws
            // NullPointerException, which is caught below to return the others label.
            val index = mCategoryIdsMaps!![categoryId]!!
            if (index in 0 until mCategoryIdsMaps!!.size) {
                return resources.getStringArray(R.array.category_array)[index]
            } else {
                return CategoryUtil.getCategoryById(requireContext(), categoryId!!)
            }
        } catch (e: NullPointerException) {
            return getString(R.string.category_others)
        }
    }

    /**
     * Records nothing unless the remote config flag is true and a user id is stored.
     */
    fun maybeSearchHitUserAction(product: Product) {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val isUserUsageLoggingEnabled = firebaseRemoteConfig.getBoolean("enable_usage_logging")

        if (isUserUsageLoggingEnabled) {
            requireContext().let {
                val userId = PreferenceUtils.getUserId(it)
                if (userId != null) {
                    val timeMillis = Calendar.getInstance().timeInMillis
                    val userAction = UserAction(userId, timeMillis).also {
                        it.actionId = "iotIT01weH6iAM5eWdyG"
                        it.actionType = "Search"
                        it.productId = product.id
                        it.productTitle = product.title
                        it.searchTypeId = "l5UMbvI8wmBUN2IXz3dl"
                        it.searchType = "text"
                        it.hit = true
                    }
                    UserActionsRepository.addUserAction(userAction)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // The page passes itself so the composable tree can reach its view model, strings
                // and activity.
                SearchPageContent(this@SearchPage)()
            }
        }
    }

}
