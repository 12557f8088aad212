/*
 * Adds nothing to BaseImageGalleryAdapter; the constructor passes the URL list and context
 * straight to it.
 */
package com.tallenor.common.ader;

import android.content.Context;

import java.util.List;

/**
 * RailwayQueryActivity 的广告轮播 Adapter
 */
public class ImageRailGalleryAdapter extends BaseImageGalleryAdapter {

	public ImageRailGalleryAdapter(List<String> urls, Context context) {
		super(urls, context);
	}
}
