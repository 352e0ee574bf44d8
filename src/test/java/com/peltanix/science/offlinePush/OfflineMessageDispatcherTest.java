/*
 * Parses three tapped-push intents with the device brand set to HUAWEI. Each carries an extra
 * named ext that holds a JSON string, and the test checks the fields read from the one complete
 * entity.
 */
package com.peltanix.science.offlinePush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.peltanix.science.base.MainApplication;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class OfflineMessageDispatcherTest {

    /** A tapped IM push names the chat in its "ext"; an intent from no push, or one without a sender, names none. */
    @Test
    public void readsTheChatOfAnImPush() {
        ShadowBuild.setBrand("HUAWEI");
        Intent tap = new Intent().putExtra("ext",
                "{\"entity\":{\"action\":1,\"chatType\":1,\"sender\":\"1002\",\"nickname\":\"张三\"}}");
        // The result is cast, so a payload read into another type fails here rather than at the
        // asserts.
        OfflineMessageBean bean = (OfflineMessageBean) OfflineMessageDispatcher.parseOfflineMessage(tap);
        assertEquals(1, bean.action);
        assertEquals("1002", bean.sender);
        assertEquals("张三", bean.nickname);

        assertNull(OfflineMessageDispatcher.parseOfflineMessage(new Intent()));
        // An entity with an action but no sender still yields null.
        assertNull(OfflineMessageDispatcher.parseOfflineMessage(new Intent().putExtra("ext", "{\"entity\":{\"action\":1}}")));
    }
}
