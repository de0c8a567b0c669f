/*
 * Holds the string constants for server function names, collection names, document field keys and
 * a few fixed IDs in one singleton, so every part of the app that reads or writes stored data
 * spells them the same way. It has no methods; all members are const val except four var
 * properties. Kotlin inlines const val values into each call site at compile time. Several
 * constants share one value under different names, so they work as the same key, but editing one
 * leaves the others unchanged.
 */
package com.jaltelin.utils

object FirestoreUtil {

    /**
     * Function name strings are used exactly as written, including any version or year suffix in
     * the literal, so callers should use the constant rather than retyping the base name.
     */
    const val FUNCTION_SEND_EMAIL_AND_NOTIFICATION = "sendEmailNotification"
    const val FUNCTION_EDIT_PROFILE: String = "editProfile"
    const val FUNCTION_DELETE_ACCOUNT: String = "deleteAccount"
    const val FUNCTION_DELETE_USED_PRODUCT: String = "deleteUsedProduct"
    const val FUNCTION_ADD_UPDATE_PRODUCT: String = "createOrUpdateUsedProduct"
    const val FUNCTION_ADD_FAVORITE: String = "addFavorite"
    const val FUNCTION_DELETE_FAVORITE: String = "deleteFavorite"
    const val FUNCTION_ADD_RATING_AND_REVIEWS: String = "addRateReview"
    const val FUNCTION_GET_THREAD_ID_FOR_SUBJECT_AND_SELLER = "getThreadIdForSubjectAndSeller"
    const val BLOCK_USER_FUNCTION = "blockUser_2022"
    const val FUNCTION_BOOST_PRODUCT_AND_SAVE_PAYMENT = "boostProductAndSavePaymentV1"

    /**
     * Collection names; COLLECTION_FAVORITES has the same value "favorites" as FAVORITES_COUNT
     * further down, so the string alone does not tell a collection apart from a field.
     */
    const val COLLECTION_USERS = "users"
    const val COLLECTION_USERS_FEEDBACK: String = "users_feedback"
    const val COLLECTION_USERS_STATUS = "users_status"
    const val COLLECTION_FOLLOWERS = "followers"
    const val COLLECTION_PRODUCTS = "products"
    const val COLLECTION_BOOSTED_PRODUCTS = "boosted_products"
    const val COLLECTION_PRODUCTS_VIEWS: String = "products_views"
    const val COLLECTION_PRODUCTS_ARCHIVE: String = "archived_products"
    const val COLLECTION_FAVORITES: String = "favorites"
    const val COLLECTION_NOTIFICATIONS = "notifications"
    /**
     * These collection names put COLLECTION at the end of the constant name instead of the start,
     * but they play the same role as the COLLECTION_ ones above.
     */
    const val MESSAGES_COLLECTION = "messages"
    const val THREADS_COLLECTION = "threads"
    const val REPORTS_COLLECTION = "reports"
    const val ACTIONS_COLLECTION = "actions"
    const val COLLECTION_RATINGS = "ratings"

    /**
     * Each *_ID literal is opaque and sits beside a *_TYPE value; SEARCH_ACTION_TYPE holds a
     * literal of the same form as the IDs, while SEARCH_ACTION_NAME holds the readable name.
     */
    const val PRODUCT_VIEW_ACTION_ID = "hF5j2o9i0ybvBLIVHY96"
    const val PRODUCT_VIEW_ACTION_TYPE = "ProductView"
    const val SELLER_CONTACT_ACTION_ID = "eYMPqE35F8swZn311Ahr"
    const val SELLER_CONTACT_ACTION_TYPE = "SellerContactProduct"
    const val TEXT_SEARCH_ID = "l5UMbvI8wmBUN2IXz3dl"
    const val TEXT_SEARCH_TYPE = "text"
    const val SEARCH_ACTION_TYPE = "iotIT01weH6iAM5eWdyG"
    const val SEARCH_ACTION_NAME ="Search"

    const val NEAR_ME_FEED_TYPE = "near_me"
    const val VIEW_ON_MAP_FEED_TYPE = "view_on_map"

