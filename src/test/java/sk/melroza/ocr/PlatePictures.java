package sk.melroza.ocr;

import static org.robolectric.Shadows.shadowOf;

import android.media.Image;
import android.os.Looper;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Camera pictures of licence plates that the plate tests make themselves: black text on white, drawn with a Korean font. */
public final class PlatePictures {
    /**
     * The font is read from the host's disk. gray() throws IllegalStateException when the file is
     * absent rather than drawing with another font.
     */
    private static final File FONT = new File("/usr/share/fonts/truetype/nanum/NanumGothicBold.ttf");

    private PlatePictures() {
    }

    /** Gray picture, width x height, of a plate (number and bolts) centred on (centerX, centerY); an empty number gives a blank picture. */
    public static byte[] gray(String text, int width, int height, int centerX, int centerY, float fontSize, boolean turnLeft) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        if (turnLeft) {
            // the sensor sees the upright picture turned a quarter to the left
            g.translate(0, height);
            g.rotate(-Math.PI / 2);
        }
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        try {
            g.setFont(Font.createFont(Font.TRUETYPE_FONT, FONT).deriveFont(fontSize));
        } catch (Exception e) {
            throw new IllegalStateException("a Korean font is needed (Debian: fonts-nanum)", e);
        }
        FontMetrics metrics = g.getFontMetrics();
        int textWidth = metrics.stringWidth(text);
        // Shifting the baseline by half of (ascent - descent) puts the glyphs' middle, not their
        // baseline, on centerY.
        g.drawString(text, centerX - textWidth / 2, centerY + (metrics.getAscent() - metrics.getDescent()) / 2);
        if (!text.isEmpty()) {
            // the plate's four bolts, left and right of the number, above and below its middle
            int bolt = Math.round(fontSize * 0.36f);
            int left = centerX - textWidth / 2 - bolt * 2;
            int right = centerX + textWidth / 2 + bolt;
            int up = centerY - Math.round(fontSize * 0.52f) - bolt / 2;
            int down = centerY + Math.round(fontSize * 0.52f) - bolt / 2;
            g.fillOval(left, up, bolt, bolt);
            g.fillOval(right, up, bolt, bolt);
            g.fillOval(left, down, bolt, bolt);
            g.fillOval(right, down, bolt, bolt);
        }
        g.dispose();
        return ((java.awt.image.DataBufferByte) image.getRaster().getDataBuffer()).getData();
    }

    /** NV21 preview frame (landscape sensor) of an upright plate on a portrait screen. */
    public static byte[] previewFrame(String plate, int width, int height) {
        // In the turned space the picture is height wide and width tall, so its centre is
        // (height/2, width/2). For example, 640x480 gives an upright 480x640 plate centred at
        // (240, 320) with font size 60.
        byte[] luma = gray(plate, width, height, height / 2, width / 2, height / 8f, true);
        // NV21 is width*height luma bytes followed by width*height/2 interleaved chroma. A value
        // of 128 is neutral chroma, so the frame stays gray.
        byte[] frame = Arrays.copyOf(luma, width * height * 3 / 2);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        return frame;
    }

    /** YUV_420_888 camera image with the plate where the scan screens look for it (the middle of the frame, 40-60% down). */
    public static Image cameraImage(String plate, final int width, final int height) {
        // The centre is 40% down plus a tenth of the width, the same band that VinPictures.gray
        // uses.
        final byte[] luma = gray(plate, width, height, width / 2, height * 4 / 10 + width / 10, height / 8f, false);
        // This is one quarter-size plane, row stride width/2 and pixel stride 1. The U and V
        // planes share this array.
        final byte[] chroma = new byte[width * height / 4];
        Arrays.fill(chroma, (byte) 128);
        return VinPictures.image(width, height, VinPictures.plane(ByteBuffer.wrap(luma), width, 1),
                VinPictures.plane(ByteBuffer.wrap(chroma), width / 2, 1), VinPictures.plane(ByteBuffer.wrap(chroma), width / 2, 1));
    }

    /** Runs the main looper until the condition holds (work done on other threads posts back to it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each idle. With more than 1200 rounds of 50 ms, about a
        // minute, the wait fails.
        for (int tries = 0; !condition.call(); tries++) {
            if (tries > 1200) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
