/*
 * Shows progress for three full tests and opens the question screen for the test the user picks.
 * For each test index from 0 to 2, the shared statistics object Questions.knStat supplies counts
 * of correct, wrong, answered and total questions. onCreate and onRestart pass each index through
 * initializeProgressbars to setPB_TextView and setProgress, which fill one label and two bars per
 * test. A click handler stores the test's name in fullTestParam, then openFullTestWindow records
 * the index and launches Questions. For a finished test it first asks whether to clear that test's
 * record. Statistics are saved when the activity pauses or stops.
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

public class ActivityFullTest extends AppCompatActivity {

    ProgressBar test1PB, test2PB, test3PB;
    ProgressBar test1PB2, test2PB2, test3PB2;
    TextView test1ResultText, test2ResultText, test3ResultText;
    /**
     * Names sent to Questions under the key "someuniquename"; position i matches the test index i
     * used with knStat.
     */
    String fullTestParamList[] = {"Test1", "Test2", "Test3"};
    String fullTestParam;
    Intent questionActivity;

    //Value passing to QuestionArea
    //fullTestParam equal to corresponding fullTestParamList[i]

    int currentTest;

    /**
     * Question counts shown as the denominator for a test with no recorded total yet, indexed the
     * same way.
     */
    int[] fullTestDefaultNQuestions={75,63,64};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_test);


        test1PB = findViewById(R.id.progressBarT1);
        test2PB = findViewById(R.id.progressBarT2);
        test3PB = findViewById(R.id.progressBarT3);

        test1PB2 = findViewById(R.id.progressBar2T1);
        test2PB2 = findViewById(R.id.progressBar2T2);
        test3PB2 = findViewById(R.id.progressBar2T3);

        test1ResultText=findViewById(R.id.test1ResultText);
        test2ResultText=findViewById(R.id.test2ResultText);
        test3ResultText=findViewById(R.id.test3ResultText);

        // Without a statistics object, the labels and bars keep their layout values.
        if(Questions.knStat!=null) {
            initializeProgressbars();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The save runs only when SerializeData allows it; onStop follows onPause, so leaving the
        // screen can check and save twice.
        if (SerializeData.checkSaveCondition())
            SerializeData.saveObject();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (SerializeData.checkSaveCondition())
            SerializeData.saveObject();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Rebuilds the display when the activity returns to the front, such as after the question
        // screen closes, so new counts appear.
        if(Questions.knStat!=null) {
            initializeProgressbars();
        }

    }

    void initializeProgressbars()
    {
        setPB_TextView(test1PB, test1PB2, 0, test1ResultText);
        setPB_TextView(test2PB, test2PB2, 1, test2ResultText);
        setPB_TextView(test3PB, test3PB2, 2, test3ResultText);

    }

    /**
     * P1 shows the correct share rounded to the nearest percent: 7 of 11 gives 63.6 + 0.5, cast to
     * 64. P2 shows the answered share, right or wrong, truncated: 7 right and 2 wrong of 11 gives
     * 900 / 11 = 81. A zero total leaves both bars unchanged.
     */
    public void setProgress(ProgressBar P1, ProgressBar P2, int tTrue, int tTotal, int tFalse )
    {
        P1.setMax(100);
        // maximum value of progressBar

        if (tTotal>0) {
            P2.setProgress((tTrue + tFalse) * 100 / tTotal);
            //second progressbar passing Progress
            P1.setProgress((int) ((tTrue * 100.0 / tTotal)+0.5));
            //first progressBar passing Progress
        }
        }

    public void setPB_TextView(ProgressBar P1, ProgressBar P2, int i,  TextView PB_textView  )
    {
        if (Questions.knStat.getFullTestTOTAL_INDEX(i)>0) {
            PB_textView.setText("( "+ Questions.knStat.getFullTestTRUE_INDEX(i) + " / " + Questions.knStat.getFullTestTOTAL_INDEX(i)+" )");
            // setProgress, called next, replaces this truncated value with the rounded one.
            P1.setProgress(Questions.knStat.getFullTestTRUE_INDEX(i) * 100 / Questions.knStat.getFullTestTOTAL_INDEX(i));
            setProgress( P1,  P2,  Questions.knStat.getFullTestTRUE_INDEX(i),  Questions.knStat.getFullTestTOTAL_INDEX(i),  Questions.knStat.getFullTestFALSE_INDEX(i));
        }
        else
        {
            // With no record yet, the label shows 0 over the default count and both bars are
            // emptied.
            PB_textView.setText("( "+  0+ " / " + fullTestDefaultNQuestions[i]+" )");
            P1.setProgress(0);
            P2.setProgress(0);
        }


    }
    /**
     * Builds an Intent for Questions with the literal "value" under the launch key, but does not
     * start it.
     */
    public void passingValueToActivity() {
        questionActivity = new Intent(getApplicationContext(), Questions.class);
        questionActivity.putExtra("someuniquename", "value");
    }

    /**
     * The name must be set before openFullTestWindow, because its launch reads fullTestParam.
     */
    public void callTest1Window(View view){
        fullTestParam = fullTestParamList[0];
        openFullTestWindow(view, 0);
    }
    public void callTest2Window(View view){
        fullTestParam = fullTestParamList[1];
        openFullTestWindow(view, 1);
    }
    public void callTest3Window(View view){
        fullTestParam = fullTestParamList[2];
        openFullTestWindow(view, 2);
    }

    public void openFullTestWindow(View view , int i){

        currentTest=i;

        // A test counts as finished only when its total is nonzero and the answered count has
        // reached it; a zero total always opens directly.
        if (Questions.knStat.getFullTestTOTAL_INDEX(i)!=0 && Questions.knStat.getFullTestANS_INDEX(i)>=Questions.knStat.getFullTestTOTAL_INDEX(i)) {
        //Reset full test
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityFullTest.this);

            builder.setMessage("Full Test Area is completed. " +
                    "Do you want to Practice again ?");
            // Back or an outside tap dismisses the dialog without clearing the record.
            builder.setCancelable(true);

            builder.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // The listener runs at click time, so it reads currentTest and
                            // fullTestParam from the fields as the last handler left them.
                            Questions.knStat.setFullTestRecord(currentTest, 0,0,0,0);

                            questionActivity = new Intent(getApplicationContext(), Questions.class);
                            questionActivity.putExtra("someuniquename", fullTestParam);
                            startActivity(questionActivity);

                            dialog.cancel();
                        }
                    });

            builder.setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            builder.create().show();
        }
        else {

            questionActivity = new Intent(getApplicationContext(), Questions.class);
            questionActivity.putExtra("someuniquename", fullTestParam);
            startActivity(questionActivity);
        }

    }



}
