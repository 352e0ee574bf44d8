/*
 * Retrofit interface with one call, which POSTs a caller-built body with the token header to the
 * root of its own base URL and yields a CommonJavaDataBean.
 */
package com.peltanix.science.net;

import com.peltanix.science.bean.CommonJavaDataBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IRequestBuriedPointApi {
    /**
     * Same value as IRequestApi's success code, declared separately here.
     */
    int WEB_RESP_CODE_SUCCESS = 10000;

    @POST("/")
    @Headers("Cache-Control: public, max-age=0.1")
    Observable<CommonJavaDataBean> buriedPoint(@Header("token") String token,
                                               @Body RequestBody request);
}
