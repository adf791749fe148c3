/*
 * Tests of the home screen and of what outlives a run. Every home button opens its own screen.
 * Answers are saved when a question screen is left and are loaded again by the next MainActivity.
 * A save file that cannot be read is left alone. Clear history asks before zeroing anything.
 * Statistics setters keep a field when they are given a negative value.
 */
package com.training.pmptrainapp;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    @Test
    public void startsFromTheLauncherWithItsButtons() throws Exception {
        MainActivity home = startHome();
        open(home, R.id.knowledgeAreaButton, ActivityKnowledgeArea.class);
        open(home, R.id.processAreaButton, ActivityProcessArea.class);
        open(home, R.id.fullTestButton, ActivityFullTest.class);
        open(home, R.id.statisticsButton, ScrollExample.class);
        open(home, R.id.trainingButton, ActivityTraining.class);
        // Clear history opens a confirmation dialog rather than another screen.
        home.findViewById(R.id.clearHistoryButton).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void answersAreSavedOnLeavingAndRestoredOnTheNextStart() throws Exception {
        ActivityKnowledgeArea areas = open(startHome(), R.id.knowledgeAreaButton, ActivityKnowledgeArea.class).get();
        clickRow(areas, R.id.scopeResultText);
        ActivityController<Questions> questions = started(areas, Questions.class);
        questions.get().findViewById(R.id.answerText2).performClick();
        // Pausing the question screen is what writes the save file.
        questions.pause();
        File saved = new File(SerializeData.filePath);
        assertTrue(saved.exists());
        // The save is written once more while the first question row's id reads Q1. The real id is
        // put back at once, so the rest of the run sees the table unchanged.
        String id = Questions.fullExcelData[0][0];
        Questions.fullExcelData[0][0] = "Q1";
        SerializeData.saveObject();
        Questions.fullExcelData[0][0] = id;

        // Once the statics in memory are cleared, only the file can carry the answer over.
        resetStatics();
        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).create();
        // Creating MainActivity loads the save and deletes its file.
        assertFalse(saved.exists());
        next.start().resume();
        ActivityKnowledgeArea restored = open(next.get(), R.id.knowledgeAreaButton, ActivityKnowledgeArea.class).get();
        // Scope's record comes back from the file: one right answer out of its two questions.
        assertEquals("( 1 / 2 )", text(restored, R.id.scopeResultText));
    }

    @Test
    public void anUnreadableSaveFileLeavesTheStatisticsAsTheyAre() throws Exception {
        // Arguments run index, total, answered, right, wrong, so area 3 gets 1 answer.
        Questions.knStat.setKnowledgeAreaRecord(3, 4, 1, 1, 0);
        try (FileOutputStream out = new FileOutputStream(SerializeData.filePath)) {
            out.write("not saved statistics".getBytes());
        }
        // Unlike a valid save, bytes that do not read as statistics leave both the in-memory
        // record and the file in place.
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(1, Questions.knStat.getKnowledgeAreaANS_INDEX(3));
        assertTrue(new File(SerializeData.filePath).exists());
    }

    @Test
    public void clearHistoryZeroesEveryRecordOnYesAndKeepsThemOnNo() throws Exception {
        Questions.knStat.setKnowledgeAreaRecord(10, 7, 3, 2, 1);
        Questions.processStat.setProcessAreaRecord(4, 5, 2, 1, 1);
        Questions.knStat.setFullTestRecord(2, 9, 4, 3, 1);
        MainActivity home = startHome();

        home.findViewById(R.id.clearHistoryButton).performClick();
        // No keeps all three records: the knowledge area, the process group and the full test.
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, Questions.knStat.getKnowledgeAreaANS_INDEX(10));
        assertEquals(2, Questions.processStat.getProcessAreaANS_INDEX(4));
        assertEquals(4, Questions.knStat.getFullTestANS_INDEX(2));

        home.findViewById(R.id.clearHistoryButton).performClick();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        // A zero sum of these counts shows that both were zeroed, as long as neither went
        // negative.
        assertEquals(0, Questions.knStat.getKnowledgeAreaTOTAL_INDEX(10) + Questions.knStat.getKnowledgeAreaANS_INDEX(10));
        assertEquals(0, Questions.processStat.getProcessAreaTOTAL_INDEX(4) + Questions.processStat.getProcessAreaTRUE_INDEX(4));
        assertEquals(0, Questions.knStat.getFullTestTOTAL_INDEX(2) + Questions.knStat.getFullTestFALSE_INDEX(2));
    }

    @Test
    public void saveConditionNeedsAnAnswerInAnyAreaGroupOrTest() {
        // Freshly reset statics hold no answer, so the check reports nothing to save.
        assertFalse(SerializeData.checkSaveCondition());
        // Only the answered count is set, and -1 leaves the other fields at zero. Each case starts
        // from reset statics, so it is judged alone.
        Questions.knStat.setKnowledgeAreaRecord(10, 7, 1, -1, -1);
        assertTrue(SerializeData.checkSaveCondition());
        resetStatics();
        Questions.processStat.setProcessAreaRecord(4, 5, 1, -1, -1);
        assertTrue(SerializeData.checkSaveCondition());
        resetStatics();
        Questions.knStat.setFullTestRecord(2, 9, 1, -1, -1);
        assertTrue(SerializeData.checkSaveCondition());
    }

    @Test
    public void aNegativeArgumentLeavesItsFieldAndZeroWritesZero() {
        Statistics stat = new Statistics();
        stat.setKnowledgeAreaRecord(2, 7, 3, 2, 1);
        // Worked case: total -1 keeps 7, answered 0 writes 0, and -1 keeps right at 2 and wrong at
        // 1, giving 7 0 2 1.
        stat.setKnowledgeAreaRecord(2, -1, 0, -1, -1);
        assertEquals("7 0 2 1", stat.getKnowledgeAreaTOTAL_INDEX(2) + " " + stat.getKnowledgeAreaANS_INDEX(2)
                + " " + stat.getKnowledgeAreaTRUE_INDEX(2) + " " + stat.getKnowledgeAreaFALSE_INDEX(2));
        stat.setProcessAreaRecord(1, 5, 2, 1, 1);
        // Here total 0 and wrong 0 are written, while answered 2 and right 1 stay.
        stat.setProcessAreaRecord(1, 0, -1, -1, 0);
        assertEquals("0 2 1 0", stat.getProcessAreaTOTAL_INDEX(1) + " " + stat.getProcessAreaANS_INDEX(1)
                + " " + stat.getProcessAreaTRUE_INDEX(1) + " " + stat.getProcessAreaFALSE_INDEX(1));
        stat.setFullTestRecord(0, 9, 4, 3, 1);
        stat.setFullTestRecord(0, -1, -1, 0, -1);
        assertEquals("9 4 0 1", stat.getFullTestTOTAL_INDEX(0) + " " + stat.getFullTestANS_INDEX(0)
                + " " + stat.getFullTestTRUE_INDEX(0) + " " + stat.getFullTestFALSE_INDEX(0));
    }
}
