/*
 * Shows a screen with three tab buttons above a rounded list that starts with five placeholder
 * rows, drawn by ContainerOutListAdapter from listItem. Each tab listener restyles all three
 * buttons and records its choice in selectTab. A LoadMoreFooterView is bound to the list and kept
 * hidden; refreshList shows it, appends ten more rows, swaps in a new adapter and hides it again.
 * A failed network task shows a timeout dialog.
 */
package com.tallenor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tallenor.R;
import com.tallenor.adapter.ContainerOutListAdapter;
import com.tallenor.common.LoadMoreFooterView;
import com.tallenor.common.NoticeBaseActivity;
import com.tallenor.common.RoundListView;

import java.util.ArrayList;
import java.util.HashMap;

public class TestActivity extends NoticeBaseActivity {

	/**
	 * Rows shared by both adapters; refreshList appends to this same list, so it only grows.
	 */
	private ArrayList<HashMap<String, Object>> listItem;
	private RoundListView listView;
	/**
	 * Set to "left", "mid" or "right" by the matching listener; starts as "right".
	 */
	private String selectTab = "right";
	private Button leftButton;
	private Button midButton;
	private Button rightButton;
	private LoadMoreFooterView footerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(1, R.layout.test_view, "码头停复工", null, null);
		initBottomMeu(2);

		leftButton = (Button) findViewById(R.noticework.leftButton);
		leftButton.setOnClickListener(leftButtonOnClickListener);
		midButton = (Button) findViewById(R.noticework.midButton);
		midButton.setOnClickListener(midButtonOnClickListener);
		rightButton = (Button) findViewById(R.noticework.rightButton);
		rightButton.setOnClickListener(rightButtonOnClickListener);
		listView = (RoundListView) findViewById(R.noticework.listView);

		listItem = new ArrayList<HashMap<String, Object>>();
		// Builds five rows whose item1 is the 1-based position as text (i = 0 gives "1"); only the
		// first row gets newestpic in item3, the rest get blank.
		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("item1", String.valueOf(i + 1));
			map.put("item2", "sdfsdfsdf");
			if (i == 0) {
				map.put("item3", R.drawable.newestpic);
			} else {
				map.put("item3", R.drawable.blank);
			}
			map.put("item4", "sdfsdfsdf");
			map.put("item5", "sdfsdfsdf");
			listItem.add(map);
		}
		// The key array and the view id array pair by position, so "item3" fills
		// R.noticeworklist.item3; both must keep the same length and order.
		ContainerOutListAdapter listItemAdapter = new ContainerOutListAdapter(
				this, listItem, R.layout.noticework_list, new String[] {
						"item1", "item2", "item3", "item4", "item5" },
				new int[] { R.noticeworklist.item1, R.noticeworklist.item2,
						R.noticeworklist.item3, R.noticeworklist.item4,
						R.noticeworklist.item5 });
		// The footer is bound and hidden before the adapter is set, so the list first appears
		// without it.
		footerView = new LoadMoreFooterView(this);
		footerView.getFooterView().setBackgroundResource(R.drawable.blank);
		footerView.bind(listView);
		footerView.hide();
		listView.setAdapter(listItemAdapter);

	}

	/**
	 * The chosen button gets commonmidchoosebutton2 with white text and the other two get
	 * commonmidchoosebutton with black text; all three listeners repeat this pattern and must stay
	 * in step.
	 */
	View.OnClickListener leftButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 改变当前tab状态
			leftButton.setBackgroundResource(R.drawable.commonmidchoosebutton2);
			leftButton.setTextColor(Color.rgb(255, 255, 255));
			midButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			midButton.setTextColor(Color.rgb(0, 0, 0));
			rightButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			rightButton.setTextColor(Color.rgb(0, 0, 0));
			selectTab = "left";
		}
	};
	View.OnClickListener midButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 改变当前tab状态
			leftButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			leftButton.setTextColor(Color.rgb(0, 0, 0));
			midButton.setBackgroundResource(R.drawable.commonmidchoosebutton2);
			midButton.setTextColor(Color.rgb(255, 255, 255));
			rightButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			rightButton.setTextColor(Color.rgb(0, 0, 0));
			selectTab = "mid";
		}
	};
	View.OnClickListener rightButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 改变当前tab状态
			leftButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			leftButton.setTextColor(Color.rgb(0, 0, 0));
			midButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
			midButton.setTextColor(Color.rgb(0, 0, 0));
			rightButton
					.setBackgroundResource(R.drawable.commonmidchoosebutton2);
			rightButton.setTextColor(Color.rgb(255, 255, 255));
			selectTab = "right";
		}
	};

	@Override
	public void onTaskSucess(String tag, String result) {

	}

	@Override
	public void onTaskFailure(String tag, String result) {
		// Shown for every failed task, whatever its tag.
		showHintDialog("提示", "连接超时，请重试！", "关闭");
	}

	@Override
	public void onLoadMoreAppear(View view) {

	}

	/**
	 * Appends ten rows numbered 1 to 10 after the existing ones, so after onCreate the list holds
	 * 15 rows numbered 1–5 then 1–10. The footer is shown and hidden within this one synchronous
	 * call.
	 */
	private void refreshList() {
		footerView.show();
		for (int i = 0; i < 10; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("item1", String.valueOf(i + 1));
			map.put("item2", "sdfsdfsdf");
			if (i == 0) {
				map.put("item3", R.drawable.newestpic);
			} else {
				map.put("item3", R.drawable.blank);
			}
			map.put("item4", "sdfsdfsdf");
			map.put("item5", "sdfsdfsdf");
			listItem.add(map);
		}
		ContainerOutListAdapter listItemAdapter = new ContainerOutListAdapter(
				this, listItem, R.layout.noticework_list, new String[] {
						"item1", "item2", "item3", "item4", "item5" },
				new int[] { R.noticeworklist.item1, R.noticeworklist.item2,
						R.noticeworklist.item3, R.noticeworklist.item4,
						R.noticeworklist.item5 });
		// A new adapter over the same list replaces the old one.
		listView.setAdapter(listItemAdapter);
		footerView.hide();
	}

}
