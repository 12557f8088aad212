/*
 * A shared base for screens: it sets up one of three custom title bars, offers shortcuts for
 * starting other activities with string extras, and serves as the ITaskCallBack that BaseTask
 * reports to. A task sets the running flag, shows or hides a single managed progress dialog whose
 * text comes from waitingString, and then calls onTaskSucess or onTaskFailure. Subclasses override
 * those hooks. The same options menu is shared by every screen, and pause and resume events are
 * passed to StatWrapper.
 */
package com.tallenor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.tallenor.R;
import com.tallenor.activity.MainActivity;
import com.tallenor.activity.others.SetActivity;

/**
 * 通用activity
 */
public class BaseActivity extends Activity implements ITaskCallBack
{
    /**
     * Id passed to showDialog and removeDialog, and matched in onCreateDialog, so all three refer
     * to the same managed progress dialog.
     */
    private static final int PROGRESS_DIALOG_ID = 0;
    protected TextView titleText;
    protected Button backButton;
    protected Button homeButton;
    /**
     * Non-null only between onCreateDialog building the dialog and hideProgress removing it, so
     * showProgress can tell whether a dialog already exists.
     */
    private ProgressDialog currentProgress;
    /**
     * Message for the progress dialog; it is read when the dialog is built and again when a
     * visible dialog is refreshed.
     */
    private String waitingString="";
    /**
     * Flipped by BaseTask through ITaskCallBack.setTaskRunning, true from onPreExecute until
     * onPostExecute.
     */
    private boolean taskRunning=false;
    
    /**
     * 初始化界面公共参数
     * @param layoutType
     * @param contentId
     * @param titleString
     * @param backImplOnClickListener
     * @param homeImplOnClickListener
     */
    protected void initCommonParam(int layoutType,int contentId, String titleString,
            View.OnClickListener backImplOnClickListener, 
            View.OnClickListener homeImplOnClickListener)
    {
        //以下两个设置顺序不能变
        Window window = getWindow();
        // Android throws if a window feature is requested after content has been added, so this
        // has to come before setContentView, while setFeatureInt has to come after it.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);//自定义标题栏
        setContentView(contentId);//设置内容视图
        
        //设置activity的titleBar
        switch (layoutType)
        {
        // Type 1 wires only a back button and title, types 2 and 3 also wire a home button, and
        // any other value sets no title layout, which leaves titleText, backButton and homeButton
        // null.
        case 1:
            window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar2);
            backButton=(Button)findViewById(R.title2.backButton);
            // A null listener falls back to the class default, which only finishes this activity.
            if(backImplOnClickListener!=null)
            {
                backButton.setOnClickListener(backImplOnClickListener);
            }
            else
            {
                backButton.setOnClickListener(backButtonOnClickListener);
            }           
            
            titleText=(TextView)findViewById(R.title2.textView);
            titleText.setText(titleString);
            break;
        case 2:
            window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);    
            titleText=(TextView)findViewById(R.title.textView);
            titleText.setText(titleString);
            
            backButton=(Button)findViewById(R.title.backButton);
            if(backImplOnClickListener!=null)
            {
                backButton.setOnClickListener(backImplOnClickListener);
            }
            else
            {
                backButton.setOnClickListener(backButtonOnClickListener);
            }
            
