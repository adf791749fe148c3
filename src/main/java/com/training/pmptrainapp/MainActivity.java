/*
 * Home screen that restores saved quiz statistics, routes to the other screens and clears
 * progress. onCreate fixes filePath under the app files directory, builds one Intent per screen,
 * loads saved data through readData and starts a banner ad load. When loadSerializedObject returns
 * a PersistentData, readData points the static stat fields of Questions and Statistics at its
 * contents, so later screens share those same arrays. saveObject goes the other way, packing the
 * current static fields into a new PersistentData. onClearHistory asks for confirmation before
 * clearHistory zeroes those shared arrays in place.
 */
package com.training.pmptrainapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    Intent questionIntent, activityKnowledgeArea, activityProcessArea, activityFullTest, activityScrollExample, activityTraining;
    PersistentData pd;
    /**
     * Empty until onCreate sets it; saveObject and loadSerializedObject both open this path.
     */
    static String filePath = "";

    int x=4, y=2;
    /**
     * Sized x by y, 4 by 2, in the constructor; copyAnswers swaps in the caller's array reference.
     */
    String[][] myStringArray;

    private EditText Name;
    private EditText Date;
    private Button btnClick;
    private Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // One fixed file name under getFilesDir; saving and loading must use the same path.
        filePath = getFilesDir().getPath()+"/save_data6106.bin";

        // The intents are built once here and reused by each open*Window click handler.
        passingValueToActivity();
        passingValueToActivityKnowledgeArea();
        passingValueToActivityProcessArea();
        passingValueToActivityFullTest();
        passingValueToActivityScrollExample();
        passingValueToActivityTraining();

        readData();

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters: SerializeData.saveObject runs first, then readData loads the file at
        // filePath and deletes it if the read succeeds.
        SerializeData.saveObject();
        readData();
    }

    public void readData(){

        Object mobj = loadSerializedObject();

        // A null from a missing or failed read, or any other type, fails this test and leaves the
        // static fields as they were.
        if ((mobj instanceof  PersistentData)) {
            pd = (PersistentData) mobj;

            // These assign references, not copies, so Questions, Statistics and pd share the same
            // objects and arrays; clearHistory relies on that when it zeroes through any of them.
            Questions.knStat = pd.kStat;
            Questions.processStat = pd.pStat;

            Statistics.knowledgeAreasStat = pd.knowledgeAreasStat;
            Statistics.processAreasStat   = pd.processAreasStat;
            Statistics.fullTestStat       = pd.fullTestStat;
            Statistics.knowledgeAreas_qIndex = pd.knowledgeAreas_qIndex;
            Statistics.processAreas_qIndex = pd.processAreas_qIndex;
            Statistics.fullTest_qIndex = pd.fullTest_qIndex;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(SerializeData.checkSaveCondition())
            SerializeData.saveObject();
    }

    /**
     * Returns true once any knowledge or process area has an answered count above zero, e.g. one
     * answer in process area 3 is enough; a null stats object counts as nothing answered.
     */
    public boolean checkSaveCondition(){
        boolean KNOWLEDGE_SAVE = false;
        boolean PROCESS_SAVE = false;

        if(Questions.knStat != null) {
            for (int i = 0; i < Statistics.N_KNOWLEDGE_AREAS; i++) {
                if(Questions.knStat.getKnowledgeAreaANS_INDEX(i) > 0){
                    KNOWLEDGE_SAVE = true;
                    break;
                }
            }
        }
        if(Questions.processStat != null) {
            for (int i = 0; i < Statistics.N_PROCESS_AREAS; i++) {
                if(Questions.processStat.getProcessAreaANS_INDEX(i) > 0){
                    PROCESS_SAVE = true;
                    break;
                }
            }
        }

        if(KNOWLEDGE_SAVE || PROCESS_SAVE)
            return true;
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.v("I am in onStop ","");
        if(SerializeData.checkSaveCondition()) {
            SerializeData.saveObject();
        }
    }

    /**
     * Packs the current Questions and Statistics references into a fresh PersistentData and
     * overwrites the file; try-with-resources closes the stream even on failure, and errors are
     * only logged.
     */
    public void saveObject(){
        File mfile = new File (filePath);
        try (ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(mfile))) {
            // The constructor allocates zeroed arrays, but the lines below replace them with the
            // live Statistics arrays.
            PersistentData pds = new PersistentData(Questions.knStat, Questions.processStat);

            pds.knowledgeAreasStat = Statistics.knowledgeAreasStat;
            pds.processAreasStat   = Statistics.processAreasStat;
            pds.fullTestStat       = Statistics.fullTestStat;
            pds.knowledgeAreas_qIndex = Statistics.knowledgeAreas_qIndex;
            pds.processAreas_qIndex = Statistics.processAreas_qIndex;
            pds.fullTest_qIndex = Statistics.fullTest_qIndex;

            os.writeObject(pds);
            os.flush();
        } catch (Exception e) {
            Log.v("Serialization Save Error : ", e.getMessage());
            e.printStackTrace();
        }
    }

    // Reads the saved data and deletes the file afterwards
    public Object loadSerializedObject(){

        // A missing file throws FileNotFoundException, and like any other read error it makes this
        // return null without deleting anything.
        File mfile = new File (filePath);

        try (FileInputStream in = new FileInputStream(mfile);
             ObjectInputStream is = new ObjectInputStream(in)) {
            Object mobj = is.readObject();
            is.close();
            // Deletion follows only a successful read, so the data then lives in memory alone
            // until a later save writes the file again; a readData before that gets null and keeps
            // the current statics.
            mfile.delete();
            return mobj;
        } catch (Exception e) {
            // An empty file gives an EOFException, whose message is null.
            Log.v("Serialization Read Error : ", e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A native method that is implemented by the 'native-lib' native library.
     */
    public native String stringFromJNI();

    // Loads the 'native-lib' library when the class is loaded.
    static {
        // If the library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and this
        // class fails to initialize.
        System.loadLibrary("native-lib");
    }

    @Override
    public void onClick(View v) {

    }
    public void passingValueToActivity()
    {
        questionIntent = new Intent(getApplicationContext(), Questions.class);
    }

    public void passingValueToActivityTraining()
    {
        activityTraining = new Intent(getApplicationContext(), ActivityTraining.class);
        // Each screen intent carries the extra key "someuniquename" with a fixed "value";
        // ActivityProcessArea uses the same key with an area name when it starts Questions.
        activityTraining.putExtra("someuniquename", "value");
    }

    public void passingValueToActivityKnowledgeArea()
    {
        activityKnowledgeArea = new Intent(getApplicationContext(), ActivityKnowledgeArea.class);
        activityKnowledgeArea.putExtra("someuniquename", "value");
    }

    public void passingValueToActivityProcessArea()
    {
        activityProcessArea = new Intent(getApplicationContext(), ActivityProcessArea.class);
        activityProcessArea.putExtra("someuniquename", "value");
    }

    public void passingValueToActivityFullTest()
    {
        activityFullTest = new Intent(getApplicationContext(), ActivityFullTest.class);
        activityFullTest.putExtra("someuniquename", "value");
    }

    public void passingValueToActivityScrollExample()
    {
        activityScrollExample = new Intent(getApplicationContext(), ScrollExample.class);
        activityScrollExample.putExtra("someuniquename", "value");
    }

    public void copyAnswers(String[][] answers){
        myStringArray = answers;
    }

    /**
     * Runs before onCreate, so the answer array exists from construction on.
     */
    public MainActivity(){
        super();
        myStringArray = new String[x][y];
    }

    public void onClearHistory(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your progress will be lost. Are you sure to clean the history ?");
        // Add the buttons
        builder.setCancelable(true);
        builder.setPositiveButton("Yes",  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Runs only on Yes; No or cancelling the dialog leaves the statistics untouched.
                clearHistory();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Needs Questions.knStat, Questions.processStat and pd all non-null, or the first fill throws
     * NullPointerException; pd is set only when readData found a PersistentData. Arrays.fill
     * zeroes rows in place, so every holder of the same arrays sees the reset without any field
     * being reassigned.
     */
    public void clearHistory(){
        for (int i = 0; i < Statistics.N_KNOWLEDGE_AREAS; i++) {
            Arrays.fill(Questions.knStat.knowledgeAreasStat[i], 0);
            Arrays.fill(Questions.knStat.knowledgeAreas_qIndex[i], 0);
            Arrays.fill(pd.kStat.knowledgeAreasStat[i], 0);
            Arrays.fill(pd.knowledgeAreasStat[i], 0);
            Arrays.fill(pd.kStat.knowledgeAreas_qIndex[i], 0);
            Arrays.fill(pd.knowledgeAreas_qIndex[i], 0);
        }
        for(int i=0;i<Statistics.N_PROCESS_AREAS;i++){
            Arrays.fill(Questions.processStat.processAreasStat[i],0);
            Arrays.fill(Questions.processStat.processAreas_qIndex[i],0);
            Arrays.fill(pd.pStat.processAreasStat[i],0);
            Arrays.fill(pd.processAreasStat[i],0);
            Arrays.fill(pd.pStat.processAreas_qIndex[i],0);
            Arrays.fill(pd.processAreas_qIndex[i],0);
        }
        for(int i=0;i<Statistics.N_FULL_TEST;i++){
            Arrays.fill(Questions.knStat.fullTestStat[i],0);
            Arrays.fill(Questions.knStat.fullTest_qIndex[i],0);
            Arrays.fill(pd.fullTestStat[i],0);
            Arrays.fill(pd.pStat.fullTest_qIndex[i],0);
            Arrays.fill(pd.fullTest_qIndex[i],0);
        }
    }

    public void openKnowledgeAreaWindow(View view) {
        startActivity(activityKnowledgeArea);
    }

    public void openProcessAreaWindow(View view){
        startActivity(activityProcessArea);
    }
    public void openFullTestWindow(View view){
        startActivity(activityFullTest);
    }
    public void openScrollExample(View view){
        startActivity(activityScrollExample);
    }
    public void openTrainingWindow(View view){
        startActivity(activityTraining);
    }

}
