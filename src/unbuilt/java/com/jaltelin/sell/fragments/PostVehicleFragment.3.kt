package com.jaltelin.sell.fragments

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.VehicleMake
import com.jaltelin.common.model.VehicleModel
import com.jaltelin.databinding.FragmentPostVehicleBinding
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.sell.views.ChooseVehicleOptionsDialog

class PostVehicleFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {
    lateinit var mBinding: FragmentPostVehicleBinding
    var mPostViewModel: PostViewModel? = null

    var makeModels: ArrayList<VehicleMake> = ArrayList()
    var models: ArrayList<VehicleModel> = ArrayList()
    var makeModelsString: ArrayList<String> = ArrayList()
    var modelsString: ArrayList<String> = ArrayList()

    /**
     * Curried handler: the outer call fixes the option list, and the returned lambda handles the
     * click. The dialog reports only an index into that list.
     */
    private val onTitleStatusClick: (titleStatus : ArrayList<String>) -> (fragment: PostVehicleFragment, view: View) -> Unit =
        { titleStatus ->
            { fragment, _ ->
                val choiceDialog: IDialogChoices = object : IDialogChoices {
                    // The chosen value goes to the view model and the field, and any validation
                    // error on the field is cleared.
                    override fun setChoiceNum(choiceNum: Int) {
                        mPostViewModel?.setProductVehicleTitleStatus(titleStatus[choiceNum])
                        mBinding.editTextTitleStatus.setText(titleStatus[choiceNum])
                        mBinding.editTextTitleStatusLayout.error = null
                    }

                    // Free-text input from the dialog is ignored because only listed choices are
                    // valid.
                    override fun setChoiceText(text: String) { }
                }

                val title = requireActivity().resources.getString(R.string.title_status)
                // A single space is passed when nothing is chosen yet, so the dialog gets a
                // non-null subtitle.
                val subtitle = if (mPostViewModel?.productVehicleTitleStatus?.get() != null) mPostViewModel?.productVehicleTitleStatus?.get()!!
                else " "

                ChooseVehicleOptionsDialog.newInstance(choiceDialog, titleStatus, title, subtitle, "").show(requireActivity().supportFragmentManager, "ChooseVehicleTitleStatusDialog")
            }
        }

    private val onOwnersNumClick: (titleStatus : ArrayList<String>) -> (fragment: PostVehicleFragment, view: View) -> Unit =
        { ownersNum ->
            { fragment, _ ->
                val choiceDialog: IDialogChoices = object : IDialogChoices {
                    override fun setChoiceNum(choiceNum: Int) {
                        mPostViewModel?.setProductVehicleNumberOfOwners(ownersNum[choiceNum])
                        mBinding.editTextOwnersNum.setText(ownersNum[choiceNum])
                        mBinding.editTextOwnersNumLayout.error = null
                    }

                    override fun setChoiceText(text: String) { }
                }

                val title = requireActivity().resources.getString(R.string.dialog_owners_num_title)
                val subtitle = if (mPostViewModel?.productVehicleNumberOfOwners?.get() != null) mPostViewModel?.productVehicleNumberOfOwners?.get()!!
                else " "

                ChooseVehicleOptionsDialog.newInstance(choiceDialog, ownersNum, title, subtitle, "").show(requireActivity().supportFragmentManager, "ChooseVehicleOwnersNumDialog")
            }
        }

    private val onMoneyOwedClick: (owedMoney: ArrayList<String>) -> (fragment: PostVehicleFragment, view: View) -> Unit = {owedMoney ->
        { fragment: PostVehicleFragment, _ ->
            val owed = mPostViewModel?.productVehicleMoneyOwed?.get()
            // Unset shows an empty subtitle, while a set value shows the localized yes or no
            // string rather than the raw boolean.
            val choicesText: String = if (owed == null) ""
                                      else {
                                          if (mPostViewModel?.productVehicleMoneyOwed?.get() == true) requireActivity().getString(
                                              R.string.yes
                                          )
                                          else requireActivity().getString(R.string.no)
                                      }

            val choiceDialog: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    // Index 0 is read as "money owed", so the owedMoney list must put the "yes"
                    // entry first; any other order stores the opposite of what the user tapped.
                    mPostViewModel?.setProductVehicleMoneyOwed(choiceNum == 0)

                    mBinding.editTextMoneyOwed.setText(owedMoney[choiceNum])
                    mBinding.editTextMoneyOwedLayout.error = null
                }

                override fun setChoiceText(text: String) {}
            }

