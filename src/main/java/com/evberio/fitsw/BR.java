package com.evberio.fitsw;

/**
 * Data-binding variable ids (normally generated), as DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int event = 1;

  public static final int handler = 2;

  public static final int model = 3;

  public static final int presenter = 4;

  public static final int program = 5;
}
