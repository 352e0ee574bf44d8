package com.peltanix.science;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Java screens' home. Its tabs (Dagger MainComponent/MainModule, MainPresenter, IMainView) are
 * written with the start part of the Java screens; here it holds what the other classes call on
 * the running home: the instance, the unread-message badge and the switch to the contacts tab.
 */
public class MainActivity extends AppCompatActivity {

    private static MainActivity sInstance;

    /** 未读消息角标 (0: none) */
    private int mMessageNoNum;
    /** 下次显示时切到人脉页 */
    private boolean mShowContacts;

    public static MainActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    public void setMessageNoNum(int messageNoNum) {
        mMessageNoNum = messageNoNum;
    }

    public int getMessageNoNum() {
        return mMessageNoNum;
    }

    public void setContactsIndex() {
        mShowContacts = true;
    }

    public boolean isShowContacts() {
        return mShowContacts;
    }
}
