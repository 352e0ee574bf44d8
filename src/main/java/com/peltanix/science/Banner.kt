package com.peltanix.science

/**
 * One banner of a banner slot. position is the slot the server filed it under; requestPosition is
 * the slot the app asked for, set by AppViewModel.getBanner so observers can route it.
 */
class Banner {
    var id = 0
    var position = 0
    var requestPosition = 0
    var image: String? = null
    var target_type = 0
    var target_id = 0
    var gh_id: String? = null
    var path: String? = null
}
