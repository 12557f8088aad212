/*
 * Adds nothing to BaseGuideGallery. The single constructor forwards its arguments so the class can
 * be inflated from a layout.
 */
package com.tallenor.common.ader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ContainerBookingMainActivity 的广告轮播 Gallery
 */
public class GuideBoxGallery extends BaseGuideGallery {

	public GuideBoxGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
