/*
 * Gives a callback that accepts Firebase vision labels and ignores them.
 */
package com.jaltelin.sell.fragments

import com.google.firebase.ml.vision.label.FirebaseVisionImageLabel

private val identifyImageCallback = fun(labels: List<FirebaseVisionImageLabel>) {}
