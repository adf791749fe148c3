/*
 * Serializable holder for quiz statistics that MainActivity writes and reads as a single object.
 * Each constructor allocates zero-filled tables: per-area result rows of N_RESULTS_DIM columns,
 * and per-area question-index rows whose widths come from Statistics constants. The two- and
 * three-argument constructors also keep two Statistics references, and the three-argument form
 * takes a caller's knowledge table as well.
 */
package com.training.pmptrainapp;

import java.io.Serializable;

public class PersistentData implements Serializable {

    public static final int N_RESULTS_DIM = 4;
    public static final int N_KNOWLEDGE_AREAS = 12;
    public static final int N_PROCESS_AREAS = 5;
    public static final int N_FULL_TEST = 3;

    public int[][] fullTestStat;
    public int[][] knowledgeAreasStat;
    public int[][] processAreasStat;

    public int[][] knowledgeAreas_qIndex;
    public int[][] processAreas_qIndex;
    public int[][] fullTest_qIndex;

    /**
     * No constructor here assigns it, so it stays null unless set directly.
     */
    public int[] fullExcelDataIds;

    /**
     * Written along with the tables during serialization, so Statistics must be Serializable
     * whenever these are non-null, or writeObject throws NotSerializableException.
     */
    public Statistics kStat, pStat;

    public PersistentData(){
        // Tables start zero-filled: 12 by 4 for knowledge areas, 5 by 4 for process areas and 3 by
        // 4 for full tests.
        knowledgeAreasStat = new int[N_KNOWLEDGE_AREAS][N_RESULTS_DIM];
        processAreasStat = new int[N_PROCESS_AREAS][N_RESULTS_DIM];
        fullTestStat = new int[N_FULL_TEST][N_RESULTS_DIM];
        knowledgeAreas_qIndex = new int[N_KNOWLEDGE_AREAS][Statistics.N_KNOW_PROCESS_Q_PER_AREA];
        processAreas_qIndex = new int[N_PROCESS_AREAS][Statistics.N_KNOW_PROCESS_Q_PER_AREA];
        fullTest_qIndex    = new int[N_FULL_TEST][Statistics.N_FULL_TEST_Q_PER_TEST];
    }

    public PersistentData(Statistics kStats,Statistics pStats){
        knowledgeAreasStat = new int[N_KNOWLEDGE_AREAS][N_RESULTS_DIM];
        processAreasStat = new int[N_PROCESS_AREAS][N_RESULTS_DIM];
        fullTestStat = new int[N_FULL_TEST][N_RESULTS_DIM];
        knowledgeAreas_qIndex = new int[N_KNOWLEDGE_AREAS][Statistics.N_KNOW_PROCESS_Q_PER_AREA];
        processAreas_qIndex = new int[N_PROCESS_AREAS][Statistics.N_KNOW_PROCESS_Q_PER_AREA];
        fullTest_qIndex    = new int[N_FULL_TEST][Statistics.N_FULL_TEST_Q_PER_TEST];
        kStat = kStats;
        pStat = pStats;
    }
    public PersistentData(Statistics kStats,Statistics pStats, int[][] karray){
        knowledgeAreasStat = new int[N_KNOWLEDGE_AREAS][N_RESULTS_DIM];
        processAreasStat = new int[N_PROCESS_AREAS][N_RESULTS_DIM];
        fullTestStat = new int[N_FULL_TEST][N_RESULTS_DIM];
        knowledgeAreas_qIndex = new int[N_KNOWLEDGE_AREAS][Statistics.N_KNOW_PROCESS_Q_PER_AREA];
        processAreas_qIndex = new int[N_PROCESS_AREAS][Statistics.N_KNOW_PROCESS_Q_PER_AREA];
        fullTest_qIndex    = new int[N_FULL_TEST][Statistics.N_FULL_TEST_Q_PER_TEST];
        kStat = kStats;
        pStat = pStats;
        // Replaces the freshly allocated table with the caller's array reference, so its shape is
        // whatever the caller passed.
        knowledgeAreasStat = karray;
    }
}
