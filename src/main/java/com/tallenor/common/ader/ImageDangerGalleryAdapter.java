/*
 * Adds nothing to BaseImageGalleryAdapter; the constructor passes the URL list and context
 * straight to it.
 */
package com.tallenor.common.ader;

import android.content.Context;

import java.util.List;

/**
 * DangerGoodsQueryActivity 的广告轮播 Adapter
 */
public class ImageDangerGalleryAdapter extends BaseImageGalleryAdapter {

	public ImageDangerGalleryAdapter(List<String> urls, Context context) {
		super(urls, context);
	}
}
