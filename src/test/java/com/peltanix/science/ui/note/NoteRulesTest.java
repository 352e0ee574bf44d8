/*
 * Checks the notes service rules through RetrofitService alone, with no screen, against a freshly
 * reset StubServer. One user saves two notes of different kinds. Listing all returns both, with
 * the later one first; the kind-2 filter returns one; the detail returns the body without its HTML
 * tags. A second user gets code 20403 from both detail and delete on the first user's note, and
 * sees an empty list.
 */
package com.peltanix.science.ui.note;

import static org.junit.Assert.assertEquals;

import com.peltanix.science.Idle;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.NoteAndMinutesBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The rules the notes and minutes screens rest on: the user's own notes, filtered by kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NoteRulesTest {

    /**
     * Subscribes and waits until a value has been emitted. Each emission overwrites the reference,
     * so whatever value is held when the wait ends is returned. An error or an empty completion
     * never sets it.
     */
    private static <T> T await(Observable<T> call) {
        AtomicReference<T> got = new AtomicReference<>();
        call.subscribe(got::set);
        Idle.until(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void notesAreListedByKindAndOnlyTheirWriterMayOpenOrDeleteThem() {
        StubServer server = StubServer.shared();
        server.reset();
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone("13700000301")));
        await(RetrofitService.saveNotes("组会", "<p>讨论实验</p>", "", "", 1));
        await(RetrofitService.saveNotes("纪要", "<p>会议记录</p>", "", "623145001", 2));
        // A first argument of 0 lists every kind and 2 lists only the kind-2 note. The second
        // argument is 1 in every call.
        NoteAndMinutesBean all = await(RetrofitService.getNoteOrMinutesList(0, 1));
        assertEquals(2, all.getData().getItems().size());
        assertEquals("纪要", all.getData().getItems().get(0).getTitle());
        assertEquals(1, await(RetrofitService.getNoteOrMinutesList(2, 1)).getData().getItems().size());
        // Index 1 is the note saved first, because the list puts the later one first.
        String id = String.valueOf(all.getData().getItems().get(1).getId());
        assertEquals("讨论实验", await(RetrofitService.detailNoteOrMinutes(id)).getData().getContentStr());

        // Switching the token makes the next calls run as a different user.
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone("13700000302")));
        assertEquals(20403, await(RetrofitService.detailNoteOrMinutes(id)).getCode());
        assertEquals(20403, await(RetrofitService.deleteNotes(id)).getCode());
        assertEquals(0, await(RetrofitService.getNoteOrMinutesList(0, 1)).getData().getItems().size());
    }
}
