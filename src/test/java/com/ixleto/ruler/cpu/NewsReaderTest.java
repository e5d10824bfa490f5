/*
 * Tests the news screen and its link viewer through real launches: the news MainActivity comes
 * from tapping the fourth launcher tile, and a WebActivity from the intent the first page's
 * WebViewClient starts. Web traffic is simulated by calling the recorded clients directly and by
 * pushing history entries through the shadow. No page is ever fetched.
 */
package com.ixleto.ruler.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixleto.ruler.AppStart;
import com.ixleto.ruler.cpu.activity.MainActivity;
import com.ixleto.ruler.cpu.activity.WebActivity;
import com.ixleto.ruler.cpu.view.TabBarLayout;
import com.ixleto.ruler.settings.CountStore;
import com.poqwis.ruler.R;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NewsReaderTest {
    private static final String FIRST_TAB_URL = "https://cpu.baidu.com/1022/YOUR_CPU_APP_ID?scid=42147";
    private static final String LINK = "https://news.example/item?id=7";

    private static MainActivity openNews() throws Exception {
        return AppStart.open(3, MainActivity.class);
    }

    private static View page(MainActivity news, int position) {
        // Finds a page by the android:switcher tag form FragmentPagerAdapter gives its fragments;
        // if no fragment has that tag, getView is called on null and throws.
        return news.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    private static WebView webView(View screen) {
        return screen.findViewById(R.id.webView);
    }

    private static ViewGroup tabStrip(TabBarLayout tabBar) {
        // The tab bar's first child holds the tab strip at index 0; the view after it, at index 1,
        // is the one whose translationX the first test checks.
        return (ViewGroup) ((ViewGroup) tabBar.getChildAt(0)).getChildAt(0);
    }

    /** Opens a link of the first news page the way its WebViewClient does. */
    private static WebActivity openLink(MainActivity news) {
        WebView firstPage = webView(page(news, 0));
        // True means the client took the link itself instead of letting the page load it, and
        // started an activity that the shadow recorded.
        assertTrue(shadowOf(firstPage).getWebViewClient().shouldOverrideUrlLoading(firstPage, LINK));
        Intent started = shadowOf(news).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, started).setup().get();
    }

    @Test
    public void newsScreenShowsTabsAndLoadsEachPageWhenShown() throws Exception {
        MainActivity news = openNews();
        TabBarLayout tabBar = news.findViewById(R.id.tab);
        ViewPager pager = news.findViewById(R.id.viewPager);
        ViewGroup tabs = tabStrip(tabBar);
        assertEquals(22, tabs.getChildCount());
        assertEquals("推荐", ((android.widget.TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("军事", ((android.widget.TextView) tabs.getChildAt(21)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());

        View first = page(news, 0);
        // Only the shown page loads: page 5 already has a fragment and WebView, but nothing
        // loaded.
        assertEquals(FIRST_TAB_URL, shadowOf(webView(first)).getLastLoadedUrl());
        assertNull(shadowOf(webView(page(news, 5))).getLastLoadedUrl());
        View spinner = first.findViewById(R.id.loadView);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertTrue((boolean) ReflectionHelpers.getField(spinner, "running"));
        shadowOf(webView(first)).getWebViewClient().onPageFinished(webView(first), FIRST_TAB_URL);
        // Idling a second lets the spinner's fade finish, and its end listener clears running.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        assertFalse((boolean) ReflectionHelpers.getField(spinner, "running"));

        tabs.getChildAt(5).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Drawing the window runs a layout and draw pass before the bar's scroll and the moved
        // view's offset are read.
        View window = news.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(5, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(5).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        // Page 5 loads once shown, its scid ending in 42152, five more than the first tab's 42147.
        assertTrue(shadowOf(webView(page(news, 5))).getLastLoadedUrl().endsWith("scid=42152"));
        int tabStep = news.getResources().getDimensionPixelOffset(R.dimen.tab_item_text_width)
                + news.getResources().getDimensionPixelOffset(R.dimen.tab_item_margin);
        // One step is a tab's text width plus its margin, so tab 5 puts scroll and translationX at
        // 5 steps; with 100 px text and 20 px margin that is 600.
        assertEquals(5 * tabStep, tabBar.getScrollX());
        assertEquals(5f * tabStep, ((ViewGroup) tabBar.getChildAt(0)).getChildAt(1).getTranslationX(), 0.01f);

        // A page change with no tap and no smooth scroll must still move the selection, so the
        // tabs follow the pager.
        pager.setCurrentItem(7, false);
        assertTrue(tabs.getChildAt(7).isSelected());
        assertFalse(tabs.getChildAt(5).isSelected());
    }

    @Test
    public void newsLinksOpenInWebScreenUnlessTheyStayInThePage() throws Exception {
        MainActivity news = openNews();
        WebView firstPage = webView(page(news, 0));
        WebViewClient client = shadowOf(firstPage).getWebViewClient();

        // The link with chk=1 appended is left for the WebView to load in place and starts no
        // activity.
        assertFalse(client.shouldOverrideUrlLoading(firstPage, LINK + "&chk=1"));
        assertNull(shadowOf(news).getNextStartedActivity());

        WebView opened = openLink(news).findViewById(R.id.webView);
        assertEquals(LINK, shadowOf(opened).getLastLoadedUrl());
    }

    @Test
    public void webScreenLoadsItsUrlShowsProgressAndKeepsOnlyWebLinks() throws Exception {
        WebActivity web = openLink(openNews());
        WebView webView = web.findViewById(R.id.webView);
        View spinner = web.findViewById(R.id.loadView);
        View progress = web.findViewById(R.id.progressView);
        // The spinner shows during the first load; progress updates stay hidden until
        // onPageFinished has hidden the spinner.
        assertEquals(View.VISIBLE, spinner.getVisibility());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.INVISIBLE, progress.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, LINK);
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The scheme check ignores case, so a capitalised HTTP link is loaded in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "HTTP://news.example/next"));
        assertEquals("HTTP://news.example/next", shadowOf(webView).getLastLoadedUrl());
        // Other schemes are claimed too, yet not loaded, so the last loaded URL stays the same.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:desk@news.example"));
        assertEquals("HTTP://news.example/next", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void webScreenBackKeyWalksHistoryButBackButtonClosesAtOnce() throws Exception {
        MainActivity news = openNews();
        WebActivity web = openLink(news);
        WebView webView = web.findViewById(R.id.webView);
        shadowOf(webView).pushEntryToHistory(LINK);
        shadowOf(webView).pushEntryToHistory(LINK + "#more");
        // With two history entries the first back press steps back one page, leaving no history;
        // the second press closes the screen.
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertFalse(webView.canGoBack());
        web.onBackPressed();
        assertTrue(web.isFinishing());

        WebActivity other = openLink(news);
        WebView otherView = other.findViewById(R.id.webView);
        shadowOf(otherView).pushEntryToHistory(LINK);
        shadowOf(otherView).pushEntryToHistory(LINK + "#more");
        // The on-screen back button finishes at once even with history to go back through.
        other.findViewById(R.id.backButton).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void newsBackKeyStepsBackInTheShownPageThenCloses() throws Exception {
        MainActivity news = openNews();
        ViewPager pager = news.findViewById(R.id.viewPager);
        pager.setCurrentItem(3, false);
        WebView shown = webView(page(news, 3));
        shadowOf(shown).pushEntryToHistory(LINK);
        shadowOf(shown).pushEntryToHistory(LINK + "#more");

        // Back acts on the page shown, here page 3, and onKeyDown returns true when it steps back
        // there.
        assertTrue(news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(news.isFinishing());
        assertFalse(shown.canGoBack());
        news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(news.isFinishing());
    }

    @Test
    public void newsBackButtonClosesTheScreen() throws Exception {
        MainActivity news = openNews();
        ArrayList<View> found = new ArrayList<>();
        // The back control is found by its content description, and there must be exactly one.
        news.getWindow().getDecorView().findViewsWithText(found, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        found.get(0).performClick();
        assertTrue(news.isFinishing());
    }

    @Test
    public void screensShowABannerAndCountTheirLaunches() throws Exception {
        MainActivity news = openNews();
        ViewGroup banner = news.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);
        // Opened under the name chizi, the store reads the counters the screens write; the first
        // launch leaves the list count at 0.
        CountStore counts = new CountStore(news, "chizi");
        assertEquals(0, counts.getListCount());
        openNews();
        openNews();
        // After three launches the list count is 1.
        assertEquals(1, counts.getListCount());

        WebActivity web = openLink(news);
        assertTrue(((ViewGroup) web.findViewById(R.id.banner_container)).getChildAt(0) instanceof UnifiedBannerView);
        // The web screen adds its own banner, and its first launch leaves the detail count at 0.
        assertEquals(0, counts.getDetailCount());
    }
}
