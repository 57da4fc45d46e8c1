/*
 * Static helpers that build the game's dialogs: exit confirmations, prompts saying the player
 * lacks the currency to unlock something, and a "more games" list. Every method takes the caller's
 * Context, and the exit buttons cast it to Activity to finish it, so callers must pass an
 * Activity. A button does one of four things: it closes the dialog, finishes the activity, posts
 * message what=1 to a caller-supplied Handler, or calls an AppConnect offer method (showOffers or
 * showAppOffers). Some variants also call showPopAd when the dialog opens. The custom-layout
 * dialogs call show() first and only then replace the window content, so the content AlertDialog
 * installs on showing does not overwrite the layout; the buttons are then looked up by id in that
 * window.
 */
package com.elvelix.buyushijiea;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.xy.leng.cck.AppConnect;

public class LibFun {
	/**
	 * Two-button confirmation built on msg: the positive button calls showAppOffers and the
	 * negative one finishes the context, which therefore must be an Activity.
	 */
	public static void Show_jf_none(final String msg, final Context context) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// msg is spliced into the question, so msg "X" yields "要离开游戏X吗？".
		builder.setTitle("提示").setMessage("要离开游戏"+msg+"吗？").setPositiveButton("更多精品",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						AppConnect.getInstance(context).showAppOffers(context);
					}
				}).setNegativeButton("确定离开",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						((Activity) context).finish();
					}
				}).create();
		builder.show();
	}
	
	/**
	 * Says the unlock of msg costs 100 points and shows jifen as the current balance; jifen is
	 * only displayed and never compared with the price, so the caller decides when this appears.
	 * Both buttons call showOffers, and builder buttons dismiss the dialog on click by default.
	 */
	public static void Show_GetJf(final String msg, final int jifen , final Context context )
	{
		new AlertDialog.Builder(context)
			.setTitle("您的游戏币不够！")
			.setIcon(R.drawable.icon)
			.setMessage("请先激活，永久激活"+msg+"仅需要100个积分，您当前积分为："+jifen+"，您可通过下载安装精品应用免费获取积分，为确保成功获取积分，请安装后启动立即启动一次所安装的程序！")
			.setPositiveButton("我知道了",
				new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						AppConnect.getInstance(context).showOffers(context);
					}
		}).setNeutralButton("免费获取游戏币",
				new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						AppConnect.getInstance(context).showOffers(context);
					}
		}).show();
	}
	
	/**
	 * Float variant of Show_GetJf: jifen is concatenated as a Float, so 50f prints as "50.0" and
	 * null prints as "null". Both buttons call showAppOffers instead of showOffers.
	 */
	public static void Show_GetJifen(final String msg, final Float jifen , final Context context )
	{
		new AlertDialog.Builder(context)
			.setTitle("您的游戏币不够！")
			.setIcon(R.drawable.icon)
			.setMessage("请先激活，永久激活"+msg+"仅需要100游戏币，您当前游戏币为："+jifen+"，您可通过下载安装精品应用免费获取游戏币，为确保成功获取游戏币，请安装后启动立即启动一次所安装的程序！")
			.setPositiveButton("我知道了",
				new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						AppConnect.getInstance(context).showAppOffers(context);
					}
		}).setNeutralButton("免费获取游戏币",
				new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						AppConnect.getInstance(context).showAppOffers(context);
					}
		}).show();
	}
	
	/**
	 * Exit dialog on the show_exit_dialog layout. btn_ok is relabelled as cancel and only cancels
	 * the dialog; btn_cancel is relabelled as leave and finishes the Activity. msg is not used.
	 */
	static void showExitGameAlert(final String msg, final Context context) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		// Must follow dlg.show(); the ids looked up below exist only in this layout.
		window.setContentView(R.layout.show_exit_dialog);
		
		Button ok = (Button)window.findViewById(R.id.btn_ok);
		ok.setText("取消");
		ok.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		
		Button cancel = (Button)window.findViewById(R.id.btn_cancel);
		cancel.setText("确定离开");
		cancel.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				((Activity)context).finish();
			}
		});	
	}
	
	/**
	 * Same layout as showExitGameAlert, but btn_ok calls showOffers and does not close the dialog,
	 * so it stays open behind the offers. showPopAd is called once while the dialog is being
	 * built. msg is unused.
	 */
	static void showExitGameWP(final String msg, final Context context) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.show_exit_dialog);
		
		Button ok = (Button)window.findViewById(R.id.btn_ok);
		ok.setText("免费道具");
		AppConnect.getInstance(context).showPopAd(context);
		ok.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				AppConnect.getInstance(context).showOffers(context);
			}
		});
		
		Button cancel = (Button)window.findViewById(R.id.btn_cancel);
		cancel.setText("确定离开");
		cancel.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				((Activity)context).finish();
			}
		});	
	}
	
/**
 * Custom-layout counterpart of Show_GetJf on show_dialog, with the message placed in tv_hitrate.
 * Neither button dismisses the dialog; both call showOffers, so it closes only through the default
 * cancel paths such as back.
 */
