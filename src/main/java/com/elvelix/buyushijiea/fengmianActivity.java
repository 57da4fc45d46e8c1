/*
 * Title screen that plays looping background music, shows a BDBannerAd banner and initialises
 * AppConnect. It stores the IS_WHITE_USER config in the static shenhe, which decides whether a
 * mini ad or the offers button is shown and which exit dialog Back and the exit button open. A
 * progress dialog opened in onCreate stays up until a points callback, success or failure, posts
 * mUpdateResults to mHandler, which dismisses it. The play button copies jifen into jf_wp, starts
 * MainList and finishes this screen. SelectActivity reads the statics shenhe, jf_wpkey and jf_wpqd
 * and writes jf_wp.
 */
package com.elvelix.buyushijiea;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.appx.BDBannerAd;
import com.xy.leng.cck.AppConnect;
import com.xy.leng.cck.UpdatePointsNotifier;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The View.OnClickListener onClick of this class is empty; every button is wired to the inner
 * onclick class instead.
 */
public class fengmianActivity extends Activity implements View.OnClickListener,UpdatePointsNotifier {
	public static SoundPlay soundPlay;
	public static long aftertime;
	public static long currtime;
	public static String shenhe;
	public static int level =0;
	public static long  gk=0;
	public static boolean gamesoundOn = true;
	/**
	 * Being static, the setting outlives a single instance in the same process, so a recreated
	 * title screen starts silent and shows the off icon if sound was turned off.
	 */
	private static boolean soundOn = true;
	public static long  jf_dj;
	public static int jf_wp;
	public static long  jifen_dianjin;
	public static int jifen;
	private Button btn_offers;
	private Button btn_exit;
	private Button btn_sound;
	private MediaPlayer player;	
	/**
	 * Key and channel passed to AppConnect.getInstance here and in SelectActivity.
	 */
	public static String jf_wpkey="YOUR_WAPS_APP_ID";	
	public static String jf_wpqd="baidu";
	String displayText;
	TextView pointsTextView;
	boolean update_text=false;
	private ProgressDialog progressDialog = null;
	
/**
 * Bound to the UI thread that creates the activity, so mUpdateResults can dismiss the dialog.
 */
final Handler mHandler=new Handler();	
	private BDBannerAd bannerAdView; // 广告条
    private RelativeLayout appxBannerContainer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//必须要有	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);	
		
		btn_offers = (Button) this.findViewById(R.id.play_3);
		btn_exit = (Button) this.findViewById(R.id.play_4);
		btn_sound = (Button) this.findViewById(R.id.btn_sound);

		
        Button img=(Button) findViewById(R.id.play_1);
		img.setOnClickListener(new onclick());			
	    img=(Button) findViewById(R.id.play_3);
		img.setOnClickListener(new onclick());         
        img=(Button) findViewById(R.id.play_4);
		img.setOnClickListener(new onclick());   
		img=(Button) findViewById(R.id.btn_sound);
		img.setOnClickListener(new onclick());      
		
	    // 创建广告条
	    bannerAdView = new BDBannerAd(this, "YOUR_BAIDU_APP_KEY", "YOUR_BAIDU_AD_PLACE_ID");
	   // 设置广告条的尺寸
        bannerAdView.setAdSize(0);  
        // 设置事件监听器
        bannerAdView.setAdListener(new BDBannerAd.BannerAdListener() {
            // 应用启动
            public void onAdvertisementViewWillStartNewIntent() {
            }

            // 广告数据加载失败
            public void onAdvertisementDataDidLoadFailure() {
            }

            // 广告点击
            public void onAdvertisementViewDidClick() {
            }

            // 广告数据加载成功
            public void onAdvertisementDataDidLoadSuccess() {
            }

            // 广告展示
            public void onAdvertisementViewDidShow() {
            }
        });
         // 以组件添加方式显示广告条
        appxBannerContainer = (RelativeLayout) findViewById(R.id.appx_banner_container); 
        appxBannerContainer.addView(bannerAdView);	
              
        
        Calendar c = Calendar.getInstance(); 
        currtime=c.getTimeInMillis();         
        Calendar calendar = new GregorianCalendar(2012, 2, 9, 19, 30, 0); 
        aftertime = calendar.getTimeInMillis();

		
       	// Indeterminate and dismissed only by mUpdateResults, so it stays open until AppConnect
       	// reports points or a failure.
       	progressDialog = ProgressDialog.show(this,"请稍等...", "获取数据中...", true);	

		AppConnect.getInstance(jf_wpkey, jf_wpqd, this);	            	
		shenhe= AppConnect.getInstance(this).getConfig("IS_WHITE_USER");//true为审核版
		  //获取积分
		AppConnect.getInstance(this).getPoints(this);  
		AppConnect.getInstance(this).initAdInfo(); 
		 //初始化弹出广告
		AppConnect.getInstance(this).initPopAd(this);
	    //初始化插屏广告
		AppConnect.getInstance(this).initFunAd(this); 	
        
        // MediaPlayer.create returns an already prepared player, so start() may follow at once; it
        // is started only when soundOn is set.
        player = MediaPlayer.create(fengmianActivity.this,R.raw.game_bg);
        player.setLooping(true);
        if (soundOn) {
        	player.start();
        } else {
        	btn_sound.setBackgroundResource(R.drawable.sound_off);
        }
		
