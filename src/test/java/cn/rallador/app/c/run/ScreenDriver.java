package cn.rallador.app.c.run;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cn.rallador.app.c.utils.Utils;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person would under Robolectric: starts the launcher activity from the manifest,
 * follows every activity it starts, clicks views by id name and prints the screen (view tree with texts).
 */
public class ScreenDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Started activity -> {the activity that started it, the intent}. */
    private final Map<Activity, Object[]> callers = new HashMap<>();
    private Object[] pendingCaller;
    /** Set once the task is closed: what the closing screens start is not followed. */
    private boolean closing;
    /** Every activity started so far, by class name, in order. */
    public final List<String> started = new ArrayList<>();

    /** Starts the stand-in server on the port of the app.server setting. */
    public static StandInServer server() throws Exception {
        String url = System.getProperty("app.server", "http://127.0.0.1:18080");
        return StandInServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1).replaceAll("/.*", "")));
    }

    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Opens the page the intent names on top, as the system does, and waits until the app is done. */
    public Activity start(Intent intent) {
        open(intent);
        settle();
        return current();
    }

    /**
     * The system's start of a page: the page on top pauses, the new one is created, started and resumed (one that
     * finishes in onCreate is destroyed at once), then the one below stops. A singleTask page already running comes
     * back on top with the intent and the pages above it close.
     */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        started.add(cls.getName());
        Object[] caller = pendingCaller;
        pendingCaller = null;
        for (int i = stack.size() - 1; i >= 0 && launchMode(intent) == ActivityInfo.LAUNCH_SINGLE_TASK; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().getClass() == cls && !c.get().isFinishing()) {
                for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
                pauseResumed();
                if (state(c).equals("STOPPED")) c.restart();
                c.newIntent(intent);
                arrange();
                return;
            }
        }
        pauseResumed();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create();
        stack.add(c);
        if (caller != null) callers.put(c.get(), caller);
        if (!c.get().isFinishing()) c.start().postCreate(null).resume().visible().topActivityResumed(true);
        arrange();
    }

    private void pauseResumed() {
        for (ActivityController<? extends Activity> c : stack) if (state(c).equals("RESUMED")) c.pause();
    }

    /** The page's lifecycle state as Robolectric's controller keeps it (RESUMED, PAUSED, STOPPED, DESTROYED, ...). */
    private static String state(ActivityController<? extends Activity> c) {
        return String.valueOf((Object) ReflectionHelpers.getField(c, "currentState"));
    }

    /**
     * The pages as the system keeps them: the page that leaves the top pauses first, the top page comes back
     * (restarted and started if it was stopped, its results handed over, resumed), then the pages below it stop
     * (saving their state) and the finished ones are destroyed.
     */
    private void arrange() {
        ActivityController<? extends Activity> top = null;
        for (ActivityController<? extends Activity> c : stack) if (!c.get().isFinishing()) top = c;
        for (ActivityController<? extends Activity> c : stack) if (c != top && state(c).equals("RESUMED")) c.pause();
        if (top != null && !state(top).equals("RESUMED")) {
            if (state(top).equals("STOPPED")) top.restart();
            returnResults(top.get());
            top.resume();
        }
        for (ActivityController<? extends Activity> c : stack) {
            if (c == top || state(c).equals("DESTROYED")) continue;
            if (state(c).equals("PAUSED") || state(c).equals("RESUMED")) {
                c.stop();
                if (!c.get().isFinishing()) c.saveInstanceState(new Bundle());
            }
            if (c.get().isFinishing()) c.destroy();
        }
    }

    private static int launchMode(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** A finished page that the page coming back started for a result hands the result back, as the system does. */
    private void returnResults(Activity caller) {
        for (Iterator<Map.Entry<Activity, Object[]>> it = callers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Activity, Object[]> e = it.next();
            Activity callee = e.getKey();
            if (!callee.isFinishing() || e.getValue()[0] != caller) continue;
            it.remove();
            try {
                shadowOf(caller).receiveResult((Intent) e.getValue()[1], shadowOf(callee).getResultCode(),
                        shadowOf(callee).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without asking for a result; a fault of the caller's onActivityResult goes on
                if (!String.valueOf(notForResult.getMessage()).startsWith("No intent matches")) throw notForResult;
            }
        }
    }

    /** Ends every activity, top first, as when the task is closed. */
    public void closeAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) stack.get(i).get().finish();
        }
        arrange();
        closing = true;
        settle(); // what the closing set going ends here, not in the next test
        for (ActivityController<? extends Activity> c : stack) {
            while (shadowOf(c.get()).getNextStartedActivity() != null) {
                // started while closing: not followed
            }
        }
        closing = false; // a new launch starts afresh
    }

    /** The activity on top (finished ones are dropped). */
    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) return a;
        }
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The system recreates the page on top (a rotation, or a return after the process was killed), then settles. */
    public void recreate() {
        Activity top = current();
        for (ActivityController<? extends Activity> c : stack) if (c.get() == top) c.recreate();
        settle();
    }

    /**
     * Runs the main looper (delayed posts too) and waits for background answers, following started and finished
     * pages as the system does after each step of the looper; done when the looper is idle and the stand-in server has
     * seen no new request for a while.
     */
    public void settle() {
        StandInServer server = StandInServer.get();
        int served = -1;
        int quiet = 0;
        for (int round = 0; round < 40; round++) {
            run(600);
            if (current() != null) frame(current().getWindow().getDecorView());
            int now = server == null ? 0 : server.log.size();
            quiet = now == served && shadowOf(Looper.getMainLooper()).isIdle() && working() == null ? quiet + 1 : 0;
            served = now;
            if (quiet >= 12) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The main looper run on for ms, one due time after another; after each, a page started opens and a finished one
     * closes before the looper goes on (none of a finished page's delayed work runs after it).
     */
    private void run(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        while (true) {
            looper.idle();
            follow();
            long next = looper.getNextScheduledTaskTime().toMillis();
            long now = SystemClock.uptimeMillis();
            if (now >= end) return;
            looper.idleFor(Duration.ofMillis((next == 0 ? end : Math.min(Math.max(next, now), end)) - now));
        }
    }

    /** Pages started since are opened, in order (one a page asked a result of returns it), then the lifecycle as the system runs it. */
    private void follow() {
        if (closing) return;
        for (Intent next; !stack.isEmpty() && (next = shadowOf(stack.get(0).get()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) continue;
            Activity from = asker();
            pendingCaller = from == null ? null : new Object[]{from, next};
            open(next);
        }
        arrange();
    }

    /** A frame: a settling scroll (a pager turning to a tapped tab or after a swipe) moves on (Robolectric draws none). */
    private static void frame(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) frame(((ViewGroup) v).getChildAt(i));
    }

    /**
     * The activity that started one for a result (its mStartedActivity, which the system clears when it resumes it
     * again; cleared here on every activity once a start is followed), or null: a plain start gets no result.
     */
    private Activity asker() {
        Activity asker = null;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (asker == null && (boolean) ReflectionHelpers.getField(a, "mStartedActivity")) asker = a;
            ReflectionHelpers.setField(a, "mStartedActivity", false);
        }
        return asker;
    }

    /** A thread (app, client or stand-in server) at work: running, and not blocked in native I/O. */
    private static Thread working() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] s = e.getValue();
            if (e.getKey() != Thread.currentThread() && e.getKey().getState() == Thread.State.RUNNABLE
                    && s.length > 0 && !s[0].isNativeMethod()) return e.getKey();
        }
        return null;
    }

    /**
     * The shown view (visible, with a size, on screen) with that id name in the top window (the shown popup or dialog
     * takes the taps, else the page; a system dialog's buttons are button1/button2); "id:n" names the n-th of them in the
     * order the screen lists them.
     */
    public View find(String name) {
        View found = find(name, top(windows()));
        if (found == null) throw new AssertionError("no shown view #" + name + " on " + current().getClass().getSimpleName()
                + (windows().size() > 1 ? " (its top window takes the taps)" : ""));
        return found;
    }

    private static View find(String name, View window) {
        // a view without an id is named by its text as the screen prints it: "确定", "确定":2
        String[] n = name.startsWith("\"") ? name.substring(1).split("\"(:|$)", 2) : name.split(":", 2);
        String text = name.startsWith("\"") ? n[0] : null;
        int id = text != null ? 0 : RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(n[0], "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0 && text == null) id = RuntimeEnvironment.getApplication().getResources().getIdentifier(n[0], "id", "android");
        if (id == 0 && text == null) throw new AssertionError("no view id #" + n[0]);
        int nth = n.length == 1 || n[1].isEmpty() ? 1 : n[1].matches("[1-9][0-9]{0,5}") ? Integer.parseInt(n[1]) : 0;
        if (nth == 0) throw new AssertionError(name + ": after ':' comes the number of the shown view, 1 for the first");
        List<View> found = new ArrayList<>();
        find(window, id, text, found);
        return found.size() < nth ? null : found.get(nth - 1);
    }

    private static void find(View v, int id, String text, List<View> found) {
        if (!shown(v)) return;
        if (text == null ? v.getId() == id : v instanceof TextView && text.contentEquals(((TextView) v).getText())) found.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, text, found);
    }

    /**
     * Visible, with a width and a height (a web view too, which Robolectric measures 0×0 as it draws no page), and on
     * screen: some of it is within the width of its window and of each view around it (which cuts off what lies beside
     * it); a page off to the side (a pager's other pages, a row's menu not swiped open) is not, a view further down is
     * (the person scrolls to it).
     */
    private static boolean shown(View v) {
        if (v.getVisibility() != View.VISIBLE || !(v.getWidth() > 0 && v.getHeight() > 0 || v instanceof WebView)) return false;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int left = at[0];
        int right = at[0] + Math.max(v.getWidth(), 1);
        for (View p = v; p.getParent() instanceof View; ) {
            p = (View) p.getParent();
            p.getLocationInWindow(at);
            left = Math.max(left, at[0]);
            right = Math.min(right, at[0] + p.getWidth());
        }
        return left < right;
    }

    /**
     * A tap on the view (or the nearest one around it that takes taps). A view behind the shown popup or dialog is
     * tapped outside that window, which takes the tap (closing if it closes on an outside touch), unless it is a popup
     * without focus, which lets it through.
     */
    public void click(String idName) {
        Utils.resetLastClickTime(); // a person's taps are apart, never a double tap
        List<View> windows = windows();
        View v = find(idName, top(windows));
        for (int i = windows.size() - 2; v == null && i >= 0; i--) {
            v = find(idName, windows.get(i));
            if (v != null && !outside(top(windows), idName)) {
                settle();
                return;
            }
        }
        if (v == null) v = find(idName); // says what is missing
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent(); // the tap goes to what takes it
        if (!v.isEnabled()) throw new AssertionError("#" + idName + " is disabled: a person can't click it");
        v.performClick();
        settle();
    }

    /** A touch outside the top window, as the system sends it; true when it goes on to the window behind. */
    private static boolean outside(View top, String idName) {
        PopupWindow p = popupOf(top);
        boolean through = p != null && !p.isFocusable();
        System.out.println("Tap:      #" + idName + " is behind the " + (p != null ? "popup" : "dialog")
                + (through ? "" : ": the tap lands outside it, not on the view"));
        long t = SystemClock.uptimeMillis();
        float x = top.getWidth() / 2f;
        float y = top.getHeight() + 100;
        if (through && p.isOutsideTouchable()) top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, x, y, 0));
        if (!through) {
            top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            top.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        return through;
    }

    /** Types the text into the field as a keyboard does: the field emptied, then one character after another. */
    public void type(String idName, String text) {
        View f = find(idName);
        if (!f.onCheckIsTextEditor()) throw new AssertionError("#" + idName + " is no text field (" + f.getClass().getSimpleName() + ")");
        TextView v = (TextView) f;
        v.setText("");
        text.codePoints().forEach(c -> v.append(new String(Character.toChars(c))));
        settle();
    }

    /** A finger's swipe across the view from right to left (a pager goes on to its next page). */
    public void swipe(String idName) {
        View v = find(idName);
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, v.getWidth() * (0.9f - 0.08f * i), y, 0));
        }
        settle();
    }

    /**
     * A finger drawn slowly up the list or scroll view that holds the view, over its shown height, and lifted at
     * rest: the list moves up by about its height and binds the rows further down.
     */
    public void scroll(String idName) {
        View v = find(idName);
        while (!(v instanceof ScrollingView || v instanceof ScrollView || v instanceof AbsListView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (!(v instanceof ScrollingView || v instanceof ScrollView || v instanceof AbsListView)) {
            throw new AssertionError("#" + idName + " is in no list or scroll view");
        }
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float from = Math.min(at[1] + v.getHeight(), root.getHeight()) - 1;
        float to = Math.max(at[1], 0) + 1;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, to, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, to, 0));
        settle();
    }

    /** The back key, pressed and let go, in the window with the focus: the top popup that takes focus, else the dialog, else the page. */
    public void back() {
        List<View> windows = windows();
        int i = windows.size() - 1;
        while (i > 0 && popupOf(windows.get(i)) != null && !popupOf(windows.get(i)).isFocusable()) i--;
        long t = SystemClock.uptimeMillis();
        windows.get(i).dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        windows.get(i).dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        settle();
    }

    /** The windows shown on the top page, bottom first: the page's own, then its dialogs and popups as they opened. */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        Activity a = current();
        List<View> out = new ArrayList<>();
        out.add(a.getWindow().getDecorView());
        for (View root : (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (root != out.get(0) && root.getVisibility() == View.VISIBLE && owner(root.getContext()) == a) out.add(root);
        }
        return out;
    }

    private static View top(List<View> windows) {
        return windows.get(windows.size() - 1);
    }

    private static Activity owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The popup whose window that is, or null. */
    private static PopupWindow popupOf(View window) {
        return window.getClass().getName().equals("android.widget.PopupWindow$PopupDecorView")
                ? (PopupWindow) ReflectionHelpers.getField(window, "this$0") : null;
    }

    /** The dialog whose window that is, or null. */
    private static Dialog dialogOf(View window) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.getWindow() != null && d.getWindow().peekDecorView() == window) return d;
        return null;
    }

    /** The screen: the top activity's views, then the windows shown over it (dialogs, popups), with ids and texts. */
    public String screen() {
        StringBuilder b = new StringBuilder();
        Activity a = current();
        b.append("Screen:   ").append(a.getClass().getName()).append(a.isFinishing() ? " (finishing)" : "").append('\n');
        dump(a.getWindow().getDecorView().findViewById(android.R.id.content), "  ", b);
        List<View> windows = windows();
        for (View w : windows.subList(1, windows.size())) {
            PopupWindow p = popupOf(w);
            Object d = p != null ? p : dialogOf(w) != null ? dialogOf(w) : w;
            b.append(p != null ? "Popup:    " : d instanceof Dialog ? "Dialog:   " : "Window:   ").append(d.getClass().getName()).append('\n');
            dump(p != null ? p.getContentView() : w, "  ", b);
        }
        return b.toString();
    }

    private static void dump(View v, String indent, StringBuilder b) {
        if (v == null || !shown(v)) return;
        b.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                b.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // a framework or generated id
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(" \"").append(((TextView) v).getText()).append('"');
        } else if (v instanceof TextView && ((TextView) v).getHint() != null && ((TextView) v).getHint().length() > 0) {
            b.append(" hint \"").append(((TextView) v).getHint()).append('"');
        }
        if (v instanceof Checkable && ((Checkable) v).isChecked()) b.append(" (checked)");
        if (!v.isEnabled()) b.append(" (disabled)");
        b.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", b);
        }
    }
}
