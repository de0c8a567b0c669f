/*
 * Handles a brand chosen from a dialog in PostTabletFragment by storing its name and id in the
 * view model, showing the name in the brand field and reloading that brand's models from the
 * tablets_models collection. Before querying, setChoiceNum empties the model field and replaces
 * both model lists, and the success callback fills them through loadModels in ascending model
 * order. brandsString and brands are read at the same index, so they must stay aligned.
 */
package com.jaltelin.sell.fragments

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.model.MobileModel

class TabletBrandDialogChoices(fragment: PostTabletFragment) : IDialogChoices {

    private val fragment: PostTabletFragment

    companion object {
        // Adds every fetched model to the fragment's model lists
        fun loadModels(fragment: PostTabletFragment, documentSnapshots: QuerySnapshot) {
            for (model in documentSnapshots.documents) {
                val tabletModel: MobileModel = model.toObject(MobileModel::class.java) ?: continue
                fragment.models.add(tabletModel)
                fragment.modelsString.add(tabletModel.model)
            }
        }
    }

    init {
        this.fragment = fragment
    }

    override fun setChoiceNum(choiceNum: Int) {
        fragment.mPostViewModel?.setProductTabletBrand(fragment.brandsString.get(choiceNum))
        fragment.mPostViewModel?.setProductTabletBrandId(fragment.brands.get(choiceNum).brandId)
        fragment.mBinding.editTextBrand.setText(fragment.brandsString.get(choiceNum))
        fragment.mBinding.editTextBrandLayout.error = null

        fragment.mBinding.editTextModel.setText("")
        val models = ArrayList<MobileModel>()
        fragment.models = models
        fragment.modelsString = ArrayList<String>()

        val firestore = FirebaseFirestore.getInstance()

        firestore.collection("tablets_models")
            .document(fragment.brands.get(choiceNum).brandId!!)
            .collection("models")
            .orderBy("model", Query.Direction.ASCENDING)
            .get().addOnSuccessListener { documentSnapshots ->
                if (fragment.models === models) loadModels(fragment, documentSnapshots)
            }
    }

    override fun setChoiceText(text: String) {

    }
}
