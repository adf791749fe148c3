/*
 * Training screen with two option labels and a pinch-zoomable image. Tapping the process label
 * hides both labels and appends a new label with the first area name to the same parent; onRestart
 * shows the labels again. Touch events on the activity go to a ScaleGestureDetector, whose
 * ScaleListener keeps a running scale factor and applies it to the image through a shared Matrix.
 */
package com.training.pmptrainapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ActivityTraining extends AppCompatActivity {

    TextView processText, knowledgeText;
    String[] ProcessAreaParamList = {"Initiation","Planning","Execution","Controlling","Closing"};
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Accumulated zoom, starting at 1 and kept between 0.1 and 5 by onScale.
     */
    private float mScale = 1f;
    private Matrix mMatrix = new Matrix();

    private ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);

        processText = findViewById(R.id.processTextView);
        knowledgeText = findViewById(R.id.knowledgeTextView);

        processText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                callProcessTraining();
            }
        });

        mImageView = findViewById(R.id.simpleImageView);
        // Create our ScaleGestureDetector
        mScaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Let the ScaleGestureDetector inspect all events.
        mScaleGestureDetector.onTouchEvent(event);
        // Returns true for every event, so each touch is reported as handled whether or not a
        // scale gesture is in progress.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Factors multiply across gesture events, e.g. 4.0 times 1.5 gives 6.0, which the
            // clamp below cuts to 5.0.
            mScale *= scaleGestureDetector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScale = Math.max(0.1f, Math.min(mScale, 5.0f));

            mMatrix.setScale(mScale, mScale);
            mImageView.setImageMatrix(mMatrix);
            return true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        processText.setVisibility(View.VISIBLE);
        knowledgeText.setVisibility(View.VISIBLE);
    }

    public void callProcessTraining() {
        // Every call adds another label; onRestart shows the original labels again but leaves
        // earlier added labels in place.
        processText.setVisibility(View.INVISIBLE);
        knowledgeText.setVisibility(View.INVISIBLE);
        ((ViewGroup) processText.getParent()).addView(createTextView(ProcessAreaParamList[0],this));
    }

    public void callKnowledgeTraining() {
    }

    /**
     * Builds a wrap-content blue label of size 15; if any step throws, it returns null instead of
     * passing on the exception.
     */
    public TextView createTextView(String labelText, Context context) {
        TextView generatedTextView = null;
        try {
            generatedTextView = new TextView(context);
            generatedTextView.setTextSize(15.0f);
            generatedTextView.setTextColor(Color.rgb(0, 0, 200));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            generatedTextView.setLayoutParams(layoutParams);
            generatedTextView.setText(labelText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return generatedTextView;
    }

}
