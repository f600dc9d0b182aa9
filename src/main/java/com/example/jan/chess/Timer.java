/*
 * Runs a repeating count-up timer on a Handler. start posts the runnable, and each run adds
 * intervall to currenttime, calls onTick and reposts itself. pause cancels the posts and keeps the
 * time. stop cancels them, resets the time to startmilli and calls onFinish.
 */
package com.example.jan.chess;

import android.os.Handler;

public class Timer {

    private Handler handler = new Handler();
    private Runnable runnable;
    private int intervall;
    private long currenttime;
    private long startmilli;
    private long endmilli=-1;

    public Timer(int invall,long start){

        intervall = invall;
        startmilli=start;
        currenttime=start;


        initialize();
    }

    private void initialize(){


        runnable = new Runnable() {

            @Override
            public void run() {
                // With start 0 and intervall 1000, three ticks report 1000, 2000 and 3000.
                currenttime= currenttime+intervall;
                onTick(currenttime);
                handler.postDelayed(runnable,intervall);
            }
        };
    }
    public final void start(){

        handler.postDelayed(runnable,intervall);

    }

    public  void onTick(long curr){}
    public  void onFinish(long curr){}
    public  void onPause(long curr){}

    public final void stop(){
        // The pending post is removed first so that no tick follows the reset.
        handler.removeCallbacks(runnable);
        currenttime=startmilli;
        onFinish(currenttime);
    }
    public final void pause(){
        handler.removeCallbacks(runnable);
        onPause(currenttime);
    }



    public final void setStartmilli(long startmilli) {
        this.startmilli = startmilli;
    }
    public final long getCurrenttime() {
        return currenttime;
    }



}
