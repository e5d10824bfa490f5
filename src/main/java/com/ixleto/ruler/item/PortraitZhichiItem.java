/*
 * Home-screen entry that opens PortraitZhichiActivity; its title and icon come from resources
 * unless the JSON names it.
 */
package com.ixleto.ruler.item;

import android.content.Context;
import android.content.Intent;

import com.ixleto.ruler.MainActivity;
import com.ixleto.ruler.PortraitZhichiActivity;
import com.poqwis.ruler.R;

import org.json.JSONObject;

public class PortraitZhichiItem extends ViewRulerItem {

    public PortraitZhichiItem(Context context, JSONObject data) {
        super(context, data);
    }

    @Override
    protected String getDefaultTitle() {
        return appContext.getResources().getString(R.string.portraitshuzhichi);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.shupingshuchi;
    }

    @Override
    public void launch(Context context) {
        // The context must be a MainActivity or the cast throws; the caller's onActivityResult
        // sees request code 2 when this screen returns.
        Intent intent = new Intent(context, PortraitZhichiActivity.class);
        ((MainActivity) context).startActivityForResult(intent, 2);
    }
}
