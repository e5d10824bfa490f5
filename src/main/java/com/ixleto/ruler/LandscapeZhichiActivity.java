/*
 * Shows the horizontal ruler by building one LandscapeRulerView in code and making it the whole
 * window content, with no layout file.
 */
package com.ixleto.ruler;

import android.app.Activity;
import android.os.Bundle;

import com.ixleto.ruler.view.LandscapeRulerView;

/**
 * Horizontal ruler screen: the LandscapeRulerView fills the window.
 */
public class LandscapeZhichiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new LandscapeRulerView(this));
    }
}
