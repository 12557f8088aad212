package com.tallenor.common.adernew;

/**
 * 下载任务构造参数中的图片回调类型。调用方都传 null：MyAsynctask/UpdateAsynctask 只下载 XML 文件，
 * 不回调图片，所以这里没有方法。
 */
public interface ImageCallBack {
}
