/*
 * Click callback that starts the report activity with an intent built from the page's context and
 * its view model's current product.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.common.report.activities.ReportActivity

class ReportProductAction(private val page: ProductDetailsPage) : () -> Unit {
    override fun invoke() {
        page.startActivity(
            ReportActivity.createProductReportIntent(
                page.requireContext(), page.mProductDetailViewModel.product
            )
        )
    }
}
