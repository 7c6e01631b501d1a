// API stand-in: keeps uploaded files and makes small placeholder media on request under /files/ (replaces the API's file/CDN host).
package standin.api;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Files {
    private final Path dir;
    private final AtomicInteger counter = new AtomicInteger();

    Files() {
        try {
            dir = java.nio.file.Files.createTempDirectory("standin-api-files");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        dir.toFile().deleteOnExit();
    }

    /** Stores an upload under a new unique name and returns the file. */
    File keep(String originalName, byte[] data) throws IOException {
        String clean = new File(originalName).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        File file = dir.resolve("u" + counter.incrementAndGet() + "_" + clean).toFile();
        java.nio.file.Files.write(file.toPath(), data);
        file.deleteOnExit();
        return file;
    }

    /** A kept upload with this name, else a placeholder made from the extension; null if neither. */
    byte[] bytes(String name) throws IOException {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) return null;
        File kept = dir.resolve(name).toFile();
        if (kept.isFile()) return java.nio.file.Files.readAllBytes(kept.toPath());
        switch (extension(name)) {
            case "jpg": case "jpeg": return image(name, "jpg");
            case "png": return image(name, "png");
            case "mp3": return mp3();
            case "mp4": return mp4();
            case "lrc": return lrc();
            case "apk": return apk();
            default: return null;
        }
    }

    static String contentType(String name) {
        switch (extension(name)) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "mp3": return "audio/mpeg";
            case "mp4": return "video/mp4";
            case "lrc": return "text/plain; charset=GB2312";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /** A 120x120 image of one solid colour picked from the name, so different images look different. */
    private static byte[] image(String name, String format) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** About one second of silence: MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz, mono. */
    private static byte[] mp3() {
        int frameSize = 144 * 128000 / 44100; // 417 bytes, no padding
        ByteBuffer buf = ByteBuffer.allocate(frameSize * 38);
        for (int i = 0; i < 38; i++) {
            buf.put(new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC4});
            buf.put(new byte[frameSize - 4]);
        }
        return buf.array();
    }

    /** An MP4 with a file-type box and a movie header (1 s, no tracks). */
    private static byte[] mp4() {
        ByteBuffer buf = ByteBuffer.allocate(24 + 8 + 108);
        buf.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                .put("isom".getBytes(StandardCharsets.US_ASCII)).put("mp41".getBytes(StandardCharsets.US_ASCII));
        buf.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        buf.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0) // version, flags
                .putInt(0).putInt(0).putInt(1000).putInt(1000) // created, modified, timescale, duration
                .putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]) // rate, volume, reserved
                .putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x40000000)
                .put(new byte[24]).putInt(1); // pre-defined, next track id
        return buf.array();
    }

    /** Timed lines in the encoding the app's lyric reader expects (GB2312). */
    private static byte[] lrc() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 6; i++) text.append(String.format("[00:%02d.00]第%d句台词%n", i * 3, i + 1));
        return text.toString().getBytes(Charset.forName("GB2312"));
    }

    /** A zip archive with a manifest entry (a package file a download can fetch; not installable). */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\r\n".getBytes(StandardCharsets.US_ASCII));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
