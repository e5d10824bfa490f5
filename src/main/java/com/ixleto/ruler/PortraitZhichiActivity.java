/*
 * Shows the vertical ruler by building one PortraitRulerView in code and making it the whole
 * window content, with no layout file.
 */
package com.ixleto.ruler;

import android.app.Activity;
import android.os.Bundle;

import com.ixleto.ruler.view.PortraitRulerView;

/**
 * Vertical ruler screen: the PortraitRulerView fills the window.
 */
public class PortraitZhichiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new PortraitRulerView(this));
    }
}
