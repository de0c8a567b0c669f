/*
 * A callable object that finishes the given ReportActivity when invoked.
 */
package com.jaltelin.common.report.activities

internal class ReportActivityFinish(private val activity: ReportActivity) : () -> Unit {

  override fun invoke() {
    activity.finish()
  }
}