public static void Show_GetJifen_zdy(final String msg, final int jifen , final Context context )
{
	
	final AlertDialog dlg = new AlertDialog.Builder(context).create();
	// The pop ad is requested before the dialog is shown, whereas showExitGameWP requests it
	// after.
	AppConnect.getInstance(context).showPopAd(context);
	dlg.show();
	Window window = dlg.getWindow();
	window.setContentView(R.layout.show_dialog);
	
	Button ok = (Button)window.findViewById(R.id.btn_ok);
	ok.setText("我知道了");
	
	TextView text = (TextView)window.findViewById(R.id.tv_hitrate);
	text.setText("请先激活，永久激活"+msg+"仅需要100游戏币!\n您当前游戏币为："+jifen+"!\n\n"+"您可通过下载安装精品应用免费获取游戏币，为确保成功获取游戏币，请安装后启动立即启动一次所安装的程序！");
	
	ok.setOnClickListener(new View.OnClickListener() {	
		@Override
		public void onClick(View v) {
			AppConnect.getInstance(context).showOffers(context);
		}
	});
	
	Button cancel = (Button)window.findViewById(R.id.btn_cancel);
	cancel.setText("免费游戏币");
	cancel.setOnClickListener(new View.OnClickListener() {	
		@Override
		public void onClick(View v) {
			AppConnect.getInstance(context).showOffers(context);
		}
	});	
}
	
	/**
	 * Both branches call showAppOffers, so the outcome is the same for any type; type must be
	 * non-null because equals is called on it.
	 */
	public static void dianjin_jifen(final String type,final Context context)
	 {
		 if(type.equals("game"))
		 {
			 AppConnect.getInstance(context).showAppOffers(context);
		 }
		 else
		 {
			 AppConnect.getInstance(context).showAppOffers(context);
		 }
	 }
	
	/**
	 * Exit dialog that finishes nothing itself: the exit button sends what=1 to hd, and the
	 * Handler's owner decides how to leave. The dialog is not dismissed on that click. btn_ok
	 * opens showAppOffers.
	 */
	public static void showJwelsExitGame(final Handler hd, final Context context) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.show_game_dialog);
		
		Button ok = (Button)window.findViewById(R.id.btn_ok);
		ok.setText("更多游戏");
		TextView txt = (TextView)window.findViewById(R.id.tv_hitrate);
		txt.setText("亲，真的要退出游戏吗？！\n\n亲可以点更多游戏，下载精品优质游戏！");
		ok.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				AppConnect.getInstance(context).showAppOffers(context);
			}
		});
		
		Button cancel = (Button)window.findViewById(R.id.btn_cancel);
		cancel.setText("退出游戏");
		cancel.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// what=1 is the only code these dialogs send, so the receiving Handler tells it
				// apart by this field alone.
				Message message = new Message(); 
				message.what=1; 
				hd.sendMessage(message); 
			}
		});	
	}
	
	/**
	 * Identical to showJwelsExitGame except that showPopAd is called before the dialog is shown.
	 */
	public static void showJwelsExitGameCp(final Handler hd, final Context context) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		AppConnect.getInstance(context).showPopAd(context);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.show_game_dialog);
		
		Button ok = (Button)window.findViewById(R.id.btn_ok);
		ok.setText("更多游戏");
		TextView txt = (TextView)window.findViewById(R.id.tv_hitrate);
		txt.setText("亲，真的要退出游戏吗？！\n\n亲可以点更多游戏，下载精品优质游戏！");
		ok.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				AppConnect.getInstance(context).showAppOffers(context);
			}
		});
		
		Button cancel = (Button)window.findViewById(R.id.btn_cancel);
		cancel.setText("退出游戏");
		cancel.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Message message = new Message(); 
				message.what=1; 
				hd.sendMessage(message); 
			}
		});	
	}
	
	/**
	 * The game list dialog, on the layout of showJwelsExitGame. btn_ok opens the app offers;
	 * btn_cancel closes the dialog.
	 */
	public static void Show_gamelist_nocp(final String msg, final Context context) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.show_game_dialog);
		
		Button ok = (Button)window.findViewById(R.id.btn_ok);
		ok.setText("更多游戏");
		TextView txt = (TextView)window.findViewById(R.id.tv_hitrate);
		txt.setText("亲，玩完"+msg+"，还想玩点别的吗？\n\n点更多游戏，下载精品优质游戏！");
		ok.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				AppConnect.getInstance(context).showAppOffers(context);
			}
		});
		
		Button cancel = (Button)window.findViewById(R.id.btn_cancel);
		cancel.setText("返回");
		cancel.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});	
	}
	
	/**
	 * Same as Show_gamelist_nocp, plus a pop ad requested before the dialog is shown.
	 */
	public static void Show_gamelist(final String msg, final Context context) {
		AppConnect.getInstance(context).showPopAd(context);
		Show_gamelist_nocp(msg, context);
	}
}
