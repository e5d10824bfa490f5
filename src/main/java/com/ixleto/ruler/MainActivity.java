/*
 * Builds the launcher screen in code: each RulerItem, made with an empty JSONObject, supplies its
 * own tile through createView, and the tiles are stacked in one vertical LinearLayout that becomes
 * the content view.
 */
package com.ixleto.ruler;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixleto.ruler.item.CpuItem;
import com.ixleto.ruler.item.CycleRulerItem;
import com.ixleto.ruler.item.LandscapeZhichiItem;
import com.ixleto.ruler.item.PortraitZhichiItem;
import com.ixleto.ruler.item.RulerItem;

import org.json.JSONObject;

/**
 * Welcome page: one tile per tool, stacked to fill the screen. A tap on a tile launches its item.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Array order is tile order, and tests tap tiles by that index: 0 portrait, 1 landscape, 2
        // protractor, 3 CpuItem.
        RulerItem[] items = {
                new PortraitZhichiItem(this, new JSONObject()),
                new LandscapeZhichiItem(this, new JSONObject()),
                new CycleRulerItem(this, new JSONObject()),
                new CpuItem(this, new JSONObject())};
        LinearLayout tiles = new LinearLayout(this);
        tiles.setOrientation(LinearLayout.VERTICAL);
        for (RulerItem item : items) {
            // Height 0 with weight 1 splits the column evenly, so each of the four tiles gets a
            // quarter of its height.
            tiles.addView(item.createView(this),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(tiles);
    }
}
