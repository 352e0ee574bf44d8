/*
 * Retrofit service interface where each method declares one POST endpoint and returns an RxJava
 * Observable that emits the response parsed into a bean. All endpoints carry the same
 * Cache-Control header, and every call except checkversion and getH5url sends the access token in
 * a "token" header. Most calls send form-encoded fields, but importMeetingData posts a
 * caller-built RequestBody and uploadFileToUserDatabase is multipart, with a file part plus a
 * "source" part. The integer constants are server response codes, two of which BaseMeetingActivity
 * passes on to OneKeyLogin.
 */
package com.peltanix.science.net;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonMeetingBean;
import com.peltanix.science.bean.FinishedMeetingDetailBean;
import com.peltanix.science.bean.FinishedMeetingMembersListBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.FollowListBean;
import com.peltanix.science.bean.HistoryMeetingBean;
import com.peltanix.science.bean.KnowledgeBean;
import com.peltanix.science.bean.MeetingDataListBean;
import com.peltanix.science.bean.MeetingMinutesDetailBean;
import com.peltanix.science.bean.MeetingMinutesListBean;
import com.peltanix.science.bean.NoStartMeetingDetailBean;
import com.peltanix.science.bean.NoteAndMinutesBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.NotesDeleteBean;
import com.peltanix.science.bean.OperatorMeetingMinutesBean;
import com.peltanix.science.bean.UploadFileBean;
import com.peltanix.science.bean.VersionBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Each returned Observable is cold: no request is sent until it is subscribed, and each
 * subscription sends the request again. Paths that start with "/" resolve against the host root of
 * the Retrofit base URL and drop any path the base URL has. The three note/v1 paths resolve
 * relative to the base URL, so a base URL with a path segment sends the two groups to different
 * places. Paging fields differ by call: the note, minutes and follow lists send "page_size", the
 * meeting and knowledge lists send "size", and getMeetingMinutesList adds "meeting_id" and
 * "show_range". Ids are strings for the note calls, addDatabase, deleteDatabase and the follow
 * calls, and ints for the meeting, minutes and meeting-data calls.
 */
public interface IRequestApi {

    /**
     * Interface fields are implicitly public static final. These are compile-time constants copied
     * into the classes that use them, so a changed value takes effect only once those classes are
     * recompiled.
     */
    int WEB_RESP_CODE_SUCCESS = 10000;
    int WEB_RESP_CODE_OUT_TOKEN = 20004;//请重新登录
    int WEB_RESP_CODE_NO_TOKEN = 20005;//请重新登录
    /**
     * BaseMeetingActivity hands this value to OneKeyLogin when broadcast code 735 arrives.
     */
    int WEB_RESP_CODE_DISABLE_TOKEN = 20006;//您被禁用，请重新登录
    int WEB_RESP_CODE_CANCELLATION_TOKEN = 20007;//您已注销，请重新登录
    int WEB_RESP_CODE_NO_REGISTER = 20001;//未注册，请重新登录
    int WEB_RESP_CODE_NO_THROUGH = 20016;//审核未通过
    int WEB_RESP_CODE_DELETE_ARTICLE = 30004;//该文章已删除
    int WEB_RESP_CODE_SENSITIVE_WORDS = 80000;
    /**
     * BaseMeetingActivity hands this value to OneKeyLogin when broadcast code 725 arrives.
     */
    int WEB_RESP_CODE_KILL_TOKEN = 20102;//账号已被禁用，请联系客服处理


    /**
     * 版本检查
     */
    @POST("/common/v1/checkversion")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<VersionBean> checkversion(@Field("version") String version, @Field("clientType") int clientType);

    /**
     * 品牌专家--查看 h5
     */
    @POST("/common/v1/h5url")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<H5Bean> getH5url(@Field("id") int id);

    /**
     * 管理--我的
     * token	必传	string	访问凭证
     * page	必传	int	页
     * page_size	必传	int	条目
     */
    @POST("note/v1/index")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<NoteAndMinutesBean> getNoteOrMinutesList(@Header("token") String token,
                                                        @Field("type") int type,
                                                        @Field("page") int page,
                                                        @Field("page_size") int page_size);

    /**
     * 管理--详情
     * token	必传	string	访问凭证
     * id	必传	string	id
     */
    @POST("note/v1/detail")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<NoteAndMinutesDetailBean> detailNoteOrMinutes(@Header("token") String token,
                                                             @Field("id") String id);

    /**
     * 管理--删除
     * token	必传	string	访问凭证
     * id	必传	string	id
     */
    @POST("note/v1/del")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<NotesDeleteBean> deleteNotes(@Header("token") String token,
                                            @Field("id") String id);

    /**
     * 管理--额外添加属于自己的数据
     * token	必传	string	访问凭证
     * object_id	必传	string	搜索的item的id
     * type	必传	int	1:会议内容，2:会议评论
     */
    @POST("/information/v1/addinformation")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<NoteAndMinutesDetailBean> addDatabase(@Header("token") String token,
                                                     @Field("object_id") String object_id,
                                                     @Field("type") int type);

    /**
     * 管理--删除属于自己的数据
     * token	必传	string	访问凭证
     * id	必传	string	搜索的item的id
     * type	必传	int	1:会议内容，2:会议评论
     */
    @POST("/information/v1/delete")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<CommonDataBean> deleteDatabase(@Header("token") String token,
                                              @Field("id") String id,
                                              @Field("type") int type);


