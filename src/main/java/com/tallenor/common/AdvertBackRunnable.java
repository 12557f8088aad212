/*
 * Background loop that shows a set of three ad bitmaps in turn, one step every 20 seconds, and
 * publishes each step as currentBitmap followed by an empty Message to the handler. A time point
 * stored in SharedPreferences under the ad id, together with Lib.isUpdateAdvert, decides when the
 * set is downloaded again. When SD storage is usable, downloads are saved under savePath plus "t/"
 * and read back from there; otherwise the list lives only in memory. The loop runs until
 * setRunFlag(false), and releasePics frees the bitmaps afterwards.
 */
package com.tallenor.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tallenor.vo.AdvertVO;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * 后台广告换图线程
 *
 */
public class AdvertBackRunnable implements Runnable{
	private AdvertVO advertVO;
	private SharedPreferences publicSp;
	
	private List<Bitmap> advertList;
	private Bitmap currentBitmap;
	
	/**
	 * Index of the shown bitmap in advertList, from 0 to 2.
	 */
	private int timeNumer=0;
	/**
	 * volatile so the worker thread sees a stop request made from another thread.
	 */
	private volatile boolean runFlag = true;
	private boolean storeFlag = false;
	/**
	 * When true, the next cached cycle reloads advertList from the SD directory; it starts true so
	 * the first cached cycle always reads the files.
	 */
	private boolean useNetUpdate=true;
	/**
	 * Set when no stored time point exists yet, which forces a download even if isUpdateAdvert
	 * says it is not due.
	 */
	private boolean isFirstUpate=false;
	
	private JSONObject advertBaseInfo;
	
