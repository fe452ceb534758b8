/*
 * Sets up a full-screen, title-less start screen with three image buttons whose backgrounds swap
 * between two drawables on press and release. Releasing the first button opens InfoActivity, the
 * second opens a web page, and the third shows an about dialog that is built on first use and then
 * reused. The padding of the start and more panels comes from the design coordinates in
 * coordinate, passed through cpb's per-axis conversion. The back key ends the whole process.
 */
package com.oblevan.android.app.a20110706230;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.screen.manager.ChangePubClass;

public class MainActivity extends Activity
{
    private ImageButton inbtn=null;
    private ImageButton morebtn=null;
    private ImageButton about=null;
    private ChangePubClass cpb=null;
    private AboutAlertDialog aboutalert=null;
    
    LinearLayout cominlinear=null;
    LinearLayout morelinear=null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        //全屏 并且去掉标题
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		// requestWindowFeature must run before setContentView, or the platform throws, so this
		// order must be kept.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        
        // One intent is built here and captured by the start button's listener, which reuses it on
        // every release.
        Intent infoIntent=new Intent(this,InfoActivity.class);
		
        //获取当前的屏幕参数
        DisplayMetrics metrics =getResources().getDisplayMetrics();
        
        // Fills the same metrics object from the default display before density is read below.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);  
        //显示屏密度：
        //密度 (density) 可以通过getDisplayMetrics()方法获得
        float density = metrics.density;
        
        cpb=new ChangePubClass(this, density);
        inbtn=findViewById(R.id.comIn);
        
        cominlinear=findViewById(R.id.cominlinear);
        morelinear=findViewById(R.id.morelinear);
        // Only left and top padding are set, and the int casts truncate the converted floats, so
        // 147.9 becomes 147.
        cominlinear.setPadding((int)cpb.changeOneDimensionForX(coordinate.main_start_x),(int)cpb.changeOneDimensionForY(coordinate.main_start_y), 0, 0);
        morelinear.setPadding((int)cpb.changeOneDimensionForX(coordinate.main_more_x),(int)cpb.changeOneDimensionForY(coordinate.main_more_y), 0, 0);
        
        inbtn.setBackgroundDrawable(cpb.initDrawable(R.drawable.start_hover));
        // Returning false leaves the event unconsumed, so the button keeps its normal press
        // handling. DOWN shows the pressed image, and UP restores the idle image and then starts
        // InfoActivity.
        inbtn.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					inbtn.setBackgroundDrawable(cpb.initDrawable(R.drawable.start_link));
				}else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					inbtn.setBackgroundDrawable(cpb.initDrawable(R.drawable.start_hover));
					startActivity(infoIntent);
				}
				return false;
			}
		});
        
        morebtn=findViewById(R.id.more);
        morebtn.setBackgroundDrawable(cpb.initDrawable(R.drawable.more_hover));
        morebtn.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					morebtn.setBackgroundDrawable(cpb.initDrawable(R.drawable.more_link));
				}else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					morebtn.setBackgroundDrawable(cpb.initDrawable(R.drawable.more_hover));
					
					String url = "http://mobile.example/";
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));  
					// Names the stock browser component; where the device lacks it, the system
					// chooses a handler.
					intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
					// If the named browser component is missing, the first start throws
					// ActivityNotFoundException. Clearing the component makes the intent implicit
					// for the second attempt.
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						intent.setComponent(null);
						startActivity(intent);
					}
				}
				return false;
			}
		});
        
        about=findViewById(R.id.about);
        about.setBackgroundDrawable(cpb.initDrawable(R.drawable.about_btn));
        about.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					about.setBackgroundDrawable(cpb.initDrawable(R.drawable.about_btn_2));
				}else if(event.getAction()==MotionEvent.ACTION_UP)
				{
					about.setBackgroundDrawable(cpb.initDrawable(R.drawable.about_btn));
					
				    // The dialog is created only once, so its onCreate wiring runs on the first
				    // show alone, and later shows reuse the same instance and listeners.
				    if(aboutalert==null)
				    aboutalert=new AboutAlertDialog(MainActivity.this);
				    
				    aboutalert.show();
				}
				return false;
			}
		});
    }
    
    @Override   
    public boolean onKeyDown(int keyCode, KeyEvent event) {   
        // Back kills this app's own process instead of finishing the activity. Every key returns
        // false, so other keys still reach default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK)   
        {   
            android.os.Process.killProcess(android.os.Process.myPid());    //获取PID   
        }    
        return false;   
    }
    /**
     * Inner, non-static class, so it can reach the enclosing activity's cpb to load its drawables.
     */
    public class AboutAlertDialog extends AlertDialog
    {
    	private ImageButton back=null;

    	protected AboutAlertDialog(Context context) {
			super(context);
		}
    	
    	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.alert);
			back=findViewById(R.id.back);
			back.setOnClickListener(new android.view.View.OnClickListener()
			{

				@Override
				public void onClick(View v) {
					AboutAlertDialog.this.dismiss();
				}
				
			});
			
			back.setBackgroundDrawable(cpb.initDrawable(R.drawable.back_hover));
			// The touch listener returns false, so the click listener above still fires and
			// dismisses the dialog after the image is restored.
			back.setOnTouchListener(new OnTouchListener()
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN)
					{
						back.setBackgroundDrawable(cpb.initDrawable(R.drawable.back_link));
					}else if(event.getAction()==MotionEvent.ACTION_UP)
					{
						back.setBackgroundDrawable(cpb.initDrawable(R.drawable.back_hover));
					}
					return false;
				}
				
			});
			
		}
		@Override
		protected void onStart() {
			super.onStart();
		}
    }
}
