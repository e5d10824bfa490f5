/*
 * Holds a tab's title and the web address its page loads; both are set once in the constructor and
 * only read afterwards.
 */
package com.ixleto.ruler.cpu.pager;

public class CategoryEntry {
    final CategoryPagerAdapter owner;
    private String title;
    private String url;

    public CategoryEntry( CategoryPagerAdapter adp, String title, String url) {

        this.owner = adp;
        this.title = title;
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }
}
