/*
 * Text view for a single tab with centered 14sp text; its color comes from a color state list
 * resource, which can vary with the selected state that TabBarLayout.setSelected sets.
 */
package com.ixleto.ruler.cpu.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.poqwis.ruler.R;

public class TabTextView extends TextView {

    public TabTextView(Context context) {
        super(context);
        initStyle();
    }

    private void initStyle() {
        setTextColor(getResources().getColorStateList(R.color.text_tab));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setGravity(Gravity.CENTER);
    }
}
