package com.peltanix.science

/**
 * One banner slot's content as common/getBanner answers it; requestPosition is the position it
 * was asked for, so the screens sharing App.appViewModel can tell their banners apart.
 */
class Banner {
    var id: Int = 0
    var image: String? = null
    var target_type: Int = 0
    var target_id: Int = 0
    var gh_id: String? = null
    var path: String? = null
    /**
     * Not part of the server answer; AppViewModel.getBanner sets it after parsing.
     */
    var requestPosition: Int = 0
}