    const val MESSAGE_BODY = "message"
    const val MESSAGE_TIMESTAMP = "timestamp"

    const val DEFAULT_NOTIFICATION_CHANNEL_NAME = "default_notification_channel_name"

    const val CHAT_THREAD_JSON = "threadJson"
    const val CHAT_THREAD_RECEIVER_LAST_MESSAGE_TIMESTAMP = "receiverLastMessageTimestamp"
    const val CHAT_THREAD_SENDER_LAST_MESSAGE_TIMESTAMP = "senderLastMessageTimestamp"
    const val CHAT_THREAD_MLI_TIMESTAMP = "mliTimeStamp"
    /**
     * USER_ID has the same value "id" as ID, and USERNAME has the same value "name" as
     * PRODUCT_LOCATION_NAME.
     */
    const val USER_ID = "id"
    const val USERNAME = "name"
    const val USER_EMAIL = "email"
    const val USER_PHOTO_URL = "photoUrl"
    const val USER_PHONE_NUMBER = "phoneNumber"

    /**
     * The Android-specific variants of the messaging token keys are kept separately under the
     * ANDROID_ prefix below.
     */
    const val USER_LAST_UPDATE = "userLastUpdate"
    const val LATEST_TOKEN_PLATFORM = "latestTokenPlatform"
    const val MESSAGING_TOKEN_LAST_UPDATE = "messagingTokenLastUpdate"
    const val MESSAGING_TOKEN = "messagingToken"

    /**
     * Some product keys repeat other constants' values: PRODUCT_LOCATION matches
     * BINGO_DEAL_LOCATION, PRODUCT_LAST_MODIFIED matches LAST_MODIFIED_TIMESTAMP and
     * THREAD_LAST_MODIFIED, PRODUCT_COUNTRY_CODE matches COUNTRY_CODE, and PRODUCT_CATEGORY_ID
     * matches CATEGORY_ID.
     */
    const val PRODUCT_SELLER = "seller"
    const val PRODUCT_TITLE = "title"
    const val PRODUCT_DESCRIPTION = "description"
    const val PRODUCT_CATEGORY = "category"
    const val PRODUCT_CATEGORY_ID = "categoryId"
    const val PRODUCT_PRICE = "price"
    const val PRODUCT_FORMATTED_PRICE = "formattedPrice"
    const val PRODUCT_CURRENCY_CODE = "currencyCode"
    const val PRODUCT_LOCATION = "bingoDealLocation"
    const val PRODUCT_COUNTRY_CODE = "countryCode"
    const val PRODUCT_LAST_MODIFIED = "lastModifiedTimestamp"
    /**
     * Images use five fixed numbered keys, so a sixth image slot would need a new constant.
     */
    const val PRODUCT_IMAGE_URL1 = "imageUrl1"
    const val PRODUCT_IMAGE_URL2 = "imageUrl2"
    const val PRODUCT_IMAGE_URL3 = "imageUrl3"
    const val PRODUCT_IMAGE_URL4 = "imageUrl4"
    const val PRODUCT_IMAGE_URL5 = "imageUrl5"
    const val PRODUCT_TAGS = "tags"
    const val PRODUCT_LOCATION_NAME = "name"
    /**
     * Two separate keys: conditionStatus holds condition text, apart from the condition key.
     */
    const val PRODUCT_CONDITION_TEXT = "conditionStatus"
    const val PRODUCT_CONDITION = "condition"

