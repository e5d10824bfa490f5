/*
 * Shows the protractor by building one CycleRulerView1 in code and making it the whole window
 * content, with no layout file.
 */
package com.ixleto.ruler;

import android.app.Activity;
import android.os.Bundle;

import com.ixleto.ruler.view.CycleRulerView1;

/**
 * Protractor screen: the CycleRulerView1 fills the window.
 */
public class CycleRulerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new CycleRulerView1(this));
    }
}
