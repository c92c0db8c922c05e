package org.ralnevo.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.ralnevo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs ExampleActivity on the commands in the file named by the system property "commands", one a
 * line: {@code <plugin> <command> [<JSON parameters>]}. Left out of the test run by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<ExampleActivity> controller =
                Robolectric.buildActivity(ExampleActivity.class).create().start().resume();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")), StandardCharsets.UTF_8)) {
            String[] words = line.trim().split("\\s+", 3);
            if (words.length < 2) {
                continue;
            }
            JSONObject result = new JSONObject();
            boolean success = ralnevo.callCommand(words[0], words[1],
                    new JSONObject(words.length > 2 ? words[2] : "{}"), result);
            System.out.println(words[0] + " " + words[1] + " -> " + success + " " + result);
            shadowOf(Looper.getMainLooper()).idle();
        }
        controller.pause().stop().destroy();
    }
}
