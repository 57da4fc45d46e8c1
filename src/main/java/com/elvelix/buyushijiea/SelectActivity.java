/*
 * Shows a level-selection grid of 18 cells and launches the game from it. The highest unlocked
 * level comes from shared preferences; cells up to it get the cleared image and later cells the
 * locked one. AppConnect is initialised here, and its IS_WHITE_USER config string is stored in
 * shenhe and in fengmianActivity.shenhe. That flag decides whether pop and banner ads appear,
 * whether the play button is hidden, and what a cell tap does. Point totals arrive through the
 * UpdatePointsNotifier callbacks, which post mUpdateResults to mHandler so the static totals are
 * copied on the handler's thread.
 */
package com.elvelix.buyushijiea;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.xy.leng.cck.AppConnect;
import com.xy.leng.cck.UpdatePointsNotifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * The gesture listener methods are implemented, but each one does nothing or returns false.
 */
public class SelectActivity extends Activity implements GestureDetector.OnGestureListener,UpdatePointsNotifier{
    boolean update_text=false;
    private ProgressDialog progressDialog = null;
	/**
	 * Set in onCreate from the AppConnect config; checks compare it with "false", so "true" or any
	 * other value takes the non-ad path.
	 */
	public static String shenhe;

    String displayText;
		/**
		 * Latest point total, copied from point by mUpdateResults.
		 */
		public static int jifen;
    TextView pointsTextView;
	/**
	 * Written by getUpdatePoints on the callback's thread and read by mUpdateResults; a failed
	 * update leaves the previous total here.
	 */
	public static int point;
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, so posted
     * runnables run there.
     */
    final Handler mHandler=new Handler();
	// 当前游戏进行到的关卡
	private int topLevel;
	private GridView levelLayout;
	private Context mContext;
	private Vector levelList;
	
	// 本程序是否为完整版
	private boolean isFullversion;
	private int currentLevel;
	private final int costLY = 18;
	private final int packageNeedUnlock = 18;

	private TextView txt_ly;
	private ImageButton btn_next;
	private ImageButton btn_prev;
	
	// 本方案每一页显示的关卡数
	private final int pageLevels = 18;
	private int pageNumber;
	
