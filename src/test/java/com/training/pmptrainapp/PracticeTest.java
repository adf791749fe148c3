/*
 * Drives practice from the home screen through the knowledge area, process group and full test
 * lists into the Questions screen. It checks the counts and progress bars each list shows and the
 * feedback on an answer. It also checks the dialogs for an unanswered question, a finished run and
 * a completed item, the mail that reports a mistake, and which question rows each list picks. A
 * list row shows right answers over total, and the expected texts and counts come from the
 * question table the app loads. Before a run the list is paused and stopped, and afterwards it is
 * restarted, so the test can see whether its counts change on return.
 */
package com.training.pmptrainapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PracticeTest extends AppTest {

    @Test
    public void knowledgeAreasShowDefaultCountsUntilTheyHaveARecord() throws Exception {
        // Cost (area 4) has total 2 and 1 right, so its row shows ( 1 / 2 ). Every other area
        // shows a fixed default.
        Questions.knStat.setKnowledgeAreaRecord(4, 2, 2, 1, 1);
        ActivityKnowledgeArea areas = open(startHome(), R.id.knowledgeAreaButton, ActivityKnowledgeArea.class).get();
        int[] texts = {R.id.gmResultText, R.id.intgResultText, R.id.scopeResultText, R.id.schdlResultText,
                R.id.costResultText, R.id.qualityResultText, R.id.rsrcResultText, R.id.commResultText,
                R.id.riskResultText, R.id.procResultText, R.id.stakeResultText};
        String[] shown = {"( 0 / 5 )", "( 0 / 10 )", "( 0 / 10 )", "( 0 / 10 )", "( 1 / 2 )", "( 0 / 11 )",
                "( 0 / 10 )", "( 0 / 6 )", "( 0 / 10 )", "( 0 / 8 )", "( 0 / 7 )"};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(shown[i], text(areas, texts[i]));
        }
        // The first cost bar is right answers over total (1/2 gives 50). The second is answered
        // over total (2/2 gives 100).
        assertEquals(50, progress(areas, R.id.costMgmtPB));
        assertEquals(100, progress(areas, R.id.costMgmtPB2));
        // An area with no record shows an empty bar.
        assertEquals(0, progress(areas, R.id.genMgmtPB));
    }

    @Test
    public void practisingAnAreaRunsToItsEndAndMovesItsCounts() throws Exception {
        ActivityController<ActivityKnowledgeArea> areas = open(startHome(), R.id.knowledgeAreaButton, ActivityKnowledgeArea.class);
        clickRow(areas.get(), R.id.scopeResultText);
        // Stopping the list now lets it be restarted after the run, as it would be when a person
        // comes back to it.
        areas.pause().stop();
        ActivityController<Questions> run = started(areas.get(), Questions.class);
        Questions questions = run.get();
        assertEquals("Q. What breaks the project work into smaller parts?", text(questions, R.id.questionText));

        // Next with no option chosen only warns, and the screen stays on the same question.
        questions.findViewById(R.id.nextQuestion).performClick();
        assertEquals("None of the options have been selected. Please select an option for the current question.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        questions.findViewById(R.id.answerText2).performClick();
        // Choosing option 2 answers at once. The debug line shows the run's 2 questions with 1
        // answered and right, and the bar reads 50 for 1 of 2.
        assertEquals("Your selected option 2 is correct", text(questions, R.id.msgText));
        assertEquals("Total : 2   Ans: 1   True: 1   False: 0", text(questions, R.id.debugText));
        assertEquals(50, progress(questions, R.id.progressBar));

        questions.findViewById(R.id.nextQuestion).performClick();
        assertEquals("Q. What is uncontrolled growth of the scope called?", text(questions, R.id.questionText));
        questions.findViewById(R.id.answerText2).performClick();
        questions.findViewById(R.id.nextQuestion).performClick();
        // Next on the last question shows the Finish dialog and turns the button into BACK.
        assertEquals("Finish", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("BACK", text(questions, R.id.nextQuestion));
        // Recreating the screen keeps its place: the last question comes back with its options
        // locked, since it is already answered.
        questions = run.recreate().get();
        assertEquals("Q. What is uncontrolled growth of the scope called?", text(questions, R.id.questionText));
        assertFalse(questions.findViewById(R.id.answerText1).isClickable());
        questions.findViewById(R.id.nextQuestion).performClick();
        // BACK then closes the run.
        assertTrue(questions.isFinishing());

        areas.restart().start().resume();
        // Back on the list, both right answers show as ( 2 / 2 ) with a full bar.
        assertEquals("( 2 / 2 )", text(areas.get(), R.id.scopeResultText));
        assertEquals(100, progress(areas.get(), R.id.scopeMgmtPB));
    }

    @Test
    public void practisingAProcessGroup() throws Exception {
        ActivityController<ActivityProcessArea> groups = open(startHome(), R.id.processAreaButton, ActivityProcessArea.class);
        int[] texts = {R.id.initResultText, R.id.planResultText, R.id.execResultText, R.id.contResultText, R.id.closeResultText};
        String[] defaults = {"10", "50", "15", "13", "5"};
        for (int i = 0; i < texts.length; i++) {
            // Each group shows its fixed default until it has a record.
            assertEquals("( 0 / " + defaults[i] + " )", text(groups.get(), texts[i]));
        }
        clickRow(groups.get(), R.id.initResultText);
        groups.pause().stop();
        Questions questions = started(groups.get(), Questions.class).get();
        assertEquals("Q. What does a project produce?", text(questions, R.id.questionText));
        questions.findViewById(R.id.answerText1).performClick();
        // The initiation run has 4 questions, and option 1 is right.
        assertEquals("Total : 4   Ans: 1   True: 1   False: 0", text(questions, R.id.debugText));

        groups.restart().start().resume();
        // 1 right of 4 gives ( 1 / 4 ) on the row and 25 on the bar.
        assertEquals("( 1 / 4 )", text(groups.get(), R.id.initResultText));
        assertEquals(25, progress(groups.get(), R.id.initiationPB));
    }

    @Test
    public void takingAFullTest() throws Exception {
        ActivityController<ActivityFullTest> tests = open(startHome(), R.id.fullTestButton, ActivityFullTest.class);
        assertEquals("( 0 / 75 )", text(tests.get(), R.id.test1ResultText));
        assertEquals("( 0 / 63 )", text(tests.get(), R.id.test2ResultText));
        assertEquals("( 0 / 64 )", text(tests.get(), R.id.test3ResultText));
        clickRow(tests.get(), R.id.test2ResultText);
        tests.pause().stop();
        Questions questions = started(tests.get(), Questions.class).get();
        assertEquals("Q. Which document formally authorizes a project?", text(questions, R.id.questionText));
        questions.findViewById(R.id.answerText1).performClick();
        // Test 2 runs 9 questions, and option 1 is wrong here.
        assertEquals("Total : 9   Ans: 1   True: 0   False: 1", text(questions, R.id.debugText));

        tests.restart().start().resume();
        // The row counts right answers, so it stays at 0. This bar reads 11 for 1 of 9, with the
        // fraction dropped.
        assertEquals("( 0 / 9 )", text(tests.get(), R.id.test2ResultText));
        assertEquals(11, progress(tests.get(), R.id.progressBar2T2));
    }

    @Test
    public void aCompletedAreaAsksToPractiseAgain() throws Exception {
        // Scope (area 2) has 2 answered of total 2, so it counts as completed.
        Questions.knStat.setKnowledgeAreaRecord(2, 2, 2, 1, 1);
        ActivityKnowledgeArea areas = open(startHome(), R.id.knowledgeAreaButton, ActivityKnowledgeArea.class).get();
        clickRow(areas, R.id.scopeResultText);
        // No closes the dialog without starting Questions and keeps the record as it was.
        AlertDialog dialog = answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("This Knowledge Area is completed. Do you want to Practice again ?",
                shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(areas).getNextStartedActivity());
        assertEquals(2, Questions.knStat.getKnowledgeAreaANS_INDEX(2));

        clickRow(areas, R.id.scopeResultText);
        // Yes clears the record and starts Scope again from its first question.
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        Questions questions = started(areas, Questions.class).get();
        assertEquals("Q. What breaks the project work into smaller parts?", text(questions, R.id.questionText));
        assertEquals(0, Questions.knStat.getKnowledgeAreaANS_INDEX(2));
    }

    @Test
    public void completedGroupsAndTestsResetOnYesAndStartNothingOnNo() throws Exception {
        // Closing (group 4) and Test 3 (test index 2) are both set completed, with answered equal
        // to total.
        Questions.processStat.setProcessAreaRecord(4, 3, 3, 2, 1);
        Questions.knStat.setFullTestRecord(2, 9, 9, 5, 4);
        MainActivity home = startHome();
        ActivityProcessArea groups = open(home, R.id.processAreaButton, ActivityProcessArea.class).get();
        ActivityFullTest tests = open(home, R.id.fullTestButton, ActivityFullTest.class).get();

        clickRow(groups, R.id.closeResultText);
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        clickRow(tests, R.id.test3ResultText);
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(groups).getNextStartedActivity());
        assertNull(shadowOf(tests).getNextStartedActivity());
        assertEquals(3, Questions.processStat.getProcessAreaANS_INDEX(4));
        assertEquals(9, Questions.knStat.getFullTestANS_INDEX(2));

        clickRow(groups, R.id.closeResultText);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        // Yes starts the run with the group's name in the someuniquename extra, and the record is
        // zeroed.
        assertEquals("Closing", shadowOf(groups).getNextStartedActivity().getStringExtra("someuniquename"));
        assertEquals(0, Questions.processStat.getProcessAreaTOTAL_INDEX(4) + Questions.processStat.getProcessAreaTRUE_INDEX(4));
        clickRow(tests, R.id.test3ResultText);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Test3", shadowOf(tests).getNextStartedActivity().getStringExtra("someuniquename"));
        assertEquals(0, Questions.knStat.getFullTestTOTAL_INDEX(2) + Questions.knStat.getFullTestFALSE_INDEX(2));
    }

    @Test
    public void reportingAMistakeMailsTheQuestionOrToastsWithoutAMailApp() throws Exception {
        ActivityKnowledgeArea areas = open(startHome(), R.id.knowledgeAreaButton, ActivityKnowledgeArea.class).get();
        clickRow(areas, R.id.riskResultText);
        Questions questions = started(areas, Questions.class).get();
        questions.findViewById(R.id.reportMistake).performClick();
        // The report goes out as a SENDTO intent whose body holds the current question's text.
        Intent mail = shadowOf(questions).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Q. Where are identified risks recorded?"));

        // From here on, an intent that no activity can handle makes Robolectric throw instead of
        // recording it, as on a phone with no mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        questions.findViewById(R.id.reportMistake).performClick();
        // The failed start ends in this toast.
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongAnswerMarksTheChosenOptionAndTheRightOne() throws Exception {
        ActivityKnowledgeArea areas = open(startHome(), R.id.knowledgeAreaButton, ActivityKnowledgeArea.class).get();
        clickRow(areas, R.id.scopeResultText);
        Questions questions = started(areas, Questions.class).get();
        // Option 3 is wrong for the first scope question, whose right answer is option 2.
        questions.findViewById(R.id.answerText3).performClick();
        assertEquals("Your selected option is wrong", text(questions, R.id.msgText));
        // The chosen wrong option turns this red shade, and the right one turns green.
        assertEquals(Color.rgb(169, 14, 65), ((TextView) questions.findViewById(R.id.answerText3)).getCurrentTextColor());
        assertEquals(Color.GREEN, ((TextView) questions.findViewById(R.id.answerText2)).getCurrentTextColor());
        RadioButton chosen = questions.findViewById(R.id.radioButton3);
        RadioButton right = questions.findViewById(R.id.radioButton2);
        assertEquals(View.VISIBLE, chosen.getVisibility());
        // The radio buttons show a wrong mark on the choice and a check on the right answer, and
        // the other options' buttons are hidden.
        assertEquals(R.drawable.wrong, shadowOf(chosen.getButtonDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.check, shadowOf(right.getButtonDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, ((View) questions.findViewById(R.id.radioButton1)).getVisibility());
        assertEquals("Total : 2   Ans: 1   True: 0   False: 1", text(questions, R.id.debugText));
        // One answer out of the run's 2 questions gives 50 on this bar.
        assertEquals(50, progress(questions, R.id.progressBar2));
    }

    @Test
    public void reopeningAnAreaResumesAtItsAnsweredCount() throws Exception {
        ActivityKnowledgeArea areas = open(startHome(), R.id.knowledgeAreaButton, ActivityKnowledgeArea.class).get();
        clickRow(areas, R.id.costResultText);
        // The first cost question is answered without leaving the list.
        started(areas, Questions.class).get().findViewById(R.id.answerText1).performClick();
        clickRow(areas, R.id.costResultText);
        // With 1 answered, the next cost run opens at the second question.
        assertEquals("Q. A CPI below 1 means the project is?", text(started(areas, Questions.class).get(), R.id.questionText));
    }

    @Test
    public void rowsOutOfPracticeAreLeftOutOfAreasAndGroups() throws Exception {
        MainActivity home = startHome();
        ActivityKnowledgeArea areas = open(home, R.id.knowledgeAreaButton, ActivityKnowledgeArea.class).get();
        // The rows a list starts are read back from the Questions screen that it opens.
        clickRow(areas, R.id.gmResultText);
        Questions general = started(areas, Questions.class).get();
        // General's run holds rows 1 and 2 only, and Planning's holds the six rows listed; all
        // other rows are left out.
        assertEquals(List.of("1", "2"), questionIds(general));
        ActivityProcessArea groups = open(home, R.id.processAreaButton, ActivityProcessArea.class).get();
        clickRow(groups, R.id.planResultText);
        assertEquals(List.of("5", "7", "9", "11", "15", "17"), questionIds(started(groups, Questions.class).get()));
    }

    @Test
    public void rowsForEveryTestAreInEachFullTest() throws Exception {
        ActivityFullTest tests = open(startHome(), R.id.fullTestButton, ActivityFullTest.class).get();
        int[] rows = {R.id.test1ResultText, R.id.test2ResultText, R.id.test3ResultText};
        for (int row : rows) {
            clickRow(tests, row);
            List<String> ids = questionIds(started(tests, Questions.class).get());
            // Each test runs 9 rows, and rows 4 and 11 are in all three tests.
            assertEquals(9, ids.size());
            assertTrue(ids.contains("4") && ids.contains("11"));
        }
    }

    /**
     * Collects the ids of the rows the screen loaded, in order, stopping at the first row whose
     * fifth column is null.
     */
    private static List<String> questionIds(Questions questions) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; questions.excelData[i][4] != null; i++) {
            ids.add(questions.excelData[i][0]);
        }
        return ids;
    }
}
