/*
 * Holds one image's URL and id, with a selection flag defaulting to false.
 */
package com.peltanix.science.module.community.bean

class ImageSource {
    var image_url: String? = null
    var selected: Boolean = false
    var id: Int = 0
}
