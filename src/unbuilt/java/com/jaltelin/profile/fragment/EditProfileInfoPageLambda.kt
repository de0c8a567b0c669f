/*
 * Composes the edit-profile page from constructor-captured state: a Surface with the main content
 * from EditProfileInfoPageLambda1, then four ModalBottomSheetLayouts, one per sheet state. Each
 * layout takes its sheet body from one helper class and its background from the next-numbered one,
 * and both get the same sheet state and scope. Field states, page, requester, controller and flag
 * are shared by reference, so a write through one holder is seen by every helper holding it.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.composeui.Dimensions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The four scopes pair with sheets as first sheet with fourthScope, second with firstScope, third
 * with thirdScope and fourth with secondScope.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class EditProfileInfoPageLambda(
  private val firstSheetState: ModalBottomSheetState,
  private val secondSheetState: ModalBottomSheetState,
  private val thirdSheetState: ModalBottomSheetState,
  private val fourthSheetState: ModalBottomSheetState,
  private val firstFieldState: MutableState<EditProfileInfoPage.FieldState>,
  private val secondFieldState: MutableState<EditProfileInfoPage.FieldState>,
  private val thirdFieldState: MutableState<EditProfileInfoPage.FieldState>,
  private val fourthFieldState: MutableState<EditProfileInfoPage.FieldState>,
  private val fifthFieldState: MutableState<EditProfileInfoPage.FieldState>,
  private val sixthFieldState: MutableState<EditProfileInfoPage.FieldState>,
  private val firstModelState: State<EditProfileInfoModel.State>,
  private val secondModelState: State<EditProfileInfoModel.State>,
  private val requester: FocusRequester,
  private val controller: SoftwareKeyboardController?,
  private val page: EditProfileInfoPage,
  private val flag: Ref.BooleanRef,
  private val firstScope: CoroutineScope,
  private val secondScope: CoroutineScope,
  private val thirdScope: CoroutineScope,
  private val fourthScope: CoroutineScope,
) {
  /**
   * Builds a fresh helper instance for each part on every call, so no helper keeps state across
   * recompositions.
   */
  @Composable
  operator fun invoke() {
    Surface {
      // Receives the sheet states in the order second, fourth, third, first, so keep this order if
      // either signature changes; it is also the only receiver of both model states.
      EditProfileInfoPageLambda1(
          secondSheetState,
          fourthSheetState,
          thirdSheetState,
          firstSheetState,
          firstFieldState,
          secondFieldState,
          thirdFieldState,
          fourthFieldState,
          fifthFieldState,
          sixthFieldState,
          firstModelState,
          secondModelState,
          requester,
          controller,
          page,
          flag,
          firstScope,
          secondScope,
          thirdScope,
          fourthScope
      )
      .invoke()
    }
    // First sheet receives sixthFieldState before fifthFieldState; all four layouts use the same
    // grid_0_5 elevation.
    ModalBottomSheetLayout(
      sheetContent = {
        EditProfileInfoPageLambda2(firstSheetState, sixthFieldState, fifthFieldState, page, fourthScope)
            .invoke()
      },
      sheetState = firstSheetState,
      sheetElevation = Dimensions.grid_0_5,
      content = { EditProfileInfoPageLambda3(firstSheetState, fourthScope).invoke() }
    )
    // Besides Lambda1, only this sheet gets requester and flag; the controller also goes to its
    // background helper, both on firstScope.
    ModalBottomSheetLayout(
      sheetContent = {
        EditProfileInfoPageLambda4(
            secondSheetState,
            firstFieldState,
            secondFieldState,
            requester,
            controller,
            page,
            flag,
            firstScope
        )
        .invoke()
      },
      sheetState = secondSheetState,
      sheetElevation = Dimensions.grid_0_5,
      content = { EditProfileInfoPageLambda5(secondSheetState, controller, firstScope).invoke() }
    )
    // Third sheet receives thirdFieldState and fourthFieldState with thirdScope.
    ModalBottomSheetLayout(
      sheetContent = {
        EditProfileInfoPageLambda6(thirdSheetState, thirdFieldState, fourthFieldState, page, thirdScope)
            .invoke()
      },
      sheetState = thirdSheetState,
      sheetElevation = Dimensions.grid_0_5,
      content = { EditProfileInfoPageLambda7(thirdSheetState, thirdScope).invoke() }
    )
    // Fourth sheet gets no field state and takes its arguments as page, scope, then sheet state,
    // unlike the other sheets.
    ModalBottomSheetLayout(
      sheetContent = {
        EditProfileInfoPageLambda8(page, secondScope, fourthSheetState).invoke()
      },
      sheetState = fourthSheetState,
      sheetElevation = Dimensions.grid_0_5,
      content = { EditProfileInfoPageLambda9(fourthSheetState, secondScope).invoke() }
    )
  }
}
