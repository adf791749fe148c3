/*
 * Holds answer counters and question-index tables for knowledge areas, process areas and full
 * tests. Every table is static, so all Statistics instances read and write the same data. Each
 * counter row has four slots (total, answered, correct, wrong) addressed by the *_INDEX constants.
 * The getters read one slot; the record setters write several, skipping negative arguments. The
 * qIndex tables store question indices for each area or test.
 */
package com.training.pmptrainapp;

import java.io.Serializable;

public class Statistics implements  Serializable  {
    /**
     * Java serialization skips static fields, so a serialized instance carries only test and
     * testInt; SerializeData puts the tables into PersistentData instead. Changing this id stops
     * earlier serialized instances from loading.
     */
    private static final long serialVersionUID = 46543445;

    // Result table and its dimensions.
    public static final int N_RESULTS_DIM = 4;   // per knowledge area, process area or full test

    // Indices of Results table (from left to right )
    public static final int TOTAL_INDEX = 0;  // total questions
    public static final int ANS_INDEX = 1; // answered questions
    public static final int TRUE_INDEX = 2;   // number of correct answers
    public static final int FALSE_INDEX = 3;   // number of wrong answers

    // Dimensions of Total, per knowledge area, process area and full test.
    public static final int N_KNOWLEDGE_AREAS = 11; // PMP knowledge areas + 'General'
    public static final int N_PROCESS_AREAS = 5; // 5 process group areas in PMP
    public static final int N_FULL_TEST = 3;  // maximum tests in full test case
    public static final int N_FULL_TEST_Q_PER_TEST = 200;  // maximum questions per full test
    public static final int N_KNOW_PROCESS_Q_PER_AREA = 100;  // maximum questions per knowledge or process area test

    // Results data

    public static int[][] knowledgeAreasStat = new int[N_KNOWLEDGE_AREAS][N_RESULTS_DIM];
    public static int[][] processAreasStat = new int[N_PROCESS_AREAS][N_RESULTS_DIM];
    public static int[][] fullTestStat = new int[N_FULL_TEST][N_RESULTS_DIM];

    /**
     * Each row holds up to 100 question indices for one area, or 200 per full test, filled through
     * the set*QIndex methods.
     */
    public static int[][] knowledgeAreas_qIndex = new int[N_KNOWLEDGE_AREAS][N_KNOW_PROCESS_Q_PER_AREA];
    public static int[][] processAreas_qIndex = new int[N_PROCESS_AREAS][N_KNOW_PROCESS_Q_PER_AREA];
    public static int[][] fullTest_qIndex = new int[N_FULL_TEST][N_FULL_TEST_Q_PER_TEST];

    boolean test =false;
    int testInt=0;


    /**
     * The order matches the names at indices 1..11 of ScrollExample.knowledgeLegends.
     */
    enum KNOWLEDGE_AREAS {
        GENERAL,
        INTEGRATION,
        SCOPE,
        SCHEDULE,
        COST,
        QUALITY,
        RESOURCE,
        COMMUNICATIONS,
        RISK,
        PROCUREMENT,
        STAKEHOLDER
    }

    /**
     * The order matches the names at indices 1..5 of ScrollExample.processLegends.
     */
    enum PROCESS_AREAS {
        INITIATION,
        PLANNING,
        EXECUTION,
        MONITORING,
        CLOSING
    }




    public Statistics() {

    }

    public Statistics(String test) {

    }

    /**
     * test must be 0..N_FULL_TEST - 1; like the other getters, this one reads the shared static
     * table with no range check.
     */
    public   int getFullTestTOTAL_INDEX (int test)  {
        return (fullTestStat[test][TOTAL_INDEX]);
    }

    public   int getFullTestANS_INDEX (int test)  {
        return (fullTestStat[test][ANS_INDEX]);
    }

    public   int getFullTestTRUE_INDEX (int test)  {
        return (fullTestStat[test][TRUE_INDEX]);
    }

    public   int getFullTestFALSE_INDEX (int test)  {
        return (fullTestStat[test][FALSE_INDEX]);
    }


