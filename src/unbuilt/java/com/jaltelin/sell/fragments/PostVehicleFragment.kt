package com.jaltelin.sell.fragments

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaltelin.common.model.VehicleMake
import com.jaltelin.common.model.VehicleModel
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.databinding.FragmentPostVehicleBinding
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import java.util.regex.Pattern
import kotlin.jvm.JvmField

class PostVehicleFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so binding
     * access must wait until it is set.
     */
    lateinit var mBinding: FragmentPostVehicleBinding

    private var mCurrencyCode: String? = null

    private var mEventHandler: EventHandler? = null

    private var mLoggingService: LoggingService? = null

    internal var mPostViewModel: PostViewModel? = null

    private var mPricePattern: Pattern? = null

    private var years: ArrayList<String> = ProductRepository.years
    private var makeModels = ArrayList<VehicleMake>()
    private var makeModelsString = ArrayList<String>()
    private var models = ArrayList<VehicleModel>()
    private var modelsString = ArrayList<String>()

    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? =
        null

    private var isBoostedProduct = "no"

    private var mMileageEventHandler: EventHandler? = null
    private var mVinEventHandler: EventHandler? = null

    private var mPostPhotoAdapter: PostPhotoAdapter? = null

    private var mGoogleMap: GoogleMap? = null

    companion object {
        @JvmField
        val TAG: String = PostVehicleFragment::class.java.simpleName

        /**
         * These codes all differ, so whichever are used together cannot be mistaken for one
         * another.
         */
        const val IS_BOOSTED = 1000
        const val REQUEST_CODE_USER_LOCATION = 1080

        const val GALLERY = 3
        const val CAMERA = 2
        const val TERMS_OF_SERVICE = 50

        const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

        @JvmField
        val DETROIT = LatLng(42.331429, -83.045753)
    }

}
