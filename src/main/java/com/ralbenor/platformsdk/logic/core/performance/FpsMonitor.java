/*
 * Samples frame rendering stats on a timer. Each message the handler receives queues the next one
 * after intervalMillis. It then runs collectFrameStats for this app's package on an RxJava IO
 * thread and delivers the result on the main thread. collectFrameStats clears SurfaceFlinger
 * latency data, runs dumpsys gfxinfo and parses its per-frame rows. It stores fps, jankRate,
 * totalFrames and jankFrames in static fields shared by all instances. The loop starts when a
 * first message is sent to handler.
 */
package com.ralbenor.platformsdk.logic.core.performance;

import android.os.Handler;
import android.os.Message;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * FPS/卡顿监控
 */
public class FpsMonitor {

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * handleMessage runs on that thread.
     */
    public Handler handler = new Handler() {
        public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

        @Override
        public void handleMessage(Message msg) {
            if (runnableInspect != null) {
                runnableInspect.preRunMethod();
            }
            // Rescheduling before the work keeps the ticks going even if a later step throws;
            // intervalMillis is read on each tick, so a change applies to the next one.
            handler.sendEmptyMessageDelayed(1, intervalMillis);
            Observable.just(1)
                    // 获取Fps
                    .map(integer -> collectFrameStats(BaseApplication.instance.getPackageName()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fpsAndroidOrIOS -> {
                        float mFps;
                        float mJankRate;
                        mFps = fpsAndroidOrIOS[0];
                        mJankRate = fpsAndroidOrIOS[1];
                    });
            if (runnableInspect != null) {
                runnableInspect.sufRunMethod();
            }
        }
    };
    public long intervalMillis = 5 * 1000L;

    //用户最后一次的FPS数值
    public static float fps = 0;

    //Jank率
    public static float jankRate = 0;

    //总帧数
    public static long totalFrames = 0;

    //卡顿帧数
    public static long jankFrames = 0;

    static {
        new FpsMonitor();
    }

    /**
     * 获取Android FPS
     */
    public float[] collectFrameStats(String packageName) {
        final String cmd = "dumpsys gfxinfo " + packageName;
        // Stays {0, 0} when no data rows are read or any step throws.
        float[] frameStats = new float[2];
        try {
            //这里实际上会返回两个Process,第一个是清空缓存的命令，第二个是获取的命令
            Runtime.getRuntime().exec("dumpsys SurfaceFlinger --latency-clear");
            Process process = Runtime.getRuntime().exec(cmd);

            //清除数据
            ZljUtils.getShellUtil().execCommand("dumpsys SurfaceFlinger --latency-clear", false);
            //获取结果
            ZljUtils.getShellUtil().execCommand(cmd, false).toString();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            //记录数据是否已经到了我们能统计的起始点
            boolean isBeginStats = false;
            String line = "";

            //点调多少帧的数据
            int costFrames = 0;
            totalFrames = 0;
            jankFrames = 0;

            while ((line = reader.readLine()) != null) {
                if (line.length() <= 0) {
                    continue;
                }

                if (line.contains("Execute")) {
                    isBeginStats = true;
                    continue;
                }
                if (line.contains("View hierarchy")) {
                    break;
                }
                if (!isBeginStats) {
                    continue;
                }
                // Each row needs at least four numeric columns; a shorter or non-numeric row
                // throws, ending the parse with the counters partly updated.
                String[] datas = line.trim().split("\\s+");
                // Frame cost in ms is the sum of the first four columns, e.g. 3.5 + 4.0 + 10.2 +
                // 2.1 = 19.8.
                float totalCost = Float.parseFloat(datas[0]) + Float.parseFloat(datas[1]) + Float.parseFloat(datas[2]) + Float.parseFloat(datas[3]);

                // totalFrames and jankFrames are static and are reset at the start of each parse,
                // so they count only this call's rows.
                ++totalFrames;
                float cost = totalCost;

                //我们的标准是16.67ms就算一帧,这里如果超过了就表示比16.67ms (60fps)慢了
                if (cost > 16.67) { //这里如果超过了
                    ++jankFrames; //表示有1帧卡顿了(jank是果冻的意思, 暗喻平滑的东西突然猛烈抖了一下)
                    // 66.87  /16.67 -1
                    if ((cost % 16.67) == 0) {//刚好到16.67的倍数时
                        // The compound assignment narrows the float result to int, dropping any
                        // fraction.
                        costFrames += ((cost / 16.67) - 1);//我们需要的是卡顿的次数，而不是现在的帧数了。
                    } else {
                        // For 19.8 ms this adds (int) 1.19 = 1 missed slot; for 40 ms it adds 2.
                        costFrames += (int) (cost / 16.67);//不足16.67时直接取就行
                    }
                }
            }
            //算其FPS,算法是, 我们期待的时间/增加了过耗时间 *60, 其中60是参考FPS
            //通俗的说，其实就是统计了这1秒钟, 我们的Draw次数，如果我们的内容比较复杂，
            //那么由于超过了我们的FPS导致卡顿，只能画60次
            if (totalFrames > 0) {
                // Example: 100 frames with 20 missed slots gives 100 / 120 * 60 = 50 fps; the
                // guard above avoids dividing by zero.
                fps = totalFrames / (float) (totalFrames + costFrames) * (60);
                jankRate = jankFrames / (float) totalFrames;
                frameStats[0] = fps;
                // jankRate stays a fraction while the returned value is a percentage: 5 jank
                // frames of 100 store 0.05 and return 5.0.
                frameStats[1] = jankRate * 100;
            }

        } catch (Exception e) {
            // The exception is printed and swallowed, so the caller gets the array still at {0,
            // 0}.
            e.printStackTrace();
        }
        return frameStats;

    }
}
