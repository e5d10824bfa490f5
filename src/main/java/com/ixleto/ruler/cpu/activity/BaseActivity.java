package com.ixleto.ruler.cpu.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public abstract class BaseActivity extends FragmentActivity {

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏标题栏
        requestWindowFeature(1);
        // The window feature request must come before setContentView, and initViews runs after it
        // so subclasses can find their views.
        setContentView(getLayoutId());
        initViews();
    }
}
