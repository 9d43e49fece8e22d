/*
 * Image work of the backend stand-in (see BackendServer): the JDK (java.awt.image, javax.imageio), and JCodec
 * for H.264 MP4 video. Upscale and convert/compress do the real work; the generative tools are plain stand-ins
 * whose output is computed from the uploaded pictures (tone maps, blends, diffusion fill, a zooming
 * MJPEG video, a face laid into a template's frames). Nothing here is a canned picture.
 */
package backend;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.JCodecException;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.api.awt.AWTSequenceEncoder;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Rational;
import org.jcodec.scale.AWTUtil;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Decodes uploaded bytes into BufferedImages, transforms them pixel by pixel, and re-encodes them
 * as PNG, JPEG or video. The helpers luma, clamp, scale and posterize feed the other methods:
 * stylise tints a posterized copy, and combine and inpaint scale the second picture or the mask to
 * the first picture's size. avi, writeChunk and writeList assemble an MJPEG AVI in memory from
 * JPEG frames made by encode. swapIntoVideo walks an AVI's chunks and applies swapIn to each
 * decoded frame. swapIntoMp4 writes its H.264 output through JCodec to a temporary file, which is
 * deleted afterwards.
 */
final class ImageWork {

    private ImageWork() {
    }

    static BufferedImage read(byte[] data) {
        try {
            return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] encode(BufferedImage img, String format, float quality) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ("png".equals(format)) {
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        }
        BufferedImage rgb = toRgb(img);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(Math.max(0.05f, Math.min(1f, quality)));
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(ios);
            writer.write(null, new IIOImage(rgb, null, null), param);
        } finally {
            writer.dispose();
        }
        return out.toByteArray();
    }

    static BufferedImage toRgb(BufferedImage img) {
        if (img.getType() == BufferedImage.TYPE_INT_RGB) {
            return img;
        }
        BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.drawImage(img, 0, 0, null);
        g.dispose();
        return rgb;
    }

    /** Twice the size, bicubic. */
    static BufferedImage upscale(BufferedImage src) {
        return scale(src, src.getWidth() * 2, src.getHeight() * 2);
    }

    static BufferedImage scale(BufferedImage src, int w, int h) {
        BufferedImage out = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.drawImage(src, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        return out;
    }

    /** Maps each pixel's luminance onto a warm palette (dark blue - skin - light sky). */
    static BufferedImage colourize(BufferedImage src) {
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                int c = src.getRGB(x, y);
                float l = luma(c) / 255f;
                int r = clamp(255 * (0.15f + 0.95f * l));
                int g = clamp(255 * (0.12f + 0.80f * l * l + 0.05f));
                int b = clamp(255 * (0.25f + 0.55f * l));
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        return out;
    }

    /** Per-channel contrast stretch between the 1st and 99th percentile. */
    static BufferedImage enhance(BufferedImage src) {
        int[][] hist = new int[3][256];
        int n = src.getWidth() * src.getHeight();
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                int c = src.getRGB(x, y);
                hist[0][(c >> 16) & 255]++;
                hist[1][(c >> 8) & 255]++;
                hist[2][c & 255]++;
            }
        }
        int[] lo = new int[3];
        int[] hi = new int[3];
        for (int ch = 0; ch < 3; ch++) {
            int acc = 0;
            lo[ch] = 0;
            while (lo[ch] < 255 && (acc += hist[ch][lo[ch]]) < n / 100) {
                lo[ch]++;
            }
            acc = 0;
            hi[ch] = 255;
            while (hi[ch] > 0 && (acc += hist[ch][hi[ch]]) < n / 100) {
                hi[ch]--;
            }
            if (hi[ch] <= lo[ch]) {
                lo[ch] = 0;
                hi[ch] = 255;
            }
        }
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                int c = src.getRGB(x, y);
                int r = clamp(((c >> 16 & 255) - lo[0]) * 255f / (hi[0] - lo[0]));
                int g = clamp(((c >> 8 & 255) - lo[1]) * 255f / (hi[1] - lo[1]));
                int b = clamp(((c & 255) - lo[2]) * 255f / (hi[2] - lo[2]));
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        return out;
    }

    /** Pixels close to the mean border colour become transparent. */
    static BufferedImage removeBackground(BufferedImage src) {
        int w = src.getWidth();
        int h = src.getHeight();
        long sr = 0, sg = 0, sb = 0, count = 0;
        for (int x = 0; x < w; x++) {
            for (int y : new int[]{0, h - 1}) {
                int c = src.getRGB(x, y);
                sr += c >> 16 & 255; sg += c >> 8 & 255; sb += c & 255; count++;
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x : new int[]{0, w - 1}) {
                int c = src.getRGB(x, y);
                sr += c >> 16 & 255; sg += c >> 8 & 255; sb += c & 255; count++;
            }
        }
        int br = (int) (sr / count), bg = (int) (sg / count), bb = (int) (sb / count);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = src.getRGB(x, y);
                int d = Math.abs((c >> 16 & 255) - br) + Math.abs((c >> 8 & 255) - bg) + Math.abs((c & 255) - bb);
                int alpha = d < 60 ? 0 : d < 120 ? (d - 60) * 255 / 60 : 255;
                out.setRGB(x, y, (alpha << 24) | (c & 0xFFFFFF));
            }
        }
        return out;
    }

    /** Fills the bright part of the mask from its surroundings (repeated neighbour averaging). */
    static BufferedImage inpaint(BufferedImage origin, BufferedImage mask) {
        int w = origin.getWidth();
        int h = origin.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        boolean[] hole = new boolean[w * h];
        BufferedImage m = mask != null ? scale(mask, w, h) : null;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out.setRGB(x, y, origin.getRGB(x, y));
                hole[y * w + x] = m != null && luma(m.getRGB(x, y)) > 127 && (m.getRGB(x, y) >>> 24) > 0;
            }
        }
        for (int pass = 0; pass < 60; pass++) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (!hole[y * w + x]) {
                        continue;
                    }
                    int r = 0, g = 0, b = 0, k = 0;
                    for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                        int nx = x + d[0], ny = y + d[1];
                        if (nx >= 0 && ny >= 0 && nx < w && ny < h) {
                            int c = out.getRGB(nx, ny);
                            r += c >> 16 & 255; g += c >> 8 & 255; b += c & 255; k++;
                        }
                    }
                    out.setRGB(x, y, (r / k << 16) | (g / k << 8) | b / k);
                }
            }
        }
        return out;
    }

    static BufferedImage posterize(BufferedImage src, int levels) {
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        float step = 255f / (levels - 1);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                int c = src.getRGB(x, y);
                int r = clamp(Math.round((c >> 16 & 255) / step) * step);
                int g = clamp(Math.round((c >> 8 & 255) / step) * step);
                int b = clamp(Math.round((c & 255) / step) * step);
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        return out;
    }

    /** 5x5 box blur blended half with the original. */
    static BufferedImage smooth(BufferedImage src) {
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, k = 0;
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        int nx = Math.min(w - 1, Math.max(0, x + dx)), ny = Math.min(h - 1, Math.max(0, y + dy));
                        int c = src.getRGB(nx, ny);
                        r += c >> 16 & 255; g += c >> 8 & 255; b += c & 255; k++;
                    }
                }
                int c = src.getRGB(x, y);
                out.setRGB(x, y, (((r / k + (c >> 16 & 255)) / 2) << 16) | (((g / k + (c >> 8 & 255)) / 2) << 8) | ((b / k + (c & 255)) / 2));
            }
        }
        return out;
    }

    /** A style stand-in: a tint derived from the request's values, over a posterized copy. */
    static BufferedImage stylise(BufferedImage src, String seed) {
        int hash = seed.hashCode();
        Color tint = Color.getHSBColor((hash & 0xFFFF) / 65535f, 0.35f, 1f);
        BufferedImage base = posterize(src, 6);
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                int c = base.getRGB(x, y);
                int r = (c >> 16 & 255) * tint.getRed() / 255;
                int g = (c >> 8 & 255) * tint.getGreen() / 255;
                int b = (c & 255) * tint.getBlue() / 255;
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        return out;
    }

    /** Two or more pictures (baby, couple, multi-face): the average of the first two, the others side by side. */
    static BufferedImage combine(List<BufferedImage> images) {
        BufferedImage a = images.get(0);
        int w = a.getWidth(), h = a.getHeight();
        BufferedImage b = scale(images.get(1), w, h);
        BufferedImage out = new BufferedImage(w * Math.max(1, images.size() - 1), h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c1 = a.getRGB(x, y), c2 = b.getRGB(x, y);
                out.setRGB(x, y, ((((c1 >> 16 & 255) + (c2 >> 16 & 255)) / 2) << 16)
                        | ((((c1 >> 8 & 255) + (c2 >> 8 & 255)) / 2) << 8) | (((c1 & 255) + (c2 & 255)) / 2));
            }
        }
        Graphics2D g = out.createGraphics();
        for (int i = 2; i < images.size(); i++) {
            g.drawImage(images.get(i), w * (i - 1), 0, w, h, null);
        }
        g.dispose();
        return out;
    }

    /** The face picture, cut to an ellipse, laid over the middle of the target picture. */
    static BufferedImage swapIn(BufferedImage target, BufferedImage face) {
        int w = target.getWidth(), h = target.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(target, 0, 0, null);
        int fw = w / 3, fh = h / 3;
        g.setClip(new Ellipse2D.Float((w - fw) / 2f, (h - fh) / 3f, fw, fh));
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(face, (w - fw) / 2, (h - fh) / 3, fw, fh, null);
        g.dispose();
        return out;
    }

    /** Bounds (pixels) of the skin-coloured pixels, or null when there are too few. */
    static float[] skinBox(BufferedImage img) {
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -1, maxY = -1, count = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int c = img.getRGB(x, y);
                int r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
                if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15 && Math.abs(r - g) > 15) {
                    minX = Math.min(minX, x); minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x); maxY = Math.max(maxY, y);
                    count++;
                }
            }
        }
        if (count < img.getWidth() * img.getHeight() / 100) {
            return null;
        }
        return new float[]{minX, minY, maxX + 1, maxY + 1};
    }

    static BufferedImage textCard(String text) {
        BufferedImage img = new BufferedImage(480, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((text.hashCode() & 0xFFFF) / 65535f, 0.5f, 0.5f));
        g.fillRect(0, 0, 480, 480);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        int y = 60;
        StringBuilder line = new StringBuilder();
        for (String word : text.split("\\s+")) {
            if (line.length() + word.length() > 32) {
                g.drawString(line.toString(), 20, y);
                y += 30;
                line.setLength(0);
            }
            line.append(word).append(' ');
        }
        g.drawString(line.toString(), 20, y);
        g.dispose();
        return img;
    }

    /** A short MJPEG AVI of the picture slowly zooming in (the video tasks' plain stand-in). */
    static byte[] zoomVideo(BufferedImage src, int frames) throws IOException {
        int w = Math.min(480, src.getWidth()) & ~1, h = Math.max(2, src.getHeight() * w / Math.max(1, src.getWidth())) & ~1;
        List<byte[]> jpegs = new ArrayList<>();
        for (int i = 0; i < frames; i++) {
            float zoom = 1f + 0.2f * i / frames;
            int cw = (int) (src.getWidth() / zoom), ch = (int) (src.getHeight() / zoom);
            BufferedImage crop = src.getSubimage((src.getWidth() - cw) / 2, (src.getHeight() - ch) / 2, cw, ch);
            jpegs.add(encode(scale(crop, w, h), "jpg", 0.8f));
        }
        return avi(jpegs, w, h, 12);
    }

    /** The face laid into every frame (swapIn) of an MJPEG AVI, at its frame rate; null when it holds no such frame. */
    static byte[] swapIntoVideo(byte[] avi, BufferedImage face) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(avi).order(ByteOrder.LITTLE_ENDIAN);
        int header = BackendServer.indexOf(avi, "avih".getBytes(), 0);
        int movi = BackendServer.indexOf(avi, "movi".getBytes(), 0);
        List<byte[]> jpegs = new ArrayList<>();
        int w = 0, h = 0;
        for (int i = movi < 0 ? avi.length : movi + 4; i + 8 <= avi.length; ) {
            String id = new String(avi, i, 4, StandardCharsets.ISO_8859_1);
            int size = b.getInt(i + 4);
            if (id.equals("LIST")) {
                i += 12;
                continue;
            }
            if (size < 0 || i + 8 + size > avi.length) {
                break;
            }
            BufferedImage frame = id.endsWith("dc") ? read(Arrays.copyOfRange(avi, i + 8, i + 8 + size)) : null;
            if (frame != null) {
                w = frame.getWidth();
                h = frame.getHeight();
                jpegs.add(encode(swapIn(frame, face), "jpg", 0.8f));
            }
            i += 8 + size + (size & 1);
        }
        int microsPerFrame = header >= 0 && header + 12 <= avi.length ? b.getInt(header + 8) : 0;
        return jpegs.isEmpty() ? null : avi(jpegs, w, h, microsPerFrame > 0 ? Math.max(1, Math.round(1e6f / microsPerFrame)) : 12);
    }

    /**
     * The face laid into every frame (swapIn, frames kept upright) of a video JCodec decodes, such as an H.264 MP4
     * from the gallery, at its frame rate, as an H.264 MP4; null when it can't be decoded or holds no frame.
     */
    static byte[] swapIntoMp4(byte[] video, BufferedImage face) {
        File out = null;
        try {
            FrameGrab grab = FrameGrab.createFrameGrab(ByteBufferSeekableByteChannel.readFromByteBuffer(ByteBuffer.wrap(video)));
            DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
            int fps = meta.getTotalDuration() > 0 ? Math.max(1, (int) Math.round(meta.getTotalFrames() / meta.getTotalDuration())) : 12;
            out = File.createTempFile("swap", ".mp4");
            int frames = 0;
            try (SeekableByteChannel channel = NIOUtils.writableChannel(out)) {
                AWTSequenceEncoder encoder = new AWTSequenceEncoder(channel, Rational.R(fps, 1));
                for (PictureWithMetadata f; (f = grab.getNativeFrameWithMetadata()) != null; frames++) {
                    encoder.encodeImage(swapIn(AWTUtil.toBufferedImage(f.getPicture(), f.getOrientation()), face));
                }
                encoder.finish();
            }
            return frames == 0 ? null : Files.readAllBytes(out.toPath());
        } catch (IOException | JCodecException e) {
            return null;
        } finally {
            if (out != null) {
                out.delete();
            }
        }
    }

    private static byte[] avi(List<byte[]> jpegs, int w, int h, int fps) {
        ByteArrayOutputStream movi = new ByteArrayOutputStream();
        List<int[]> index = new ArrayList<>();
        int offset = 4;
        for (byte[] f : jpegs) {
            int padded = f.length + (f.length & 1);
            index.add(new int[]{offset, f.length});
            writeChunk(movi, "00dc", f);
            offset += 8 + padded;
        }
        int maxFrame = jpegs.stream().mapToInt(f -> f.length).max().orElse(0);
        ByteBuffer avih = le(56).putInt(1000000 / fps).putInt(maxFrame * fps).putInt(0).putInt(0x10)
                .putInt(jpegs.size()).putInt(0).putInt(1).putInt(maxFrame).putInt(w).putInt(h)
                .putInt(0).putInt(0).putInt(0).putInt(0);
        ByteBuffer strh = le(56);
        strh.put("vids".getBytes()).put("MJPG".getBytes()).putInt(0).putShort((short) 0).putShort((short) 0).putInt(0)
                .putInt(1).putInt(fps).putInt(0).putInt(jpegs.size()).putInt(maxFrame).putInt(-1).putInt(0)
                .putShort((short) 0).putShort((short) 0).putShort((short) w).putShort((short) h);
        ByteBuffer strf = le(40).putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24);
        strf.put("MJPG".getBytes()).putInt(w * h * 3).putInt(0).putInt(0).putInt(0).putInt(0);
        ByteArrayOutputStream strl = new ByteArrayOutputStream();
        writeChunk(strl, "strh", strh.array());
        writeChunk(strl, "strf", strf.array());
        ByteArrayOutputStream hdrl = new ByteArrayOutputStream();
        writeChunk(hdrl, "avih", avih.array());
        writeList(hdrl, "strl", strl.toByteArray());
        ByteBuffer idx = le(16 * index.size());
        for (int[] e : index) {
            idx.put("00dc".getBytes()).putInt(0x10).putInt(e[0]).putInt(e[1]);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write('A'); body.write('V'); body.write('I'); body.write(' ');
        writeList(body, "hdrl", hdrl.toByteArray());
        writeList(body, "movi", movi.toByteArray());
        writeChunk(body, "idx1", idx.array());
        ByteArrayOutputStream riff = new ByteArrayOutputStream();
        byte[] b = body.toByteArray();
        riff.write('R'); riff.write('I'); riff.write('F'); riff.write('F');
        riff.write(le(4).putInt(b.length).array(), 0, 4);
        riff.write(b, 0, b.length);
        return riff.toByteArray();
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static void writeChunk(ByteArrayOutputStream out, String id, byte[] data) {
        out.write(id.getBytes(), 0, 4);
        out.write(le(4).putInt(data.length).array(), 0, 4);
        out.write(data, 0, data.length);
        if ((data.length & 1) == 1) {
            out.write(0);
        }
    }

    private static void writeList(ByteArrayOutputStream out, String type, byte[] data) {
        out.write("LIST".getBytes(), 0, 4);
        out.write(le(4).putInt(data.length + 4).array(), 0, 4);
        out.write(type.getBytes(), 0, 4);
        out.write(data, 0, data.length);
    }

    static int luma(int c) {
        return ((c >> 16 & 255) * 299 + (c >> 8 & 255) * 587 + (c & 255) * 114) / 1000;
    }

    static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
