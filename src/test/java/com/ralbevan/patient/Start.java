package com.ralbevan.patient;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric is the Android host here. It starts the server
 * stand-in, then the app as Android does (the Application from the manifest, then the launcher
 * activity), saves a screenshot of the first screen and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + server.apiUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home page has drawn when its hot doctors and articles have arrived
        idleUntil(() -> {
            GridView doctors = activity.findViewById(R.id.gd_doctor_info);
            RecyclerView articles = activity.findViewById(R.id.gd_knowledge_info);
            return doctors.getChildCount() > 0 && articles.getChildCount() > 0;
        });
        // then the pictures
        long settle = System.currentTimeMillis() + 2000;
        idleUntil(() -> System.currentTimeMillis() > settle);

        // the whole home page, as long as it scrolls, with the tab bar under it
        View page = ((ViewGroup) activity.findViewById(R.id.custom_view).getParent());
        View tabs = activity.findViewById(R.id.rg_main);
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight() + tabs.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // a first draw starts Glide's cross-fades from the placeholders; they end 300 ms later
        page.draw(canvas);
        long faded = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > faded);
        page.draw(canvas);
        canvas.translate(0, page.getHeight());
        tabs.draw(canvas);
        File png = new File("target/screens/main.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        System.out.println("texts on screen:");
        printTexts(page);
        printTexts(tabs);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