    /**
     * Property listing keys all carry the "property" prefix in their stored names, which keeps
     * them distinct from the general product keys.
     */
    const val PROPERTY_LOCATION = "propertyLocation"
    const val PROPERTY_ADDRESS = "propertyAddress"
    const val PROPERTY_TYPE = "propertyType"
    const val PROPERTY_AREA = "propertyArea"
    const val PROPERTY_AREA_UNIT = "propertyAreaUnit"
    const val PROPERTY_YEAR_BUILT = "propertyYearBuilt"
    const val PROPERTY_YEAR_RENOVATED = "propertyYearRenovated"
    const val PROPERTY_FOR_SALE = "propertyForSale"
    const val PROPERTY_FOR_RENT = "propertyForRent"
    const val PROPERTY_BEDROOMS = "propertyBedrooms"
    const val PROPERTY_BATHROOMS = "propertyBathrooms"
    const val PROPERTY_PARKING = "propertyParking"
    const val PROPERTY_LOT_SIZE = "propertyLotSize"
    const val PROPERTY_LOT_SIZE_UNIT = "propertyLotSizeUnit"
    const val PROPERTY_LAUNDRY = "propertyLaundry"
    const val PROPERTY_HEATING = "propertyHeating"
    const val PROPERTY_AC = "propertyAc"
    const val PROPERTY_CAT_FRIENDLY = "propertyCatFriendly"
    const val PROPERTY_DOG_FRIENDLY = "propertyDogFriendly"
    const val PROPERTY_DATE_AVAILABLE_TIMESTAMP = "propertyDateAvailableTimestamp"
    const val PROPERTY_LEASE_LENGTH = "propertyLeaseLength"
    const val PROPERTY_AMENITIES = "propertyAmenities"

    /**
     * Vehicle keys carry the "vehicle" prefix; the make and model IDs are kept in keys of their
     * own, apart from the make and model names.
     */
    const val VEHICLE_YEAR = "vehicleYear"
    const val VEHICLE_MAKE = "vehicleMake"
    const val VEHICLE_MODEL = "vehicleModel"
    const val VEHICLE_MILEAGE = "vehicleMileage"
    const val VEHICLE_BODY = "vehicleBody"
    const val VEHICLE_MAKEID = "vehicleMakeId"
    const val VEHICLE_MODELID = "vehicleModelId"
    const val VEHICLE_MILEAGE_UNIT = "vehicleMileageUnit"
    const val VEHICLE_EXTERIOR_COLOR = "vehicleExteriorColor"
    const val VEHICLE_INTERIOR_COLOR = "vehicleInteriorColor"
    const val VEHICLE_TITLE_STATUS = "vehicleTitleStatus"
    const val VEHICLE_NUMBER_OF_OWNERS = "vehicleNumberOfOwners"
    const val VEHICLE_FUEL_TYPE = "vehicleFuelType"
    const val VEHICLE_TRANSMISSION = "vehicleTransmission"
    const val VEHICLE_DRIVETRAIN = "vehicleDrivetrain"
    const val VEHICLE_MONEY_OWED = "vehicleMoneyOwed"
    const val VEHICLE_VIN = "vehicleVin"
    const val VEHICLE_METADATA = "vehicleMetaData"
    const val VEHICLE_FUEL_TYPE_OTHER_TEXT = "vehicleFuelTypeOtherText"

    /**
     * Generic keys; CATEGORY has the same value as PRODUCT_CATEGORY.
     */
    const val ID = "id"
    const val USER = "user"
    const val CATEGORY = "category"
    const val PRODUCT = "product"
    const val GEOHASH = "geohash"

    const val LAST_SEEN_TIMESTAMP = "lastSeenTimestamp"
    const val CITY = "city"
    const val STATE = "state"
    const val ZIP = "zip"
    const val COUNTRY = "country"
    const val COUNTRY_CODE = "countryCode"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val LOCATION_NAME = "locationName"

    /**
     * PLATFORM is the key and ANDROID_PLATFORM is the value stored under it for this client.
     */
    const val PLATFORM = "platform"
    const val ANDROID_MESSAGING_TOKEN = "androidMessagingToken"
    const val ANDROID_MESSAGING_TOKEN_LAST_UPDATE = "androidMessagingTokenLastUpdate"
    const val ANDROID_PLATFORM = "android"

    const val IMPRESSIONS = "impressions"
    const val USAGE_USER_ID = "userId"

    /**
     * MESSAGE_DATA_TYPE is the key; the two constants after it are the values it may carry.
     */
    const val MESSAGE_DATA_TYPE = "data_type"
    const val MESSAGE_DATA_TYPE_CHAT_MESSAGE = "data_type_chat_message"
    const val MESSAGE_DATA_TYPE_ADMIN_BROADCAST = "data_type_admin_broadcast"
    const val MESSAGE_TITLE = "title"

