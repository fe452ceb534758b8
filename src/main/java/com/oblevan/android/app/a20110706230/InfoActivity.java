/*
 * Shows a bundled page in a web view, with the page location taken from a string resource, and
 * closes itself when the back image button is pressed.
 */
package com.oblevan.android.app.a20110706230;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

public class InfoActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
        
        WebView webView=findViewById(R.id.web_view);
        webView.loadUrl(getString(R.string.page));
        
        ImageButton backbtn=findViewById(R.id.backbtn);
        backbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing returns to whichever activity started this one.
				finish();
			}
		});
    }
}
