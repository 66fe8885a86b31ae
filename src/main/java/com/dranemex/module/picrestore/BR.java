package com.dranemex.module.picrestore;

/**
 * Variable ids of this module's binding layouts. 1 to 3 are the ids DataBinderMapperImpl names for
 * the other modules' variables, so state follows them.
 */
public class BR {
    public static final int _all = 0;

    public static final int state = 4;
}
