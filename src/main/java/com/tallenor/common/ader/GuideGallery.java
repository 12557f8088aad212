/*
 * Adds no behaviour to BaseGuideGallery; the inflation constructor forwards context and attributes
 * unchanged.
 */
package com.tallenor.common.ader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ShipQueryActivity 的广告轮播 Gallery
 */
public class GuideGallery extends BaseGuideGallery {

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
