/*
 * Loads an image URL into an ImageView with Glide, showing one placeholder drawable while it loads
 * and for a null or failed URL.
 */
package com.cyleza.agent.tools;

import android.widget.ImageView;

import com.cyleza.agent.R;
import com.cyleza.agent.app.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideTool {


	public static void info(String url , ImageView imageView){
		// One drawable covers all three cases: loading, a null URL (fallback) and a failed load
		// (error).
		RequestOptions requestOptions = new RequestOptions()
				.placeholder(R.drawable.nopic_3x)
				.fallback(R.drawable.nopic_3x)
				.error(R.drawable.nopic_3x);
		Glide.with(MyApplication.getContext())
				.load(url)
				.apply(requestOptions)
				.into(imageView);
	}
}
