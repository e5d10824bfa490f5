/*
 * Home-screen entry for the content feed: it gives the shared item view a title and icon and, when
 * launched, opens the feed's MainActivity for a result.
 */
package com.ixleto.ruler.item;

import android.content.Context;
import android.content.Intent;

import com.ixleto.ruler.cpu.activity.MainActivity;
import com.poqwis.ruler.R;

import org.json.JSONObject;

public class CpuItem extends ViewRulerItem {

    public CpuItem(Context context, JSONObject data) {
        super(context, data);
    }

    @Override
    protected String getDefaultTitle() {
        // Used by RulerItem.getTitle only when the JSON supplied no name.
        return appContext.getResources().getString(R.string.cpu);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.chizi_cpu;
    }

    /**
     * The context is cast to com.ixleto.ruler.MainActivity, so any other context throws
     * ClassCastException; request code 3.
     */
    @Override
    public void launch(Context context) {
        // This MainActivity is the cpu.activity one imported above, while the cast below names the
        // home MainActivity in full.
        Intent intent = new Intent(context, MainActivity.class);
        ((com.ixleto.ruler.MainActivity) context).startActivityForResult(intent, 3);
    }
}
