// Stand-in for VideoProcessor (com.hw.videoprocessor), which no registry here serves. Re-encoding video is a codec engine that the JVM host has not got: the stand-in writes the input to the output unchanged, so the app uploads the uncompressed video, as it does when compression fails.
package com.hw.videoprocessor;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoProcessor {

    public static class Processor {
        private String input;
        private String output;

        public Processor(Context context) {
        }

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        /**
         * outWidth, outHeight, startTimeMs, endTimeMs and bitrate are ignored here, so the copy is
         * neither resized, trimmed nor re-encoded, unlike the library, which applies them.
         */
        public Processor outWidth(int width) {
            return this;
        }

        public Processor outHeight(int height) {
            return this;
        }

        public Processor startTimeMs(int startTimeMs) {
            return this;
        }

        public Processor endTimeMs(int endTimeMs) {
            return this;
        }

        public Processor bitrate(int bitrate) {
            return this;
        }

        public void process() throws IOException {
            if (input == null || output == null) throw new IOException("input and output must be set");
            Files.copy(new File(input).toPath(), new File(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