	@SuppressWarnings("unused")
	private Handler handler;
	/**
	 * 
	 * @param context 获得共有存储对象的内容上下文
	 * @param advertModeName 广告对应的栏目ID 内容为 cntrorder:提箱申请,shipquery:船期查询,cntrqueryimp:集装箱查询-进口,cntrqueryexp:集装箱查询-出口,cntrquerympc:集装箱查询-监控
	 * @param handler 广告换图线程间通信的句柄
	 */
	public AdvertBackRunnable(Context context,String advertModeName,Handler handler){
		this.handler=handler;
		// Only src and savePath are read from this fixed JSON; the ad id comes from
		// advertModeName.
		this.advertBaseInfo=JSONObject.fromObject("{'advertId':'advertBack','src':'http://adserver.example/stcres/image/pispapp/ad/passenger/','savePath':'/dalianportnet/advertBack/'}");
		advertVO=new AdvertVO();
		advertVO.setAdvertId(advertModeName);
		advertVO.setSrc((String)advertBaseInfo.get("src"));
		advertVO.setSavePath((String)advertBaseInfo.get("savePath"));
		
		this.publicSp=context.getSharedPreferences("DaLianPortnet", context.MODE_PRIVATE);
		// Caching is enabled only when Lib reports a non-empty SD path and a free size greater
		// than 2, in whatever unit Lib.getSDFreeSize uses.
		if(!"".equals(Lib.getSDCardPath())&&Lib.getSDFreeSize()>2){
		 this.storeFlag=true;	
		}
	}
	public void run() {
		while(runFlag){
			try{
				// The default "-1" means no time point has been stored for this ad id yet.
				String advertBaseTime=this.publicSp.getString(this.advertVO.getAdvertId(), "-1");
				if("-1".equals(advertBaseTime)){
					advertBaseTime=Lib.getTuesdayPoint();
					SharedPreferences.Editor editor=publicSp.edit();
					editor.putString(this.advertVO.getAdvertId(), advertBaseTime);
					editor.commit();
					
					this.isFirstUpate=true;
				}
				
				if(this.storeFlag){					
					if(Lib.isUpdateAdvert(advertBaseTime)||this.isFirstUpate){
						List<Bitmap> saveList=Lib.getAdPics(this.advertVO.getSrc());
						for(int i=0;i<saveList.size();i++){
							Bitmap tempBitmap=saveList.get(i);
							// Files are named savePath + "t/a0", "t/a1" and so on, the same
							// directory that the cached branch later reads back.
							Lib.saveBitmapToSd(this.advertVO.getSavePath()+"t/a"+i, tempBitmap);
						}
						
						advertBaseTime=Lib.getTuesdayPoint();
						SharedPreferences.Editor editor=publicSp.edit();
						editor.putString(this.advertVO.getAdvertId(), advertBaseTime);
						editor.commit();
						
						// Reloading from SD on the next cycle picks up the files that were just
						// saved.
						this.useNetUpdate=true;
						this.isFirstUpate=false;
					}else{
						String filePath=Lib.getSDCardPath()+this.advertVO.getSavePath()+"t/";
						if(this.useNetUpdate){
							this.advertList=Lib.getDirAllBitmap(filePath);
						}
						
						// Rotation needs exactly three bitmaps. Any other count triggers a new
						// download and save, and nothing is shown during this cycle.
						if(this.advertList.size()!=3){
							this.advertList=Lib.getAdPics(this.advertVO.getSrc());
							for(int i=0;i<this.advertList.size();i++){
								Bitmap tempBitmap=this.advertList.get(i);
								Lib.saveBitmapToSd(this.advertVO.getSavePath()+"t/a"+i, tempBitmap);
							}
						}else{
							// timeNumer starts at 0 and is incremented before use, so the order
							// shown is 1, 2, 0, 1 and so on.
							timeNumer++;
							if(timeNumer==3){
								timeNumer=0;
							}
							currentBitmap=this.advertList.get(timeNumer);
							// The message carries no data; the receiver must call getCurrentBitmap
							// to get the image.
							handler.sendMessage(new Message());
						}
						
						// Later cycles reuse the list in memory until the next download sets this
						// back to true.
						this.useNetUpdate=false;
					}
				}else{
					if(Lib.isUpdateAdvert(advertBaseTime)){
						this.advertList=Lib.getAdPics(this.advertVO.getSrc());
						
						advertBaseTime=Lib.getTuesdayPoint();
						SharedPreferences.Editor editor=publicSp.edit();
						editor.putString(this.advertVO.getAdvertId(), advertBaseTime);
						editor.commit();
					}else{
						// Without SD storage, the list is downloaded on the first cycle that needs
						// it and then kept.
						if(this.advertList==null){
							this.advertList=Lib.getAdPics(this.advertVO.getSrc());
						}
						
						timeNumer++;
						if(timeNumer==3){
							timeNumer=0;
						}
						currentBitmap=this.advertList.get(timeNumer);
						handler.sendMessage(new Message());
					}
				}

				Thread.sleep(20000);
				Log.i("test", "AdvertBackRunnable");
			}catch(ParseException e){
				Log.e("AdvertBackRunnable", e.toString());
			}catch(IOException e){
				Log.e("AdvertBackRunnable", e.toString());
			}catch(InterruptedException e){
				Log.e("AdvertBackRunnable", e.toString());
			}
		}
	}
	/**
	 * 释放广告图片资源
	 */
	public void releasePics(){
		// Recycled bitmaps can no longer be drawn, so call this only after the loop has stopped
		// and the UI is no longer showing them.
		if(this.advertList!=null){
			for(int i=0;i<this.advertList.size();i++){
				this.advertList.get(i).recycle();
			}
			
			System.gc();
		}
	}
	
	public Bitmap getCurrentBitmap() {
		return currentBitmap;
	}
	/**
	 * 本方法请勿滥用;
	 * @param currentBitmap
	 */
	public void setCurrentBitmap(Bitmap currentBitmap) {
		this.currentBitmap = currentBitmap;
	}
	public boolean isRunFlag() {
		return runFlag;
	}
	
	public void setRunFlag(boolean runFlag) {
		this.runFlag = runFlag;
	}
}
