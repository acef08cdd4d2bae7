/*
 * Runs the app under Robolectric as a demo rather than a check. It enters through the guide
 * screen, waits until the home subject list has rows, prints every visible non-empty text in the
 * window and renders the decor view into a PNG. It asserts nothing beyond the wait, so it fails
 * only on a timeout or an I/O error.
 */
package com.valrira.mchgroup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.mchgroup.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README), not part of the test run: the API stand-in with the stubs/ data,
 * the launcher, 进入, then the home screen's texts printed and saved as target/app-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws IOException {
        MainActivity main = startMain();
        RecyclerView subjects = (RecyclerView) main.findViewById(R.id.rv_index_subject);
        await(() -> subjects.getChildCount() > 0);
        View root = main.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, which is known because startMain has
        // already run the looper. Native graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/app-start.png");
    }

    private void print(View view) {
        // isShown leaves out texts inside hidden views or hidden fragments, and empty labels are
        // skipped too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Walks children depth first, so texts print in view tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
