/*
 * Holds a user profile as a mutable Android Parcelable and moves it between components by
 * parceling it field by field, with a fluent builder for making and copying it. Data leaves
 * through writeToParcel and comes back through the Parcel constructor, which must read the same
 * fields in the same order and with the same encoding. The builder gathers values through chained
 * with-calls and copies them into a fresh User only when build runs. fromUser feeds an existing
 * User back into a builder, so a copy can be changed and rebuilt without touching the source
 * object. equals and hashCode cover the same field list, so equal users hash alike.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.auth.FirebaseUser
import java.util.Objects

/**
 * The no-argument primary constructor leaves every reference field null and every flag false. The
 * secondary constructors and the builder start from that state and assign fields afterwards.
 */
class User() : Parcelable {
    /**
     * Every field is a public var, so any holder can change a User after it is built or
     * unparceled. When a field is added, it must be added to the Parcel constructor,
     * writeToParcel, equals, hashCode, the builder's fields, build and fromUser, or copies and
     * round trips will lose it.
     */
    var id: String? = null
    var name: String? = null
    /**
     * The six notification flags are plain non-null Booleans that default to false. In a parcel
     * each takes one byte, unlike the nullable fields, which carry a type tag.
     */
    var enableEmailForMessages: Boolean = false
    var enableEmailForNewProducts: Boolean = false
    var enablePushNotification24hours: Boolean = false
    var enablePushNotificationsDayOnly: Boolean = false
    var enableSMS24hours: Boolean = false
    var enableSMSDayOnly: Boolean = false
    var email: String? = null
    var phoneNumber: String? = null
    var photoUrl: String? = null
    /**
     * Parceled as a nested Parcelable, so LocationObject must provide its own working Parcelable
     * implementation for this field to survive a round trip.
     */
    var bingoDealLocation: LocationObject? = null
    /**
     * Nullable numeric fields use boxed Long and Double so that "not set" (null) stays distinct
     * from zero; writeValue and readValue keep that difference across a parcel.
     */
    var userLastUpdate: Long? = null
    var rating: Double? = null
    var totalRating: Double? = null
    var messagingToken: String? = null
    var messagingTokenLastUpdate: Long? = null
    var androidMessagingToken: String? = null
    var androidMessagingTokenLastUpdate: Long? = null
    var iOSMessagingToken: String? = null
    var iOSMessagingTokenLastUpdate: Long? = null
    var webMessagingToken: String? = null
    var webMessagingTokenLastUpdate: Long? = null
    var latestTokenPlatform: String? = null
    var createdTimestamp: Long? = null
    var lastModifiedTimestamp: Long? = null
    var platform: String? = null
    var buildVersion: String? = null
    var locationName: String? = null
    var address: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var countryCode: String? = null
    var zip: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var secondsFromGMT: Long? = null
    var localTimeZoneIdentifier: String? = null

    /**
     * Sets only id, name and photoUrl. Every other field keeps the default from the primary
     * constructor: null, or false for the flags.
     */
    constructor(
        id: String?,
        name: String?,
        photoUrl: String?,
    ) : this() {
        this.id = id
        this.name = name
        this.photoUrl = photoUrl
    }

