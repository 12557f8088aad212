/*
 * Callbacks that BaseTask casts its Context to, covering the running state, the progress dialog
 * and the success or failure outcome.
 */
package com.tallenor.common;

/**
 * callBack接口类
 */
public interface ITaskCallBack
{
    /**
     * 获取TASK结果成功
     * @param task
     * @param result
     */
    void onTaskSucess(String task,String result);

    /**
     * 获取TASK结果失败
     * @param task
     * @param result
     */
    void onTaskFailure(String task,String result);
    
    /**
     * 显示提示框
     */
    void showProgress();
    
    /**
     * 隐藏提示框
     */
    void hideProgress();
    
    void setTaskRunning(boolean isRunning);
    
}