    /**
     * 会议--查看未开始会议列表
     * token	必传	string	访问凭证
     * page	必传	int	页
     * size	必传	int	条目
     */
    @POST("/meeting/v1/start")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<CommonMeetingBean> getNoStartMeetingList(@Header("token") String token,
                                                        @Field("page") int page,
                                                        @Field("size") int size);

    /**
     * 会议--查看未开始会议详情
     * token	必传	string	访问凭证
     * id	必传	int	会议id
     */
    @POST("/meeting/v1/nostartdetail")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<NoStartMeetingDetailBean> getNoStartMeetingDetail(@Header("token") String token,
                                                                 @Field("id") int id);

    /**
     * 会议--查看历史会议列表
     * token	必传	string	访问凭证
     * page	必传	int	页
     * size	必传	int	条目
     */
    @POST("/meeting/v1/history")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<HistoryMeetingBean> getHistoryMeetingList(@Header("token") String token,
                                                         @Field("page") int page,
                                                         @Field("size") int size);

    /**
     * 会议--查看历史会议详情
     * token	必传	string	访问凭证
     * id	必传	int	会议id
     */
    @POST("/meeting/v1/detail")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<FinishedMeetingDetailBean> getFinishedMeetingDetail(@Header("token") String token,
                                                                   @Field("id") int id);

    /**
     * 会议--历史会议预约
     * token	必传	string	访问凭证
     * id	必传	int	会议id
     */
    @POST("/meeting/v1/booking")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<CommonDataBean> subscribeMeeting(@Header("token") String token,
                                                @Field("id") int id,
                                                @Field("stype") int stype);


    /**
     * 会议--获取历史会议参与人员
     * token	必传	string	访问凭证
     * id	必传	int	会议id
     */
    @POST("/meeting/v1/member")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<FinishedMeetingMembersListBean> getFinishedMeetingMembers(@Header("token") String token,
                                                                         @Field("id") int id);

    /**
     * 会议--获取历史会议资料列表
     * token	必传	string	访问凭证
     * meeting_id	必传	int	会议id
     */
    @POST("/information/v1/meeting")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<MeetingDataListBean> getMeetingDataList(@Header("token") String token,
                                                       @Field("meeting_id") int meeting_id);

    /**
     * Deletes a history meeting by its int id, sent as a form field with the token header. It
     * returns the shared CommonDataBean that subscribeMeeting, deleteDatabase, unFollow and
     * importMeetingData also return.
     */
    @POST("/meeting/v1/delete")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<CommonDataBean> deleteHistoryMeeting(@Header("token") String token,
                                                    @Field("id") int id);

    /**
     * 纪要--会议纪要列表
     */
    @POST("/meeting/v1/minutes/index")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<MeetingMinutesListBean> getMeetingMinutesList(@Header("token") String token,
                                                             @Field("page") int page,
                                                             @Field("page_size") int page_size,
                                                             @Field("meeting_id") int meeting_id,
                                                             @Field("show_range") String show_range);

    /**
     * 纪要--纪要详情
     */
    @POST("/meeting/v1/minutes/detail")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<MeetingMinutesDetailBean> getMeetingMinutesDetail(@Header("token") String token,
                                                                 @Field("id") int id);

    /**
     * 纪要--保存纪要
     */
    @POST("/meeting/v1/minutes/save")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<OperatorMeetingMinutesBean> editMeetingMinute(@Header("token") String token,
                                                             @Field("id") int id,
                                                             @Field("meeting_id") int meeting_id,
                                                             @Field("content") String content);

    /**
     * 纪要--删除纪要
     */
    @POST("/meeting/v1/minutes/del")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<OperatorMeetingMinutesBean> deleteMeetingMinute(@Header("token") String token,
                                                               @Field("id") int id);

    /**
     * 我的关注列表
     */
    @POST("/user/v1/myfollow")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<FollowListBean> getMyFollowList(@Header("token") String token,
                                               @Field("page") int page,
                                               @Field("page_size") int page_size);

    /**
     * 关注我人列表
     */
    @POST("/user/v1/followme")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<FollowListBean> getFollowMeList(@Header("token") String token,
                                               @Field("page") int page,
                                               @Field("page_size") int page_size);

    /**
     * 关注
     */
    @POST("/user/v1/follow")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<FollowBean> follow(@Header("token") String token,
                                  @Field("user_id") String user_id);

    /**
     * 取消关注
     */
    @POST("/user/v1/cancelfollow")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<CommonDataBean> unFollow(@Header("token") String token,
                                        @Field("user_id") String user_id);


    /**
     * 知识库--历史会议和数字典藏
     * token	必传	string	访问凭证
     * body	必传	请求体
     */
    @POST("/information/v1/importinformationfrombank")
    @Headers("Cache-Control: public, max-age=0.1")
    Observable<CommonDataBean> importMeetingData(@Header("token") String token, @Body RequestBody body);

    /**
     * 知识库--我的知识库文件
     * token	必传	string	访问凭证
     * page	必传	int	页
     * size	必传	int	条目
     */
    @POST("/information/v1/my")
    @Headers("Cache-Control: public, max-age=0.1")
    @FormUrlEncoded
    Observable<KnowledgeBean> getKnowledgeList(@Header("token") String token,
                                               @Field("page") int page,
                                               @Field("size") int size);

    /**
     * 知识库--知识库文件上传
     * token	必传	string	访问凭证
     * file	必传	file	文件
     */
    @POST("/information/v1/importtouser")
    @Headers("Cache-Control: public, max-age=0.1")
    @Multipart
    Observable<UploadFileBean> uploadFileToUserDatabase(@Header("token") String token,
                                                        @Part MultipartBody.Part part,
                                                        @Part("source") RequestBody source);
}