    public   int getKnowledgeAreaTOTAL_INDEX (int area)  {
        return (knowledgeAreasStat[area][TOTAL_INDEX]);
    }

    public   int getKnowledgeAreaANS_INDEX (int area)  {
        return (knowledgeAreasStat[area][ANS_INDEX]);
    }

    public   int getKnowledgeAreaTRUE_INDEX (int area)  {
        return (knowledgeAreasStat[area][TRUE_INDEX]);
    }

    public   int getKnowledgeAreaFALSE_INDEX (int area)  {
        return (knowledgeAreasStat[area][FALSE_INDEX]);
    }


    public   int getProcessAreaTOTAL_INDEX (int area)  {
        return (processAreasStat[area][TOTAL_INDEX]);
    }

    public   int getProcessAreaANS_INDEX (int area)  {
        return (processAreasStat[area][ANS_INDEX]);
    }

    public   int getProcessAreaTRUE_INDEX (int area)  {
        return (processAreasStat[area][TRUE_INDEX]);
    }

    public   int getProcessAreaFALSE_INDEX (int area)  {
        return (processAreasStat[area][FALSE_INDEX]);
    }


    // Set current statistics records into Area's and FullTests results table; negative values are skipped
    public void setKnowledgeAreaRecord (int knowledgeArea, int total, int ans, int trues, int falses) {
        // Example: setKnowledgeAreaRecord(2, -1, 5, -1, -1) sets only the answered count of area 2
        // to 5. A 0 argument is still written.
        if (total>-1)  setTOTAL_INDEX(knowledgeAreasStat[knowledgeArea], total);
        if (ans>-1) setANS_INDEX(knowledgeAreasStat[knowledgeArea], ans);
        if (trues>-1) setTRUE_INDEX(knowledgeAreasStat[knowledgeArea], trues);
        if (falses>-1)  setFALSE_INDEX(knowledgeAreasStat[knowledgeArea], falses);
    }

    public void setProcessAreaRecord (int processArea, int total, int ans, int trues, int falses) {
        if (total>-1)  setTOTAL_INDEX(processAreasStat[processArea], total);
        if (ans>-1) setANS_INDEX(processAreasStat[processArea], ans);
        if (trues>-1) setTRUE_INDEX(processAreasStat[processArea], trues);
        if (falses>-1) setFALSE_INDEX(processAreasStat[processArea], falses);
    }


    public void setFullTestRecord (int test, int total, int ans, int trues, int falses) {
        if (total>-1) setTOTAL_INDEX(fullTestStat[test], total);
        if (ans>-1) setANS_INDEX(fullTestStat[test], ans);
        if (trues>-1)  setTRUE_INDEX(fullTestStat[test], trues);
        if (falses > -1)  setFALSE_INDEX(fullTestStat[test], falses);
    }


    /**
     * The row setters write into whatever row they receive, so a row from any of the three tables
     * works.
     */
    public void setTOTAL_INDEX (int[] row, int value) {
        row[TOTAL_INDEX] = value;
    }

    public void setANS_INDEX (int[] row, int value) {
        row[ANS_INDEX] = value;
    }

    public void setTRUE_INDEX (int[] row, int value) {
        row[TRUE_INDEX] = value;
    }

    public void setFALSE_INDEX (int[] row, int value) {
        row[FALSE_INDEX] = value;
    }


    // Tables of question indices per Area or Full Test
    public void setProcessQIndex (int processArea, int index, int value) {
        // index must be below N_KNOW_PROCESS_Q_PER_AREA (100), and processArea below
        // N_PROCESS_AREAS.
        processAreas_qIndex[processArea][index] = value;
    }

    public void setKnowledgeQIndex(int knowledgeArea, int index, int value) {
        knowledgeAreas_qIndex[knowledgeArea][index] = value;
    }


    /**
     * index must be below N_FULL_TEST_Q_PER_TEST (200), and test below N_FULL_TEST.
     */
    public void setFullTestQIndex (int test, int index , int value) {
        fullTest_qIndex[test][index] = value;
    }



}
