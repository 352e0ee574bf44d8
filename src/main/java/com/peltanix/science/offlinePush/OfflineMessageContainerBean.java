/*
 * Holds a push payload's untyped entity object in one public field.
 */
package com.peltanix.science.offlinePush;

public class OfflineMessageContainerBean {
    public Object entity;
}