    /**
     * Rebuilds a User by reading fields in exactly the order writeToParcel writes them. The parcel
     * holds no field names, so a missing, extra or swapped read shifts every later read. That
     * leads to wrong values, or a ClassCastException when a readValue result is cast to the wrong
     * boxed type.
     */
    constructor(par: Parcel) : this() {
        id = par.readString()
        name = par.readString()
        // Any nonzero byte reads as true. writeToParcel writes 1 for true and 0 for false, so true
        // becomes 1 and reads back as true.
        enableEmailForMessages = par.readByte() != 0.toByte()
        enableEmailForNewProducts = par.readByte() != 0.toByte()
        enablePushNotification24hours = par.readByte() != 0.toByte()
        enablePushNotificationsDayOnly = par.readByte() != 0.toByte()
        enableSMS24hours = par.readByte() != 0.toByte()
        enableSMSDayOnly = par.readByte() != 0.toByte()
        email = par.readString()
        phoneNumber = par.readString()
        photoUrl = par.readString()
        // The LocationObject class loader is passed so the nested object's class can be resolved.
        // A null written by writeParcelable comes back as null here.
        bingoDealLocation = par.readParcelable(LocationObject::class.java.classLoader)
        // readValue reads the type tag written by writeValue. A null tag yields null, so the cast
        // to Long? succeeds for an unset field, and a stored 5L comes back as a boxed 5.
        userLastUpdate = par.readValue(Long::class.java.classLoader) as Long?
        rating = par.readValue(Double::class.java.classLoader) as Double?
        totalRating = par.readValue(Double::class.java.classLoader) as Double?
        messagingToken = par.readString()
        messagingTokenLastUpdate = par.readValue(Long::class.java.classLoader) as Long?
        androidMessagingToken = par.readString()
        androidMessagingTokenLastUpdate = par.readValue(Long::class.java.classLoader) as Long?
        iOSMessagingToken = par.readString()
        iOSMessagingTokenLastUpdate = par.readValue(Long::class.java.classLoader) as Long?
        webMessagingToken = par.readString()
        webMessagingTokenLastUpdate = par.readValue(Long::class.java.classLoader) as Long?
        latestTokenPlatform = par.readString()
        createdTimestamp = par.readValue(Long::class.java.classLoader) as Long?
        lastModifiedTimestamp = par.readValue(Long::class.java.classLoader) as Long?
        platform = par.readString()
        buildVersion = par.readString()
        locationName = par.readString()
        address = par.readString()
        city = par.readString()
        state = par.readString()
        country = par.readString()
        countryCode = par.readString()
        zip = par.readString()
        // Coordinates are read as nullable Doubles, so a user with no location keeps null latitude
        // and longitude instead of 0.0, 0.0.
        latitude = par.readValue(Double::class.java.classLoader) as Double?
        longitude = par.readValue(Double::class.java.classLoader) as Double?
        secondsFromGMT = par.readValue(Long::class.java.classLoader) as Long?
        localTimeZoneIdentifier = par.readString()
    }

    /**
     * Structural equality over every field, with no field treated as a key. Two users with the
     * same id but different tokens or timestamps are not equal.
     */
    override fun equals(other: Any?): Boolean {
        // Returns early when both references are the same object, which skips the field-by-field
        // comparison.
        if (this === other) return true
        if (other !is User) return false

        // bingoDealLocation is compared with its own equals, so equality of the nested location
        // depends on how LocationObject defines it.
        return (id == other.id &&
                name == other.name &&
                enableEmailForMessages == other.enableEmailForMessages &&
                enableEmailForNewProducts == other.enableEmailForNewProducts &&
                enablePushNotification24hours == other.enablePushNotification24hours &&
                enablePushNotificationsDayOnly == other.enablePushNotificationsDayOnly &&
                enableSMS24hours == other.enableSMS24hours &&
                enableSMSDayOnly == other.enableSMSDayOnly &&
                email == other.email &&
                phoneNumber == other.phoneNumber &&
                photoUrl == other.photoUrl &&
                bingoDealLocation == other.bingoDealLocation &&
                userLastUpdate == other.userLastUpdate &&
                rating == other.rating &&
                totalRating == other.totalRating &&
                messagingToken == other.messagingToken &&
                messagingTokenLastUpdate == other.messagingTokenLastUpdate &&
                androidMessagingToken == other.androidMessagingToken &&
                androidMessagingTokenLastUpdate == other.androidMessagingTokenLastUpdate &&
                iOSMessagingToken == other.iOSMessagingToken &&
                iOSMessagingTokenLastUpdate == other.iOSMessagingTokenLastUpdate &&
                webMessagingToken == other.webMessagingToken &&
                webMessagingTokenLastUpdate == other.webMessagingTokenLastUpdate &&
                latestTokenPlatform == other.latestTokenPlatform &&
                createdTimestamp == other.createdTimestamp &&
                lastModifiedTimestamp == other.lastModifiedTimestamp &&
                platform == other.platform &&
                buildVersion == other.buildVersion &&
                locationName == other.locationName &&
                address == other.address &&
                city == other.city &&
                state == other.state &&
                country == other.country &&
                countryCode == other.countryCode &&
                zip == other.zip &&
                latitude == other.latitude &&
                longitude == other.longitude &&
                secondsFromGMT == other.secondsFromGMT &&
                localTimeZoneIdentifier == other.localTimeZoneIdentifier)
    }

