/*
 * Declares a serializable class with no fields or methods, so its instances carry no state.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class UserIdentityTypeBean implements Serializable {
}