		//非审核版的情况
			if (shenhe.equals("false")){ 
				//在布局文件中找到用来显示广告的布局对象，并显示迷你广告
				LinearLayout AdLinearLayout = (LinearLayout)findViewById(R.id.miniAdLinearLayout);
				AppConnect.getInstance(this).showMiniAd(this, AdLinearLayout, 10); 
               }else if(shenhe.equals("true")){
                btn_offers.setVisibility(View.GONE); 
                 }else{
                btn_offers.setVisibility(View.GONE); 
           }
		   
            // 获取默认的显示   
		    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);   
		    Display display = wm.getDefaultDisplay();          
			System.out.println("屏幕宽："+display.getWidth()+"||"+display.getHeight());
}


	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event){ 
	 
		 // The repeat-count test opens the exit dialog once per press rather than again for each
		 // auto-repeat while Back is held.
		 if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){

			   //非审核版的情况	
				if (shenhe.equals("false")){
	  					  LibFun.showExitGameWP(getResources().getString(R.string.app_name),this);
					   }else{				 

	  					 LibFun.showExitGameAlert(getResources().getString(R.string.app_name),this);
						 }  

				 }
             
		// Every key, Back included, returns false, and super.onKeyDown is never called.
		return false; 
		
	 }
	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void onDestroy() { 
		// Closes AppConnect, then stops and releases the music this screen owns.
		AppConnect.getInstance(this).close();
		player.stop();
		player.release();
		super.onDestroy();
	} 
	
	 @Override
	 protected void onResume() {	   
		 // Points are fetched again on each resume; the dismiss in mUpdateResults then acts on a
		 // dialog already closed, which has no effect.
		 AppConnect.getInstance(this).getPoints(this); 
		    super.onResume();
	 }
	 
	 final Runnable mUpdateResults=new Runnable(){
	 	public void run(){
	 		jifen=point;	
	 		progressDialog.dismiss();
	 	}
	 };
	 /**
	  * Written on the callback's thread before the post and read in mUpdateResults.
	  */
	 public static int point;
	public void getUpdatePoints(String currencyName, int pointTotal) {
			update_text=true;
			displayText =currencyName+": "+pointTotal;
			point = pointTotal;
			mHandler.post(mUpdateResults);
			
		}

	public void getUpdatePointsFailed(String error) {
			update_text=true;
			displayText=error;
			// On failure point keeps its old value, but the progress dialog is still dismissed.
			mHandler.post(mUpdateResults);
	}
    /**
     * A stopped MediaPlayer cannot be started without being prepared again, so turning sound on
     * releases it and creates a new one.
     */
    private void toggleSoundStatus() {
	    if (soundOn) {
	        // Turning sound off only stops the player; it is released when sound is turned back on
	        // or in onDestroy.
	        btn_sound.setBackgroundResource(R.drawable.sound_off);
	        player.stop(); 
	        soundOn = false;
	    } else {
	        btn_sound.setBackgroundResource(R.drawable.sound_on);
	        player.release();
            player = MediaPlayer.create(fengmianActivity.this,R.raw.game_bg);
            player.setLooping(true);
            player.start();
	        soundOn = true;
	    }
	}    
	class onclick implements View.OnClickListener {
		@Override
		public void onClick(View v){
			switch(v.getId()){   
			
			case R.id.btn_sound:          	
				toggleSoundStatus();
				break;

             // All three shenhe branches do the same thing: copy jifen into jf_wp, start MainList
             // and finish this screen.
             case R.id.play_1:
            	//非审核版的情况	
            	         if (shenhe.equals("false")){	
            	        	 
                     	 Intent intent = new Intent(fengmianActivity.this, MainList.class); 
                     	 jf_wp=jifen;   	  	                                                  
                     	 fengmianActivity.this.startActivity(intent);                 		
                      	 finish(); 

            	         }else if(shenhe.equals("true")){	  	        	         
            	        	 Intent intent = new Intent(fengmianActivity.this, MainList.class); 
        	            	jf_wp=jifen;  

            	            fengmianActivity.this.startActivity(intent); 
            	        	finish();     	         
            	        	   }else{	          	 
        	        	 Intent intent = new Intent(fengmianActivity.this, MainList.class); 
        	            	jf_wp=jifen;  

            	            fengmianActivity.this.startActivity(intent); 
            	        	finish();  

            	           } 
             	 break;
			// Both branches open the same AppConnect offers screen.
			case R.id.play_3:
		     //非审核版的情况	
	        if (shenhe.equals("false")){	        	
	 				AppConnect.getInstance(fengmianActivity.this).showAppOffers(fengmianActivity.this);
	        }else{
	 				AppConnect.getInstance(fengmianActivity.this).showAppOffers(fengmianActivity.this);
	        }
			 break;
			// Opens the same exit dialog variant as Back, chosen by whether shenhe is "false".
			case R.id.play_4:      
			  		//非审核版的情况	
		         if (shenhe.equals("false")){	        	 
		        	  LibFun.showExitGameWP(getResources().getString(R.string.app_name),fengmianActivity.this);	
		         }else{				 
		        	  LibFun.showExitGameAlert(getResources().getString(R.string.app_name),fengmianActivity.this);
			}
			 break;
			default:
			 break;

			}}
	}
}
