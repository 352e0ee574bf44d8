/*
 * Declares a serializable type with no fields or methods, so its instances carry no data.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class ClubGroupInfoBean implements Serializable {
}
