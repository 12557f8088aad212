/*
 * Adds no behaviour to BaseGuideGallery; its layout-inflation constructor passes the context and
 * XML attributes straight up.
 */
package com.tallenor.common.ader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PassengerBecareActivity 的广告轮播 Gallery
 */
public class GuidePassengerBecareGallery extends BaseGuideGallery {

	public GuidePassengerBecareGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
