/*
 * Renders a rough picture of the started app by walking the decor view tree recursively and
 * drawing each visible view at its absolute position. Each dialog still showing is painted centred
 * over a dimmed layer. Only colour backgrounds, image views (as ovals) and non-empty text views
 * leave marks; other views only pass their offset on to their children.
 */
package sk.melroza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under its host (README: "Start the app"): builds MainActivity through Robolectric,
 * lets the main looper run, prints the texts, dialogs and toasts on screen and draws them into a PNG
 * (-Dmelroza.screen, default target/screen.png). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets posted work such as fragment transactions and dialog shows finish before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The picture takes the decor view's laid-out size. TYPE_INT_RGB has no alpha, so the
        // white fill sets the background.
        BufferedImage image = new BufferedImage(screen.getWidth(), screen.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        draw(g, screen, 0, 0);
        // getShownDialogs also keeps dialogs already dismissed, so isShowing filters them out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View decor = dialog.getWindow().getDecorView();
                System.out.println("== dialog");
                // Centres the dialog. Math.max pins it to the edge when it is larger, e.g. a
                // 1200-wide dialog on a 1080-wide screen gets left 0 instead of −60.
                int left = Math.max(0, (image.getWidth() - decor.getWidth()) / 2);
                int top = Math.max(0, (image.getHeight() - decor.getHeight()) / 2);
                // Alpha 90 of 255 lays black at about 35% over everything drawn so far.
                g.setColor(new Color(0, 0, 0, 90));
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.setColor(Color.WHITE);
                g.fillRect(left, top, decor.getWidth(), decor.getHeight());
                draw(g, decor, left, top);
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        File png = new File(System.getProperty("melroza.screen", "target/screen.png"));
        ImageIO.write(image, "png", png);
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    /**
     * x and y are the parent's absolute origin, because a view's left and top are relative to its
     * parent.
     */
    private static void draw(Graphics2D g, View view, int x, int y) {
        // A view that is invisible or gone is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int left = x + view.getLeft();
        int top = y + view.getTop();
        if (view.getBackground() instanceof ColorDrawable) {
            // Passing true keeps the colour's alpha byte.
            g.setColor(new Color(((ColorDrawable) view.getBackground()).getColor(), true));
            g.fillRect(left, top, view.getWidth(), view.getHeight());
        }
        if (view instanceof ImageView) {
            g.setColor(new Color(0x3F51B5));
            g.fillOval(left, top, view.getWidth(), view.getHeight());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            System.out.println((view instanceof Button ? "[button] " : "") + text);
            g.setColor(Color.GRAY);
            if (view instanceof Button) {
                g.drawRect(left, top, view.getWidth() - 1, view.getHeight() - 1);
            }
            g.setColor(new Color(((TextView) view).getCurrentTextColor(), true));
            // The baseline sits at half the view's height plus 5, but never above 12. For example,
            // a 20-high view gives 15 and a 10-high view gives 12.
            g.drawString(text, left + 4, top + Math.max(12, view.getHeight() / 2 + 5));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Subtracting the scroll offsets places scrolled children where they would appear
                // on screen.
                draw(g, group.getChildAt(i), left - view.getScrollX(), top - view.getScrollY());
            }
        }
    }
}
