/*
 * Holds one listing for sale as a mutable set of nullable properties: shared data such as price,
 * images, seller, buyer, location and boost counters, plus optional groups for property, vehicle,
 * yard sale, mobile and tablet listings. Callers pick a constructor by listing kind. Each one
 * copies the shared arguments and only its own group, and anything else is set through the
 * properties afterwards. writeToParcel and the Parcel constructor are a matched pair that must
 * list the fields in the same order with matching write and read calls, because a Parcel stores
 * values by position, not by name. equals and hashCode work field by field, so separate instances
 * holding the same values compare equal and hash alike.
 */
package com.jaltelin.common.model

import android.os.Parcel
import android.os.Parcelable

class Product : Parcelable {

    /**
     * The six listing-kind constructors and the no-argument one leave this null. Only the two
     * constructors that take id first, a setter or the parcel fill it, so a freshly built listing
     * hashes its id as 0.
     */
    var id: String? = null
    var title: String? = null
    var description: String? = null
    /**
     * Held apart from formattedPrice, and nothing in this class derives one from the other. Code
     * that changes price must also update formattedPrice, or the two will disagree.
     */
    var price: Double? = null
    var formattedPrice: String? = null
    var currencyCode: String? = null
    /**
     * Nullable here, yet every argument-taking constructor requires a non-null Double for it. Only
     * the no-argument constructor, a setter or a parcel holding a null can leave it null.
     */
    var rating: Double? = null
    var createdTimestamp: Long? = null
    var lastModifiedTimestamp: Long? = null

    // yard sale
    var yardSaleStartTime: Long? = null
    /**
     * Sits beside yardSaleEndTime as a separate Long. Both are stored, parcelled and compared on
     * their own, with no check that they agree.
     */
    var yardSaleEndTimestamp: Long? = null
    var yardSaleDate1: Long? = null
    var yardSaleDate2: Long? = null
    var yardSaleDate3: Long? = null
    var yardSaleEndTime: Long? = null

    // property
    var propertyDateAvailableTimestamp: Long? = null
    /**
     * Parcelled right after bingoDealLocation as a nested Parcelable. Both locations therefore
     * need LocationObject's own write and read to stay in step.
     */
    var propertyLocation: LocationObject? = null

    /**
     * Copied as given by the constructors, next to sellerId. Nothing here ties the object to the
     * id string, so each must be kept current on its own.
     */
    var seller: User? = null
    /**
     * Set from its own constructor argument and never filled in from seller, so either one can be
     * null while the other is set.
     */
    var sellerId: String? = null
    var bingoDealLocation: LocationObject? = null
    var category: Category? = null
    var categoryId: String? = null
    /**
     * Images use five fixed slots rather than a list. Each slot is parcelled as its own string, so
     * adding a sixth would need a new field plus a write and a read at matching positions.
     */
    var imageUrl1: String? = null
    var imageUrl2: String? = null
    var imageUrl3: String? = null
    var imageUrl4: String? = null
    var imageUrl5: String? = null
    var firmOnPrice: Boolean? = null
    /**
     * A nullable Int kept separate from conditionStatus. Both are stored and compared
     * independently, with no mapping between them in this class.
     */
    var condition: Int? = null
    var vehicleYear: Int? = null
    var propertyYearBuilt: Int? = null
    var propertyYearRenovated: Int? = null
    var propertyBedrooms: Double? = null
    var propertyBathrooms: Double? = null
    var vehicleMileage: Double? = null
    var propertyArea: Double? = null
    var propertyLotSize: Double? = null
    var conditionStatus: String? = null
    var vehicleFuelTypeOtherText: String? = null
    var vehicleVin: String? = null
    var vehicleMake: String? = null
    var vehicleMakeId: String? = null
    var mobileBrand: String? = null
    var mobileInternalMemory: String? = null
    var mobileNetworkCarrier: String? = null
    var tabletInternalMemory: String? = null
    var mobileBrandId: String? = null
    var mobileModel: String? = null
    var mobileModelId: String? = null
    var tabletModel: String? = null
    var tabletModelId: String? = null
    var tabletBrand: String? = null
    var tabletScreenSize: String? = null
    var tabletBrandId: String? = null
    var vehicleModel: String? = null
    var vehicleModelId: String? = null
    var vehicleTransmission: String? = null
    var vehicleBody: String? = null
    var vehicleFuelType: String? = null
    var vehicleExteriorColor: String? = null
    var vehicleMileageUnit: String? = null
    var vehicleDrivetrain: String? = null
    var vehicleInteriorColor: String? = null
    var vehicleTitleStatus: String? = null
    var propertyType: String? = null
    var propertyLeaseLength: String? = null
    var propertyLaundry: String? = null
    var propertyAreaUnit: String? = null
    var propertyLotSizeUnit: String? = null
    var propertyParking: String? = null
    var propertyAc: String? = null
    var propertyHeating: String? = null
    var propertyAddress: String? = null
    var vehicleNumberOfOwners: String? = null
    var vehicleMetaData: String? = null
    var countryCode: String? = null
    /**
     * Parcelled with writeStringList and createStringArrayList. A null list comes back null, and a
     * non-null list comes back as a new list with the same strings in the same order, which equals
     * treats as the same value.
     */
    var tags: List<String>? = null
    var propertyAmenities: List<String>? = null
    /**
     * One of four non-nullable flags, with hasInventory, hasShownBefore and isSoldOnApp. No
     * constructor sets any of them, so each starts false and travels through the parcel as a
     * single byte.
     */
    var isSoldOnBingoDeal = false
    var vehicleMoneyOwed: Boolean? = null
    var propertyForRent: Boolean? = null
    var propertyCatFriendly: Boolean? = null
    var propertyDogFriendly: Boolean? = null
    var hasCellularCapability: Boolean? = null
    var mobileIsUnLocked: Boolean? = null
    var propertyForSale: Boolean? = null
    /**
     * Stored apart from inventoryCount. Nothing here stops hasInventory from being false while a
     * count is set, or true while the count is null.
     */
    var hasInventory = false
    var inventoryCount: Int? = null
    var isUsedProduct: Boolean? = null
    /**
     * No constructor sets this or any of the boost and counter fields below it. They stay null
     * until assigned through their setters or read back from a parcel.
     */
    var isBoosted: Boolean? = null
    var impressions: Int? = null
    var clicks: Int? = null
    var boostTimestamp: Long? = null
    /**
     * Held alongside clicks and impressions as a separate value. No code here adds one to the
     * other, so the caller keeps the running totals up to date.
     */
    var cumulativeClicks: Int? = null
    var cumulativeImpressions: Int? = null
    var lastBoostTransactionId: String? = null
    var boostDays: Int? = null
    var boostScheduledEndTimestamp: Long? = null
    /**
     * A non-nullable flag, unlike most fields. It defaults to false and is written as one byte,
     * which the reader turns back into true for any non-zero value.
     */
    var hasShownBefore = false
    var buyerId: String? = null
    /**
     * Only a setter or the parcel fills this. No constructor takes it, and nothing here derives it
     * from latitude and longitude.
     */
    var geohash: String? = null
    var buyerName: String? = null
    var buyerPhoto: String? = null
    var isSoldOnApp = false
    var platform: String? = null
    var buildVersion: String? = null
    var locationName: String? = null
    var address: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var zip: String? = null
    /**
     * Kept as a boxed Double, so a listing without a position holds null rather than 0.0. The
     * point 0,0 therefore stays distinct from no position at all.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    /**
     * Filled only by a setter or the parcel, never by a constructor. hasDistance looks at this
     * field alone when deciding whether a distance is known.
     */
    var distanceMile: Double? = null
    /**
     * Kept independently of distanceMile, with no conversion between them here. hasDistance
     * ignores it, so a listing with only a kilometre value reports no distance.
     */
    var distanceKm: Double? = null
    /**
     * The first six constructors require this and the next four fields as non-null strings. The
     * two constructors that take an id leave all five null.
     */
    var androidManufacturer: String? = null
    var androidBrand: String? = null
    var androidModel: String? = null
    var androidBoard: String? = null
    var googlePlayServicesVersion: String? = null

