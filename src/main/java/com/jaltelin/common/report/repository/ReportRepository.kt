package com.jaltelin.common.report.repository

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.common.report.model.Report

object ReportRepository {
    private val reportCollectionReference: DocumentReference
        get() {
            return FirebaseFirestore.getInstance()
                    .collection("reports")
                    .document()
        }

    fun sendReport(reportBuilder: Report.Builder?): Task<Void>? {
        if (reportBuilder == null) {
            return null
        }

        // Read the getter only once: each access makes a new random document reference, so the
        // stored reportId and the written document would not match.
        val reportCollectionReference = reportCollectionReference
        reportBuilder.reportId = reportCollectionReference.id
        return reportCollectionReference.set(reportBuilder.build())
    }
}
