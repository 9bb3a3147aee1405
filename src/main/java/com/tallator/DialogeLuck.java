/*
 * Shows a titled result, an optional image with two lines of text, and text scraped from a web
 * page. onCreate fills the static parts, then starts a background thread that downloads url,
 * gathers the text of its list elements and posts it to tv3 on the UI thread. The close button
 * only dismisses. The context must be a MainActivity, because both the image load and the
 * UI-thread post cast it to that type.
 */
package com.tallator;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class DialogeLuck extends Dialog implements DialogInterface.OnDismissListener {

	private Context context=null;

	private TextView tvTitle=null;
	private TextView tv1=null;
	private TextView tv2=null;
	private TextView tv3=null;

	private ImageView iv=null;

	private LinearLayout llDlgClose=null;

	private DialogInterface.OnDismissListener _listener;
	private String title = "";
	private String text1 = "";
	private String text2 = "";
	private String imageUrl = "";
	private String url = "";

	/* ************************************************************************************************************** */
	/* **************************************************** SYSTEM **************************************************** */
	/* ************************************************************************************************************** */

	public DialogeLuck(Context context, String title, String text1, String text2, String imageUrl, String url) {
		super(context);

		this.context = context;
		this.title = title;
		this.text1 = text1;
		this.text2 = text2;
		this.imageUrl = imageUrl;
		this.url = url;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.dialog_luck);

		llDlgClose = findViewById(R.id.llDlgClose);

		tvTitle = findViewById(R.id.tvTitle);
		tv1 = findViewById(R.id.tv1);
		tv2 = findViewById(R.id.tv2);
		tv3 = findViewById(R.id.tv3);

		iv = findViewById(R.id.iv);

		tvTitle.setText(this.title);

		// An empty text1 hides both text lines and the image together, and text2 and imageUrl then
		// go unused.
		if(this.text1.equals("")) {
			tv1.setVisibility(View.GONE);
			tv2.setVisibility(View.GONE);
			iv.setVisibility(View.GONE);

		} else {
			tv1.setText(this.text1);
			tv2.setText(this.text2);

			Glide.with((MainActivity) context).load("https:" + this.imageUrl)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.skipMemoryCache(true)
					.into(iv);

			tv1.setVisibility(View.VISIBLE);
			tv2.setVisibility(View.VISIBLE);
			iv.setVisibility(View.VISIBLE);
		}

		// Each run of onCreate starts a new thread. tv3 is filled only if the download succeeds.
		new ThreadLuck().start();

		llDlgClose.setOnClickListener(onClickListener);
	}

	/* ************************************************************************************************************** */
	/* **************************************************** SYSTEM **************************************************** */
	/* ************************************************************************************************************** */

	protected View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			int id = view.getId();

			if(id == R.id.llDlgClose) {
				dismiss();
			}
		}
	};

	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		_listener = listener;
	}

	private class ThreadLuck extends Thread {
		Elements titles = null;

		@Override
		public void run() {
			try {
				// The network request runs here, off the UI thread, and select("ul") gathers every
				// list on the page.
				titles = Jsoup.connect(url).get().select("ul");

				((MainActivity)context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Views may only be changed on the UI thread. A line break is added after
						// every period, so "A. B." becomes "A.\n B.\n".
						tv3.setText(titles.text().replaceAll("\\.", ".\n"));
					}
				});

			} catch (IOException e) {
				// When the download fails, the error is logged and tv3 keeps its layout text.
				Log.e("error", e.toString());
			}
		}
	}

	/**
	 * Required by the interface, and does nothing.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {

	}
}
