/*
 * Maps Android layout resource ids to the binding classes that wrap their inflated views, and maps
 * tag strings back to those ids. A static SparseIntArray first turns a layout resource id into a
 * compact internal number from 1 to 57. getDataBinder splits that range at 50 and hands the number
 * to one of two switch methods, each of which checks the root view's tag against an expected
 * "layout/…_0" string before constructing the matching binding. getLayoutId runs the reverse
 * direction, from tag string to resource id, through a HashMap held in a nested class, and
 * convertBrIdToString answers from a one-entry table. All tables are static and filled once in
 * static initializers, and collectDependencies returns the library's base adapters mapper as the
 * one dependency.
 */
package com.peltanix.science;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.databinding.ActivityCollectionBindingImpl;
import com.peltanix.science.databinding.ActivityCompanyDetailBindingImpl;
import com.peltanix.science.databinding.ActivityCreateHomepageBindingImpl;
import com.peltanix.science.databinding.ActivityDynamicDetailBindingImpl;
import com.peltanix.science.databinding.ActivityExperienceBindingImpl;
import com.peltanix.science.databinding.ActivityFindBindingImpl;
import com.peltanix.science.databinding.ActivityFollowListBindingImpl;
import com.peltanix.science.databinding.ActivityForceQuitBindingImpl;
import com.peltanix.science.databinding.ActivityGroupCreateBindingImpl;
import com.peltanix.science.databinding.ActivityGroupDetailBindingImpl;
import com.peltanix.science.databinding.ActivityGroupManagerBindingImpl;
import com.peltanix.science.databinding.ActivityGroupModifyBindingImpl;
import com.peltanix.science.databinding.ActivityImageSourceBindingImpl;
import com.peltanix.science.databinding.ActivityInfoExperienceBindingImpl;
import com.peltanix.science.databinding.ActivityLoginBindBindingImpl;
import com.peltanix.science.databinding.ActivityLoginBindingImpl;
import com.peltanix.science.databinding.ActivityMainBindingImpl;
import com.peltanix.science.databinding.ActivityMyGroupBindingImpl;
import com.peltanix.science.databinding.ActivityNewsBindingImpl;
import com.peltanix.science.databinding.ActivityPersonCollectionDetailBindingImpl;
import com.peltanix.science.databinding.ActivityPersonDetailBindingImpl;
import com.peltanix.science.databinding.ActivityPersonListBindingImpl;
import com.peltanix.science.databinding.ActivityPublishDynamicBindingImpl;
import com.peltanix.science.databinding.ActivityRecruitDetailBindingImpl;
import com.peltanix.science.databinding.ActivityResearchFieldBindingImpl;
import com.peltanix.science.databinding.ActivityScienceNewsBindingImpl;
import com.peltanix.science.databinding.ActivitySearchBindingImpl;
import com.peltanix.science.databinding.ActivitySearchDetailBindingImpl;
import com.peltanix.science.databinding.ActivitySelfInfoBindingImpl;
import com.peltanix.science.databinding.ActivitySendMsgBindingImpl;
import com.peltanix.science.databinding.ActivitySplashBindingImpl;
import com.peltanix.science.databinding.ActivityWebBindingImpl;
import com.peltanix.science.databinding.FooterGroupManagerBindingImpl;
import com.peltanix.science.databinding.FragmentCommunityBindingImpl;
import com.peltanix.science.databinding.FragmentFindMostBindingImpl;
import com.peltanix.science.databinding.FragmentGroupBindingImpl;
import com.peltanix.science.databinding.FragmentGroupInteractBindingImpl;
import com.peltanix.science.databinding.FragmentHomeBindingImpl;
import com.peltanix.science.databinding.FragmentMineBindingImpl;
import com.peltanix.science.databinding.FragmentPersonDynamicBindingImpl;
import com.peltanix.science.databinding.FragmentPersonHomeBindingImpl;
import com.peltanix.science.databinding.FragmentQuickNewsBindingImpl;
import com.peltanix.science.databinding.FragmentSearchPersonBindingImpl;
import com.peltanix.science.databinding.ItemDynamicBindingImpl;
import com.peltanix.science.databinding.ItemDynamicCollectionDetailBindingImpl;
import com.peltanix.science.databinding.ItemDynamicFindGroupBindingImpl;
import com.peltanix.science.databinding.ItemDynamicFindPerson1BindingImpl;
import com.peltanix.science.databinding.ItemDynamicFindPersonBindingImpl;
import com.peltanix.science.databinding.ItemDynamicFollowPersonBindingImpl;
import com.peltanix.science.databinding.ItemDynamicGroupBannerBindingImpl;
import com.peltanix.science.databinding.ItemDynamicGroupDetailBindingImpl;
import com.peltanix.science.databinding.ItemDynamicNewsBindingImpl;
import com.peltanix.science.databinding.ItemInteractBindingImpl;
import com.peltanix.science.databinding.ItemPersonDynamicBindingImpl;
import com.peltanix.science.databinding.LayoutRefreshBindingImpl;
import com.peltanix.science.databinding.LayoutRefreshTitleEmptyBindingImpl;
import com.peltanix.science.databinding.LayoutRefreshWithEmptyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every table it reads is static, filled once when this class or one of
 * its nested holders is initialized, and shared by all instances, so separate instances give
 * identical answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent key and
   * getDataBinder treats 0 as a layout it does not know; a constant set to 0 would make its layout
   * unreachable. The numbers run densely from 1 to 57, which the bucket split in getDataBinder
   * relies on.
   */
  private static final int LAYOUT_ACTIVITYCOLLECTION = 1;

  /**
   * Constants follow the alphabetical order of the layout names (activity_, footer_, fragment_,
   * item_, layout_); the order matters only through the numbers it assigns, since a layout's
   * number decides which of the two switch methods must hold its case.
   */
  private static final int LAYOUT_ACTIVITYCOMPANYDETAIL = 2;

  private static final int LAYOUT_ACTIVITYCREATEHOMEPAGE = 3;

  private static final int LAYOUT_ACTIVITYDYNAMICDETAIL = 4;

  private static final int LAYOUT_ACTIVITYEXPERIENCE = 5;

  private static final int LAYOUT_ACTIVITYFIND = 6;

  private static final int LAYOUT_ACTIVITYFOLLOWLIST = 7;

  private static final int LAYOUT_ACTIVITYFORCEQUIT = 8;

  private static final int LAYOUT_ACTIVITYGROUPCREATE = 9;

  private static final int LAYOUT_ACTIVITYGROUPDETAIL = 10;

  private static final int LAYOUT_ACTIVITYGROUPMANAGER = 11;

  private static final int LAYOUT_ACTIVITYGROUPMODIFY = 12;

  private static final int LAYOUT_ACTIVITYIMAGESOURCE = 13;

  private static final int LAYOUT_ACTIVITYINFOEXPERIENCE = 14;

  private static final int LAYOUT_ACTIVITYLOGIN = 15;

  private static final int LAYOUT_ACTIVITYLOGINBIND = 16;

  private static final int LAYOUT_ACTIVITYMAIN = 17;

  private static final int LAYOUT_ACTIVITYMYGROUP = 18;

  private static final int LAYOUT_ACTIVITYNEWS = 19;

  private static final int LAYOUT_ACTIVITYPERSONCOLLECTIONDETAIL = 20;

  private static final int LAYOUT_ACTIVITYPERSONDETAIL = 21;

  private static final int LAYOUT_ACTIVITYPERSONLIST = 22;

  private static final int LAYOUT_ACTIVITYPUBLISHDYNAMIC = 23;

  private static final int LAYOUT_ACTIVITYRECRUITDETAIL = 24;

  private static final int LAYOUT_ACTIVITYRESEARCHFIELD = 25;

  private static final int LAYOUT_ACTIVITYSCIENCENEWS = 26;

  private static final int LAYOUT_ACTIVITYSEARCH = 27;

  private static final int LAYOUT_ACTIVITYSEARCHDETAIL = 28;

  private static final int LAYOUT_ACTIVITYSELFINFO = 29;

  private static final int LAYOUT_ACTIVITYSENDMSG = 30;

  private static final int LAYOUT_ACTIVITYSPLASH = 31;

  private static final int LAYOUT_ACTIVITYWEB = 32;

  private static final int LAYOUT_FOOTERGROUPMANAGER = 33;

  private static final int LAYOUT_FRAGMENTCOMMUNITY = 34;

  private static final int LAYOUT_FRAGMENTFINDMOST = 35;

  private static final int LAYOUT_FRAGMENTGROUP = 36;

  private static final int LAYOUT_FRAGMENTGROUPINTERACT = 37;

  private static final int LAYOUT_FRAGMENTHOME = 38;

  private static final int LAYOUT_FRAGMENTMINE = 39;

  private static final int LAYOUT_FRAGMENTPERSONDYNAMIC = 40;

  private static final int LAYOUT_FRAGMENTPERSONHOME = 41;

  private static final int LAYOUT_FRAGMENTQUICKNEWS = 42;

  private static final int LAYOUT_FRAGMENTSEARCHPERSON = 43;

  private static final int LAYOUT_ITEMDYNAMIC = 44;

  private static final int LAYOUT_ITEMDYNAMICCOLLECTIONDETAIL = 45;

  private static final int LAYOUT_ITEMDYNAMICFINDGROUP = 46;

  private static final int LAYOUT_ITEMDYNAMICFINDPERSON = 47;

  /**
   * Sorts right after LAYOUT_ITEMDYNAMICFINDPERSON because the layout names differ only by the
   * trailing "1"; the two are distinct layouts with separate cases, tag strings and binding
   * classes.
   */
  private static final int LAYOUT_ITEMDYNAMICFINDPERSON1 = 48;

  private static final int LAYOUT_ITEMDYNAMICFOLLOWPERSON = 49;

  /**
   * 50 is the last number handled by internalGetViewDataBinding0: (50 - 1) / 50 = 0 in
   * getDataBinder, so its case sits in the first switch.
   */
  private static final int LAYOUT_ITEMDYNAMICGROUPBANNER = 50;

  /**
   * 51 is the first number routed to internalGetViewDataBinding1: (51 - 1) / 50 = 1, so placing
   * this case in the first switch instead would make getDataBinder return null for this layout.
   */
  private static final int LAYOUT_ITEMDYNAMICGROUPDETAIL = 51;

  private static final int LAYOUT_ITEMDYNAMICNEWS = 52;

  private static final int LAYOUT_ITEMINTERACT = 53;

  private static final int LAYOUT_ITEMPERSONDYNAMIC = 54;

  /**
   * The three refresh layouts, numbers 55 to 57, all fall in bucket 1 and are handled by the
   * second switch.
   */
  private static final int LAYOUT_LAYOUTREFRESH = 55;

  private static final int LAYOUT_LAYOUTREFRESHTITLEEMPTY = 56;

  /**
   * 57 is the highest number and equals the initial capacity given to both lookup tables; a new
   * layout would take 58, land in bucket (58 - 1) / 50 = 1 and need its case in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTREFRESHWITHEMPTY = 57;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above; SparseIntArray keeps
   * its int keys sorted and finds them by binary search, so the put order in the static block does
   * not affect lookups, and 57 is only an initial capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Runs once, when the class is first initialized, so the table is complete before any
    // getDataBinder call can read it; each put pairs a resource id with the constant of the
    // matching name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_detail, LAYOUT_ACTIVITYCOMPANYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_homepage, LAYOUT_ACTIVITYCREATEHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_detail, LAYOUT_ACTIVITYDYNAMICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_experience, LAYOUT_ACTIVITYEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find, LAYOUT_ACTIVITYFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_list, LAYOUT_ACTIVITYFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_force_quit, LAYOUT_ACTIVITYFORCEQUIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_create, LAYOUT_ACTIVITYGROUPCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_detail, LAYOUT_ACTIVITYGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_manager, LAYOUT_ACTIVITYGROUPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_modify, LAYOUT_ACTIVITYGROUPMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_source, LAYOUT_ACTIVITYIMAGESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_experience, LAYOUT_ACTIVITYINFOEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_bind, LAYOUT_ACTIVITYLOGINBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_group, LAYOUT_ACTIVITYMYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_collection_detail, LAYOUT_ACTIVITYPERSONCOLLECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_detail, LAYOUT_ACTIVITYPERSONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_list, LAYOUT_ACTIVITYPERSONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_dynamic, LAYOUT_ACTIVITYPUBLISHDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recruit_detail, LAYOUT_ACTIVITYRECRUITDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_research_field, LAYOUT_ACTIVITYRESEARCHFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_science_news, LAYOUT_ACTIVITYSCIENCENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_detail, LAYOUT_ACTIVITYSEARCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_self_info, LAYOUT_ACTIVITYSELFINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_msg, LAYOUT_ACTIVITYSENDMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_group_manager, LAYOUT_FOOTERGROUPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community, LAYOUT_FRAGMENTCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_most, LAYOUT_FRAGMENTFINDMOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group, LAYOUT_FRAGMENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_interact, LAYOUT_FRAGMENTGROUPINTERACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_dynamic, LAYOUT_FRAGMENTPERSONDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_home, LAYOUT_FRAGMENTPERSONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_news, LAYOUT_FRAGMENTQUICKNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_person, LAYOUT_FRAGMENTSEARCHPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic, LAYOUT_ITEMDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_collection_detail, LAYOUT_ITEMDYNAMICCOLLECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_find_group, LAYOUT_ITEMDYNAMICFINDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_find_person, LAYOUT_ITEMDYNAMICFINDPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_find_person1, LAYOUT_ITEMDYNAMICFINDPERSON1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_follow_person, LAYOUT_ITEMDYNAMICFOLLOWPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_group_banner, LAYOUT_ITEMDYNAMICGROUPBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_group_detail, LAYOUT_ITEMDYNAMICGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_news, LAYOUT_ITEMDYNAMICNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interact, LAYOUT_ITEMINTERACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_person_dynamic, LAYOUT_ITEMPERSONDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh, LAYOUT_LAYOUTREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh_title_empty, LAYOUT_LAYOUTREFRESHTITLEEMPTY);
    // After this last put the table holds 57 entries, one per constant; a layout left out here is
    // never bound by getDataBinder even if it has a case below, because its lookup yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh_with_empty, LAYOUT_LAYOUTREFRESHWITHEMPTY);
  }

  /**
   * Handles internal numbers 1 to 50; for a known number it either returns a newly constructed
   * binding over view or throws, and it returns null only when internalId has no case here. The
   * tag is expected non-null, which getDataBinder checks before calling.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case has the same shape: compare the tag with one literal string, construct the binding
    // on a match, throw otherwise; there is no fallthrough between cases because every branch ends
    // in return or throw.
    switch(internalId) {
      case  LAYOUT_ACTIVITYCOLLECTION: {
        // The literal sits on the left of equals so a tag of any type can be compared without a
        // cast: a non-String tag, or a String naming another layout, gives false and reaches the
        // throw. For example a view tagged "layout/activity_find_0" arriving with
        // LAYOUT_ACTIVITYCOLLECTION fails here.
        if ("layout/activity_collection_0".equals(tag)) {
          return new ActivityCollectionBindingImpl(component, view);
        }
        // The message appends the received tag, so when a layout id and a view disagree the
        // exception shows which tag the view actually carried.
        throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPANYDETAIL: {
        if ("layout/activity_company_detail_0".equals(tag)) {
          return new ActivityCompanyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_company_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEHOMEPAGE: {
        if ("layout/activity_create_homepage_0".equals(tag)) {
          return new ActivityCreateHomepageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_homepage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDYNAMICDETAIL: {
        if ("layout/activity_dynamic_detail_0".equals(tag)) {
          return new ActivityDynamicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXPERIENCE: {
        if ("layout/activity_experience_0".equals(tag)) {
          return new ActivityExperienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_experience is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFIND: {
        if ("layout/activity_find_0".equals(tag)) {
          return new ActivityFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWLIST: {
        if ("layout/activity_follow_list_0".equals(tag)) {
          return new ActivityFollowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORCEQUIT: {
        if ("layout/activity_force_quit_0".equals(tag)) {
          return new ActivityForceQuitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_force_quit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCREATE: {
        if ("layout/activity_group_create_0".equals(tag)) {
          return new ActivityGroupCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPDETAIL: {
        if ("layout/activity_group_detail_0".equals(tag)) {
          return new ActivityGroupDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMANAGER: {
        if ("layout/activity_group_manager_0".equals(tag)) {
          return new ActivityGroupManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMODIFY: {
        if ("layout/activity_group_modify_0".equals(tag)) {
          return new ActivityGroupModifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_modify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGESOURCE: {
        if ("layout/activity_image_source_0".equals(tag)) {
          return new ActivityImageSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_source is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFOEXPERIENCE: {
        if ("layout/activity_info_experience_0".equals(tag)) {
          return new ActivityInfoExperienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_info_experience is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINBIND: {
        if ("layout/activity_login_bind_0".equals(tag)) {
          return new ActivityLoginBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        // R.layout.activity_main maps to 17 and (17 - 1) / 50 = 0, so lookups for it arrive in
        // this method; only a root tagged exactly "layout/activity_main_0" yields an
        // ActivityMainBindingImpl.
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYGROUP: {
        if ("layout/activity_my_group_0".equals(tag)) {
          return new ActivityMyGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWS: {
        if ("layout/activity_news_0".equals(tag)) {
          return new ActivityNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONCOLLECTIONDETAIL: {
        if ("layout/activity_person_collection_detail_0".equals(tag)) {
          return new ActivityPersonCollectionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_collection_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONDETAIL: {
        if ("layout/activity_person_detail_0".equals(tag)) {
          return new ActivityPersonDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONLIST: {
        if ("layout/activity_person_list_0".equals(tag)) {
          return new ActivityPersonListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHDYNAMIC: {
        if ("layout/activity_publish_dynamic_0".equals(tag)) {
          return new ActivityPublishDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECRUITDETAIL: {
        if ("layout/activity_recruit_detail_0".equals(tag)) {
          return new ActivityRecruitDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recruit_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESEARCHFIELD: {
        if ("layout/activity_research_field_0".equals(tag)) {
          return new ActivityResearchFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_research_field is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCIENCENEWS: {
        if ("layout/activity_science_news_0".equals(tag)) {
          return new ActivityScienceNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_science_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHDETAIL: {
        if ("layout/activity_search_detail_0".equals(tag)) {
          return new ActivitySearchDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELFINFO: {
        if ("layout/activity_self_info_0".equals(tag)) {
          return new ActivitySelfInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_self_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDMSG: {
        if ("layout/activity_send_msg_0".equals(tag)) {
          return new ActivitySendMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FOOTERGROUPMANAGER: {
        if ("layout/footer_group_manager_0".equals(tag)) {
          return new FooterGroupManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_group_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMUNITY: {
        if ("layout/fragment_community_0".equals(tag)) {
          return new FragmentCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDMOST: {
        if ("layout/fragment_find_most_0".equals(tag)) {
          return new FragmentFindMostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_most is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUP: {
        if ("layout/fragment_group_0".equals(tag)) {
          return new FragmentGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPINTERACT: {
        if ("layout/fragment_group_interact_0".equals(tag)) {
          return new FragmentGroupInteractBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_interact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONDYNAMIC: {
        if ("layout/fragment_person_dynamic_0".equals(tag)) {
          return new FragmentPersonDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONHOME: {
        if ("layout/fragment_person_home_0".equals(tag)) {
          return new FragmentPersonHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKNEWS: {
        if ("layout/fragment_quick_news_0".equals(tag)) {
          return new FragmentQuickNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPERSON: {
        if ("layout/fragment_search_person_0".equals(tag)) {
          return new FragmentSearchPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMIC: {
        if ("layout/item_dynamic_0".equals(tag)) {
          return new ItemDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICCOLLECTIONDETAIL: {
        if ("layout/item_dynamic_collection_detail_0".equals(tag)) {
          return new ItemDynamicCollectionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_collection_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICFINDGROUP: {
        if ("layout/item_dynamic_find_group_0".equals(tag)) {
          return new ItemDynamicFindGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_find_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICFINDPERSON: {
        if ("layout/item_dynamic_find_person_0".equals(tag)) {
          return new ItemDynamicFindPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_find_person is invalid. Received: " + tag);
      }
      // Case for number 48, separate from the find_person case above; its tag literal differs only
      // by the "1" before "_0", so the two layouts cannot share a root tag.
      case  LAYOUT_ITEMDYNAMICFINDPERSON1: {
        if ("layout/item_dynamic_find_person1_0".equals(tag)) {
          return new ItemDynamicFindPerson1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_find_person1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICFOLLOWPERSON: {
        if ("layout/item_dynamic_follow_person_0".equals(tag)) {
          return new ItemDynamicFollowPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_follow_person is invalid. Received: " + tag);
      }
      // Last case of this switch, number 50; any higher number falls through to the return null
      // below.
      case  LAYOUT_ITEMDYNAMICGROUPBANNER: {
        if ("layout/item_dynamic_group_banner_0".equals(tag)) {
          return new ItemDynamicGroupBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_group_banner is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case, such as a number above 50 passed directly;
    // getDataBinder never sends such a number here, since its bucket 0 covers exactly 1 to 50.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0 for numbers 51 to 57, reached through bucket 1 of
   * getDataBinder; numbers 58 to 100, if added, would also compute to bucket 1 and belong here.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // item_dynamic_group_detail has number 51, so (51 - 1) / 50 = 1 and its lookup arrives here,
      // even though it sorts next to item_dynamic_group_banner, which the first method handles.
      case  LAYOUT_ITEMDYNAMICGROUPDETAIL: {
        if ("layout/item_dynamic_group_detail_0".equals(tag)) {
          return new ItemDynamicGroupDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_group_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICNEWS: {
        if ("layout/item_dynamic_news_0".equals(tag)) {
          return new ItemDynamicNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTERACT: {
        if ("layout/item_interact_0".equals(tag)) {
          return new ItemInteractBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_interact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONDYNAMIC: {
        if ("layout/item_person_dynamic_0".equals(tag)) {
          return new ItemPersonDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_person_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREFRESH: {
        if ("layout/layout_refresh_0".equals(tag)) {
          return new LayoutRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_refresh is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREFRESHTITLEEMPTY: {
        if ("layout/layout_refresh_title_empty_0".equals(tag)) {
          return new LayoutRefreshTitleEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_refresh_title_empty is invalid. Received: " + tag);
      }
      // Last case, number 57; the three layout_refresh variants each demand their own tag, so a
      // root carrying one variant's tag but looked up under another's layout id throws.
      case  LAYOUT_LAYOUTREFRESHWITHEMPTY: {
        if ("layout/layout_refresh_with_empty_0".equals(tag)) {
          return new LayoutRefreshWithEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_refresh_with_empty is invalid. Received: " + tag);
      }
    }
    // Returns null for any number outside 51 to 57, mirroring the fallback of the first switch.
    return null;
  }

  /**
   * Resolves a binding for a single root view in three steps: resource id to internal number,
   * null-tag check, then dispatch by bucket. Returns null when the layout is unknown to this
   * mapper and throws when the view's tag is absent or does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource id that was never put, so an unknown layout
    // yields 0 here rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive value means the layout is one of the 57; any other value goes straight to return
    // null without reading the view, so a view from an unrelated layout is never inspected.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down as an Object; the switch methods compare it with
      // equals and do not read the view's tag again.
      final Object tag = view.getTag();
      // A missing tag is rejected before dispatch with RuntimeException, while a wrong tag later
      // raises IllegalArgumentException, so the two failures can be told apart by type and
      // message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits 1 to 57 into buckets of 50: numbers 1 to 50 give 0 and 51 to 57
      // give 1, for example (17 - 1) / 50 = 0 for activity_main and (57 - 1) / 50 = 1 for
      // layout_refresh_with_empty. Subtracting 1 first keeps 50 in bucket 0; without it 50 / 50
      // would be 1 and its case would be missed.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Bucket 0 holds numbers 1 to 50.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Bucket 1 holds 51 to 57; a bucket of 2 or more has no case and falls through to the
          // null below.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null here means this mapper knows no binding for the layout, whereas an exception above
    // means the layout is known but the view does not fit it.
    return null;
  }

  /**
   * Overload for an array of root views: it returns null for a null or empty array, checks that
   * the first view carries a tag when the layout is known, and otherwise returns null; it
   * constructs no binding on any path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking first prevents views[0] below from raising ArrayIndexOutOfBoundsException on an
    // empty array or NullPointerException on a null one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, giving 0 for an unknown resource id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is inspected; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and for known ones whose first view has a tag alike.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/activity_main_0" to its R.layout resource id;
   * 0 stands for no match, the same sentinel SparseIntArray yields in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without the map lookup; the map would lead to 0 as well, since no null
    // key is ever put.
    if (tag == null) {
      return 0;
    }
    // Read through the nested holder class, so InnerLayoutIdLookup and its 57-entry map are
    // initialized on the first call here, not when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when present; unboxing a missing entry directly would throw
    // NullPointerException, so a miss becomes 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a numeric variable id into its name through InnerBrLookup; only id 0 has an entry,
   * "_all", and SparseArray.get returns null for any other id, so callers receive null there.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like the layout lookup, this touches the holder class on first use, which runs its static
    // initializer once.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on; here that is exactly one, the base adapters mapper from
   * the androidx data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created on each call, so two calls return lists holding different
    // instances.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-name table; as a nested static class it is initialized by the JVM only
   * when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by int id, with capacity 1 for its one entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all", the only name this table knows.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id table used by getLayoutId; loading it lazily keeps the 57
   * string keys unbuilt until the first tag lookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag literals the switch methods compare against, so a tag accepted by
     * getDataBinder resolves here to the resource id getDataBinder was called with; the two places
     * must change together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // Each key ends in "_0" exactly like the strings checked in the switch cases, and each value
      // is the fully qualified R.layout id that also serves as a key of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_collection_0", com.peltanix.science.R.layout.activity_collection);
      sKeys.put("layout/activity_company_detail_0", com.peltanix.science.R.layout.activity_company_detail);
      sKeys.put("layout/activity_create_homepage_0", com.peltanix.science.R.layout.activity_create_homepage);
      sKeys.put("layout/activity_dynamic_detail_0", com.peltanix.science.R.layout.activity_dynamic_detail);
      sKeys.put("layout/activity_experience_0", com.peltanix.science.R.layout.activity_experience);
      sKeys.put("layout/activity_find_0", com.peltanix.science.R.layout.activity_find);
      sKeys.put("layout/activity_follow_list_0", com.peltanix.science.R.layout.activity_follow_list);
      sKeys.put("layout/activity_force_quit_0", com.peltanix.science.R.layout.activity_force_quit);
      sKeys.put("layout/activity_group_create_0", com.peltanix.science.R.layout.activity_group_create);
      sKeys.put("layout/activity_group_detail_0", com.peltanix.science.R.layout.activity_group_detail);
      sKeys.put("layout/activity_group_manager_0", com.peltanix.science.R.layout.activity_group_manager);
      sKeys.put("layout/activity_group_modify_0", com.peltanix.science.R.layout.activity_group_modify);
      sKeys.put("layout/activity_image_source_0", com.peltanix.science.R.layout.activity_image_source);
      sKeys.put("layout/activity_info_experience_0", com.peltanix.science.R.layout.activity_info_experience);
      sKeys.put("layout/activity_login_0", com.peltanix.science.R.layout.activity_login);
      sKeys.put("layout/activity_login_bind_0", com.peltanix.science.R.layout.activity_login_bind);
      sKeys.put("layout/activity_main_0", com.peltanix.science.R.layout.activity_main);
      sKeys.put("layout/activity_my_group_0", com.peltanix.science.R.layout.activity_my_group);
      sKeys.put("layout/activity_news_0", com.peltanix.science.R.layout.activity_news);
      sKeys.put("layout/activity_person_collection_detail_0", com.peltanix.science.R.layout.activity_person_collection_detail);
      sKeys.put("layout/activity_person_detail_0", com.peltanix.science.R.layout.activity_person_detail);
      sKeys.put("layout/activity_person_list_0", com.peltanix.science.R.layout.activity_person_list);
      sKeys.put("layout/activity_publish_dynamic_0", com.peltanix.science.R.layout.activity_publish_dynamic);
      sKeys.put("layout/activity_recruit_detail_0", com.peltanix.science.R.layout.activity_recruit_detail);
      sKeys.put("layout/activity_research_field_0", com.peltanix.science.R.layout.activity_research_field);
      sKeys.put("layout/activity_science_news_0", com.peltanix.science.R.layout.activity_science_news);
      sKeys.put("layout/activity_search_0", com.peltanix.science.R.layout.activity_search);
      sKeys.put("layout/activity_search_detail_0", com.peltanix.science.R.layout.activity_search_detail);
      sKeys.put("layout/activity_self_info_0", com.peltanix.science.R.layout.activity_self_info);
      sKeys.put("layout/activity_send_msg_0", com.peltanix.science.R.layout.activity_send_msg);
      sKeys.put("layout/activity_splash_0", com.peltanix.science.R.layout.activity_splash);
      sKeys.put("layout/activity_web_0", com.peltanix.science.R.layout.activity_web);
      sKeys.put("layout/footer_group_manager_0", com.peltanix.science.R.layout.footer_group_manager);
      sKeys.put("layout/fragment_community_0", com.peltanix.science.R.layout.fragment_community);
      sKeys.put("layout/fragment_find_most_0", com.peltanix.science.R.layout.fragment_find_most);
      sKeys.put("layout/fragment_group_0", com.peltanix.science.R.layout.fragment_group);
      sKeys.put("layout/fragment_group_interact_0", com.peltanix.science.R.layout.fragment_group_interact);
      sKeys.put("layout/fragment_home_0", com.peltanix.science.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.peltanix.science.R.layout.fragment_mine);
      sKeys.put("layout/fragment_person_dynamic_0", com.peltanix.science.R.layout.fragment_person_dynamic);
      sKeys.put("layout/fragment_person_home_0", com.peltanix.science.R.layout.fragment_person_home);
      sKeys.put("layout/fragment_quick_news_0", com.peltanix.science.R.layout.fragment_quick_news);
      sKeys.put("layout/fragment_search_person_0", com.peltanix.science.R.layout.fragment_search_person);
      sKeys.put("layout/item_dynamic_0", com.peltanix.science.R.layout.item_dynamic);
      sKeys.put("layout/item_dynamic_collection_detail_0", com.peltanix.science.R.layout.item_dynamic_collection_detail);
      sKeys.put("layout/item_dynamic_find_group_0", com.peltanix.science.R.layout.item_dynamic_find_group);
      sKeys.put("layout/item_dynamic_find_person_0", com.peltanix.science.R.layout.item_dynamic_find_person);
      sKeys.put("layout/item_dynamic_find_person1_0", com.peltanix.science.R.layout.item_dynamic_find_person1);
      sKeys.put("layout/item_dynamic_follow_person_0", com.peltanix.science.R.layout.item_dynamic_follow_person);
      sKeys.put("layout/item_dynamic_group_banner_0", com.peltanix.science.R.layout.item_dynamic_group_banner);
      sKeys.put("layout/item_dynamic_group_detail_0", com.peltanix.science.R.layout.item_dynamic_group_detail);
      sKeys.put("layout/item_dynamic_news_0", com.peltanix.science.R.layout.item_dynamic_news);
      sKeys.put("layout/item_interact_0", com.peltanix.science.R.layout.item_interact);
      sKeys.put("layout/item_person_dynamic_0", com.peltanix.science.R.layout.item_person_dynamic);
      sKeys.put("layout/layout_refresh_0", com.peltanix.science.R.layout.layout_refresh);
      sKeys.put("layout/layout_refresh_title_empty_0", com.peltanix.science.R.layout.layout_refresh_title_empty);
      // Last of 57 entries; a tag not put here, including one with a different suffix or spelling,
      // makes getLayoutId return 0.
      sKeys.put("layout/layout_refresh_with_empty_0", com.peltanix.science.R.layout.layout_refresh_with_empty);
    }
  }
}