	// 本版拥有关卡最大序号
	private int totalLevels = 0;
	private int[] image = { R.drawable.lv_clear,R.drawable.lv_unclearoff,
			R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
			R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
			R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
			R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
			R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
			R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
			R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
			R.drawable.lv_unclearoff,R.drawable.lv_unclearoff};
	/**
	 * Cell labels indexed by grid position 0 to 17; onCreate indexes this for every i below
	 * pageLevels, so its length must be at least pageLevels.
	 */
	private String[] text = {"1","2","3","4","5","6","7","8","9","10",
				  "11","12","13","14","15","16","17","18"};	
	/**
	 * One cleared-level image per grid position, used for cells at or below topLevel.
	 */
	private int[] image_on = { R.drawable.lv_clear,R.drawable.lv_clear,
   		R.drawable.lv_clear,R.drawable.lv_clear,
   		R.drawable.lv_clear,R.drawable.lv_clear,
   		R.drawable.lv_clear,R.drawable.lv_clear,
   		R.drawable.lv_clear,R.drawable.lv_clear,
   		R.drawable.lv_clear,R.drawable.lv_clear,
   		R.drawable.lv_clear,R.drawable.lv_clear,
   		R.drawable.lv_clear,R.drawable.lv_clear,
   		R.drawable.lv_clear,R.drawable.lv_clear};
/**
 * One locked-level image per grid position, used for cells above topLevel; like image_on it needs
 * pageLevels entries.
 */
private int[] image_off = { R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
   		R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
   		R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
   		R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
   		R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
   		R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
   		R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
   		R.drawable.lv_unclearoff,R.drawable.lv_unclearoff,
   		R.drawable.lv_unclearoff,R.drawable.lv_unclearoff};	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//必须要有	
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.select);
			mContext = this;
			// levelCustom defaults to 1 when absent, so on a first run only the first cell is
			// shown unlocked.
			SharedPreferences pref = getSharedPreferences("com.babaqunale.lianlian", MODE_WORLD_READABLE);
			topLevel = pref.getInt("levelCustom", 1);
			System.out.println("this.topLevel="+topLevel+"           Dn="+topLevel+"|");
			
			// AppConnect is set up with the key and channel held statically in fengmianActivity
			// before the getInstance(this) calls below use it.
			AppConnect.getInstance(fengmianActivity.jf_wpkey, fengmianActivity.jf_wpqd, this);	            	
			shenhe= AppConnect.getInstance(this).getConfig("IS_WHITE_USER");//true为审核版
			 //获取积分
			AppConnect.getInstance(this).getPoints(this);  
			 //初始化弹出广告
			AppConnect.getInstance(this).initPopAd(this);		
			// The copy lets ItemClickListener, which reads fengmianActivity.shenhe, see the value
			// fetched on this screen.
			fengmianActivity.shenhe=shenhe;			
			//非审核版的情况
			if (fengmianActivity.shenhe.equals("false")){ 
				//应用推荐-弹出广告	
				AppConnect.getInstance(this).showPopAd(this);
				//在布局文件中找到用来显示广告条的布局对象，并显示广告条 
				LinearLayout AdLinearLayout = (LinearLayout)findViewById(R.id.AdLinearLayout);
			    AppConnect.getInstance(this).showBannerAd(this, AdLinearLayout);
            }else{
                // Only the button is hidden here; its click listener is still attached below.
                findViewById(R.id.button_play).setVisibility(View.GONE); 
           }
			
			ImageButton img=(ImageButton) findViewById(R.id.button_play);
			img.setOnClickListener(new onclick());          
			
			GridView gridview = (GridView) findViewById(R.id.level_grid);
				        
				        ArrayList<HashMap<String, Object>> imagelist = new ArrayList<HashMap<String, Object>>();
				        // Cell i is unlocked when i <= topLevel-1. For example, with topLevel 3,
				        // cells 0 to 2 get image_on and cells 3 to 17 get image_off; a topLevel of
				        // 18 or more unlocks all of them.
				        for(int i=0;i<pageLevels;i++)
				        {
				            HashMap<String, Object> map = new HashMap<String, Object>();
				            if(i>topLevel-1){
				            map.put("image", image_off[i]);
				            map.put("text", text[i]);
				            imagelist.add(map);
				           }else{
                           map.put("image", image_on[i]);
				          	map.put("text", text[i]);
				            imagelist.add(map);
				           }
				        }				
				        // The keys "image" and "text" bind, in the same order, to R.id.image and
				        // R.id.title in the items layout.
				        SimpleAdapter simpleAdapter = new SimpleAdapter(this, imagelist, 
				        R.layout.items, new String[] { "image", "text" }, new int[] { R.id.image, R.id.title });

				        gridview.setAdapter(simpleAdapter);	
				        gridview.setOnItemClickListener(new ItemClickListener());
}
		
	/*
	 * renderList()
	 * 这个函数用以将关卡以图片的形式呈现在屏幕中间的GridView中
	 */
	private void renderList(int pageNumber) {

	    //首选项
	    SharedPreferences gameStatus = getSharedPreferences("lay", MODE_PRIVATE);
	    int ly=gameStatus.getInt("ly", 0);
		txt_ly.setText(getString(2131034130)+":"+ly);
		
		levelLayout = (GridView) findViewById(R.id.level_grid);

		ArrayList items = new ArrayList();
		for (int i = 0; i < 20; i++) {
		    if (i >= pageLevels) {
			break;
		    }

		    int currentLevel = i + pageNumber * pageLevels;
		    HashMap itemMap = new HashMap();

		    // 序号大于已解锁关卡的才放图片
		    if (currentLevel > topLevel)
			itemMap.put("ItemImage", 2130837562);
		    itemMap.put("ItemText", (currentLevel + 1));
		    items.add(itemMap);
		}
		String[] from = new String[] { "ItemImage", "ItemText" };
		int[] to = new int[] { R.id.image, R.id.title };

		SimpleAdapter adapter = new SimpleAdapter(this, items,
			R.layout.items, from, to);
		levelLayout.setAdapter(adapter);
		levelLayout.setOnItemClickListener(new ItemClickListener());

	}
	private Object getLevel(String string) {
		return null;
	}

	/**
	 * Only button_play is handled; it opens the AppConnect offers screen.
	 */
	class onclick implements View.OnClickListener {
		@Override
		public void onClick(View v){
			     				     
			switch(v.getId()){   
			case R.id.button_play:
                 AppConnect.getInstance(SelectActivity.this).showAppOffers(SelectActivity.this);
					 break;
			default:
					 break;
			}}
	}
	//按键
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MainList and finishes this screen instead of returning to whatever was below
		// it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
