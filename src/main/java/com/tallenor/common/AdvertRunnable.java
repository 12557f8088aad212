/*
 * Rotates three ad bitmaps every 10 seconds for one of six ad sections. The section is picked by
 * matching advertModeName against a fixed table of ids, download sources and save paths.
 * Lib.getTimeFlag splits the day into slots "t1", "t2" and anything else, treated as t3. With SD
 * storage, each slot has its own stored time point under the key advertId+timeFlag and its own
 * subdirectory, so each slot's set is downloaded and cached separately. Each shown image is
 * published as currentBitmap followed by an empty Message to the handler. Any caught exception
 * ends the loop.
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

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class AdvertRunnable implements Runnable{
	private AdvertVO advertVO;
	private SharedPreferences publicSp;
	
	private List<Bitmap> advertList;
	
	/**
	 * Slot used on the previous cycle; resetting it to "" forces the next cycle to read the slot's
	 * files from SD again.
	 */
	private String lastTimeFlag="";
	/**
	 * Without SD storage, this is the slot whose bitmaps are currently in memory; a different flag
	 * causes a new download.
	 */
	private String storeFalseTimeFlag="";
	
	private Bitmap currentBitmap;
	
	private int timeNumer=0;
	private boolean runFlag = true;
	private boolean storeFlag = false;
	private boolean isFirstUpate=false;
	
	private JSONArray advertBaseInfArray;
	
	@SuppressWarnings("unused")
	private  Handler handler;
	/**
	 * 
	 * @param context 获得共有存储对象的内容上下文
	 * @param advertModeName 广告对应的栏目ID 内容为 cntrorder:提箱申请,shipquery:船期查询,cntrqueryimp:集装箱查询-进口,cntrqueryexp:集装箱查询-出口,cntrquerympc:集装箱查询-监控
	 * @param handler 广告换图线程间通信的句柄
	 */
	public AdvertRunnable(Context context,String advertModeName,Handler handler){
		this.handler=handler;
		this.advertBaseInfArray=JSONArray.fromObject("[" +
				"{'advertId':'shipquery','src':'http://adserver.example/stcres/image/pispapp/ad/shipquery/','savePath':'/dalianportnet/shipquery/'}," +
				"{'advertId':'cntrqueryimp','src':'http://adserver.example/stcres/image/pispapp/ad/cntrqueryimp/','savePath':'/dalianportnet/cntrqueryimp/'}," +
				"{'advertId':'cntrqueryexp','src':'http://adserver.example/stcres/image/pispapp/ad/cntrqueryexp/','savePath':'/dalianportnet/cntrqueryexp/'}," +
				"{'advertId':'cntrquerympc','src':'http://adserver.example/stcres/image/pispapp/ad/cntrquerympc/','savePath':'/dalianportnet/cntrquerympc/'}," +
				"{'advertId':'cargoquerydcd','src':'http://adserver.example/stcres/image/pispapp/ad/cargoquerydcd/','savePath':'/dalianportnet/cargoquerydcd/'}," +
				"{'advertId':'cntrorder','src':'http://adserver.example/stcres/image/pispapp/ad/cntrorder/','savePath':'/dalianportnet/cntrorder/'}" +
				"]");
		
		// advertModeName must equal one of the six ids. Otherwise advertVO stays null, and run
		// throws NullPointerException at its first getAdvertId call, which none of the catch
		// blocks handles.
		for(int i=0;i<this.advertBaseInfArray.size();i++){
			JSONObject tempObj=this.advertBaseInfArray.getJSONObject(i);
			if(advertModeName.equals(tempObj.get("advertId"))){
				this.advertVO=new AdvertVO();
				advertVO.setAdvertId(advertModeName);
				advertVO.setSrc((String)tempObj.get("src"));
				advertVO.setSavePath((String)tempObj.get("savePath"));
				break;
			}
		}

		this.publicSp=context.getSharedPreferences("DaLianPortnet", context.MODE_PRIVATE);
		if(!"".equals(Lib.getSDCardPath())&&Lib.getSDFreeSize()>2){
		   this.storeFlag=true;	
		}
	}
	public void run() {
		while(runFlag){
			try{
				String timeFlag=Lib.getTimeFlag();
				boolean isReadSd;
				if(storeFlag){
					// The key combines the ad id and the slot, for example "shipquery" plus "t1"
					// gives "shipqueryt1", so each slot tracks its own refresh time.
					String advertBaseTime=this.publicSp.getString(this.advertVO.getAdvertId()+timeFlag, "-1");
					if("-1".equals(advertBaseTime)){
						advertBaseTime=Lib.getTuesdayPoint();
						SharedPreferences.Editor editor=publicSp.edit();
						editor.putString(this.advertVO.getAdvertId()+timeFlag, advertBaseTime);
						editor.commit();
						
						this.isFirstUpate=true;
					}	
					
					// This is the cached path: no refresh is due and a time point was already
					// stored before this cycle.
					if(!Lib.isUpdateAdvert(advertBaseTime)&&!this.isFirstUpate){
						// The SD directory is read again only when the slot has changed since the
						// last cycle; otherwise the list in memory is reused.
						if(this.lastTimeFlag.equals(timeFlag)){
							isReadSd=false;
						}else{
							isReadSd=true;
						}
						this.lastTimeFlag=timeFlag;
						
						if("t1".equals(timeFlag)){
							// For example, shipquery in slot t1 reads from the SD path +
							// "/dalianportnet/shipquery/t1/".
							String filePath=Lib.getSDCardPath()+this.advertVO.getSavePath()+"t1/";
							if(isReadSd){
								this.advertList=Lib.getDirAllBitmap(filePath);
							}
							// Any count other than three triggers a new download, which is saved
							// as a0, a1 and so on. Clearing lastTimeFlag makes the next cycle load
							// those files.
							if(this.advertList.size()!=3){
								this.advertList=Lib.getAdPicsByTime(this.advertVO.getSrc());
								
								for(int i=0;i<this.advertList.size();i++){
									Bitmap tempBitmap=this.advertList.get(i);
									Lib.saveBitmapToSd(this.advertVO.getSavePath()+"t1/a"+i, tempBitmap);
								}
								this.lastTimeFlag="";
							}else{
								// The index is incremented before use and wraps at 3, so the order
								// shown is 1, 2, 0.
								timeNumer++;
								if(timeNumer==3){
									timeNumer=0;
								}
								
								currentBitmap=this.advertList.get(timeNumer);
								handler.sendMessage(new Message());
							}
						}else if("t2".equals(timeFlag)){
							String filePath=Lib.getSDCardPath()+this.advertVO.getSavePath()+"t2/";
							if(isReadSd){
								this.advertList=Lib.getDirAllBitmap(filePath);
							}
							if(this.advertList.size()!=3){
								this.advertList=Lib.getAdPicsByTime(this.advertVO.getSrc());
								
								for(int i=0;i<this.advertList.size();i++){
									Bitmap tempBitmap=this.advertList.get(i);
									Lib.saveBitmapToSd(this.advertVO.getSavePath()+"t2/a"+i, tempBitmap);
								}
								this.lastTimeFlag="";
							}else{
								timeNumer++;
								if(timeNumer==3){
									timeNumer=0;
								}
								currentBitmap=this.advertList.get(timeNumer);
								handler.sendMessage(new Message());
							}
						}else{
							String filePath=Lib.getSDCardPath()+this.advertVO.getSavePath()+"t3/";
							if(isReadSd){
								this.advertList=Lib.getDirAllBitmap(filePath);
							}
							if(this.advertList.size()!=3){
								this.advertList=Lib.getAdPicsByTime(this.advertVO.getSrc());
								
								for(int i=0;i<this.advertList.size();i++){
									Bitmap tempBitmap=this.advertList.get(i);
									Lib.saveBitmapToSd(this.advertVO.getSavePath()+"t3/a"+i, tempBitmap);
								}
								this.lastTimeFlag="";
							}else{
								timeNumer++;
								if(timeNumer==3){
									timeNumer=0;
								}
								currentBitmap=this.advertList.get(timeNumer);
								handler.sendMessage(new Message());
							}
						}
					}else{
						// A refresh is due or this is the first run for this slot: the set is
						// downloaded and saved into the current slot's directory.
						List<Bitmap> saveList=Lib.getAdPicsByTime(this.advertVO.getSrc());
						if("t1".equals(timeFlag)){
							for(int i=0;i<saveList.size();i++){
								Bitmap tempBitmap=saveList.get(i);
								Lib.saveBitmapToSd(this.advertVO.getSavePath()+"t1/a"+i, tempBitmap);
							}
						}else if("t2".equals(timeFlag)){
							for(int i=0;i<saveList.size();i++){
								Bitmap tempBitmap=saveList.get(i);
								Lib.saveBitmapToSd(this.advertVO.getSavePath()+"t2/a"+i, tempBitmap);
							}
						}else{
							for(int i=0;i<saveList.size();i++){
								Bitmap tempBitmap=saveList.get(i);
								Lib.saveBitmapToSd(this.advertVO.getSavePath()+"/t3/a"+i, tempBitmap);
							}
						}
						
						// Storing a new time point turns off the refresh until isUpdateAdvert
						// reports one is due again. Clearing lastTimeFlag makes the next cycle
						// read the newly saved files.
						advertBaseTime=Lib.getTuesdayPoint();
						SharedPreferences.Editor editor=publicSp.edit();
						editor.putString(this.advertVO.getAdvertId()+timeFlag, advertBaseTime);
						editor.commit();
						
						this.lastTimeFlag="";
						this.isFirstUpate=false;
					}
				}else if(!this.storeFalseTimeFlag.equals(timeFlag)){
					this.advertList=Lib.getAdPicsByTime(this.advertVO.getSrc());
					
					this.timeNumer=0;
					this.storeFalseTimeFlag=timeFlag;
				}else{
					timeNumer++;
					if(timeNumer==3){
						timeNumer=0;
					}
					
					currentBitmap=this.advertList.get(timeNumer);
					handler.sendMessage(new Message());
				}

				// One rotation step or check every 10 seconds.
				Thread.sleep(10000);
			}catch(ParseException e){
				this.runFlag=false;
				Log.e("AdvertRunnable", e.toString());
			}catch(IOException e){
				this.runFlag=false;
				Log.e("AdvertRunnable", e.toString());
			}catch(InterruptedException e){
				this.runFlag=false;
				Log.e("AdvertRunnable", e.toString());
			}
		}
	}
	/**
	 * 释放广告图片资源
	 */
	public void releasePics(){
		// Recycled bitmaps can no longer be drawn, so call this only after the loop has stopped.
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
	
	/**
	 * The loop checks this flag only at the top of each cycle, so it stops after the current sleep
	 * finishes.
	 */
	public void setRunFlag(boolean runFlag) {
		this.runFlag = runFlag;
	}
}
