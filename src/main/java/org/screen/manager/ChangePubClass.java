/*
 * Converts sizes laid out for a 480x800 design screen into pixels for the current screen, scaling
 * widths and heights separately; the constructor reads the display size once and later calls reuse
 * those factors.
 */
package org.screen.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

//把480x800设计屏幕上的尺寸换算到当前屏幕
public class ChangePubClass
{
	private Context context=null;
	private float density;
	private float scaleX;
	private float scaleY;
	
	public ChangePubClass(Context context, float density)
	{
		this.context=context;
		this.density=density;
		DisplayMetrics metrics=context.getResources().getDisplayMetrics();
		// On a 720x1280 screen scaleX is 1.5 and scaleY is 1.6, so shapes can stretch.
		scaleX=metrics.widthPixels/480f;
		scaleY=metrics.heightPixels/800f;
	}
	
	public float changeOneDimensionForX(float x)
	{
		return x*scaleX;
	}
	
	public float changeOneDimensionForY(float y)
	{
		return y*scaleY;
	}
	
	// Images in drawable/ are decoded already scaled by density, so it is divided out first.
	public Drawable initDrawable(int resId)
	{
		Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(), resId);
		// With density 2, a 120 px image decodes to 240, is divided back to 120, then times 1.5
		// gives 180; the cast truncates.
		int width=(int)(bitmap.getWidth()/density*scaleX);
		int height=(int)(bitmap.getHeight()/density*scaleY);
		return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
	}
}
