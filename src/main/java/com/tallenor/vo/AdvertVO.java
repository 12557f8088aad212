/*
 * Plain holder for one advertisement slot's name, image address prefix and local cache folder;
 * setters store values as given, with no checks.
 */
package com.tallenor.vo;

/**
 * 广告位信息：广告位名称、图片地址前缀、SD卡缓存目录
 */
public class AdvertVO {

	private String advertId;
	private String src;
	private String savePath;

	public String getAdvertId() {
		return advertId;
	}

	public void setAdvertId(String advertId) {
		this.advertId = advertId;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
}
