package com.peltanix.science.util

/**
 * The upload settings of one file (common/getQiniuConfig): the storage host, the key to store the
 * file under and the upload token.
 */
class UploadOneBean {
    var link_host: String? = null
    var file_name: String? = null
    var token: String? = null
}
