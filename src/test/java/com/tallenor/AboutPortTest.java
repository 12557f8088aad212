package com.tallenor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.tallenor.activity.MainActivity;
import com.tallenor.activity.aboutnetport.AboutNetPortMainActivity;
import com.tallenor.common.carouseltab.CarouselTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutPortTest {

	@Before
	public void setUp() {
		Screens.serve();
	}

	@Test
	public void smoke() {
		MainActivity main = Screens.open(MainActivity.class, new Intent());
		GridView grid = (GridView) main.findViewById(R.mainPage.gridview);
		grid.performItemClick(grid.getChildAt(5), 5, 5);
		AboutNetPortMainActivity about = Screens.follow(main, AboutNetPortMainActivity.class);
		CarouselTab tab = (CarouselTab) about.findViewById(R.aboutmain.carouselTab);
		System.out.println("current " + tab.getCurrentItem().getFlag() + " w=" + tab.getWidth() + " h=" + tab.getHeight()
				+ " dm=" + about.getResources().getDisplayMetrics().widthPixels + "x" + about.getResources().getDisplayMetrics().heightPixels);
	}
}