    /**
     * Hashes the same fields that equals compares, which keeps equal users at equal hash codes.
     * Since every field is mutable, changing a field after a User is put in a HashSet or used as a
     * HashMap key changes its hash, and the entry can no longer be found.
     */
    override fun hashCode(): Int = Objects.hash(
        id,
        name,
        enableEmailForMessages,
        enableEmailForNewProducts,
        enablePushNotification24hours,
        enablePushNotificationsDayOnly,
        enableSMS24hours,
        enableSMSDayOnly,
        email,
        phoneNumber,
        photoUrl,
        bingoDealLocation,
        userLastUpdate,
        rating,
        totalRating,
        messagingToken,
        messagingTokenLastUpdate,
        androidMessagingToken,
        androidMessagingTokenLastUpdate,
        iOSMessagingToken,
        iOSMessagingTokenLastUpdate,
        webMessagingToken,
        webMessagingTokenLastUpdate,
        latestTokenPlatform,
        createdTimestamp,
        lastModifiedTimestamp,
        platform,
        buildVersion,
        locationName,
        address,
        city,
        state,
        country,
        countryCode,
        zip,
        latitude,
        longitude,
        secondsFromGMT,
        localTimeZoneIdentifier,
    )

    /**
     * Writes the fields in the fixed order that the Parcel constructor reads them. Strings go
     * through writeString, which handles null. Flags go as single bytes, nullable numbers through
     * writeValue, and the location as a nested Parcelable.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(name)
        // Encodes the flag as 1 or 0 because Parcel has no Boolean write for a single value here.
        // The reader treats any nonzero byte as true.
        dest.writeByte((if (enableEmailForMessages) 1 else 0).toByte())
        dest.writeByte((if (enableEmailForNewProducts) 1 else 0).toByte())
        dest.writeByte((if (enablePushNotification24hours) 1 else 0).toByte())
        dest.writeByte((if (enablePushNotificationsDayOnly) 1 else 0).toByte())
        dest.writeByte((if (enableSMS24hours) 1 else 0).toByte())
        dest.writeByte((if (enableSMSDayOnly) 1 else 0).toByte())
        dest.writeString(email)
        dest.writeString(phoneNumber)
        dest.writeString(photoUrl)
        // The incoming flags are passed through to the nested LocationObject. writeParcelable also
        // records the class name, or a null marker when the location is unset.
        dest.writeParcelable(bingoDealLocation, flags)
        // writeValue writes a type tag before the value, so null and each boxed number type can be
        // told apart on read. This costs a few more bytes than writing the bare primitive.
        dest.writeValue(userLastUpdate)
        dest.writeValue(rating)
        dest.writeValue(totalRating)
        // Each platform token is stored as a string followed by its own nullable last-update time.
        // Reads must keep this string/value alternation in the same order.
        dest.writeString(messagingToken)
        dest.writeValue(messagingTokenLastUpdate)
        dest.writeString(androidMessagingToken)
        dest.writeValue(androidMessagingTokenLastUpdate)
        dest.writeString(iOSMessagingToken)
        dest.writeValue(iOSMessagingTokenLastUpdate)
        dest.writeString(webMessagingToken)
        dest.writeValue(webMessagingTokenLastUpdate)
        dest.writeString(latestTokenPlatform)
        dest.writeValue(createdTimestamp)
        dest.writeValue(lastModifiedTimestamp)
        dest.writeString(platform)
        dest.writeString(buildVersion)
        dest.writeString(locationName)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(country)
        dest.writeString(countryCode)
        dest.writeString(zip)
        dest.writeValue(latitude)
        dest.writeValue(longitude)
        dest.writeValue(secondsFromGMT)
        // The last field written must stay the last field read in the Parcel constructor. Anything
        // appended here must be read there too, in the same position.
        dest.writeString(localTimeZoneIdentifier)
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Android
     * Parcelable machinery looks up to rebuild User objects.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * Delegates to the Parcel constructor, which does all the reading.
         */
        override fun createFromParcel(parcel: Parcel): User = User(parcel)

