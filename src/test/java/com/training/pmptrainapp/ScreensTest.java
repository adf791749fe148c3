/*
 * Checks the statistics screen's three bar charts and the training screen. The charts are read
 * back through bars, which pairs each entry's x axis label with its two stacked values. That way a
 * test catches both a wrong percentage and a label out of step with its bar. The training tests
 * cover the label tap, the labels' return when the screen comes back, and the pinch zoom limits,
 * fed in as raw two-finger touch events.
 */
package com.training.pmptrainapp;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ScreensTest extends AppTest {

    @Test
    public void statisticsChartPercentCorrectPerBarWithItsLabel() throws Exception {
        // Planning (group 1) has 3 right of 4, so its bar is 75 right and 25 left over. Groups
        // with no record show 0/100.
        Questions.processStat.setProcessAreaRecord(1, 4, 4, 3, 1);
        Questions.knStat.setKnowledgeAreaRecord(0, 2, 1, 1, 0);
        // Test 3 with 9 right of 9 gives 100/0, and General with 1 right of 2 gives 50/50.
        Questions.knStat.setFullTestRecord(2, 9, 9, 9, 0);
        ScrollExample statistics = open(startHome(), R.id.statisticsButton, ScrollExample.class).get();

        assertEquals(List.of("Initiation 0/100", "Planning 75/25", "Execution 0/100", "Monitoring 0/100", "Closing 0/100"),
                bars(statistics.processBarChart, statistics.barEntries));
        assertEquals(List.of("Test 1 0/100", "Test 2 0/100", "Test 3 100/0"),
                bars(statistics.fullTestBarChart, statistics.fulltestbarEntries));
        assertEquals("General 50/50", bars(statistics.knowledgeBarChart, statistics.knowledgebarEntries).get(0));
    }

    @Test
    public void knowledgeChartLabelsFollowItsBarsAndAnAreaWithNoTotalIsZero() throws Exception {
        Questions.knStat.setKnowledgeAreaRecord(1, 3, 3, 2, 1);
        ScrollExample statistics = open(startHome(), R.id.statisticsButton, ScrollExample.class).get();
        // Integr's 2 right of 3 shows as 66 and 34: the first part loses its fraction, and the
        // second fills the bar to 100.
        assertEquals(List.of("General 0/100", "Integr 66/34", "Scope 0/100", "Schedule 0/100", "Cost 0/100",
                "Quality 0/100", "Resource 0/100", "Comm 0/100", "Risk 0/100", "Proc 0/100", "Stakeholder 0/100"),
                bars(statistics.knowledgeBarChart, statistics.knowledgebarEntries));
    }

    @Test
    public void trainingProcessLabelShowsTheFirstGroupAndLabelsComeBack() throws Exception {
        ActivityController<ActivityTraining> training = open(startHome(), R.id.trainingButton, ActivityTraining.class);
        View process = training.get().findViewById(R.id.processTextView);
        View knowledge = training.get().findViewById(R.id.knowledgeTextView);
        // Tapping the process label hides both labels and adds Initiation, the first group, as the
        // last view beside them.
        process.performClick();
        assertEquals(View.INVISIBLE, process.getVisibility());
        assertEquals(View.INVISIBLE, knowledge.getVisibility());
        ViewGroup labels = (ViewGroup) process.getParent();
        assertEquals("Initiation", ((TextView) labels.getChildAt(labels.getChildCount() - 1)).getText().toString());

        // Returning to the screen makes both labels visible again.
        training.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, process.getVisibility());
        assertEquals(View.VISIBLE, knowledge.getVisibility());
    }

    @Test
    public void aPinchScalesTheImageWithinItsBounds() throws Exception {
        ActivityTraining training = open(startHome(), R.id.trainingButton, ActivityTraining.class).get();
        ImageView image = training.findViewById(R.id.simpleImageView);
        long time = SystemClock.uptimeMillis();
        training.onTouchEvent(touch(time, MotionEvent.ACTION_DOWN, 1, 0));
        // The second finger's index goes into the pointer-index bits, which makes this event that
        // finger's ACTION_POINTER_DOWN. It lands 400 px to the right of the first finger.
        training.onTouchEvent(touch(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 400));
        training.onTouchEvent(touch(time + 10, MotionEvent.ACTION_MOVE, 2, 600));
        training.onTouchEvent(touch(time + 20, MotionEvent.ACTION_MOVE, 2, 900));
        // Spreading from 600 to 900 px scales the image by 900 / 600 = 1.5.
        assertEquals(1.5f, scale(image), 0.01f);
        training.onTouchEvent(touch(time + 30, MotionEvent.ACTION_MOVE, 2, 20000));
        // An enormous spread is held at the upper limit of 5x.
        assertEquals(5.0f, scale(image), 0.01f);
        training.onTouchEvent(touch(time + 40, MotionEvent.ACTION_MOVE, 2, 200));
        // Closing to 200 px is held at the lower limit of 0.1x.
        assertEquals(0.1f, scale(image), 0.001f);
    }

    /** Each bar as its x axis label and its stacked values. */
    private static List<String> bars(BarChart chart, List<BarEntry> entries) {
        List<String> bars = new ArrayList<>();
        for (BarEntry bar : entries) {
            bars.add(chart.getXAxis().getValueFormatter().getFormattedValue(bar.getX(), chart.getXAxis())
                    + " " + (int) bar.getYVals()[0] + "/" + (int) bar.getYVals()[1]);
        }
        return bars;
    }

    /** One finger at x = 100 and, with two pointers, the second at 100 + span. */
    private static MotionEvent touch(long time, int action, int pointers, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + i * span;
            coords[i].y = 100;
        }
        // The remaining arguments are no meta or button state, precision 1, and 0 for device, edge
        // flags, source and flags.
        return MotionEvent.obtain(time, time, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // Reads the horizontal scale from the image matrix, which the pinch tests expect to equal
        // the zoom.
        return values[Matrix.MSCALE_X];
    }
}
