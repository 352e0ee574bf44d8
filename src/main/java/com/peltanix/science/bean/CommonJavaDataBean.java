/*
 * Adds nothing to CommonDataBean, so its instances carry only the inherited code and message.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class CommonJavaDataBean extends CommonDataBean implements Serializable {
}
