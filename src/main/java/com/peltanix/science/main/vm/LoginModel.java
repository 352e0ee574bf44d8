package com.peltanix.science.main.vm;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.peltanix.science.base.BaseModel;
import com.peltanix.science.http.NetUri;
import com.peltanix.science.http.NetUtil;
import com.peltanix.science.main.Login;
import com.peltanix.science.main.bean.Area;
import com.peltanix.science.main.bean.LoginBean;
import com.fenvenix.http.Logger;
import com.fenvenix.http.NetObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.peltanix.science.util.KtUtilsKtKt.myToast;

/**
 * SMS-code login and the phone binding of a WeChat login: asks for the code, logs in with it and
 * keeps the token.
 */
public class LoginModel extends BaseModel {

    private final MutableLiveData<List<Area>> countryCode = new MutableLiveData<>();
    /** Set each time the server has sent a code. */
    private final MutableLiveData<Integer> resultCode = new MutableLiveData<>();
    private final MutableLiveData<LoginBean> loginBean = new MutableLiveData<>();

    public MutableLiveData<List<Area>> getCountryCode() {
        return countryCode;
    }

    public MutableLiveData<Integer> getResultCode() {
        return resultCode;
    }

    public MutableLiveData<LoginBean> getLoginBean() {
        return loginBean;
    }

    /** The area codes the login screens offer. */
    public void getAreaCode() {
        List<Area> list = new ArrayList<>();
        list.add(new Area("+86", "中国大陆"));
        list.add(new Area("+852", "中国香港"));
        list.add(new Area("+853", "中国澳门"));
        list.add(new Area("+886", "中国台湾"));
        list.add(new Area("+1", "美国"));
        list.add(new Area("+44", "英国"));
        countryCode.setValue(list);
    }

    public void getCode(String phone, String area) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("area_code", area);
        NetUtil.INSTANCE.postRx(NetUri.INSTANCE.getCOMMON_SEND_MSG_CODE(), params, new TypeToken<Boolean>() {
        }).subscribe(new NetObserver<Boolean>(this) {
            @Override
            protected void onError(int code, String msg) {
                Logger.Companion.e("COMMON_SEND_MSG_CODE error, code: " + code + ", message: " + msg);
                myToast("code: " + code + ", message: " + msg);
            }

            @Override
            public void onNext(Boolean sent) {
                resultCode.setValue(1);
            }
        });
    }

    public void login(String phone, String code, String area) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("area_code", area);
        post(NetUri.INSTANCE.getLogin_loginBySmsCode(), params);
    }

    public void loginByWeChat(String phone, String code, String area, String unionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("area_code", area);
        params.put("union_id", unionId);
        post(NetUri.INSTANCE.getLogin_bindingPhoneWithUnionId(), params);
    }

    private void post(String url, Map<String, Object> params) {
        NetUtil.INSTANCE.postRx(url, params, new TypeToken<LoginBean>() {
        }).subscribe(new NetObserver<LoginBean>(this) {
            @Override
            protected void onError(int code, String msg) {
                Logger.Companion.e(url + " error, code: " + code + ", message: " + msg);
                myToast("code: " + code + ", message: " + msg);
            }

            @Override
            public void onNext(LoginBean bean) {
                // The token is kept before the screens hear of the login, so the next screen's
                // calls carry it.
                if (bean.getToken() != null && !bean.getToken().isEmpty()) {
                    Login.INSTANCE.setToken(bean.getToken());
                }
                loginBean.setValue(bean);
            }
        });
    }
}