    const val ADDRESS = "address"
    const val CREATED_TIMESTAMP = "createdTimestamp"
    /**
     * Model lists are split into one collection per device or vehicle kind, next to a generic
     * COLLECTION_MODELS.
     */
    const val COLLECTION_MOBILES_MODELS = "mobiles_models"
    const val COLLECTION_TABLETS_MODELS = "tablets_models"
    const val COLLECTION_VEHICLES_MODELS = "vehicles_models"
    const val COLLECTION_MODELS = "models"
    /**
     * These four are var, not const: they are not inlined, and any assignment at runtime changes
     * them for every later reader in the process. Their values equal the matching Follow property
     * names.
     */
    var FOLLOWER_USER_ID = "followerUserId"
    var PROFILE_USER_ID = "profileUserId"
    var FOLLOWER_USER = "followerUser"
    var PROFILE_USER = "profileUser"

    const val THREAD = "thread"
    const val RATING_FROM_USER_ID = "ratingFromUserId"
    const val RATING_TO_USER_ID = "ratingToUserId"

    const val COLLECTION_CATEGORIES = "categories"
    const val CATEGORY_RANKING = "categoryRanking"

    /**
     * CHAT_THREAD ("chat_thread") and THREAD ("thread") are different strings, and both differ
     * from THREADS_COLLECTION.
     */
    const val CHAT_THREAD = "chat_thread"
    const val THREAD_USER_IDS = "userIds"
    const val PRODUCTS_VIEWS = "views"
    const val PRODUCTS_VIEWERS_IDS = "viewers"
    const val FAVORITES_COUNT = "favorites"

    const val IS_USED_PRODUCT = "isUsedProduct"

    const val IS_SOLD_ON_BINGODEAL = "isSoldOnBingoDeal"
    const val DELETE_TIMESTAMP = "deleteTimestamp"
    const val SELLER_ID = "sellerId"
    const val BUYER_ID = "buyerId"
    const val SUBJECT_ID = "subjectId"
    const val RECEIVER_ID = "receiverId"
    const val CLICKS = "clicks"

    const val CLICK_TIMESTAMP = "clickTimestamp"

    /**
     * Thread document keys; LAST_MODIFIED_TIMESTAMP here is the same string used for products.
     */
    const val THREAD_BLOCKER_USER_ID = "blockerUserId"
    const val LAST_MODIFIED_TIMESTAMP = "lastModifiedTimestamp"
    const val THREAD_IS_PRODUCT_SOLD = "isProductSold"
    const val THREAD_IS_CHAT_SUPPORT = "isChatSupport"

    const val FEEDBACK_TYPE = "feedbackType"
    const val OTHER_TEXT = "otherText"
    const val SUGGESTIONS_TEXT = "suggestionsText"
    const val FEEDBACK_TEXT = "feedbackText"
    const val FEEDBACK_TIMESTAMP = "feedbackTimestamp"
    const val BUILD_VERSION = "buildVersion"

    /**
     * THREAD_LAST_MODIFIED is another name for the same "lastModifiedTimestamp" value.
     */
    const val THREAD_LAST_MODIFIED = "lastModifiedTimestamp"

    /**
     * Legal confirmation is kept separately for the receiver and the sender of a thread.
     */
    const val THREAD_RECEIVER_CONFIRM_LEGAL_TIMESTAMP = "receiverConfirmLegalTimestamp"
    const val THREAD_SENDER_CONFIRM_LEGAL_TIMESTAMP = "senderConfirmLegalTimestamp"

    const val NOTIFICATION_TIMESTAMP = "notificationTimestamp"
    const val FOLLOW_TIMESTAMP = "followTimestamp"

    /**
     * Same value as PRODUCT_LOCATION.
     */
    const val BINGO_DEAL_LOCATION = "bingoDealLocation"

    /**
     * Same value as PRODUCT_CATEGORY_ID.
     */
    const val CATEGORY_ID = "categoryId"

}
