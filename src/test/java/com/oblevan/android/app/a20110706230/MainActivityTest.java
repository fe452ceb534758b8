/*
 * Robolectric tests that drive the app from its manifest launcher: they start the main activity,
 * send raw touch events to its image buttons and check that the backgrounds swap between pressed
 * and normal images. They then follow what each button opens (the info screen, a browser intent or
 * an about dialog) and check that the back key kills the process. The touch helper idles the main
 * looper after each event so that posted work has run before any assertion.
 */
package com.oblevan.android.app.a20110706230;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    // Starts the activity that the manifest launches, as the host does.
    private MainActivity launch()
    {
        // Resolving the launch intent through the package manager checks that the manifest marks
        // the main activity as the launcher, not only that the class exists.
        Intent launcher=RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.oblevan.android.app.a20110706230");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so views exist and listeners are
        // attached.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static void touch(View v, int action)
    {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        // Idling runs anything the handlers posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Each placeholder image has a colour of its own.
    private static void assertImage(int resId, View v)
    {
        // The background is a rescaled copy, so its size differs from the resource and only a
        // pixel colour can be compared.
        int colour=BitmapFactory.decodeResource(v.getResources(), resId).getPixel(0, 0);
        assertEquals(colour, ((BitmapDrawable) v.getBackground()).getBitmap().getPixel(0, 0));
    }

    // A finger's tap: the pressed image while down, the normal one after.
    private static void tap(View v, int pressed, int normal)
    {
        touch(v, MotionEvent.ACTION_DOWN);
        assertImage(pressed, v);
        touch(v, MotionEvent.ACTION_UP);
        assertImage(normal, v);
    }

    @Test
    public void launchShowsMainFullScreenWithNormalImages()
    {
        MainActivity activity=launch();
        Window window=activity.getWindow();
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertNotNull(activity.findViewById(R.id.cominlinear));
        assertImage(R.drawable.start_hover, activity.findViewById(R.id.comIn));
        assertImage(R.drawable.more_hover, activity.findViewById(R.id.more));
        assertImage(R.drawable.about_btn, activity.findViewById(R.id.about));
    }

    @Test
    public void rowsAndImagesAreConvertedFromTheDesignScreen()
    {
        MainActivity activity=launch();
        DisplayMetrics metrics=activity.getResources().getDisplayMetrics();
        // These are the same factors as ChangePubClass; on 720x1280 the left padding is
        // (int)(147*1.5)=220.
        float sx=metrics.widthPixels/480f, sy=metrics.heightPixels/800f;
        View comin=activity.findViewById(R.id.cominlinear), more=activity.findViewById(R.id.morelinear);
        assertEquals((int)(147*sx), comin.getPaddingLeft());
        assertEquals((int)(575*sy), comin.getPaddingTop());
        assertEquals((int)(147*sx), more.getPaddingLeft());
        assertEquals((int)(686*sy), more.getPaddingTop());
        View start=activity.findViewById(R.id.comIn);
        // The start image's drawable size follows the same scaling as the paddings, from 180x60
        // design pixels.
        assertEquals((int)(180*sx), start.getBackground().getIntrinsicWidth());
        assertEquals((int)(60*sy), start.getBackground().getIntrinsicHeight());
    }

    @Test
    public void startOpensInfoScreenWhoseBackClosesIt() throws Exception
    {
        MainActivity activity=launch();
        View start=activity.findViewById(R.id.comIn);
        tap(start, R.drawable.start_link, R.drawable.start_hover);
        Intent intent=shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());

        InfoActivity info=Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        assertNotNull(info.findViewById(R.id.linear02));
        String page=info.getString(R.string.page);
        assertEquals(page, shadowOf((WebView) info.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Stripping the asset URL prefix gives the asset path; open throws if the page is not
        // bundled, failing the test.
        info.getAssets().open(page.substring("file:///android_asset/".length())).close();
        View back=info.findViewById(R.id.backbtn);
        touch(back, MotionEvent.ACTION_DOWN);
        touch(back, MotionEvent.ACTION_UP);
        assertTrue(info.isFinishing());
    }

    @Test
    public void moreSendsTheSiteToTheBrowser()
    {
        MainActivity activity=launch();
        View more=activity.findViewById(R.id.more);
        tap(more, R.drawable.more_link, R.drawable.more_hover);
        Intent intent=shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent is explicit, naming the stock browser's package and activity.
        assertEquals("http://mobile.example/", intent.getDataString());
        assertEquals("com.android.browser", intent.getComponent().getPackageName());
        assertEquals("com.android.browser.BrowserActivity", intent.getComponent().getClassName());
        // A move or cancel is neither down nor up: no image changes, nothing is sent.
        touch(more, MotionEvent.ACTION_MOVE);
        touch(more, MotionEvent.ACTION_CANCEL);
        assertImage(R.drawable.more_hover, more);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Without the stock browser, the site opens in a browser that the device has.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.example/")), new ResolveInfo());
        // An up alone is enough to send; no down is needed first.
        touch(more, MotionEvent.ACTION_UP);
        intent=shadowOf(activity).getNextStartedActivity();
        assertEquals("http://mobile.example/", intent.getDataString());
        // The fallback carries no component, so the system picks the browser.
        assertNull(intent.getComponent());
    }

    @Test
    public void aboutShowsTheSameDialogEachTimeAndItsBackDismissesIt()
    {
        MainActivity activity=launch();
        View about=activity.findViewById(R.id.about);
        tap(about, R.drawable.about_btn_2, R.drawable.about_btn);
        Dialog dialog=ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        View back=dialog.findViewById(R.id.back);
        tap(back, R.drawable.back_link, R.drawable.back_hover);
        assertFalse(dialog.isShowing());

        tap(about, R.drawable.about_btn_2, R.drawable.about_btn);
        // The second tap reuses the dialog object instead of building a new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void backKeyEndsTheProcessAndOtherKeysAreIgnored()
    {
        MainActivity activity=launch();
        // Both keys return false, so neither is reported as handled; only back kills the process,
        // which Robolectric records rather than performs.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
