package com.jaltelin.sell.fragments

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.model.VehicleModel

/**
 * Handles a pick from the vehicle make dialog. It saves the make name and id, then reloads that
 * make's models.
 */
class VehicleMakeDialogChoicesAlt(fragment: PostVehicleFragment) : IDialogChoices {
    private val fragment: PostVehicleFragment

    companion object {
        // Adds every fetched model to the fragment's model lists
        fun loadModels(fragment: PostVehicleFragment, documentSnapshots: QuerySnapshot) {
            for (model in documentSnapshots.documents) {
                // Documents that cannot be mapped are skipped, so models and modelsString stay
                // index-aligned.
                val vehicleModel: VehicleModel = model.toObject(VehicleModel::class.java) ?: continue
                fragment.models.add(vehicleModel)
                fragment.modelsString.add(vehicleModel.model!!)
            }
        }
    }

    init {
        this.fragment = fragment
    }

    override fun setChoiceNum(choiceNum: Int) {

        // choiceNum indexes both makeModelsString and makeModels, so the two lists must be in the
        // same order.
        fragment.mPostViewModel?.setProductVehicleMake(fragment.makeModelsString.get(choiceNum))
        val makeId = fragment.makeModels.get(choiceNum).makeId
        if (makeId != null) {
            fragment.mPostViewModel?.setProductVehicleMakeId(makeId)
        }
        fragment.mBinding.editTextMake.setText(fragment.makeModelsString.get(choiceNum))
        fragment.mBinding.editTextMakeLayout.error = null

        // The model field and lists are reset before the fetch so models from the last make cannot
        // be picked. The lists fill only if the query succeeds and no other make was picked since,
        // sorted by model name.
        fragment.mBinding.editTextModel.setText("")
        val models = ArrayList<VehicleModel>()
        fragment.models = models
        fragment.modelsString = ArrayList<String>()

        val firestore = FirebaseFirestore.getInstance()

        // The query needs a non-null makeId, because the !! throws otherwise.
        firestore.collection("vehicles_models")
            .document(fragment.makeModels.get(choiceNum).makeId!!)
            .collection("models")
            .orderBy("model", Query.Direction.ASCENDING)
            .get().addOnSuccessListener { documentSnapshots ->
                if (fragment.models === models) loadModels(fragment, documentSnapshots)
            }
    }

    override fun setChoiceText(text: String) {
    }
}
