/*
 * Holds data binding property ids; only _all is defined, with value 0.
 */
package com.peltanix.science;

public class BR {
    public static final int _all = 0;
}
