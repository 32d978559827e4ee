/*
 * Checks that SceneHelper turns a scene's start time and weekday repeat into a cron string and
 * parses it back. back wraps a cron string in a timer trigger, the form cronToSceneTime reads, so
 * each test builds a time, checks the cron text, then reads it back.
 */
package cn.aldevia.smarthome_v2_android;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import cn.aldevia.estate.api.models.sceneapi.SceneThingTrigger;
import cn.aldevia.estate.api.models.sceneapi.SceneTimerParams;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A scene's time trigger to the server's cron and back (what the editor saves and shows again). */
public class SceneRulesTest {

    private static SHSceneTime back(String cron) {
        SceneThingTrigger t = new SceneThingTrigger();
        t.parms = new SceneTimerParams();
        t.parms.cron = cron;
        return SceneHelper.cronToSceneTime(t);
    }

    @Test
    public void sh_sceneLogic_weeklyTimeRoundTripsThroughCron() {
        SHSceneTime time = new SHSceneTime();
        time.setStartHour("7");
        time.setStartMinute("30");
        time.setWeekRepeat(Arrays.asList(1, 3, 7)); // Monday, Wednesday, Sunday
        String cron = SceneHelper.createSceneCronExpression(time);
        // Cron counts weekdays from Sunday as 1, so the app's 1, 3, 7 (Monday, Wednesday, Sunday)
        // become 2, 4, 1, kept in list order.
        assertEquals("0 30 7 ? * 2,4,1", cron);
        SHSceneTime read = back(cron);
        // The hour given as "7" comes back zero-padded.
        assertEquals("07:30", read.getStartTime());
        assertEquals(Arrays.asList(1, 3, 7), read.getWeekRepeat());
    }

    @Test
    public void sh_sceneLogic_everyDayAndOneShotTimesKeptApart() {
        SHSceneTime daily = new SHSceneTime();
        daily.setStartHour("8");
        daily.setStartMinute("0");
        daily.setWeekRepeat(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
        // All seven days collapse to "*" in the weekday field rather than a list.
        assertEquals("0 0 8 ? * *", SceneHelper.createSceneCronExpression(daily));
        assertEquals(7, back("0 0 8 ? * *").getWeekRepeat().size());
        // no repeat: the next run is pinned to a date (day, month, year), read back as no weekdays
        SHSceneTime once = new SHSceneTime();
        once.setStartHour("8");
        once.setStartMinute("0");
        once.setWeekRepeat(Collections.<Integer>emptyList());
        String cron = SceneHelper.createSceneCronExpression(once);
        // The date depends on when the test runs, so only the shape is checked: numeric day and
        // month, "?" weekday, four-digit year.
        assertTrue(cron, cron.matches("0 0 8 \\d+ \\d+ \\? \\d{4}"));
        assertTrue(back(cron).getWeekRepeat().isEmpty());
    }
}
