/*
 * Declares an empty serializable type with no fields or behaviour.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class NotesDeleteBean implements Serializable {
}
