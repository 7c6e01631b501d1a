// Stand-in for IdealRecorder (a microphone recorder, a device): there is no microphone here, so it records silence in real time and saves it as a WAV file.
package tech.oom.idealrecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class IdealRecorder {

    public static class RecordConfig {
        private final int audioSource;
        private final int sampleRate;
        private final int channelConfig;
        private final int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }

    private static final IdealRecorder INSTANCE = new IdealRecorder();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private RecordConfig config = new RecordConfig(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private String recordFilePath;
    private long maxRecordTime;
    private long volumeInterval = 200;
    private StatusListener statusListener;
    private AtomicBoolean running;

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public IdealRecorder setRecordFilePath(String path) {
        recordFilePath = path;
        return this;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }

    /** Recording stops by itself after this many milliseconds; 0 or less means no limit. */
    public IdealRecorder setMaxRecordTime(long maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        return this;
    }

    public IdealRecorder setVolumeInterval(long volumeInterval) {
        this.volumeInterval = volumeInterval;
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    public boolean start() {
        if (running != null && running.get()) return false;
        final AtomicBoolean session = new AtomicBoolean(true);
        running = session;
        final RecordConfig cfg = config;
        final String path = recordFilePath;
        final long max = maxRecordTime;
        final long interval = volumeInterval;
        final StatusListener listener = statusListener;
        new Thread(() -> record(session, cfg, path, max, interval, listener), "IdealRecorder").start();
        return true;
    }

    public void stop() {
        if (running != null) running.set(false);
    }

    /**
     * The audioSource in cfg is never read here, so choosing a different input changes nothing,
     * unlike the library, which opens an Android AudioRecord on that source.
     */
    private void record(AtomicBoolean session, RecordConfig cfg, String path, long max, long interval, StatusListener listener) {
        int channels = cfg.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int bytesPerSample = cfg.audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        post(listener, () -> listener.onStartRecording());
        long start = System.nanoTime();
        long samplesDone = 0;
        long lastVolume = 0;
        while (session.get()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                session.set(false);
            }
            long elapsed = (System.nanoTime() - start) / 1000000;
            if (max > 0 && elapsed >= max) {
                elapsed = max;
                session.set(false);
            }
            int count = (int) (elapsed * cfg.sampleRate / 1000 * channels - samplesDone);
            if (count <= 0) continue;
            samplesDone += count;
            final short[] data = new short[count];
            for (short sample : data) {
                if (bytesPerSample == 2) {
                    pcm.write(sample & 0xff);
                    pcm.write((sample >> 8) & 0xff);
                } else {
                    pcm.write(0x80 + (sample >> 8));
                }
            }
            post(listener, () -> listener.onRecordData(data, data.length));
            if (elapsed - lastVolume >= interval) {
                lastVolume = elapsed;
                // Every sample here is zero, so the mean is 0 and onVoiceVolume always gets 0 in
                // this stub, where the library reports the level measured from the microphone.
                final int volume = volume(data);
                post(listener, () -> listener.onVoiceVolume(volume));
            }
        }
        if (path == null) {
            post(listener, () -> listener.onFileSaveFailed("no record file path"));
        } else {
            try (OutputStream out = new FileOutputStream(path)) {
                out.write(wavHeader(pcm.size(), cfg.sampleRate, channels, bytesPerSample));
                pcm.writeTo(out);
                post(listener, () -> listener.onFileSaveSuccess(path));
            } catch (IOException e) {
                post(listener, () -> listener.onFileSaveFailed(e.getMessage()));
            }
        }
        post(listener, () -> listener.onStopRecording());
    }

    private void post(StatusListener listener, Runnable call) {
        if (listener != null) mainHandler.post(call);
    }

    /** Loudness in dB of the mean square of the samples; 0 for silence. */
    private static int volume(short[] data) {
        double sum = 0;
        for (short sample : data) sum += sample * sample;
        double mean = sum / data.length;
        return mean > 1 ? (int) (10 * Math.log10(mean)) : 0;
    }

    private static byte[] wavHeader(int dataSize, int sampleRate, int channels, int bytesPerSample) {
        int byteRate = sampleRate * channels * bytesPerSample;
        byte[] h = new byte[44];
        putString(h, 0, "RIFF");
        putInt(h, 4, 36 + dataSize);
        putString(h, 8, "WAVE");
        putString(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        putShort(h, 32, channels * bytesPerSample);
        putShort(h, 34, bytesPerSample * 8);
        putString(h, 36, "data");
        putInt(h, 40, dataSize);
        return h;
    }

    private static void putString(byte[] b, int at, String s) {
        for (int i = 0; i < 4; i++) b[at + i] = (byte) s.charAt(i);
    }

    private static void putInt(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) b[at + i] = (byte) (v >> (8 * i));
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
