package cn.rallador.app.c.run;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
    private final Set<Activity> closed = new HashSet<>();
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

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            started.add(cls.getName());
            // a singleTask activity already running gets the intent; the ones above it close
            if (launchMode(intent) == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    ActivityController<? extends Activity> c = stack.get(i);
                    if (c.get().getClass() == cls && !c.get().isFinishing()) {
                        for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
                        c.newIntent(intent);
                        settle();
                        return current();
                    }
                }
            }
            Object[] caller = pendingCaller;
            pendingCaller = null;
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup().visible();
            stack.add(c);
            if (caller != null) callers.put(c.get(), caller);
            settle();
            return current();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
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

    /** A finished activity that its caller started for a result hands the result back, as the system does. */
    private void returnResults() {
        for (Iterator<Map.Entry<Activity, Object[]>> it = callers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Activity, Object[]> e = it.next();
            Activity callee = e.getKey();
            if (!callee.isFinishing()) continue;
            it.remove();
            Activity caller = (Activity) e.getValue()[0];
            try {
                shadowOf(caller).receiveResult((Intent) e.getValue()[1], shadowOf(callee).getResultCode(),
                        shadowOf(callee).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without asking for a result; a fault of the caller's onActivityResult goes on
                if (!String.valueOf(notForResult.getMessage()).startsWith("No intent matches")) throw notForResult;
            }
        }
    }

    /** Finished activities go through pause, stop and destroy, as the system does. */
    private void closeFinished() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing() && !c.get().isDestroyed() && closed.add(c.get())) c.pause().stop().destroy();
        }
    }

    /** Ends every activity, top first, as when the task is closed. */
    public void closeAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) stack.get(i).get().finish();
        }
        closeFinished();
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

    /**
     * Runs the main looper (delayed posts too) and waits for background answers, following started activities;
     * done when the looper is idle and the stand-in server has seen no new request for a while.
     */
    public void settle() {
        StandInServer server = StandInServer.get();
        int served = -1;
        int quiet = 0;
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            if (current() != null) frame(current().getWindow().getDecorView());
            int now = server == null ? 0 : server.log.size();
            quiet = now == served && shadowOf(Looper.getMainLooper()).isIdle() && working() == null ? quiet + 1 : 0;
            served = now;
            if (quiet >= 12) return;
            if (closing) continue;
            returnResults();
            closeFinished();
            for (int i = stack.size() - 1; i >= 0; i--) {
                Intent next = shadowOf(stack.get(i).get()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    Activity from = asker();
                    pendingCaller = from == null ? null : new Object[]{from, next};
                    start(next);
                    return;
                }
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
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
     * The shown view (visible, on screen) with that id name, in the shown popup first, then the shown dialog (a system
     * dialog's buttons are button1/button2), then the top activity; "id:n" names the n-th of them (each window's in the
     * order the screen lists them).
     */
    public View find(String name) {
        String[] n = name.split(":");
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(n[0], "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) id = RuntimeEnvironment.getApplication().getResources().getIdentifier(n[0], "id", "android");
        List<View> found = new ArrayList<>();
        if (popup() != null) find(popup().getContentView(), id, found);
        if (dialog() != null) find(dialog().getWindow().getDecorView(), id, found);
        find(current().getWindow().getDecorView(), id, found);
        int nth = n.length > 1 ? Integer.parseInt(n[1]) : 1;
        if (found.size() < nth) throw new AssertionError("no shown view #" + name + " on " + current().getClass().getSimpleName());
        return found.get(nth - 1);
    }

    private static void find(View v, int id, List<View> found) {
        if (!shown(v)) return;
        if (v.getId() == id) found.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, found);
    }

    /**
     * Visible and on screen: some of it (a view without size: where it sits) is within its window's width; a page off to
     * the side (a pager's other pages, a row's menu swiped away) is not, a view further down is (the person scrolls to it).
     */
    private static boolean shown(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.getVisibility() == View.VISIBLE && at[0] < v.getRootView().getWidth() && at[0] + Math.max(v.getWidth(), 1) > 0;
    }

    public void click(String idName) {
        Utils.resetLastClickTime(); // a person's taps are apart, never a double tap
        View v = find(idName);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent(); // the tap goes to what takes it
        if (!v.isEnabled()) throw new AssertionError("#" + idName + " is disabled: a person can't click it");
        v.performClick();
        settle();
    }

    /** Types the text into the field as a keyboard does: the field emptied, then one character after another. */
    public void type(String idName, String text) {
        TextView v = (TextView) find(idName);
        v.setText("");
        text.codePoints().forEach(c -> v.append(new String(Character.toChars(c))));
        settle();
    }

    /** A finger's swipe across the view from right to left (a pager goes on to its next page). */
    public void swipe(String idName) {
        View v = find(idName);
        long t = android.os.SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, v.getWidth() * (0.9f - 0.08f * i), y, 0));
        }
        settle();
    }

    /** The back key: it closes the shown dialog, else goes to the top activity. */
    public void back() {
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else current().onBackPressed();
        settle();
    }

    /** The dialog shown last, unless its activity has finished (its windows went with it); or null. */
    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && !finished(d.getContext()) ? d : null;
    }

    /** The popup window shown last, unless its activity has finished; or null. */
    private static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && !finished(p.getContentView().getContext()) ? p : null;
    }

    private static boolean finished(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity && ((Activity) c).isFinishing();
    }

    /** The screen: the top activity's views, the shown dialog's and the shown popup's, with ids and texts. */
    public String screen() {
        StringBuilder b = new StringBuilder();
        Activity a = current();
        b.append("Screen:   ").append(a.getClass().getName()).append(a.isFinishing() ? " (finishing)" : "").append('\n');
        dump(a.getWindow().getDecorView().findViewById(android.R.id.content), "  ", b);
        Dialog d = dialog();
        if (d != null) {
            b.append("Dialog:   ").append(d.getClass().getName()).append('\n');
            dump(d.getWindow().getDecorView(), "  ", b);
        }
        PopupWindow p = popup();
        if (p != null) {
            b.append("Popup:    ").append(p.getClass().getName()).append('\n');
            dump(p.getContentView(), "  ", b);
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
