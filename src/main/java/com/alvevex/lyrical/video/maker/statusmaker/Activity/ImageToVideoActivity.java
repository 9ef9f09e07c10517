/*
 * When created, reads the duration of a fixed input video and runs one EpEditor command that
 * combines that video with a fixed audio file into a fixed output file. The audio input is trimmed
 * to the video's length in whole seconds, and the listener only logs success, failure and
 * progress. A separate helper runs a shell command and prints its output.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.appuniverse.demo_video_status.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class ImageToVideoActivity extends AppCompatActivity {

    private static final String TAG = "ImageToVideoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_to_video);

        Execute();
    }

    /**
     * Waits for the process to exit, then copies its standard output line by line to System.out
     * until the end of the stream.
     */
    private void ShScript() throws IOException, InterruptedException {

        //creating the new process to execute
        // the shell command
        Process pro = Runtime.getRuntime().exec("tree");
        pro.waitFor();

        BufferedReader bf = new BufferedReader(
                new InputStreamReader(
                        pro.getInputStream()));

        String line;
        while ((line = bf.readLine()) != null) {
            System.out.println(line);

        }


    }

    private void Execute() {

        // All three paths are absolute on shared external storage, and each run overwrites the
        // output because of -y.
        String outputFile = "/storage/emulated/0/Android/data/com.createchance.imageeditordemo/files/Pictures/outputs/toconvertfinal.mp4";
        String inputFile = "/storage/emulated/0/Android/data/com.createchance.imageeditordemo/files/Pictures/outputs/1.mp4";

        String inputAudio = "/storage/emulated/0/Android/data/com.createchance.imageeditordemo/files/Pictures/outputs/music.mp3";

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long duration;
        // The finally block releases the retriever on every path, including the early return.
        try {
            retriever.setDataSource(this, Uri.fromFile(new File(inputFile)));
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            // A missing or unreadable input, or one without a duration, leaves nothing to run.
            Log.e(TAG, "No duration for " + inputFile + ": " + e);
            return;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Integer division drops the fraction: a 65432 ms video gives 65 seconds.
        long seconds = duration / 1000;
        Log.d("TAG", "TOTal duration:: " + duration + "  " + seconds);


        // Options placed before an -i belong to that input, so -ss and -t apply to the audio,
        // which is read from 0:05:00 for the video's length. With the example above the command is
        // "-y -i <video> -ss 0:05:00 -t 65 -i <audio> -codec copy <output>", where -codec copy
        // keeps the streams without re-encoding.
        StringBuilder cmd = new StringBuilder();
        cmd.append("-y ");
        cmd.append("-i ");
        cmd.append(inputFile + " ");
        cmd.append("-ss 0:05:00 -t ");
        cmd.append(seconds);
        cmd.append(" ");
        cmd.append("-i ");
        cmd.append(inputAudio + " ");
        cmd.append("-codec ");
        cmd.append("copy ");
        cmd.append(outputFile);

        Log.d(TAG, "Cmd " + cmd.toString());

// execute command
        EpEditor.execCmd(cmd.toString(), 0, new OnEditorListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess ");
            }

            @Override
            public void onFailure() {
                Log.d(TAG, "onFailure ");
            }

            @Override
            public void onProgress(float v) {
                Log.d(TAG, "process " + v);
            }
        });
    }
}