Intent intent = new Intent(this, MainList.class); 
		startActivity(intent); 
			finish();  
			
		}
		// Back is consumed here; other keys are left to the system.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
		
	}
    /**
     * mHandler was created on the UI thread with the activity, so the static copies are updated
     * there.
     */
    public void getUpdatePoints(String currencyName,int pointTotal){
    	update_text=true;
    	displayText =currencyName+": "+pointTotal;
    	// point is assigned before the post so the runnable reads the new total.
    	point = pointTotal;
    	mHandler.post(mUpdateResults);  
    }
    
    public void getUpdatePointsFailed(String error){
    	update_text=true;
    	// point is left unchanged, so the runnable copies the last known total again.
    	displayText = error;    	
    	mHandler.post(mUpdateResults); 
    }
    /**
     * Copies the total into jifen and then into fengmianActivity.jf_wp, keeping both statics
     * equal.
     */
    final Runnable mUpdateResults=new Runnable(){
    	public void run(){		
       		jifen=point;  
			fengmianActivity.jf_wp=jifen;	
   	    }
    };
	/**
	 * Uses the same position <= topLevel-1 test as the cell images, so a cell that looks unlocked
	 * behaves as unlocked.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
	    public void onItemClick(AdapterView parent, View v, int position,
		    long id) {
      					
		    //已解锁的关卡
          if ((position <=topLevel-1)){
				
      				//非审核版的情况	
      	        if (fengmianActivity.shenhe.equals("false")){ 
      	                            // show() returns at once, so the pop ad below is requested
      	                            // while this dialog is open; the game starts only from the
      	                            // dialog's button.
      	                            new AlertDialog.Builder(SelectActivity.this)
      	                            .setTitle("温馨提示！")
      	                            .setIcon(R.drawable.icon)
      	                            .setMessage("准备好了吗？开始捕鱼吧！")
      	                            .setNeutralButton("进入游戏",new DialogInterface.OnClickListener()   
      	                            { 
      	                              public void onClick(DialogInterface dialog,int whichButton)   { 
		
      				                    	 Intent intent = new Intent(); 
         				                     intent.putExtra("mode", "normal"); 
         				                     intent.setClass(SelectActivity.this, LinkLinerdd.class);             	      
         				                    SelectActivity.this.startActivity(intent);                    
      								      }}).show();	 
      	                            
      	                            //弹出广告
      	                            AppConnect.getInstance(SelectActivity.this).showPopAd(SelectActivity.this); 
        	                         
					  }else{//审核版       		
						        // In the non-"false" case the game starts directly, with no dialog
						        // or ad.
						        Intent intent = new Intent(); 
								intent.putExtra("mode", "normal"); 
								intent.setClass(SelectActivity.this, LinkLinerdd.class);
								SelectActivity.this.startActivity(intent);
					  }                  
			}else{		  	
			//非审核版的情况	
			         if (fengmianActivity.shenhe.equals("false")){
                           // A locked cell opens a LibFun list dialog: this variant when shenhe is
                           // "false", the _nocp variant otherwise.
                           LibFun.Show_gamelist(getResources().getString(R.string.app_name),SelectActivity.this); 
			         }else{
							LibFun.Show_gamelist_nocp(getResources().getString(R.string.app_name),SelectActivity.this); 
			}
	        }	

	}
    }
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
