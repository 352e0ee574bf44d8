package com.peltanix.science.ui.communication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.bean.UserModel;
import com.peltanix.science.cache.ProfileManager;
import com.tencent.imsdk.v2.ImCloud;

import java.util.Map;

import stubserver.StubServer;

/** A fresh server and IM, and a user logged in on the Java screens (as OneKeyLogin leaves them). */
public final class Lives {
    private Lives() {
    }

    /**
     * Returns the stub user row so callers can key their own inserts by its "id".
     */
    public static Map<String, Object> login(String phone) {
        StubServer server = StubServer.shared();
        Map<String, Object> u = server.db.userForPhone(phone);
        ProfileManager.getInstance().setToken(server.db.login(u));
        // The id may be stored as any Number. It is stringified through long, e.g. 42 becomes
        // "42".
        String id = String.valueOf(((Number) u.get("id")).longValue());
        ProfileManager.getInstance().setUserId(id);
        UserModel model = new UserModel();
        model.userId = id;
        model.userSig = "sig-" + id;
        model.phone = phone;
        ProfileManager.getInstance().setUserModel(model);
        return u;
    }

    /**
     * Resets both server and IM so no booking, seat or room state carries between tests.
     */
    public static void reset() {
        StubServer.shared().reset();
        ImCloud.reset();
    }

    /** Taps the view of this id in the list's row at this adapter position (laying the list out first). */
    public static void tap(RecyclerView list, int position, int id) {
        // Without measure and layout, rows have no view holder and the lookup below returns null.
        // The 20000px height lays out rows far down the list. An id of 0 clicks the whole row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        (id == 0 ? row.itemView : row.itemView.findViewById(id)).performClick();
    }
}
