/*
 * Builds a full-screen RelativeLayout and adds views to it through chained calls. gen creates the
 * layout, addFullScreenView and addView attach views, and root returns the layout.
 */
package com.melverio.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class LayoutFactory{
	
	private RelativeLayout _layout;
	
	private LayoutFactory(RelativeLayout layout){
		_layout = layout;
	}
		
	/**
	 * hrule and vrule are applied relative to the anchor id parent; the new view keeps its own id.
	 */
	public LayoutFactory addView(View view, int hrule, int vrule, int parent){
		// Each added view wraps its content and is positioned only by the two rules.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(hrule, parent);
		lp.addRule(vrule, parent);			
		
		view.setLayoutParams(lp);
		_layout.addView(view);
		
		return this;
	}
	
	public LayoutFactory addFullScreenView(View view, int parent){
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);						
		
		view.setLayoutParams(lp);
		// The full-screen view takes the id parent, so later addView calls can anchor to it by
		// passing the same id.
		view.setId(parent);
		_layout.addView(view);
		
		return this;
	}
	
	public static LayoutFactory gen(Context context){
		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		return new LayoutFactory(layout);
	}
	
	public View root(){
		return _layout;
	}
}
