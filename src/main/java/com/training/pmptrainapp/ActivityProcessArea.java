/*
 * Shows progress for five process areas and opens the quiz screen for the area the user picks.
 * onCreate binds two progress bars and one result label per area. If the shared
 * Questions.processStat exists, initializeProgressbars fills each set through setPB_TextView and
 * setProgress, and onRestart repeats that fill when the user comes back. A click handler stores
 * the area name in ProcessAreaParam before calling openProcessAreaWindow. That method starts the
 * Questions activity with the name as an extra, or first asks and resets the area when its
 * answered count has reached its total.
 */
package com.training.pmptrainapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ActivityProcessArea extends AppCompatActivity {

    Intent questionActivity;
    /**
     * Area name for the next Questions launch; it is set by each click handler and read both
     * directly and later inside the dialog's Yes handler.
     */
    String ProcessAreaParam;
    /**
     * Area index of the last window request, read by the Yes handler at click time rather than
     * captured when the dialog is built.
     */
    int currentProcess;

    /**
     * Area names indexed 0 to 4; that index is PA_INDEX throughout this class, so this order must
     * match processAreaDefaultNQuestions and the statistics indices.
     */
    String[] ProcessAreaParamList = {"Initiation","Planning","Execution","Controlling","Closing"};
    /**
     * Denominators shown for an area with no recorded total yet, e.g. index 1 shows "( 0 / 50 )".
     */
    int[] processAreaDefaultNQuestions = {10,50,15,13,5};

    ProgressBar initiationPB, planningPB, executionPB, controllingPB, closingPB, initiationPB2,
                planningPB2, executionPB2, controllingPB2, closingPB2;
    TextView initResultText,planResultText,execResultText,contResultText,closeResultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_area);

        initiationPB = findViewById(R.id.initiationPB);
        planningPB = findViewById(R.id.planningPB);
        executionPB = findViewById(R.id.executionPB);
        controllingPB = findViewById(R.id.controllingPB);
        closingPB = findViewById(R.id.closingPB);

        initiationPB2 = findViewById(R.id.initiationPB2);
        planningPB2 = findViewById(R.id.planningPB2);
        executionPB2 = findViewById(R.id.executionPB2);
        controllingPB2 = findViewById(R.id.controllingPB2);
        closingPB2 = findViewById(R.id.closingPB2);

        initResultText = findViewById(R.id.initResultText);
        planResultText = findViewById(R.id.planResultText);
        execResultText = findViewById(R.id.execResultText);
        contResultText = findViewById(R.id.contResultText);
        closeResultText = findViewById(R.id.closeResultText);

        if (Questions.processStat != null) {
            initializeProgressbars();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The save runs only when SerializeData.checkSaveCondition returns true; onStop repeats
        // the same check.
        if(SerializeData.checkSaveCondition())
            SerializeData.saveObject();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(SerializeData.checkSaveCondition())
            SerializeData.saveObject();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes bars and labels on return from another activity, picking up counts changed in
        // the shared statistics meanwhile.
        if (Questions.processStat != null) {
            initializeProgressbars();
        }
    }

    /**
     * Indices 0 to 4 pair each bar set and label with the matching entry of ProcessAreaParamList.
     */
    void initializeProgressbars(){
        setPB_TextView(initiationPB,initiationPB2,0,initResultText);
        setPB_TextView(planningPB,planningPB2,1,planResultText);
        setPB_TextView(executionPB,executionPB2,2,execResultText);
        setPB_TextView(controllingPB,controllingPB2,3,contResultText);
        setPB_TextView(closingPB,closingPB2,4,closeResultText);
    }

    /**
     * Converts counts to integer percentages on a 0 to 100 scale, e.g. 3 correct and 2 wrong of 10
     * gives PB 30 and PB2 50, and 1 of 3 gives 33 because division truncates; with a zero total
     * neither bar changes.
     */
    public void setProgress(ProgressBar PB, ProgressBar PB2, int trueNAnswers, int totalNQuestions, int falseNAnswers){
        PB.setMax(100);

        // The secondary bar shows correct plus wrong answers
        if(totalNQuestions > 0){
            PB2.setProgress((falseNAnswers + trueNAnswers) * 100 / totalNQuestions);
            PB.setProgress(trueNAnswers * 100 / totalNQuestions);
        }
    }

    /**
     * Reads the true, false and total counts for one area from Questions.processStat, which must
     * be non-null, as both callers check first.
     */
    public void setPB_TextView(ProgressBar PB, ProgressBar PB2, int PA_INDEX, TextView resultTextView){
        // An area with no recorded total shows the default question count and empty bars.
        if (Questions.processStat.getProcessAreaTOTAL_INDEX(PA_INDEX) > 0) {
            resultTextView.setText("( " + Questions.processStat.getProcessAreaTRUE_INDEX(PA_INDEX) + " / " + Questions.processStat.getProcessAreaTOTAL_INDEX(PA_INDEX) + " )");
            setProgress(PB, PB2, Questions.processStat.getProcessAreaTRUE_INDEX(PA_INDEX), Questions.processStat.getProcessAreaTOTAL_INDEX(PA_INDEX), Questions.processStat.getProcessAreaFALSE_INDEX(PA_INDEX));
        } else {
            resultTextView.setText("( "+"0"+" / "+processAreaDefaultNQuestions[PA_INDEX]+" )");
            PB.setProgress(0);
            PB2.setProgress(0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Each call handler sets the area name before opening, because openProcessAreaWindow puts
     * ProcessAreaParam into the intent.
     */
    public void callInitiationProcessAreaWindow(View view) {
        ProcessAreaParam = ProcessAreaParamList[0];
        openProcessAreaWindow(view, 0);
    }

    public void callPlanningProcessAreaWindow(View view) {
        ProcessAreaParam = ProcessAreaParamList[1];
        openProcessAreaWindow(view, 1);
    }

    public void callExecutingProcessAreaWindow(View view) {
        ProcessAreaParam = ProcessAreaParamList[2];
        openProcessAreaWindow(view, 2);
    }

    public void callMonitoringProcessAreaWindow(View view) {
        ProcessAreaParam = ProcessAreaParamList[3];
        openProcessAreaWindow(view, 3);
    }

    public void callClosingProcessAreaWindow(View view) {
        ProcessAreaParam = ProcessAreaParamList[4];
        openProcessAreaWindow(view, 4);
    }

    /**
     * Completed means a non-zero total with an answered count at or above it, e.g. 10 of 10 shows
     * the dialog while 0 of 0 opens the quiz directly.
     */
    public void openProcessAreaWindow(View view, int PA_INDEX){
        currentProcess = PA_INDEX;
        if (Questions.processStat.getProcessAreaTOTAL_INDEX(PA_INDEX) != 0 && Questions.processStat.getProcessAreaANS_INDEX(PA_INDEX) >= Questions.processStat.getProcessAreaTOTAL_INDEX(PA_INDEX)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("This Process Area is completed. Do you want to Practice again ?");
            // Add the buttons
            builder.setCancelable(true);
            builder.setPositiveButton("Yes",  new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Clears the chosen area's record before the quiz starts, so the new session
                    // begins from zero counts.
                    Questions.processStat.setProcessAreaRecord(currentProcess,0,0,0,0);
                    questionActivity = new Intent(getApplicationContext(), Questions.class);
                    questionActivity.putExtra("someuniquename",ProcessAreaParam);
                    startActivity(questionActivity);
                    dialog.cancel();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        } else {
            questionActivity = new Intent(getApplicationContext(), Questions.class);
            questionActivity.putExtra("someuniquename",ProcessAreaParam);
            startActivity(questionActivity);
        }
    }

}
