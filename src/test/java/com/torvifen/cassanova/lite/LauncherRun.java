package com.torvifen.cassanova.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric the way a launcher does: the application from the manifest,
 * then the manifest's launcher activity, following the activities it starts. It then writes a
 * screenshot of the last window to a PNG file and prints the texts on screen.
 *
 * <pre>mvn -B test -Dtest=LauncherRun -Dsurefire.failIfNoSpecifiedTests=false -Dscreenshot=/tmp/app.png -Drun.seconds=3</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-mdpi")
public class LauncherRun {

  @Test
  public void run() throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    System.out.println("application: " + context.getClass().getName());
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    if (intent == null) {
      throw new IllegalStateException("The manifest names no launcher activity");
    }
    long runMillis = (long) (Double.parseDouble(System.getProperty("run.seconds", "3")) * 1000);
    Activity activity = null;
    // Follows up to five activity starts, e.g. the splash screen handing over to the main screen.
    for (int hop = 0; hop < 5 && intent != null; hop++) {
      Class<? extends Activity> activityClass =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      System.out.println("activity: " + activityClass.getName());
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
      activity = controller.get();
      runMainLooper(runMillis);
      intent = shadowOf(activity).getNextStartedActivity();
    }
    View root = activity.getWindow().getDecorView();
    File file = new File(System.getProperty("screenshot", "screenshot.png")).getAbsoluteFile();
    writeScreenshot(root, file);
    System.out.println("screenshot: " + file);
    List<String> texts = new ArrayList<>();
    collectTexts(root, texts);
    System.out.println("texts on screen:");
    for (String text : texts) {
      System.out.println("  " + text);
    }
  }

  /** Lets background work finish and runs what it posts to the main thread, for about millis. */
  static void runMainLooper(long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    do {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      Thread.sleep(100);
    } while (System.currentTimeMillis() < end);
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void writeScreenshot(View root, File file) throws IOException {
    int width = Math.max(root.getWidth(), 1);
    int height = Math.max(root.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File parent = file.getParentFile();
    if (parent != null) {
      parent.mkdirs();
    }
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  /** The texts of the shown TextViews, in layout order. */
  static void collectTexts(View view, List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.toString().trim().length() > 0) {
        texts.add(text.toString());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collectTexts(group.getChildAt(i), texts);
      }
    }
  }
}
