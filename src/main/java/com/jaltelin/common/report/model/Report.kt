/*
 * Holds the fields of a submitted report and the builder that assembles them. Report is immutable
 * and can only be created through Builder.build(), which copies the builder's twelve nullable
 * fields in constructor order. The builder is a mutable data class. Fields can be set through its
 * constructor arguments, its var properties or the chained setters. equals, hashCode and toString
 * are written out by hand over all twelve fields.
 */
package com.jaltelin.common.report.model

class Report
/**
 * The private constructor forces all construction through Builder, so a Report always reflects a
 * builder's state at the moment build is called.
 */
private constructor(
        val details: String?,
        val countryCode: String?,
        val subjectId: String?,
        val subjectName: String?,
        val reportType: Int?,
        val reportName: String?,
        val reportId: String?,
        val timestamp: Long?,
        val threadId: String?,
        val reporterId: String?,
        val reportTypeId: String?,
        val reportTypeName: String?
) {

    // Every field defaults to null, so Builder() with no arguments builds a Report whose fields
    // are all null.
    data class Builder(
        var details: String? = null,
        var countryCode: String? = null,
        var subjectId: String? = null,
        var subjectName: String? = null,
        var reportType: Int? = null,
        var reportName: String? = null,
        var reportId: String? = null,
        var timestamp: Long? = null,
        var threadId: String? = null,
        var reporterId: String? = null,
        var reportTypeId: String? = null,
        var reportTypeName: String? = null
    ) {

        /**
         * Each chained setter takes a non-null value, assigns it and returns the same builder so
         * calls can be chained. Only details, countryCode, subjectId, timestamp and threadId have
         * such setters; the other seven fields are set through the constructor or the properties
         * directly.
         */
        fun details(details: String): Builder {
            this.details = details
            return this
        }

        fun countryCode(countryCode: String): Builder {
            this.countryCode = countryCode
            return this
        }

        fun subjectId(subjectId: String): Builder {
            this.subjectId = subjectId
            return this
        }

        fun timestamp(timestamp: Long): Builder {
            this.timestamp = timestamp
            return this
        }

        fun threadId(threadId: String): Builder {
            this.threadId = threadId
            return this
        }

        /**
         * Later changes to the builder do not affect a Report already built, because the fields
         * are read once here.
         */
        fun build(): Report {
            return Report(details, countryCode, subjectId, subjectName, reportType, reportName, reportId, timestamp,
                threadId, reporterId, reportTypeId, reportTypeName)
        }

        override fun toString(): String {
            return "Builder(details=$details, countryCode=$countryCode, subjectId=$subjectId, subjectName=$subjectName, reportType=$reportType, reportName=$reportName, reportId=$reportId, timestamp=$timestamp, threadId=$threadId, reporterId=$reporterId, reportTypeId=$reportTypeId, reportTypeName=$reportTypeName)"
        }

        /**
         * Uses Kotlin's nullable hashCode(), which gives 0 for null, so an all-null builder hashes
         * to 0. Each step multiplies by 31 and wraps on Int overflow. For example, if only
         * reportTypeName is set, the result is just that string's hash.
         */
        override fun hashCode(): Int {
            var result = details.hashCode()
            result = 31 * result + countryCode.hashCode()
            result = 31 * result + subjectId.hashCode()
            result = 31 * result + subjectName.hashCode()
            result = 31 * result + reportType.hashCode()
            result = 31 * result + reportName.hashCode()
            result = 31 * result + reportId.hashCode()
            result = 31 * result + timestamp.hashCode()
            result = 31 * result + threadId.hashCode()
            result = 31 * result + reporterId.hashCode()
            result = 31 * result + reportTypeId.hashCode()
            result = 31 * result + reportTypeName.hashCode()
            return result
        }

        /**
         * Every field must match.
         */
        override fun equals(other: Any?): Boolean {
            // Identity short-circuit, so a builder is equal to itself without comparing fields.
            if (this === other) return true
            if (other !is Builder) return false

            if (details != other.details) return false
            if (countryCode != other.countryCode) return false
            if (subjectId != other.subjectId) return false
            if (subjectName != other.subjectName) return false
            if (reportType != other.reportType) return false
            if (reportName != other.reportName) return false
            if (reportId != other.reportId) return false
            if (timestamp != other.timestamp) return false
            if (threadId != other.threadId) return false
            if (reporterId != other.reporterId) return false
            if (reportTypeId != other.reportTypeId) return false
            if (reportTypeName != other.reportTypeName) return false

            return true
        }
    }
}
