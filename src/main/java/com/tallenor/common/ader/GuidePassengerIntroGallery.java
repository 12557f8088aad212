/*
 * Adds no behaviour to BaseGuideGallery; its layout-inflation constructor passes the context and
 * XML attributes straight up.
 */
package com.tallenor.common.ader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PassengerIntroActivity 的广告轮播 Gallery
 */
public class GuidePassengerIntroGallery extends BaseGuideGallery {

	public GuidePassengerIntroGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
