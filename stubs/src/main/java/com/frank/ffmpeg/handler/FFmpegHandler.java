// Stand-in for FFmpegAndroid's FFmpegHandler: runs an ffmpeg command on a background thread with the ffmpeg program shipped in org.bytedeco's ffmpeg jar, and reports begin, continue or finish to a Handler.
package com.frank.ffmpeg.handler;

import android.os.Handler;
import android.util.Log;

import org.bytedeco.ffmpeg.ffmpeg;
import org.bytedeco.javacpp.Loader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FFmpegHandler {

    private static final String TAG = "FFmpegHandler";
    private static final int MSG_BEGIN = 9012;
    private static final int MSG_CONTINUE = 2012;
    private static final int MSG_FINISH = 1112;
    private static String program;

    private final Handler mHandler;
    private volatile boolean isContinue;

    public FFmpegHandler(Handler handler) {
        mHandler = handler;
    }

    /** Read when a run ends: true reports continue, false finish. */
    public void isContinue(boolean isContinue) {
        this.isContinue = isContinue;
    }

    /** Runs the command (a leading "ffmpeg" is the program itself); the end message carries ffmpeg's exit code in arg1. */
    public void executeFFmpegCmd(final String[] commandLine) {
        if (commandLine == null) return;
        mHandler.obtainMessage(MSG_BEGIN).sendToTarget();
        new Thread(() -> {
            int result = run(commandLine);
            mHandler.obtainMessage(isContinue ? MSG_CONTINUE : MSG_FINISH, result, 0).sendToTarget();
        }, "FFmpegHandler").start();
    }

    private static int run(String[] commandLine) {
        try {
            List<String> command = new ArrayList<>();
            command.add(program());
            for (int i = commandLine.length > 0 && "ffmpeg".equals(commandLine[0]) ? 1 : 0; i < commandLine.length; i++) {
                command.add(commandLine[i]);
            }
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d(TAG, line);
            }
            int code = process.waitFor();
            if (code != 0) Log.e(TAG, "ffmpeg exited with " + code);
            return code;
        } catch (IOException | InterruptedException e) {
            Log.e(TAG, "ffmpeg did not run", e);
            return -1;
        }
    }

    /** Unpacks the ffmpeg program and its libraries for this platform from the jar (no JNI loading). */
    private static synchronized String program() throws IOException {
        if (program == null) {
            File exe = new File(Loader.cacheResources(ffmpeg.class, Loader.getPlatform())[0], "ffmpeg");
            exe.setExecutable(true);
            program = exe.getPath();
        }
        return program;
    }
}
