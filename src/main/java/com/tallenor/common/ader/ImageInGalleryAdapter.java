/*
 * Adds nothing to BaseImageGalleryAdapter; the constructor passes the URL list and context
 * straight to it.
 */
package com.tallenor.common.ader;

import android.content.Context;

import java.util.List;

/**
 * ContainerInQueryActivity 的广告轮播 Adapter
 */
public class ImageInGalleryAdapter extends BaseImageGalleryAdapter {

	public ImageInGalleryAdapter(List<String> urls, Context context) {
		super(urls, context);
	}
}
