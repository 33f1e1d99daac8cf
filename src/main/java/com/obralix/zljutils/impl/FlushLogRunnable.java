/*
 * Writes the shared log buffer to the log file. It takes the RemoteLogUtilImpl class lock so that
 * two flushes never write at the same time.
 */
package com.obralix.zljutils.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

@NBSInstrumented
public class FlushLogRunnable implements Runnable {


    /**
     * Appends the whole buffer to logPath and then removes the written text from it.
     */
    @Override
    public void run() {
        //线程同步，防止多线程同时写硬盘
        synchronized (RemoteLogUtilImpl.class) {
            try {
                // true opens the file in append mode, so text from earlier flushes stays in the
                // file.
                BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(RemoteLogUtilImpl.logPath, true));
                StringBuffer buffer = RemoteLogUtilImpl.logBuffer;
                // Takes a snapshot of the buffer, so text appended while the write runs is not
                // part of this write.
                String text = buffer.toString();
                // getBytes uses the platform default charset.
                os.write(text.getBytes());
                os.flush();
                os.close();
                //缓冲区内容写入硬盘之后清空缓存
                buffer.delete(0, text.length());
                RemoteLogUtilImpl.flushCount++; //写入文件次数加一
            } catch (Exception e) {
                // On failure the buffer is kept and flushCount is unchanged, so the same text is
                // written again by the next run.
                e.printStackTrace();
            }
        }
    }
}
