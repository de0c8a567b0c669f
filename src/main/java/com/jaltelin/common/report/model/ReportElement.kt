/*
 * A report entry pairing an id with a title, with a readable toString.
 */
package com.jaltelin.common.report.model

class ReportElement(var reportId: String, var reportTitle: String) {

    override fun toString(): String {
        return "Report{" +
            "reportId='" + reportId + '\'' +
            ", reportTitle='" + reportTitle + '\'' +
            '}'
    }
}
