/*
 * Custom Android view that builds its tab items from an inline JSON list of drawable resource ids,
 * redraws them from a background thread and handles touches through a GestureDetector. The
 * constructor fills CommonTool's shared static positions, decodes four bitmaps per JSON entry into
 * a TabItem, sorts the list by getType and starts the refresh thread. Each onDraw re-sorts the
 * same list by getShowType and paints in that order. Flings set move and direction flags on every
 * item, and a tap near the centre reports currentItem to the listener.
 */
package com.tallenor.common.carouseltab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 增加多彩选项控件
 * 
 */

public class CarouselTab extends View implements Runnable,
		GestureDetector.OnGestureListener {
	private int widthPixels;
	private int heightPixels;
	private TabItem item;// 轮播滚动条内实例化对象

	/**
	 * Holds every item, one per JSON entry. The constructor orders it by getType, after which
	 * onDraw reorders it by getShowType.
	 */
	private ArrayList<TabItem> itemArray = new ArrayList<TabItem>();
	private ComparatorItem comparator = new ComparatorItem();
	private ComparatorShowItem showComparator = new ComparatorShowItem();

	private float touchX;
	private float touchY;
	private TabItemOnClickListener itemOnClickListener;

	GestureDetector mGesture = null;
	/**
	 * Minimum fling distance in pixels and minimum fling speed in pixels per second, set to a
	 * tenth of the screen width: 108 on a 1080-pixel screen.
	 */
	private int slipDistance = 0;

	private JSONArray tabArray;

	private String aboutNetTabInitInfo = "[{'orderId':1,'itemPic':2130837600,'firstItemPic':2130837601,'itemDarkPic1':2130837589,'itemDarkPic2':2130837590,'flag':'food'},"
										+"{'orderId':2,'itemPic':2130837540,'firstItemPic':2130837541,'itemDarkPic1':2130837589,'itemDarkPic2':2130837590,'flag':'car'},"
										+"{'orderId':3,'itemPic':2130837711,'firstItemPic':2130837712,'itemDarkPic1':2130837589,'itemDarkPic2':2130837590,'flag':'stone'},"
										+"{'orderId':4,'itemPic':2130837654,'firstItemPic':2130837655,'itemDarkPic1':2130837589,'itemDarkPic2':2130837590,'flag':'oil'},"
										+"{'orderId':5,'itemPic':2130837603,'firstItemPic':2130837604,'itemDarkPic1':2130837589,'itemDarkPic2':2130837590,'flag':'goods'},"
										+"{'orderId':6,'itemPic':2130837677,'firstItemPic':2130837678,'itemDarkPic1':2130837589,'itemDarkPic2':2130837590,'flag':'rollbox'},"
										+"{'orderId':7,'itemPic':2130837534,'firstItemPic':2130837535,'itemDarkPic1':2130837589,'itemDarkPic2':2130837590,'flag':'box'},"
										+"{'orderId':8,'itemPic':2130837632,'firstItemPic':2130837633,'itemDarkPic1':2130837589,'itemDarkPic2':2130837590,'flag':'mainintro'}]";

	/**
	 * Volatile so that a false value set from the UI thread is seen by the refresh loop in run,
	 * which then exits.
	 */
	private volatile boolean tabRunFlag = true;

	private TabItem currentItem;

	Paint mPaint;
	private Context tabContext;

	public CarouselTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		tabContext = context;

		mPaint = new Paint();

		// Sizes come from the whole display, not from the layout, so every position and the
		// measured size are tied to screen pixels.
		widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		heightPixels = context.getResources().getDisplayMetrics().heightPixels;
		mGesture = new GestureDetector(this);
		slipDistance = widthPixels / 10;

		// A no-op default, so onDown can call the listener before setItemOnClickListener is ever
		// used.
		itemOnClickListener = new TabItemOnClickListener() {
			public void itemOnclick(TabItem currentItem) {

			}
		};

		// The shared static positions and tap box sizes are filled in before any item is created.
		CommonTool.initItemsLocation(widthPixels, heightPixels);
		tabArray = JSONArray.fromObject(aboutNetTabInitInfo);
		
		for (int i = 0; i < tabArray.size(); i++) {
			JSONObject tempObj = tabArray.getJSONObject(i);

			// The four shared Bitmap fields serve as scratch for each entry; after the loop they
			// still hold the last entry's bitmaps.
			itemPic = BitmapFactory.decodeResource(context.getResources(),
					tempObj.getInt("itemPic"));
			firstItemPic = BitmapFactory.decodeResource(context.getResources(),
					tempObj.getInt("firstItemPic"));
			darkItem1Pic = BitmapFactory.decodeResource(context.getResources(),
					tempObj.getInt("itemDarkPic1"));
			darkItem2Pic = BitmapFactory.decodeResource(context.getResources(),
					tempObj.getInt("itemDarkPic2"));

			TabItem item = new TabItem(this, widthPixels, heightPixels,
					(tempObj.getInt("orderId")), itemPic, firstItemPic,
					darkItem1Pic, darkItem2Pic, tempObj.getString("flag"));

			itemArray.add(item);
		}

		Collections.sort(itemArray, comparator);
		// The refresh thread starts as soon as construction ends and runs until tabRunFlag is set
		// to false.
		Thread thread = new Thread(this);
		thread.start();

	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Items with a lower show type are drawn first, so items with a higher one paint over
		// them.
		Collections.sort(itemArray, showComparator);

		for(int i = 0; i< itemArray.size(); i++){
			TabItem temp = itemArray.get(i);
			temp.draw(canvas);
		}
	}

	/**
	 * 此方法是为了控制本页面在布局中的大小
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the parent's specs: full screen width and 14% of screen height, which for a
		// 1920-pixel height gives 268 (from 268.8).
		this.setMeasuredDimension(widthPixels,
				CommonTool.parseFloatToInt(heightPixels * 0.14f));
	}

	/**
	 * 用于监听动作事件，由手势监听接管
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// onDown returns true, so the detector claims the gesture and later moves still reach
		// onFling.
		return mGesture.onTouchEvent(event);
	}

	/**
	 * 界面刷新线程实时更新新的运动图形 固定40毫秒刷新一次
	 */
	public void run() {
		while (tabRunFlag) {
			// postInvalidate is used because this loop runs off the UI thread. A 40 ms sleep gives
			// about 25 redraws a second. An interrupt is printed and the loop keeps going.
			postInvalidate();
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}


	public boolean onDown(MotionEvent e) {
		touchX = e.getX();
		touchY = e.getY();
		// The tap box is centred at half the width and 8% of the height, extending
		// defaultItemWidth and defaultItemHeight each way. With a width of 1080 the x range is 378
		// to 702, exclusive.
		if (touchX > widthPixels / 2 - CommonTool.defaultItemWidth
				&& touchX < widthPixels / 2 + CommonTool.defaultItemWidth
				&& touchY > heightPixels * 0.08f - CommonTool.defaultItemHeight
				&& touchY < heightPixels * 0.08f + CommonTool.defaultItemHeight) {
			itemOnClickListener.itemOnclick(currentItem);
		}
		
		return true;
	}
	
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			// 滑动距离与速度均大于屏幕宽度的十分之一，往左滑动
			if (e1.getX() - e2.getX() > slipDistance
					&& Math.abs(velocityX) > slipDistance) {
				for (int i = 0; i < itemArray.size(); i++) {
					TabItem temp = itemArray.get(i);
					temp.setMove(true);
					temp.setLeftMove(true);
				}
				return true;
			}

			// 滑动距离与速度均大于屏幕宽度的十分之一，往右滑动
			if (e2.getX() - e1.getX() > slipDistance
					&& Math.abs(velocityX) > slipDistance) {
				for (int i = 0; i < itemArray.size(); i++) {
					TabItem temp = itemArray.get(i);
					temp.setMove(true);
					temp.setLeftMove(false);
				}

			}
		} catch (Exception e) {
			// Any exception is printed and swallowed, and the fling is still reported as handled.
			e.printStackTrace();
		}
		return true;
	}

	public void onLongPress(MotionEvent e) {

	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {

	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	
	
	public void freshItemPic(){
		for(int i = 0; i< itemArray.size(); i++){
			TabItem temp = itemArray.get(i);
			temp.useItemPic();
		}
	}
	
	public void clearAllPics(){
		for(int i = 0; i< itemArray.size(); i++){
			TabItem temp = itemArray.get(i);
			temp.clearAllItempics();
		}
	}
	
	public TabItem getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(TabItem currentItem) {
		this.currentItem = currentItem;
	}

	public TabItemOnClickListener getItemOnClickListener() {
		return itemOnClickListener;
	}

	public void setItemOnClickListener(
			TabItemOnClickListener itemOnClickListener) {
		this.itemOnClickListener = itemOnClickListener;
	}

	public boolean isTabRunFlag() {
		return tabRunFlag;
	}

	public void setTabRunFlag(boolean tabRunFlag) {
		this.tabRunFlag = tabRunFlag;
	}

	
	private Bitmap itemPic;

	private Bitmap firstItemPic;

	private Bitmap darkItem1Pic;

	private Bitmap darkItem2Pic;

}
