/*
 * Turns an inflated layout into its binding object. getDataBinder maps an R.layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant, checks the root view's tag against the tag string
 * for that layout, and constructs the matching binding class. getLayoutId goes the other way, from
 * tag string to R.layout id, through InnerLayoutIdLookup. convertBrIdToString turns a BR id into
 * its variable name through InnerBrLookup. The tables and the switch all repeat the same layout
 * names, so adding or renaming a layout means changing each of them, and collectDependencies
 * returns the data binding library's base-adapters mapper as the one further mapper.
 */
package com.jaltelin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltelin.databinding.ActivityLocationBindingImpl;
import com.jaltelin.databinding.ActivityMainBindingImpl;
import com.jaltelin.databinding.ActivityPrivacyPolicyBindingImpl;
import com.jaltelin.databinding.ActivityReportBindingImpl;
import com.jaltelin.databinding.ActivityTermsOfServiceBindingImpl;
import com.jaltelin.databinding.CameraActivityBindingImpl;
import com.jaltelin.databinding.DialogChangePhotoOptionsBindingImpl;
import com.jaltelin.databinding.DialogChooseImageTagsBindingImpl;
import com.jaltelin.databinding.DialogChooseLocationBindingImpl;
import com.jaltelin.databinding.DialogHomeAmenitiesBindingImpl;
import com.jaltelin.databinding.DialogMakeOfferBindingImpl;
import com.jaltelin.databinding.DialogPushNotificationsBindingImpl;
import com.jaltelin.databinding.DialogSlideshowFilterOptionsBindingImpl;
import com.jaltelin.databinding.DialogVehicleOptionsBindingImpl;
import com.jaltelin.databinding.FeedbackFormFragmentBindingImpl;
import com.jaltelin.databinding.FragmentDiscoverBindingImpl;
import com.jaltelin.databinding.FragmentInboxBindingImpl;
import com.jaltelin.databinding.FragmentPostDetailsBindingImpl;
import com.jaltelin.databinding.FragmentPostFinishBindingImpl;
import com.jaltelin.databinding.FragmentPostHomeBindingImpl;
import com.jaltelin.databinding.FragmentPostMobileBindingImpl;
import com.jaltelin.databinding.FragmentPostPhotoBindingImpl;
import com.jaltelin.databinding.FragmentPostPriceBindingImpl;
import com.jaltelin.databinding.FragmentPostSlidingTabsBindingImpl;
import com.jaltelin.databinding.FragmentPostTabletBindingImpl;
import com.jaltelin.databinding.FragmentPostVehicleBindingImpl;
import com.jaltelin.databinding.FragmentPostYardBindingImpl;
import com.jaltelin.databinding.HitsItemBindingImpl;
import com.jaltelin.databinding.ItemCategoryBindingImpl;
import com.jaltelin.databinding.ItemImageBindingImpl;
import com.jaltelin.databinding.ItemProductMainBindingImpl;
import com.jaltelin.databinding.ItemReportBindingImpl;
import com.jaltelin.databinding.ItemSliderBindingImpl;
import com.jaltelin.databinding.ItemTagBindingImpl;
import com.jaltelin.databinding.ItemUserBindingImpl;
import com.jaltelin.databinding.UserProfileDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields; every lookup reads the static tables below, which static
 * initializers fill when the class or nested class is first loaded.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers begin at 2 and skip 14. They only need to be distinct and greater than
   * zero, because SparseIntArray.get returns 0 for a key it does not hold and getDataBinder treats
   * 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYLOCATION = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 4;

  private static final int LAYOUT_ACTIVITYREPORT = 5;

  private static final int LAYOUT_ACTIVITYTERMSOFSERVICE = 6;

  private static final int LAYOUT_CAMERAACTIVITY = 7;

  private static final int LAYOUT_DIALOGCHANGEPHOTOOPTIONS = 8;

  private static final int LAYOUT_DIALOGCHOOSEIMAGETAGS = 9;

  private static final int LAYOUT_DIALOGCHOOSELOCATION = 10;

  private static final int LAYOUT_DIALOGHOMEAMENITIES = 11;

  private static final int LAYOUT_DIALOGMAKEOFFER = 12;

  private static final int LAYOUT_DIALOGPUSHNOTIFICATIONS = 13;

  private static final int LAYOUT_DIALOGSLIDESHOWFILTEROPTIONS = 15;

  private static final int LAYOUT_DIALOGVEHICLEOPTIONS = 16;

  private static final int LAYOUT_FEEDBACKFORMFRAGMENT = 17;

  private static final int LAYOUT_FRAGMENTDISCOVER = 18;

  private static final int LAYOUT_FRAGMENTINBOX = 19;

  private static final int LAYOUT_FRAGMENTPOSTDETAILS = 20;

  private static final int LAYOUT_FRAGMENTPOSTFINISH = 21;

  private static final int LAYOUT_FRAGMENTPOSTHOME = 22;

  private static final int LAYOUT_FRAGMENTPOSTMOBILE = 23;

  private static final int LAYOUT_FRAGMENTPOSTPHOTO = 24;

  private static final int LAYOUT_FRAGMENTPOSTPRICE = 25;

  private static final int LAYOUT_FRAGMENTPOSTSLIDINGTABS = 26;

  private static final int LAYOUT_FRAGMENTPOSTTABLET = 27;

  private static final int LAYOUT_FRAGMENTPOSTVEHICLE = 28;

  private static final int LAYOUT_FRAGMENTPOSTYARD = 29;

  private static final int LAYOUT_HITSITEM = 30;

  private static final int LAYOUT_ITEMCATEGORY = 31;

  private static final int LAYOUT_ITEMIMAGE = 32;

  private static final int LAYOUT_ITEMPRODUCTMAIN = 33;

  private static final int LAYOUT_ITEMREPORT = 34;

  private static final int LAYOUT_ITEMSLIDER = 35;

  private static final int LAYOUT_ITEMTAG = 36;

  private static final int LAYOUT_ITEMUSER = 37;

  private static final int LAYOUT_USERPROFILEDIALOG = 38;

  /**
   * Keyed by R.layout id and valued by the local constants above; the 38 is only the starting
   * capacity, and the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Each put ties one R.layout id to its local constant. Insertion order does not matter because
    // SparseIntArray keeps its keys sorted, but a layout left out here never reaches its case in
    // the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location, LAYOUT_ACTIVITYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_of_service, LAYOUT_ACTIVITYTERMSOFSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_activity, LAYOUT_CAMERAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_photo_options, LAYOUT_DIALOGCHANGEPHOTOOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_image_tags, LAYOUT_DIALOGCHOOSEIMAGETAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_location, LAYOUT_DIALOGCHOOSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_amenities, LAYOUT_DIALOGHOMEAMENITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_make_offer, LAYOUT_DIALOGMAKEOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push_notifications, LAYOUT_DIALOGPUSHNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_slideshow_filter_options, LAYOUT_DIALOGSLIDESHOWFILTEROPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vehicle_options, LAYOUT_DIALOGVEHICLEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_form_fragment, LAYOUT_FEEDBACKFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inbox, LAYOUT_FRAGMENTINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_details, LAYOUT_FRAGMENTPOSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_finish, LAYOUT_FRAGMENTPOSTFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_home, LAYOUT_FRAGMENTPOSTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_mobile, LAYOUT_FRAGMENTPOSTMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_photo, LAYOUT_FRAGMENTPOSTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_price, LAYOUT_FRAGMENTPOSTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_sliding_tabs, LAYOUT_FRAGMENTPOSTSLIDINGTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_tablet, LAYOUT_FRAGMENTPOSTTABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_vehicle, LAYOUT_FRAGMENTPOSTVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_yard, LAYOUT_FRAGMENTPOSTYARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hits_item, LAYOUT_HITSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_main, LAYOUT_ITEMPRODUCTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report, LAYOUT_ITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slider, LAYOUT_ITEMSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag, LAYOUT_ITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user, LAYOUT_ITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_dialog, LAYOUT_USERPROFILEDIALOG);
  }

  /**
   * Returns null for a layout id absent from the table without touching the view; for a known id
   * it either returns a new binding or throws, so null never means a bad tag. Example:
   * R.layout.item_tag gives 36, the tag must equal layout/item_tag_0, and an ItemTagBindingImpl is
   * built on the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is found, so a view from an unrelated layout with no tag
      // still just gets null.
      final Object tag = view.getTag();
      // A missing tag fails here with RuntimeException, so the per-layout IllegalArgumentException
      // messages below only ever show a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag to a literal with equals, which also rejects a tag that is not
      // a String. A known layout whose tag has another suffix, such as _1, reaches the throw
      // instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOCATION: {
          // Example: a view inflated from activity_location must carry exactly
          // layout/activity_location_0; any other non-null tag throws, with the received tag in
          // the message.
          if("layout/activity_location_0".equals(tag)) {
            return new ActivityLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMSOFSERVICE: {
          if("layout/activity_terms_of_service_0".equals(tag)) {
            return new ActivityTermsOfServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_of_service is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERAACTIVITY: {
          if("layout/camera_activity_0".equals(tag)) {
            return new CameraActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGEPHOTOOPTIONS: {
          if("layout/dialog_change_photo_options_0".equals(tag)) {
            return new DialogChangePhotoOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_photo_options is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEIMAGETAGS: {
          if("layout/dialog_choose_image_tags_0".equals(tag)) {
            return new DialogChooseImageTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_image_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSELOCATION: {
          if("layout/dialog_choose_location_0".equals(tag)) {
            return new DialogChooseLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_location is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMEAMENITIES: {
          if("layout/dialog_home_amenities_0".equals(tag)) {
            return new DialogHomeAmenitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_amenities is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMAKEOFFER: {
          if("layout/dialog_make_offer_0".equals(tag)) {
            return new DialogMakeOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_make_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUSHNOTIFICATIONS: {
          if("layout/dialog_push_notifications_0".equals(tag)) {
            return new DialogPushNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_push_notifications is invalid. Received: " + tag);
        }
        // Case values follow the local constants, not R.layout; this one is 15 because no constant
        // or case uses 14.
        case  LAYOUT_DIALOGSLIDESHOWFILTEROPTIONS: {
          if("layout/dialog_slideshow_filter_options_0".equals(tag)) {
            return new DialogSlideshowFilterOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_slideshow_filter_options is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVEHICLEOPTIONS: {
          if("layout/dialog_vehicle_options_0".equals(tag)) {
            return new DialogVehicleOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vehicle_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKFORMFRAGMENT: {
          if("layout/feedback_form_fragment_0".equals(tag)) {
            return new FeedbackFormFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_form_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOVER: {
          if("layout/fragment_discover_0".equals(tag)) {
            return new FragmentDiscoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINBOX: {
          if("layout/fragment_inbox_0".equals(tag)) {
            return new FragmentInboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTDETAILS: {
          if("layout/fragment_post_details_0".equals(tag)) {
            return new FragmentPostDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTFINISH: {
          if("layout/fragment_post_finish_0".equals(tag)) {
            return new FragmentPostFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTHOME: {
          if("layout/fragment_post_home_0".equals(tag)) {
            return new FragmentPostHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTMOBILE: {
          if("layout/fragment_post_mobile_0".equals(tag)) {
            return new FragmentPostMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTPHOTO: {
          if("layout/fragment_post_photo_0".equals(tag)) {
            return new FragmentPostPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTPRICE: {
          if("layout/fragment_post_price_0".equals(tag)) {
            return new FragmentPostPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_price is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTSLIDINGTABS: {
          if("layout/fragment_post_sliding_tabs_0".equals(tag)) {
            return new FragmentPostSlidingTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_sliding_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTTABLET: {
          if("layout/fragment_post_tablet_0".equals(tag)) {
            return new FragmentPostTabletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_tablet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTVEHICLE: {
          if("layout/fragment_post_vehicle_0".equals(tag)) {
            return new FragmentPostVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTYARD: {
          if("layout/fragment_post_yard_0".equals(tag)) {
            return new FragmentPostYardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_yard is invalid. Received: " + tag);
        }
        case  LAYOUT_HITSITEM: {
          if("layout/hits_item_0".equals(tag)) {
            return new HitsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hits_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTMAIN: {
          if("layout/item_product_main_0".equals(tag)) {
            return new ItemProductMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORT: {
          if("layout/item_report_0".equals(tag)) {
            return new ItemReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSLIDER: {
          if("layout/item_slider_0".equals(tag)) {
            return new ItemSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAG: {
          if("layout/item_tag_0".equals(tag)) {
            return new ItemTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSER: {
          if("layout/item_user_0".equals(tag)) {
            return new ItemUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
        }
        case  LAYOUT_USERPROFILEDIALOG: {
          if("layout/user_profile_dialog_0".equals(tag)) {
            return new UserProfileDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_profile_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every local constant has
    // a case that either returns or throws.
    return null;
  }

  /**
   * Multi-root form: only views[0] supplies the tag, and a null or empty array returns null before
   * any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view form, a known layout whose first root has no tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout that passes the tag check still gets null; no
      // layout in the table is bound through this form.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check: layout/fragment_inbox_0 gives R.layout.fragment_inbox, and a null or
   * unknown tag gives 0, the same value that means not found in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing, since HashMap.get returns null for a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Example: 20 gives tag and 21 gives thread; an id outside 0 to 21 gives null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new one-element list holding a fresh library mapper; the list is sized 1 up
   * front.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirror of BR: each put pairs a BR constant's value with its field name, so the two must change
   * together or convertBrIdToString returns a wrong or null name.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Id 0 maps to _all, matching BR._all.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "boostProductViewModel");
      sKeys.put(3, "category");
      sKeys.put(4, "handler");
      sKeys.put(5, "iLocationActivity");
      sKeys.put(6, "iMakeOfferActivity");
      sKeys.put(7, "iPostDetailsFragment");
      sKeys.put(8, "iPostFinishFragment");
      sKeys.put(9, "iPostPhotoFragment");
      sKeys.put(10, "iProfileFragment");
      sKeys.put(11, "iSignInInfo");
      sKeys.put(12, "imageUrl");
      sKeys.put(13, "locationViewModel");
      sKeys.put(14, "postViewModel");
      sKeys.put(15, "product");
      sKeys.put(16, "productViewModel");
      sKeys.put(17, "profileViewModel");
      sKeys.put(18, "reportElement");
      sKeys.put(19, "reportViewModel");
      sKeys.put(20, "tag");
      sKeys.put(21, "thread");
    }

    /**
     * Private constructors on both nested classes stop instances from being made, leaving only
     * their static tables in use.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Keys are the same tag strings getDataBinder compares against, and values are the R.layout ids
   * used as keys of INTERNAL_LAYOUT_ID_LOOKUP, so a tag passed through getLayoutId leads back to
   * the case that accepts it.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Every tag ends in _0, like the literals in the switch; a typo in either place breaks only
      // that one layout.
      sKeys.put("layout/activity_location_0", R.layout.activity_location);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_terms_of_service_0", R.layout.activity_terms_of_service);
      sKeys.put("layout/camera_activity_0", R.layout.camera_activity);
      sKeys.put("layout/dialog_change_photo_options_0", R.layout.dialog_change_photo_options);
      sKeys.put("layout/dialog_choose_image_tags_0", R.layout.dialog_choose_image_tags);
      sKeys.put("layout/dialog_choose_location_0", R.layout.dialog_choose_location);
      sKeys.put("layout/dialog_home_amenities_0", R.layout.dialog_home_amenities);
      sKeys.put("layout/dialog_make_offer_0", R.layout.dialog_make_offer);
      sKeys.put("layout/dialog_push_notifications_0", R.layout.dialog_push_notifications);
      sKeys.put("layout/dialog_slideshow_filter_options_0", R.layout.dialog_slideshow_filter_options);
      sKeys.put("layout/dialog_vehicle_options_0", R.layout.dialog_vehicle_options);
      sKeys.put("layout/feedback_form_fragment_0", R.layout.feedback_form_fragment);
      sKeys.put("layout/fragment_discover_0", R.layout.fragment_discover);
      sKeys.put("layout/fragment_inbox_0", R.layout.fragment_inbox);
      sKeys.put("layout/fragment_post_details_0", R.layout.fragment_post_details);
      sKeys.put("layout/fragment_post_finish_0", R.layout.fragment_post_finish);
      sKeys.put("layout/fragment_post_home_0", R.layout.fragment_post_home);
      sKeys.put("layout/fragment_post_mobile_0", R.layout.fragment_post_mobile);
      sKeys.put("layout/fragment_post_photo_0", R.layout.fragment_post_photo);
      sKeys.put("layout/fragment_post_price_0", R.layout.fragment_post_price);
      sKeys.put("layout/fragment_post_sliding_tabs_0", R.layout.fragment_post_sliding_tabs);
      sKeys.put("layout/fragment_post_tablet_0", R.layout.fragment_post_tablet);
      sKeys.put("layout/fragment_post_vehicle_0", R.layout.fragment_post_vehicle);
      sKeys.put("layout/fragment_post_yard_0", R.layout.fragment_post_yard);
      sKeys.put("layout/hits_item_0", R.layout.hits_item);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_image_0", R.layout.item_image);
      sKeys.put("layout/item_product_main_0", R.layout.item_product_main);
      sKeys.put("layout/item_report_0", R.layout.item_report);
      sKeys.put("layout/item_slider_0", R.layout.item_slider);
      sKeys.put("layout/item_tag_0", R.layout.item_tag);
      sKeys.put("layout/item_user_0", R.layout.item_user);
      sKeys.put("layout/user_profile_dialog_0", R.layout.user_profile_dialog);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
