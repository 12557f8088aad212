/*
 * Manages a "loading more" footer row for a ListView on behalf of a BaseActivity. The footer view
 * is built once in the constructor, either inflated from a layout resource or assembled from a
 * progress spinner and a text label, and clicking it calls the activity's onLoadMoreClick. bind
 * attaches the footer and a scroll listener that calls onLoadMoreAppear when scrolling stops with
 * the last row in view. show and hide use the list stored by bind, so bind must come first, and
 * unbind reverses it.
 */
package com.tallenor.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadMoreFooterView {

	private BaseActivity context;
	private int viewResource;
	private LayoutInflater inflater;
	private View footerView;
	private ListView attached;
	/**
	 * Whether the footer is currently added to the list, so show does not add it twice and hide
	 * removes it only once.
	 */
	private boolean showing;

	public LoadMoreFooterView(BaseActivity context) {
		// -1 selects the built-in spinner-and-text footer, since only a resource id above 0 is
		// inflated.
		this(context, -1);
	}

	public LoadMoreFooterView(BaseActivity context, int resource) {
		this.context = context;
		this.viewResource = resource;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.createFooterView();
	}
	
	public void hide() {
		if(showing) {
			// With no adapter set, the footer is only made invisible and stays added, so showing
			// remains true and a later show just makes it visible again.
			if(attached.getAdapter()==null) {
				footerView.setVisibility(View.INVISIBLE);
			}else {
				attached.removeFooterView(footerView);
				showing = false;
			}
		}
	}
	public void show() {
		// Visibility is reset on every call to undo the invisible state that hide may leave
		// behind.
		footerView.setVisibility(View.VISIBLE);
		if(!showing) {
			attached.addFooterView(footerView);
			showing = true;
		}
	}
	
	private void createFooterView() {
		if(footerView==null) {
			if(viewResource>0) {
				footerView = inflater.inflate(viewResource,null);
			}else {
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				ViewGroup.LayoutParams wrapContentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				ViewGroup.LayoutParams fillParentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
				ProgressBar progressBar = new ProgressBar(context);
				progressBar.setPadding(0, 0, 15, 0);
				layout.addView(progressBar, wrapContentLayoutParams);
				TextView textView = new TextView(context);
				textView.setText("加载中...");
				textView.setGravity(Gravity.CENTER_VERTICAL);
				layout.addView(textView, fillParentLayoutParams);
				layout.setGravity(Gravity.CENTER);
				LinearLayout loadingLayout = new LinearLayout(context);
				loadingLayout.addView(layout,wrapContentLayoutParams);
				loadingLayout.setGravity(Gravity.CENTER);
				footerView = loadingLayout;
			}
			// The click handler goes on whichever view was built, so both footer forms report
			// clicks to the activity.
			footerView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					context.onLoadMoreClick(footerView);
				}});
		}
	}
	
	public View getFooterView() {
		return this.footerView;
	}
	
	public void unbind(ListView list) {
		showing = false;
		list.removeFooterView(footerView);
		list.setOnScrollListener(null);
		attached = null;
	}
	
	public void bind(ListView list) {
		attached = list;
		list.addFooterView(footerView);
		showing = true;
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int lastItem;
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// lastItem equals the adapter count only when the bottom row is visible; e.g.
				// first visible 5 with 5 visible rows and a count of 10 fires once scrolling
				// settles to idle.
				if(lastItem==view.getAdapter().getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
					context.onLoadMoreAppear(footerView);
			}
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				lastItem = firstVisibleItem + visibleItemCount;
			}});
	}
	
}
