/*
 * Builds one tappable tile that shows a RulerItem's title, icon and optional background, and
 * launches that item when tapped. The view is its own click listener. Subclasses can return a
 * layout id from getViewStubLayout to have it inflated into the stub.
 */
package com.ixleto.ruler.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixleto.ruler.item.RulerItem;
import com.poqwis.ruler.R;

public class WelcomePageItemView extends RelativeLayout implements View.OnClickListener{
	private View contentView;
	protected ItemStyle style = ItemStyle.NORMAL;
	protected RulerItem item = null;
	protected View stubView;
	protected TextView titleView;
	protected ImageView iconView;
	
	
	

	public WelcomePageItemView(Context context){
		this(context, ItemStyle.NORMAL);
	}

	public WelcomePageItemView(Context context, ItemStyle style) {
		super(context);
		this.style = style;
		initViews();
	}
	
	protected void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.welcome_page_view_item, this, true);
		contentView = findViewById(R.id.item_content_container);
		titleView = findViewById(R.id.view_item_txt);
		iconView = findViewById(R.id.view_item_image);
		// -1 means no stub content, and any other id is inflated into the stub and kept as
		// stubView.
		int stubLayout = getViewStubLayout();
		if (stubLayout != -1) {
			ViewStub stub = findViewById(R.id.view_item_stub);
			if (stub != null){
				stub.setLayoutResource(stubLayout);
				stubView = stub.inflate();
			}
		}
		
		setOnClickListener(this);
	}
	
	public void onShown() {
	}
	protected int getViewStubLayout() {
		return -1;
	}
	
	

	@Override
	public void onClick(View v) {
		Context context = getContext();
		if (context != null) {
			// item starts as null, so setItem must have run before the first click.
			item.launch(context);
		}
	}

	public void setItem(RulerItem item) {
		this.item = item;
		this.titleView.setText(item.getTitle());
		if ( contentView != null ){
			if ( item.getBackground() != null )
				contentView.setBackgroundDrawable(item.getBackground());
			}
		this.iconView.setImageDrawable(this.item.getIcon());
		// An item without an icon gets a transparent container, which replaces any background set
		// above.
		if ( this.item.getIcon() == null ){ 
			contentView.setBackgroundColor(Color.TRANSPARENT);
		}
	}
	
}
