// Stand-in for the bug-report SDK's field marker (its core is not in the project): the request
// models put it on their metadata map.
package com.syvinor.shake.internal

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class c
