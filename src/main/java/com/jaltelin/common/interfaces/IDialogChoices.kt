package com.jaltelin.common.interfaces

interface IDialogChoices {
    /**
     * The interface puts no range limit on choiceNum; implementers must check it.
     */
    fun setChoiceNum(choiceNum: Int)

    /**
     * Receives the text a choice carries (an "other" entry, a joined list); choices without text
     * leave it empty.
     */
    fun setChoiceText(text: String) {}
}
