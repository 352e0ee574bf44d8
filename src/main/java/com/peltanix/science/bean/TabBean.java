/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class TabBean implements Serializable {
}
