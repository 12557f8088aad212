/*
 * Shows one drawable in one of three layouts and closes when the picture is tapped. The decoded
 * bitmap is left in the public bm field for the caller to free.
 */
package com.tallenor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tallenor.R;

/**
 * 电子地图大图对话框，点击地图关闭
 */
public class ShowDetailMapDialog extends Dialog {

	/**
	 * 地图图片。调用者在打开下一张地图前负责 recycle 并置空，这里不回收。
	 */
	public Bitmap bm;

	/**
	 * Read in onCreate rather than the constructor, so the picture is decoded only when the dialog
	 * is first shown.
	 */
	private int drawableResId;
	private int mapIndex;

	/**
	 * @param drawableResId 地图图片资源
	 * @param mapIndex 1..3，选择 show_detail_map_view、show_detail_map2_view 或 show_detail_map3_view；
	 *            其他值按 1 处理
	 */
	public ShowDetailMapDialog(Context context, int themeResId,
			int drawableResId, int mapIndex) {
		super(context, themeResId);
		this.drawableResId = drawableResId;
		this.mapIndex = mapIndex;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// mapIndex 3 fails this test and picks show_detail_map3_view; 0 or 7 fall through to the
		// last branch.
		if (mapIndex == 2) {
			this.setContentView(R.layout.show_detail_map2_view);
		} else if (mapIndex == 3) {
			this.setContentView(R.layout.show_detail_map3_view);
		} else {
			this.setContentView(R.layout.show_detail_map_view);
		}

		// decodeResource gives null if the resource can't be decoded, and the image view is then
		// left empty.
		bm = BitmapFactory.decodeResource(getContext().getResources(), drawableResId);
		// All three layouts must contain R.showdetailmap.background, or background is null and the
		// next line throws.
		ImageView background = (ImageView) findViewById(R.showdetailmap.background);
		background.setImageBitmap(bm);
		background.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowDetailMapDialog.this.dismiss();
			}
		});
	}
}
