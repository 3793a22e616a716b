/*
 * Int ids per name: _all is 0 and detail is 1.
 */
package com.norvefen.cgm;

public class BR {
  public static final int _all = 0;

  public static final int detail = 1;
}
