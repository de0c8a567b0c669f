package com.jaltelin.common.interfaces

interface IDialogChoices {
    /**
     * The interface puts no range limit on choiceNum; implementers must check it.
     */
    fun setChoiceNum(choiceNum: Int)
}
