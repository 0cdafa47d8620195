package com.renlalio.theme.icon.dyn.anime;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in its host: MainActivity through its lifecycle in Robolectric, with the real
 * resources and assets and a few installed apps; runs the main looper until the preview shows a
 * themed icon and saves the window as target/main-screen.png. The README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Two installed apps give the preview icons to theme besides this app's own.
        Host.install("com.example.red", Color.RED);
        Host.install("com.example.blue", Color.BLUE);
        MainActivity activity = Host.start();
        ImageView preview = activity.findViewById(R.id.img);
        // Loops the main looper until the first themed icon reaches the preview.
        Host.waitUntil(() -> preview.getDrawable() != null);
        View window = activity.getWindow().getDecorView();
        // The qualifiers fix the screen at 411 by 891 dp at xhdpi, which is 2 pixels per dp.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory; FileOutputStream throws if that directory
        // has no target folder.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }
}
