/*
 * Sealed result of a followings query, subclassed by OnSuccessFollowings and OnErrorFollowings for
 * exhaustive `when` checks.
 */
package com.jaltelin.profile.firestore

sealed class FollowingsResponse
