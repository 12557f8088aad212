/*
 * Adds nothing to BaseImageGalleryAdapter; the constructor passes the URL list and context
 * straight up.
 */
package com.tallenor.common.ader;

import android.content.Context;

import java.util.List;

/**
 * ShipQueryActivity 的广告轮播 Adapter
 */
public class ImageGalleryAdapter extends BaseImageGalleryAdapter {

	public ImageGalleryAdapter(List<String> urls, Context context) {
		super(urls, context);
	}
}
