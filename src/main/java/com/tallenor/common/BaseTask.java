/*
 * Runs a single HTTP GET on an AsyncTask and reports the outcome to the Context, which must
 * implement ITaskCallBack. Callers first set modelName and paramMap, then call execute.
 * parseParamMap builds a signed query, and doInBackground fetches it and sets returnStatus.
 * onPostExecute then hands the body or the status back to the context on the UI thread. Starting
 * again cancels the previous request, and cancelFlag silences every callback.
 */
package com.tallenor.common;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * 通用的android task封装类
 */
public abstract class BaseTask
{
    /**
     * Cast to ITaskCallBack in each callback, so a context that does not implement it throws
     * ClassCastException.
     */
    private Context context;
    private boolean progressEnabled;
    /**
     * Only the newest request is held here, and executeInternal replaces it on each run.
     */
    private BaseTaskInternal internal;
    private String modelName;
    /**
     * A raw map whose keys and values are cast to String in parseParamMap, so other types throw
     * ClassCastException there.
     */
    private Map paramMap;
    private boolean cancelFlag=false;

    public BaseTask(Context context, boolean progressEnabled)
    {
        this.context = context;
        this.progressEnabled = progressEnabled;
    }
    
    public BaseTask(Context context)
    {
    	this(context,true);
    }

    public void execute()
    {
    	// Clearing the flag lets a task that was cancelled earlier report again when it is started
    	// anew.
    	cancelFlag=false;
    	executeInternal();
    }

    private void executeInternal()
    {
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a request that is
        // superseded never reports.
        if (internal != null)
        {
        	//如果BaseTaskInternal已经被初始化，并且有任务在执行这里把它cancel掉
            internal.cancel(true);
            internal = null;
        }
        //初始化BaseTaskInternal
        internal = new BaseTaskInternal(context, progressEnabled);
        //执行
        internal.execute((Integer[]) null);
    }
    
    /**
     * task的内部类
     */
    private final class BaseTaskInternal extends
            AsyncTask<Integer, Integer, String>
    {
        private String returnStatus;
        private boolean progressEnabled;
        
        public BaseTaskInternal(Context context,boolean progressEnabled)
        {
            super();
            this.progressEnabled=progressEnabled;
        }

        /**
         * 该方法运行在UI线程中，在doInBackground()之前执行
         */
        @Override
        protected void onPreExecute()
        {
            // While the cancel flag is set, neither the running flag nor the progress dialog is
            // touched.
            if(!cancelFlag)
            {
                ((ITaskCallBack)context).setTaskRunning(true);
                if(progressEnabled)
                {
                    ((ITaskCallBack)context).showProgress();
                }
            }
        }

        /**
         * 该方法运行在后台线程中，用于执行网络请求
         */
        @Override
        protected String doInBackground(Integer... params)
        {
        	// Returned unchanged whenever the request fails, but onPostExecute passes returnStatus
        	// on failure, not this value.
        	String result = "error";
        	StringBuffer urlStr = new StringBuffer();
        	urlStr.append("http://api.example/pispapp/epcapp/interface");
        	// A null modelName is appended as the text "null".
        	urlStr.append(modelName);
        	urlStr.append("?");
        	urlStr.append(parseParamMap());
        	Log.i("test000000000000", String.valueOf(urlStr));
            try
            {
                String url=urlStr.toString();
                //生成一个Http客户端对象
                HttpClient httpClient=new HttpClient();  
                //设置请求参数
                httpClient.getParams().setParameter("http.protocol.content-charset", "UTF-8");
                // 10 seconds to connect and 20 seconds between reads. Going over either throws and
                // ends in FAIL.
                httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(10000);//设置连接超时
                httpClient.getHttpConnectionManager().getParams().setSoTimeout(20000);//设置读取数据超时
                //使用get方式请求
                GetMethod getMethod=new GetMethod(url); 
                //执行get方法
                int statusCode=httpClient.executeMethod(getMethod);
                //读取信息
                if(statusCode==HttpStatus.SC_OK)
                {
                    result=getMethod.getResponseBodyAsString();
                    getMethod.releaseConnection();
                    returnStatus="OK";
                }
                else
                {
                	getMethod.releaseConnection();
                	returnStatus="FAIL";
                }
            }
            catch(Exception e)
            {
                // Any exception, including a timeout, ends in FAIL.
                returnStatus="FAIL";
            }      
            return result;
        }

        /**
         * @params 传递doInBackground的进度 
         */
        @Override
        protected void onProgressUpdate(Integer... values)
        {

        }

        /**
         * @result doInBackground方法的返回值
         * 
         *         该方法在UI线程中进行，可以直接做UI更新操作
         */
        @Override
        protected void onPostExecute(String result)
        {    
            cancel(true);
            if(!cancelFlag)
            {   
                ((ITaskCallBack)context).setTaskRunning(false);
                if(progressEnabled)
                {
                    ((ITaskCallBack)context).hideProgress();
                }                
                // Only an HTTP 200 gives OK. The success callback receives the body, and failure
                // receives "FAIL".
                if("OK".equals(returnStatus))
                {
                    ((ITaskCallBack)context).onTaskSucess(getTag(),result);
                }
                else
                {
                    ((ITaskCallBack)context).onTaskFailure(getTag(),returnStatus);
                }
            }
        }

    }
    
    /**
     * @return 获取标签
     */
    public String getTag()
    {
        // The runtime subclass's fully qualified name, so tasks of different subclasses get
        // different tags.
        return this.getClass().getName();
    }
    
    /**
     * @return 解析参数
     */
    public String parseParamMap()
    {
	    StringBuffer   s   =   new   StringBuffer();
	    // The query starts with the stored baseVersion value itself, or "-1" if none is stored,
	    // with no key in front of it.
	    s.append(context.getSharedPreferences("DaLianPortnet", Context.MODE_PRIVATE).getString("baseVersion", "-1"));
	
	    Iterator entries = paramMap.entrySet().iterator();
	    String key="";
	    String value="";
	    String signature="";
	    while   (entries.hasNext())
	    {
	    	s.append("&");
	        Map.Entry entry = (Map.Entry) entries.next();
	        key = (String)entry.getKey();
	        s.append(key);
	        s.append("=");
	        value = (String) entry.getValue();	      
	        // Uses the platform default charset, with a space becoming "+". For example,
	        // baseVersion 3 and {a:"x y"} give "3&a=x+y&signature=…".
	        value = URLEncoder.encode(value);         
	        s.append(value);
	    }
	    
	    try
		{
	    	String jsonParam=s.toString();
	    	Log.i("test",jsonParam);	
			// The signature covers everything built so far, not the signature field itself. If
			// signing throws, signature stays empty.
			signature = PispAppSignUtil.sign(jsonParam);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	    
	    s.append("&");
	    s.append("signature");
	    s.append("=");
	    s.append(signature);
	    return s.toString();
    }
    
    public String getModelName()
    {
    	return modelName;
    }
    
    public void setModelName(String modelName)
    {
    	this.modelName=modelName;
    }
    
    public Map getParamMap()
    {
    	return paramMap;
    }
    
    public void setParamMap(Map paramMap)
    {
    	this.paramMap=paramMap;
    }
    
    public boolean isCancelFlag()
    {
        return cancelFlag;
    }
    
    /**
     * Once set, onPreExecute and onPostExecute do nothing at all, including clearing the running
     * flag and hiding the progress dialog.
     */
    public void setCancelFlag(boolean cancelFlag)
    {
        this.cancelFlag = cancelFlag;
    }
    

}
