/*
 * Runs one quiz screen for a study area chosen on the previous screen. The selection arrives as an
 * intent extra and is matched against three fixed lists of area names. The match decides which
 * rows of the semicolon-separated question resource are copied from the static table fullExcelData
 * into excelData. Each shown row supplies the question, four option texts and the number of the
 * correct option; tapping an option label grades it, colours the labels and updates a shared
 * Statistics record, whose answered index also tells a later visit where to resume. The Next
 * button walks excelData until an empty row ends the area, then turns into BACK, and a further
 * press closes the screen.
 */
package com.training.pmptrainapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.util.Random;

public class Questions extends AppCompatActivity {

	private RadioGroup radioGroup;
	private RadioButton radio1, radio2, radio3, radio4;
	/**
	 * The four option labels act as the answer controls: each click handler raises its own bOption
	 * flag before grading, while the radio buttons stay hidden and unchecked and appear only as
	 * check or wrong marks after an answer.
	 */
	private TextView msg, qLabel, optionALabel, optionBLabel, optionCLabel,
			optionDLabel, debugTextValeo;
	Button nextQuestionBtn;

	/**
	 * All three selection strings receive the same intent extra in getDataFromActivity;
	 * questionsArea holds the literal Knowledge, Process or FullTest, or stays empty when the
	 * extra matches no list.
	 */
	String knowledgeAreasSelection = "", subAreasSelection = "",
			questionsArea = "";
	String fullTestSelection = "";
	/**
	 * Position of the selection in its list, used as the record key into the Statistics objects;
	 * each stays -1 until getDataFromActivity finds a match in that list.
	 */
	int knowledgeSubAreaIndex = -1, processSubAreaIndex = -1,
			fullTestIndex = -1;
	ProgressBar progressBar, progressBar2;
	/**
	 * bOptionSelected is true from the moment an answer is graded until the next press of the Next
	 * button.
	 */
	boolean bOptionSelected = false, bOptionALabelClicked = false, bOptionBLabelClicked = false,
			bOptionCLabelClicked = false, bOptionDLabelClicked = false;

	/* new Excel - start */

	AdView mAdView;
	AdRequest mAdRequest;

	/**
	 * Stream that readFullDataFromExcel parses; it must be opened before that call, as onCreate
	 * does.
	 */
	static InputStream inputStream;

	/**
	 * Static, so shared by every instance in the process: knStat holds the knowledge-area and
	 * full-test records, processStat the process records.
	 */
	public static Statistics knStat = new Statistics();
	public static Statistics processStat = new Statistics();

	/**
	 * Filled by initializeString with four answer names, each paired with the text true.
	 */
	String[][] myStringArray;
	/**
	 * Rows of the current area in question order, held as references to rows of fullExcelData;
	 * rows never filled stay arrays of nulls, and a null question in column 4 marks the end of the
	 * area.
	 */
	String[][] excelData;
	/**
	 * x and y size myStringArray; currentQ is the excelData index of the question on screen.
	 */
	int x = 4, y = 2, currentQ, qRecordRows, qRecordColumns, rows, columns;
	String[][] qRecordData;
	/**
	 * Entries must equal the intent extra exactly; for a row to be chosen, a knowledge name must
	 * also equal CSV column 1 and a process name CSV column 2.
	 */
	String[] knowledgeAreasList = { "General",
			"[1] Project Integration Management",
			"[2] Project Scope Management",
			"[3] Project Schedule Management", "[4] Project Cost Management",
			"[5] Project Quality Management",
			"[6] Project Resource Management",
			"[7] Project Communications Management",
			"[8] Project Risk Management",
			"[9] Project Procurement Management",
			"[10] Project Stakeholder Management" }, processAreasList = {
			"Initiation", "Planning", "Execution", "Controlling", "Closing" }, fullTestList = {
			"Test1", "Test2", "Test3" };
	/**
	 * Capacity of fullExcelData, so at most 500 question rows are stored.
	 */
	final static int fullRows = 500, fullColumns = 20;
	static public String fullExcelData[][] = new String[fullRows][fullColumns];
	/**
	 * Static and loaded once per process: onCreate parses the resource only while this is 0, so
	 * later screens reuse the table.
	 */
	static public int fullExcelDataSize;

