/*
 * Base for welcome-page entries: each is built from a JSON object, can have its title overridden
 * by a "name" field, and supplies its own icon resource and launch action.
 */
package com.ixleto.ruler.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ixleto.ruler.view.WelcomePageItemView;

import org.json.JSONObject;

public abstract class RulerItem {
    /**
     * Application context instead of the one passed in, so the item holds no reference to an
     * activity.
     */
    protected Context appContext;
    private String name;
    private boolean enabled = true;

    public RulerItem(Context context, JSONObject data) {
        this.appContext = context.getApplicationContext();
        // optString returns an empty string when "name" is absent, and getTitle then falls back to
        // getDefaultTitle.
        this.name = data.optString("name");
    }

    protected abstract String getDefaultTitle();
    protected abstract int getIconRes();

    public WelcomePageItemView createView(Context context) {
        // Returns null here; ViewRulerItem overrides it to build a WelcomePageItemView.
        return null;
    }

    public abstract Drawable getBackground();

    public String getTitle() {
        return TextUtils.isEmpty(name) ? getDefaultTitle() : name;
    }

    public Drawable getIcon() {
        // A return of -1 from getIconRes means no icon and yields null.
        return getIconRes() != -1 ? appContext.getResources().getDrawable(getIconRes()) : null;
    }

    public void launch(Context context) {
    }
}
