/*
 * Lists eleven knowledge areas, each with a result label and two progress bars, and opens the
 * question screen for the area clicked. For each area index from 0 to 10, Questions.knStat
 * supplies correct, wrong, answered and total counts. initializeProgressbars hands each index and
 * its views to setPB_ResultText, which writes the label and fills the bars through setProgress.
 * Each click handler stores the area's name in knowledgeAreaParam, then openKnowledgeAreaWindow
 * records the index and launches Questions. For an area that is already finished, it first asks
 * whether to clear the record. Statistics are saved on pause and stop, and the display is rebuilt
 * on create and on restart.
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

public class ActivityKnowledgeArea extends AppCompatActivity {

    /**
     * Bars for indexes 0 to 10 in this order; the second set shows the answered share and the
     * first the correct share.
     */
    ProgressBar genMgmtPB, intMgmtPB, ScopeMgmtPB, SchMgmtPB, CostMgmtPB, QualityMgmtPB, ResMgmtPB, CommMgmtPB, RiskMgmtPB, ProcMgmtPB, StakeMgmtPB;
    ProgressBar genMgmtPB2, intMgmtPB2, ScopeMgmtPB2, SchMgmtPB2, CostMgmtPB2, QualityMgmtPB2, ResMgmtPB2, CommMgmtPB2, RiskMgmtPB2, ProcMgmtPB2, StakeMgmtPB2;

    TextView genResultText, intResultText, scopeResultText, schResultText, costResultText, qualityResultText
            , resResultText, commResultText, riskResultText, procResultText, stakeResultText;

    /**
     * Sent to Questions under "someuniquename" as the area to practise; position i is the area
     * index i used with knStat and knAreaDefaultNQuestions.
     */
    String knowledgeAreaParamList[] = {"General","[1] Project Integration Management", "[2] Project Scope Management"
            , "[3] Project Schedule Management", "[4] Project Cost Management", "[5] Project Quality Management"
            , "[6] Project Resource Management", "[7] Project Communications Management", "[8] Project Risk Management"
            , "[9] Project Procurement Management", "[10] Project Stakeholder Management"};

    String knowledgeAreaParam;
    Intent questionActivity;

    String ProcessAreaParamList[] = {"Initiation","Planning","Execution","Controlling","Closing"};

    //Value passing to QuestionArea
    //knowledgeAreaParam equal to corresponding knowledgeAreaParamList[i]

    int currentKnowledgeArea;
    /**
     * Denominators shown for an area with no recorded total: eleven entries in the same index
     * order as the names above.
     */
    int[] knAreaDefaultNQuestions={5,10,10,10,11,11,10,6,10,8,7};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_area);

        genMgmtPB = findViewById(R.id.genMgmtPB);
        intMgmtPB = findViewById(R.id.intMgmtPB);
        ScopeMgmtPB = findViewById(R.id.scopeMgmtPB);
        SchMgmtPB = findViewById(R.id.schMgmtPB);
        CostMgmtPB = findViewById(R.id.costMgmtPB);
        QualityMgmtPB = findViewById(R.id.qualityMgmtPB);
        ResMgmtPB = findViewById(R.id.resMgmtPB);
        CommMgmtPB = findViewById(R.id.commMgmtPB);
        RiskMgmtPB = findViewById(R.id.riskMgmtPB);
        ProcMgmtPB = findViewById(R.id.procMgmtPB);
        StakeMgmtPB = findViewById(R.id.stakeholderMgmtPB);

        genMgmtPB2 = findViewById(R.id.genMgmtPB2);
        intMgmtPB2= findViewById(R.id.intMgmtPB2);
        ScopeMgmtPB2= findViewById(R.id.scopeMgmtPB2);
        SchMgmtPB2= findViewById(R.id.schMgmtPB2);
        CostMgmtPB2= findViewById(R.id.costMgmtPB2);
        QualityMgmtPB2= findViewById(R.id.qualityMgmtPB2);
        ResMgmtPB2= findViewById(R.id.resMgmtPB2);
        CommMgmtPB2= findViewById(R.id.commMgmtPB2);
        RiskMgmtPB2= findViewById(R.id.riskMgmtPB2);
        ProcMgmtPB2= findViewById(R.id.procMgmtPB2);
        StakeMgmtPB2= findViewById(R.id.stakeholderMgmtPB2);

        genResultText=findViewById(R.id.gmResultText);
        intResultText=findViewById(R.id.intgResultText);
        scopeResultText=findViewById(R.id.scopeResultText);
        schResultText=findViewById(R.id.schdlResultText);
        costResultText=findViewById(R.id.costResultText);
        qualityResultText=findViewById(R.id.qualityResultText);
        resResultText=findViewById(R.id.rsrcResultText);
        commResultText=findViewById(R.id.commResultText);
        riskResultText=findViewById(R.id.riskResultText);
        procResultText=findViewById(R.id.procResultText);
        stakeResultText=findViewById(R.id.stakeResultText);

        // Skipped when no statistics object exists; the views then keep their layout values.
        if(Questions.knStat!=null) {
            initializeProgressbars();
        }

    }



    @Override
    protected void onPause() {
        super.onPause();

        // The save runs only when SerializeData allows it; since onStop follows onPause, leaving
        // the screen can check and save twice.
        if (SerializeData.checkSaveCondition())
            SerializeData.saveObject();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (SerializeData.checkSaveCondition())
            SerializeData.saveObject();
    }

    /**
     * Each index must match the area's position in knowledgeAreaParamList, so the counts read from
     * knStat land on that area's views.
     */
    void initializeProgressbars()
    {
        setPB_ResultText(genMgmtPB, genMgmtPB2, 0, genResultText);
        setPB_ResultText(intMgmtPB, intMgmtPB2, 1, intResultText);
        setPB_ResultText(ScopeMgmtPB, ScopeMgmtPB2, 2, scopeResultText);
        setPB_ResultText(SchMgmtPB, SchMgmtPB2, 3, schResultText);
        setPB_ResultText(CostMgmtPB, CostMgmtPB2, 4, costResultText);
        setPB_ResultText(QualityMgmtPB, QualityMgmtPB2, 5, qualityResultText);
        setPB_ResultText(ResMgmtPB, ResMgmtPB2, 6, resResultText);
        setPB_ResultText(CommMgmtPB, CommMgmtPB2, 7, commResultText);
        setPB_ResultText(RiskMgmtPB, RiskMgmtPB2, 8, riskResultText);
        setPB_ResultText(ProcMgmtPB, ProcMgmtPB2, 9, procResultText);
        setPB_ResultText(StakeMgmtPB, StakeMgmtPB2, 10, stakeResultText);

    }


    /**
     * Only P1's maximum is set to 100 here; P2 keeps whatever maximum it already has. P2 counts
     * both right and wrong answers: 5 right and 3 wrong of 10 gives 80. With a zero total nothing
     * changes.
     */
    public void setProgress(ProgressBar P1, ProgressBar P2, int tTrue, int tTotal, int tFalse )
    {
        P1.setMax(100);
        // maximum value of progressBar

        if (tTotal>0) {
            P2.setProgress((tTrue + tFalse) * 100 / tTotal);
           //second progressbar passing Progress
            // Integer division truncates, so 7 correct out of 11 shows 63, not 64.
            P1.setProgress(tTrue * 100 / tTotal);
            //first progressBar passing Progress
        }
    }

    public void setPB_ResultText(ProgressBar P1, ProgressBar P2, int i,  TextView PB_textView  )
    {
        // An area with a recorded total shows "( true / total )" and fills both bars. Otherwise
        // the default count is shown with both bars empty.
        if (Questions.knStat.getKnowledgeAreaTOTAL_INDEX(i)>0) {
            PB_textView.setText("( "+ Questions.knStat.getKnowledgeAreaTRUE_INDEX(i) + " / " + Questions.knStat.getKnowledgeAreaTOTAL_INDEX(i)+" )");
            // This sets P1 before setProgress fixes its maximum at 100; setProgress then sets the
            // same truncated value again.
            P1.setProgress(Questions.knStat.getKnowledgeAreaTRUE_INDEX(i) * 100 / Questions.knStat.getKnowledgeAreaTOTAL_INDEX(i));
            setProgress( P1,  P2,  Questions.knStat.getKnowledgeAreaTRUE_INDEX(i),  Questions.knStat.getKnowledgeAreaTOTAL_INDEX(i),  Questions.knStat.getKnowledgeAreaFALSE_INDEX(i));
        }
        else
        {
            // For area 3 with no record, this reads "( 0 / 10 )".
            PB_textView.setText("( "+  0+ " / " + knAreaDefaultNQuestions[i]+" )");
            P1.setProgress(0);
            P2.setProgress(0);
        }


    }
    @Override
    protected void onRestart() {
        super.onRestart();

            // Runs when the activity comes back to the front, such as after the question screen
            // closes, so the latest counts appear.
            if(Questions.knStat!=null) {
                initializeProgressbars();
            }
    }


    @Override
    protected void onStart() {
        super.onStart();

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
     * Every handler sets the name before the index-based call, so both the direct launch and the
     * dialog's Yes button send the matching name.
     */
    public void callGeneralKnowledgeAreaWindow(View view){
        knowledgeAreaParam = knowledgeAreaParamList[0];
        openKnowledgeAreaWindow(view, 0);
    }

    public void callIntegrationKnowledgeAreaWindow(View view){
        knowledgeAreaParam = knowledgeAreaParamList[1];
        openKnowledgeAreaWindow(view, 1);
    }
    public void callScopeKnowledgeAreaWindow(View view){
        knowledgeAreaParam = knowledgeAreaParamList[2];
        openKnowledgeAreaWindow(view, 2);
    }
    public void callScheduleKnowledgeAreaWindow(View view){
        knowledgeAreaParam = knowledgeAreaParamList[3];
        openKnowledgeAreaWindow(view, 3);
    }
    public void callCostKnowledgeAreaWindow(View view){
        knowledgeAreaParam = knowledgeAreaParamList[4];
        openKnowledgeAreaWindow(view, 4);
    }
    public void callQualityKnowledgeAreaWindow(View view){
        knowledgeAreaParam = knowledgeAreaParamList[5];
        openKnowledgeAreaWindow(view, 5);
    }
    public void callResourceKnowledgeAreaWindow(View view){
        knowledgeAreaParam = knowledgeAreaParamList[6];
        openKnowledgeAreaWindow(view, 6);
    }
    public void callCommunicationKnowledgeAreaWindow(View view){
        knowledgeAreaParam = knowledgeAreaParamList[7];
        openKnowledgeAreaWindow(view, 7);
    }
    public void callRiskKnowledgeAreaWindow(View view){
        knowledgeAreaParam = knowledgeAreaParamList[8];
        openKnowledgeAreaWindow(view, 8);
    }
    public void callProcurementKnowledgeAreaWindow(View view){
        knowledgeAreaParam = knowledgeAreaParamList[9];
        openKnowledgeAreaWindow(view, 9);
    }
    public void callStakeholderKnowledgeAreaWindow(View view){
        knowledgeAreaParam = knowledgeAreaParamList[10];
        openKnowledgeAreaWindow(view, 10);
    }

    public void openKnowledgeAreaWindow(View view , int i){

        // Kept in a field because the Yes listener reads it later, when the button is clicked.
        currentKnowledgeArea=i;

        // An area is finished only when its total is nonzero and the answered count reaches or
        // exceeds it.
        if(Questions.knStat.getKnowledgeAreaTOTAL_INDEX(i)!=0 && Questions.knStat.getKnowledgeAreaANS_INDEX(i)>=Questions.knStat.getKnowledgeAreaTOTAL_INDEX(i)) {
            //Reset this knowledge area
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityKnowledgeArea.this);

            builder.setMessage("This Knowledge Area is completed. " +
                    "Do you want to Practice again ?");
            // Cancelling with back or an outside tap leaves the record as it is.
            builder.setCancelable(true);

            builder.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // Zeroes all four counts for this area before Questions starts. Unless
                            // new answers are recorded, a later onRestart shows the default label
                            // and empty bars.
                            Questions.knStat.setKnowledgeAreaRecord(currentKnowledgeArea, 0,0,0,0);

                            questionActivity = new Intent(getApplicationContext(), Questions.class);
                            questionActivity.putExtra("someuniquename", knowledgeAreaParam);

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

            // An unfinished area, or one with no total yet, opens directly without a prompt.
            questionActivity = new Intent(getApplicationContext(), Questions.class);
            questionActivity.putExtra("someuniquename", knowledgeAreaParam);
            startActivity(questionActivity);
        }
    }
}
