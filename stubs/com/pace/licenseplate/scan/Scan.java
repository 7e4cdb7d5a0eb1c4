/*
 * Stand-in for the licence-plate SDK's recognizer (com.pace.licenseplate.scan.Scan, a proprietary native engine
 * that can't be had). Only the members the app calls. It reads the plate from the frame it is given by handing
 * the frame's luma plane to Tesseract (tess4j over the machine's libtesseract, Korean data), the same OCR the
 * other scan screens use; the engine's own model files are not used.
 */
package com.pace.licenseplate.scan;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.Word;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Scan {
    /** 0 while no recognizer is open. */
    public long handle;

    private static final Pattern PLATE = Pattern.compile("\\d{2,3}[\uac00-\ud7a3]\\d{4}");

    private Tesseract tesseract;
    private Rectangle region;
    private BufferedImage frame;
    private Rectangle position;

    /** Opens the recognizer on a folder that holds tessdata/kor.traineddata; returns 0 when it is missing. */
    public long PACERECLPOpen(String modelDir) {
        File tessdata = new File(modelDir, "tessdata");
        if (!new File(tessdata, "kor.traineddata").isFile()) {
            return 0;
        }
        tesseract = new Tesseract();
        tesseract.setDatapath(tessdata.getAbsolutePath());
        tesseract.setLanguage("kor");
        tesseract.setPageSegMode(ITessAPI.TessPageSegMode.PSM_SPARSE_TEXT);
        return 1;
    }

    public int PACERECLPSetRecogMultiOption(long handle, int option) {
        return handle != 0 ? 1 : 0;
    }

    public int PACERECLPSetYminimumSize(long handle, int size) {
        return handle != 0 ? 1 : 0;
    }

    public int PACERECLPSetCredibility(long handle, int credibility) {
        return handle != 0 ? 1 : 0;
    }

    public int PACERECLPSetRecogRegion(long handle, int left, int top, int right, int bottom) {
        if (handle == 0 || right <= left || bottom <= top) {
            return 0;
        }
        region = new Rectangle(left, top, right - left, bottom - top);
        return 1;
    }

    /** Takes an NV21 frame; only its luma plane (the first width*height bytes) is read. */
    public int PACERECLPSetImage(long handle, int width, int height, int flags, byte[] data, int format) {
        if (handle == 0 || data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return 0;
        }
        frame = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        frame.getRaster().setDataElements(0, 0, width, height, Arrays.copyOf(data, width * height));
        return 1;
    }

    /** Writes the plate number (EUC-KR, NUL padded) into out; returns its byte length, or 0 when no plate is seen. */
    public int PACERECLPRecog(long handle, byte[] out, int length) {
        position = null;
        if (handle == 0 || frame == null) {
            return 0;
        }
        Rectangle area = region != null ? region.intersection(new Rectangle(frame.getWidth(), frame.getHeight())) : null;
        BufferedImage image = area != null ? frame.getSubimage(area.x, area.y, area.width, area.height) : frame;
        List<Word> lines = tesseract.getWords(image, ITessAPI.TessPageIteratorLevel.RIL_TEXTLINE);
        for (Word line : lines) {
            Matcher matcher = PLATE.matcher(line.getText().replaceAll("\\s", ""));
            if (matcher.find()) {
                byte[] plate = matcher.group().getBytes(Charset.forName("EUC-KR"));
                Arrays.fill(out, 0, length, (byte) 0);
                System.arraycopy(plate, 0, out, 0, Math.min(plate.length, length));
                position = new Rectangle(line.getBoundingBox());
                if (area != null) {
                    position.translate(area.x, area.y);
                }
                return Math.min(plate.length, length);
            }
        }
        return 0;
    }

    /** pos[0..3] = left, top, right, bottom of the last plate read, in frame pixels. */
    public int PACERECLPGetPosition(long handle, int[] pos, int length) {
        if (position == null || length < 4) {
            return 0;
        }
        pos[0] = position.x;
        pos[1] = position.y;
        pos[2] = position.x + position.width;
        pos[3] = position.y + position.height;
        return 1;
    }

    public int PACERECLPFreeImage(long handle) {
        frame = null;
        return 1;
    }

    public int PACERECLPClose(long handle) {
        tesseract = null;
        this.handle = 0;
        return 1;
    }
}
