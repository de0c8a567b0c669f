package com.jaltelin;

public class BR {
  /**
   * Data binding uses id 0 to stand for every property.
   */
  public static final int _all = 0;
}
