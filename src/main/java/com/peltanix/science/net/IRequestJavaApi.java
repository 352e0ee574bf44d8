/*
 * Declares the Retrofit service contract for the app's backend, covering login and registration,
 * profiles, subjects, meetings, live and daily-exchange rooms, papers, articles, clubs, chances,
 * friends and messages. Retrofit builds an implementation from these annotations, and each method
 * becomes an RxJava Observable that sends its request when subscribed. The methods share no state,
 * so each call that needs the session passes the token in the "token" header itself. Calls that
 * send data take a RequestBody the caller has already built, or multipart parts for uploads. All
 * but one method also attach a fixed Cache-Control request header.
 */
package com.peltanix.science.net;

import com.peltanix.science.bean.AdvertisingSpaceBean;
import com.peltanix.science.bean.ApplyFriendRequestBean;
import com.peltanix.science.bean.AreaCodeBean;
import com.peltanix.science.bean.ArticleCommenntListBean;
import com.peltanix.science.bean.ArticleDetailBean;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.AuthenticationInfoBean;
import com.peltanix.science.bean.BannerListBean;
import com.peltanix.science.bean.BookLiveCommonListBean;
import com.peltanix.science.bean.BookLiveListBean;
import com.peltanix.science.bean.ChanceDetailBean;
import com.peltanix.science.bean.ChanceListBean;
import com.peltanix.science.bean.CheckDeviceIsSelectSubjectsBean;
import com.peltanix.science.bean.CheckMobileBean;
import com.peltanix.science.bean.CircleCateListBean;
import com.peltanix.science.bean.CircleDetailBean;
import com.peltanix.science.bean.CircleHistoryBean;
import com.peltanix.science.bean.CircleListBean;
import com.peltanix.science.bean.CircleSubjectDetailBean;
import com.peltanix.science.bean.CircleSubjectNotifyListBean;
import com.peltanix.science.bean.ClaimByShareCodeBean;
import com.peltanix.science.bean.ClubActivityListBean;
import com.peltanix.science.bean.ClubExtendDetailBean;
import com.peltanix.science.bean.ClubGroupInfoBean;
import com.peltanix.science.bean.ClubListBean;
import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.CommonBooleanBean;
import com.peltanix.science.bean.CommonClubPostListBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.CommonShareUrlBean;
import com.peltanix.science.bean.ContactsLikeListBean;
import com.peltanix.science.bean.ContanctsLikeCountBean;
import com.peltanix.science.bean.CooperationBean;
import com.peltanix.science.bean.CountTalentTagsFilterNumBean;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.bean.DailyCommunicationMemberBean;
import com.peltanix.science.bean.EditDataBean;
import com.peltanix.science.bean.EditUserVirtualInfo;
import com.peltanix.science.bean.EducationDataBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.ExplainBean;
import com.peltanix.science.bean.FeedbackTranslateBean;
import com.peltanix.science.bean.FileIsCollectBean;
import com.peltanix.science.bean.FinishedMeetingMembersListBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.FollowCircleListBean;
import com.peltanix.science.bean.FollowListBean;
import com.peltanix.science.bean.FoundRecommendListBean;
import com.peltanix.science.bean.FriendsListBean;
import com.peltanix.science.bean.FriendsRequestCountBean;
import com.peltanix.science.bean.FriendsRequestListBean;
import com.peltanix.science.bean.GroupInfoBean;
import com.peltanix.science.bean.GroupMemberBean;
import com.peltanix.science.bean.HasTheEmailBeenClaimedBean;
import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.bean.InfoBaseSelfBean;
import com.peltanix.science.bean.InteractionMessageBean;
import com.peltanix.science.bean.KeywordCountBean;
import com.peltanix.science.bean.KnowledgeBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.LiveAdvanceListBean;
import com.peltanix.science.bean.LiveDetailBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.LivingAdvanceNumBean;
import com.peltanix.science.bean.LivingAnchorUsersBean;
import com.peltanix.science.bean.LogoutBean;
import com.peltanix.science.bean.MeetingDataListBean;
import com.peltanix.science.bean.MeetingMemberInfoBean;
import com.peltanix.science.bean.MeetingMembersListBean;
import com.peltanix.science.bean.MeetingMinutesDetailBean;
import com.peltanix.science.bean.MeetingMinutesListBean;
import com.peltanix.science.bean.MessageListBean;
import com.peltanix.science.bean.MicPhoneStatusBean;
import com.peltanix.science.bean.MoreChanceListBean;
import com.peltanix.science.bean.MyChanceDetailBean;
import com.peltanix.science.bean.MyChanceListBean;
import com.peltanix.science.bean.MyFollowJournalListBean;
import com.peltanix.science.bean.MyJoinClubListBean;
import com.peltanix.science.bean.MyPhoneBean;
import com.peltanix.science.bean.NewWebUrlBean;
import com.peltanix.science.bean.NewestFriendsRequestBean;
import com.peltanix.science.bean.NoReadNumBean;
import com.peltanix.science.bean.NoteAndMinutesBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.OperatorMeetingMinutesBean;
import com.peltanix.science.bean.PaperCommunicationDetailBean;
import com.peltanix.science.bean.PaperCommunicationListBean;
import com.peltanix.science.bean.PaperDetailBean;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.bean.ParentCommentInfoBean;
import com.peltanix.science.bean.PostDetailBean;
import com.peltanix.science.bean.PrivateLetterDetailBean;
import com.peltanix.science.bean.PublishArticleBean;
import com.peltanix.science.bean.PublishPostBean;
import com.peltanix.science.bean.QuickMeetingBean;
import com.peltanix.science.bean.ReasonsForReportingListBean;
import com.peltanix.science.bean.RecommendClassifyBean;
import com.peltanix.science.bean.RecommendClubPostListBean;
import com.peltanix.science.bean.RecordMessageListBean;
import com.peltanix.science.bean.RegisterSixBean;
import com.peltanix.science.bean.RelatedDataListBean;
import com.peltanix.science.bean.ReportSubmitBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.bean.ScholarListByNameBean;
import com.peltanix.science.bean.ScholarNumByNameBean;
import com.peltanix.science.bean.ScholarStatusInfoBean;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.bean.SearchCircleBean;
import com.peltanix.science.bean.SearchCircleDynamicAndSubjectBean;
import com.peltanix.science.bean.SearchCircleListBean;
import com.peltanix.science.bean.SearchListBean;
import com.peltanix.science.bean.SearchPaperCommunicationBean;
import com.peltanix.science.bean.SearchScholarStatusBean;
import com.peltanix.science.bean.SearchUserListBean;
import com.peltanix.science.bean.SettingDemandPreferenceBean;
import com.peltanix.science.bean.SettingPreferenceBean;
import com.peltanix.science.bean.ShareCodeBean;
import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.bean.SquareListBean;
import com.peltanix.science.bean.SubjectBaseBean;
import com.peltanix.science.bean.SubjectDomainBean;
import com.peltanix.science.bean.SysNotificationBean;
import com.peltanix.science.bean.TabBean;
import com.peltanix.science.bean.TagExpectBean;
import com.peltanix.science.bean.TalentFilterListBean;
import com.peltanix.science.bean.TalentResumeInfoBean;
import com.peltanix.science.bean.TalentsDetailBean;
import com.peltanix.science.bean.TalentsListBean;
import com.peltanix.science.bean.TextBackBean;
import com.peltanix.science.bean.TipsCountBean;
import com.peltanix.science.bean.TopPostBean;
import com.peltanix.science.bean.TopStatisticsBean;
import com.peltanix.science.bean.TopicDetailBean;
import com.peltanix.science.bean.TopicDetailPostsListBean;
import com.peltanix.science.bean.TopicSquareAllBean;
import com.peltanix.science.bean.TopicSquareBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UploadAvatarBean;
import com.peltanix.science.bean.UploadFileBean;
import com.peltanix.science.bean.UploadFileTokenBean;
import com.peltanix.science.bean.UserCertStatusBean;
import com.peltanix.science.bean.UserChattoStatusBean;
import com.peltanix.science.bean.UserClubListBean;
import com.peltanix.science.bean.UserIdentityTypeBean;
import com.peltanix.science.bean.UserInfoBean;
import com.peltanix.science.bean.UserMemberStatusBean;
import com.peltanix.science.bean.UserPreferenceNumBean;
import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.bean.UserVirtualInfoBean;
import com.peltanix.science.bean.VerifyFriendsBean;
import com.peltanix.science.bean.VoteResultBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IRequestJavaApi {

    /** 接口响应成功 */
    int WEB_RESP_CODE_SUCCESS = 10000;
    /** 审核中 */
    int WEB_RESP_CODE_CHECKING = 20105;
    /** 已注册 */
    int WEB_RESP_CODE_REGISTERED = 20104;
    /** 手机号格式不对 */
    int WEB_RESP_CODE_MOBILE_FORMAT_ERROR = 20124;


    /** 登录接口 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/login/loginByMobile")
    Observable<UserInfoBean> loginByMobile(@Body RequestBody params);

    /** 发送手机验证码(登陆) */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/login/sendSmsCode")
    Observable<SmsCodeBean> getCode(@Body RequestBody body);

    /** 发送手机验证码(注册) */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/reg/sendSmsCode")
    Observable<SmsCodeBean> getRegisterCode(@Body RequestBody body);

    /** 一键登录获取手机号 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/login/getMobile")
    Observable<MyPhoneBean> getOneKeyPhone(@Body RequestBody body);

    /** 手机号-验证码登录 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/login/loginBySmsCode")
    Observable<UserInfoBean> mobileLogin(@Body RequestBody body);

    /** 退出登录 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/login/logOut")
    Observable<LogoutBean> logout(@Header("token") String token);

    /** 查看是否已注册 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/reg/checkmobile")
    Observable<CheckMobileBean> checkMobile(@Body RequestBody temp);

    /** 校验手机验证码 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/reg/checkMobileSmsCode")
    Observable<CommonDataBean> checkMobileSmsCode(@Body RequestBody temp);

    /** 注册 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/reg/register")
    Observable<RegisterSixBean> register(@Body RequestBody temp);

    /** 获取分享码 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/sharecode/getShareCode")
    Observable<ShareCodeBean> getShareCode(@Header("token") String token);

    /** 校验分享码 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/sharecode/checkShareCode")
    Observable<CommonDataBean> checkShareCode(@Query("shareCode") String shareCode);

    /** 通过分享码注册 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/reg/registerByShareCode")
    Observable<UserInfoBean> registerByShareCode(@Body RequestBody temp);


    /** 保存设备学科 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/studySubject/saveDeviceSubjects")
    Observable<CommonDataBean> saveDeviceSubjects(@Header("deviceId") String deviceId, @Body RequestBody body);


    /** 获取一级学科树 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/tagSubject/getLevel1TagSubjectList")
    Observable<SubjectBaseBean> getLevel1TagSubjectList(@Header("token") String token, @Header("userId") String userId);

    /** 获取用户标签学科树 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/tagSubject/getSubjects")
    Observable<SubjectBaseBean> getBaseSubjects(@Header("token") String token, @Header("userId") String userId);

    /** 用户保存标签学科树 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/tagSubject/saveUserSubjects")
    Observable<CommonDataBean> saveBaseSubjects(@Header("token") String token, @Body RequestBody body);


    /** 获取身份类型 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/reg/getIdentityType")
    Observable<IdentityTypeBean> getIdentityType();

    /** 通过手机验证码认领 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/reg/scholarRegister")
    Observable<ClaimByShareCodeBean> claimByPhone(@Header("token") String token, @Body RequestBody temp);

    /** 通过分享码认领 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/reg/claimByShareCode")
    Observable<ClaimByShareCodeBean> claimByShareCode(@Header("token") String token, @Body RequestBody temp);

    /** 发送认领邮件 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/reg/sendClaimEmail")
    Observable<CommonJavaDataBean> sendClaimEmail(@Header("token") String token, @Body RequestBody temp);

    /** 邮箱认领 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/reg/claimByEmail")
    Observable<CommonJavaDataBean> claimByEmail(@Header("token") String token, @Body RequestBody temp);

    /** 根据设备id查询认领邮箱 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/reg/getClaimEmailByDeviceId")
    Observable<HasTheEmailBeenClaimedBean> getClaimEmailByDeviceId(@Header("token") String token,
                                                                   @Header("deviceId") String deviceId);


    /** 获取国家区号列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("setting/app/config/countryCodeList")
    Observable<AreaCodeBean> getCountryCodeList(@Header("token") String token);

    /** 获取H5链接 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("setting/app/config/h5Url")
    Observable<H5Bean> getH5url(@Header("token") String token, @Query("productType") int productType);

    /** 获取H5链接(新) */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("setting/app/config/h5UrlNew")
    Observable<NewWebUrlBean> getWebUrlNew(@Header("token") String token, @Query("id") Integer id);


    /** 获取机会标签 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/chance/getChanceTagsByType")
    Observable<CooperationBean> getChanceTagsByType(@Header("token") String token, @Query("tagsType") Integer tagsType, @Query("chanceId") Integer chanceId);

    /** 获取机会学科标签 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/chance/getChanceTagSubjectList")
    Observable<SubjectDomainBean> getChanceTagSubjectList(@Header("token") String token, @Query("chanceId") Integer chanceId);

    /** 获取个人信息 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/user/infoBaseSelf")
    Observable<InfoBaseSelfBean> getInfoBaseSelf(@Header("token") String token);

    /** 编辑个人信息*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/user/edit/profile")
    Observable<EditDataBean> userEditProfile(@Header("token") String token, @Body RequestBody temp);

    /** 获取个人信息(已关注数量等)  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/user/info/profile")
    Observable<UserProfileBean> userProfile(@Header("token") String token, @Body RequestBody temp);

    /** 修改用户虚拟信息*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/user/editVirtualInfo")
    Observable<EditUserVirtualInfo> editVirtualInfo(@Header("token") String token, @Body RequestBody temp);

    /** 获取用户身份类型*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/user/getUserIdentityType")
    Observable<UserIdentityTypeBean> getUserIdentityType(@Header("token") String token);

    /** 获取会员状态*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/user/getUserMemberStatus")
    Observable<UserMemberStatusBean> getUserMemberStatus(@Header("token") String token);

    /** 获取用户虚拟信息*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/user/getVirtualInfo")
    Observable<UserVirtualInfoBean> getVirtualInfo(@Header("token") String token);

    /** 获取认证信息 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/identity/getAuthInfo")
    Observable<AuthenticationInfoBean> getAuthInfo(@Header("token") String token);

    /** 获取认证状态 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/user/getUserCertStatus")
    Observable<UserCertStatusBean> getUserCertStatus(@Header("token") String token);

    /** 提交认证信息*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/identity/uploadAuthInfo")
    Observable<CommonJavaDataBean> uploadAuthInfo(@Header("token") String token, @Body RequestBody temp);

    /** 确认认领*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/identity/confirmClaim")
    Observable<CommonJavaDataBean> confirmClaim(@Header("token") String token, @Body RequestBody temp);

    /** 获取用户偏好设置项列表*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/preference/getPreferenceList")
    Observable<SettingDemandPreferenceBean> getPreferenceList(@Header("token") String token, @Query("tagsType") Integer tagsType);

    /** 获取用户偏好项数量*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/preference/getUserPreferenceNum")
    Observable<UserPreferenceNumBean> getUserPreferenceNum(@Header("token") String token);

    /** 设置用户偏好*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/preference/setUserPreference")
    Observable<SettingPreferenceBean> setUserPreference(@Header("token") String token, @Body RequestBody temp);

    /** 信息补齐*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/reg/setPersonInfo")
    Observable<CommonJavaDataBean> setPersonInfo(@Header("token") String token, @Body RequestBody temp);


    /** 查询我的资料列表*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/information/myInformationList")
    Observable<KnowledgeBean> getKnowledgeList(@Header("token") String token, @Body RequestBody temp);



    /** 上传用户头像 */
    @Multipart
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/user/upload")
    Observable<UploadAvatarBean> upLoadUserAvatar(@Header("token") String token, @Part MultipartBody.Part file);

    /** 获取上传token */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/upload/getToken")
    Observable<UploadFileTokenBean> getToken(@Header("token") String token);
    /** 获取文件是否被收藏  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/information/getFileIsCollect")
    Observable<FileIsCollectBean> getFileIsCollect(@Header("token") String token,
                                            @Query("informationId") String informationId,
                                            @Query("informationType") int informationType);

    /** 获取知识库资料列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/information/getInformationList")
    Observable<RelatedDataListBean> getInformationList(@Header("token") String token,
                                                       @Query("meetingId") int meetingId,
                                                       @Query("meetingType") int meetingType);

    /** 导入资料到会议 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/information/importUserInformationToMeeting")
    Observable<CommonJavaDataBean> importMeetingData(@Header("token") String token, @Body RequestBody temp);

    /** 新建资料*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/information/addUserInformation")
    Observable<NoteAndMinutesDetailBean> addDatabase(@Header("token") String token, @Body RequestBody temp);

    /** 删除资料*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/information/deleteUserInformation")
    Observable<CommonJavaDataBean> deleteDatabase(@Header("token") String token, @Body RequestBody temp);

    /** 导入文件到知识库*/
    @Multipart
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/information/importToUser")
    Observable<UploadFileBean> uploadFileToUserDatabase(@Header("token") String token, @Part MultipartBody.Part file, @Part("source") RequestBody source);



    /** 离开会议*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("meeting/meeting/leave")
    Observable<CreateMeetingBean> leaveMeeting(@Header("token") String token, @Body RequestBody temp);

    /** 会中列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("meeting/meeting/getUsers")
    Observable<MeetingMembersListBean> getMeetingMembers(@Header("token") String token, @Body RequestBody temp);

    /** 群组信息*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/userGroup/groupInfo")
    Observable<GroupInfoBean> getGroupInfo(@Header("token") String token, @Query("groupId") String groupId);

    /** 群组成员列表*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/userGroup/getGroupMember")
    Observable<GroupMemberBean> getGroupMember(@Header("token") String token, @Query("groupId") String groupId);

    /** 获取连麦状态 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("meeting/meeting/userMcStatus")
    Observable<MicPhoneStatusBean> micPhoneStatus(@Header("token") String token, @Body RequestBody temp);


    /** 获取腾讯云UserSig */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/user/getTxCloudUserSig")
    Observable<TxUserSigBean> getTxCloudUserSig(@Header("token") String token, @Body RequestBody temp);

    /** 修改会议  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("meeting/meeting/editMeeting")
    Observable<CommonDataBean> modifyMeeting(@Header("token") String token, @Body RequestBody temp);

    /** 查询讲稿、会议纪要列表  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/minutes/meetingMinutesList")
    Observable<MeetingMinutesListBean> getMeetingMinutesList(@Header("token") String token, @Body RequestBody temp);


    /** 查询某一个讲稿、会议纪要的详情  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/minutes/meetingMinutesDetail")
    Observable<MeetingMinutesDetailBean> getMeetingMinutesDetail(@Header("token") String token, @Body RequestBody temp);

    /** 编辑讲稿、会议纪要  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/minutes/meetingMinutesSave")
    Observable<OperatorMeetingMinutesBean> editMeetingMinute(@Header("token") String token, @Body RequestBody temp);

    /** 删除讲稿、会议纪要  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/minutes/meetingMinutesDelete")
    Observable<OperatorMeetingMinutesBean> deleteMeetingMinute(@Header("token") String token, @Body RequestBody temp);

    /** 保存笔记 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/note/save")
    Observable<CommonJavaDataBean> saveNotes(@Header("token") String token, @Body RequestBody temp);

    /** 删除笔记 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/note/delete")
    Observable<CommonJavaDataBean> deleteNotes(@Header("token") String token, @Body RequestBody temp);

    /** 查询笔记、纪要列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/note/list")
    Observable<NoteAndMinutesBean> getNoteOrMinutesList(@Header("token") String token,
                                                        @Query("type") int type,
                                                        @Query("page") int page,
                                                        @Query("pageSize") int pageSize);

    /** 查询笔记、纪要详情 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/note/detail")
    Observable<NoteAndMinutesDetailBean> detailNoteOrMinutes(@Header("token") String token, @Query("id") String id);


    /** 快速申请会议 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("meeting/meeting/quickMeeting")
    Observable<QuickMeetingBean> quickMeeting(@Header("token") String token);

    /** 保存评论*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/comment/save")
    Observable<SaveCommentBean> saveComment(@Header("token") String token, @Body RequestBody temp);

    /** 获取评论列表 通过id查询 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/comment/listById")
    Observable<ArticleCommenntListBean> getDetailCommentList(@Header("token") String token, @Query("id") int id, @Query("page") int page, @Query("pageSize") int pageSize);

    /** 获取文章评论列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/comment/listByArticleId")
    Observable<ArticleCommenntListBean> getArticleCommentList(@Header("token") String token,
                                                              @Query("targetId") String targetId,
                                                              @Query("targetType") int targetType,
                                                              @Query("page") int page,
                                                              @Query("pageSize") int pageSize);

    /** 获取父评论信息 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/comment/getParentInfo")
    Observable<ParentCommentInfoBean> getParentCommentInfo(@Header("token") String token, @Query("id") int id);

    /** 获取互动消息列表*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("notify/huDong/getList")
    Observable<InteractionMessageBean> getInteractionMessageList(@Header("token") String token,
                                                                 @Query("page") int page,
                                                                 @Query("pageSize") int pageSize);

    /** 点赞(取消点赞) */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/comment/like")
    Observable<LikesBean> likesAll(@Header("token") String token, @Body RequestBody temp);

    /** 删除评论  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/comment/del")
    Observable<CommonBean> deleteComment(@Header("token") String token, @Query("id") int id);

    /** 投票  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/vote/vote")
    Observable<VoteResultBean> vote(@Header("token") String token, @Body RequestBody temp);


    /** 查询会议资料列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/information/meetingInformationList")
    Observable<MeetingDataListBean> getMeetingDataList(@Header("token") String token, @Body RequestBody temp);

    /** 获取当日统计数据 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/literature/getStatisticsOfTheDay")
    Observable<TopStatisticsBean> getStatisticsOfTheDay(@Header("token") String token);

    /** 获取历史统计数据 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/literature/getStatisticsHistorically")
    Observable<TopStatisticsBean> getStatisticsHistorically(@Header("token") String token);


    /** 获取文献列表（当日/历史） */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/literature/getLiteratureListOfTheDay")
    Observable<PaperListBean> getLiteratureListOfTheDay(@Header("token") String token,
                                                        @Query("isHistory") int isHistory,
                                                        @Query("isRecommend") int isRecommend,
                                                        @Query("page") int page,
                                                        @Query("pageSize") int pageSize);

    /**
     * Takes the same four query values as getLiteratureListOfTheDay but calls the historical path,
     * and parses the reply into the same PaperListBean. Each int is sent as text in the query
     * string. For example, isHistory 1, isRecommend 0, page 2 and pageSize 20 produce
     * getLiteratureListHistorically?isHistory=1&isRecommend=0&page=2&pageSize=20. Paging is left
     * entirely to the caller, which must advance page itself to fetch further results.
     */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/literature/getLiteratureListHistorically")
    Observable<PaperListBean> getLiteratureListHistorically(@Header("token") String token,
                                                            @Query("isHistory") int isHistory,
                                                            @Query("isRecommend") int isRecommend,
                                                            @Query("page") int page,
                                                            @Query("pageSize") int pageSize);

    /** 获取论文详情  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/dissertation/getDissertationDetail")
    Observable<PaperDetailBean> getPaperDetail(@Header("token") String token, @Query("translateId") String translateId);

    /** 根据doi获取论文详情 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("search/dissertation/getDetailByDoi")
    Observable<PaperDetailBean> getPaperDetailByDoi(@Header("token") String token, @Query("doi") String doi);

    /** 反馈翻译 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/dissertation/feedbackTranslate")
    Observable<FeedbackTranslateBean> feedbackTranslate(@Header("token") String token, @Body RequestBody temp);

    /** 查询论文分享地址 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/dissertation/shareUrl")
    Observable<ArticleShareBean> getShareDissertationUrl(@Header("token") String token, @Query("translateId") String translateId);

    /** 进入会议 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("meeting/meeting/center")
    Observable<CreateMeetingBean> enterMeeting(@Header("token") String token, @Body RequestBody temp);

    /** 创建会议 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("meeting/meeting/create")
    Observable<CreateMeetingBean> createMeeting(@Header("token") String token, @Body RequestBody temp);

    /** 开始会议 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("meeting/meeting/start")
    Observable<CreateMeetingBean> startMeeting(@Header("token") String token, @Body RequestBody temp);

    /** 结束会议 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("meeting/meeting/end")
    Observable<CreateMeetingBean> endMeeting(@Header("token") String token, @Body RequestBody temp);

    /** 取消预约会议 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("meeting/meeting/cancel")
    Observable<CreateMeetingBean> cancelMeeting(@Header("token") String token, @Body RequestBody temp);

    /** 查询会议分享地址 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("meeting/meeting/shareUrl")
    Observable<ArticleShareBean> getShareMeetingUrl(@Header("token") String token, @Query("meetingId") String meetingId);


    /** 查询科学圈 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("meeting/home/homes")
    Observable<SquareListBean> getSquareList(@Header("token") String token, @Body RequestBody temp);

    /** 查询会议成员信息  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("meeting/meeting/getMeetingUser")
    Observable<MeetingMemberInfoBean> getMeetingUser(@Header("token") String token,
                                                    @Query("meeting_num") int meeting_num,
                                                    @Query("otherUserId") int otherUserId);

    /** 结束房间 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/live/endLive")
    Observable<CommonDataBean> endRoom(@Header("token") String token, @Body RequestBody temp);

    /** 查询已结束会议里的成员列表*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("meeting/meetingNew/historyUserList")
    Observable<FinishedMeetingMembersListBean> getFinishedMeetingMembers(@Header("token") String token, @Query("id") int id);


    /** 申请添加好友  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/friend/apply")
    Observable<ApplyFriendRequestBean> applyFriendsRequest(@Header("token") String token, @Body RequestBody temp);

    /** 科学圈匹配  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("meeting/home/queryMatch")
    Observable<SearchListBean> getQueryMatchList(@Header("token") String token, @Body RequestBody temp);

    /** 解除好友关系*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/friend/remove")
    Observable<CommonJavaDataBean> relieveFriend(@Header("token") String token, @Body RequestBody temp);

    /** 获取预约列表  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/liveBooking/list")
    Observable<BookLiveListBean> getBookLiveList(@Header("token") String token);

    /** 预约  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/liveBooking/booking")
    Observable<CommonDataBean> booking(@Header("token") String token, @Body RequestBody temp);

    /** 取消预约  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/liveBooking/cancel")
    Observable<CommonDataBean> cancelBook(@Header("token") String token, @Body RequestBody temp);

    /** 已结束的预约列表  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/liveBooking/listEnd")
    Observable<BookLiveCommonListBean> getBookEndLiveList(@Header("token") String token,
                                                          @Query("page") int page,
                                                          @Query("pageSize") int pageSize);

    /** 进入房间  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/live/enterRoomByLiveNumber")
    Observable<EnterLivingBean> enterRoomByLiveNumber(@Header("token") String token, @Body RequestBody temp);

    /** 退出房间  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/live/exitRoom")
    Observable<CommonDataBean> exitRoom(@Header("token") String token, @Body RequestBody temp);

    /** 开始直播  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/live/startLive")
    Observable<CommonDataBean> startLive(@Header("token") String token, @Body RequestBody temp);

    /** 获取直播状态  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/live/getStatus")
    Observable<LiveStatusBean> getStatus(@Header("token") String token, @Body RequestBody temp);

    /** 获取直播详情  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/live/getInfo")
    Observable<LiveDetailBean> getScienceLiveDetail(@Header("token") String token, @Body RequestBody temp);

    /** 获取直播列表  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/live/getList")
    Observable<ScienceLiveListBean> getScienceLiveList(@Header("token") String token,
                                                       @Query("page") int page,
                                                       @Query("pageSize") int pageSize);

    /** 获取用户的直播列表  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/live/getMyList")
    Observable<ScienceLiveListBean> getMyLiveList(@Header("token") String token,
                                                  @Query("page") int page,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("targetUserId") int targetUserId);

    /** 获取未开始的直播列表  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/live/getNoStartList")
    Observable<LiveAdvanceListBean> getLiveAdvanceList(@Header("token") String token);

    /** 获取即将开始的直播数量  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/live/futureBroadcasts")
    Observable<LivingAdvanceNumBean> getFutureLivingNum(@Header("token") String token);

    /** 获取直播分享地址  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/live/shareUrl")
    Observable<CommonShareUrlBean> getLiveShareUrl(@Header("token") String token, @Query("liveId") int liveId);

    /** 获取直播文字  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/live/getText")
    Observable<TextBackBean> getTextBack(@Header("token") String token, @Query("liveTextId") int liveTextId);

    /** 获取进入房间的全部用户  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/live/user/getEnterRoomAllUsers")
    Observable<LivingAnchorUsersBean> getLivingAllUsers(@Header("token") String token, @Query("liveId") int liveId);

    /** 获取进入房间的用户  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/live/user/getEnterRoomUsers")
    Observable<LivingAnchorUsersBean> getLivingAnchorGuestUsers(@Header("token") String token, @Query("liveId") int liveId);

    /** 获取房间用户  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/live/user/getUsers")
    Observable<LivingAnchorUsersBean> getLivingAnchorUsers(@Header("token") String token, @Query("liveId") int liveId);

    /** 申请上麦  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/live/user/applySeat")
    Observable<CommonDataBean> applySeat(@Header("token") String token, @Body RequestBody temp);

    /** 更新用户音频状态  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/live/user/updateAudioStatus")
    Observable<CommonDataBean> updateAudioStatus(@Header("token") String token, @Body RequestBody temp);

    /** 移除房间用户  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/live/removeUser")
    Observable<CommonDataBean> removeUser(@Header("token") String token, @Body RequestBody temp);

    /** 查询推荐文章 */
    @GET("content/article/recommend")
    Observable<FoundRecommendListBean> getRecommendArticleList(@Header("token") String token,
                                             @Header("deviceId") String deviceId,
                                             @Query("page") int page,
                                             @Query("pageSize") int pageSize);

    /** 按类型查询推荐文章*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/article/recommendByClassifyId")
    Observable<FoundRecommendListBean> getRecommendArticleList(@Header("token") String token,
                                                               @Header("deviceId") String deviceId,
                                                               @Query("classifyId") int classifyId,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    /** 查询允许推荐的文章类型列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/article/getAllowClassifyList")
    Observable<RecommendClassifyBean> getAllowClassifyList(@Header("token") String token);

    /** 查询需要展示的文章类型列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/article/getShowClassifyList")
    Observable<RecommendClassifyBean> getShowClassifyList(@Header("token") String token);

    /** 获取推荐论文 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/dissertation/recommend")
    Observable<PaperListBean> getRecommendPaperList(@Header("token") String token,
                                                    @Header("deviceId") String deviceId,
                                                    @Query("page") int page,
                                                    @Query("pageSize") int pageSize);

    /** 获取合作论文列表  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/dissertation/getCooperateList")
    Observable<PaperListBean> getCooperateList(@Header("token") String token,
                                               @Query("page") int page,
                                               @Query("pageSize") int pageSize);

    /** 获取用户论文列表  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/dissertation/getDissertationListByUserId")
    Observable<PaperListBean> getDissertationListByUserId(@Header("token") String token,
                                               @Query("page") int page,
                                               @Query("pageSize") int pageSize,
                                               @Query("targetUserId") int targetUserId);

    /** 查询用户文章列表  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubPosts/getListByUserId")
    Observable<FoundRecommendListBean> getArticleListByUserId(@Header("token") String token,
                                                    @Query("page") int page,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("targetUserId") int targetUserId);

    /** 查询用户帖子列表  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubPosts/getPostsListByUserId")
    Observable<TopicDetailPostsListBean> getPostsListByUserId(@Header("token") String token,
                                                              @Query("page") int page,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("targetUserId") int targetUserId);

    /** 查询主题分享地址  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubSubject/shareUrl")
    Observable<ArticleShareBean> getShareSbujectUrl(@Header("token") String token, @Query("subjectId") String subjectId);

    /** 查询用户 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("search/user/findByKeyword")
    Observable<SearchUserListBean> getSearchUserList(@Header("token") String token, @Query("keyword") String keyword,
                                                     @Query("page") int page, @Query("pageSize") int pageSize);

    /** 查询文章 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("search/article/findByKeyword")
    Observable<SearchCircleDynamicAndSubjectBean> getSearchArticleList(@Header("token") String token, @Query("keyword") String keyword,
                                                                       @Query("page") int page, @Query("pageSize") int pageSize);

    /** 查询会议 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("search/metting/findByKeyword")
    Observable<SquareListBean> getSearchMeetingList(@Header("token") String token, @Query("keyword") String keyword,
                                                    @Query("page") int page, @Query("pageSize") int pageSize);


    /** 查询圈子列表  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("search/club/findByKeyword")
    Observable<SearchCircleListBean> getSearchCicleList(@Header("token") String token, @Query("keyword") String keyword,
                                                        @Query("page") int page, @Query("pageSize") int pageSize,
                                                        @Query("searchType") int searchType);

    /** 按名称搜索圈子  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/club/searchClub")
    Observable<SearchCircleBean> getSearchCircleList(@Header("token") String token, @Query("clubTitle") String clubTitle,
                                                     @Query("page") int page, @Query("pageSize") int pageSize);


    /** 查询帖子列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("search/clubPosts/findByKeyword")
    Observable<CommonClubPostListBean> getSearchPostList(@Header("token") String token, @Query("keyword") String keyword,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("searchType") int searchType);

    /** 查询论文列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("search/dissertation/searchKeyWord")
    Observable<PaperListBean> getSearchPaperList(@Header("token") String token, @Query("keyword") String keyword,
                                                              @Query("page") int page,
                                                              @Query("pageSize") int pageSize);
    /** 查询直播列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("search/live/findByKeyword")
    Observable<ScienceLiveListBean> getSearchLiveList(@Header("token") String token, @Query("keyword") String keyword,
                                                              @Query("page") int page,
                                                              @Query("pageSize") int pageSize);

    /** 查询精选论文交流列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("search/selected/findByKeyword")
    Observable<SearchPaperCommunicationBean> getSearchSelectedList(@Header("token") String token, @Query("keyword") String keyword,
                                                                   @Query("page") int page,
                                                                   @Query("pageSize") int pageSize);

    /** 查询关键词条数 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("search/count/countByKeyword")
    Observable<KeywordCountBean> getCountByKeyword(@Header("token") String token, @Query("keyword") String keyword);

    /** 查询精选论文交流列表(首页) */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/selected/client/getSelectedHomeList")
    Observable<PaperCommunicationListBean> getPaperCommunicationList(@Header("token") String token,
                                                                     @Query("selectedDate") String selectedDate);

    /** 查询精选论文交流详情 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/selected/client/getSelectedDissertationDetail")
    Observable<PaperCommunicationDetailBean> getPaperCommunicationDetail(@Header("token") String token,
                                                                         @Query("selectedId") int selectedId);

    /** 查询精选论文交流分享地址 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/selected/client/shareUrl")
    Observable<CommonShareUrlBean> getPaperCommunicationShareUrl(@Header("token") String token,
                                                                 @Query("selectedId") int selectedId);

    /** 查询指定文章详细 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/article/getArticleDetail")
    Observable<ArticleDetailBean> getArticleDetail(@Header("token") String token, @Query("articleId") String articleId);

    /** 查询文章分享地址 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/article/shareUrl")
    Observable<ArticleShareBean> getShareUrl(@Header("token") String token, @Query("articleId") String articleId);

    /** 发布动态 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/article/create")
    Observable<PublishArticleBean> publishDynamics(@Header("token") String token, @Body RequestBody temp);

    /** 删除文章 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/article/deleteArticle")
    Observable<CommonJavaDataBean> deleteArticle(@Header("token") String token, @Body RequestBody temp);

    /** 查询指定圈子主题列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubSubject/list")
    Observable<CircleListBean> getCircleThemeList(@Header("token") String token, @Query("clubId") String clubId,
                                   @Query("page") int page, @Query("pageSize") int pageSize);
    /** 查询指定圈子主题详情 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubSubject/detail")
    Observable<CircleSubjectDetailBean> getCircleThemeDetail(@Header("token") String token, @Query("subjectId") String subjectId,
                                                      @Query("targetType") int targetType);

    /** 发布主题 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/clubSubject/create")
    Observable<CommonJavaDataBean> publishTheme(@Header("token") String token, @Body RequestBody temp);

    /** 删除主题 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/clubSubject/delete")
    Observable<CommonJavaDataBean> deleteTheme(@Header("token") String token, @Body RequestBody temp);

    /** 查询指定圈子介绍 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/club/detail")
    Observable<CircleDetailBean> getCircleDetail(@Header("token") String token, @Query("clubId") String clubId);

    /** 查询圈子浏览记录 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/club/accessList")
    Observable<CircleHistoryBean> getCircleHistoryList(@Header("token") String token);

    /** 获取说明文字*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("setting/tips/client/getDetailById")
    Observable<ExplainBean> getExplain(@Query("id") int id);

    /** 举报类型获取 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/feedback/reportReasonList")
    Observable<ReasonsForReportingListBean> getReasonsForReporting(@Header("token") String token);

    /** 举报提交 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/feedback/saveReport")
    Observable<ReportSubmitBean> reportSubmit(@Header("token") String token, @Body RequestBody temp);

    /** 反馈接口*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/feedback/save")
    Observable<CommonDataBean> submitFeedback(@Header("token") String token, @Body RequestBody temp);

    /** 查询合作机会列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("recommend/chance/getChanceList")
    Observable<ChanceListBean> getChanceList(@Header("token") String token, @Query("chanceTypes") List<Integer> chanceTypes,
                                             @Query("subjects") List<Integer> subjects, @Query("page") int page,
                                             @Query("pageSize") int pageSize);
    /** 取消机会 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/chance/cancel")
    Observable<CommonJavaDataBean> cancelChance(@Header("token") String token, @Body RequestBody temp);

    /** 关注用户 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/follow/followUser")
    Observable<FollowBean> follow(@Header("token") String token, @Body RequestBody temp);

    /** 取消关注用户 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/follow/cancelFollowUser")
    Observable<CommonDataBean> unFollow(@Header("token") String token, @Body RequestBody temp);

    /** 根据科学家姓名查询科学家列表信息 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/scholar/getScholarListByName")
    Observable<ScholarListByNameBean> getScholarListByName(@Header("token") String token, @Body RequestBody temp);

    /** 根据姓名查询科学家数量 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/scholar/getScholarNumByName")
    Observable<ScholarNumByNameBean> getScholarNumByName(@Header("token") String token, @Body RequestBody temp);

    /** 查询科学家状态信息  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/scholar/getInfo")
    Observable<ScholarStatusInfoBean> getScholarStatusInfo(@Header("token") String token, @Body RequestBody temp);

    /** 查询我的文章列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubPosts/getMyList")
    Observable<FoundRecommendListBean> getCommonArticlesList(@Header("token") String token,
                                               @Query("page") int page,
                                               @Query("pageSize") int pageSize);

    /** 查询主题列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubSubject/queryList")
    Observable<CircleListBean> getCommunicationCircleSubjectList(@Header("token") String token,
                                                           @Query("page") int page,
                                                           @Query("pageSize") int pageSize);


    /** 获取需求偏好标签*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/tags/getTalentFilterList")
    Observable<TalentFilterListBean> getTalentFilterList(@Header("token") String token);


    /** 保存需求偏好标签*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/tags/saveTalentFilter")
    Observable<CommonJavaDataBean> saveTalentFilter(@Header("token") String token, @Body RequestBody temp);

    /** 获取偏好标签*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/tags/getChanceFilterList")
    Observable<TalentFilterListBean> getChanceFilterList(@Header("token") String token);


    /** 保存用户偏好标签*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/tags/saveChanceFilter")
    Observable<CommonJavaDataBean> saveChanceFilter(@Header("token") String token, @Body RequestBody temp);

    /** 查询我的合作机会列表   */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/chance/chanceList")
    Observable<MyChanceListBean> getMyChanceList(@Header("token") String token,
                                                 @Query("page") int page,
                                                 @Query("pageSize") int pageSize);

    /** 查看他人合作机会列表   */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/chance/otherChanceList")
    Observable<MoreChanceListBean> getMoreChanceList(@Header("token") String token,
                                                     @Query("userId") String userId,
                                                     @Query("page") int page,
                                                     @Query("pageSize") int pageSize);

    /** 查询已关注科学家*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/follow/myFollow")
    Observable<FollowListBean> getMyFollowList(@Header("token") String token, @Body RequestBody temp);
    /** 查询关注我科学家*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/follow/followMe")
    Observable<FollowListBean> getFollowMeList(@Header("token") String token, @Body RequestBody temp);

    /** 查询我关注的期刊  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/follow/myFollowJournal")
    Observable<MyFollowJournalListBean> getMyFollowJournalList(@Header("token") String token,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    /** 查询人才标签筛选条数   */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/tags/countTalentTagsFilterNum")
    Observable<CountTalentTagsFilterNumBean> countTalentTagsFilterNum(@Header("token") String token);


    /** 查询机会标签筛选条数   */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/tags/countChanceTagsFilterNum")
    Observable<CountTalentTagsFilterNumBean> countChanceTagsFilterNum(@Header("token") String token);


    /** 查询合作机会详情   */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/chance/chanceDetail")
    Observable<ChanceDetailBean> getChanceDetail(@Header("token") String token, @Query("chanceId") Integer chanceId);

    /** 查询合作机会分享地址   */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/chance/shareUrl")
    Observable<CommonShareUrlBean> getShareChanceUrl(@Header("token") String token, @Query("chanceId") Integer chanceId);

    /** 保存合作机会   */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/chance/saveOrUpdateChance")
    Observable<CommonJavaDataBean> saveOrUpdateChance(@Header("token") String token, @Body RequestBody temp);


    /** 编辑合作机会详情   */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/chance/publishDetail")
    Observable<MyChanceDetailBean> getMyPublishChanceDetail(@Header("token") String token,
                                                            @Query("chanceId") Integer chanceId);

    /** 查询推荐科学家数据 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("recommend/talent/getList")
    Observable<TalentsListBean> getTalentsList(@Header("token") String token);

    /** 查询推荐科学家详情 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/talent/getInfo")
    Observable<TalentsDetailBean> getTalentsDetail(@Header("token") String token, @Query("id") Integer id);


    /** 查询指定科学家学科标签列表   */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/talent/getTagSubjectList")
    Observable<SubjectDomainBean> getTagSubjectList(@Header("token") String token, @Query("talentId") Integer talentId);


    /** 查询分享科学家地址   */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/talent/shareUrl")
    Observable<CommonShareUrlBean> getShareTalentsUrl(@Header("token") String token, @Query("talentId") Integer talentId);

    /** 查询科学家期望标签列表   */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/talent/getTagExpectList")
    Observable<TagExpectBean> getTagExpectList(@Header("token") String token, @Query("talentId") Integer talentId);

    /** 已阅读科学家   */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("recommend/talent/readTalent")
    Observable<CommonBooleanBean> readTalent(@Header("token") String token, @Body RequestBody temp);

    /** 查询简历基本信息 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/talent/getMyInfo")
    Observable<TalentResumeInfoBean> getTalentInfo(@Header("token") String token);

    /** 保存期望标签 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/talent/resume/saveTag")
    Observable<CommonDataBean> saveExpect(@Header("token") String token, @Body RequestBody temp);


    /** 保存简历基本信息 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/talent/resume/setBaseInfo")
    Observable<CommonJavaDataBean> saveResumeBaseInfo(@Header("token") String token, @Body RequestBody temp);

    /** 保存教育经历 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/talent/resume/saveEducation")
    Observable<CommonJavaDataBean> saveResumeEducation(@Header("token") String token, @Body RequestBody temp);

    /** 保存工作经历 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/talent/resume/saveWork")
    Observable<CommonJavaDataBean> saveResumeWork(@Header("token") String token, @Body RequestBody temp);

    /** 简历开关 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/talent/resume/on-off")
    Observable<CommonJavaDataBean> resumeSwitch(@Header("token") String token, @Body RequestBody temp);

    /** 保存简历内容 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/talent/resume/saveContent")
    Observable<CommonJavaDataBean> saveResumeContent(@Header("token") String token, @Body RequestBody temp);

    /** 获取学历数据字典*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/education/dicData")
    Observable<EducationDataBean> getEducationData();

    /** 查询导航栏*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("setting/app/tab/list")
    Observable<TabBean> getTabList(@Header("token") String token);

    /** 查询科学家状态列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/scholar/getList")
    Observable<SearchScholarStatusBean> getSearchScholarStatusList(@Header("token") String token, @Body RequestBody temp);

    /** 删除教育经历 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/talent/resume/delEducation")
    Observable<CommonJavaDataBean> delEducation(@Header("token") String token, @Body RequestBody temp);

    /** 删除工作经历 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/talent/resume/delWork")
    Observable<CommonJavaDataBean> delWork(@Header("token") String token, @Body RequestBody temp);

    /** 查询消息列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/privateMessage/getMessageList")
    Observable<MessageListBean> getMessageList(@Header("token") String token,
                                               @Query("page") int page,
                                               @Query("pageSize") int pageSize);

    /** 查询私信详情 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/privateMessage/detail")
    Observable<PrivateLetterDetailBean> getLetterDetail(@Header("token") String token, @Query("id") int id);

    /** 查询对话聊天记录列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/privateMessage/getRecord")
    Observable<RecordMessageListBean> getRecord(@Header("token") String token,
                                                @Query("friendId") int friendId,
                                                @Query("page") int page,
                                                @Query("pageSize") int pageSize);

    /** 发送信息 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/privateMessage/sendMessage")
    Observable<CommonDataBean> sendMessage(@Header("token") String token, @Body RequestBody temp);

    /**
     * 获取最新好友申请
     */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/friend/verify/new")
    Observable<NewestFriendsRequestBean> getNewestFriendsRequest(@Header("token") String token, @Query("userId") String userId);

    /** 通过好友申请*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/friend/verify")
    Observable<VerifyFriendsBean> verifyFriendsRequest(@Header("token") String token, @Body RequestBody temp);

    /** 获取好友申请数量*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/friend/verify/count")
    Observable<FriendsRequestCountBean> getFriendsRequestCount(@Header("token") String token, @Query("userId") String userId);

    /** 未读消息数量 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("notify/sys/getNoReadNum")
    Observable<NoReadNumBean> getNoReadNum(@Header("token") String token);


    /** 系统消息列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("notify/sys/getList")
    Observable<SysNotificationBean> getSySNotificationList(@Header("token") String token,
                                                           @Query("page") int page,
                                                           @Query("pageSize") int pageSize);

    /** 好友申请列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/friend/verify/list")
    Observable<FriendsRequestListBean> getFriendsRequestList(@Header("token") String token,
                                                           @Query("page") int page,
                                                           @Query("pageSize") int pageSize);
    /** 好友列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/friend/list")
    Observable<FriendsListBean> getFriendsList(@Header("token") String token);

    /** 查询设备是否选择了学科  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/studySubject/checkDeviceIsSelectSubjects")
    Observable<CheckDeviceIsSelectSubjectsBean> checkDeviceIsSelectSubjects(@Header("deviceId") String deviceId, @Header("userId") String userId);

    /** 保存用户选择学科  */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/studySubject/saveUserSubjects")
    Observable<CommonDataBean> saveUserSubjects(@Header("token") String token, @Body RequestBody temp);
    /** 获取学科树  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/studySubject/getSubjects")
    Observable<SubjectDomainBean> getSubjects(@Header("token") String token,
                                              @Header("userId") String userId,
                                              @Header("deviceId") String deviceId);

    /** 感兴趣 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/chatto/like")
    Observable<CommonJavaDataBean> contactsBeInterested(@Header("token") String token, @Body RequestBody temp);
    /** 发起沟通 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/chatto/chat")
    Observable<CommonJavaDataBean> contactsCommunicate(@Header("token") String token, @Body RequestBody temp);
    /** 喜欢我的列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/chatto/likeme")
    Observable<ContactsLikeListBean> getContactsLikeMeList(@Header("token") String token,
                                                           @Query("page") int page,
                                                           @Query("pageSize") int pageSize);
    /** 我喜欢的列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/chatto/mylike")
    Observable<ContactsLikeListBean> getContactsMyLikeList(@Header("token") String token,
                                                           @Query("page") int page,
                                                           @Query("pageSize") int pageSize);

    /** 喜欢 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("user/chatto/tolike")
    Observable<CommonJavaDataBean> contactsLikeCommunicate(@Header("token") String token, @Body RequestBody temp);
    /** 喜欢数量 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/chatto/like/count")
    Observable<ContanctsLikeCountBean> getContactsLikeCount(@Header("token") String token);

    /** 获取与对方的沟通状态 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/chatto/getUserChattoStatus")
    Observable<UserChattoStatusBean> getUserChattoStatus(@Header("token") String token, @Query("toUserId") String toUserId);

    /** 广告位 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("setting/app/banner/getByType")
    Observable<AdvertisingSpaceBean> getAdvertisingSpace(@Header("token") String token, @Body RequestBody temp);

    /** 我的俱乐部 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/club/getUserClubList")
    Observable<UserClubListBean> getUserClubList(@Header("token") String token,
                                                 @Query("page") int page,
                                                 @Query("pageSize") int pageSize);

    /** 查询俱乐部信息 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/club/clubExtendDetail")
    Observable<ClubExtendDetailBean> getClubExtendDetail(@Header("token") String token,
                                                         @Query("clubId") int clubId);

    /** 查询俱乐部群组信息 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("user/chatGroup/getClubGroupInfo")
    Observable<ClubGroupInfoBean> getClubGroupInfo(@Header("token") String token, @Query("clubId") String clubId);

    /** 查询俱乐部帖子列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubPosts/getPostListByClubId")
    Observable<CommonClubPostListBean> getPostListByClubId(@Header("token") String token,
                                              @Query("clubId") int clubId,
                                              @Query("tagId") int tagId,
                                              @Query("page") int page,
                                              @Query("pageSize") int pageSize);
    /** 查询俱乐部置顶帖子 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubPosts/getTopPostByClubId")
    Observable<TopPostBean> getTopPostByClubId(@Header("token") String token,
                                               @Query("clubId") int clubId);

    /** 发布帖子*/
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/clubPosts/create")
    Observable<PublishPostBean> publishPost(@Header("token") String token, @Body RequestBody temp);

    /** 查询帖子详情*/
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubPosts/detail")
    Observable<PostDetailBean> getPostDetail(@Header("token") String token, @Query("postsId") String postsId);

    /** 预约日常交流 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/exchangeBooking/booking")
    Observable<CommonDataBean> bookingDaily(@Header("token") String token,
                                                  @Body RequestBody temp);
    /** 取消预约日常交流 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/exchangeBooking/cancel")
    Observable<CommonDataBean> cancelBookDaily(@Header("token") String token,
                                           @Body RequestBody temp);
    /** 日常交流列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/exchange/getList")
    Observable<ScienceLiveListBean> getDailyLiveList(@Header("token") String token,
                                              @Query("page") int page,
                                              @Query("pageSize") int pageSize);

    /** 日常交流详情 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/exchange/getInfo")
    Observable<LiveDetailBean> getDailyLiveDetail(@Header("token") String token,
                                                     @Body RequestBody temp);

    /** 日常交流分享地址 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/exchange/shareUrl")
    Observable<CommonShareUrlBean> getDailyLiveShareUrl(@Header("token") String token,
                                                 @Query("liveId") int liveId);

    /** 日常交流状态 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/exchange/getStatus")
    Observable<LiveStatusBean> getDailyStatus(@Header("token") String token,
                                             @Body RequestBody temp);
    /** 日常交流文字 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/exchange/getText")
    Observable<TextBackBean> getDailyTextBack(@Header("token") String token, @Query("liveTextId") int liveTextId);

    /** 开始日常交流 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/exchange/startLive")
    Observable<CommonDataBean> startLiveDaily(@Header("token") String token,
                                             @Body RequestBody temp);


    /** 日常交流进入房间的全部用户 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/exchange/user/getEnterRoomAllUsers")
    Observable<LivingAnchorUsersBean> getDailyLivingAllUsers(@Header("token") String token, @Query("liveId") int liveId);

    /** 日常交流进入房间的用户 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/exchange/user/getEnterRoomUsers")
    Observable<LivingAnchorUsersBean> getDailyLivingAnchorGuestUsers(@Header("token") String token, @Query("liveId") int liveId);

    /** 日常交流房间用户 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/exchange/user/getUsers")
    Observable<LivingAnchorUsersBean> getDailyLivingAnchorUsers(@Header("token") String token, @Query("liveId") int liveId);

    /** 日常交流用户信息 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/exchange/user/getUserInfo")
    Observable<DailyCommunicationMemberBean> getDailyUser(@Header("token") String token,
                                                          @Query("liveNumber") int liveNumber,
                                                          @Query("userId") int userId);

    /** 日常交流申请上麦 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/exchange/user/applySeat")
    Observable<CommonDataBean> applySeatDaily(@Header("token") String token, @Body RequestBody temp);

    /** 日常交流更新音频状态 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/exchange/user/updateAudioStatus")
    Observable<CommonDataBean> updateDailyAudioStatus(@Header("token") String token,
                                                   @Body RequestBody temp);

    /** 退出日常交流房间 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/exchange/exitRoom")
    Observable<CommonDataBean> exitRoomDaily(@Header("token") String token,
                                             @Body RequestBody temp);

    /** 进入日常交流房间 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("rtc/exchange/enterRoomByLiveNumber")
    Observable<EnterLivingBean> enterRoomByLiveNumberDaily(@Header("token") String token,
                                            @Body RequestBody temp);
    /** 关注的圈子列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/followClub/list")
    Observable<FollowCircleListBean> getFollowCircleList(@Header("token") String token,
                                                         @Query("page") int page,
                                                         @Query("pageSize") int pageSize);

    /** 提示数量 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/followClub/getTipsCount")
    Observable<TipsCountBean> getTipsCount(@Header("token") String token);

    /** 圈子分类列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/cate/list")
    Observable<CircleCateListBean> getCateList(@Header("token") String token);

    /** 按分类查询俱乐部 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/club/getClubByCateId")
    Observable<ClubListBean> getClubByCateId(@Header("token") String token,
                                             @Query("cateId") int cateId,
                                             @Query("page") int page,
                                             @Query("pageSize") int pageSize);

    /** 俱乐部活动列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubActivity/getList")
    Observable<ClubActivityListBean> getClubActivityList(@Header("token") String token);


    /** 关注俱乐部 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/followClub/follow")
    Observable<CommonDataBean> followClub(@Header("token") String token,
                                             @Body RequestBody temp);

    /** 取消关注俱乐部 */
    @Headers("Cache-Control: public, max-age=0.1")
    @POST("content/followClub/cancel")
    Observable<CommonDataBean> unFollowClub(@Header("token") String token,
                                          @Body RequestBody temp);

    /** 直播横幅列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("rtc/live/getBannerList")
    Observable<BannerListBean> getBannerList(@Header("token") String token,
                                               @Query("liveId") int liveId);

    /** 主题通知列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubSubject/notify/list")
    Observable<CircleSubjectNotifyListBean> getCircleSubjectnotifyList(@Header("token") String token,
                                               @Query("page") int page,
                                               @Query("pageSize") int pageSize);

    /** 俱乐部话题轮播列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/topic/getClubTopicListForSwiper")
    Observable<TopicSquareBean> getClubTopicListForSwiper(@Header("token") String token,
                                                          @Query("clubId") Integer clubId);

    /** 俱乐部话题列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/topic/getClubTopicList")
    Observable<TopicSquareAllBean> getClubTopicList(@Header("token") String token,
                                                    @Query("clubId") Integer clubId,
                                                          @Query("page") int page,
                                                          @Query("pageSize") int pageSize);

    /** 话题详情 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/topic/getTopicById")
    Observable<TopicDetailBean> getTopicDetailById(@Header("token") String token,
                                            @Query("topicId") Integer topicId);
    /** 话题下的帖子列表 */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubPosts/getPostsListByTopicId")
    Observable<TopicDetailPostsListBean> getPostsListByTopicId(@Header("token") String token,
                                                               @Query("topicId") Integer topicId,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    /** 我的帖子列表  */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/clubPosts/getMyPostsList")
    Observable<TopicDetailPostsListBean> getMyPostsList(@Header("token") String token,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    /** 查询推荐帖子列表   */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("recommend/client/rec/getClubRecList")
    Observable<RecommendClubPostListBean> getClubRecPostList(@Header("token") String token,
                                                             @Query("page") int page,
                                                             @Query("pageSize") int pageSize);


    /** 获取我加入的俱乐部列表   */
    @Headers("Cache-Control: public, max-age=0.1")
    @GET("content/club/getUserClubListForSwiper")
    Observable<MyJoinClubListBean> getUserClubListForSwiper(@Header("token") String token);

}
