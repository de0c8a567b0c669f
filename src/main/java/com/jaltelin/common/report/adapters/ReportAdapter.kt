/*
 * Builds a list of report reasons from string-array resources, choosing the product or user set
 * once at construction, and shows them in a RecyclerView. Each element pairs an id and a label
 * taken at the same index from two arrays. Each row's button hands its element to the listener
 * given at construction.
 */
package com.jaltelin.common.report.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltelin.R
import com.jaltelin.common.report.model.ReportElement
import com.jaltelin.databinding.ItemReportBinding

class ReportAdapter(
    private val mContext: Context,
    mReportType: ReportType,
    onReportElementClickListener: OnReportElementClickListener
) : RecyclerView.Adapter<ReportAdapter.ReportViewHolder>() {

    enum class ReportType {
        PRODUCT,
        USER
    }

    /**
     * Stays null until the init block fills it; getItemCount and onBindViewHolder rely on it being
     * set by then.
     */
    private var mReportElementList: MutableList<ReportElement?>? = null

    interface OnReportElementClickListener {
        fun onClick(reportElement: ReportElement?)
    }

    /**
     * This block runs before the listener property below is assigned, so the list builders must
     * not use that listener.
     */
    init {
        when (mReportType) {
            ReportType.PRODUCT -> {
                createProductReportList()
            }
            ReportType.USER -> {
                createUserReportList()
            }
        }
    }

    private val mOnReportElementClickListener: OnReportElementClickListener = onReportElementClickListener

    private fun createProductReportList() {
        // The label array sets the count; the id array is read at the same index, so it needs at
        // least as many entries or the lookup throws.
        val itemCount = mContext.resources.getStringArray(R.array.product_reports_array).size
        // Because of the null check, the list is filled only once.
        if (mReportElementList == null) {
            mReportElementList = ArrayList()
            for (i in 0 until itemCount) {
                mReportElementList!!.add(
                    ReportElement(
                        mContext.resources.getStringArray(R.array.product_reports_ids)[i],
                        mContext.resources.getStringArray(R.array.product_reports_array)[i]
                    )
                )
            }
        }
    }

    private fun createUserReportList() {
        val itemCount = mContext.resources.getStringArray(R.array.user_reports_array).size
        if (mReportElementList == null) {
            mReportElementList = ArrayList()
            // The ids come from the product id array here as well, matched to user labels by
            // index.
            for (i in 0 until itemCount) {
                mReportElementList!!.add(
                    ReportElement(
                        mContext.resources.getStringArray(R.array.product_reports_ids)[i],
                        mContext.resources.getStringArray(R.array.user_reports_array)[i]
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return mReportElementList!!.size
    }

    override fun onBindViewHolder(myViewHolder: ReportViewHolder, i: Int) {
        myViewHolder.bind(mReportElementList!![i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ReportViewHolder(
            inflater.inflate(R.layout.item_report, parent, false),
            mOnReportElementClickListener
        )
    }

    class ReportViewHolder(
        itemView: View?,
        onReportElementClickListener: OnReportElementClickListener
    ) : RecyclerView.ViewHolder(itemView!!) {

        var binding: ItemReportBinding? = null

        private val mOnReportElementClickListener: OnReportElementClickListener = onReportElementClickListener

        init {
            // item_report must be a data binding layout, or bind returns null and bind() fails on
            // the null binding.
            binding = DataBindingUtil.bind(itemView!!)
        }

        fun bind(reportElement: ReportElement?) {
            // 18 is the generated data binding id of the report element variable
            binding!!.setVariable(18, reportElement)

            // The listener is set again on every bind, so a recycled row reports the element it
            // shows now.
            binding!!.itemButton.setOnClickListener {
                mOnReportElementClickListener.onClick(reportElement)
            }
        }
    }
}