            // Same fallback rule as the back button: a null home listener gets the default that
            // returns to MainActivity.
            homeButton=(Button)findViewById(R.title.homeButton);            
            if(homeImplOnClickListener!=null)
            {
                homeButton.setOnClickListener(homeImplOnClickListener);
            }
            else
            {
                homeButton.setOnClickListener(homeButtonOnClickListener);
            }   
            break;
        case 3:
            window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar3);
            titleText=(TextView)findViewById(R.title3.textView);
            titleText.setText(titleString);
            backButton=(Button)findViewById(R.title3.backButton);
            if(backImplOnClickListener!=null)
            {
                backButton.setOnClickListener(backImplOnClickListener);
            }
            else
            {
                backButton.setOnClickListener(backButtonOnClickListener);
            }
            
            homeButton=(Button)findViewById(R.title3.homeButton);            
            if(homeImplOnClickListener!=null)
            {
                homeButton.setOnClickListener(homeImplOnClickListener);
            }
            else
            {
                homeButton.setOnClickListener(homeButtonOnClickListener);
            }   
            break;
        // No custom title view is set, so subclasses using another value must not touch the title
        // fields.
        default:
            break;
        }
    }
    
    /**
     * Default back action: closes this activity, which reveals whatever is beneath it in the back
     * stack.
     */
    protected View.OnClickListener backButtonOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            BaseActivity.this.finish();
        }
    };
    
    /**
     * Default home action: brings MainActivity forward with CLEAR_TOP and then finishes this
     * activity, so it does not stay behind.
     */
    protected View.OnClickListener homeButtonOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            jumpToHome(MainActivity.class);          
            BaseActivity.this.finish();
        }
    };
    
    protected void jumpTo(Class<? extends Activity> activityClass)
    {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }
    
    /**
     * setFlags replaces any flags set before, and CLEAR_TOP closes the activities above an
     * existing instance of the target instead of stacking a new one on top.
     */
    protected void jumpToHome(Class<? extends Activity> activityClass)
    {
        Intent intent = new Intent(this, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    
    /**
     * The request code comes back in onActivityResult, so each caller needs a distinct code to
     * tell the results apart.
     */
    protected void jumpToForResult(Class<? extends Activity> activityClass,int RequestCode)
    {
        Intent intent=new Intent(this,activityClass);
        startActivityForResult(intent, RequestCode);
    }
    
    /**
     * Receivers read the single string under the extra key "results", the same key the jumpTo
     * overloads use.
     */
    protected void jumpToForResult(Class<? extends Activity> activityClass,String results,int RequestCode)
    {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("results", results);
        startActivityForResult(intent, RequestCode);
    }
    
    protected void jumpTo(Class<? extends Activity> activityClass,String results)
    {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("results",results);
        startActivity(intent);
    }
    
    protected void jumpTo(Class<? extends Activity> activityClass,String results,String others)
    {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("results",results);
        intent.putExtra("others", others);
        startActivity(intent);
    }
    
    /**
     * The extra keys here are "others1" to "others3", unlike the single "others" key of the
     * three-argument overload, so the receiver must read the matching names.
     */
    protected void jumpTo(Class<? extends Activity> activityClass,String results,String others1,String others2,String others3)
    {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("results",results);
        intent.putExtra("others1", others1);
        intent.putExtra("others2", others2);
        intent.putExtra("others3", others3);
        startActivity(intent);
    }
    
    /**
     * Empty by default. task is BaseTask.getTag(), the task subclass's class name, which lets an
     * override tell several tasks apart.
     */
    public void onTaskSucess(String task,String result)
    {
        
    }

    /**
     * Whatever the result, this shows the same network-error hint. result is the failure status,
     * not a response body.
     */
    public void onTaskFailure(String task,String result)
    {
        showHintDialog("提示","网络错误，请重试","关闭");
    }
    
    /**
     * The framework calls this only the first time showDialog is used with an id after that dialog
     * was removed, so waitingString is read only at build time. The dialog cannot be cancelled by
     * the user, and other ids return null.
     */
    protected Dialog onCreateDialog(int id)
    {
        ProgressDialog result = null;
        switch (id)
        {
        case PROGRESS_DIALOG_ID:
            ProgressDialog progress = new ProgressDialog(this);
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progress.setMessage(waitingString);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            currentProgress = progress;
            result = progress;
            break;
        }

        return result;
    }
    
    /**
     * 隐藏键盘
     */
    protected void hideKeyboard()
    {
        // Uses the focused view's window token and does nothing when no view has focus.
        View v = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && v != null)
        {
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
    /**
     * A visible dialog only gets its message updated. A dialog that exists but is hidden is
     * removed and built again so the current waitingString takes effect. With no dialog, a new one
     * is built.
     */
    public void showProgress()
    {
        if (currentProgress != null)
        {
            if (currentProgress.isShowing())
            {
                currentProgress.setMessage(waitingString);
            }
            else
            {
                hideProgress();
                showDialog(PROGRESS_DIALOG_ID);
            }
        }
        else
        {
            showDialog(PROGRESS_DIALOG_ID);
        }
    }

    public void hideProgress()
    {
        // removeDialog both dismisses the dialog and drops the framework's cached instance, which
        // makes the next showDialog call onCreateDialog again.
        removeDialog(PROGRESS_DIALOG_ID);
        currentProgress = null;
    }    
    
    public void setTaskRunning(boolean isRunning)
    {
        this.taskRunning = isRunning;
    }
    
    public boolean isTaskRunning()
    {
        return taskRunning;
    }

    public String getWaitingString()
    {
        return waitingString;
    }
    
    /**
     * A new message shows up only on the next showProgress call.
     */
    public void setWaitingString(String waitingString)
    {
        this.waitingString = waitingString;
    }
    
    /**
     * str labels the single button, which only dismisses the dialog.
     */
    public void showHintDialog(String title, String msg, String str)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNegativeButton(str, new DialogInterface.OnClickListener()
        {          
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    
    /* 创建一个选项菜单 */
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        // Item ids 1 to 3 are the cases matched in onOptionsItemSelected.
        menu.add(Menu.NONE, 1, Menu.NONE, "首页");
        menu.add(Menu.NONE, 2, Menu.NONE, "设置");
        menu.add(Menu.NONE, 3, Menu.NONE, "退出");
        return true;
    }

    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId())
        {
            case 1:
                // Unlike jumpToHome, this adds no CLEAR_TOP, so a new MainActivity is started and
                // then this screen is finished.
                jumpTo(MainActivity.class);
                finish();
                break;
            case 2:
            	jumpTo(SetActivity.class);
            	break;
            case 3:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("确定要退出吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
                {                    
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        // goHome brings MainActivity forward with a fixed URI whose flag query
                        // value is outApp, then finishes this activity.
                        goHome(Uri.parse("DalianPortnetAndroid://MainActivity?flag=outApp"));
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
                {                    
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;

            default:
                
                break;
        }

        // The super result is returned even for the items handled above.
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * 跳转
     * @param data
     */
    protected void goHome(Uri data)
    {
        // CLEAR_TOP closes the activities above an existing MainActivity, and setData attaches the
        // URI for it to read.
        Intent intent=new Intent(this,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(data);
        startActivity(intent);
        finish();
    }
    
    /**
     * Empty hooks for subclasses that show a load-more row.
     */
    public void onLoadMoreAppear(View v)
    {
    }

    public void onLoadMoreClick(View v)
    {
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // StatWrapper is notified only after the framework's own pause handling has run, and
        // onResume keeps the same order.
        StatWrapper.onPause(this);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        StatWrapper.onResume(this);
    }
}
