/*
 * Wraps the server calls behind static methods that each return a cold RxJava Observable. A method
 * reads whichever of the login token, user id or device id it needs at the moment it is called. It
 * turns its arguments into a JSON body with one shared Gson, gets the call from a Retrofit proxy,
 * and schedule() makes the request run on the IO scheduler and deliver on the Android main thread.
 * retrofit() and client() lazily build one shared OkHttpClient and a Retrofit that is rebuilt
 * whenever baseUrl() returns a different address. Each response on that client, uploads included,
 * passes through AccountCodeInterceptor, whose onCode sets a MainApplication flag and posts a
 * broadcast for the account codes. File imports skip Retrofit: Uploader posts a multipart request
 * on the same client, wraps the file in ProgressBody and keeps the in-flight Call in sUploads
 * under a random task id for cancelRequest.
 */
package com.peltanix.science.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltanix.science.R;
import com.peltanix.science.base.BaseBroadcastUtils;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.*;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.upload.FileUploadCallback;
import com.peltanix.science.utils.SystemUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Java screens' network calls: each static method sends one call of IRequestJavaApi,
 * IRequestApi or IRequestBuriedPointApi with the logged-in user's token (ProfileManager) as those
 * interfaces ask, its body as JSON, on an IO thread, and answers on the main thread. The server is
 * the one setting of the app: the string resource base_url, or the system property
 * science.baseUrl. An answer with one of the account codes of IRequestApi (token expired, account
 * disabled, logged in elsewhere, cancelled) is broadcast to the screens, which send the user to
 * log in again.
 */
public class RetrofitService {

    /** Rows a page for the lists that page. */
    public static final int PAGE_SIZE = 10;

    /**
     * One Gson writes every request body and parses upload answers. A Gson instance keeps no
     * per-call state, so the IO threads and OkHttp callback threads can share it.
     */
    private static final Gson GSON = new Gson();
    /**
     * Media type stamped on each body that json() builds, so the server reads it as UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Built once by client() and never replaced. Each Retrofit built by retrofit() and each upload
     * use it, so its interceptor, timeouts and connection pool apply to all of them, even after a
     * base address change.
     */
    private static OkHttpClient sClient;
    /**
     * The current Retrofit, built for the address held in sBaseUrl. Both fields are read and
     * written only inside the synchronized retrofit(), so they stay paired.
     */
    private static Retrofit sRetrofit;
    private static String sBaseUrl;
    /**
     * Uploads still running, keyed by task id. Uploader.execute puts entries on the caller's
     * thread, while OkHttp callback threads and cancelRequest remove them from other threads,
     * hence a concurrent map. An entry leaves as soon as its call fails, answers or is cancelled,
     * so finished uploads do not pile up here.
     */
    private static final Map<String, Call> sUploads = new ConcurrentHashMap<>();

    private RetrofitService() {
    }

