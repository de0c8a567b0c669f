/*
 * Shows a report screen for a product or another user and gathers the report's subject details.
 * onCreate builds a ReportViewModel. initActionBar then reads whichever product, user or thread
 * extra the companion factories put in the intent, and fills the view model's LiveData and a
 * Report.Builder from it. Only after that does setContent render ReportContent from that LiveData.
 * Picking a report element switches the screen from the comments view to the details view, and
 * finishActivity hands a thread back to the caller.
 */
package com.jaltelin.common.report.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.common.report.model.Report
import com.jaltelin.common.report.model.ReportElement
import com.jaltelin.common.report.viewmodel.ReportViewModel
import com.jaltelin.common.report.viewmodel.ReportViewModel.ReportType
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.main.activities.BaseActivity
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.utils.PreferenceUtils

class ReportActivity : BaseActivity() {

  internal lateinit var mReportViewModel: ReportViewModel
  /**
   * Initialized only when the intent carries a thread extra; reading it otherwise throws.
   */
  internal lateinit var mChatThread: ChatThread
  /**
   * Set in initActionBar; the user extra and the thread extra both give USER.
   */
  internal lateinit var mReportType: ReportType

  fun finishActivity() {
    val intent = Intent()
    // The thread extra check guards mChatThread, which the user extra path leaves uninitialized
    // even though it also gives USER.
    if(mReportType === ReportType.USER && this.intent.hasExtra("thread")) {
      intent.putExtra("thread", mChatThread)
    }
    setResult(RESULT_OK, intent)
    finish()
  }

  private fun initActionBar() {

    mReportViewModel.titlebar.value = getString(R.string.report)

    val reporterId = PreferenceUtils.getUserId(this)

    var intent: Intent? = intent

    val reportBuilder = Report.Builder()
    reportBuilder.reporterId = reporterId

    // Extras are checked in the order product, user, thread, so the first one present decides the
    // report subject.
    if (intent!!.hasExtra("product")) {
      val product = intent.getParcelableExtra<Product>("product")!!

      mReportViewModel.titlebar.value = getString(R.string.report_product)

      mReportType = ReportType.PRODUCT
      mReportViewModel.question.value = getString(R.string.why_product)
      mReportViewModel.title.value = product.title
      mReportViewModel.image.value = product.imageUrl1

      reportBuilder.subjectId   = product.id
      reportBuilder.subjectName = product.title
      // The country code comes from the product here, while both user paths use the code stored in
      // PreferenceUtils.
      reportBuilder.countryCode = product.countryCode
      // Type 1 goes with the name Product, and both user paths use 2 with User.
      reportBuilder.reportType = 1
      reportBuilder.reportName = "Product"

    } else if (intent.hasExtra("user")) {

      val user = intent.getParcelableExtra<User>("user")!!

      mReportViewModel.titlebar.value = getString(R.string.report_user)

      mReportType = ReportType.USER

      mReportViewModel.question.value = getString(R.string.why_user)
      mReportViewModel.title.value = user.name
      mReportViewModel.image.value = user.photoUrl

      reportBuilder.subjectId = user.id
      reportBuilder.subjectName = user.name
      reportBuilder.countryCode = PreferenceUtils.getUserCountryCode(this)
      reportBuilder.reportType = 2
      reportBuilder.reportName = "User"

    } else if (intent.hasExtra("thread")) {

      mChatThread = intent.getParcelableExtra("thread")!!

      mReportViewModel.titlebar.value = getString(R.string.report_user)

      mReportType = ReportType.USER

      mReportViewModel.question.value = resources.getString(R.string.why_user)
      // The subject is whichever participant is not the reporter: with reporterId A and receiverId
      // A the sender is reported, otherwise the receiver is.
      if (mChatThread.receiverId == reporterId) {
        mReportViewModel.title.value = mChatThread.senderName
        mReportViewModel.image.value = mChatThread.senderPhoto
        reportBuilder.subjectId = mChatThread.senderId
        reportBuilder.subjectName = mChatThread.senderName
      } else {
        mReportViewModel.title.value = mChatThread.receiverName
        mReportViewModel.image.value = mChatThread.receiverPhoto
        reportBuilder.subjectId = mChatThread.receiverId
        reportBuilder.subjectName = mChatThread.receiverName
      }

      // Only the thread path sets a subtitle; the other paths leave it at the empty default from
      // observeAsState.
      mReportViewModel.subtitle.value = mChatThread.subjectName

      reportBuilder.countryCode = PreferenceUtils.getUserCountryCode(this)
      reportBuilder.reportType = 2
      reportBuilder.reportName = "User"
      reportBuilder.threadId = mChatThread.threadId
    }

    // The builder, both option arrays and the report type are stored on the view model before
    // createComments is called.
    mReportViewModel.reportBuilder = reportBuilder


    mReportViewModel.users = resources.getStringArray(R.array.user_reports_array)

    mReportViewModel.products = resources.getStringArray(R.array.product_reports_array)

    mReportViewModel.mReportType = mReportType

    mReportViewModel.createComments()

    // Picking an element stores it and swaps the two visibility flags, so only the details view is
    // marked visible.
    mReportViewModel.mOnReportElementClickListener = object : ReportViewModel.OnReportElementClickListener{
      override fun onClick(reportElement: ReportElement?) {
        mReportViewModel.reportElement.value = reportElement;
        mReportViewModel.showDetailsView.value = true;
        mReportViewModel.showCommentsView.value = false;
      }

    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mReportViewModel = ReportViewModel()
    // initActionBar runs before setContent so that the LiveData already hold values and
    // mReportType is set when the UI first composes.
    initActionBar()
    setContent {
      val m1 by mReportViewModel.title.observeAsState("")
      val m2 by mReportViewModel.titlebar.observeAsState("")
      val m3 by mReportViewModel.image.observeAsState("")
      val m4 by mReportViewModel.subtitle.observeAsState("")
      val m5 by mReportViewModel.question.observeAsState("")
      val m6 by mReportViewModel.showCommentsView.observeAsState(false)
      val m7 by mReportViewModel.showDetailsView.observeAsState(false)

      JalteLinAppTheme {
        // Arguments are passed in the order image, title, subtitle, question, titlebar, activity,
        // comments flag, details flag.
        ReportContent(m3, m1, m4, m5, m2, this@ReportActivity, m6, m7)
      }
    }

    mReportViewModel.onReportCreated = ReportActivityOnCreate2(this)
  }

  companion object {
    /**
     * Each factory puts exactly one extra, whose key matches a branch in initActionBar.
     */
    fun createProductReportIntent(context: Context?, product: Product?): Intent {
      val intent = Intent(context, ReportActivity::class.java)
      intent.putExtra("product", product)
      return intent
    }

    fun createUserProfileReportIntent(context: Context?, user: User?): Intent {
      val intent = Intent(context, ReportActivity::class.java)
      intent.putExtra("user", user)
      return intent
    }

    fun createUserReportIntent(context: Context?, thread: ChatThread?): Intent {
      val intent = Intent(context, ReportActivity::class.java)
      intent.putExtra("thread", thread)
      return intent
    }
  }
}
