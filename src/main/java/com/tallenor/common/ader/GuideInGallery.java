/*
 * Adds no behaviour to BaseGuideGallery; its layout-inflation constructor forwards context and XML
 * attributes unchanged.
 */
package com.tallenor.common.ader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ContainerInQueryActivity 的广告轮播 Gallery
 */
public class GuideInGallery extends BaseGuideGallery {

	public GuideInGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
