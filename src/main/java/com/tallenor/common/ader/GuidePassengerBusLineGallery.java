/*
 * Adds no behaviour to BaseGuideGallery; its layout-inflation constructor passes the context and
 * XML attributes straight up.
 */
package com.tallenor.common.ader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PassengerBusLineActivity 的广告轮播 Gallery
 */
public class GuidePassengerBusLineGallery extends BaseGuideGallery {

	public GuidePassengerBusLineGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
