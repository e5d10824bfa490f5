/*
 * Item base that builds a WelcomePageItemView bound to itself and supplies no background drawable.
 */
package com.ixleto.ruler.item;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixleto.ruler.view.WelcomePageItemView;

import org.json.JSONObject;

public abstract class ViewRulerItem extends RulerItem {

    private Context context;
    private WelcomePageItemView itemView;

    public ViewRulerItem(Context context, JSONObject data) {
        super(context, data);
    }

    @Override
    public WelcomePageItemView createView(Context context) {
        // Each call replaces the stored context and view, so the item keeps only the most recently
        // created view.
        this.context = context;
        itemView = new WelcomePageItemView(this.context);
        itemView.setItem(this);
        return itemView;
    }

    @Override
    public Drawable getBackground() {
        // Null means no background for every subclass that does not override this.
        return null;
    }
}
