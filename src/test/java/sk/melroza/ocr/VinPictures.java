package sk.melroza.ocr;

import android.graphics.ImageFormat;
import android.media.Image;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera frames of VIN plates that the VIN tests make themselves: black monospaced text on a light
 * plate, laid out as a phone camera delivers YUV_420_888 (padded rows, interleaved chroma).
 */
public final class VinPictures {
    /**
     * These are extra bytes after each luma row, so readers must step by the row stride, not the
     * width.
     */
    static final int PAD = 32;

    private VinPictures() {
    }

    /** Gray picture with the text where the VIN screen looks for it (the band 40% down, 60% wide); "" gives a blank plate. */
    static byte[] gray(String text, int width, int height, int fontSize) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = image.createGraphics();
        // The plate is light gray (200), not white.
        g.setColor(new Color(200, 200, 200));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, fontSize));
        FontMetrics metrics = g.getFontMetrics();
        // The text is centred across. The baseline sits 40% down plus width/10, e.g. 192 + 64 =
        // 256 for 640x480.
        g.drawString(text, (width - metrics.stringWidth(text)) / 2, height * 4 / 10 + width / 10 + (metrics.getAscent() - metrics.getDescent()) / 2);
        g.dispose();
        return ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
    }

    /** The luma in rows of width + PAD, and both chroma planes in one interleaved buffer (pixel stride 2), as most phones deliver it. */
    static Image frame(byte[] luma, int width, int height) {
        // For example, width 640 gives a row stride of 672.
        int stride = width + PAD;
        byte[] y = new byte[stride * height];
        for (int row = 0; row < height; row++) {
            System.arraycopy(luma, row * width, y, row * stride, width);
        }
        // There are height/2 chroma rows, and the last one ends without padding. For example,
        // 640x480 gives 672 * 239 + 640 = 161248 bytes.
        byte[] chroma = new byte[stride * (height / 2 - 1) + width];
        Arrays.fill(chroma, (byte) 128);
        // Both chroma planes slice one array, U from byte 0 and V from byte 1, each chroma.length
        // - 1 long. This is how one interleaved buffer reads with pixel stride 2.
        return image(width, height, plane(ByteBuffer.wrap(y), stride, 1),
                plane(ByteBuffer.wrap(chroma, 0, chroma.length - 1).slice(), stride, 2),
                plane(ByteBuffer.wrap(chroma, 1, chroma.length - 1).slice(), stride, 2));
    }

    static Image frame(String text, int width, int height, int fontSize) {
        return frame(gray(text, width, height, fontSize), width, height);
    }

    /**
     * Only format, size and planes carry data; timestamp, transform and scaling mode are 0.
     * close() does nothing, so the buffers stay readable after a consumer closes the image.
     */
    static Image image(final int width, final int height, final Image.Plane... planes) {
        return new Image() {
            @Override
            public int getFormat() {
                return ImageFormat.YUV_420_888;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public long getTimestamp() {
                return 0;
            }

            @Override
            public int getTransform() {
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Plane[] getPlanes() {
                return planes;
            }

            @Override
            public void close() {
            }
        };
    }

    static Image.Plane plane(final ByteBuffer buffer, final int rowStride, final int pixelStride) {
        return new Image.Plane() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return pixelStride;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        };
    }
}
