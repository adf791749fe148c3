/*
 * Shows three stacked bar charts of answer results: one bar per process area, one per knowledge
 * area and one per full test. onCreate looks up the three chart views, then builds each chart from
 * the answer counters held in Questions.processStat and Questions.knStat. For each bar, a compute
 * method turns the total and correct counts into a whole-number percentage. The bar is stacked as
 * that percentage over the remainder up to 100. Bars start at x = 1, and each legend array holds
 * the label text for those positions. getList and getDate turn a calendar range into a list of
 * date strings.
 */
package com.training.pmptrainapp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class ScrollExample extends AppCompatActivity {
    BarChart processBarChart;
    BarChart knowledgeBarChart;
    BarChart fullTestBarChart;
    Random random;
    /**
     * Set to a fresh empty list by createProcessBarGraph; no method here adds to it.
     */
    ArrayList<String> dates;

    /**
     * Color of the false (upper) part of every stacked bar.
     */
    int darkRedColor  = Color.rgb(169, 14,65);
    /**
     * Names of the two stack segments, in the same order as the {true, 100 - true} values and the
     * {green, darkRedColor} colors.
     */
    String[] stackLabels = new String[]{"True", "False"};

    /**
     * Number of full-test bars drawn; it equals Statistics.N_FULL_TEST (3) as the constants stand.
     */
    final int  N_GRAPH_FULL_TEST =3;
    ArrayList<BarEntry> barEntries = new ArrayList<>();    //data of bar entries;
    ArrayList<BarEntry> knowledgebarEntries = new ArrayList<>();    //data of bar entries;
    ArrayList<BarEntry> fulltestbarEntries = new ArrayList<>();    //data of bar entries;

    /**
     * Index 0 and the last index hold no area name; the five process names sit at indices 1..5,
     * the same numbers as the x positions of the process bars.
     */
    final String[] processLegends = new String[] {"Q1", "Initiation", "Planning",  "Execution", "Monitoring", "Closing", "Q4"};
    final String[] knowledgeLegends_ = new String[] {"Q1", "Gen", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10"};
    final String[] knowledgeLegends__ = new String[] {"Q1", "General",  "Scope", "Schedule", "Integration", "Cost", "Quality", "Resource", "Communication", "Risk",  "Procurement", "Stakeholder", "Q4"};
    /**
     * The names at indices 1..11 follow the order of Statistics.KNOWLEDGE_AREAS, which matches the
     * bars at x = 1..11.
     */
    final String[] knowledgeLegends = new String[] {"Q1", "General",  "Integr", "Scope", "Schedule", "Cost", "Quality", "Resource", "Comm", "Risk",  "Proc", "Stakeholder", "Q4"};
    final String[] fullTestLegends = new String[] { "Q1", "Test 1", "Test 2",  "Test 3", "Q4"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_example);

        // The chart lookups must come before the create calls, since each create method
        // dereferences its chart field and would throw on null.
        processBarChart = findViewById(R.id.bargraph);
        knowledgeBarChart = findViewById(R.id.knowledgeBargraph);
        fullTestBarChart = findViewById(R.id.fulltestBargraph);


        createProcessBarGraph();
        createKnowledgeBarGraph();
        createFullTestBarGraph();
    }
   


    /**
     * Returns the percentage of correct answers in a process area, truncated by integer division:
     * 7 correct of 9 total gives 700 / 9 = 77. A total of 0 returns 0, so that bar shows 0 true
     * and 100 false. area must be 0..4.
     */
    public int computeProcessNTrue (int area) {
        int[] result = {0,0};
        result [0] = Questions.processStat.getProcessAreaTOTAL_INDEX(area);
        if (result[0] >0) result [1] = 100*Questions.processStat.getProcessAreaTRUE_INDEX(area)/result [0];
        return result[1];
    }

    public void createProcessBarGraph() {

        dates = new ArrayList<>();

        barEntries = new ArrayList<>();

        // Areas 0..4 become bars at x = 1..5; each bar stacks the true percentage under its
        // complement, so every bar reaches 100.
        int y0 = computeProcessNTrue(0);
        float[] x0 = {y0, 100-y0};

        int y1 = computeProcessNTrue(1);
        float[] x1 = {y1, 100-y1};

        int y2 = computeProcessNTrue(2);
        float[] x2 = {y2, 100-y2};

        int y3 = computeProcessNTrue(3);
        float[] x3 = {y3, 100-y3};

        int y4 = computeProcessNTrue(4);
        float[] x4 = {y4,100-y4};

        barEntries.clear();
        barEntries.add (new BarEntry(1, x0));
        barEntries.add (new BarEntry(2, x1));
        barEntries.add (new BarEntry(3, x2));
        barEntries.add (new BarEntry(4, x3));
        barEntries.add (new BarEntry(5, x4));


        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        // Colors follow the stack order: green for the true part, darkRedColor for the rest. Keep
        // them in step with stackLabels.
        barDataSet.setColors(new int[]{Color.GREEN, darkRedColor});
        barDataSet.setValueTextSize(8);

        barDataSet.setStackLabels(stackLabels);

        Description description = new Description();
        description.setText("");

        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.3f);//set custom bar width
        barData.setValueTextColor(Color.WHITE);
        barData.setValueTextSize(8f);

        processBarChart.setData(barData);
        processBarChart.setFitBars(true); //make the x-axis fit exactly all bars
        processBarChart.setDescription(description);

        //set axis
        processBarChart.getXAxis().setGranularity(1);
        processBarChart.getXAxis().setValueFormatter(new MyBarChartXAxisValueFormatter(processLegends));

        processBarChart.getXAxis().setAxisLineColor(Color.BLUE);
        processBarChart.getXAxis().setTextColor(Color.WHITE);
    }

    /**
     * Same calculation as computeProcessNTrue, for knowledge areas 0..10: result[0] holds the
     * total and result[1] the truncated percentage.
     */
    public int computeKnowledgeNTrue (int area) {
        int[] result = {0,0};
        result [0] = Questions.knStat.getKnowledgeAreaTOTAL_INDEX(area);
        if (result[0] >0) result [1] = 100*Questions.knStat.getKnowledgeAreaTRUE_INDEX(area)/result [0];
        return result[1];
    }

    public void createKnowledgeBarGraph() {

        knowledgebarEntries = new ArrayList<>();

        // One {true, false} pair per knowledge area; each row becomes the stack values of its
        // BarEntry.
        float[][] x = new float[Statistics.N_KNOWLEDGE_AREAS][2];


        knowledgebarEntries.clear();
        // Bars at x = 1..11 use knowledgeLegends[1..11].
        for ( int i = 0; i < Statistics.N_KNOWLEDGE_AREAS; i++) {
            int y = computeKnowledgeNTrue(i);
            x[i] [0] = y;
            x[i] [1] = 100- y;
            knowledgebarEntries.add(new BarEntry(i+1, x[i]));
        }
        
        BarDataSet barDataSet = new BarDataSet(knowledgebarEntries, "");
        barDataSet.setColors(new int[]{Color.GREEN, darkRedColor});
        barDataSet.setValueTextSize(8);
        barDataSet.setStackLabels(stackLabels);

        Description description = new Description();
        description.setText("");

        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.3f);//set custom bar width
        barData.setValueTextColor(Color.WHITE);
        barData.setValueTextSize(8f);

        knowledgeBarChart.setData(barData);
        knowledgeBarChart.setFitBars(true); //make the x-axis fit exactly all bars
        knowledgeBarChart.setDescription(description);

        //set axis
        knowledgeBarChart.getXAxis().setGranularity(1);
        // Asks for 11 labels, one per knowledge bar.
        knowledgeBarChart.getXAxis().setLabelCount (Statistics.N_KNOWLEDGE_AREAS);
        knowledgeBarChart.getXAxis().setTextSize(6f);

        knowledgeBarChart.getXAxis().setValueFormatter(new MyBarChartXAxisValueFormatter(knowledgeLegends));

        knowledgeBarChart.getXAxis().setAxisLineColor(Color.BLUE);

        knowledgeBarChart.getXAxis().setTextColor(Color.WHITE);
    }


    /**
     * Reads fullTestStat through knStat; because the Statistics tables are static, any instance
     * gives the same counts. test must be 0..2.
     */
    public int computefullTestNTrue (int test) {
        int[] result = {0,0};
        result [0] = Questions.knStat.getFullTestTOTAL_INDEX(test);
        if (result[0] >0) result [1] = 100*Questions.knStat.getFullTestTRUE_INDEX(test)/result [0];
        return result[1];
    }

    public void createFullTestBarGraph() {
        // N_GRAPH_FULL_TEST must not exceed Statistics.N_FULL_TEST, or fullTestStat is indexed out of range.
        float[][] x = new float[N_GRAPH_FULL_TEST][2];
        // The list field is cleared rather than replaced, so calling this again does not add
        // duplicate bars.
        fulltestbarEntries.clear();
        for ( int i = 0; i < N_GRAPH_FULL_TEST; i++) {
            int y = computefullTestNTrue(i);
            x[i] [0] = y;
            x[i] [1] = 100- y;
            fulltestbarEntries.add(new BarEntry( i + 1, x[i]));
        }


        BarDataSet barDataSet = new BarDataSet(fulltestbarEntries, "");
        barDataSet.setColors(new int[]{Color.GREEN, darkRedColor});
        barDataSet.setValueTextColor(Color.WHITE);
        barDataSet.setValueTextSize(12f);

        Description description = new Description();
        description.setText("");

       BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.3f);//set custom bar width
       barData.setValueTextColor(Color.WHITE);
        barData.setValueTextSize(8f);

        barDataSet.setStackLabels(stackLabels);

        fullTestBarChart.setData(barData);
        // Unlike the other two charts, fit-bars is off for this one.
        fullTestBarChart.setFitBars(false);
        fullTestBarChart.setDescription(description);

        //set axis
        fullTestBarChart.getXAxis().setGranularity(1);
        fullTestBarChart.getXAxis().setValueFormatter(new MyBarChartXAxisValueFormatter(fullTestLegends));


        fullTestBarChart.getXAxis().setAxisLineColor(Color.BLUE);
        fullTestBarChart.getXAxis().setTextColor(Color.WHITE);

    }


    /**
     * Reapplies to the process chart the same granularity and legend formatter that
     * createProcessBarGraph sets.
     */
    public  void setAxis() {
        XAxis xAxis = processBarChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new MyBarChartXAxisValueFormatter(processLegends));

    }



    /**
     * Returns one string per day from startDate to endDate inclusive, or an empty list when
     * startDate is later. It advances the caller's startDate in place, leaving it one day past
     * endDate.
     */
    public ArrayList<String> getList(Calendar startDate, Calendar endDate) {
        ArrayList<String> list = new ArrayList<String>();
        while (startDate.compareTo(endDate) <= 0) {
            list.add(getDate(startDate));
            startDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
    public String getDate(Calendar cld) {

        // Builds year/month/day without padding; Calendar.MONTH counts from 0, hence the +1.
        String curDate = cld.get(Calendar.YEAR) + "/" + (cld.get(Calendar.MONTH) + 1) + "/"
                + cld.get(Calendar.DAY_OF_MONTH);
        try {

            // Parsing and reformatting adds leading zeros, so month 3 and day 5 come out as 03 and
            // 05. On a ParseException the unpadded text is returned.
            Date date = new SimpleDateFormat("yyyy/MM/dd").parse(curDate);
            curDate = new SimpleDateFormat("yyy/MM/dd").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return curDate;

    }
}
