/*
 * Shows notices in three tabs that share one list view. Each tab asks the same server path with
 * its own type code and pages forward by the id of the last notice received. onCreate and the tab
 * clicks reset a tab and send a first request of initPageSize through commonTask. A load-more
 * event reaching onLoadMoreAppear sends a pageSize request through listTask. Replies reach
 * onTaskSucess or onTaskFailure, which pick the tab from selectTab and not from the reply, so
 * selectTab must not change while a request is out; each reply appends rows to that tab's list and
 * rebuilds the adapter over the whole list.
 */
package com.tallenor.activity.notice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.adapter.ContainerOutListAdapter;
import com.tallenor.common.Lib;
import com.tallenor.common.LoadMoreFooterView;
import com.tallenor.common.NoticeBaseActivity;
import com.tallenor.common.RoundListView;
import com.tallenor.task.CommonTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class NoticeWorkMainActivity extends NoticeBaseActivity {
    /**
     * Names the tab that replies are applied to. It starts as "right" to match the type 1 request
     * sent in onCreate, so the first reply fills rightListItem.
     */
    private String selectTab = "right";
    /**
     * Paging cursors per tab, sent as "id" with that tab's next load-more request. Every first
     * request sends Integer.MAX_VALUE as text, and each reply replaces the cursor with the id of
     * its last element.
     */
    private String leftLastPageId = String.valueOf(Integer.MAX_VALUE);
    private String midLastPageId = String.valueOf(Integer.MAX_VALUE);
    private String rightLastPageId = String.valueOf(Integer.MAX_VALUE);
    /**
     * The 1-based row number that the next reply's first element gets. After a reply it grows by
     * the element count, so a first reply of 20 moves it from 1 to 21.
     */
    private int leftLastPageOrder = 1;
    private int midLastPageOrder = 1;
    private int rightLastPageOrder = 1;

    /**
     * Set when a reply brings fewer than pageSize elements. After that, refreshList sends nothing
     * for that tab and onLoadMoreAppear leaves isRun false; only a click on that tab clears it.
     */
    private boolean leftIsOver = false;
    private boolean midIsOver = false;
    private boolean rightIsOver = false;

    /**
     * pageSize is the size of each load-more request and also the threshold for the over flags,
     * including on a first reply. initPageSize is the size of each tab's first request. The tab
     * clicks set both back to 10 and 20.
     */
    private int pageSize = 10;
    private int initPageSize = 20;

    private Button leftButton;
    private Button midButton;
    private Button rightButton;
    /**
     * Rows per tab. Each row maps item1 to item6 to the row number, title, a drawable id, date,
     * issuer and content bound into noticework_list. Replies append rows, and a click on the tab
     * replaces its list with an empty one.
     */
    private ArrayList<HashMap<String, Object>> leftListItem;
    private ArrayList<HashMap<String, Object>> midListItem;
    private ArrayList<HashMap<String, Object>> rightListItem;
    private RoundListView listView;
    /**
     * commonTask carries first requests from onCreate and the tab clicks, and listTask carries
     * load-more requests. The two are built alike except for the boolean passed to the CommonTask
     * constructor.
     */
    private CommonTask commonTask;
    private LoadMoreFooterView footerView;
    private CommonTask listTask;
    /**
     * True from onLoadMoreAppear until its reply (onTaskSucess or onTaskFailure). While true, the tab
     * buttons ignore clicks, so a pending load cannot be added to a newly chosen tab.
     */
    private boolean isRun = false;

    View.OnClickListener backButtonOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            jumpToHome(MainActivity.class);
            finish();
        }
    };
    /**
     * Switches to the left tab. It resets only the left tab's cursor, row counter, over flag and
     * rows, highlights its button, empties the list view and requests the first page with type 3;
     * clicks are ignored while isRun is set.
     */
    View.OnClickListener leftButtonOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (!isRun) {
                leftLastPageId = String.valueOf(Integer.MAX_VALUE);
                leftLastPageOrder = 1;

                leftIsOver = false;
                pageSize = 10;
                initPageSize = 20;
                leftListItem = new ArrayList<HashMap<String, Object>>();
                leftButton.setBackgroundResource(R.drawable.commonmidchoosebutton2);
                leftButton.setTextColor(Color.rgb(255, 255, 255));
                midButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
                midButton.setTextColor(Color.rgb(0, 0, 0));
                rightButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
                rightButton.setTextColor(Color.rgb(0, 0, 0));
                selectTab = "left";
                // Dropping the adapter hides the previous tab's rows while the first page loads;
                // the reply sets a new adapter.
                listView.setAdapter(null);
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("type", "3");
                paramMap.put("id", String.valueOf(Integer.MAX_VALUE));
                paramMap.put("size", String.valueOf(initPageSize));
                commonTask.setModelName("/other/querytwmmsg");
                commonTask.setParamMap(paramMap);
                commonTask.execute();
            }
        }
    };
    /**
     * Does the same reset for the middle tab and requests the first page with type 2.
     */
    View.OnClickListener midButtonOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (!isRun) {
                midLastPageId = String.valueOf(Integer.MAX_VALUE);
                midLastPageOrder = 1;

                midIsOver = false;
                pageSize = 10;
                initPageSize = 20;
                midListItem = new ArrayList<HashMap<String, Object>>();
                leftButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
                leftButton.setTextColor(Color.rgb(0, 0, 0));
                midButton.setBackgroundResource(R.drawable.commonmidchoosebutton2);
                midButton.setTextColor(Color.rgb(255, 255, 255));
                rightButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
                rightButton.setTextColor(Color.rgb(0, 0, 0));
                selectTab = "mid";
                listView.setAdapter(null);
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("type", "2");
                paramMap.put("id", String.valueOf(Integer.MAX_VALUE));
                paramMap.put("size", String.valueOf(initPageSize));
                commonTask.setModelName("/other/querytwmmsg");
                commonTask.setParamMap(paramMap);
                commonTask.execute();
            }
        }
    };
    /**
     * Does the same reset for the right tab and requests with type 1, the same request onCreate
     * sends.
     */
    View.OnClickListener rightButtonOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (!isRun) {
                rightLastPageId = String.valueOf(Integer.MAX_VALUE);
                rightLastPageOrder = 1;

                rightIsOver = false;
                pageSize = 10;
                initPageSize = 20;
                rightListItem = new ArrayList<HashMap<String, Object>>();
                leftButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
                leftButton.setTextColor(Color.rgb(0, 0, 0));
                midButton.setBackgroundResource(R.drawable.commonmidchoosebutton);
                midButton.setTextColor(Color.rgb(0, 0, 0));
                rightButton.setBackgroundResource(R.drawable.commonmidchoosebutton2);
                rightButton.setTextColor(Color.rgb(255, 255, 255));
                selectTab = "right";
                listView.setAdapter(null);
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("type", "1");
                paramMap.put("id", String.valueOf(Integer.MAX_VALUE));
                paramMap.put("size", String.valueOf(initPageSize));
                commonTask.setModelName("/other/querytwmmsg");
                commonTask.setParamMap(paramMap);
                commonTask.execute();
            }
        }
    };

    /**
     * Binds the three tab buttons, the list and the load-more footer, then requests the first page
     * of the right tab. The footer is created before the request goes out because onTaskSucess
     * hides it on every OK reply.
     */
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        initCommonParam(1, R.layout.notice_work_main, "码头停复工", backButtonOnClickListener, null);
        initBottomMeu(2);
        leftButton = (Button) findViewById(R.noticework.leftButton);
        leftButton.setOnClickListener(leftButtonOnClickListener);
        midButton = (Button) findViewById(R.noticework.midButton);
        midButton.setOnClickListener(midButtonOnClickListener);
        rightButton = (Button) findViewById(R.noticework.rightButton);
        rightButton.setOnClickListener(rightButtonOnClickListener);
        leftListItem = new ArrayList<HashMap<String, Object>>();
        midListItem = new ArrayList<HashMap<String, Object>>();
        rightListItem = new ArrayList<HashMap<String, Object>>();
        listView = (RoundListView) findViewById(R.noticework.listView);
        // Opens NoticeWorkMainInfoActivity with text read back from the tapped row's views rather
        // than from the row map, so the extras hold what the adapter displayed.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title = ((TextView) view.findViewById(R.noticeworklist.item2)).getText().toString();
                String date = ((TextView) view.findViewById(R.noticeworklist.item4)).getText().toString();
                String issued = ((TextView) view.findViewById(R.noticeworklist.item5)).getText().toString();
                String content = ((TextView) view.findViewById(R.noticeworklist.item6)).getText().toString();
                Intent intent = new Intent(NoticeWorkMainActivity.this, NoticeWorkMainInfoActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("date", date);
                intent.putExtra("issued", issued);
                intent.putExtra("content", content);
                NoticeWorkMainActivity.this.startActivity(intent);

            }
        });
        // The footer starts hidden. refreshList shows it while a load-more request is out, and an
        // OK reply hides it again.
        footerView = new LoadMoreFooterView(this);
        footerView.getFooterView().setBackgroundResource(R.drawable.blank);
        footerView.bind(listView);
        footerView.hide();
        commonTask = new CommonTask(this, true);
        setWaitingString("请等待...");
        listTask = new CommonTask(this, false);
        // This matches the first request of the right tab click, minus the resets, since the
        // fields still hold their initial values.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("type", "1");
        paramMap.put("id", String.valueOf(Integer.MAX_VALUE));
        paramMap.put("size", String.valueOf(initPageSize));
        commonTask.setModelName("/other/querytwmmsg");
        commonTask.setParamMap(paramMap);
        commonTask.execute();
    }

    /**
     * Handles replies to both first-page and load-more requests. It clears isRun and reads
     * "status" and "results"; when status is OK, results holds a JSON array. For the tab in
     * selectTab it appends one row per element, rebuilds the adapter over the whole list and
     * scrolls to the first new row.
     */
    @Override
    public void onTaskSucess(String tag, String result) {
        isRun = false;
        JSONObject jsonObject = JSONObject.fromObject(result);
        String returnStatus = jsonObject.getString("status");
        String returnResult = jsonObject.getString("results");
        if ("OK".equals(returnStatus)) {
            JSONArray noticeArray = JSONArray.fromObject(returnResult);
            if ("left".equals(selectTab)) {
                // Any reply shorter than pageSize (10) ends paging for the tab, even a first page
                // requested at 20. For example, a first reply of 8 ends the tab, but a reply of 15
                // does not.
                if (noticeArray.size() < pageSize) {
                    leftIsOver = true;
                }
                for (int i = 0; i < noticeArray.size(); i++) {
                    JSONObject mapObj = noticeArray.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Row numbers continue across pages. With leftLastPageOrder at 21, a
                    // 10-element reply numbers its rows 21 to 30.
                    map.put("item1", String.valueOf((leftLastPageOrder + i)));
                    map.put("item2", Lib.transferNullToString(mapObj.optString("noticeTitle", ""), null));
                    // Only the tab's very first row gets the newestpic drawable; all later rows
                    // and pages get blank.
                    if (leftLastPageOrder == 1 && i == 0) {
                        map.put("item3", R.drawable.newestpic);
                    } else {
                        map.put("item3", R.drawable.blank);
                    }
                    map.put("item4", Lib.transferNullToString(mapObj.optString("noticeDate", ""), null));
                    map.put("item5", Lib.transferNullToString(mapObj.optString("issuedBy", ""), null));
                    map.put("item6", Lib.transferNullToString(mapObj.optString("noticeContent", ""), null));
                    leftListItem.add(map);
                    // The last element's id becomes the cursor for the next load-more. An empty
                    // array leaves the cursor unchanged, but it still marks the tab over.
                    if (i == (noticeArray.size() - 1)) {
                        leftLastPageId = Lib.transferNullToString(mapObj.optString("id", ""), null);
                    }
                }
                // The new adapter covers the whole grown list, so earlier pages stay visible.
                // Setting it leaves the list at its top, which the next line corrects.
                ContainerOutListAdapter listItemAdapter = new ContainerOutListAdapter(this, leftListItem, R.layout.noticework_list, new String[] { "item1", "item2", "item3",
                        "item4", "item5", "item6" }, new int[] { R.noticeworklist.item1, R.noticeworklist.item2, R.noticeworklist.item3, R.noticeworklist.item4,
                        R.noticeworklist.item5, R.noticeworklist.item6 });
                listView.setAdapter(listItemAdapter);
                // Moves to the first row of this reply at index leftLastPageOrder - 1, taken
                // before the counter advances. For example, it selects index 20 when rows 21 to 30
                // were just added.
                listView.setSelection(leftLastPageOrder - 1);
                // The counter advances only now, because the row numbers and the selection above
                // need its old value.
                leftLastPageOrder = leftLastPageOrder + noticeArray.size();
            } else if ("mid".equals(selectTab)) {
                if (noticeArray.size() < pageSize) {
                    midIsOver = true;
                }
                for (int i = 0; i < noticeArray.size(); i++) {
                    JSONObject mapObj = noticeArray.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("item1", String.valueOf((midLastPageOrder + i)));
                    map.put("item2", Lib.transferNullToString(mapObj.optString("noticeTitle", ""), null));
                    if (midLastPageOrder == 1 && i == 0) {
                        map.put("item3", R.drawable.newestpic);
                    } else {
                        map.put("item3", R.drawable.blank);
                    }
                    map.put("item4", Lib.transferNullToString(mapObj.optString("noticeDate", ""), null));
                    map.put("item5", Lib.transferNullToString(mapObj.optString("issuedBy", ""), null));
                    map.put("item6", Lib.transferNullToString(mapObj.optString("noticeContent", ""), null));
                    midListItem.add(map);
                    if (i == (noticeArray.size() - 1)) {
                        midLastPageId = Lib.transferNullToString(mapObj.optString("id", ""), null);
                    }
                }
                ContainerOutListAdapter listItemAdapter = new ContainerOutListAdapter(this, midListItem, R.layout.noticework_list, new String[] { "item1", "item2", "item3",
                        "item4", "item5", "item6" }, new int[] { R.noticeworklist.item1, R.noticeworklist.item2, R.noticeworklist.item3, R.noticeworklist.item4,
                        R.noticeworklist.item5, R.noticeworklist.item6 });
                listView.setAdapter(listItemAdapter);
                listView.setSelection(midLastPageOrder - 1);
                midLastPageOrder = midLastPageOrder + noticeArray.size();
            } else {
                if (noticeArray.size() < pageSize) {
                    rightIsOver = true;
                }
                for (int i = 0; i < noticeArray.size(); i++) {
                    JSONObject mapObj = noticeArray.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("item1", String.valueOf((rightLastPageOrder + i)));
                    map.put("item2", Lib.transferNullToString(mapObj.optString("noticeTitle", ""), null));
                    if (rightLastPageOrder == 1 && i == 0) {
                        map.put("item3", R.drawable.newestpic);
                    } else {
                        map.put("item3", R.drawable.blank);
                    }
                    map.put("item4", Lib.transferNullToString(mapObj.optString("noticeDate", ""), null));
                    map.put("item5", Lib.transferNullToString(mapObj.optString("issuedBy", ""), null));
                    map.put("item6", Lib.transferNullToString(mapObj.optString("noticeContent", ""), null));
                    rightListItem.add(map);
                    if (i == (noticeArray.size() - 1)) {
                        rightLastPageId = Lib.transferNullToString(mapObj.optString("id", ""), null);
                    }
                }
                ContainerOutListAdapter listItemAdapter = new ContainerOutListAdapter(this, rightListItem, R.layout.noticework_list, new String[] { "item1", "item2", "item3",
                        "item4", "item5", "item6" }, new int[] { R.noticeworklist.item1, R.noticeworklist.item2, R.noticeworklist.item3, R.noticeworklist.item4,
                        R.noticeworklist.item5, R.noticeworklist.item6 });
                listView.setAdapter(listItemAdapter);
                listView.setSelection(rightLastPageOrder - 1);
                rightLastPageOrder = rightLastPageOrder + noticeArray.size();
            }
            // The footer is hidden only on an OK status.
            footerView.hide();
        } else {
            // On a non-OK status nothing is appended, and the cursor, counter and over flag keep
            // their values. A later load-more therefore asks for the same page again.
            showHintDialog("提示", returnResult, "关闭");
        }
    }

    @Override
    public void onTaskFailure(String tag, String result) {
        isRun = false;
        super.onTaskFailure(tag, result);
    }

    @Override
    public void onLoadMoreAppear(View view) {
        // Set only when refreshList will request (tab not over), so tab clicks wait; its reply clears it.
        isRun = !("left".equals(selectTab) ? leftIsOver : "mid".equals(selectTab) ? midIsOver : rightIsOver);
        refreshList();
    }

    /**
     * Requests the selected tab's next page of pageSize from its saved cursor through listTask. If
     * that tab is over, nothing is sent and the footer is not shown.
     */
    private void refreshList() {
        Map<String, String> paramMap = new HashMap<String, String>();
        if ("left".equals(selectTab) && !leftIsOver) {
            paramMap.put("type", "3");
            paramMap.put("id", leftLastPageId);
            paramMap.put("size", String.valueOf(pageSize));
            footerView.show();
            // Scrolls to index leftLastPageOrder, which lies past the last loaded row at index
            // leftLastPageOrder - 2, so the list sits at its end while the request is out.
            listView.setSelection(leftLastPageOrder);
            listTask.setModelName("/other/querytwmmsg");
            listTask.setParamMap(paramMap);
            listTask.execute();
        } else if ("mid".equals(selectTab) && !midIsOver) {
            paramMap.put("type", "2");
            paramMap.put("id", midLastPageId);
            paramMap.put("size", String.valueOf(pageSize));
            footerView.show();
            listView.setSelection(midLastPageOrder);
            listTask.setModelName("/other/querytwmmsg");
            listTask.setParamMap(paramMap);
            listTask.execute();
        } else if ("right".equals(selectTab) && !rightIsOver) {
            paramMap.put("type", "1");
            paramMap.put("id", rightLastPageId);
            paramMap.put("size", String.valueOf(pageSize));
            footerView.show();
            listView.setSelection(rightLastPageOrder);
            listTask.setModelName("/other/querytwmmsg");
            listTask.setParamMap(paramMap);
            listTask.execute();
        }
    }

}
