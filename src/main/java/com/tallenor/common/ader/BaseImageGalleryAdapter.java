/*
 * Feeds a Gallery an endless cycle of image views over a list of URLs, loading each image once in
 * the background. getView looks in a static cache shared by all instances and shows the default
 * drawable on a miss. On a miss it also starts an ImageLoadTask unless one is already running for
 * that URL. The task stores the result and calls notifyDataSetChanged, so views rebind from the
 * cache.
 */
package com.tallenor.common.ader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.tallenor.R;
import com.tallenor.common.Lib;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 广告轮播 Gallery 的 Adapter 公共部分（各 Image*GalleryAdapter 只继承它）。
 * 广告图片地址列表循环显示：getCount 取 Integer.MAX_VALUE，position % 图片数 即当前广告。
 * 图片在后台线程按地址下载，下载好之前显示缺省图片；地址为空时一直显示缺省图片。
 */
public class BaseImageGalleryAdapter extends BaseAdapter {

	/** 已下载的广告图片，各界面共用（广告地址相同） */
	private static final HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	/** 正在下载的地址 */
	private static final HashSet<String> loadingUrls = new HashSet<String>();

	private List<String> urls;
	private Context context;

	public BaseImageGalleryAdapter(List<String> urls, Context context) {
		this.urls = urls;
		this.context = context;
	}

	@Override
	public int getCount() {
		// An empty or null list reports no items, which keeps getItem's modulo from dividing by
		// zero.
		return urls == null || urls.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Example: with three URLs, position 7 shows the URL at index 1.
		return urls.get(position % urls.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.FILL_PARENT,
					Gallery.LayoutParams.FILL_PARENT));
		}
		String url = (String) getItem(position);
		Bitmap bitmap = url == null ? null : imagesCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.icon);
			// add returns false when the URL is already loading, so each URL has at most one
			// download in flight.
			if (url != null && url.trim().length() > 0
					&& loadingUrls.add(url)) {
				new ImageLoadTask().execute(url);
			}
		}
		return imageView;
	}

	/**
	 * 后台下载一张广告图片，下载好后刷新 Gallery
	 */
	private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

		private String url;

		@Override
		protected Bitmap doInBackground(String... params) {
			url = params[0];
			try {
				return Lib.getHttpClientImage(url.trim());
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Removing the URL on every outcome lets a failed download be retried the next time a
			// view is bound. The static cache and set are touched only on the main thread, from
			// getView and here.
			loadingUrls.remove(url);
			if (bitmap != null) {
				imagesCache.put(url, bitmap);
				notifyDataSetChanged();
			}
		}
	}
}
