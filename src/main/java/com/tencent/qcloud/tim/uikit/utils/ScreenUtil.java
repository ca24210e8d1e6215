/*
 * Reads the screen size in pixels from the display metrics, and fits one size into another while
 * keeping its aspect ratio.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The largest {width, height} of the real size's aspect ratio that fits in the container.
     */
    public static int[] scaledSize(int containerWidth, int containerHeight, int realWidth, int realHeight) {
        float containerRate = containerWidth * 1.0f / containerHeight;
        float realRate = realWidth * 1.0f / realHeight;
        // A narrower ratio fills the height: container 100x100 with real 50x100 gives {50, 100},
        // and real 200x100 gives {100, 50}.
        if (realRate < containerRate) {
            return new int[]{(int) (containerHeight * realRate), containerHeight};
        }
        return new int[]{containerWidth, (int) (containerWidth / realRate)};
    }
}
