package com.study.yixiuyigou;

/**
 * Variable ids of the data-binding layouts, as the compiler would generate them. The Impls in
 * databinding/ use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int emptyData = 5;

  public static final int questionEntity = 13;
}