    /** The server address: the system property science.baseUrl, else the string resource base_url. */
    public static String baseUrl() {
        // Read on each call rather than cached, so setting the property at run time redirects the
        // next request. retrofit() compares the result with sBaseUrl to notice such a change.
        String url = System.getProperty("science.baseUrl");
        // An empty property counts as unset, so it falls back to the resource instead of producing
        // a bare slash.
        if (url == null || url.isEmpty()) {
            url = MainApplication.getInstance().getString(R.string.base_url);
        }
        // Retrofit refuses a base URL whose path does not end in a slash, and Uploader appends its
        // path straight after this value, so a slash is added when missing. A value ending in /api
        // becomes /api/, and one already ending in / is returned as it is.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * synchronized, so two threads asking at the same moment build only one Retrofit, and sBaseUrl
     * never names an address that sRetrofit was not built with.
     */
    private static synchronized Retrofit retrofit() {
        String url = baseUrl();
        // Rebuilt only on the first use or when the address differs from the one the current
        // instance was built for. The OkHttpClient from client() is reused across rebuilds, so a
        // switch keeps the interceptor and open connections.
        if (sRetrofit == null || !url.equals(sBaseUrl)) {
            sBaseUrl = url;
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    /**
     * A synchronized static method locks the same class object as retrofit(). Calling it from
     * inside retrofit() still works because Java monitors are reentrant.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            // A connect gives up after 15 seconds, and a read or write after 30 seconds without
            // progress. These limits apply alike to each Retrofit call and each upload.
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new AccountCodeInterceptor())
                    .build();
        }
        return sClient;
    }

    /**
     * A fresh proxy is made from the current Retrofit on each use. A changed base address is
     * therefore picked up by the next request; api() and buriedPointApi() work the same way for
     * their interfaces.
     */
    private static IRequestJavaApi javaApi() {
        return retrofit().create(IRequestJavaApi.class);
    }

    private static IRequestApi api() {
        return retrofit().create(IRequestApi.class);
    }

    private static IRequestBuriedPointApi buriedPointApi() {
        return retrofit().create(IRequestBuriedPointApi.class);
    }

    /**
     * Nothing is sent here. The Observable starts its request only when subscribed, runs it on the
     * IO scheduler and hands the result or error to the main thread, so subscribers may touch
     * views directly.
     */
    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Evaluated when a public method builds its Observable, not when that Observable is
     * subscribed. An Observable built before a new login still carries the token of that earlier
     * moment.
     */
    private static String token() {
        return ProfileManager.getInstance().getToken();
    }

    private static String userId() {
        return ProfileManager.getInstance().getUserId();
    }

    /**
     * Used where a call identifies the device rather than, or as well as, the account, as in
     * saveDeviceSubjects, getSubjects and getRecommendArticleList.
     */
    private static String deviceId() {
        return SystemUtil.getDeviceId(MainApplication.getInstance().getContext());
    }

    /**
     * Gson writes a bean's fields, or a LinkedHashMap's keys in the order they were put. Under
     * Gson's defaults a null value drops its key from the JSON rather than writing null.
     */
    private static RequestBody json(Object body) {
        return RequestBody.create(JSON, GSON.toJson(body));
    }

    /**
     * Reads the business code of every answer: the account codes set the matching flag of
     * MainApplication and broadcast the event to the screens (BaseActivity.onReceiveBroadcast).
     */
    static final class AccountCodeInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The request goes on unchanged; only the answer is inspected. An IOException from the
            // network is not caught here and reaches the caller as usual.
            Response response = chain.proceed(chain.request());
            try {
                // peekBody copies up to 1 MiB without consuming the body, so Retrofit's converter
                // or the upload callback can still read it afterwards. A longer answer is cut off,
                // then fails to parse and is ignored.
                String text = response.peekBody(1024 * 1024).string();
                // Throws for anything that is not a JSON object, such as an empty body (parsed as
                // JSON null), plain text or a top-level array. Each of these ends in the catch
                // below with no code read.
                JsonObject body = JsonParser.parseString(text).getAsJsonObject();
                // Only a primitive code is read. getAsInt on a non-numeric string throws
                // NumberFormatException and is swallowed like a parse error, and an answer without
                // a code field is skipped.
                if (body.has("code") && body.get("code").isJsonPrimitive()) {
                    onCode(body.get("code").getAsInt());
                }
            } catch (RuntimeException e) {
                // not a JSON object: no business code to read
            }
            // The same response object goes back whatever the code was. The account handling is a
            // side effect, and the caller still receives and parses the data.
            return response;
        }
    }

    /**
     * Runs on the OkHttp thread that finished the call. Each account code sets its MainApplication
     * flag before the broadcast is posted, so a receiver reading the flag on the main thread sees
     * it already set. Nothing here clears those flags.
     */
    static void onCode(int code) {
        final MainApplication app = MainApplication.getInstance();
        final int event;
        // The expired-token and no-token codes share the isFirstEvent flag and event 715. The
        // killed, disabled and cancelled codes each set their own flag with events 725, 735 and
        // 736, and any other code returns without a broadcast.
        switch (code) {
            case IRequestApi.WEB_RESP_CODE_OUT_TOKEN:
            case IRequestApi.WEB_RESP_CODE_NO_TOKEN:
                app.isFirstEvent = true;
                event = 715;
                break;
            case IRequestApi.WEB_RESP_CODE_KILL_TOKEN:
                app.isKillEvent = true;
                event = 725;
                break;
            case IRequestApi.WEB_RESP_CODE_DISABLE_TOKEN:
                app.isDisableEvent = true;
                event = 735;
                break;
            case IRequestApi.WEB_RESP_CODE_CANCELLATION_TOKEN:
                app.isCancellationEvent = true;
                event = 736;
                break;
            default:
                return;
        }
        // Posted to the main looper because the broadcast reaches screens while this method runs
        // on a network thread. The post returns at once, so the interceptor does not wait for
        // receivers. Two answers carrying the same code produce two broadcasts.
        new Handler(Looper.getMainLooper()).post(() -> BaseBroadcastUtils.sendBroadcast(app, event));
    }

    // ---- calls that build more than a body of their arguments ----

    /** 埋点: 启动 */
    public static Observable<CommonJavaDataBean> buriedPointStart(int eventType, int eventObject,
                                                                 RequestBuriedPointStartBean.CommonBean common,
                                                                 RequestBuriedPointStartBean.EventInfoBean eventInfo) {
        // Fills the typed start bean rather than a map, so the JSON field names come from
        // RequestBuriedPointStartBean. buriedPointShare sends its share bean to the same
        // buriedPoint endpoint, and only the body type differs.
        RequestBuriedPointStartBean body = new RequestBuriedPointStartBean();
        body.setEvent_type(eventType);
        body.setEvent_object(eventObject);
        body.setCommon(common);
        body.setEvent_info(eventInfo);
        return schedule(buriedPointApi().buriedPoint(token(), json(body)));
    }

    /** 埋点: 分享 */
    public static Observable<CommonJavaDataBean> buriedPointShare(int eventType, int eventObject,
                                                                 RequestBuriedPointShareBean.CommonBean common,
                                                                 RequestBuriedPointShareBean.EventInfoBean eventInfo) {
        RequestBuriedPointShareBean body = new RequestBuriedPointShareBean();
        body.setEvent_type(eventType);
        body.setEvent_object(eventObject);
        body.setCommon(common);
        body.setEvent_info(eventInfo);
        return schedule(buriedPointApi().buriedPoint(token(), json(body)));
    }

    /** 版本检查 (clientType 1: Android) */
    public static Observable<VersionBean> checkVersion(String version) {
        // IRequestApi's version check takes no token here, so it works before anyone has logged
        // in.
        return schedule(api().checkversion(version, 1));
    }

    /** 协议与隐私政策等H5地址 (productType 1: this app) */
    public static Observable<H5Bean> h5Url() {
        return schedule(javaApi().getH5url(token(), 1));
    }

    /** 上传头像 */
    public static Observable<UploadAvatarBean> upLoadUserAvatar(String path) {
        // The file is not opened here. OkHttp reads it only when the request body is written after
        // subscription, so a missing path arrives as an IOException through onError rather than as
        // an exception from this method.
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        return schedule(javaApi().upLoadUserAvatar(token(), part));
    }

    /** 文件上传到知识库, with progress: upload().upFile(file).execute(callback) returns the task id. */
    public static Uploader upload() {
        // Each call returns a new Uploader, so concurrent uploads keep separate files. upFile must
        // come before execute, because execute reads the file field without checking it.
        return new Uploader();
    }

    /** Stops the upload of this task id; its callback hears nothing more. */
    public static void cancelRequest(String taskId) {
        // A null id, such as one held by a screen that never started an upload, is ignored.
        if (taskId == null) {
            return;
        }
        // Removing before cancelling means a late onResponse or onFailure finds nothing left to
        // remove. An id that has already finished, or was never issued, finds no call, and nothing
        // happens.
        Call call = sUploads.remove(taskId);
        if (call != null) {
            // OkHttp then fails the call with an IOException, and onFailure sees isCanceled() as
            // true. That is how the callback stays silent after a cancel.
            call.cancel();
        }
    }

    public static final class Uploader {
        /** source of an imported file: 1 from the phone */
        private static final int SOURCE_PHONE = 1;
        /**
         * Set by upFile and read by execute; left null, execute would fail when it builds the file
         * body.
         */
        private File mFile;

        public Uploader upFile(File file) {
            mFile = file;
            return this;
        }

        /**
         * Starts the upload at once on OkHttp's dispatcher, unlike the Observable methods, and
         * returns before any byte is sent. Progress, failure and success all reach the callback
         * through one main-thread Handler.
         */
        public String execute(final FileUploadCallback<UploadFileBean> callback) {
            // A random UUID string names the task. It is the key in sUploads and the value that
            // cancelRequest expects.
            final String taskId = UUID.randomUUID().toString();
            final Handler main = new Handler(Looper.getMainLooper());
            // The file body is wrapped so each chunk OkHttp writes is counted. The count is
            // produced on a network thread and reposted to the main thread, one post per chunk.
            RequestBody fileBody = new ProgressBody(RequestBody.create(MediaType.parse("application/octet-stream"), mFile),
                    (written, total) -> main.post(() -> callback.onProgress(written, total)));
            // A multipart form with two parts: the file under the name file, and a source field
            // holding the constant 1 as text.
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", mFile.getName(), fileBody)
                    .addFormDataPart("source", String.valueOf(SOURCE_PHONE))
                    .build();
            // Built by hand with the same base address and token header that the Retrofit calls
            // use. The path is appended directly, which relies on baseUrl() ending in a slash.
            Request request = new Request.Builder()
                    .url(baseUrl() + "content/information/importToUser")
                    .header("token", token())
                    .post(body)
                    .build();
            // Made on the shared client, so the timeouts and AccountCodeInterceptor apply to
            // uploads too. The 30-second write timeout bounds each stalled write, not the length
            // of the whole upload.
            Call call = client().newCall(request);
            // Registered before enqueue, so cancelRequest with the returned id works even when
            // called right away, before any callback can run.
            sUploads.put(taskId, call);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    // Removed first in both callbacks, so a finished task no longer holds its Call
                    // and a later cancelRequest does nothing.
                    sUploads.remove(taskId);
                    // A cancelled call also ends up here and is skipped, which keeps cancelling
                    // silent. Timeouts and network errors still reach onUpLoadFail.
                    if (!c.isCanceled()) {
                        main.post(() -> callback.onUpLoadFail(e));
                    }
                }

                @Override
                public void onResponse(Call c, Response response) throws IOException {
                    sUploads.remove(taskId);
                    // Any HTTP status is parsed the same way, and string() consumes and closes the
                    // body. A missing body becomes an empty string, for which Gson returns null,
                    // so onUpLoadSuccess can receive null.
                    String text = response.body() == null ? "" : response.body().string();
                    UploadFileBean bean;
                    try {
                        // A body that is not JSON of the bean's shape throws JsonSyntaxException,
                        // a RuntimeException, which is passed to onUpLoadFail. That callback
                        // therefore receives parse errors as well as IOExceptions.
                        bean = GSON.fromJson(text, UploadFileBean.class);
                    } catch (RuntimeException e) {
                        main.post(() -> callback.onUpLoadFail(e));
                        return;
                    }
                    // Posted after a successful parse, so the callback gets the bean on the main
                    // thread.
                    main.post(() -> callback.onUpLoadSuccess(bean));
                }
            });
            return taskId;
        }
    }

    /**
     * Called on whatever thread writes the request body, which is an OkHttp worker for enqueued
     * calls. written is the running byte count and total is the body length taken before writing.
     */
    interface ProgressListener {
        void onProgress(long written, long total);
    }

    /** A request body that reports how much of it has been written. */
    static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressListener listener;

        ProgressBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            // Type and length are passed through from the wrapped body, so the multipart part
            // declares the same values the plain file body would.
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Taken once per write, so each report compares against the same total. For a file
            // body it is the file's length; a body of unknown length would report -1.
            final long total = contentLength();
            // A new counting sink is made on each writeTo call. If OkHttp writes the body again,
            // for example on a retry, progress restarts from 0 instead of running past the total.
            Sink counting = new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Bytes are passed on before they are counted, so a report never includes
                    // bytes the network sink has not accepted. A failing write throws before
                    // reporting its chunk.
                    super.write(source, byteCount);
                    // If a 20000-byte file went out in chunks of 8192, 8192 and 3616 bytes, the
                    // listener would hear 8192, 16384 and 20000, each with a total of 20000.
                    written += byteCount;
                    listener.onProgress(written, total);
                }
            };
            // The delegate writes into this buffer, which hands whole segments on to the counting
            // sink as they fill.
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            // Without this flush the last partial segment would stay in the buffer. Those bytes
            // would reach neither the network nor the progress count before writeTo returns.
            buffered.flush();
        }
    }

    // ---- one call of the Retrofit interfaces each ----

    public static Observable<NoteAndMinutesDetailBean> addDatabase(String objectId, int type) {
        // The body keys go into a LinkedHashMap, so the JSON lists them in put order. Most methods
        // below that build a map follow this pattern.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("objectId", objectId);
        body.put("type", type);
        return schedule(javaApi().addDatabase(token(), json(body)));
    }

    public static Observable<ApplyFriendRequestBean> applyFriendsRequest(int targetUserId, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("targetUserId", targetUserId);
        body.put("message", message);
        return schedule(javaApi().applyFriendsRequest(token(), json(body)));
    }

    public static Observable<CommonDataBean> applySeat(String content, int liveId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("content", content);
        body.put("liveId", liveId);
        return schedule(javaApi().applySeat(token(), json(body)));
    }

    /**
     * Same body as applySeat, sent to the daily-live endpoint. The Daily methods below pair with
     * their plain twins this way, differing only in the interface method called.
     */
    public static Observable<CommonDataBean> applySeatDaily(String content, int liveId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("content", content);
        body.put("liveId", liveId);
        return schedule(javaApi().applySeatDaily(token(), json(body)));
    }

    public static Observable<CommonDataBean> booking(int liveId) {
        // A one-field typed bean instead of a map. booking, bookingDaily, cancelBook and
        // cancelBookDaily all send this same bean to different endpoints.
        RequestOperateBookingBean body = new RequestOperateBookingBean();
        body.setLiveId(liveId);
        return schedule(javaApi().booking(token(), json(body)));
    }

    public static Observable<CommonDataBean> bookingDaily(int liveId) {
        RequestOperateBookingBean body = new RequestOperateBookingBean();
        body.setLiveId(liveId);
        return schedule(javaApi().bookingDaily(token(), json(body)));
    }

    public static Observable<CommonDataBean> cancelBook(int liveId) {
        RequestOperateBookingBean body = new RequestOperateBookingBean();
        body.setLiveId(liveId);
        return schedule(javaApi().cancelBook(token(), json(body)));
    }

    public static Observable<CommonDataBean> cancelBookDaily(int liveId) {
        RequestOperateBookingBean body = new RequestOperateBookingBean();
        body.setLiveId(liveId);
        return schedule(javaApi().cancelBookDaily(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> cancelChance(Integer chanceId) {
        // chanceId is a boxed Integer; a null value is left out of the bean's JSON by Gson's
        // default rather than sent as null.
        RequestCancelChanceBean body = new RequestCancelChanceBean();
        body.setChanceId(chanceId);
        return schedule(javaApi().cancelChance(token(), json(body)));
    }

    public static Observable<CreateMeetingBean> cancelMeeting(int meeting_num) {
        RequestCancelMeeting body = new RequestCancelMeeting();
        body.setMeeting_num(meeting_num);
        return schedule(javaApi().cancelMeeting(token(), json(body)));
    }

    public static Observable<CommonDataBean> checkShareCode(String shareCode) {
        // No token is sent, so a share code can be checked before login.
        return schedule(javaApi().checkShareCode(shareCode));
    }

    public static Observable<CheckMobileBean> checkMobile(String countryCode, String mobile) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("countryCode", countryCode);
        body.put("mobile", mobile);
        // Sent without a token, like the other calls made before login: checkMobileSmsCode,
        // getCode, getRegisterCode, getOneKeyPhone, loginByMobile, mobileLogin, register and
        // registerByShareCode.
        return schedule(javaApi().checkMobile(json(body)));
    }

    public static Observable<CommonDataBean> checkMobileSmsCode(String countryCode, String mobile, String smsCode) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("countryCode", countryCode);
        body.put("mobile", mobile);
        body.put("smsCode", smsCode);
        return schedule(javaApi().checkMobileSmsCode(json(body)));
    }

    public static Observable<ClaimByShareCodeBean> claimByPhone(String countryCode, String mobile, String scholarId, String smsCode) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("countryCode", countryCode);
        body.put("mobile", mobile);
        body.put("scholarId", scholarId);
        body.put("smsCode", smsCode);
        return schedule(javaApi().claimByPhone(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> confirmClaim(int scholarId, int identityType) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("scholarId", scholarId);
        body.put("identityType", identityType);
        return schedule(javaApi().confirmClaim(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> contactsBeInterested(int scene, int targetId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("scene", scene);
        body.put("targetId", targetId);
        return schedule(javaApi().contactsBeInterested(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> contactsCommunicate(int scene, int targetId, String content) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("scene", scene);
        body.put("targetId", targetId);
        body.put("content", content);
        return schedule(javaApi().contactsCommunicate(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> contactsLikeCommunicate(int chattoId) {
        RequestContactsLikeCommunicateBean body = new RequestContactsLikeCommunicateBean();
        body.setChattoId(chattoId);
        return schedule(javaApi().contactsLikeCommunicate(token(), json(body)));
    }

    public static Observable<CountTalentTagsFilterNumBean> countChanceTagsFilterNum() {
        return schedule(javaApi().countChanceTagsFilterNum(token()));
    }

    public static Observable<CountTalentTagsFilterNumBean> countTalentTagsFilterNum() {
        return schedule(javaApi().countTalentTagsFilterNum(token()));
    }

    /**
     * start_time and end_time are longs written as JSON numbers, passed on unchanged in whatever
     * unit the caller supplies; modifyMeeting sends them the same way.
     */
    public static Observable<CreateMeetingBean> createMeeting(int type, String title, long start_time, long end_time) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        body.put("title", title);
        body.put("start_time", start_time);
        body.put("end_time", end_time);
        return schedule(javaApi().createMeeting(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> delEducation(Integer id) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", id);
        return schedule(javaApi().delEducation(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> delWork(Integer id) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", id);
        return schedule(javaApi().delWork(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> deleteArticle(String articleId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("articleId", articleId);
        return schedule(javaApi().deleteArticle(token(), json(body)));
    }

    public static Observable<CommonBean> deleteComment(int id) {
        // One of the methods that hand their values straight to the interface without a JSON body.
        // The interface's declaration decides how the id travels.
        return schedule(javaApi().deleteComment(token(), id));
    }

    public static Observable<CommonJavaDataBean> deleteDatabase(String id, int type) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", id);
        body.put("type", type);
        return schedule(javaApi().deleteDatabase(token(), json(body)));
    }

    public static Observable<CommonDataBean> deleteHistoryMeeting(int id) {
        // The meeting history and schedule calls use IRequestApi rather than IRequestJavaApi, but
        // share the same Retrofit, client and base address.
        return schedule(api().deleteHistoryMeeting(token(), id));
    }

    public static Observable<OperatorMeetingMinutesBean> deleteMeetingMinute(int id) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", id);
        return schedule(javaApi().deleteMeetingMinute(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> deleteNotes(String id) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", id);
        return schedule(javaApi().deleteNotes(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> deleteTheme(String articleId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("articleId", articleId);
        return schedule(javaApi().deleteTheme(token(), json(body)));
    }

    public static Observable<NoteAndMinutesDetailBean> detailNoteOrMinutes(String id) {
        return schedule(javaApi().detailNoteOrMinutes(token(), id));
    }

    public static Observable<EditUserVirtualInfo> editVirtualInfo(String virtualName, String virtualUserId) {
        RequestEditUserVirtualInfoBean body = new RequestEditUserVirtualInfoBean();
        body.setVirtualName(virtualName);
        body.setVirtualUserId(virtualUserId);
        return schedule(javaApi().editVirtualInfo(token(), json(body)));
    }

    public static Observable<CreateMeetingBean> endMeeting(int meeting_num) {
        // Reuses cancelMeeting's one-field meeting-number bean; endMeeting, leaveMeeting and
        // startMeeting differ only in the endpoint they call.
        RequestCancelMeeting body = new RequestCancelMeeting();
        body.setMeeting_num(meeting_num);
        return schedule(javaApi().endMeeting(token(), json(body)));
    }

    public static Observable<CreateMeetingBean> enterMeeting(int mc_status, int meeting_num) {
        RequestEnterMeeting body = new RequestEnterMeeting();
        body.setMc_status(mc_status);
        body.setMeeting_num(meeting_num);
        return schedule(javaApi().enterMeeting(token(), json(body)));
    }

    public static Observable<EnterLivingBean> enterRoomByLiveNumber(String liveNumber) {
        RequestEnterLiveRoomBean body = new RequestEnterLiveRoomBean();
        body.setLiveNumber(liveNumber);
        return schedule(javaApi().enterRoomByLiveNumber(token(), json(body)));
    }

    public static Observable<EnterLivingBean> enterRoomByLiveNumberDaily(String liveNumber) {
        RequestEnterLiveRoomBean body = new RequestEnterLiveRoomBean();
        body.setLiveNumber(liveNumber);
        return schedule(javaApi().enterRoomByLiveNumberDaily(token(), json(body)));
    }

    public static Observable<CommonDataBean> exitRoom(int liveId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("liveId", liveId);
        return schedule(javaApi().exitRoom(token(), json(body)));
    }

    public static Observable<CommonDataBean> exitRoomDaily(int liveId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("liveId", liveId);
        return schedule(javaApi().exitRoomDaily(token(), json(body)));
    }

    public static Observable<FeedbackTranslateBean> feedbackTranslate(String translateId) {
        RequestFeedbackTranslateBean body = new RequestFeedbackTranslateBean();
        body.setTranslateId(translateId);
        return schedule(javaApi().feedbackTranslate(token(), json(body)));
    }

    public static Observable<FollowBean> follow(String userId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("userId", userId);
        return schedule(javaApi().follow(token(), json(body)));
    }

    public static Observable<CommonDataBean> followClub(String clubId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("clubId", clubId);
        return schedule(javaApi().followClub(token(), json(body)));
    }

    public static Observable<AdvertisingSpaceBean> getAdvertisingSpace(int type) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        return schedule(javaApi().getAdvertisingSpace(token(), json(body)));
    }

    public static Observable<RecommendClassifyBean> getAllowClassifyList() {
        return schedule(javaApi().getAllowClassifyList(token()));
    }

    public static Observable<ArticleCommenntListBean> getArticleCommentList(String targetId, int targetType, int page) {
        // The query-style lists send page together with PAGE_SIZE, asking for 10 rows per page;
        // which page number comes first is up to the caller.
        return schedule(javaApi().getArticleCommentList(token(), targetId, targetType, page, PAGE_SIZE));
    }

    public static Observable<ArticleDetailBean> getArticleDetail(String articleId) {
        return schedule(javaApi().getArticleDetail(token(), articleId));
    }

    public static Observable<AuthenticationInfoBean> getAuthInfo() {
        return schedule(javaApi().getAuthInfo(token()));
    }

    public static Observable<BannerListBean> getBannerList() {
        return schedule(javaApi().getBannerList(token(), 0));
    }

    public static Observable<SubjectBaseBean> getBaseSubjects() {
        // userId() is read from the cached profile when this method runs, alongside the token.
        return schedule(javaApi().getBaseSubjects(token(), userId()));
    }

    public static Observable<BookLiveCommonListBean> getBookEndLiveList(int page) {
        return schedule(javaApi().getBookEndLiveList(token(), page, PAGE_SIZE));
    }

    public static Observable<BookLiveListBean> getBookLiveList() {
        return schedule(javaApi().getBookLiveList(token()));
    }

    public static Observable<CircleCateListBean> getCateList() {
        return schedule(javaApi().getCateList(token()));
    }

    public static Observable<ChanceDetailBean> getChanceDetail(Integer chanceId) {
        return schedule(javaApi().getChanceDetail(token(), chanceId));
    }

    public static Observable<TalentFilterListBean> getChanceFilterList() {
        return schedule(javaApi().getChanceFilterList(token()));
    }

    public static Observable<ChanceListBean> getChanceList(List<Integer> chanceTypes, List<Integer> subjects, int page) {
        return schedule(javaApi().getChanceList(token(), chanceTypes, subjects, page, PAGE_SIZE));
    }

    public static Observable<SubjectDomainBean> getChanceTagSubjectList(Integer chanceId) {
        return schedule(javaApi().getChanceTagSubjectList(token(), chanceId));
    }

    public static Observable<CooperationBean> getChanceTagsByType(Integer tagsType, Integer chanceId) {
        return schedule(javaApi().getChanceTagsByType(token(), tagsType, chanceId));
    }

    public static Observable<CircleDetailBean> getCircleDetail(String clubId) {
        return schedule(javaApi().getCircleDetail(token(), clubId));
    }

    public static Observable<CircleHistoryBean> getCircleHistoryList() {
        return schedule(javaApi().getCircleHistoryList(token()));
    }

    public static Observable<CircleSubjectNotifyListBean> getCircleSubjectnotifyList(int page) {
        return schedule(javaApi().getCircleSubjectnotifyList(token(), page, PAGE_SIZE));
    }

    public static Observable<CircleSubjectDetailBean> getCircleThemeDetail(String subjectId, int targetType) {
        return schedule(javaApi().getCircleThemeDetail(token(), subjectId, targetType));
    }

    public static Observable<CircleListBean> getCircleThemeList(String clubId, int page) {
        return schedule(javaApi().getCircleThemeList(token(), clubId, page, PAGE_SIZE));
    }

    public static Observable<HasTheEmailBeenClaimedBean> getClaimEmailByDeviceId() {
        // Identified by the device id rather than the account, so it can answer for this phone
        // whichever user is logged in.
        return schedule(javaApi().getClaimEmailByDeviceId(token(), deviceId()));
    }

    public static Observable<ClubActivityListBean> getClubActivityList() {
        return schedule(javaApi().getClubActivityList(token()));
    }

    public static Observable<ClubListBean> getClubByCateId(int cateId, int page) {
        return schedule(javaApi().getClubByCateId(token(), cateId, page, PAGE_SIZE));
    }

    public static Observable<ClubExtendDetailBean> getClubExtendDetail(int clubId) {
        return schedule(javaApi().getClubExtendDetail(token(), clubId));
    }

    public static Observable<RecommendClubPostListBean> getClubRecPostList(int page) {
        return schedule(javaApi().getClubRecPostList(token(), page, PAGE_SIZE));
    }

    public static Observable<TopicSquareAllBean> getClubTopicList(Integer clubId, int page) {
        return schedule(javaApi().getClubTopicList(token(), clubId, page, PAGE_SIZE));
    }

    public static Observable<TopicSquareBean> getClubTopicListForSwiper(Integer clubId) {
        return schedule(javaApi().getClubTopicListForSwiper(token(), clubId));
    }

    public static Observable<SmsCodeBean> getCode(String countryCode, String mobile) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("countryCode", countryCode);
        body.put("mobile", mobile);
        return schedule(javaApi().getCode(json(body)));
    }

    public static Observable<FoundRecommendListBean> getCommonArticlesList(int page) {
        return schedule(javaApi().getCommonArticlesList(token(), page, PAGE_SIZE));
    }

    public static Observable<CircleListBean> getCommunicationCircleSubjectList(int page) {
        return schedule(javaApi().getCommunicationCircleSubjectList(token(), page, PAGE_SIZE));
    }

    public static Observable<ContanctsLikeCountBean> getContactsLikeCount() {
        return schedule(javaApi().getContactsLikeCount(token()));
    }

    public static Observable<ContactsLikeListBean> getContactsLikeMeList(int page) {
        return schedule(javaApi().getContactsLikeMeList(token(), page, PAGE_SIZE));
    }

    public static Observable<ContactsLikeListBean> getContactsMyLikeList(int page) {
        return schedule(javaApi().getContactsMyLikeList(token(), page, PAGE_SIZE));
    }

    public static Observable<PaperListBean> getCooperateList(int page) {
        return schedule(javaApi().getCooperateList(token(), page, PAGE_SIZE));
    }

    public static Observable<KeywordCountBean> getCountByKeyword(String keyword) {
        return schedule(javaApi().getCountByKeyword(token(), keyword));
    }

    public static Observable<AreaCodeBean> getCountryCodeList() {
        return schedule(javaApi().getCountryCodeList(token()));
    }

    public static Observable<LiveDetailBean> getDailyLiveDetail(int liveId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("liveId", liveId);
        return schedule(javaApi().getDailyLiveDetail(token(), json(body)));
    }

    public static Observable<ScienceLiveListBean> getDailyLiveList(int page) {
        return schedule(javaApi().getDailyLiveList(token(), page, PAGE_SIZE));
    }

    public static Observable<CommonShareUrlBean> getDailyLiveShareUrl(int liveId) {
        return schedule(javaApi().getDailyLiveShareUrl(token(), liveId));
    }

    public static Observable<LivingAnchorUsersBean> getDailyLivingAnchorGuestUsers(int liveId) {
        return schedule(javaApi().getDailyLivingAnchorGuestUsers(token(), liveId));
    }

    public static Observable<LiveStatusBean> getDailyStatus(int liveId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("liveId", liveId);
        return schedule(javaApi().getDailyStatus(token(), json(body)));
    }

    public static Observable<DailyCommunicationMemberBean> getDailyUser(int liveNumber, int userId) {
        return schedule(javaApi().getDailyUser(token(), liveNumber, userId));
    }

    public static Observable<ArticleCommenntListBean> getDetailCommentList(int id, int page) {
        return schedule(javaApi().getDetailCommentList(token(), id, page, PAGE_SIZE));
    }

    public static Observable<PaperListBean> getDissertationListByUserId(int page, int targetUserId) {
        return schedule(javaApi().getDissertationListByUserId(token(), page, PAGE_SIZE, targetUserId));
    }

    public static Observable<EducationDataBean> getEducationData() {
        // getEducationData, getExplain and getIdentityType send no token at all, so they work
        // before login.
        return schedule(javaApi().getEducationData());
    }

    public static Observable<ExplainBean> getExplain(int id) {
        return schedule(javaApi().getExplain(id));
    }

    public static Observable<FileIsCollectBean> getFileIsCollect(String informationId) {
        return schedule(javaApi().getFileIsCollect(token(), informationId, 1));
    }

    public static Observable<FinishedMeetingDetailBean> getFinishedMeetingDetail(int id) {
        return schedule(api().getFinishedMeetingDetail(token(), id));
    }

    public static Observable<FinishedMeetingMembersListBean> getFinishedMeetingMembers(int id) {
        return schedule(javaApi().getFinishedMeetingMembers(token(), id));
    }

    public static Observable<FollowCircleListBean> getFollowCircleList(int page) {
        return schedule(javaApi().getFollowCircleList(token(), page, PAGE_SIZE));
    }

    public static Observable<FollowListBean> getFollowMeList(int page) {
        // Only the page goes in the JSON body, with no PAGE_SIZE, unlike the query-style lists.
        // The same holds for getMyFollowList, getKnowledgeList, getSquareList,
        // getMeetingMinutesList, getScholarListByName and getSearchScholarStatusList.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("page", page);
        return schedule(javaApi().getFollowMeList(token(), json(body)));
    }

    public static Observable<FriendsListBean> getFriendsList() {
        return schedule(javaApi().getFriendsList(token()));
    }

    public static Observable<FriendsRequestCountBean> getFriendsRequestCount() {
        return schedule(javaApi().getFriendsRequestCount(token(), userId()));
    }

    public static Observable<FriendsRequestListBean> getFriendsRequestList(int page) {
        return schedule(javaApi().getFriendsRequestList(token(), page, PAGE_SIZE));
    }

    public static Observable<LivingAdvanceNumBean> getFutureLivingNum() {
        return schedule(javaApi().getFutureLivingNum(token()));
    }

    public static Observable<GroupInfoBean> getGroupInfo(String groupId) {
        return schedule(javaApi().getGroupInfo(token(), groupId));
    }

    public static Observable<GroupMemberBean> getGroupMember(String groupId) {
        return schedule(javaApi().getGroupMember(token(), groupId));
    }

    public static Observable<HistoryMeetingBean> getHistoryMeetingList(int page) {
        return schedule(api().getHistoryMeetingList(token(), page, PAGE_SIZE));
    }

    public static Observable<IdentityTypeBean> getIdentityType() {
        return schedule(javaApi().getIdentityType());
    }

    public static Observable<InfoBaseSelfBean> getInfoBaseSelf() {
        return schedule(javaApi().getInfoBaseSelf(token()));
    }

    public static Observable<RelatedDataListBean> getInformationList(int meetingId, int meetingType) {
        return schedule(javaApi().getInformationList(token(), meetingId, meetingType));
    }

    public static Observable<InteractionMessageBean> getInteractionMessageList(int page) {
        return schedule(javaApi().getInteractionMessageList(token(), page, PAGE_SIZE));
    }

    public static Observable<KnowledgeBean> getKnowledgeList(int page) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("page", page);
        return schedule(javaApi().getKnowledgeList(token(), json(body)));
    }

    public static Observable<PrivateLetterDetailBean> getLetterDetail(int id) {
        return schedule(javaApi().getLetterDetail(token(), id));
    }

    public static Observable<SubjectBaseBean> getLevel1TagSubjectList() {
        return schedule(javaApi().getLevel1TagSubjectList(token(), userId()));
    }

    public static Observable<PaperListBean> getLiteratureListHistorically(int isHistory, int isRecommend, int page) {
        return schedule(javaApi().getLiteratureListHistorically(token(), isHistory, isRecommend, page, PAGE_SIZE));
    }

    public static Observable<PaperListBean> getLiteratureListOfTheDay(int isHistory, int isRecommend, int page) {
        return schedule(javaApi().getLiteratureListOfTheDay(token(), isHistory, isRecommend, page, PAGE_SIZE));
    }

    public static Observable<LiveAdvanceListBean> getLiveAdvanceList() {
        return schedule(javaApi().getLiveAdvanceList(token()));
    }

    public static Observable<CommonShareUrlBean> getLiveShareUrl(int liveId) {
        return schedule(javaApi().getLiveShareUrl(token(), liveId));
    }

    public static Observable<LivingAnchorUsersBean> getLivingAnchorGuestUsers(int liveId) {
        return schedule(javaApi().getLivingAnchorGuestUsers(token(), liveId));
    }

    public static Observable<MeetingDataListBean> getMeetingDataList(int meeting_id) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("meeting_id", meeting_id);
        return schedule(javaApi().getMeetingDataList(token(), json(body)));
    }

    public static Observable<MeetingMembersListBean> getMeetingMembers(int meeting_num) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("meeting_num", meeting_num);
        return schedule(javaApi().getMeetingMembers(token(), json(body)));
    }

    public static Observable<MeetingMinutesDetailBean> getMeetingMinutesDetail(int id) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", id);
        return schedule(javaApi().getMeetingMinutesDetail(token(), json(body)));
    }

    public static Observable<MeetingMinutesListBean> getMeetingMinutesList(int page, int meeting_id, String show_range) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("page", page);
        body.put("meeting_id", meeting_id);
        body.put("show_range", show_range);
        return schedule(javaApi().getMeetingMinutesList(token(), json(body)));
    }

    public static Observable<MeetingMemberInfoBean> getMeetingUser(int meeting_num, int otherUserId) {
        return schedule(javaApi().getMeetingUser(token(), meeting_num, otherUserId));
    }

    public static Observable<MessageListBean> getMessageList(int page) {
        return schedule(javaApi().getMessageList(token(), page, PAGE_SIZE));
    }

    public static Observable<MoreChanceListBean> getMoreChanceList(String userId, int page) {
        return schedule(javaApi().getMoreChanceList(token(), userId, page, PAGE_SIZE));
    }

    public static Observable<MyChanceListBean> getMyChanceList(int page) {
        return schedule(javaApi().getMyChanceList(token(), page, PAGE_SIZE));
    }

    public static Observable<MyFollowJournalListBean> getMyFollowJournalList(int page) {
        return schedule(javaApi().getMyFollowJournalList(token(), page, PAGE_SIZE));
    }

    public static Observable<FollowListBean> getMyFollowList(int page) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("page", page);
        return schedule(javaApi().getMyFollowList(token(), json(body)));
    }

    public static Observable<ScienceLiveListBean> getMyLiveList(int page, int targetUserId) {
        return schedule(javaApi().getMyLiveList(token(), page, PAGE_SIZE, targetUserId));
    }

    public static Observable<TopicDetailPostsListBean> getMyPostsList(int page) {
        return schedule(javaApi().getMyPostsList(token(), page, PAGE_SIZE));
    }

    public static Observable<MyChanceDetailBean> getMyPublishChanceDetail(Integer chanceId) {
        return schedule(javaApi().getMyPublishChanceDetail(token(), chanceId));
    }

    public static Observable<NewestFriendsRequestBean> getNewestFriendsRequest() {
        return schedule(javaApi().getNewestFriendsRequest(token(), userId()));
    }

    public static Observable<NoReadNumBean> getNoReadNum() {
        return schedule(javaApi().getNoReadNum(token()));
    }

    public static Observable<NoStartMeetingDetailBean> getNoStartMeetingDetail(int id) {
        return schedule(api().getNoStartMeetingDetail(token(), id));
    }

    public static Observable<CommonMeetingBean> getNoStartMeetingList(int page) {
        return schedule(api().getNoStartMeetingList(token(), page, PAGE_SIZE));
    }

    public static Observable<NoteAndMinutesBean> getNoteOrMinutesList(int type, int page) {
        return schedule(javaApi().getNoteOrMinutesList(token(), type, page, PAGE_SIZE));
    }

    public static Observable<MyPhoneBean> getOneKeyPhone(String accessToken) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("accessToken", accessToken);
        return schedule(javaApi().getOneKeyPhone(json(body)));
    }

    public static Observable<PaperCommunicationDetailBean> getPaperCommunicationDetail(int selectedId) {
        return schedule(javaApi().getPaperCommunicationDetail(token(), selectedId));
    }

    public static Observable<PaperCommunicationListBean> getPaperCommunicationList(String selectedDate) {
        return schedule(javaApi().getPaperCommunicationList(token(), selectedDate));
    }

    public static Observable<CommonShareUrlBean> getPaperCommunicationShareUrl(int selectedId) {
        return schedule(javaApi().getPaperCommunicationShareUrl(token(), selectedId));
    }

    public static Observable<PaperDetailBean> getPaperDetail(String translateId) {
        return schedule(javaApi().getPaperDetail(token(), translateId));
    }

    public static Observable<PaperDetailBean> getPaperDetailByDoi(String doi) {
        return schedule(javaApi().getPaperDetailByDoi(token(), doi));
    }

    public static Observable<ParentCommentInfoBean> getParentCommentInfo(int id) {
        return schedule(javaApi().getParentCommentInfo(token(), id));
    }

    public static Observable<PostDetailBean> getPostDetail(String postsId) {
        return schedule(javaApi().getPostDetail(token(), postsId));
    }

    public static Observable<CommonClubPostListBean> getPostListByClubId(int clubId, int tagId, int page) {
        return schedule(javaApi().getPostListByClubId(token(), clubId, tagId, page, PAGE_SIZE));
    }

    public static Observable<TopicDetailPostsListBean> getPostsListByTopicId(Integer topicId, int page) {
        return schedule(javaApi().getPostsListByTopicId(token(), topicId, page, PAGE_SIZE));
    }

    public static Observable<TopicDetailPostsListBean> getPostsListByUserId(int page, int targetUserId) {
        return schedule(javaApi().getPostsListByUserId(token(), page, PAGE_SIZE, targetUserId));
    }

    /** The preference screen passes the token it was opened with; no tags type: all of them. */
    public static Observable<SettingDemandPreferenceBean> getPreferenceList(String token) {
        return schedule(javaApi().getPreferenceList(token, null));
    }

    public static Observable<ReasonsForReportingListBean> getReasonsForReporting() {
        return schedule(javaApi().getReasonsForReporting(token()));
    }

    public static Observable<FoundRecommendListBean> getRecommendArticleList(int classifyId, int page) {
        // Sends both the login token and the device id along with the classify id and paging.
        return schedule(javaApi().getRecommendArticleList(token(), deviceId(), classifyId, page, PAGE_SIZE));
    }

    /** 查询对话聊天记录列表: the letters between the user and friendId, a page at a time */
    public static Observable<RecordMessageListBean> getRecord(int friendId, int page) {
        return schedule(javaApi().getRecord(token(), friendId, page, PAGE_SIZE));
    }

    public static Observable<SmsCodeBean> getRegisterCode(String countryCode, String mobile) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("countryCode", countryCode);
        body.put("mobile", mobile);
        return schedule(javaApi().getRegisterCode(json(body)));
    }

    public static Observable<ScholarListByNameBean> getScholarListByName(int page, String realName) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("page", page);
        body.put("realName", realName);
        return schedule(javaApi().getScholarListByName(token(), json(body)));
    }

    public static Observable<ScholarNumByNameBean> getScholarNumByName(String realName) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("realName", realName);
        return schedule(javaApi().getScholarNumByName(token(), json(body)));
    }

    public static Observable<ScholarStatusInfoBean> getScholarStatusInfo(String scholarId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("scholarId", scholarId);
        return schedule(javaApi().getScholarStatusInfo(token(), json(body)));
    }

    public static Observable<LiveDetailBean> getScienceLiveDetail(int liveId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("liveId", liveId);
        return schedule(javaApi().getScienceLiveDetail(token(), json(body)));
    }

    public static Observable<ScienceLiveListBean> getScienceLiveList(int page) {
        return schedule(javaApi().getScienceLiveList(token(), page, PAGE_SIZE));
    }

    public static Observable<SearchCircleListBean> getSearchCicleList(String keyword, int page, int searchType) {
        return schedule(javaApi().getSearchCicleList(token(), keyword, page, PAGE_SIZE, searchType));
    }

    public static Observable<SearchCircleBean> getSearchCircleList(String clubTitle, int page) {
        return schedule(javaApi().getSearchCircleList(token(), clubTitle, page, PAGE_SIZE));
    }

    public static Observable<ScienceLiveListBean> getSearchLiveList(String keyword, int page) {
        return schedule(javaApi().getSearchLiveList(token(), keyword, page, PAGE_SIZE));
    }

    public static Observable<SquareListBean> getSearchMeetingList(String keyword, int page) {
        return schedule(javaApi().getSearchMeetingList(token(), keyword, page, PAGE_SIZE));
    }

    public static Observable<PaperListBean> getSearchPaperList(String keyword, int page) {
        return schedule(javaApi().getSearchPaperList(token(), keyword, page, PAGE_SIZE));
    }

    public static Observable<CommonClubPostListBean> getSearchPostList(String keyword, int page, int searchType) {
        return schedule(javaApi().getSearchPostList(token(), keyword, page, PAGE_SIZE, searchType));
    }

    public static Observable<SearchScholarStatusBean> getSearchScholarStatusList(String keyword, int page) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("keyword", keyword);
        body.put("page", page);
        return schedule(javaApi().getSearchScholarStatusList(token(), json(body)));
    }

    public static Observable<SearchPaperCommunicationBean> getSearchSelectedList(String keyword, int page) {
        return schedule(javaApi().getSearchSelectedList(token(), keyword, page, PAGE_SIZE));
    }

    public static Observable<SearchUserListBean> getSearchUserList(String keyword, int page) {
        return schedule(javaApi().getSearchUserList(token(), keyword, page, PAGE_SIZE));
    }

    public static Observable<CommonShareUrlBean> getShareChanceUrl(int chanceId) {
        return schedule(javaApi().getShareChanceUrl(token(), chanceId));
    }

    public static Observable<ShareCodeBean> getShareCode() {
        return schedule(javaApi().getShareCode(token()));
    }

    public static Observable<LogoutBean> logout() {
        // Sends the token read at this moment. This method does not clear the stored profile
        // itself.
        return schedule(javaApi().logout(token()));
    }

    public static Observable<ArticleShareBean> getShareDissertationUrl(String translateId) {
        return schedule(javaApi().getShareDissertationUrl(token(), translateId));
    }

    public static Observable<ArticleShareBean> getShareMeetingUrl(String meetingId) {
        return schedule(javaApi().getShareMeetingUrl(token(), meetingId));
    }

    public static Observable<ArticleShareBean> getShareSbujectUrl(String subjectId) {
        return schedule(javaApi().getShareSbujectUrl(token(), subjectId));
    }

    public static Observable<CommonShareUrlBean> getShareTalentsUrl(int talentId) {
        return schedule(javaApi().getShareTalentsUrl(token(), talentId));
    }

    public static Observable<ArticleShareBean> getShareUrl(String articleId) {
        return schedule(javaApi().getShareUrl(token(), articleId));
    }

    public static Observable<RecommendClassifyBean> getShowClassifyList() {
        return schedule(javaApi().getShowClassifyList(token()));
    }

    public static Observable<SquareListBean> getSquareList(int page) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("page", page);
        return schedule(javaApi().getSquareList(token(), json(body)));
    }

    public static Observable<TopStatisticsBean> getStatisticsHistorically() {
        return schedule(javaApi().getStatisticsHistorically(token()));
    }

    public static Observable<TopStatisticsBean> getStatisticsOfTheDay() {
        return schedule(javaApi().getStatisticsOfTheDay(token()));
    }

    public static Observable<LiveStatusBean> getStatus(int liveId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("liveId", liveId);
        return schedule(javaApi().getStatus(token(), json(body)));
    }

    public static Observable<SubjectDomainBean> getSubjects() {
        // Sends token, user id and device id together, each read when this method runs.
        return schedule(javaApi().getSubjects(token(), userId(), deviceId()));
    }

    public static Observable<SysNotificationBean> getSySNotificationList(int page) {
        return schedule(javaApi().getSySNotificationList(token(), page, PAGE_SIZE));
    }

    public static Observable<TagExpectBean> getTagExpectList(Integer talentId) {
        return schedule(javaApi().getTagExpectList(token(), talentId));
    }

    public static Observable<SubjectDomainBean> getTagSubjectList(Integer talentId) {
        return schedule(javaApi().getTagSubjectList(token(), talentId));
    }

    public static Observable<TalentFilterListBean> getTalentFilterList() {
        return schedule(javaApi().getTalentFilterList(token()));
    }

    public static Observable<TalentResumeInfoBean> getTalentInfo() {
        return schedule(javaApi().getTalentInfo(token()));
    }

    public static Observable<TalentsDetailBean> getTalentsDetail(Integer id) {
        return schedule(javaApi().getTalentsDetail(token(), id));
    }

    public static Observable<TalentsListBean> getTalentsList() {
        return schedule(javaApi().getTalentsList(token()));
    }

    public static Observable<TextBackBean> getTextBack(int liveTextId) {
        return schedule(javaApi().getTextBack(token(), liveTextId));
    }

    public static Observable<TipsCountBean> getTipsCount() {
        return schedule(javaApi().getTipsCount(token()));
    }

    public static Observable<UploadFileTokenBean> getToken() {
        // Returns an UploadFileTokenBean from the server; the login token from token() is only the
        // credential for asking.
        return schedule(javaApi().getToken(token()));
    }

    public static Observable<TopPostBean> getTopPostByClubId(int clubId) {
        return schedule(javaApi().getTopPostByClubId(token(), clubId));
    }

    public static Observable<TopicDetailBean> getTopicDetailById(Integer topicId) {
        return schedule(javaApi().getTopicDetailById(token(), topicId));
    }

    public static Observable<TxUserSigBean> getTxCloudUserSig(String userId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("userId", userId);
        return schedule(javaApi().getTxCloudUserSig(token(), json(body)));
    }

    public static Observable<UserCertStatusBean> getUserCertStatus() {
        return schedule(javaApi().getUserCertStatus(token()));
    }

    public static Observable<UserClubListBean> getUserClubList(int page) {
        return schedule(javaApi().getUserClubList(token(), page, PAGE_SIZE));
    }

    public static Observable<MyJoinClubListBean> getUserClubListForSwiper() {
        return schedule(javaApi().getUserClubListForSwiper(token()));
    }

    public static Observable<UserMemberStatusBean> getUserMemberStatus() {
        return schedule(javaApi().getUserMemberStatus(token()));
    }

    public static Observable<UserPreferenceNumBean> getUserPreferenceNum(String token) {
        // Takes its token from the caller instead of ProfileManager, like getPreferenceList,
        // setPersonInfo and setUserPreference.
        return schedule(javaApi().getUserPreferenceNum(token));
    }

    public static Observable<UserVirtualInfoBean> getVirtualInfo() {
        return schedule(javaApi().getVirtualInfo(token()));
    }

    public static Observable<NewWebUrlBean> getWebUrlNew(Integer id) {
        return schedule(javaApi().getWebUrlNew(token(), id));
    }

    /**
     * Gson writes the item list as a JSON array of objects built from each item's fields.
     */
    public static Observable<CommonJavaDataBean> importMeetingData(int meetingId, List<KnowledgeBean.DataBean.ItemsBean> list) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("meetingId", meetingId);
        body.put("list", list);
        return schedule(javaApi().importMeetingData(token(), json(body)));
    }

    public static Observable<CreateMeetingBean> leaveMeeting(int meeting_num) {
        RequestCancelMeeting body = new RequestCancelMeeting();
        body.setMeeting_num(meeting_num);
        return schedule(javaApi().leaveMeeting(token(), json(body)));
    }

    public static Observable<LikesBean> likesAll(int event, String targetId, int targetType) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("event", event);
        body.put("targetId", targetId);
        body.put("targetType", targetType);
        return schedule(javaApi().likesAll(token(), json(body)));
    }

    public static Observable<UserInfoBean> loginByMobile(String accessToken, String countryCode, String mobile) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("accessToken", accessToken);
        body.put("countryCode", countryCode);
        body.put("mobile", mobile);
        return schedule(javaApi().loginByMobile(json(body)));
    }

    public static Observable<MicPhoneStatusBean> micPhoneStatus(int meeting_num, int mc_status) {
        RequestMicPhoneStatus body = new RequestMicPhoneStatus();
        body.setMeeting_num(meeting_num);
        body.setMc_status(mc_status);
        return schedule(javaApi().micPhoneStatus(token(), json(body)));
    }

    public static Observable<UserInfoBean> mobileLogin(String countryCode, String mobile, String smsCode) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("countryCode", countryCode);
        body.put("mobile", mobile);
        body.put("smsCode", smsCode);
        return schedule(javaApi().mobileLogin(json(body)));
    }

    public static Observable<CommonDataBean> modifyMeeting(int meeting_id, String title, long start_time, long end_time) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("meeting_id", meeting_id);
        body.put("title", title);
        body.put("start_time", start_time);
        body.put("end_time", end_time);
        return schedule(javaApi().modifyMeeting(token(), json(body)));
    }

    public static Observable<PublishArticleBean> publishDynamics(String title, String content, int classifyId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("title", title);
        body.put("content", content);
        body.put("classifyId", classifyId);
        return schedule(javaApi().publishDynamics(token(), json(body)));
    }

    /**
     * The arrays become JSON arrays. Any of topicIds, picList, content, title or virtualUserId
     * left null is dropped from the body, while clubId and postsId, being ints, are always sent.
     */
    public static Observable<PublishPostBean> publishPost(int clubId, Integer[] topicIds, String content, String[] picList, int postsId, String title, String virtualUserId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("clubId", clubId);
        body.put("topicIds", topicIds);
        body.put("content", content);
        body.put("picList", picList);
        body.put("postsId", postsId);
        body.put("title", title);
        body.put("virtualUserId", virtualUserId);
        return schedule(javaApi().publishPost(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> publishTheme(String clubId, String title, String content) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("clubId", clubId);
        body.put("title", title);
        body.put("content", content);
        return schedule(javaApi().publishTheme(token(), json(body)));
    }

    public static Observable<QuickMeetingBean> quickMeeting() {
        return schedule(javaApi().quickMeeting(token()));
    }

    public static Observable<CommonBooleanBean> readTalent(int talentId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("talentId", talentId);
        return schedule(javaApi().readTalent(token(), json(body)));
    }

    public static Observable<RegisterSixBean> register(String countryCode, String mobile, String smsCode) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("countryCode", countryCode);
        body.put("mobile", mobile);
        body.put("smsCode", smsCode);
        return schedule(javaApi().register(json(body)));
    }

    /**
     * The subjects list becomes a JSON array of strings. No token is sent, since this call creates
     * the account.
     */
    public static Observable<UserInfoBean> registerByShareCode(String countryCode, String mobile, String smsCode, String realName, String workplace, String jobTitle, int identityId, List<String> subjects) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("countryCode", countryCode);
        body.put("mobile", mobile);
        body.put("smsCode", smsCode);
        body.put("realName", realName);
        body.put("workplace", workplace);
        body.put("jobTitle", jobTitle);
        body.put("identityId", identityId);
        body.put("subjects", subjects);
        return schedule(javaApi().registerByShareCode(json(body)));
    }

    public static Observable<CommonJavaDataBean> relieveFriend(int friendUserId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("friendUserId", friendUserId);
        return schedule(javaApi().relieveFriend(token(), json(body)));
    }

    public static Observable<ReportSubmitBean> reportSubmit(String content, String targetId, int targetType, int type) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("content", content);
        body.put("targetId", targetId);
        body.put("targetType", targetType);
        body.put("type", type);
        return schedule(javaApi().reportSubmit(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> resumeSwitch(Integer onoff, Integer talentId) {
        RequestResumeSwitchBean body = new RequestResumeSwitchBean();
        body.setOnoff(onoff);
        body.setTalentId(talentId);
        return schedule(javaApi().resumeSwitch(token(), json(body)));
    }

    public static Observable<CommonDataBean> saveBaseSubjects(List<String> subjects) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("subjects", subjects);
        return schedule(javaApi().saveBaseSubjects(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> saveChanceFilter(List<Integer> tagIds) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("tagIds", tagIds);
        return schedule(javaApi().saveChanceFilter(token(), json(body)));
    }

    /**
     * pid and targetType are ints and always sent, while a null anonymousUserCode is left out of
     * the body.
     */
    public static Observable<SaveCommentBean> saveComment(String content, int pid, String targetId, int targetType, String anonymousUserCode) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("content", content);
        body.put("pid", pid);
        body.put("targetId", targetId);
        body.put("targetType", targetType);
        body.put("anonymousUserCode", anonymousUserCode);
        return schedule(javaApi().saveComment(token(), json(body)));
    }

    /**
     * saveBaseSubjects, saveDeviceSubjects and saveUserSubjects send the same subjects body; this
     * one passes the device id where the others pass the token.
     */
    public static Observable<CommonDataBean> saveDeviceSubjects(List<String> subjects) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("subjects", subjects);
        return schedule(javaApi().saveDeviceSubjects(deviceId(), json(body)));
    }

    public static Observable<CommonDataBean> saveExpect(String[] tagIds, Integer tagsType, Integer talentId) {
        RequestCommonTagsBean body = new RequestCommonTagsBean();
        body.setTagIds(tagIds);
        body.setTagsType(tagsType);
        body.setTalentId(talentId);
        return schedule(javaApi().saveExpect(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> saveNotes(String title, String content, String id, String meetingId, int type) {
        RequestSaveNotesBean body = new RequestSaveNotesBean();
        body.setTitle(title);
        body.setContent(content);
        body.setId(id);
        body.setMeetingId(meetingId);
        body.setType(type);
        return schedule(javaApi().saveNotes(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> saveOrUpdateChance(String chanceDesc, String chanceTitle, Integer[] chanceTypeList, Integer id, String institutionDesc, String institutionName, Integer[] institutionTypeList, String requirements, Integer[] subjectIdList, Integer[] userRoleList) {
        // All ten fields are objects or boxed numbers. Any of them left null, id included, is
        // omitted from the JSON rather than written as null.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("chanceDesc", chanceDesc);
        body.put("chanceTitle", chanceTitle);
        body.put("chanceTypeList", chanceTypeList);
        body.put("id", id);
        body.put("institutionDesc", institutionDesc);
        body.put("institutionName", institutionName);
        body.put("institutionTypeList", institutionTypeList);
        body.put("requirements", requirements);
        body.put("subjectIdList", subjectIdList);
        body.put("userRoleList", userRoleList);
        return schedule(javaApi().saveOrUpdateChance(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> saveResumeBaseInfo(String avatar, String title, String realName, String company, Integer talentId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("avatar", avatar);
        body.put("title", title);
        body.put("realName", realName);
        body.put("company", company);
        body.put("talentId", talentId);
        return schedule(javaApi().saveResumeBaseInfo(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> saveResumeContent(String content, Integer talentId, Integer type) {
        RequestResumeContentBean body = new RequestResumeContentBean();
        body.setContent(content);
        body.setTalentId(talentId);
        body.setType(type);
        return schedule(javaApi().saveResumeContent(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> saveResumeEducation(Integer educationId, String faculty, Integer id, String schoolEndTime, String schoolName, String schoolStartTime, Integer talentId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("educationId", educationId);
        body.put("faculty", faculty);
        body.put("id", id);
        body.put("schoolEndTime", schoolEndTime);
        body.put("schoolName", schoolName);
        body.put("schoolStartTime", schoolStartTime);
        body.put("talentId", talentId);
        return schedule(javaApi().saveResumeEducation(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> saveResumeWork(String company, Integer id, String jobTitle, String workingEndTime, String workingStartTime, Integer talentId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("company", company);
        body.put("id", id);
        body.put("jobTitle", jobTitle);
        body.put("workingEndTime", workingEndTime);
        body.put("workingStartTime", workingStartTime);
        body.put("talentId", talentId);
        return schedule(javaApi().saveResumeWork(token(), json(body)));
    }

    public static Observable<CommonJavaDataBean> saveTalentFilter(List<Integer> tagIds) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("tagIds", tagIds);
        return schedule(javaApi().saveTalentFilter(token(), json(body)));
    }

    public static Observable<CommonDataBean> saveUserSubjects(List<String> subjects) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("subjects", subjects);
        return schedule(javaApi().saveUserSubjects(token(), json(body)));
    }

    public static Observable<CommonDataBean> sendMessage(String title, String content, int toUserId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("title", title);
        body.put("content", content);
        body.put("toUserId", toUserId);
        return schedule(javaApi().sendMessage(token(), json(body)));
    }

    /**
     * The caller's token is used twice: as the call's token argument and as a token field inside
     * the body. setUserPreference below does the same.
     */
    public static Observable<CommonJavaDataBean> setPersonInfo(String token, int identityType, String realName) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("token", token);
        body.put("identityType", identityType);
        body.put("realName", realName);
        return schedule(javaApi().setPersonInfo(token, json(body)));
    }

    public static Observable<SettingPreferenceBean> setUserPreference(String token, Integer[] labelIds) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("token", token);
        body.put("labelIds", labelIds);
        return schedule(javaApi().setUserPreference(token, json(body)));
    }

    public static Observable<CreateMeetingBean> startMeeting(int meeting_num) {
        RequestCancelMeeting body = new RequestCancelMeeting();
        body.setMeeting_num(meeting_num);
        return schedule(javaApi().startMeeting(token(), json(body)));
    }

    public static Observable<CommonDataBean> submitFeedback(String contact, String content, int type) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("contact", contact);
        body.put("content", content);
        body.put("type", type);
        return schedule(javaApi().submitFeedback(token(), json(body)));
    }

    public static Observable<CommonDataBean> subscribeMeeting(int id, int stype) {
        return schedule(api().subscribeMeeting(token(), id, stype));
    }

    public static Observable<CommonDataBean> unFollow(String userId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("userId", userId);
        return schedule(javaApi().unFollow(token(), json(body)));
    }

    public static Observable<CommonDataBean> unFollowClub(String clubId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("clubId", clubId);
        return schedule(javaApi().unFollowClub(token(), json(body)));
    }

    public static Observable<CommonDataBean> updateAudioStatus(int audioStatus, int liveId) {
        RequestUpdateAudioStatusBean body = new RequestUpdateAudioStatusBean();
        body.setAudioStatus(audioStatus);
        body.setLiveId(liveId);
        return schedule(javaApi().updateAudioStatus(token(), json(body)));
    }

    /**
     * Same bean and values as updateAudioStatus, sent to the daily-live endpoint.
     */
    public static Observable<CommonDataBean> updateDailyAudioStatus(int audioStatus, int liveId) {
        RequestUpdateAudioStatusBean body = new RequestUpdateAudioStatusBean();
        body.setAudioStatus(audioStatus);
        body.setLiveId(liveId);
        return schedule(javaApi().updateDailyAudioStatus(token(), json(body)));
    }

    /**
     * userId comes from the caller here, not from the cached profile behind userId().
     */
    public static Observable<CommonJavaDataBean> uploadAuthInfo(String authImg, int identityType, String jobTitle, String realName, int userId, String workplace) {
        RequestUploadAuthInfoBean body = new RequestUploadAuthInfoBean();
        body.setAuthImg(authImg);
        body.setIdentityType(identityType);
        body.setJobTitle(jobTitle);
        body.setRealName(realName);
        body.setUserId(userId);
        body.setWorkplace(workplace);
        return schedule(javaApi().uploadAuthInfo(token(), json(body)));
    }

    /**
     * The nested profile lists are written from their beans' fields, and a null identityType or
     * any other null argument is left out of the JSON.
     */
    public static Observable<EditDataBean> userEditProfile(String avatar, String realName, Integer identityType, String workplace, String jobTitle, List<UserProfileBean.DataBean.ItemBean> subjects, List<UserProfileBean.DataBean.UserWorkDTOSBean> userWorkDTOS, List<UserProfileBean.DataBean.UserEducationDTOSBean> userEducationDTOS, String title) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("avatar", avatar);
        body.put("realName", realName);
        body.put("identityType", identityType);
        body.put("workplace", workplace);
        body.put("jobTitle", jobTitle);
        body.put("subjects", subjects);
        body.put("userWorkDTOS", userWorkDTOS);
        body.put("userEducationDTOS", userEducationDTOS);
        body.put("title", title);
        return schedule(javaApi().userEditProfile(token(), json(body)));
    }

    public static Observable<UserProfileBean> userProfile(String userId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("userId", userId);
        return schedule(javaApi().userProfile(token(), json(body)));
    }

    public static Observable<VerifyFriendsBean> verifyFriendsRequest(int applyOpt, int auditId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("applyOpt", applyOpt);
        body.put("auditId", auditId);
        return schedule(javaApi().verifyFriendsRequest(token(), json(body)));
    }

    public static Observable<VoteResultBean> vote(Integer voteOptionId) {
        // A one-field bean body. A null voteOptionId leaves the JSON as an empty object {} under
        // Gson's defaults.
        RequestVoteBean body = new RequestVoteBean();
        body.setVoteOptionId(voteOptionId);
        return schedule(javaApi().vote(token(), json(body)));
    }
}
