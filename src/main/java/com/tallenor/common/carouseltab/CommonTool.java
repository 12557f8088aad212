/*
 * Shared static state and helpers for the carousel. initItemsLocation turns the screen size into
 * eight anchor points and a tap box size, which callers read directly as public fields, and
 * parseFloatToInt truncates a float to an int.
 */
package com.tallenor.common.carouseltab;

/**
 * 调用的一些公用方法类
 * 
 * 
 */

public class CommonTool {

	/* ----------- 关键地图事件兴趣地点坐标 -----开始-----------------*/
	/**
	 * 关键地图事件兴趣地点坐标
	 */
	// 顶部中间
	public static float[] local1 = new float[2];
	// 近左
	public static float[] local2 = new float[2];
	// 近右
	public static float[] local3 = new float[2];
	// 远左
	public static float[] local4 = new float[2];
	// 远右
	public static float[] local5 = new float[2];

	// 左
	public static float[] local6 = new float[2];
	// 右
	public static float[] local7 = new float[2];

	// 中间
	public static float[] local8 = new float[2];
	/**
	 * 判断是否点击的大小(宽度)
	 */
	public static int defaultItemWidth = 0;
	/**
	 * 判断是否点击的大小(高度)
	 */
	public static int defaultItemHeight = 0;

	/* ----------- 关键地图事件兴趣地点坐标 -----结束-----------------*/

	/**
	 * 用于初始化所有ITEM点的大体位置 具体的相关图会在TabItem类进行初始化计算
	 */
	public static void initItemsLocation(int w, int h) {

		// Positions are fractions of w and h. With w of 1080, local6 x is 324 and local7 x is 756,
		// symmetric around local8 at 540.
		local8[0] = w / 2;
		local8[1] = h * 0.08f;

		local6[0] = w * 0.30f;
		local6[1] = h * 0.08f;

		local4[0] = w * 0.18f;
		local4[1] = h * 0.07f;

		local2[0] = w * 0.35f;
		local2[1] = h * 0.06f;

		local1[0] = w / 2;
		local1[1] = h * 0.05f;

		local3[0] = w * 0.65f;
		local3[1] = h * 0.06f;

		local5[0] = w * 0.82f;
		local5[1] = h * 0.07f;

		local7[0] = w * 0.70f;
		local7[1] = h * 0.08f;

		// Both tap sizes scale with the width. For w of 1080 they give 162 and 86 (from 86.4).
		defaultItemWidth = parseFloatToInt(w * 0.15f);
		defaultItemHeight = parseFloatToInt(w * 0.08f);
	}

	/**
	 * 解析FLOAT值 截取整数部分
	 * 
	 * @param inputFloat
	 * @return
	 */
	public static int parseFloatToInt(Float inputFloat) {
		// Truncates by cutting the decimal text at the dot, so 268.8 gives 268 and -3.7 gives -3.
		String tempStr = String.valueOf(inputFloat);

		return Integer.valueOf(tempStr.substring(0, tempStr.indexOf(".")));

	}

}
