/*
 * Home-screen entry that opens LandscapeZhichiActivity; its title and icon come from resources
 * unless the JSON names it.
 */
package com.ixleto.ruler.item;

import android.content.Context;
import android.content.Intent;

import com.ixleto.ruler.LandscapeZhichiActivity;
import com.ixleto.ruler.MainActivity;
import com.poqwis.ruler.R;

import org.json.JSONObject;

public class LandscapeZhichiItem extends ViewRulerItem {

    public LandscapeZhichiItem(Context context, JSONObject data) {
        super(context, data);
    }

    @Override
    protected String getDefaultTitle() {
        return appContext.getResources().getString(R.string.landscapehengzhichi);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.hengpinghengchi;
    }

    @Override
    public void launch(Context context) {
        // The context must be a MainActivity or the cast throws; the caller's onActivityResult
        // sees request code 1 when this screen returns.
        Intent intent = new Intent(context, LandscapeZhichiActivity.class);
        ((MainActivity) context).startActivityForResult(intent, 1);
    }
}
