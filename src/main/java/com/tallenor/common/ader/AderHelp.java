package com.tallenor.common.ader;

/**
 * 广告辅助类。各查询界面只声明了这个类型的字段（mAderHelp），从未创建或调用，所以这里没有成员。
 */
public class AderHelp {
}
