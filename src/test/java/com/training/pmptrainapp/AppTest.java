/*
 * Robolectric base for the app's screen tests. Before each test it swaps the shared static records
 * in Questions and Statistics for fresh objects and zero-filled arrays, and points SerializeData's
 * save file into the test app's files directory. The static helpers then drive the app as a person
 * would: launch it, click a view, take the activity that click started, read texts and progress
 * bars, and press a dialog button.
 */
package com.training.pmptrainapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a person does and resets the statics that outlive a test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetStatics() {
        Questions.knStat = new Statistics();
        Questions.processStat = new Statistics();
        Statistics.knowledgeAreasStat = new int[Statistics.N_KNOWLEDGE_AREAS][Statistics.N_RESULTS_DIM];
        Statistics.processAreasStat = new int[Statistics.N_PROCESS_AREAS][Statistics.N_RESULTS_DIM];
        Statistics.fullTestStat = new int[Statistics.N_FULL_TEST][Statistics.N_RESULTS_DIM];
        Statistics.knowledgeAreas_qIndex = new int[Statistics.N_KNOWLEDGE_AREAS][Statistics.N_KNOW_PROCESS_Q_PER_AREA];
        Statistics.processAreas_qIndex = new int[Statistics.N_PROCESS_AREAS][Statistics.N_KNOW_PROCESS_Q_PER_AREA];
        Statistics.fullTest_qIndex = new int[Statistics.N_FULL_TEST][Statistics.N_FULL_TEST_Q_PER_TEST];
        // Every test uses this same path, and HomeTest writes, reads and checks the file at it
        // directly.
        SerializeData.filePath = RuntimeEnvironment.getApplication().getFilesDir().getPath() + "/save_data6106.bin";
    }

    /** The launcher's start: the activity that the manifest names for the launch intent. */
    static MainActivity startHome() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the class through the manifest checks that the launcher really opens
        // MainActivity; any other activity fails the cast below.
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(home, launch).setup().get();
    }

    /** Clicks the view and sets up the activity that the click started. */
    static <T extends Activity> ActivityController<T> open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        return started(from, screen);
    }

    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
        // Robolectric hands out each started intent once, so several open calls from one activity
        // each check their own click's intent. If nothing was started, the intent is null and the
        // test fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes its extras, such as someuniquename, on to the
        // new screen.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** A row of the area lists is the parent of its result text. */
    static void clickRow(Activity screen, int resultTextId) {
        ((View) screen.findViewById(resultTextId).getParent()).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int progress(Activity screen, int id) {
        return ((ProgressBar) screen.findViewById(id)).getProgress();
    }

    static AlertDialog answerDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Running the main looper's queued work lets the button's listener and the dialog's
        // dismissal finish before the test checks their effects.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
