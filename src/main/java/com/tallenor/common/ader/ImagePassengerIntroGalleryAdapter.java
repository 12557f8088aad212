/*
 * Adds nothing to BaseImageGalleryAdapter; the constructor passes the image URL list and context
 * straight to it.
 */
package com.tallenor.common.ader;

import android.content.Context;

import java.util.List;

/**
 * PassengerIntroActivity 的广告轮播 Adapter
 */
public class ImagePassengerIntroGalleryAdapter extends BaseImageGalleryAdapter {

	public ImagePassengerIntroGalleryAdapter(List<String> urls, Context context) {
		super(urls, context);
	}
}