            val title = requireActivity().resources.getString(R.string.dialog_vehicle_owed_money_title)
            ChooseVehicleOptionsDialog.newInstance(choiceDialog, owedMoney, title, choicesText, "")
                .show(requireActivity().supportFragmentManager, "ChooseVehicleMoneyOwedDialog")
        }
    }

    // Makes are loaded from Firestore on first use, then the picker is shown
    private val onMakeClick: (fragment: PostVehicleFragment, view: View) -> Unit = { fragment, _ ->
        if (fragment.makeModels.size == 0) {
            // Only success is handled. If the query fails, no dialog opens and the cache stays
            // empty, so the next tap queries again.
            FirebaseFirestore.getInstance().collection("vehicles_models").orderBy("make", Query.Direction.ASCENDING).get()
                .addOnSuccessListener { snapshot -> onMakeModelsLoaded(fragment, snapshot) }
        } else {
            // Later taps reuse the cached makes with ChooseVehicleMakeListener, whereas the first
            // load uses ChooseVehicleMakeNestedListener.
            val listener = ChooseVehicleMakeListener(fragment)
            val models = fragment.makeModelsString
            val title = requireActivity().resources.getString(R.string.dialog_make_title)
            val subtitle = if (fragment.mPostViewModel?.productVehicleMake?.get() == null) " "
                           else fragment.mPostViewModel?.productVehicleMake?.get()!!
            ChooseVehicleOptionsDialog.newInstance(listener, models, title, subtitle, "").show(requireActivity().supportFragmentManager, "ChooseVehicleMakeDialog")
        }
    }

    /**
     * Both lists are replaced rather than appended to, so reloading never leaves duplicate makes.
     * A null snapshot throws at the `!!` below.
     */
    private val onMakeModelsLoaded: (fragment: PostVehicleFragment, snapshot: QuerySnapshot?) -> Unit = {fragment, snapshot ->
        fragment.makeModels = ArrayList()
        fragment.makeModelsString = ArrayList()
        for (doc in snapshot!!.documents) {
            // Documents that fail to map or have no make name are skipped in both lists together.
            // This keeps makeModels[i] and makeModelsString[i] describing the same make, as
            // index-based pickers require.
            val make = doc.toObject(VehicleMake::class.java) ?: continue
            val name = make.make ?: continue
            fragment.makeModels.add(make)
            fragment.makeModelsString.add(name)
        }
        val listener = ChooseVehicleMakeNestedListener(fragment)
        val models = fragment.makeModelsString
        val title = requireActivity().resources.getString(R.string.dialog_make_title)
        val subtitle = if (fragment.mPostViewModel?.productVehicleMake?.get() == null) " "
        else fragment.mPostViewModel?.productVehicleMake?.get()!!
        ChooseVehicleOptionsDialog.newInstance(listener, models, title, subtitle, "").show(requireActivity().supportFragmentManager, "ChooseVehicleMakeDialog")
    }

    private val onModelClick: (fragment: PostVehicleFragment, view: View) -> Unit = { fragment, _ ->
        val make = fragment.mBinding.editTextMake.text
        if (make == null || make.isEmpty()) {
            // Models can only be picked after a make is chosen. Until the make field has text, a
            // snackbar is shown instead of the dialog.
            Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout), requireActivity().resources.getString(R.string.model_warning), Snackbar.LENGTH_SHORT).show()
        } else {
            val choiceDialog: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    fragment.mBinding.editTextModel.setText(fragment.modelsString[choiceNum])
                    fragment.mBinding.editTextModelLayout.error = null
                    fragment.mPostViewModel?.setProductVehicleModel(fragment.modelsString[choiceNum])
                    // The same choiceNum indexes both lists, so models and modelsString must stay
                    // aligned and equal in length.
                    fragment.mPostViewModel?.setProductVehicleModelId(fragment.models[choiceNum].modelId)
                }

                override fun setChoiceText(text: String) {}
            }

            val models = fragment.modelsString
            val title = requireActivity().resources.getString(R.string.dialog_model_title)
            val subtitle = if (mPostViewModel?.productVehicleModel?.get() == null) " "
            else mPostViewModel?.productVehicleModel?.get()!!
            ChooseVehicleOptionsDialog.newInstance(choiceDialog, models, title, subtitle, "").show(requireActivity().supportFragmentManager, "ChooseVehicleModelsDialog")
        }
    }

    private val onBodyStyleClick: (bodyStyles: ArrayList<String>) -> (fragment: PostVehicleFragment, view: View) -> Unit = { bodyStyles ->
        { fragment, _ ->
            val choiceDialog: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    mPostViewModel?.setProductVehicleBody(bodyStyles[choiceNum])
                    mBinding.editTextBody.setText(bodyStyles[choiceNum])
                    mBinding.editTextBodyLayout.error = null
                }

                override fun setChoiceText(text: String) {}
            }
            val title = requireActivity().resources.getString(R.string.dialog_body_style_title)
            val subtitle = if (mPostViewModel?.productVehicleBody?.get() == null) " "
            else mPostViewModel?.productVehicleBody?.get()!!
            ChooseVehicleOptionsDialog.newInstance(choiceDialog, bodyStyles, title, subtitle, "").show(requireActivity().supportFragmentManager, "ChooseVehicleBodyStyleDialog")
        }
    }

    /**
     * Each model is added to models and modelsString at the same index. onModelClick relies on
     * this to look up modelId for the chosen name.
     */
    private val onModelsLoaded: (fragment: PostVehicleFragment, snapshot: QuerySnapshot?) -> Unit = {fragment, snapshot ->
        for (doc in snapshot!!.documents) {
            val model = doc.toObject(VehicleModel::class.java) ?: continue
            fragment.models.add(model)
            fragment.modelsString.add(model.model)
        }
    }

    /**
     * Back navigation is delegated to the activity so it follows the same path as the system back
     * button.
     */
    private val onBackClick : (fragment: PostVehicleFragment, view: View) -> Unit = { fragment, _ ->
        requireActivity().onBackPressed()
    }

    private val onCategoryLoaded : (fragment: PostVehicleFragment, task : Task<*>) -> Unit = { fragment, task ->
        if (task.isSuccessful) {
            // The cast throws if the task result is not a DocumentSnapshot. A null document leaves
            // productCategory null.
            val doc : DocumentSnapshot? = task.result as DocumentSnapshot
            mPostViewModel?.productCategory = doc?.toObject(Category::class.java)
            mPostViewModel?.setProductCategoryTitle(context)

            // The form stays hidden behind the progress bar until the category loads successfully.
            mBinding.rootLeyaut.visibility = View.VISIBLE
            mBinding.processingProgressBar.visibility = View.GONE
        }
    }

    companion object
}
