package com.peltanix.science;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command (README): runs the app in Robolectric as Android would, with the stub server
 * up: starts the launcher, prints the foreground screen, then follows the steps file given by
 * -Dsteps (tap, type, back, wait, open, result, brand, print; type finds a field by id or by its "(hint)",
 * tap a view by id, id#N for the N-th of that id, or its text),
 * printing the screen after each step; in a step, {sms:<phone>} stands for the SMS code the server
 * sent to that phone.
 * Not a test: its name keeps it out of surefire's *Test pattern.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The open screens, top first. intents holds the intent each one was started with; both are
     * pushed and popped together, so intents.peek() is always the top screen's intent.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();
    private Application app;
    private CharSequence lastToast;
    /**
     * A system permission request the app started; it stays set until a "result" step grants it.
     */
    private Intent outside;

    @Test
    public void run() throws Exception {
        // The server is up before the launcher starts, so the app's first network calls get an
        // answer.
        StubServer server = StubServer.shared();
        System.out.println("[start] server " + server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first launcher activity of the app's own package; get(0) throws if the manifest
        // declares none.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        launch(main.setComponent(new ComponentName(app, launcher.activityInfo.name)));
        print("start");
        String steps = System.getProperty("steps");
        // Without -Dsteps only the launcher screen is printed.
        if (steps == null) return;
        for (String line : Files.readAllLines(Paths.get(steps))) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped, so a steps file can carry its own
            // comments.
            if (line.isEmpty() || line.startsWith("#")) continue;
            step(line);
            print(line);
        }
    }

    private void step(String line) throws Exception {
        // {sms:<phone>}: the code the server sent to that phone (what its owner reads off it)
        java.util.regex.Matcher sms = java.util.regex.Pattern.compile("\\{sms:(\\d+)}").matcher(line);
        if (sms.find()) line = sms.replaceAll(String.valueOf(StubServer.shared().db.lastSmsCode(sms.group(1))));
        // At most three words: the command, its first argument and the rest, so "type" keeps the
        // spaces inside its text.
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap": {
                // The target is everything after "tap ", so a text containing spaces can be
                // tapped.
                View v = find(line.substring(4).trim());
                // a text inside a button: the button takes the tap
                while (!v.hasOnClickListeners() && !(v instanceof android.widget.Checkable) && v.getParent() instanceof View) v = (View) v.getParent();
                // a disabled control takes no tap, as on the phone
                if (v.isEnabled()) v.performClick();
                else System.out.println("   (disabled: not tapped)");
                break;
            }
            // "type id" with no text clears the field.
            case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
            case "back":
                Dialog d = dialog();
                // the back key as the phone sends it: a screen that handles the key itself (onKeyDown) does so
                if (d != null) d.onBackPressed();
                else {
                    top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                    top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                }
                break;
            // wait returns before the trailing run(300) and counts in 20 ms ticks, rounded up:
            // "wait 50" runs three ticks, 60 ms.
            case "wait": run(Long.parseLong(w[1])); return;
            case "open": launch(intent(line.substring(5).trim())); break;
            case "result": result(line.substring(6).trim()); break;
            // print changes nothing but still gets the 300 ms run and the screen print that follow
            // every step.
            case "print": break;
            // brand <maker>: the phone's maker (Xiaomi, Huawei, OPPO, vivo), which decides how a push tap arrives
            case "brand": org.robolectric.shadows.ShadowBuild.setBrand(w[1]); org.robolectric.shadows.ShadowBuild.setManufacturer(w[1]); return;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
        // After every other step the app gets 300 ms, 15 ticks of 20 ms, to answer and move
        // between screens.
        run(300);
    }

    /**
     * An intent as the host would deliver it: class [key=value ...]; a value int:N or long:N is a number,
     * list:a,b a list of texts;
     * wxauth=<code> is WeChat's sign-in answer.
     */
    private Intent intent(String spec) throws Exception {
        String[] w = spec.split("\\s+");
        // A class not starting with the package name is relative: "main.X" and ".main.X" both
        // become <package>.main.X.
        String cls = w[0].startsWith(app.getPackageName()) ? w[0] : app.getPackageName() + "." + w[0].replaceFirst("^\\.", "");
        Intent i = new Intent().setComponent(new ComponentName(app.getPackageName(), cls));
        for (int k = 1; k < w.length; k++) {
            // Every pair needs an '='. Without one, indexOf gives -1 and substring throws.
            String key = w[k].substring(0, w[k].indexOf('=')), value = w[k].substring(w[k].indexOf('=') + 1);
            // wxauth and data are keywords, not extras.
            if (key.equals("wxauth")) wechatAuth(i, value);
            else if (key.equals("data")) i.setData(android.net.Uri.parse(value));
            else if (value.startsWith("int:")) i.putExtra(key, Integer.parseInt(value.substring(4)));
            else if (value.startsWith("long:")) i.putExtra(key, Long.parseLong(value.substring(5)));
            else if (value.startsWith("list:")) i.putStringArrayListExtra(key, new ArrayList<>(java.util.Arrays.asList(value.substring(5).split(","))));
            else i.putExtra(key, value);
        }
        return i;
    }

    /** WeChat's answer to a sign-in request, in the form WeChat sends it to the app. */
    public static void wechatAuth(Intent i, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "THIRD_PARTY_LOGIN";
        resp.errCode = 0;
        Bundle b = new Bundle();
        resp.toBundle(b);
        i.putExtras(b);
        String content = "weixin://sendresp?appid=" + Config.INSTANCE.getWXAppId();
        i.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        i.putExtra("_mmessage_content", content);
        // This number is also passed to the checksum call below, and the two must stay equal.
        i.putExtra("_mmessage_sdkVersion", 0x27000D00);
        i.putExtra("_mmessage_appPackage", "com.tencent.mm");
        i.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        i.putExtra("_wxapi_command_type", 1);
    }

    /** The foreground screen, started for a result, returns it: result [key=value ...]; a pending permission request is granted. */
    private void result(String spec) {
        // A pending permission request comes first, and the step's key=value pairs are then
        // ignored.
        if (outside != null) {
            outside = null;
            org.robolectric.shadows.ShadowActivity.PermissionsRequest p = shadowOf(top()).getLastRequestedPermission();
            shadowOf(app).grantPermissions(p.requestedPermissions);
            // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested
            // permission is reported as granted.
            top().onRequestPermissionsResult(p.requestCode, p.requestedPermissions, new int[p.requestedPermissions.length]);
            settle();
            return;
        }
        Intent data = new Intent();
        // Values are always strings here, unlike in "open".
        for (String kv : spec.isEmpty() ? new String[0] : spec.split("\\s+"))
            data.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        Activity top = top();
        // The intent is read before finish, because settle pops it together with the screen.
        Intent started = intents.peek();
        top.setResult(Activity.RESULT_OK, data);
        top.finish();
        settle();
        // The screen below receives the result with the intent that started the finished one. If
        // no screen is left, nobody receives it.
        if (!stack.isEmpty()) shadowOf(top()).receiveResult(started, Activity.RESULT_OK, data);
    }

    private void launch(Intent i) throws Exception {
        // The screen below is paused and stopped as Android would when another covers it. settle
        // restarts and resumes it when the one above closes.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(c, i).setup());
        intents.push(i);
        settle();
    }

    /** Lets the app run for ms (its network calls answer meanwhile), following the screens it opens and closes. */
    private void run(long ms) throws Exception {
        // The real sleep lets the stub server's threads answer, while idleFor moves the main
        // looper's clock by the same 20 ms.
        for (long t = 0; t < ms; t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            settle();
        }
    }

    private void settle() {
        // Pending main-looper work runs first, so finishes it causes are seen below.
        shadowOf(Looper.getMainLooper()).idle();
        // Closing one screen can finish the next, so popping continues until the top is alive or
        // the stack is empty.
        while (!stack.isEmpty() && (top().isFinishing() || top().isDestroyed())) {
            ActivityController<? extends Activity> done = stack.pop();
            intents.pop();
            // A screen the app already destroyed is not driven through its lifecycle again.
            if (!done.get().isDestroyed()) done.pause().stop().destroy();
            // The new top is resumed only if it isn't finishing itself; otherwise the loop pops it
            // next.
            if (!stack.isEmpty() && !top().isFinishing()) stack.peek().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This takes one started intent per call. launch settles again, which picks up the next
        // one.
        Intent next = shadowOf(app).getNextStartedActivity();
        // An intent without a component is none of the app's screens.
        if (next != null && next.getComponent() == null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            // another app or the system's chooser: shown, not followed
            Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
            Intent shown = inner != null ? inner : next;
            System.out.println("   outside (skipped): " + next.getAction() + " " + shown.getAction() + " " + shown.getData() + " " + shown.getExtras());
        } else if (next != null && next.getComponent() == null) {
            // the system's permission request: "result" grants it
            outside = next;
            System.out.println("   outside: " + next.getAction());
        } else if (next != null) {
            try {
                // A CLEAR_TOP to an open screen is handled in place; anything else opens a new
                // screen on top.
                if (!reopened(next)) launch(next);
            } catch (Exception e) {
                // Wrapped because settle is also called where no checked exception is declared.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP to a screen already open: the screens above it close; a singleTop or
     * singleTask screen (or FLAG_ACTIVITY_SINGLE_TOP) takes the intent in onNewIntent, any other is
     * closed too and started again.
     */
    private boolean reopened(Intent next) throws Exception {
        // Without CLEAR_TOP every start opens a new screen, even for a class already open.
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) return false;
        ActivityController<? extends Activity> open = null;
        // The deque iterates top first, so the topmost screen of that class is the one found.
        for (ActivityController<? extends Activity> c : stack)
            if (c.get().getClass().getName().equals(next.getComponent().getClassName())) { open = c; break; }
        if (open == null) return false;
        while (stack.peek() != open) {
            top().finish();
            settle();
        }
        int mode = app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
        // Standard launch mode without SINGLE_TOP finishes the open screen, and false makes the
        // caller start it anew.
        if (mode == android.content.pm.ActivityInfo.LAUNCH_MULTIPLE && (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
            top().finish();
            settle();
            return false;
        }
        open.newIntent(next);
        settle();
        return true;
    }

    private Activity top() {
        // The stack must not be empty: peek() then returns null.
        return stack.peek().get();
    }

    private Dialog dialog() {
        // Only the latest dialog counts; an older one still showing beneath it is not seen.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View find(String what) {
        Dialog d = dialog();
        // A showing dialog takes precedence, so lookups go into it and not the screen beneath.
        View root = d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
        // id#N: the N-th shown view of that id (a row's button in a list)
        int nth = what.matches(".+#\\d+") ? Integer.parseInt(what.substring(what.lastIndexOf('#') + 1)) : 0;
        // For example, "btn_ok#2" is the second shown view with id btn_ok. A plain id has nth 0
        // and takes findViewById's first match, shown or not.
        if (nth > 0) what = what.substring(0, what.lastIndexOf('#'));
        // A name that is no resource id gives 0 and falls through to the text search.
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        if (nth > 0) {
            List<View> all = new ArrayList<>();
            byId(root, id, all);
            // N counts from 1. An N past the count gives null, and then a text search for the bare
            // name.
            v = nth <= all.size() ? all.get(nth - 1) : null;
        }
        if (v == null) v = byText(root, what);
        if (v == null) throw new IllegalArgumentException("no view '" + what + "' on the screen");
        return v;
    }

    private static void byId(View v, int id, List<View> out) {
        // A hidden view and everything under it are skipped, as the user can't see them.
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) byId(((ViewGroup) v).getChildAt(k), id, out);
    }

    private static View byText(View v, String text) {
        if (!v.isShown()) return null;
        // The whole text must match exactly, case included.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // an empty field is found by its hint, as the user sees it
        if (v instanceof EditText && ((EditText) v).length() == 0 && text.equals("(" + ((EditText) v).getHint() + ")")) return v;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = byText(((ViewGroup) v).getChildAt(k), text);
                if (f != null) return f;
            }
        return null;
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().toString();
            // This is the same "(hint)" form byText matches, so printed text can be copied into a
            // tap or type step.
            if (s.isEmpty() && t instanceof EditText && t.getHint() != null) s = "(" + t.getHint() + ")";
            // Newlines become spaces, so each screen stays on one output line.
            if (!s.isEmpty()) out.add(s.replace('\n', ' '));
        }
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) texts(((ViewGroup) v).getChildAt(k), out);
    }

    private void print(String after) {
        System.out.println("== " + after);
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        // Compared by reference: only a different CharSequence object from the last one printed
        // counts as a new toast.
        if (toast != null && toast != lastToast) System.out.println("   toast: " + toast);
        lastToast = toast;
        if (stack.isEmpty()) {
            System.out.println("   (the app is closed)");
            return;
        }
        List<String> out = new ArrayList<>();
        texts(top().getWindow().getDecorView(), out);
        System.out.println("   screen: " + top().getClass().getName() + "  " + String.join(" | ", out));
        Dialog d = dialog();
        if (d != null) {
            out.clear();
            texts(d.getWindow().getDecorView(), out);
            System.out.println("   dialog: " + d.getClass().getSimpleName() + "  " + String.join(" | ", out));
        }
    }
}
