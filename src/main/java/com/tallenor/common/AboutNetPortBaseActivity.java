/*
 * Base activity that drives a five-item bottom menu and a two-item secondary menu, marking the
 * chosen item by drawing a decoded bitmap into a matching background ImageView. initBottomMeu
 * finds the five item frames, attaches the click listeners and hands the starting item to
 * changeSelectedTab. changeSelectedTab first blanks all five backgrounds through
 * clearAllSelectedTab and then fills one, so at most one item is marked. initBottomMeu2 wires the
 * two R.shiptime items and marks one of them, without clearing. Every lookup goes through
 * findViewById, so these methods only work once a layout containing those ids is showing.
 */
package com.tallenor.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.tallenor.R;

public class AboutNetPortBaseActivity  extends  BaseActivity{
	private FrameLayout frameLayout1;
	private FrameLayout frameLayout2;
	private FrameLayout frameLayout3;
	private FrameLayout frameLayout4;
	private FrameLayout frameLayout5;
	/**
	 * Items 1 to 3 get listeners with empty bodies, so tapping them leaves the marked item as it
	 * is.
	 */
	View.OnClickListener frameLayout1ClickListener=new View.OnClickListener() {
		public void onClick(View v) {
		}
	};
	View.OnClickListener frameLayout2ClickListener=new View.OnClickListener() {
		public void onClick(View v) {
		}
	};
	View.OnClickListener frameLayout3ClickListener=new View.OnClickListener() {
		public void onClick(View v) {
		}
	};
	/**
	 * Items 4 and 5 move the mark to themselves through changeSelectedTab, which clears the other
	 * backgrounds first.
	 */
	View.OnClickListener frameLayout4ClickListener=new View.OnClickListener() {
		public void onClick(View v) {
			changeSelectedTab(4);
		}
	};
	View.OnClickListener frameLayout5ClickListener=new View.OnClickListener() {
		public void onClick(View v) {
			changeSelectedTab(5);
		}
	};
	private FrameLayout frameLayout11;
	private FrameLayout frameLayout22;
	/**
	 * Listeners for the secondary menu only show a long toast with the listener's name; they do
	 * not change which item is marked.
	 */
	View.OnClickListener frameLayout1ClickListener11=new View.OnClickListener() {
		public void onClick(View v) {
			Toast.makeText(AboutNetPortBaseActivity.this, "frameLayout1ClickListener11", Toast.LENGTH_LONG).show();
			
		}
	};
	View.OnClickListener frameLayout2ClickListener22=new View.OnClickListener() {
		public void onClick(View v) {
			Toast.makeText(AboutNetPortBaseActivity.this, "frameLayout2ClickListener22", Toast.LENGTH_LONG).show();
		}
	};
	/**
	 * 初始化底部菜单栏
	 * @param defaultItemNum 底部菜单栏默认按钮编号(1-5)
	 */
	public void initBottomMeu(int defaultItemNum){
		this.frameLayout1=(FrameLayout)this.findViewById(R.common.bottomMeuItem1);
		this.frameLayout1.setOnClickListener(this.frameLayout1ClickListener);
		this.frameLayout2=(FrameLayout)this.findViewById(R.common.bottomMeuItem2);
		this.frameLayout2.setOnClickListener(this.frameLayout2ClickListener);
		this.frameLayout3=(FrameLayout)this.findViewById(R.common.bottomMeuItem3);
		this.frameLayout3.setOnClickListener(this.frameLayout3ClickListener);
		this.frameLayout4=(FrameLayout)this.findViewById(R.common.bottomMeuItem4);
		this.frameLayout4.setOnClickListener(this.frameLayout4ClickListener);
		this.frameLayout5=(FrameLayout)this.findViewById(R.common.bottomMeuItem5);
		this.frameLayout5.setOnClickListener(this.frameLayout5ClickListener);
		// A defaultItemNum outside 1 to 5 matches no case, so every item ends up unmarked.
		changeSelectedTab(defaultItemNum);
	}
	/**
	 * 改变当前所在栏目
	 * @param itemNum 当前栏目(1-5)
	 */
	public void changeSelectedTab(int itemNum){
		// Clearing first keeps exactly one item marked; without it, the previously selected item
		// would stay highlighted too.
		this.clearAllSelectedTab();
		// A new Bitmap is decoded on every call, and the chosen ImageView keeps a reference to it.
		Bitmap tabBack= BitmapFactory.decodeResource(this.getResources(), R.drawable.tabselect);
		switch(itemNum){
		case 1:
			ImageView imageView1=(ImageView)this.findViewById(R.common.backMeuItem1);
			imageView1.setImageBitmap(tabBack);
			break;
		case 2:
			ImageView imageView2=(ImageView)this.findViewById(R.common.backMeuItem2);
			imageView2.setImageBitmap(tabBack);
			break;
		case 3:
			ImageView imageView3=(ImageView)this.findViewById(R.common.backMeuItem3);
			imageView3.setImageBitmap(tabBack);
			break;
		case 4:
			ImageView imageView4=(ImageView)this.findViewById(R.common.backMeuItem4);
			imageView4.setImageBitmap(tabBack);
			break;
		case 5:
			ImageView imageView5=(ImageView)this.findViewById(R.common.backMeuItem5);
			imageView5.setImageBitmap(tabBack);
			break;
		}
	}
	/**
	 * 清除底部菜单栏中所有选中
	 */
	public void clearAllSelectedTab(){
		ImageView imageView1=(ImageView)this.findViewById(R.common.backMeuItem1);
		// Passing null removes the image, which leaves that item looking unselected.
		imageView1.setImageBitmap(null);
		ImageView imageView2=(ImageView)this.findViewById(R.common.backMeuItem2);
		imageView2.setImageBitmap(null);
		ImageView imageView3=(ImageView)this.findViewById(R.common.backMeuItem3);
		imageView3.setImageBitmap(null);
		ImageView imageView4=(ImageView)this.findViewById(R.common.backMeuItem4);
		imageView4.setImageBitmap(null);
		ImageView imageView5=(ImageView)this.findViewById(R.common.backMeuItem5);
		imageView5.setImageBitmap(null);
	}
	/**
	 * Nothing is cleared here, and values other than 1 or 2 mark nothing; for example, 2 draws
	 * R.drawable.shiptimetabblue behind R.shiptime.backMeuItem2 only.
	 */
	public void initBottomMeu2(int defaultItemNum){
		this.frameLayout11=(FrameLayout)this.findViewById(R.shiptime.bottomMeuItem1);
		this.frameLayout11.setOnClickListener(this.frameLayout1ClickListener11);
		this.frameLayout22=(FrameLayout)this.findViewById(R.shiptime.bottomMeuItem2);
		this.frameLayout22.setOnClickListener(this.frameLayout2ClickListener22);
		Bitmap tabBack= BitmapFactory.decodeResource(this.getResources(), R.drawable.shiptimetabblue);
		switch(defaultItemNum){
		case 1:
			ImageView imageView1=(ImageView)this.findViewById(R.shiptime.backMeuItem1);
			imageView1.setImageBitmap(tabBack);
			break;
		case 2:
			ImageView imageView2=(ImageView)this.findViewById(R.shiptime.backMeuItem2);
			imageView2.setImageBitmap(tabBack);
			break;
		}
	}
}
