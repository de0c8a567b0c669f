/*
 * A single-instance predicate over ModalBottomSheetValue that gives the same answers as
 * EditProfileInfoPageState for every value.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetValue.HalfExpanded

// Keeps the sheet from settling in the half-expanded state.
@OptIn(ExperimentalMaterialApi::class)
internal object EditProfileInfoPageState2 :
    (@JvmSuppressWildcards ModalBottomSheetValue) -> kotlin.Boolean {
  /**
   * Compares against HalfExpanded only, so any other sheet value is accepted and gives true.
   */
  override fun invoke(it: ModalBottomSheetValue): kotlin.Boolean = it != HalfExpanded
}