        /**
         * Returns an array of the requested size filled with nulls. Callers fill its slots later.
         */
        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }

    /**
     * A fluent builder that mirrors User's fields. Each with-call sets one field and returns the
     * same builder, so a chain of calls acts on one shared state until build. Some fields are
     * public vars and others private, so the private ones can be set only through their
     * with-calls.
     */
    open class UserBuilder {
        /**
         * Set only through withFirebaseUser. build copies nothing from it into the User.
         */
        private var mFirebaseUser: FirebaseUser? = null
        /**
         * Unset builder fields stay null, or false for the flags, and build copies those defaults
         * through unchanged.
         */
        var id: String? = null
        var name: String? = null
        private var enableEmailForMessages: Boolean = false
        private var enableEmailForNewProducts: Boolean = false
        private var enablePushNotification24hours: Boolean = false
        private var enablePushNotificationsDayOnly: Boolean = false
        private var enableSMS24hours: Boolean = false
        private var enableSMSDayOnly: Boolean = false
        var email: String? = null
        private var phoneNumber: String? = null
        var photoUrl: String? = null
        var bingoDealLocation: LocationObject? = null
        private var userLastUpdate: Long? = null
        var rating: Double? = null
        private var totalRating: Double? = null
        private var messagingToken: String? = null
        private var messagingTokenLastUpdate: Long? = null
        private var androidMessagingToken: String? = null
        private var androidMessagingTokenLastUpdate: Long? = null
        private var iOSMessagingToken: String? = null
        private var iOSMessagingTokenLastUpdate: Long? = null
        private var webMessagingToken: String? = null
        private var webMessagingTokenLastUpdate: Long? = null
        private var latestTokenPlatform: String? = null
        private var createdTimestamp: Long? = null
        private var lastModifiedTimestamp: Long? = null
        var platform: String? = null
        private var buildVersion: String? = null
        private var locationName: String? = null
        var address: String? = null
        var city: String? = null
        var state: String? = null
        var country: String? = null
        var countryCode: String? = null
        var zip: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        private var secondsFromGMT: Long? = null
        private var localTimeZoneIdentifier: String? = null

        /**
         * Stores the given FirebaseUser, or null, and returns this builder so the chain can go on.
         */
        fun withFirebaseUser(firebaseUser: FirebaseUser?): UserBuilder {
            mFirebaseUser = firebaseUser
            return this
        }

        /**
         * Like every other with-call here, this overwrites the previous value, so the last call in
         * a chain wins. A null argument clears the field instead of being ignored.
         */
        fun withId(id: String?): UserBuilder {
            this.id = id
            return this
        }

        fun withName(name: String?): UserBuilder {
            this.name = name
            return this
        }

        /**
         * Each flag setter takes a non-null Boolean, so a flag in the builder is always true or
         * false, never unset.
         */
        fun withEnableEmailForMessages(isEmailForMessages: Boolean): UserBuilder {
            enableEmailForMessages = isEmailForMessages
            return this
        }

        fun withEnableEmailForNewProducts(isEmailForNewProducts: Boolean): UserBuilder {
            enableEmailForNewProducts = isEmailForNewProducts
            return this
        }

        fun withEnablePushNotification24Hours(isPushNotification24hours: Boolean): UserBuilder {
            enablePushNotification24hours = isPushNotification24hours
            return this
        }

        fun withEnablePushNotificationsDayOnly(isPushNotificationsDayOnly: Boolean): UserBuilder {
            enablePushNotificationsDayOnly = isPushNotificationsDayOnly
            return this
        }

        fun withEnableSMS24Hours(isSMS24hours: Boolean): UserBuilder {
            enableSMS24hours = isSMS24hours
            return this
        }

        fun withEnableSMSDayOnly(isSMSDayOnly: Boolean): UserBuilder {
            enableSMSDayOnly = isSMSDayOnly
            return this
        }

        fun withEmail(email: String?): UserBuilder {
            this.email = email
            return this
        }

        fun withPhoneNumber(phoneNumber: String?): UserBuilder {
            this.phoneNumber = phoneNumber
            return this
        }

        fun withPhotoUrl(photoUrl: String?): UserBuilder {
            this.photoUrl = photoUrl
            return this
        }

        /**
         * Stores the reference as given. build hands that same LocationObject instance to the
         * User, so the builder and every User built from it share one location object.
         */
        fun withBingoDealLocation(bingoDealLocation: LocationObject?): UserBuilder {
            this.bingoDealLocation = bingoDealLocation
            return this
        }

        fun withUserLastUpdate(userLastUpdate: Long?): UserBuilder {
            this.userLastUpdate = userLastUpdate
            return this
        }

        fun withRating(rating: Double?): UserBuilder {
            this.rating = rating
            return this
        }

        fun withTotalRating(totalRating: Double?): UserBuilder {
            this.totalRating = totalRating
            return this
        }

        fun withMessagingToken(messagingToken: String?): UserBuilder {
            this.messagingToken = messagingToken
            return this
        }

        fun withMessagingTokenLastUpdate(messagingTokenLastUpdate: Long?): UserBuilder {
            this.messagingTokenLastUpdate = messagingTokenLastUpdate
            return this
        }

        fun withAndroidMessagingToken(androidMessagingToken: String?): UserBuilder {
            this.androidMessagingToken = androidMessagingToken
            return this
        }

        fun withAndroidMessagingTokenLastUpdate(androidMessagingTokenLastUpdate: Long?): UserBuilder {
            this.androidMessagingTokenLastUpdate = androidMessagingTokenLastUpdate
            return this
        }

        fun withIOSMessagingToken(iOSMessagingToken: String?): UserBuilder {
            this.iOSMessagingToken = iOSMessagingToken
            return this
        }

        fun withIOSMessagingTokenLastUpdate(iosMessagingTokenLastUpdate: Long?): UserBuilder {
            this.iOSMessagingTokenLastUpdate = iosMessagingTokenLastUpdate
            return this
        }

        fun withWebMessagingToken(webMessagingToken: String?): UserBuilder {
            this.webMessagingToken = webMessagingToken
            return this
        }

        fun withWebMessagingTokenLastUpdate(webMessagingTokenLastUpdate: Long?): UserBuilder {
            this.webMessagingTokenLastUpdate = webMessagingTokenLastUpdate
            return this
        }

        fun withLatestTokenPlatform(latestTokenPlatform: String?): UserBuilder {
            this.latestTokenPlatform = latestTokenPlatform
            return this
        }

        fun withCreatedTimestamp(createdTimestamp: Long?): UserBuilder {
            this.createdTimestamp = createdTimestamp
            return this
        }

        fun withLastModifiedTimestamp(lastModifiedTimestamp: Long?): UserBuilder {
            this.lastModifiedTimestamp = lastModifiedTimestamp
            return this
        }

        fun withPlatform(platform: String?): UserBuilder {
            this.platform = platform
            return this
        }

        fun withBuildVersion(buildVersion: String?): UserBuilder {
            this.buildVersion = buildVersion
            return this
        }

        fun withLocationName(locationName: String?): UserBuilder {
            this.locationName = locationName
            return this
        }

        fun withAddress(address: String?): UserBuilder {
            this.address = address
            return this
        }

        fun withCity(city: String?): UserBuilder {
            this.city = city
            return this
        }

        fun withState(state: String?): UserBuilder {
            this.state = state
            return this
        }

        fun withCountry(country: String?): UserBuilder {
            this.country = country
            return this
        }

        fun withCountryCode(countryCode: String?): UserBuilder {
            this.countryCode = countryCode
            return this
        }

        fun withZip(zip: String?): UserBuilder {
            this.zip = zip
            return this
        }

        fun withLatitude(latitude: Double?): UserBuilder {
            this.latitude = latitude
            return this
        }

        fun withLongitude(longitude: Double?): UserBuilder {
            this.longitude = longitude
            return this
        }

        fun withSecondsFromGMT(secondsFromGMT: Long?): UserBuilder {
            this.secondsFromGMT = secondsFromGMT
            return this
        }

        fun withLocalTimeZoneIdentifier(localTimeZoneIdentifier: String?): UserBuilder {
            this.localTimeZoneIdentifier = localTimeZoneIdentifier
            return this
        }

        /**
         * Creates a new User on each call and copies every builder field into it. The builder can
         * be called again or changed and rebuilt, and each build returns a separate User.
         * Reference fields such as bingoDealLocation are assigned, not cloned, so successive
         * builds share those objects.
         */
        fun build(): User {
            // Starts from the no-argument constructor so that every field is then set explicitly
            // from the builder, with no defaults from the other constructors.
            val user = User()
            user.id = id
            user.name = name
            user.enableEmailForMessages = enableEmailForMessages
            user.enableEmailForNewProducts = enableEmailForNewProducts
            user.enablePushNotification24hours = enablePushNotification24hours
            user.enablePushNotificationsDayOnly = enablePushNotificationsDayOnly
            user.enableSMS24hours = enableSMS24hours
            user.enableSMSDayOnly = enableSMSDayOnly
            user.email = email
            user.phoneNumber = phoneNumber
            user.photoUrl = photoUrl
            // Plain reference assignment. A later change made through this LocationObject is seen
            // by the builder and by every User built with it.
            user.bingoDealLocation = bingoDealLocation
            user.userLastUpdate = userLastUpdate
            user.rating = rating
            user.totalRating = totalRating
            user.messagingToken = messagingToken
            user.messagingTokenLastUpdate = messagingTokenLastUpdate
            user.androidMessagingToken = androidMessagingToken
            user.androidMessagingTokenLastUpdate = androidMessagingTokenLastUpdate
            user.iOSMessagingToken = iOSMessagingToken
            user.iOSMessagingTokenLastUpdate = iOSMessagingTokenLastUpdate
            user.webMessagingToken = webMessagingToken
            user.webMessagingTokenLastUpdate = webMessagingTokenLastUpdate
            user.latestTokenPlatform = latestTokenPlatform
            user.createdTimestamp = createdTimestamp
            user.lastModifiedTimestamp = lastModifiedTimestamp
            user.platform = platform
            user.buildVersion = buildVersion
            user.locationName = locationName
            user.address = address
            user.city = city
            user.state = state
            user.country = country
            user.countryCode = countryCode
            user.zip = zip
            user.latitude = latitude
            user.longitude = longitude
            user.secondsFromGMT = secondsFromGMT
            user.localTimeZoneIdentifier = localTimeZoneIdentifier
            // The returned User holds no link back to the builder, so later with-calls do not
            // change users already built.
            return user
        }

        companion object {
            /**
             * Copies every field of an existing User into a fresh builder through the with-calls,
             * so a caller can change some fields and build a new User while the source stays as it
             * was. The FirebaseUser is not set here. The order of the calls does not matter, since
             * each one sets an independent field. For example, withCountry before withState gives
             * the same result as the reverse.
             */
            fun fromUser(user: User) =
                newUser()
                    .withId(user.id)
                    .withName(user.name)
                    .withEnableEmailForMessages(user.enableEmailForMessages)
                    .withEnableEmailForNewProducts(user.enableEmailForNewProducts)
                    .withEnablePushNotification24Hours(user.enablePushNotification24hours)
                    .withEnablePushNotificationsDayOnly(user.enablePushNotificationsDayOnly)
                    .withEnableSMS24Hours(user.enableSMS24hours)
                    .withEnableSMSDayOnly(user.enableSMSDayOnly)
                    .withEmail(user.email)
                    .withPhoneNumber(user.phoneNumber)
                    .withPhotoUrl(user.photoUrl)
                    .withBingoDealLocation(user.bingoDealLocation)
                    .withUserLastUpdate(user.userLastUpdate)
                    .withRating(user.rating)
                    .withTotalRating(user.totalRating)
                    .withMessagingToken(user.messagingToken)
                    .withMessagingTokenLastUpdate(user.messagingTokenLastUpdate)
                    .withAndroidMessagingToken(user.androidMessagingToken)
                    .withAndroidMessagingTokenLastUpdate(user.androidMessagingTokenLastUpdate)
                    .withIOSMessagingToken(user.iOSMessagingToken)
                    .withIOSMessagingTokenLastUpdate(user.iOSMessagingTokenLastUpdate)
                    .withWebMessagingToken(user.webMessagingToken)
                    .withWebMessagingTokenLastUpdate(user.webMessagingTokenLastUpdate)
                    .withLatestTokenPlatform(user.latestTokenPlatform)
                    .withCreatedTimestamp(user.createdTimestamp)
                    .withLastModifiedTimestamp(user.lastModifiedTimestamp)
                    .withPlatform(user.platform)
                    .withBuildVersion(user.buildVersion)
                    .withLocationName(user.locationName)
                    .withAddress(user.address)
                    .withCity(user.city)
                    .withCountry(user.country)
                    .withState(user.state)
                    .withCountryCode(user.countryCode)
                    .withZip(user.zip)
                    .withLatitude(user.latitude)
                    .withLongitude(user.longitude)
                    .withSecondsFromGMT(user.secondsFromGMT)
                    .withLocalTimeZoneIdentifier(user.localTimeZoneIdentifier)

            /**
             * Returns a fresh builder with all default values. Each call gives a separate
             * instance, so chains started from different newUser calls share no state.
             */
            fun newUser() = UserBuilder()
        }
    }
}
