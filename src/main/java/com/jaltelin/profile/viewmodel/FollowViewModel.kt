/*
 * Tracks follow relationships stored in the Firestore "followers" collection, where each document
 * pairs a profile user with a follower user. getMyFollowings loads the profile ids that a user
 * follows into myFollowings, and followUnFollow adds or deletes follow documents, then updates
 * that list and updateBtnText. getUserFollowers and getUserFollowings collect repository flows for
 * `user` into the two state flows and turn off the matching progress bar. `follower` must be set
 * before followUnFollow, and `user` before the two collectors, or they write nothing.
 */
package com.jaltelin.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.jaltelin.common.model.User
import com.jaltelin.profile.firestore.FollowersResponse
import com.jaltelin.profile.firestore.FollowingsResponse
import com.jaltelin.profile.firestore.UserRepository
import com.jaltelin.utils.FirestoreUtil
import com.jaltelin.utils.Follow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FollowViewModel : ViewModel(){

    var follower: User?= null
    var user: User?=null
    /**
     * Profile ids followed by the current follower: replaced on a successful load, appended on a
     * follow, trimmed on an unfollow.
     */
    var myFollowings : ArrayList<String> = ArrayList()

    val followingsStateFlow = MutableStateFlow<FollowingsResponse?>(null)
    val followersStateFlow = MutableStateFlow<FollowersResponse?>(null)

    private val _followingsProgressBar = MutableLiveData<Boolean>()
    val followingsProgressBar: LiveData<Boolean> = _followingsProgressBar

    private val _followersProgressBar = MutableLiveData<Boolean>()
    val followersProgressBar: LiveData<Boolean> = _followersProgressBar


    var current: String = ""


    /**
     * Set to false when a follow or unfollow starts and to true only after a write succeeds, so a
     * failure leaves it false.
     */
    private val _updateBtnText = MutableLiveData<Boolean>()
    val updateBtnText: LiveData<Boolean> = _updateBtnText

    fun getMyFollowings(me : User){

        FirebaseFirestore.getInstance().collection("followers")
        .whereEqualTo(FirestoreUtil.FOLLOWER_USER_ID, me.id)
        .orderBy("followTimestamp", Query.Direction.DESCENDING)
        .get ().addOnCompleteListener {

            if(it.isSuccessful){
                // A fresh list is swapped in only on success, so a failed query keeps the old ids;
                // documents with no profile user id are skipped.
                val myFollowings = ArrayList<String>()

                for (doc in it.result){
                    val follow = doc.toObject(Follow::class.java)
                    follow.profileUser?.id?.let { profileUserId -> myFollowings.add(profileUserId) }
                }
                // `this` is needed because the local list shadows the property.
                this.myFollowings = myFollowings



            }
        }
    }

    private fun setUpdateBtnText(update:Boolean){
        _updateBtnText.value = update
    }

    fun followUnFollow( user: User, isBtnFollow :Boolean){

        setUpdateBtnText(false)

        // Null when user.id, follower or follower.id is null; the map below is still built, but
        // the follow branch then writes nothing.
        val follow = user.id?.let {
            follower?.id?.let { followerId -> Follow(it, followerId, user, follower!!) }
        }

        val followHashMap = hashMapOf(
            FirestoreUtil.PROFILE_USER_ID to follow?.profileUserId,
            FirestoreUtil.FOLLOWER_USER_ID to follow?.followerUserId,
            "followTimestamp" to follow?.followTimestamp,
            FirestoreUtil.PROFILE_USER to follow?.profileUser,
            FirestoreUtil.FOLLOWER_USER to follow?.followerUser
        )

        // Each follow adds a new auto-id document without checking for an existing one, so
        // following twice stores two documents and adds the id twice.
        if(isBtnFollow){
            follow?.let { myFollow ->
                // Add follower
                FirebaseFirestore.getInstance().
                collection("followers")
                    .add(followHashMap)
                    .addOnCompleteListener{

                        if(it.isSuccessful){

                            myFollowings.add(follow.profileUserId)
                            setUpdateBtnText(true)
                            current =""
                        }
                    }

            }

        }else {
            // Matches every document for this follower and profile pair, so duplicates are all
            // deleted.
            FirebaseFirestore.getInstance()
                .collection("followers")
                .whereEqualTo(FirestoreUtil.FOLLOWER_USER_ID, follower?.id)
                .whereEqualTo(FirestoreUtil.PROFILE_USER_ID, user.id)
                .get()
                .addOnCompleteListener {

                    // An empty or failed query deletes nothing and leaves updateBtnText false.
                    if (it.isSuccessful && it.result.documents.size != 0) {

                        for (doc in it.result) {
                            FirebaseFirestore.getInstance()
                                .collection("followers")
                                .document(doc.id)
                                .delete()
                                .addOnCompleteListener {
                                    if (it.isSuccessful){

                                        // Runs once per deleted document, removing one occurrence
                                        // of the id each time.
                                        myFollowings.remove((user.id))
                                        setUpdateBtnText(true)
                                        current = ""

                                    }

                                }

                        }
                    }
                }
        }
    }

    fun getUserFollowers(){

        // Every call launches another collector that runs until the flow ends or the ViewModel is
        // cleared; each emission replaces the state and hides the progress bar.
        viewModelScope.launch {
            user?.id?.let { UserRepository.getUserFollowers(it).collect {
                followersStateFlow.value = it

                setFollowersProgressBar(false) }
            }
        }
    }

    fun getUserFollowings(){

        viewModelScope.launch {
            user?.id?.let { UserRepository.getUserFollowings(it).collect {
                followingsStateFlow.value = it
                setFollowingsProgressBar(false)
            }
            }
        }
    }


    public override fun onCleared() {
    }

    /**
     * LiveData value assignment must happen on the main thread.
     */
    fun setFollowersProgressBar(onOff: Boolean) {
        _followersProgressBar.value = onOff
    }

    fun setFollowingsProgressBar(onOff: Boolean){
        _followingsProgressBar.value = onOff
    }
}
