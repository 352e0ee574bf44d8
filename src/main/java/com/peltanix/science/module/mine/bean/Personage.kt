/*
 * Mutable model of a person's profile that Android can pass between components as a Parcelable.
 * Only seventeen of its fields cross a parcel: writeToParcel writes them in one fixed order, and
 * the Parcel constructor reads them back in that same order. CREATOR rebuilds an instance through
 * that constructor. Every other field, such as avatar, the location and unit fields, type and the
 * nested lists, comes back at its default after a round trip.
 */
package com.peltanix.science.module.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.peltanix.science.module.home.bean.DynamicBean

open class Personage() : Parcelable {

    var is_deceased : Int = 0
    var name: String? = null
    var id: Int = 0
    var user_id: Int = 0
    var avatar: Any? = null
    var desc: String? = null

    var nick_name: String? = null
    var post: String? = null
    var country_name: String? = null
    var province_name: String? = null
    var city_name: String? = null
    var is_claim: Any? = null
    var research_labels: MutableList<IdName>? = null
    var personage_id: Int = 0
    var image: String? = null
    var profile: String? = null
    var trend_num: Int = 0
    var follow_num: Int = 0
    var be_followed_num: Int = 0
    var follow_status: String? = null
    var flower_nums: Int = 0
    var is_self: Int = 0
    var trend: MutableList<DynamicBean>? = null
    var is_collect: String? = null
    var personage_name: String? = null
    var unit_id : String? = null
    var unit_name : String? = null
    var unit_type : String? = null
    var search_name : String? = null
    var education_list : MutableList<Education>? = null //教育背景
    var honors_list : MutableList<Honor>? = null
    var university_list : MutableList<University>? = null
    var work_list : MutableList<Work>? = null
    /**
     * The location ids start at -1 rather than 0 and are never parceled, so a copy always reads -1
     * here.
     */
    var country : Int = -1
    var province : Int = -1
    var city : Int = -1
    var type : Int = 0


    /**
     * Reads each value in exactly the order writeToParcel writes it. Moving one read shifts every
     * later value into the wrong field, or throws where the read type differs.
     */
    constructor(parcel: Parcel) : this() {
        personage_id = parcel.readInt()
        user_id = parcel.readInt()
        image = parcel.readString()
        post = parcel.readString()
        profile = parcel.readString()
        desc = parcel.readString()
        name = parcel.readString()
        nick_name = parcel.readString()
        personage_name = parcel.readString()
        id = parcel.readInt()
        is_collect = parcel.readString()
        follow_status = parcel.readString()
        is_self = parcel.readInt()
        flower_nums = parcel.readInt()
        follow_num = parcel.readInt()
        be_followed_num = parcel.readInt()
        trend_num = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the seventeen parceled fields. When dest is null, the safe calls skip every write and
     * nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeInt(personage_id)
        dest?.writeInt(user_id)
        dest?.writeString(image)
        dest?.writeString(post)
        dest?.writeString(profile)
        dest?.writeString(desc)
        dest?.writeString(name)
        dest?.writeString(nick_name)
        dest?.writeString(personage_name)
        dest?.writeInt(id)
        dest?.writeString(is_collect)
        dest?.writeString(follow_status)
        dest?.writeInt(is_self)
        dest?.writeInt(flower_nums)
        dest?.writeInt(follow_num)
        dest?.writeInt(be_followed_num)
        dest?.writeInt(trend_num)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<Personage> {
        override fun createFromParcel(parcel: Parcel): Personage {
            return Personage(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Personage?> {
            return arrayOfNulls(size)
        }
    }
}
