/*
 * Holds the state of a report screen as LiveData and turns the user's choice into a stored report.
 * The caller sets mReportType and the matching products or users array, then calls createComments,
 * which builds mReportElementList once and shows the comments view. Before onCTAReportClick runs,
 * reportBuilder and reportElement must be set. That method fills in the builder, sends it through
 * ReportRepository and calls onReportCreated once the write succeeds.
 */
package com.jaltelin.common.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaltelin.common.report.model.Report
import com.jaltelin.common.report.model.ReportElement
import com.jaltelin.common.report.repository.ReportRepository
import java.util.Calendar

class ReportViewModel : ViewModel() {

    var users: Array<out String>? = null

    var products: Array<out String>? = null

    /**
     * Built only once, by createComments; later calls keep the existing list even if products or
     * users change.
     */
    var mReportElementList: MutableList<ReportElement>? = null

    var mReportType: ReportType? = null
    var mOnReportElementClickListener: OnReportElementClickListener? = null

    enum class ReportType {
        PRODUCT, USER
    }

    interface OnReportElementClickListener {
        fun onClick(reportElement: ReportElement?)
    }

    var question = MutableLiveData<String>()

    /**
     * Must be assigned before onCTAReportClick runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reportBuilder: Report.Builder

    var comments = MutableLiveData<ArrayList<String>>()

    var title = MutableLiveData<String>()

    var titlebar = MutableLiveData<String>()

    var subtitle = MutableLiveData<String>()

    var image = MutableLiveData<String>()

    var details = MutableLiveData<String>()

    var showCommentsView = MutableLiveData<Boolean>()

    var showDetailsView = MutableLiveData<Boolean>()

    var reportElement = MutableLiveData<ReportElement>()

    interface OnReportCreated {
        fun onComplete()
    }

    var onReportCreated : OnReportCreated? = null

    init {
        // Starts as false, so observers have a value before createComments switches it to true.
        showCommentsView.value = false
    }

    private fun createProductReportList(products: Array<out String>) {
        val productNumber = products.size

        if (mReportElementList == null) {
            mReportElementList = ArrayList()

            for (i in 0 until productNumber) {
                // Each name is passed as both arguments, so for example "Spam" gives
                // ReportElement("Spam", "Spam").
                mReportElementList!!.add(ReportElement(products[i], products[i]))
            }
        }

        showCommentsView.value = true
    }

    private fun createUserReportList(users: Array<out String>) {
        val userNumber = users.size

        if (mReportElementList == null) {
            mReportElementList = ArrayList()

            for (i in 0 until userNumber) {
                mReportElementList!!.add(ReportElement(users[i], users[i]))
            }
        }

        showCommentsView.value = true
    }

    fun createComments() {
        // With a null type nothing is built and the comments view is left as it is. For the chosen
        // type, its array must not be null, or the !! throws.
        when (mReportType) {
            ReportType.PRODUCT -> {
                createProductReportList(products!!)
            }
            ReportType.USER -> {
                createUserReportList(users!!)
            }
            null -> {}
        }

    }

    fun onCTAReportClick(text :String) {
        reportBuilder.details = text
        // reportElement must hold a value by now, or the !! throws NullPointerException.
        reportBuilder.reportTypeId = reportElement.value!!.reportId
        reportBuilder.reportTypeName = reportElement.value!!.reportTitle
        // Epoch milliseconds at the moment of the click.
        reportBuilder.timestamp = Calendar.getInstance().timeInMillis

        // sendReport returns null only for a null builder, and this builder is never null. Only a
        // successful write calls onReportCreated; a failed write calls nothing here.
        ReportRepository.sendReport(reportBuilder)!!
            .addOnSuccessListener {
                onReportCreated?.onComplete()
            }
    }
}
