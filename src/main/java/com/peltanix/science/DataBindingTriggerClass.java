/*
 * Declares an empty public class with no fields, methods or explicit constructor.
 */
package com.peltanix.science;

public class DataBindingTriggerClass {}
