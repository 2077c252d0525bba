/*
 * Starts the launcher activity and reports its state. The test looks up the launch intent, builds
 * that activity, finds its first list, waits for the list's images, then prints the texts and
 * draws the window. All three helpers walk the view tree depth-first: one finds the list, one
 * tests the images and one gathers the text.
 */
package com.ixronix.kidsPolice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of starting the app: Robolectric opens the manifest's launcher activity, prints
 * what its screen shows and saves a screenshot to target/start.png. Run by the README's start
 * command; surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.playAnySource();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher comes from the manifest's launch intent rather than a fixed class, so this
        // follows whichever activity the manifest names.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        // Images load on Glide's own threads and are set on the main looper.
        for (int i = 0; i < 100 && !imagesShown(list); i++) {
            Thread.sleep(50);
            Screens.idle();
        }

        System.out.println("activity: " + launcher.getName());
        View title = ((AppCompatActivity) activity).getSupportActionBar().getCustomView();
        System.out.println("title: " + ((TextView) title).getText());
        // Only the list's current child views are printed, so rows not laid out are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row " + i + ": " + texts(list.getChildAt(i)).trim());
        }
        View root = activity.getWindow().getDecorView();
        // The screenshot is drawn at the decor view's laid-out size in ARGB 8888, and the path is
        // relative to the working directory.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so a quality of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /**
     * Returns the first RecyclerView met depth-first, checking the view itself first, or null when
     * none is under it.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * True only when every ImageView under the view has a drawable. A view with no ImageView under
     * it counts as shown.
     */
    private static boolean imagesShown(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!imagesShown(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Joins each TextView's text, each followed by one space, in tree order. Other leaves add
     * nothing, and the caller trims the trailing space.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        String texts = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return texts;
    }
}
