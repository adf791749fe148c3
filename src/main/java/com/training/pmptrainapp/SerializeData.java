/*
 * Writes the answer statistics to the file named by MainActivity.filePath. saveObject gathers the
 * counter and question-index tables from Questions.knStat and Questions.processStat, plus the
 * question ids in column 0 of Questions.fullExcelData, into one PersistentData object. It then
 * writes that object with Java serialization. checkSaveCondition reports whether any question has
 * been answered yet.
 */
package com.training.pmptrainapp;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

public class SerializeData  {

    /**
     * Read once at class initialization; saveObject sees a later change to MainActivity.filePath
     * only after the constructor reads it again.
     */
    static String filePath = MainActivity.filePath;

    SerializeData (){
        filePath = MainActivity.filePath;
    }

    public static void saveObject () {

       try {
            File fout = new File(filePath);

            PersistentData db = new PersistentData (Questions.knStat, Questions.processStat);
            // These assign array references, so db points at the live tables rather than at
            // copies.
            db.knowledgeAreasStat = Questions.knStat.knowledgeAreasStat;
            db.processAreasStat =  Questions.processStat.processAreasStat;
            db.fullTestStat =  Questions.knStat.fullTestStat;

            db.knowledgeAreas_qIndex =  Questions.knStat.knowledgeAreas_qIndex;
            db.processAreas_qIndex =  Questions.processStat.processAreas_qIndex;
            db.fullTest_qIndex =  Questions.knStat.fullTest_qIndex;

           // Column 0 of every fullExcelData row must parse as an int. Otherwise the exception
           // below ends the save before the file is opened, and the previous file stays.
           db.fullExcelDataIds = new int[Questions.fullExcelDataSize];
           for (int i=0; i< Questions.fullExcelDataSize; i++) {
               db.fullExcelDataIds[i] = Integer.parseInt (Questions.fullExcelData[i][0]);
           }



           // The file is created or truncated only now, once the snapshot is built.
           try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(fout))) {
               oos.writeObject(db);
               oos.flush();
           }

        }catch (Exception e) {
           Log.v("Serialization Save Error : ",e.getMessage());
           e.printStackTrace();

       }
   }

   /**
    * True when any knowledge area, full test or process area has an answered count above 0. A null
    * stats object counts as nothing answered. Full-test answers set k, the same flag as knowledge
    * areas.
    */
   public static boolean checkSaveCondition () {
       boolean k = false;
       boolean p = false;

       if (Questions.knStat != null)
          for (int i = 0; i< Questions.knStat.N_KNOWLEDGE_AREAS; i++) {
            if (Questions.knStat.getKnowledgeAreaANS_INDEX(i) > 0) {
                k = true;
                break;
            }
        }

       if (Questions.knStat != null)
           for (int i = 0; i<Questions.knStat.N_FULL_TEST; i++) {
            if (Questions.knStat.getFullTestANS_INDEX(i) > 0) {
                k = true;
                break;
            }
        }

       if (Questions.processStat != null)
           for (int i = 0; i< Questions.processStat.N_PROCESS_AREAS; i++) {
            if (Questions.processStat.getProcessAreaANS_INDEX(i) > 0) {
                p = true;
                break;
            }
        }


        if ((k || p))
            return true;
       else return false;

   }




}
