/*
 * Integer ids, 0 through 21, for the variable names used in bindings;
 * DataBinderMapperImpl.InnerBrLookup maps each value back to the same name, so adding or
 * renumbering a constant here needs the matching entry there.
 */
package com.jaltelin;

public class BR {
  /**
   * Values must stay distinct, because convertBrIdToString looks a name up by its number alone.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int boostProductViewModel = 2;

  public static final int category = 3;

  public static final int handler = 4;

  public static final int iLocationActivity = 5;

  public static final int iMakeOfferActivity = 6;

  public static final int iPostDetailsFragment = 7;

  public static final int iPostFinishFragment = 8;

  public static final int iPostPhotoFragment = 9;

  public static final int iProfileFragment = 10;

  public static final int iSignInInfo = 11;

  public static final int imageUrl = 12;

  public static final int locationViewModel = 13;

  public static final int postViewModel = 14;

  public static final int product = 15;

  public static final int productViewModel = 16;

  public static final int profileViewModel = 17;

  public static final int reportElement = 18;

  public static final int reportViewModel = 19;

  public static final int tag = 20;

  public static final int thread = 21;
}