	/* new Excel - End */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questions);

		msg = findViewById(R.id.msgText);
		debugTextValeo = findViewById(R.id.debugText);
		optionALabel = findViewById(R.id.answerText1);
		optionBLabel = findViewById(R.id.answerText2);
		optionCLabel = findViewById(R.id.answerText3);
		optionDLabel = findViewById(R.id.answerText4);
		qLabel = findViewById(R.id.questionText);

		nextQuestionBtn = findViewById(R.id.nextQuestion);
		nextQuestionBtn.setVisibility(View.INVISIBLE);

		radio1 = findViewById(R.id.radioButton1);
		radio2 = findViewById(R.id.radioButton2);
		radio3 = findViewById(R.id.radioButton3);
		radio4 = findViewById(R.id.radioButton4);

		if (radio1.isChecked()) {
			msg.setText("Radio1 is selected");
		}

		progressBar = this.findViewById(R.id.progressBar);
		progressBar2 = this.findViewById(R.id.progressBar2);

		// NextButtonOnclick compares currentQ + 1 against this bound before it reads the next row.
		rows = 200; // maximum number of questions of one area
		columns = 14;
		myStringArray = new String[x][y];
		qRecordColumns = 10; // question, 4 options, 4 answer texts, correct option
		qRecordRows = 10;
		qRecordData = new String[qRecordRows][qRecordColumns];
		excelData = new String[rows][columns];
		currentQ = 0;

		// Placeholder text from qRecordData fills the screen first; readDataFromExcelArray
		// replaces it when an area was selected, so an unmatched extra leaves the placeholder
		// showing.
		initializeString();
		initializeRadioButtons(myStringArray);
		initializeqRecordData();
		populateRadioOptions(0);

		// Must run before readDataFromExcelArray, which branches on the questionsArea and the
		// indexes set here.
		getDataFromActivity(); // read the selection passed from the previous activity
		// Because the table is static, a second visit in the same process skips reopening and
		// reparsing the resource.
		if( fullExcelDataSize == 0) {
			inputStream = this.getResources().openRawResource(R.raw.qdummy);
			readFullDataFromExcel();
		}
		SerializeData.checkSaveCondition();
		readDataFromExcelArray(); // updates excelData

		/* AD USING section */

		// create adRequest
		mAdView = findViewById(R.id.adView);
		// Builds a default ad request and loads a banner into the adView from the layout.
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);
		/* AD USING section */
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving goes through SerializeData only when its check allows it; onStop repeats the same
		// step.
		if( SerializeData.checkSaveCondition() )
			SerializeData.saveObject();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if( SerializeData.checkSaveCondition() )
			SerializeData.saveObject();
	}


	/* New Excel Related Code Start */

	void readDataFromExcelArray() {

		// Strings are compared with ==, which matches here because questionsArea is only ever
		// assigned these same literals, and literals with equal text share one interned object.
		if (questionsArea == "Knowledge")
			readKnowledgeDataFromExcelArray();
		else if (questionsArea == "Process")
			readProcessDataFromExcelArray();
		else if (questionsArea == "FullTest")
			readFullTestDataFromExcelArray();

		// A finished area or test resumes past its last question, on an empty row: show that
		// question again, answered, with BACK to leave.
		if (currentQ > 0 && excelData[currentQ][4] == null) {
			// Example: with 12 rows filled (indexes 0 to 11) and currentQ resumed at 12, row 12 is
			// empty, so the pre-decrement shows row 11, marks its correct option and locks the
			// labels so it cannot be graded again.
			populateRadioOptionsWithExcel(excelData[--currentQ]);
			optionALabel.setClickable(false);
			optionBLabel.setClickable(false);
			optionCLabel.setClickable(false);
			optionDLabel.setClickable(false);
			highlightCorrectAnswer();
			nextQuestionBtn.setText("BACK");
			nextQuestionBtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads all questions of the raw CSV resource into fullExcelData.
	 */
	public static void readFullDataFromExcel() {

		String[] rowData = {"1", "1"};

		// Resetting the count makes a reread overwrite the table from row 0.
		fullExcelDataSize = 0;
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));

		String csvSplitBy = ";";
		String line;

		try {
			// ignore first line
			line = reader.readLine();

			// Each data line is split on semicolons into its own array, so rows may differ in
			// length, and String.split drops trailing empty fields.
			while ((line = reader.readLine()) != null) {
				// use semicolon as separator
				rowData = line.split(csvSplitBy);

				fullExcelData[fullExcelDataSize] = rowData;

				fullExcelDataSize++; // array size
			}
			// Closing the reader also closes the underlying stream, so another parse needs a
			// freshly opened stream.
			reader.close();
		} catch (Exception e) {
			// An exception ends the loop and is logged; rows stored before it stay counted in
			// fullExcelDataSize.
			Log.e("Error in reading CSV file", e.toString());
		}

	}

	/**
	 * Shuffles the first arraySize rows in place and returns the same array: each position i in
	 * turn is swapped with a position drawn from 0 to arraySize - 1, so a row may move several
	 * times. Example with arraySize 3 and draws 2, 0, 0: ABC becomes CBA, then BCA, then ACB. With
	 * arraySize 0 the loop never runs.
	 */
	public String[][] randomizeExcelArrayData(String[][] array, int arraySize){
		Random randomNum = new Random();


		for (int i=0; i<arraySize; i++){
			int randomNum1 = randomNum.nextInt(arraySize);

			String[] tmp = array[i];
			array[i] = array[randomNum1];
			array[randomNum1] = tmp;
		}
		return array;
	}

	/**
	 * Builds the process area by parsing inputStream line by line, keeping rows whose column 2
	 * equals the selection. It does not reallocate excelData or test column 16 as
	 * readProcessDataFromExcelArray does.
	 */
	void readProcessDataFromExcel_OBSOLETE() {

		String[] rowData = {"1", "1"};
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));

		int j = 0;
		String csvSplitBy = ";";
		String line;

		try {
			// ignore first line
			line = reader.readLine();

			while ((line = reader.readLine()) != null) {
				// use semicolon as separator
				rowData = line.split(csvSplitBy);

				// subAreasSelection --> name of the sub process selected by the user

				// The following will check if the subprocess name in the excel is equal to the user selection,
				// if true, it will save a record of the index of the question in the excel sheet.
				// The ordre of the question will be the same as in the excel sheet
				if (rowData[2].equals(subAreasSelection)) {
					processStat.setProcessQIndex(processSubAreaIndex, j,
							Integer.parseInt(rowData[0]));

					excelData[j] = rowData; // store a row in the array
					j++;

					try {
						Log.e("Collumn 1 ", "" + rowData[0]);
					} catch (Exception e) {
						Log.e("Unknown Exception", e.toString());
					}
				}
			}
		} catch (Exception e) {
			Log.e("Error in reading CSV file", e.toString());
		}

		if( processStat.getProcessAreaTOTAL_INDEX(processSubAreaIndex) == 0) {
			processStat.setProcessAreaRecord(processSubAreaIndex, j, -1, -1, -1);
			populateRadioOptionsWithExcel( excelData[0]);
		} else {
			currentQ = processStat.getProcessAreaANS_INDEX(processSubAreaIndex);
			populateRadioOptionsWithExcel( excelData[currentQ] );
		}
	}

	/**
	 * Applies the full-test filter of readFullTestDataFromExcelArray while parsing inputStream
	 * line by line.
	 */
	void readFullTestDataFromExcel_OBSOLETE() {

		String[] rowData = {"1", "1"};
		excelData = new String[rows][columns];
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));

		int j = 0;
		String csvSplitBy = ";";
		String line;

		try {
			// ignore first line
			line = reader.readLine();

			while ((line = reader.readLine()) != null) {

				// use semicolon as separator
				rowData = line.split(csvSplitBy);

				if ((Integer.parseInt(rowData[14]) - 1 == fullTestIndex) || ( Integer.parseInt(rowData[14]) == 4 )) {

					knStat.setFullTestQIndex(fullTestIndex, j,
							Integer.parseInt(rowData[0]));

					excelData[j] = rowData; // store a row in the array
					j++;

					try {
						Log.e("Collumn 1 ", "" + rowData[0]);
					} catch (Exception e) {
						Log.e("Unknown Exception", e.toString());
					}
				}
			}
		} catch (Exception e) {
			Log.e("Error in reading CSV file", e.toString());
		}

		if( knStat.getFullTestTOTAL_INDEX(fullTestIndex) == 0) {
			knStat.setFullTestRecord(fullTestIndex, j, -1, -1, -1);
			populateRadioOptionsWithExcel( excelData[0]);
		} else {
			currentQ = knStat.getFullTestANS_INDEX(fullTestIndex);
			populateRadioOptionsWithExcel( excelData[currentQ] );
		}
	}

	/**
	 * Applies the knowledge filter of readKnowledgeDataFromExcelArray, without its column 16 test,
	 * while parsing inputStream line by line.
	 */
	void readKnowledgeDataFromExcel_OBSOLETE() {

		String[] rowData = {"1", "1"};
		excelData = new String[rows][columns];
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));

		int j = 0;
		String csvSplitBy = ";";
		String line;

		try {
			// ignore first line
			line = reader.readLine();

			while ((line = reader.readLine()) != null) {
				// use semicolon as separator
				rowData = line.split(csvSplitBy);

				// The following will check if the subprocess name in the excel is equal to the user selection,
				// if true, it will save a record of the index of the question in the excel sheet.
				// The ordre of the question will be the same as in the excel sheet
				if (rowData[1].equals(subAreasSelection)) {
					knStat.setKnowledgeQIndex(knowledgeSubAreaIndex, j,
							Integer.parseInt(rowData[0]));

					excelData[j] = rowData; // store a row in the array
					j++;

					try {
						Log.e("Collumn 1 ", "" + rowData[0]);

					} catch (Exception e) {
						Log.e("Unknown Exception", e.toString());
					}
				}
			}
		} catch (Exception e) {
			Log.e("Error in reading CSV file", e.toString());
		}
		// copy size of the chosen questions to knStat.knKnowledgeArea[?][0]

		if( knStat.getKnowledgeAreaTOTAL_INDEX(knowledgeSubAreaIndex) == 0) {
			knStat.setKnowledgeAreaRecord(knowledgeSubAreaIndex, j, -1, -1, -1);
			populateRadioOptionsWithExcel( excelData[0]);
		} else {
			currentQ = knStat.getKnowledgeAreaANS_INDEX(knowledgeSubAreaIndex);
			populateRadioOptionsWithExcel( excelData[currentQ] );
		}

	}

	/**
	 * Rebuilds excelData from fullExcelData for the selected process. For each kept row it records
	 * that row's column 0 number in processStat under position j, then either creates the area
	 * record or resumes from it.
	 */
	void readProcessDataFromExcelArray() {

		excelData = new String[rows][columns];

		int j = 0;

		// get data stored from fullExcelData to excelData
		for (int i = 0; i < fullExcelDataSize; i++) {
			// Column 2 holds the process name and must equal the selection exactly; column 16 must
			// parse as an integer, and a row is kept only when that value is nonzero.
			if (fullExcelData[i][2].equals(subAreasSelection)){
				if (Integer.parseInt(fullExcelData[i][16]) != 0){
					processStat.setProcessQIndex(processSubAreaIndex, j,
							Integer.parseInt(fullExcelData[i][0]));
					excelData[j] = fullExcelData[i]; // store a row in the array
					j++;
				}
			}
		}

		// A total of 0 means the area has no record yet: one is created with j as the total and -1
		// in the other slots, and the first question is shown. Otherwise currentQ resumes from the
		// stored answered index.
		if (processStat.getProcessAreaTOTAL_INDEX(processSubAreaIndex) == 0) {
			processStat.setProcessAreaRecord(processSubAreaIndex, j, -1, -1, -1);
			populateRadioOptionsWithExcel(excelData[0]);
		} else {
			currentQ = processStat.getProcessAreaANS_INDEX(processSubAreaIndex);
			populateRadioOptionsWithExcel(excelData[currentQ]);
		}
	}

	/**
	 * Knowledge counterpart of readProcessDataFromExcelArray, with the same steps: it matches
	 * column 1 and records into knStat's knowledge records.
	 */
	void readKnowledgeDataFromExcelArray() {

		excelData = new String[rows][columns];

		int j = 0;

		// get data stored from fullExcelData to excelData
		for (int i = 0; i < fullExcelDataSize; i++) {
			if (fullExcelData[i][1].equals(subAreasSelection)){
				if (Integer.parseInt(fullExcelData[i][16]) != 0){
					knStat.setKnowledgeQIndex(knowledgeSubAreaIndex, j,
							Integer.parseInt(fullExcelData[i][0]));

					excelData[j] = fullExcelData[i]; // store a row in the array
					j++;
				}
			}
		}
		if (knStat.getKnowledgeAreaTOTAL_INDEX(knowledgeSubAreaIndex) == 0) {
			knStat.setKnowledgeAreaRecord(knowledgeSubAreaIndex, j, -1, -1, -1);
			populateRadioOptionsWithExcel(excelData[0]);
		} else {
			currentQ = knStat
					.getKnowledgeAreaANS_INDEX(knowledgeSubAreaIndex);// resume last question
			populateRadioOptionsWithExcel(excelData[currentQ]);
		}
	}

	/**
	 * Full tests ignore the area name columns and column 16 and pick rows by the test number in
	 * column 14.
	 */
	void readFullTestDataFromExcelArray() {

		excelData = new String[rows][columns];

		int j = 0;
		// get data stored from fullExcelData to excelData
		for (int i = 0; i < fullExcelDataSize; i++) {
			// Example: Test2 has fullTestIndex 1, so rows whose column 14 is 2 are kept, and rows
			// whose column 14 is 4 join every test.
			if ((Integer.parseInt(fullExcelData[i][14]) - 1 == fullTestIndex) || ( Integer.parseInt(fullExcelData[i][14]) == 4 )) {

				knStat.setFullTestQIndex(fullTestIndex, j,
						Integer.parseInt(fullExcelData[i][0]));

				excelData[j] = fullExcelData[i]; // store a row in the array
				j++;
			}
		}

		// Full-test records live in knStat beside the knowledge records and are keyed by
		// fullTestIndex.
		if (knStat.getFullTestTOTAL_INDEX(fullTestIndex) == 0) {
			knStat.setFullTestRecord(fullTestIndex, j, -1, -1, -1);
			populateRadioOptionsWithExcel(excelData[0]);
		} else {
			currentQ = knStat.getFullTestANS_INDEX(fullTestIndex);
			populateRadioOptionsWithExcel(excelData[currentQ]);
		}
	}

	/**
	 * Looks the extra up in the process, knowledge and full-test lists, in that order; the first
	 * hit sets questionsArea and its index and draws the saved progress. Missing extras leave the
	 * key empty, and a missing key gives null, which equals no list entry, so questionsArea stays
	 * empty.
	 */
	void getDataFromActivity() {

		String extraData = "";

		// get the selection passed from the previous activity
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			extraData = extras.getString("someuniquename");
		}

		// check if the area is a knowledge area, a project process or a full test
		int processIndex = searchListIndex(processAreasList, extraData);
		int knowledgeIndex = searchListIndex(knowledgeAreasList, extraData);
		int fullTestIndex = searchListIndex(fullTestList, extraData);

		// check by comparing the data/selections with process list.
		if (processIndex >= 0) {
			questionsArea = "Process";
			processSubAreaIndex = processIndex;
			showProgress(processStat.getProcessAreaTRUE_INDEX(processSubAreaIndex),
					processStat.getProcessAreaTOTAL_INDEX(processSubAreaIndex), processStat.getProcessAreaFALSE_INDEX(processSubAreaIndex));

		} else if (knowledgeIndex >= 0) { // otherwise comparing with the
											// knowledge areas list
			questionsArea = "Knowledge";
			knowledgeSubAreaIndex = knowledgeIndex;
			showProgress(knStat.getKnowledgeAreaTRUE_INDEX(knowledgeSubAreaIndex),
					knStat.getKnowledgeAreaTOTAL_INDEX(knowledgeSubAreaIndex), knStat.getKnowledgeAreaFALSE_INDEX(knowledgeSubAreaIndex));

		} else if (fullTestIndex >= 0) { // otherwise comparing with the
			// full test list
			questionsArea = "FullTest";
			// The this prefix is needed because the local fullTestIndex shadows the field.
			this.fullTestIndex = fullTestIndex;
			showProgress(knStat.getFullTestTRUE_INDEX(this.fullTestIndex),
					knStat.getFullTestTOTAL_INDEX(this.fullTestIndex), knStat.getFullTestFALSE_INDEX(this.fullTestIndex));

		}

		// Save data in a var to be used when reading the questions
		subAreasSelection = extraData;// extraData for both knowledge area or process depend which
							// has been chosen
		knowledgeAreasSelection = extraData; // equal process subarea selection
		fullTestSelection = extraData;

	}

	/**
	 * Linear search returning the first index whose entry equals key exactly, with case counting,
	 * or -1; a null key never matches.
	 */
	private int searchListIndex(String[] list, String key) {

		for (int i = 0; i < list.length; i++) {
			if(list[i].equals(key)) {
				return i;
			}
		}
		return -1;	// if not found
	}

	/**
	 * Gives every row of qRecordData the same sample question, with its correct option number as
	 * text in column 9.
	 */
	private void initializeqRecordData() {

		for (int i = 0; i < qRecordRows; i++) {
			qRecordData[i][0] = "What is PMP";
			qRecordData[i][1] = "It is option a. It is a game";
			qRecordData[i][2] = "It is option b. It is a certification";
			qRecordData[i][3] = "It is option c. It is a tool";
			qRecordData[i][4] = "It is option d. It is a toy";

			qRecordData[i][5] = "Option A is correct";
			qRecordData[i][6] = "Option B is correct";
			qRecordData[i][7] = "Option C is correct";
			qRecordData[i][8] = "Option D is correct";
			qRecordData[i][9] = "1";
		}

	}

	/**
	 * Shows one excelData row: column 4 is the question, and columns 5 to 8 are options A to D.
	 * Hiding Next forces an answer first, and re-enabling and whitening all four labels undoes the
	 * colours and locks left by grading the previous question.
	 */
	void populateRadioOptionsWithExcel(String[] rowData) {

		nextQuestionBtn.setVisibility(View.INVISIBLE);

		qLabel.setText("Q. " + rowData[4]);
		optionALabel.setText(rowData[5]);
		optionBLabel.setText(rowData[6]);
		optionCLabel.setText(rowData[7]);
		optionDLabel.setText(rowData[8]);

		// Radios are unchecked and hidden here; checkSelectedOption and highlightCorrectAnswer
		// make them visible again only as result marks.
		radio1.setChecked(false);
		radio1.setVisibility(View.INVISIBLE);
		radio2.setChecked(false);
		radio2.setVisibility(View.INVISIBLE);
		radio3.setChecked(false);
		radio3.setVisibility(View.INVISIBLE);
		radio4.setChecked(false);
		radio4.setVisibility(View.INVISIBLE);

		optionALabel.setClickable(true);
		optionALabel.setTextColor(Color.WHITE);
		optionBLabel.setClickable(true);
		optionBLabel.setTextColor(Color.WHITE);
		optionCLabel.setClickable(true);
		optionCLabel.setTextColor(Color.WHITE);
		optionDLabel.setClickable(true);
		optionDLabel.setTextColor(Color.WHITE);
	}

	/**
	 * Shows placeholder row j of qRecordData in gray; onCreate is the only caller, with row 0,
	 * before real data replaces it.
	 */
	void populateRadioOptions(int j) {

		qLabel.setText(qRecordData[j][0]);
		optionALabel.setText(qRecordData[j][1]);
		optionBLabel.setText(qRecordData[j][2]);
		optionCLabel.setText(qRecordData[j][3]);
		optionDLabel.setText(qRecordData[j][4]);

		optionALabel.setTextColor(Color.GRAY);
		optionBLabel.setTextColor(Color.GRAY);
		optionCLabel.setTextColor(Color.GRAY);
		optionDLabel.setTextColor(Color.GRAY);
	}

	/* New Excel Related Code End */

	public void initializeString() {

		myStringArray[0][0] = "answer1";
		myStringArray[0][1] = "true";

		myStringArray[1][0] = "answer2";
		myStringArray[1][1] = "true";

		myStringArray[2][0] = "answer3";
		myStringArray[2][1] = "true";

		myStringArray[3][0] = "answer4";
		myStringArray[3][1] = "true";

	}

	public void initializeRadioButtons(String[][] myStringArray) {
	}

	/**
	 * Shows someAnswer in a dialog whose single OK button just closes it.
	 */
	public void showDialogue(String someAnswer) {

		new AlertDialog.Builder(this).setTitle("Answer").setMessage(someAnswer)
				.setNegativeButton("OK", null).create().show();

	}

	/**
	 * Builds an email draft quoting the current question and opens a mail app through a mailto
	 * ACTION_SENDTO intent; when no app handles it, a short toast appears instead.
	 */
	public void onClickReportMistake(View view) {

		String sendBody = "Dear App Team,";
		sendBody += " \n\n";
		sendBody += " Here I want to report a mistake in following Question.";

		sendBody += " \n\n";
		// Uses the same currentQ as the screen, so the quoted question is the one on display.
		sendBody += "Q. " + excelData[currentQ][4];

		sendBody += " \n\n";
		sendBody += " ----------------------------------";
		sendBody += " \n\n";
		sendBody += " Please add your comments here....";

		Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Report Mistake");
		sendIntent.putExtra(Intent.EXTRA_TEXT, sendBody);
		sendIntent.setData(Uri.parse("mailto:support@apps.example"));
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(sendIntent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * bOptionSelected is set only by checkAnswer, so the user cannot advance without
	 * answering. The button text "BACK" also records that the area is finished.
	 */
	public void NextButtonOnclick(View view) {
		// The first press after an answer moves to the next row if it exists and has question
		// text; otherwise it announces the end and turns the button into BACK. Because
		// bOptionSelected is cleared here, the following press lands in the other branch.
		if (bOptionSelected) {
			bOptionSelected = false;
			// Checking the bound first keeps the lookup from running past index 199.
			if (currentQ + 1 < rows && excelData[currentQ + 1][4] != null) {
				populateRadioOptionsWithExcel( excelData[ ++currentQ ] );
			} else {
				//there is no more questions.
				new AlertDialog.Builder(this).setTitle("Finish")
						.setMessage("You have finished the questions Area.")
						.setNegativeButton("OK", null).create().show();
				msg.setText( "" );
				debugTextValeo.setTextColor(Color.WHITE);
				nextQuestionBtn.setText("BACK");
			}
		} else if (!bOptionSelected){
			// A press while the text is BACK closes the activity; any other text gets the reminder
			// to choose an option.
			if (nextQuestionBtn.getText().toString().equals("BACK")) {
				finish();
			} else {
				new AlertDialog.Builder(this)
						.setTitle("Answer")
						.setMessage(
								"None of the options have been selected. Please select an option for the current question.")
						.setNegativeButton("OK", null).create().show();
			}
		}

	}

	/**
	 * Each label handler raises only its own flag, and checkAnswer clears all four flags after
	 * reading them.
	 */
	public void onClickOptionALabel(View view) {
		bOptionALabelClicked = true;
		checkAnswer( view );
	}

	public void onClickOptionBLabel(View view) {
		bOptionBLabelClicked = true;
		checkAnswer( view );
	}

	public void onClickOptionCLabel(View view) {
		bOptionCLabelClicked = true;
		checkAnswer( view );
	}

	public void onClickOptionDLabel(View view) {
		bOptionDLabelClicked = true;
		checkAnswer( view );
	}

	/**
	 * Moves the answered index forward by one and adds one to either the correct or the wrong
	 * count of the active record. It then refreshes the status text and the progress bars from the
	 * stored values. Process records go to processStat; knowledge and full-test records go to
	 * knStat.
	 */
	public void updateStatistics(boolean statusTrueFalse) {

		// Passes -1 in the total slot and in whichever count is not incremented.
		if (questionsArea == "Process") {
			if (statusTrueFalse) {
				processStat.setProcessAreaRecord(processSubAreaIndex,
						-1, // total
						processStat.getProcessAreaANS_INDEX(processSubAreaIndex) + 1, // last index done.
						processStat.getProcessAreaTRUE_INDEX(processSubAreaIndex) + 1, // correct answers
						-1); // wrong answers
			} else if (!statusTrueFalse) {
				processStat.setProcessAreaRecord(processSubAreaIndex,
						-1, // total
						processStat.getProcessAreaANS_INDEX(processSubAreaIndex) + 1, // last index done.
						-1, // correct answers
						processStat.getProcessAreaFALSE_INDEX(processSubAreaIndex) + 1);// wrong answers
			}
		} else if (questionsArea == "Knowledge") {
			if (statusTrueFalse) {
				knStat.test = true;
				knStat.testInt++;
				knStat.setKnowledgeAreaRecord(knowledgeSubAreaIndex,
						-1, // total
						knStat.getKnowledgeAreaANS_INDEX(knowledgeSubAreaIndex) + 1, // last index done.
						knStat.getKnowledgeAreaTRUE_INDEX(knowledgeSubAreaIndex) + 1, // correct answers
						-1);// wrong answers
			} else if (!statusTrueFalse) {
				knStat.setKnowledgeAreaRecord(knowledgeSubAreaIndex,
						-1, // total
						knStat.getKnowledgeAreaANS_INDEX(knowledgeSubAreaIndex) + 1, // last index done.
						-1, // correct answers
						knStat.getKnowledgeAreaFALSE_INDEX(knowledgeSubAreaIndex) + 1);// wrong answers
			}
		}else if (questionsArea == "FullTest") {
			if (statusTrueFalse) {
				knStat.test = true;
				knStat.testInt++;
				knStat.setFullTestRecord(fullTestIndex,
						-1, // total
						knStat.getFullTestANS_INDEX(fullTestIndex) + 1, // last index done.
						knStat.getFullTestTRUE_INDEX(fullTestIndex) + 1, // correct answers
						-1);// wrong answers
			} else if (!statusTrueFalse) {
				knStat.setFullTestRecord(fullTestIndex,
						-1, // total
						knStat.getFullTestANS_INDEX(fullTestIndex) + 1, // last index done.
						-1, // correct answers
						knStat.getFullTestFALSE_INDEX(fullTestIndex) + 1);// wrong answers
			}
		}
		// displaying values for the status of the question set.
		String temp = "";
		if(questionsArea == "Knowledge"){
			temp = "Total : " + knStat.getKnowledgeAreaTOTAL_INDEX(knowledgeSubAreaIndex) + "   Ans: "
					+ knStat.getKnowledgeAreaANS_INDEX(knowledgeSubAreaIndex) + "   True: "
					+ knStat.getKnowledgeAreaTRUE_INDEX(knowledgeSubAreaIndex) + "   False: "
					+ knStat.getKnowledgeAreaFALSE_INDEX(knowledgeSubAreaIndex);
			showProgress(knStat.getKnowledgeAreaTRUE_INDEX(knowledgeSubAreaIndex),
				knStat.getKnowledgeAreaTOTAL_INDEX(knowledgeSubAreaIndex), knStat.getKnowledgeAreaFALSE_INDEX(knowledgeSubAreaIndex));
        } else if (questionsArea == "Process") {
            temp = "Total : " + processStat.getProcessAreaTOTAL_INDEX(processSubAreaIndex) + "   Ans: "
					+ processStat.getProcessAreaANS_INDEX(processSubAreaIndex) + "   True: "
					+ processStat.getProcessAreaTRUE_INDEX(processSubAreaIndex) + "   False: "
					+ processStat.getProcessAreaFALSE_INDEX(processSubAreaIndex);
            showProgress(processStat.getProcessAreaTRUE_INDEX(processSubAreaIndex),
                    processStat.getProcessAreaTOTAL_INDEX(processSubAreaIndex), processStat.getProcessAreaFALSE_INDEX(processSubAreaIndex));
        }
		// Full tests have a separate if; questionsArea holds one value at a time, so at most one
		// of these branches runs.
		if("FullTest"==questionsArea){
			temp = "Total : " + knStat.getFullTestTOTAL_INDEX(fullTestIndex) + "   Ans: "
					+ knStat.getFullTestANS_INDEX(fullTestIndex) + "   True: "
					+ knStat.getFullTestTRUE_INDEX(fullTestIndex) + "   False: "
					+ knStat.getFullTestFALSE_INDEX(fullTestIndex);
			showProgress(knStat.getFullTestTRUE_INDEX(fullTestIndex),
					knStat.getFullTestTOTAL_INDEX(fullTestIndex), knStat.getFullTestFALSE_INDEX(fullTestIndex));
		}
		// With an empty questionsArea no branch matches, and the status line is set to the empty
		// string.
		debugTextValeo.setText( temp );
	}

	// show the share of correct and of answered questions
	public void showProgress(int trueQuestions, int totalQuestions, int falseQuestions) {
		// Only progressBar gets a maximum of 100 here; progressBar2's maximum is not set in this
		// method.
		progressBar.setMax(100); // 1 = 1%
		// A zero total leaves both bars unchanged and avoids dividing by zero. Example: 3 correct,
		// 1 wrong and 8 total give progressBar2 (4*100)/8 = 50 and progressBar (3*100)/8 = 37,
		// because integer division rounds down.
		if (totalQuestions > 0) {
 		    progressBar2.setProgress( ((trueQuestions + falseQuestions)* 100) / totalQuestions );
			progressBar.setProgress( (trueQuestions * 100) / totalQuestions );
		}
	}

	/**
	 * Grades the tapped label. Every option is checked against the correct answer, and each flag
	 * is cleared right after its check so the next question starts clean. The combined result then
	 * updates the statistics once. All labels end unclickable, so a question is graded once until
	 * populateRadioOptionsWithExcel re-enables them.
	 */
	public void checkAnswer(View v) {

		nextQuestionBtn.setVisibility(View.VISIBLE);

		bOptionSelected = true;

		boolean result1 = checkSelectedOption(radio1, optionALabel, bOptionALabelClicked);
		bOptionALabelClicked = false;
		boolean result2 = checkSelectedOption(radio2, optionBLabel, bOptionBLabelClicked);
		bOptionBLabelClicked = false;
		boolean result3 = checkSelectedOption(radio3, optionCLabel, bOptionCLabelClicked);
		bOptionCLabelClicked = false;
		boolean result4 = checkSelectedOption(radio4, optionDLabel, bOptionDLabelClicked);
		bOptionDLabelClicked = false;

		// The non-short-circuit or joins four checks that have already run; the question counts as
		// correct if any option reported correct.
		updateStatistics(result1 | result2 | result3 | result4);
	}

	/**
	 * Returns true only when this option was chosen and its text matches the correct option. A
	 * chosen wrong option gets the wrong mark and a dark red colour, and both chosen cases reveal
	 * the correct answer. An option that was not chosen returns false and only loses its
	 * clickability.
	 */
	boolean checkSelectedOption( RadioButton btn, TextView labelText,
		boolean bLabelClicked ) {

		// Column 13 holds the correct option number 1 to 4, mapped to columns 5 to 8: a value of 3
		// selects column 7, option C. The match is by text, so options with identical text would
		// all match.
		boolean bLabelMatchCorrectAnswerOption =
				labelText.getText().equals( excelData[currentQ][4 + Integer.parseInt( excelData[currentQ][13] )] );
		boolean bCorrect;

		if ((btn.isChecked() || bLabelClicked) && ( bLabelMatchCorrectAnswerOption )) {
			msg.setTextColor(Color.GREEN);
			msg.setText("Your selected option " + excelData[currentQ][13] + " is correct");
			labelText.setTextColor(Color.GREEN);
			highlightCorrectAnswer();
			bCorrect = true;
		} else {
			if (btn.isChecked() || bLabelClicked) {
				msg.setText("Your selected option is wrong");
				btn.setVisibility(View.VISIBLE);
				btn.setButtonDrawable( getResources().getDrawable(R.drawable.wrong) );
				labelText.setTextColor(Color.rgb(169,14,65) );
				msg.setTextColor(Color.rgb(169,14,65) );
				highlightCorrectAnswer();
			}
			bCorrect = false;
		}
		// Runs for every option, chosen or not, which locks the whole question after one tap.
		labelText.setClickable(false);
		return bCorrect;
	}

	/**
	 * Marks the option named in column 13 with green text and a visible check on its radio button;
	 * a value outside 1 to 4 marks nothing, and a non-numeric value makes parseInt throw
	 * NumberFormatException.
	 */
	public void highlightCorrectAnswer() {

		switch( Integer.parseInt( excelData[currentQ][13] ) ){ // index of the correct answer
			case 1 :
				optionALabel.setTextColor(Color.GREEN);
				radio1.setVisibility(View.VISIBLE);
				radio1.setButtonDrawable( getResources().getDrawable(R.drawable.check) );
				break;
			case 2 :
				optionBLabel.setTextColor(Color.GREEN);
				radio2.setVisibility(View.VISIBLE);
				radio2.setButtonDrawable( getResources().getDrawable(R.drawable.check) );
				break;
			case 3 :
				optionCLabel.setTextColor(Color.GREEN);
				radio3.setVisibility(View.VISIBLE);
				radio3.setButtonDrawable( getResources().getDrawable(R.drawable.check) );
				break;
			case 4 :
				optionDLabel.setTextColor(Color.GREEN);
				radio4.setVisibility(View.VISIBLE);
				radio4.setButtonDrawable( getResources().getDrawable(R.drawable.check) );
				break;
		}
	}


}
