/*
 * Horizontally scrolling tab bar for a ViewPager. setViewPager reads the adapter's count and
 * titles, builds one fixed-width TabTextView per title in a LinearLayout strip with a
 * TabClickListener each, and installs a TabPageListener. The strip and a bottom-aligned indicator
 * share a RelativeLayout inside the scroll view, so the indicator scrolls with the tabs and is
 * slid along by translationX. Tabs and indicator use the same width and left margin, which makes
 * one page step equal to width plus margin. A thin grey line is drawn along the bottom edge.
 */
package com.ixleto.ruler.cpu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.poqwis.ruler.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class TabBarLayout extends HorizontalScrollView {
    private LinearLayout tabStrip;
    private RelativeLayout container;

    ViewPager viewPager;

    View indicator;


    private Paint borderPaint;

    public TabBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public TabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TabBarLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(getContext());
        // Right padding adds scrollable room after the last tab.
        tabStrip.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.tab_layout_padding_right), 0);
        container = new RelativeLayout(getContext());
        container.addView(tabStrip, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new View(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources()
                .getDimensionPixelOffset(R.dimen.tab_item_text_width),
                getResources().getDimensionPixelOffset(R.dimen.tab_item_indicator_height));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Matches each tab's left margin, so at translationX 0 the indicator sits under the first
        // tab.
        params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.tab_item_margin);
        indicator.setBackgroundColor(getResources().getColor(R.color.textBlue));

        container.addView(indicator, params);

        addView(container,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        // A ViewGroup skips onDraw while willNotDraw is set, so without this the bottom line would
        // never be drawn.
        setWillNotDraw(false);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(0xffaaaaaa);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
    }


    private void bindViewPager(ViewPager viewPager) {
        // One page step is a tab's width plus its left margin; e.g. a width of 80px and a margin
        // of 10px gives 90px per page.
        int tabWidth = getResources().getDimensionPixelOffset(R.dimen.tab_item_text_width) + getResources().getDimensionPixelOffset(R.dimen.tab_item_margin);
        // setOnPageChangeListener replaces any listener set earlier rather than adding to it.
        viewPager.setOnPageChangeListener(new TabPageListener(this, tabWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is in scrolled content coordinates, so starting at getScrollX() keeps the
        // line under the visible part of the bar.
        canvas.drawLine(getScrollX(), getMeasuredHeight(), getScrollX() + getMeasuredWidth(), getMeasuredHeight(), borderPaint);
    }

    /**
     * A position outside 0 to childCount-1 leaves every tab unselected.
     */
    public void setSelected(int pos) {
        int childCount = tabStrip.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = tabStrip.getChildAt(i);
            child.setSelected(i == pos);
        }
    }

    public void setTabs(List<String> tabTitles) {
        // Rebuilds the strip from scratch; each click listener keeps the whole title list to look
        // up its index when clicked.
        tabStrip.removeAllViews();
        for (String title : tabTitles) {
            TabTextView tabView = new TabTextView(getContext());
            tabView.setText(title);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelOffset(R.dimen.tab_item_text_width),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.tab_item_margin);
            tabStrip.addView(tabView, params);
            tabView.setOnClickListener(new TabClickListener(this, tabTitles, title));
        }
        // Marks the first tab selected; with an empty list there is nothing to select.
        setSelected(0);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The adapter must already be set. Titles are adapter.getPageTitle(i).toString() for every i
        // below adapter.getCount().
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            titles.add(adapter.getPageTitle(i).toString());
        }
        setTabs(titles);
        // Tabs exist before the listener is bound, so the first onPageSelected has child views to
        // select.
        bindViewPager(viewPager);
    }
}
