/*
 * A callable singleton that does nothing when invoked, for empty callbacks.
 */
package com.jaltelin.common.report.activities

internal object ReportActivityNoOp : () -> Unit {

  override fun invoke() {}
}
