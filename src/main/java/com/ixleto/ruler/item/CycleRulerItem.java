/*
 * Home-screen entry that opens CycleRulerActivity; its title and icon come from resources unless
 * the JSON names it.
 */
package com.ixleto.ruler.item;

import android.content.Context;
import android.content.Intent;

import com.ixleto.ruler.CycleRulerActivity;
import com.ixleto.ruler.MainActivity;
import com.poqwis.ruler.R;

import org.json.JSONObject;

public class CycleRulerItem extends ViewRulerItem {

    public CycleRulerItem(Context context, JSONObject data) {
        super(context, data);
    }

    @Override
    protected String getDefaultTitle() {
        return appContext.getResources().getString(R.string.liangjiaochi);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.liangjiaochi;
    }

    @Override
    public void launch(Context context) {
        // The context must be the home MainActivity or the cast throws ClassCastException; request
        // code 3 is the same value CpuItem uses.
        Intent intent = new Intent(context, CycleRulerActivity.class);
        ((MainActivity) context).startActivityForResult(intent, 3);
    }
}
