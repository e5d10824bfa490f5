/*
 * Base screen for these activities: onCreate drops the window title, inflates the layout the
 * subclass names in getLayoutId, then calls initViews so the subclass can look up its views.
 */
package com.ixleto.ruler.cpu.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

public abstract class BaseActivity extends FragmentActivity {

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Has the public void (View) signature that an XML onClick attribute requires.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before setContentView, or Android throws.
        setContentView(getLayoutId());
        initViews();
    }
}