    /**
     * Starts from id's hash and, for each further field, multiplies the running value by 31 and
     * adds that field's hash. Int overflow wraps silently. Nested seller, location and category
     * values add whatever their own hashCode returns.
     */
    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so every null field adds 0
        // instead of throwing. Example: id "a" gives 97, then a null title gives 31 × 97 + 0 =
        // 3007.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + formattedPrice.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + createdTimestamp.hashCode()
        result = 31 * result + lastModifiedTimestamp.hashCode()
        result = 31 * result + seller.hashCode()
        result = 31 * result + sellerId.hashCode()
        result = 31 * result + bingoDealLocation.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + imageUrl1.hashCode()
        result = 31 * result + imageUrl2.hashCode()
        result = 31 * result + imageUrl3.hashCode()
        result = 31 * result + imageUrl4.hashCode()
        result = 31 * result + imageUrl5.hashCode()
        result = 31 * result + firmOnPrice.hashCode()
        result = 31 * result + condition.hashCode()
        result = 31 * result + conditionStatus.hashCode()
        result = 31 * result + countryCode.hashCode()
        // A list hashes from its elements in order, so two lists holding the same strings in the
        // same order produce the same value.
        result = 31 * result + tags.hashCode()
        // A Boolean hashes to 1231 for true and 1237 for false, so each flag changes the result
        // even though it is non-nullable.
        result = 31 * result + isSoldOnBingoDeal.hashCode()
        result = 31 * result + hasInventory.hashCode()
        result = 31 * result + inventoryCount.hashCode()
        result = 31 * result + isUsedProduct.hashCode()
        result = 31 * result + isBoosted.hashCode()
        result = 31 * result + impressions.hashCode()
        result = 31 * result + clicks.hashCode()
        result = 31 * result + boostTimestamp.hashCode()
        result = 31 * result + cumulativeClicks.hashCode()
        result = 31 * result + cumulativeImpressions.hashCode()
        result = 31 * result + lastBoostTransactionId.hashCode()
        result = 31 * result + boostDays.hashCode()
        result = 31 * result + boostScheduledEndTimestamp.hashCode()
        result = 31 * result + hasShownBefore.hashCode()
        result = 31 * result + buyerId.hashCode()
        result = 31 * result + buyerName.hashCode()
        result = 31 * result + buyerPhoto.hashCode()
        result = 31 * result + isSoldOnApp.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + buildVersion.hashCode()
        result = 31 * result + locationName.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + zip.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + distanceMile.hashCode()
        result = 31 * result + distanceKm.hashCode()
        result = 31 * result + geohash.hashCode()
        result = 31 * result + androidManufacturer.hashCode()
        result = 31 * result + androidBrand.hashCode()
        result = 31 * result + androidModel.hashCode()
        result = 31 * result + androidBoard.hashCode()
        result = 31 * result + googlePlayServicesVersion.hashCode()
        result = 31 * result + yardSaleStartTime.hashCode()
        result = 31 * result + yardSaleEndTimestamp.hashCode()
        result = 31 * result + yardSaleDate1.hashCode()
        result = 31 * result + yardSaleDate2.hashCode()
        result = 31 * result + yardSaleDate3.hashCode()
        result = 31 * result + yardSaleEndTime.hashCode()
        result = 31 * result + propertyDateAvailableTimestamp.hashCode()
        result = 31 * result + propertyLocation.hashCode()
        result = 31 * result + propertyYearBuilt.hashCode()
        result = 31 * result + propertyYearRenovated.hashCode()
        result = 31 * result + propertyBedrooms.hashCode()
        result = 31 * result + propertyBathrooms.hashCode()
        result = 31 * result + propertyArea.hashCode()
        result = 31 * result + propertyLotSize.hashCode()
        result = 31 * result + propertyType.hashCode()
        result = 31 * result + propertyLeaseLength.hashCode()
        result = 31 * result + propertyLaundry.hashCode()
        result = 31 * result + propertyAreaUnit.hashCode()
        result = 31 * result + propertyLotSizeUnit.hashCode()
        result = 31 * result + propertyParking.hashCode()
        result = 31 * result + propertyAc.hashCode()
        result = 31 * result + propertyHeating.hashCode()
        result = 31 * result + propertyAddress.hashCode()
        result = 31 * result + propertyAmenities.hashCode()
        result = 31 * result + propertyForRent.hashCode()
        result = 31 * result + propertyCatFriendly.hashCode()
        result = 31 * result + propertyDogFriendly.hashCode()
        result = 31 * result + propertyForSale.hashCode()
        result = 31 * result + vehicleYear.hashCode()
        result = 31 * result + vehicleMileage.hashCode()
        result = 31 * result + vehicleMake.hashCode()
        result = 31 * result + vehicleFuelTypeOtherText.hashCode()
        result = 31 * result + vehicleVin.hashCode()
        result = 31 * result + vehicleMakeId.hashCode()
        result = 31 * result + vehicleModel.hashCode()
        result = 31 * result + vehicleModelId.hashCode()
        result = 31 * result + vehicleTransmission.hashCode()
        result = 31 * result + vehicleBody.hashCode()
        result = 31 * result + vehicleFuelType.hashCode()
        result = 31 * result + vehicleExteriorColor.hashCode()
        result = 31 * result + vehicleMoneyOwed.hashCode()
        result = 31 * result + vehicleMileageUnit.hashCode()
        result = 31 * result + vehicleDrivetrain.hashCode()
        result = 31 * result + vehicleInteriorColor.hashCode()
        result = 31 * result + vehicleTitleStatus.hashCode()
        result = 31 * result + vehicleNumberOfOwners.hashCode()
        result = 31 * result + vehicleMetaData.hashCode()
        result = 31 * result + mobileBrand.hashCode()
        result = 31 * result + mobileInternalMemory.hashCode()
        result = 31 * result + mobileNetworkCarrier.hashCode()
        result = 31 * result + mobileModel.hashCode()
        result = 31 * result + mobileModelId.hashCode()
        result = 31 * result + mobileBrandId.hashCode()
        result = 31 * result + mobileIsUnLocked.hashCode()
        result = 31 * result + tabletInternalMemory.hashCode()
        result = 31 * result + tabletBrand.hashCode()
        result = 31 * result + tabletModel.hashCode()
        result = 31 * result + tabletModelId.hashCode()
        result = 31 * result + tabletBrandId.hashCode()
        result = 31 * result + tabletScreenSize.hashCode()
        result = 31 * result + hasCellularCapability.hashCode()
        // Equal objects must give equal hashes. Any field added to equals should also be folded in
        // here, or hash-based sets and maps may treat equal listings as different.
        return result
    }

    /**
     * Builds a general listing with no id and with no property, vehicle, yard sale, mobile or
     * tablet fields. rating, both timestamps and firmOnPrice must be non-null here, even though
     * the matching properties accept null.
     */
    constructor(title: String?, description: String?, price: Double?, formattedPrice: String?,
                currencyCode: String?, rating: Double, createdTimestamp: Long,
                lastModifiedTimestamp: Long, seller: User?, sellerId: String?,
                bingoDealLocation: LocationObject?, category: Category?,
                categoryId: String?, imageUrl1: String?, imageUrl2: String?,
                imageUrl3: String?, imageUrl4: String?, imageUrl5: String?,
                firmOnPrice: Boolean, condition: Int?, conditionStatus: String?,
                countryCode: String?, tags: List<String>?, isUsed: Boolean, platform: String,
                buildVersion: String, locationName: String?, address: String?, city: String?,
                state: String?, country: String?, zip: String?, latitude: Double?,
                longitude: Double?, androidManufacturer: String, androidBrand: String,
                androidModel: String, androidBoard: String, googlePlayServicesVersion: String) {
        this.title = title
        this.description = description
        this.price = price
        this.formattedPrice = formattedPrice
        this.currencyCode = currencyCode
        this.rating = rating
        this.createdTimestamp = createdTimestamp
        this.lastModifiedTimestamp = lastModifiedTimestamp
        this.seller = seller
        this.sellerId = sellerId
        this.bingoDealLocation = bingoDealLocation
        this.category = category
        this.categoryId = categoryId
        this.imageUrl1 = imageUrl1
        this.imageUrl2 = imageUrl2
        this.imageUrl3 = imageUrl3
        this.imageUrl4 = imageUrl4
        this.imageUrl5 = imageUrl5
        this.firmOnPrice = firmOnPrice
        this.condition = condition
        this.conditionStatus = conditionStatus
        this.countryCode = countryCode
        this.tags = tags
        // The argument named isUsed is stored in isUsedProduct. This mapping repeats in every
        // constructor that takes it.
        isUsedProduct = isUsed
        this.platform = platform
        this.buildVersion = buildVersion
        this.locationName = locationName
        this.address = address
        this.city = city
        this.state = state
        this.country = country
        this.zip = zip
        this.latitude = latitude
        this.longitude = longitude
        this.androidManufacturer = androidManufacturer
        this.androidBrand = androidBrand
        this.androidModel = androidModel
        this.androidBoard = androidBoard
        this.googlePlayServicesVersion = googlePlayServicesVersion
    }

    /**
     * includes property details
     */
    constructor(title: String?, description: String?, price: Double?, formattedPrice: String?,
                currencyCode: String?, rating: Double, createdTimestamp: Long,
                lastModifiedTimestamp: Long, seller: User?, sellerId: String?,
                bingoDealLocation: LocationObject?, category: Category?,
                categoryId: String?, imageUrl1: String?, imageUrl2: String?,
                imageUrl3: String?, imageUrl4: String?, imageUrl5: String?,
                firmOnPrice: Boolean, condition: Int?, conditionStatus: String?,
                countryCode: String?, tags: List<String>?, isUsed: Boolean, platform: String,
                buildVersion: String, locationName: String?, address: String?, city: String?,
                state: String?, country: String?, zip: String?, latitude: Double?,
                longitude: Double?, androidManufacturer: String, androidBrand: String,
                androidModel: String, androidBoard: String, googlePlayServicesVersion: String,
                propertyForRent: Boolean?, propertyForSale: Boolean?, propertyType: String?,
                propertyBedrooms: Double?, propertyBathrooms: Double?,
                propertyAddress: String?, propertyArea: Double?, propertyYearBuilt: Int?,
                propertyYearRenovated: Int?, propertyLotSize: Double?,
                propertyLaundry: String?, propertyParking: String?, propertyAc: String?,
                propertyHeating: String?, propertyAmenities: List<String>?,
                propertyDateAvailableTimestamp: Long?, propertyLeaseLength: String?,
                propertyCatFriendly: Boolean?, propertyDogFriendly: Boolean?,
                propertyAreaUnit: String?, propertyLotSizeUnit: String?,
                propertyLocation: LocationObject?) {
        // Copies the property group first and the shared fields after. Each assignment stands
        // alone, so the order has no effect on the result.
        this.title = title
        // The property listing's own location is stored separately from bingoDealLocation, which
        // is assigned further down.
        this.propertyLocation = propertyLocation
        this.propertyLotSizeUnit = propertyLotSizeUnit
        this.propertyAreaUnit = propertyAreaUnit
        this.propertyCatFriendly = propertyCatFriendly
        this.propertyDogFriendly = propertyDogFriendly
        this.propertyLeaseLength = propertyLeaseLength
        this.propertyDateAvailableTimestamp = propertyDateAvailableTimestamp
        this.propertyAmenities = propertyAmenities
        this.propertyHeating = propertyHeating
        this.propertyAc = propertyAc
        this.propertyParking = propertyParking
        this.propertyLaundry = propertyLaundry
        this.propertyLotSize = propertyLotSize
        this.propertyYearRenovated = propertyYearRenovated
        this.propertyYearBuilt = propertyYearBuilt
        this.propertyArea = propertyArea
        this.propertyAddress = propertyAddress
        this.propertyBathrooms = propertyBathrooms
        this.propertyType = propertyType
        this.propertyForSale = propertyForSale
        this.propertyBedrooms = propertyBedrooms
        this.propertyForRent = propertyForRent
        this.description = description
        this.price = price
        this.formattedPrice = formattedPrice
        this.currencyCode = currencyCode
        this.rating = rating
        this.createdTimestamp = createdTimestamp
        this.lastModifiedTimestamp = lastModifiedTimestamp
        this.seller = seller
        this.sellerId = sellerId
        this.bingoDealLocation = bingoDealLocation
        this.category = category
        this.categoryId = categoryId
        this.imageUrl1 = imageUrl1
        this.imageUrl2 = imageUrl2
        this.imageUrl3 = imageUrl3
        this.imageUrl4 = imageUrl4
        this.imageUrl5 = imageUrl5
        this.firmOnPrice = firmOnPrice
        this.condition = condition
        this.conditionStatus = conditionStatus
        this.countryCode = countryCode
        this.tags = tags
        isUsedProduct = isUsed
        this.platform = platform
        this.buildVersion = buildVersion
        this.locationName = locationName
        this.address = address
        this.city = city
        this.state = state
        this.country = country
        this.zip = zip
        this.latitude = latitude
        this.longitude = longitude
        this.androidManufacturer = androidManufacturer
        this.androidBrand = androidBrand
        this.androidModel = androidModel
        this.androidBoard = androidBoard
        this.googlePlayServicesVersion = googlePlayServicesVersion
    }

    /**
     * Takes the shared listing arguments followed by the vehicle group. Other groups and id stay
     * null.
     */
    constructor(title: String?, description: String?, price: Double?, formattedPrice: String?,
                currencyCode: String?, rating: Double, createdTimestamp: Long,
                lastModifiedTimestamp: Long, seller: User?, sellerId: String?,
                bingoDealLocation: LocationObject?, category: Category?,
                categoryId: String?, imageUrl1: String?, imageUrl2: String?,
                imageUrl3: String?, imageUrl4: String?, imageUrl5: String?,
                firmOnPrice: Boolean, condition: Int?, conditionStatus: String?,
                countryCode: String?, tags: List<String>?, isUsed: Boolean, platform: String,
                buildVersion: String, locationName: String?, address: String?, city: String?,
                state: String?, country: String?, zip: String?, latitude: Double?,
                longitude: Double?, androidManufacturer: String, androidBrand: String,
                androidModel: String, androidBoard: String, googlePlayServicesVersion: String,
                vehicleYear: Int?, vehicleMake: String?, vehicleMakeId: String?,
                vehicleModel: String?, vehicleModelId: String?, vehicleTransmission: String?,
                vehicleBody: String?, vehicleFuelType: String?, vehicleExteriorColor: String?,
                vehicleMileageUnit: String?, vehicleDrivetrain: String?,
                vehicleInteriorColor: String?, vehicleTitleStatus: String?,
                vehicleNumberOfOwners: String?, vehicleMileage: Double?,
                vehicleMoneyOwed: Boolean?, vehicleMetaData: String?,
                vehicleFuelTypeOtherText: String?, vehicleVin: String?) {
        this.title = title
        // Vehicle fields are copied as given. Mileage and its unit sit in separate fields, and
        // nothing converts or checks either one.
        this.vehicleFuelTypeOtherText = vehicleFuelTypeOtherText
        this.vehicleVin = vehicleVin
        this.vehicleYear = vehicleYear
        this.vehicleMileage = vehicleMileage
        this.vehicleMake = vehicleMake
        this.vehicleMakeId = vehicleMakeId
        this.vehicleMetaData = vehicleMetaData
        this.vehicleModelId = vehicleModelId
        this.vehicleTransmission = vehicleTransmission
        this.vehicleBody = vehicleBody
        this.vehicleFuelType = vehicleFuelType
        this.vehicleExteriorColor = vehicleExteriorColor
        this.vehicleMileageUnit = vehicleMileageUnit
        this.vehicleDrivetrain = vehicleDrivetrain
        this.vehicleInteriorColor = vehicleInteriorColor
        this.vehicleTitleStatus = vehicleTitleStatus
        this.vehicleNumberOfOwners = vehicleNumberOfOwners
        this.vehicleModel = vehicleModel
        this.description = description
        this.price = price
        this.formattedPrice = formattedPrice
        this.currencyCode = currencyCode
        this.rating = rating
        this.createdTimestamp = createdTimestamp
        this.lastModifiedTimestamp = lastModifiedTimestamp
        this.seller = seller
        this.sellerId = sellerId
        this.bingoDealLocation = bingoDealLocation
        this.category = category
        this.categoryId = categoryId
        this.imageUrl1 = imageUrl1
        this.imageUrl2 = imageUrl2
        this.imageUrl3 = imageUrl3
        this.imageUrl4 = imageUrl4
        this.imageUrl5 = imageUrl5
        this.firmOnPrice = firmOnPrice
        this.condition = condition
        this.conditionStatus = conditionStatus
        this.countryCode = countryCode
        this.tags = tags
        // vehicleMoneyOwed is assigned among the shared fields rather than with the other vehicle
        // ones. Position does not matter, since no assignment reads another.
        this.vehicleMoneyOwed = vehicleMoneyOwed
        isUsedProduct = isUsed
        this.platform = platform
        this.buildVersion = buildVersion
        this.locationName = locationName
        this.address = address
        this.city = city
        this.state = state
        this.country = country
        this.zip = zip
        this.latitude = latitude
        this.longitude = longitude
        this.androidManufacturer = androidManufacturer
        this.androidBrand = androidBrand
        this.androidModel = androidModel
        this.androidBoard = androidBoard
        this.googlePlayServicesVersion = googlePlayServicesVersion
    }

    /**
     * Takes the shared listing arguments followed by six yard sale times. It cannot be told apart
     * from the vehicle or property constructors by its first thirty-nine arguments, only by the
     * trailing ones.
     */
    constructor(title: String?, description: String?, price: Double?, formattedPrice: String?,
                currencyCode: String?, rating: Double, createdTimestamp: Long,
                lastModifiedTimestamp: Long, seller: User?, sellerId: String?,
                bingoDealLocation: LocationObject?, category: Category?,
                categoryId: String?, imageUrl1: String?, imageUrl2: String?,
                imageUrl3: String?, imageUrl4: String?, imageUrl5: String?,
                firmOnPrice: Boolean, condition: Int?, conditionStatus: String?,
                countryCode: String?, tags: List<String>?, isUsed: Boolean, platform: String,
                buildVersion: String, locationName: String?, address: String?, city: String?,
                state: String?, country: String?, zip: String?, latitude: Double?,
                longitude: Double?, androidManufacturer: String, androidBrand: String,
                androidModel: String, androidBoard: String, googlePlayServicesVersion: String,
                yardSaleStartTime: Long?, yardSaleDate1: Long?, yardSaleDate2: Long?,
                yardSaleDate3: Long?, yardSaleEndTime: Long?, yardSaleEndTimestamp: Long?) {
        this.title = title
        this.description = description
        this.price = price
        this.formattedPrice = formattedPrice
        this.currencyCode = currencyCode
        this.rating = rating
        this.createdTimestamp = createdTimestamp
        this.lastModifiedTimestamp = lastModifiedTimestamp
        this.seller = seller
        this.sellerId = sellerId

        // The three dates and the start and end values are stored exactly as passed. No code
        // checks their order, so an end before the start is kept as is.
        this.yardSaleDate1 = yardSaleDate1
        this.yardSaleDate2 = yardSaleDate2
        this.yardSaleDate3 = yardSaleDate3
        this.yardSaleStartTime = yardSaleStartTime
        this.yardSaleEndTime = yardSaleEndTime
        this.yardSaleEndTimestamp = yardSaleEndTimestamp

        this.bingoDealLocation = bingoDealLocation
        this.category = category
        this.categoryId = categoryId
        this.imageUrl1 = imageUrl1
        this.imageUrl2 = imageUrl2
        this.imageUrl3 = imageUrl3
        this.imageUrl4 = imageUrl4
        this.imageUrl5 = imageUrl5
        this.firmOnPrice = firmOnPrice
        this.condition = condition
        this.conditionStatus = conditionStatus
        this.countryCode = countryCode
        this.tags = tags
        isUsedProduct = isUsed
        this.platform = platform
        this.buildVersion = buildVersion
        this.locationName = locationName
        this.address = address
        this.city = city
        this.state = state
        this.country = country
        this.zip = zip
        this.latitude = latitude
        this.longitude = longitude
        this.androidManufacturer = androidManufacturer
        this.androidBrand = androidBrand
        this.androidModel = androidModel
        this.androidBoard = androidBoard
        this.googlePlayServicesVersion = googlePlayServicesVersion
    }

    /**
     * Takes the shared listing arguments followed by the tablet group. Its trailing types (five
     * strings, then a Boolean, then a string) differ from the mobile constructor's (six strings,
     * then a Boolean). Calling either with all seven trailing arguments as null is ambiguous and
     * needs named arguments.
     */
    constructor(title: String?, description: String?, price: Double?, formattedPrice: String?,
                currencyCode: String?, rating: Double, createdTimestamp: Long,
                lastModifiedTimestamp: Long, seller: User?, sellerId: String?,
                bingoDealLocation: LocationObject?, category: Category?,
                categoryId: String?, imageUrl1: String?, imageUrl2: String?,
                imageUrl3: String?, imageUrl4: String?, imageUrl5: String?,
                firmOnPrice: Boolean, condition: Int?, conditionStatus: String?,
                countryCode: String?, tags: List<String>?, isUsed: Boolean, platform: String,
                buildVersion: String, locationName: String?, address: String?, city: String?,
                state: String?, country: String?, zip: String?, latitude: Double?,
                longitude: Double?, androidManufacturer: String, androidBrand: String,
                androidModel: String, androidBoard: String, googlePlayServicesVersion: String,

                // tablet constructor
                tabletBrand: String?, tabletBrandId: String?, tabletModel: String?,
                tabletModelId: String?, tabletInternalMemory: String?,
                hasCellularCapability: Boolean?, tabletScreenSize: String?) {
        this.title = title
        this.description = description
        this.price = price
        this.formattedPrice = formattedPrice
        this.currencyCode = currencyCode
        this.rating = rating
        this.createdTimestamp = createdTimestamp
        this.lastModifiedTimestamp = lastModifiedTimestamp
        this.seller = seller
        this.sellerId = sellerId

        // hasCellularCapability is assigned early and the tablet strings later. Each line writes
        // its own property, so reordering is harmless.
        this.hasCellularCapability = hasCellularCapability

        this.bingoDealLocation = bingoDealLocation
        this.category = category
        this.categoryId = categoryId
        this.imageUrl1 = imageUrl1
        this.imageUrl2 = imageUrl2
        this.imageUrl3 = imageUrl3
        this.imageUrl4 = imageUrl4
        this.imageUrl5 = imageUrl5
        this.firmOnPrice = firmOnPrice
        this.condition = condition
        this.conditionStatus = conditionStatus
        this.countryCode = countryCode
        this.tags = tags
        isUsedProduct = isUsed
        this.platform = platform
        this.buildVersion = buildVersion
        this.locationName = locationName
        this.address = address
        this.city = city
        this.state = state
        this.country = country
        this.zip = zip
        this.latitude = latitude
        this.longitude = longitude

        // tabletInternalMemory is stored next to mobileInternalMemory-style fields but only this
        // tablet field is set by this constructor.
        this.tabletInternalMemory = tabletInternalMemory

        this.tabletModel = tabletModel
        this.tabletModelId = tabletModelId
        this.tabletBrand = tabletBrand
        this.tabletBrandId = tabletBrandId
        this.tabletScreenSize = tabletScreenSize

        this.androidManufacturer = androidManufacturer
        this.androidBrand = androidBrand
        this.androidModel = androidModel
        this.androidBoard = androidBoard
        this.googlePlayServicesVersion = googlePlayServicesVersion
    }

    /**
     * Takes the shared listing arguments followed by the mobile group: brand, brand id, model,
     * model id, memory, carrier and the unlocked flag. Tablet and other groups stay null.
     */
    constructor(title: String?, description: String?, price: Double?, formattedPrice: String?,
                currencyCode: String?, rating: Double, createdTimestamp: Long,
                lastModifiedTimestamp: Long, seller: User?, sellerId: String?,
                bingoDealLocation: LocationObject?, category: Category?,
                categoryId: String?, imageUrl1: String?, imageUrl2: String?,
                imageUrl3: String?, imageUrl4: String?, imageUrl5: String?,
                firmOnPrice: Boolean, condition: Int?, conditionStatus: String?,
                countryCode: String?, tags: List<String>?, isUsed: Boolean, platform: String,
                buildVersion: String, locationName: String?, address: String?,
                city: String?, state: String?, country: String?, zip: String?,
                latitude: Double?, longitude: Double?, androidManufacturer: String,
                androidBrand: String, androidModel: String, androidBoard: String,
                googlePlayServicesVersion: String, mobileBrand: String?,
                mobileBrandId: String?, mobileModel: String?, mobileModelId: String?,
                mobileInternalMemory: String?, mobileNetworkCarrier: String?,
                mobileIsUnLocked: Boolean?) {
        this.title = title
        this.description = description
        this.price = price
        this.formattedPrice = formattedPrice
        this.currencyCode = currencyCode
        this.rating = rating
        this.createdTimestamp = createdTimestamp
        this.lastModifiedTimestamp = lastModifiedTimestamp
        this.seller = seller
        this.sellerId = sellerId
        this.bingoDealLocation = bingoDealLocation
        this.category = category
        this.categoryId = categoryId
        this.imageUrl1 = imageUrl1
        this.imageUrl2 = imageUrl2
        this.imageUrl3 = imageUrl3
        this.imageUrl4 = imageUrl4
        this.imageUrl5 = imageUrl5
        this.firmOnPrice = firmOnPrice
        this.condition = condition
        this.conditionStatus = conditionStatus
        this.countryCode = countryCode
        this.tags = tags
        isUsedProduct = isUsed
        this.platform = platform
        this.buildVersion = buildVersion
        this.locationName = locationName
        this.address = address
        this.city = city
        this.state = state
        this.country = country
        this.zip = zip
        this.latitude = latitude
        this.longitude = longitude
        // Each mobile field is copied straight from its argument, with no lookup between brand,
        // model and their ids.
        this.mobileBrand = mobileBrand
        this.mobileBrandId = mobileBrandId
        this.mobileInternalMemory = mobileInternalMemory
        this.mobileNetworkCarrier = mobileNetworkCarrier
        this.mobileModel = mobileModel
        this.mobileModelId = mobileModelId
        this.mobileIsUnLocked = mobileIsUnLocked

        this.androidManufacturer = androidManufacturer
        this.androidBrand = androidBrand
        this.androidModel = androidModel
        this.androidBoard = androidBoard
        this.googlePlayServicesVersion = googlePlayServicesVersion
    }

    /**
     * Takes an id and requires every argument to be non-null, including seller, category, all five
     * image URLs and coordinates. It sets none of the device fields or category-specific groups.
     */
    constructor(id: String, title: String, description: String, price: Double,
                formattedPrice: String, currencyCode: String, rating: Double,
                createdTimestamp: Long, lastModifiedTimestamp: Long, seller: User,
                sellerId: String, bingoDealLocation: LocationObject, category: Category,
                categoryId: String, imageUrl1: String, imageUrl2: String, imageUrl3: String,
                imageUrl4: String, imageUrl5: String, firmOnPrice: Boolean, condition: Int,
                conditionStatus: String, countryCode: String, tags: List<String>,
                isUsed: Boolean, platform: String, buildVersion: String, locationName: String,
                address: String, city: String, state: String, country: String, zip: String,
                latitude: Double, longitude: Double) {
        // This and the constructor after it are the only constructors that fill id.
        this.id = id
        this.title = title
        this.description = description
        this.price = price
        this.formattedPrice = formattedPrice
        this.currencyCode = currencyCode
        this.rating = rating
        this.createdTimestamp = createdTimestamp
        this.lastModifiedTimestamp = lastModifiedTimestamp
        this.seller = seller
        this.sellerId = sellerId
        this.bingoDealLocation = bingoDealLocation
        this.category = category
        this.categoryId = categoryId
        this.imageUrl1 = imageUrl1
        this.imageUrl2 = imageUrl2
        this.imageUrl3 = imageUrl3
        this.imageUrl4 = imageUrl4
        this.imageUrl5 = imageUrl5
        this.firmOnPrice = firmOnPrice
        this.condition = condition
        this.conditionStatus = conditionStatus
        this.countryCode = countryCode
        this.tags = tags
        // Like the other constructors, this maps isUsed onto isUsedProduct.
        isUsedProduct = isUsed
        this.platform = platform
        this.buildVersion = buildVersion
        this.locationName = locationName
        this.address = address
        this.city = city
        this.state = state
        this.country = country
        this.zip = zip
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * Takes an id plus every category group at once: vehicle, property, yard sale, mobile and
     * tablet. countryCode and tags must be non-null here, while id may be null. The five device
     * fields are not parameters and stay null.
     */
    constructor(id: String?, title: String?, description: String?, price: Double?,
                formattedPrice: String?, currencyCode: String?, rating: Double,
                createdTimestamp: Long, lastModifiedTimestamp: Long, seller: User?,
                sellerId: String?, bingoDealLocation: LocationObject?, category: Category?,
                categoryId: String?, imageUrl1: String?, imageUrl2: String?,
                imageUrl3: String?, imageUrl4: String?, imageUrl5: String?,
                firmOnPrice: Boolean, condition: Int?, conditionStatus: String?,
                countryCode: String, tags: List<String>, isUsed: Boolean, platform: String,
                buildVersion: String, locationName: String?, address: String?,
                city: String?, state: String?, country: String?, zip: String?,
                latitude: Double?, longitude: Double?, vehicleYear: Int?,
                vehicleMake: String?, vehicleMakeId: String?, vehicleModel: String?,
                vehicleModelId: String?, vehicleTransmission: String?, vehicleBody: String?,
                vehicleFuelType: String?, vehicleExteriorColor: String?,
                vehicleMileageUnit: String?, vehicleDrivetrain: String?,
                vehicleInteriorColor: String?, vehicleTitleStatus: String?,
                vehicleNumberOfOwners: String?, vehicleMileage: Double?,
                vehicleMoneyOwed: Boolean?, vehicleMetaData: String?,
                vehicleFuelTypeOtherText: String?, vehicleVin: String?,
                propertyForRent: Boolean?, propertyForSale: Boolean?, propertyType: String?,
                propertyBedrooms: Double?, propertyBathrooms: Double?,
                propertyAddress: String?, propertyArea: Double?, propertyYearBuilt: Int?,
                propertyYearRenovated: Int?, propertyLotSize: Double?,
                propertyLaundry: String?, propertyParking: String?, propertyAc: String?,
                propertyHeating: String?, propertyAmenities: List<String>?,
                propertyDateAvailableTimestamp: Long?, propertyLeaseLength: String?,
                propertyCatFriendly: Boolean?, propertyDogFriendly: Boolean?,
                propertyAreaUnit: String?, propertyLotSizeUnit: String?,
                propertyLocation: LocationObject?, yardSaleStartTime: Long?, yardSaleDate1: Long?,
                yardSaleDate2: Long?, yardSaleDate3: Long?, yardSaleEndTime: Long?,
                yardSaleEndTimestamp: Long?, mobileBrand: String?, mobileBrandId: String?,
                tabletBrand: String?, tabletBrandId: String?, mobileModel: String?,
                mobileModelId: String?, tabletModel: String?, tabletModelId: String?,
                mobileInternalMemory: String?, tabletInternalMemory: String?,
                mobileNetworkCarrier: String?, hasCellularCapability: Boolean?,
                tabletScreenSize: String?, mobileIsUnLocked: Boolean?) {
        // Assignments run in mixed order across groups. None reads another property, so the final
        // state does not depend on the sequence.
        this.id = id
        this.propertyLocation = propertyLocation
        this.propertyAreaUnit = propertyAreaUnit
        this.propertyLotSizeUnit = propertyLotSizeUnit
        this.propertyLeaseLength = propertyLeaseLength
        this.propertyCatFriendly = propertyCatFriendly
        this.propertyDogFriendly = propertyDogFriendly
        this.propertyAmenities = propertyAmenities
        this.propertyHeating = propertyHeating
        this.propertyAc = propertyAc
        this.propertyLotSize = propertyLotSize
        this.propertyParking = propertyParking
        this.propertyLaundry = propertyLaundry
        this.propertyYearBuilt = propertyYearBuilt
        this.propertyYearRenovated = propertyYearRenovated
        this.propertyArea = propertyArea
        this.propertyType = propertyType
        // Cellular capability and the unlocked flag are set among the property fields. Their place
        // in the list has no meaning.
        this.hasCellularCapability = hasCellularCapability
        this.mobileIsUnLocked = mobileIsUnLocked
        this.propertyAddress = propertyAddress
        this.vehicleYear = vehicleYear
        this.yardSaleDate1 = yardSaleDate1
        this.yardSaleDate2 = yardSaleDate2
        this.yardSaleDate3 = yardSaleDate3
        this.yardSaleStartTime = yardSaleStartTime
        this.yardSaleEndTime = yardSaleEndTime
        this.yardSaleEndTimestamp = yardSaleEndTimestamp
        this.propertyBathrooms = propertyBathrooms
        this.propertyBedrooms = propertyBedrooms
        this.propertyForSale = propertyForSale
        this.propertyForRent = propertyForRent
        this.vehicleFuelTypeOtherText = vehicleFuelTypeOtherText
        this.vehicleVin = vehicleVin
        this.vehicleMileage = vehicleMileage
        this.vehicleMake = vehicleMake
        this.vehicleMetaData = vehicleMetaData
        this.vehicleMakeId = vehicleMakeId
        this.vehicleModelId = vehicleModelId
        this.vehicleTransmission = vehicleTransmission
        this.vehicleBody = vehicleBody
        this.vehicleFuelType = vehicleFuelType
        this.vehicleExteriorColor = vehicleExteriorColor
        this.vehicleMileageUnit = vehicleMileageUnit
        this.vehicleDrivetrain = vehicleDrivetrain
        this.vehicleInteriorColor = vehicleInteriorColor
        this.vehicleTitleStatus = vehicleTitleStatus
        this.vehicleNumberOfOwners = vehicleNumberOfOwners
        this.vehicleModel = vehicleModel
        this.title = title
        this.description = description
        this.price = price
        this.formattedPrice = formattedPrice
        this.currencyCode = currencyCode
        this.rating = rating
        this.createdTimestamp = createdTimestamp
        this.lastModifiedTimestamp = lastModifiedTimestamp
        // The property availability timestamp is assigned among the shared timestamps rather than
        // with the other property fields, with the same result.
        this.propertyDateAvailableTimestamp = propertyDateAvailableTimestamp
        this.seller = seller
        this.sellerId = sellerId
        this.bingoDealLocation = bingoDealLocation
        this.category = category
        this.categoryId = categoryId
        this.imageUrl1 = imageUrl1
        this.imageUrl2 = imageUrl2
        this.imageUrl3 = imageUrl3
        this.imageUrl4 = imageUrl4
        this.imageUrl5 = imageUrl5
        this.firmOnPrice = firmOnPrice
        this.condition = condition
        this.conditionStatus = conditionStatus
        this.countryCode = countryCode
        this.tags = tags
        this.vehicleMoneyOwed = vehicleMoneyOwed
        // The isUsed argument again lands in isUsedProduct.
        isUsedProduct = isUsed
        this.platform = platform
        this.buildVersion = buildVersion
        this.mobileModel = mobileModel
        this.mobileModelId = mobileModelId
        this.tabletModel = tabletModel
        this.tabletModelId = tabletModelId
        this.locationName = locationName
        this.address = address
        this.city = city
        this.state = state
        this.country = country
        this.zip = zip
        this.latitude = latitude
        this.longitude = longitude
        this.mobileBrand = mobileBrand
        this.mobileInternalMemory = mobileInternalMemory
        this.mobileNetworkCarrier = mobileNetworkCarrier

        this.tabletInternalMemory = tabletInternalMemory
        this.mobileBrandId = mobileBrandId
        this.tabletBrand = tabletBrand
        this.tabletBrandId = tabletBrandId
        this.tabletScreenSize = tabletScreenSize
    }

    /**
     * Leaves every property at its declared default: null for the nullable ones and false for the
     * four non-nullable flags. Callers then fill the listing through setters.
     */
    constructor()

    /**
     * Rebuilds a listing from a parcel by reading values in exactly the order writeToParcel wrote
     * them. If a field is added, removed or moved on one side only, every later read shifts. A
     * cast such as as Double? can then fail with ClassCastException, or strings land in the wrong
     * fields.
     */
    constructor(par: Parcel) {
        // readString returns null when a null string was written, so nullable string fields
        // survive the round trip.
        id = par.readString()
        title = par.readString()
        description = par.readString()
        // readValue reads the type tag that writeValue stored, then the value. A null written on
        // the other side returns null, so the nullable cast keeps it.
        price = par.readValue(Double::class.java.classLoader) as Double?
        formattedPrice = par.readString()
        // A plain string read follows the boxed price. Its position matches formattedPrice in
        // writeToParcel.
        currencyCode = par.readString()
        // rating is a boxed value on both sides, so a null rating set through the setter survives
        // the parcel.
        rating = par.readValue(Double::class.java.classLoader) as Double?
        createdTimestamp = par.readValue(Long::class.java.classLoader) as Long?
        lastModifiedTimestamp = par.readValue(Long::class.java.classLoader) as Long?

        propertyDateAvailableTimestamp = par.readValue(Long::class.java.classLoader) as Long?
        yardSaleStartTime = par.readValue(Long::class.java.classLoader) as Long?
        yardSaleEndTimestamp = par.readValue(Long::class.java.classLoader) as Long?
        yardSaleDate1 = par.readValue(Long::class.java.classLoader) as Long?
        yardSaleDate2 = par.readValue(Long::class.java.classLoader) as Long?
        yardSaleDate3 = par.readValue(Long::class.java.classLoader) as Long?
        yardSaleEndTime = par.readValue(Long::class.java.classLoader) as Long?

        seller = par.readParcelable(User::class.java.classLoader)
        // Read after the nested seller, matching the write order of seller then sellerId.
        sellerId = par.readString()
        // readParcelable returns null when writeParcelable was given null, so a missing location
        // comes back as null.
        bingoDealLocation = par.readParcelable(LocationObject::class.java.classLoader)
        // The property location follows bingoDealLocation directly, as in writeToParcel.
        propertyLocation = par.readParcelable(LocationObject::class.java.classLoader)
        category = par.readParcelable(Category::class.java.classLoader)
        categoryId = par.readString()
        imageUrl1 = par.readString()
        imageUrl2 = par.readString()
        imageUrl3 = par.readString()
        imageUrl4 = par.readString()
        imageUrl5 = par.readString()
        // A boxed Boolean, so null, true and false are all preserved, unlike the byte-encoded
        // flags further down.
        firmOnPrice = par.readValue(Boolean::class.java.classLoader) as Boolean?
        condition = par.readValue(
            Int::class.java.classLoader
        ) as Int?

        vehicleYear = par.readValue(
            Int::class.java.classLoader
        ) as Int?
        propertyYearBuilt = par.readValue(
            Int::class.java.classLoader
        ) as Int?
        propertyYearRenovated = par.readValue(
            Int::class.java.classLoader
        ) as Int?
        propertyBedrooms = par.readValue(
            Double::class.java.classLoader
        ) as Double?
        propertyBathrooms = par.readValue(
            Double::class.java.classLoader
        ) as Double?
        vehicleMileage = par.readValue(
            Double::class.java.classLoader
        ) as Double?
        propertyArea = par.readValue(
            Double::class.java.classLoader
        ) as Double?
        propertyLotSize = par.readValue(
            Double::class.java.classLoader
        ) as Double?

        conditionStatus = par.readString()
        // Strings from conditionStatus through vehicleTitleStatus follow in the same order as
        // their writes. This order differs from the property declaration order.
        vehicleFuelTypeOtherText = par.readString()
        vehicleVin = par.readString()
        vehicleMake = par.readString()
        vehicleMakeId = par.readString()
        mobileBrand = par.readString()
        mobileInternalMemory = par.readString()
        mobileNetworkCarrier = par.readString()
        tabletInternalMemory = par.readString()
        mobileBrandId = par.readString()
        mobileModel = par.readString()
        mobileModelId = par.readString()
        tabletModel = par.readString()
        tabletModelId = par.readString()
        tabletBrand = par.readString()
        tabletScreenSize = par.readString()
        tabletBrandId = par.readString()
        vehicleModel = par.readString()
        vehicleModelId = par.readString()
        vehicleTransmission = par.readString()
        vehicleBody = par.readString()
        vehicleFuelType = par.readString()
        vehicleExteriorColor = par.readString()
        vehicleMileageUnit = par.readString()
        vehicleDrivetrain = par.readString()
        vehicleInteriorColor = par.readString()
        vehicleTitleStatus = par.readString()

        // The property string group is read in one block, mirroring the matching block in
        // writeToParcel.
        propertyType = par.readString()
        propertyLeaseLength = par.readString()
        propertyLaundry = par.readString()
        propertyAreaUnit = par.readString()
        propertyLotSizeUnit = par.readString()
        propertyParking = par.readString()
        propertyAc = par.readString()
        propertyHeating = par.readString()
        propertyAddress = par.readString()

        // These two vehicle strings come after the property block, not with the other vehicle
        // strings, because that is where writeToParcel places them.
        vehicleNumberOfOwners = par.readString()
        vehicleMetaData = par.readString()
        countryCode = par.readString()
        // createStringArrayList returns null for a null list and otherwise a new list, so tags and
        // propertyAmenities keep their null or non-null state.
        tags = par.createStringArrayList()
        propertyAmenities = par.createStringArrayList()
        // A single byte carries this non-nullable flag: any non-zero value reads as true, and 0
        // reads as false.
        isSoldOnBingoDeal = par.readByte().toInt() != 0

        // The six nullable Booleans are read as boxed values in the order written, so each can
        // come back null.
        vehicleMoneyOwed = par.readValue(Boolean::class.java.classLoader) as Boolean?
        propertyForRent = par.readValue(Boolean::class.java.classLoader) as Boolean?
        propertyCatFriendly = par.readValue(Boolean::class.java.classLoader) as Boolean?
        propertyDogFriendly = par.readValue(Boolean::class.java.classLoader) as Boolean?
        hasCellularCapability = par.readValue(Boolean::class.java.classLoader) as Boolean?
        mobileIsUnLocked = par.readValue(Boolean::class.java.classLoader) as Boolean?

        propertyForSale = par.readValue(Boolean::class.java.classLoader) as Boolean?
        hasInventory = par.readByte().toInt() != 0
        // Read after the hasInventory byte and the boxed propertyForSale, matching the write
        // sequence of boxed value, byte, boxed value.
        inventoryCount = par.readValue(
            Int::class.java.classLoader
        ) as Int?

        isUsedProduct = par.readValue(Boolean::class.java.classLoader) as Boolean?
        isBoosted = par.readValue(Boolean::class.java.classLoader) as Boolean?

        impressions = par.readValue(
            Int::class.java.classLoader
        ) as Int?
        clicks = par.readValue(
            Int::class.java.classLoader
        ) as Int?
        boostTimestamp = par.readValue(Long::class.java.classLoader) as Long?
        cumulativeClicks = par.readValue(
            Int::class.java.classLoader
        ) as Int?
        cumulativeImpressions = par.readValue(
            Int::class.java.classLoader
        ) as Int?
        lastBoostTransactionId = par.readString()
        // boostDays follows the lastBoostTransactionId string, exactly as written.
        boostDays = par.readValue(
            Int::class.java.classLoader
        ) as Int?
        boostScheduledEndTimestamp = par.readValue(Long::class.java.classLoader) as Long?
        hasShownBefore = par.readByte().toInt() != 0
        // Reading the hasShownBefore byte just before this keeps the buyer strings aligned.
        // Dropping or reordering that byte read would shift every read after it.
        buyerId = par.readString()
        geohash = par.readString()
        buyerName = par.readString()
        buyerPhoto = par.readString()
        // isSoldOnApp is the last byte-encoded flag, read between the buyer strings and platform.
        isSoldOnApp = par.readByte().toInt() != 0
        // platform and buildVersion are read here, ahead of the address strings, matching the
        // writes.
        platform = par.readString()
        buildVersion = par.readString()
        locationName = par.readString()
        address = par.readString()
        city = par.readString()
        state = par.readString()
        country = par.readString()
        // zip is the last address string before the four boxed coordinate and distance values.
        zip = par.readString()
        // These four reads are boxed doubles, which keeps a missing coordinate or distance null
        // after a round trip.
        latitude = par.readValue(Double::class.java.classLoader) as Double?
        longitude = par.readValue(Double::class.java.classLoader) as Double?
        distanceMile = par.readValue(Double::class.java.classLoader) as Double?
        distanceKm = par.readValue(Double::class.java.classLoader) as Double?
        androidManufacturer = par.readString()
        // The device strings close the parcel. Nothing is read after googlePlayServicesVersion, so
        // a field written after it needs a read added here too.
        androidBrand = par.readString()
        androidModel = par.readString()
        androidBoard = par.readString()
        googlePlayServicesVersion = par.readString()

    }

    /**
     * Reports whether a usable mile distance is known. Only distanceMile is checked; distanceKm is
     * ignored.
     */
    fun hasDistance(): Boolean {
        // Null gives false, as does any negative value. Examples: null returns false, -1.0 returns
        // false, and 0.0 returns true, because the test is >= 0.
        return distanceMile != null && distanceMile!! >= 0
    }

    /**
     * Two listings are equal only when they are both Product instances and every compared field
     * matches. Nested seller, location and category values use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        // Returns early for the same instance, skipping the field-by-field comparison.
        if (this === other) return true
        // Any non-Product value, including null, is unequal. Smart-casting other here lets the
        // following lines read its fields directly.
        if (other !is Product) return false

        // The three non-nullable flags are compared first. These are cheap checks that can reject
        // a mismatch before the long run of nullable comparisons.
        if (isSoldOnBingoDeal != other.isSoldOnBingoDeal) return false
        if (hasInventory != other.hasInventory) return false
        if (hasShownBefore != other.hasShownBefore) return false
        // For nullable values, != calls equals and treats two nulls as equal. A listing with no id
        // therefore equals another with no id if everything else matches.
        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (price != other.price) return false
        if (formattedPrice != other.formattedPrice) return false
        if (currencyCode != other.currencyCode) return false
        if (rating != other.rating) return false
        if (createdTimestamp != other.createdTimestamp) return false
        if (lastModifiedTimestamp != other.lastModifiedTimestamp) return false
        if (propertyDateAvailableTimestamp != other.propertyDateAvailableTimestamp) return false
        if (yardSaleStartTime != other.yardSaleStartTime) return false
        if (yardSaleEndTimestamp != other.yardSaleEndTimestamp) return false
        if (yardSaleDate1 != other.yardSaleDate1) return false
        if (yardSaleDate2 != other.yardSaleDate2) return false
        if (yardSaleDate3 != other.yardSaleDate3) return false
        if (yardSaleEndTime != other.yardSaleEndTime) return false
        // Delegates to User's equality, so the result depends on how User defines it.
        if (seller != other.seller) return false
        if (sellerId != other.sellerId) return false
        if (bingoDealLocation != other.bingoDealLocation) return false
        if (propertyLocation != other.propertyLocation) return false
        if (category != other.category) return false
        if (categoryId != other.categoryId) return false
        if (imageUrl1 != other.imageUrl1) return false
        if (imageUrl2 != other.imageUrl2) return false
        if (imageUrl3 != other.imageUrl3) return false
        if (imageUrl4 != other.imageUrl4) return false
        if (imageUrl5 != other.imageUrl5) return false
        if (firmOnPrice != other.firmOnPrice) return false
        if (condition != other.condition) return false
        if (vehicleYear != other.vehicleYear) return false
        if (propertyYearBuilt != other.propertyYearBuilt) return false
        if (propertyYearRenovated != other.propertyYearRenovated) return false
        if (propertyBedrooms != other.propertyBedrooms) return false
        if (propertyBathrooms != other.propertyBathrooms) return false
        if (vehicleMileage != other.vehicleMileage) return false
        if (propertyArea != other.propertyArea) return false
        if (propertyLotSize != other.propertyLotSize) return false
        if (conditionStatus != other.conditionStatus) return false
        if (vehicleFuelTypeOtherText != other.vehicleFuelTypeOtherText) return false
        if (vehicleVin != other.vehicleVin) return false
        if (vehicleMake != other.vehicleMake) return false
        if (vehicleMakeId != other.vehicleMakeId) return false
        if (vehicleModel != other.vehicleModel) return false
        if (vehicleModelId != other.vehicleModelId) return false
        if (vehicleTransmission != other.vehicleTransmission) return false
        if (vehicleBody != other.vehicleBody) return false
        if (vehicleFuelType != other.vehicleFuelType) return false
        if (vehicleExteriorColor != other.vehicleExteriorColor) return false
        if (vehicleMileageUnit != other.vehicleMileageUnit) return false
        if (vehicleDrivetrain != other.vehicleDrivetrain) return false
        if (vehicleInteriorColor != other.vehicleInteriorColor) return false
        if (vehicleTitleStatus != other.vehicleTitleStatus) return false
        if (propertyType != other.propertyType) return false
        if (propertyLeaseLength != other.propertyLeaseLength) return false
        if (propertyLaundry != other.propertyLaundry) return false
        if (propertyAreaUnit != other.propertyAreaUnit) return false
        if (propertyLotSizeUnit != other.propertyLotSizeUnit) return false
        if (propertyParking != other.propertyParking) return false
        if (propertyAc != other.propertyAc) return false
        if (propertyHeating != other.propertyHeating) return false
        if (propertyAddress != other.propertyAddress) return false
        if (vehicleNumberOfOwners != other.vehicleNumberOfOwners) return false
        if (vehicleMetaData != other.vehicleMetaData) return false
        if (countryCode != other.countryCode) return false
        // Lists are compared by content and order: the same strings in a different order make the
        // listings unequal.
        if (tags != other.tags) return false
        if (propertyAmenities != other.propertyAmenities) return false
        if (vehicleMoneyOwed != other.vehicleMoneyOwed) return false
        if (propertyForRent != other.propertyForRent) return false
        if (mobileBrand != other.mobileBrand) return false
        if (mobileInternalMemory != other.mobileInternalMemory) return false
        if (mobileNetworkCarrier != other.mobileNetworkCarrier) return false
        if (tabletInternalMemory != other.tabletInternalMemory) return false
        if (mobileBrandId != other.mobileBrandId) return false
        if (tabletModelId != other.tabletModelId) return false
        if (tabletModel != other.tabletModel) return false
        if (mobileModelId != other.mobileModelId) return false
        if (mobileModel != other.mobileModel) return false
        if (tabletBrand != other.tabletBrand) return false
        if (tabletScreenSize != other.tabletScreenSize) return false
        if (tabletBrandId != other.tabletBrandId) return false
        if (propertyCatFriendly != other.propertyCatFriendly) return false
        if (propertyDogFriendly != other.propertyDogFriendly) return false
        if (hasCellularCapability != other.hasCellularCapability) return false
        if (mobileIsUnLocked != other.mobileIsUnLocked) return false
        if (inventoryCount != other.inventoryCount) return false
        if (isUsedProduct != other.isUsedProduct) return false
        if (isBoosted != other.isBoosted) return false
        if (impressions != other.impressions) return false
        if (clicks != other.clicks) return false
        if (boostTimestamp != other.boostTimestamp) return false
        if (cumulativeClicks != other.cumulativeClicks) return false
        if (cumulativeImpressions != other.cumulativeImpressions) return false
        if (lastBoostTransactionId != other.lastBoostTransactionId) return false
        if (boostDays != other.boostDays) return false
        if (boostScheduledEndTimestamp != other.boostScheduledEndTimestamp) return false
        if (isSoldOnApp != other.isSoldOnApp) return false
        if (propertyForSale != other.propertyForSale) return false
        if (buyerId != other.buyerId) return false
        if (geohash != other.geohash) return false
        if (buyerName != other.buyerName) return false
        if (buyerPhoto != other.buyerPhoto) return false
        if (platform != other.platform) return false
        if (buildVersion != other.buildVersion) return false
        if (locationName != other.locationName) return false
        if (address != other.address) return false
        if (city != other.city) return false
        if (state != other.state) return false
        if (country != other.country) return false
        if (zip != other.zip) return false
        // Boxed Double comparisons use their value. A coordinate of 0.0 is unequal to a null
        // coordinate.
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (distanceMile != other.distanceMile) return false
        if (distanceKm != other.distanceKm) return false
        if (androidManufacturer != other.androidManufacturer) return false
        if (androidBrand != other.androidBrand) return false
        if (androidModel != other.androidModel) return false
        if (androidBoard != other.androidBoard) return false
        if (googlePlayServicesVersion != other.googlePlayServicesVersion) return false

        // Reached only when no field differed.
        return true
    }

    /**
     * A companion object named CREATOR becomes a static CREATOR field on Product, which the
     * Android Parcelable machinery looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * A tag string kept on the companion; nothing in this class reads it.
         */
        const val TAG: String = "Product"

        /**
         * Delegates to the Parcel constructor, which performs all the reads.
         */
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects
         * for arrays of this type.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every parcelled field in a fixed order that the Parcel constructor reads back
     * one-to-one. Nullable numbers and Booleans use writeValue so nulls are kept, and the four
     * non-nullable flags each take one byte.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings go through writeString, which accepts null and lets readString return it.
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        // writeValue stores a type tag before the value, so a null price is recorded and later
        // read back as null.
        dest.writeValue(price)
        dest.writeString(formattedPrice)
        dest.writeString(currencyCode)
        dest.writeValue(rating)
        dest.writeValue(createdTimestamp)
        dest.writeValue(lastModifiedTimestamp)

        // The property availability timestamp is written before the yard sale times, not next to
        // the other property fields. The reader keeps that same position.
        dest.writeValue(propertyDateAvailableTimestamp)
        dest.writeValue(yardSaleStartTime)
        dest.writeValue(yardSaleEndTimestamp)
        dest.writeValue(yardSaleDate1)
        dest.writeValue(yardSaleDate2)
        dest.writeValue(yardSaleDate3)
        dest.writeValue(yardSaleEndTime)

        // Nested objects are written with the incoming flags passed through. A null seller is
        // recorded as null and comes back null.
        dest.writeParcelable(seller, flags)
        dest.writeString(sellerId)
        dest.writeParcelable(bingoDealLocation, flags)

        // Written right after bingoDealLocation, matching the read that follows it.
        dest.writeParcelable(propertyLocation, flags)
        dest.writeParcelable(category, flags)
        dest.writeString(categoryId)
        dest.writeString(imageUrl1)
        dest.writeString(imageUrl2)
        dest.writeString(imageUrl3)
        dest.writeString(imageUrl4)
        dest.writeString(imageUrl5)
        // A boxed Boolean, so null survives. The non-nullable flags below use single bytes
        // instead.
        dest.writeValue(firmOnPrice)
        dest.writeValue(condition)

        dest.writeValue(vehicleYear)

        dest.writeValue(propertyYearBuilt)
        dest.writeValue(propertyYearRenovated)
        dest.writeValue(propertyBedrooms)
        dest.writeValue(propertyBathrooms)
        dest.writeValue(vehicleMileage)
        dest.writeValue(propertyArea)
        dest.writeValue(propertyLotSize)

        // The block of vehicle, mobile and tablet strings starts here. Its order is what the
        // reader depends on, not the declaration order.
        dest.writeString(conditionStatus)
        dest.writeString(vehicleFuelTypeOtherText)
        dest.writeString(vehicleVin)
        dest.writeString(vehicleMake)
        dest.writeString(vehicleMakeId)
        dest.writeString(mobileBrand)
        dest.writeString(mobileInternalMemory)
        dest.writeString(mobileNetworkCarrier)
        dest.writeString(tabletInternalMemory)
        dest.writeString(mobileBrandId)
        dest.writeString(mobileModel)
        dest.writeString(mobileModelId)
        dest.writeString(tabletModel)
        dest.writeString(tabletModelId)
        dest.writeString(tabletBrand)
        dest.writeString(tabletScreenSize)
        dest.writeString(tabletBrandId)
        dest.writeString(vehicleModel)
        dest.writeString(vehicleModelId)
        dest.writeString(vehicleTransmission)
        dest.writeString(vehicleBody)
        dest.writeString(vehicleFuelType)
        dest.writeString(vehicleExteriorColor)
        dest.writeString(vehicleMileageUnit)
        dest.writeString(vehicleDrivetrain)
        dest.writeString(vehicleInteriorColor)
        dest.writeString(vehicleTitleStatus)

        dest.writeString(propertyType)
        dest.writeString(propertyLeaseLength)
        dest.writeString(propertyLaundry)
        dest.writeString(propertyAreaUnit)
        dest.writeString(propertyLotSizeUnit)
        dest.writeString(propertyParking)
        dest.writeString(propertyAc)
        dest.writeString(propertyHeating)
        dest.writeString(propertyAddress)

        dest.writeString(vehicleNumberOfOwners)
        dest.writeString(vehicleMetaData)
        dest.writeString(countryCode)
        // writeStringList handles null, so the reader's createStringArrayList can return null for
        // a missing list.
        dest.writeStringList(tags)
        dest.writeStringList(propertyAmenities)
        // Encodes the flag as 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte((if (isSoldOnBingoDeal) 1 else 0).toByte())

        dest.writeValue(vehicleMoneyOwed)
        dest.writeValue(propertyForRent)
        dest.writeValue(propertyCatFriendly)
        dest.writeValue(propertyDogFriendly)
        dest.writeValue(hasCellularCapability)
        dest.writeValue(mobileIsUnLocked)

        dest.writeValue(propertyForSale)
        // The hasInventory byte sits between the boxed propertyForSale and inventoryCount. Moving
        // it would misalign every value after it.
        dest.writeByte((if (hasInventory) 1 else 0).toByte())
        dest.writeValue(inventoryCount)
        dest.writeValue(isUsedProduct)
        dest.writeValue(isBoosted)

        dest.writeValue(impressions)
        dest.writeValue(clicks)
        dest.writeValue(boostTimestamp)
        dest.writeValue(cumulativeClicks)
        dest.writeValue(cumulativeImpressions)
        // The only string among the boost values. The reader expects it between
        // cumulativeImpressions and boostDays.
        dest.writeString(lastBoostTransactionId)
        dest.writeValue(boostDays)
        dest.writeValue(boostScheduledEndTimestamp)

        // Written after boostScheduledEndTimestamp and before the buyer strings, matching the
        // reader's byte read at that point.
        dest.writeByte((if (hasShownBefore) 1 else 0).toByte())
        dest.writeString(buyerId)
        dest.writeString(geohash)
        dest.writeString(buyerName)
        dest.writeString(buyerPhoto)
        // The last byte flag, placed between buyerPhoto and platform.
        dest.writeByte((if (isSoldOnApp) 1 else 0).toByte())
        dest.writeString(platform)
        dest.writeString(buildVersion)

        dest.writeString(locationName)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(country)
        dest.writeString(zip)
        // The coordinates and both distances are boxed, so a listing without them keeps null on
        // the other side.
        dest.writeValue(latitude)
        dest.writeValue(longitude)
        dest.writeValue(distanceMile)
        dest.writeValue(distanceKm)
        // The device strings end the parcel, in the order the reader expects.
        dest.writeString(androidManufacturer)
        dest.writeString(androidBrand)
        dest.writeString(androidModel)
        dest.writeString(androidBoard)
        // Anything written after this line needs a matching read at the end of the Parcel
        // constructor.
        dest.writeString(googlePlayServicesVersion)
    }
}
