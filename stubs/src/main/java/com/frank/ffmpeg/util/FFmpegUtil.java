// Stand-in for FFmpegAndroid's FFmpegUtil: builds the ffmpeg command lines (first element "ffmpeg") of the app's volume and mux passes.
package com.frank.ffmpeg.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FFmpegUtil {

    /** The video stream of videoFile with its own sound mixed with audioFile's into muxFile; duration in seconds, 0 for no limit. */
    public static String[] mediaMux(String videoFile, String audioFile, int duration, String muxFile) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-i", videoFile, "-i", audioFile,
                "-filter_complex", "[0:a][1:a]amix=inputs=2:duration=first:normalize=0[a]",
                "-map", "0:v", "-map", "[a]", "-c:v", "copy", "-c:a", "aac"));
        if (duration > 0) {
            command.add("-t");
            command.add(String.valueOf(duration));
        }
        command.add(muxFile);
        return command.toArray(new String[0]);
    }

    /** inputFile's sound at a level offset from the 0.5 preview level (-0.5 silent, 0 unchanged, +0.5 doubled), any video copied. */
    public static String[] mediaMuxVolume(String inputFile, float volume, String outputFile) {
        float factor = Math.max(0f, 1f + 2f * volume);
        return new String[]{"ffmpeg", "-y", "-i", inputFile, "-af", String.format(Locale.ROOT, "volume=%.2f", factor),
                "-c:v", "copy", outputFile};
    }
}
