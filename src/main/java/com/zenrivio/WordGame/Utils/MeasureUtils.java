/*
 * Two view helpers: one picks a measured size from a MeasureSpec and a preferred size, the other
 * maps the configured screen size class to a number from 1 to 4 and shows a toast naming that
 * class.
 */
package com.zenrivio.WordGame.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Toast;

public class MeasureUtils {
    /**
     * EXACTLY takes the spec size, AT_MOST takes the smaller of preferred and spec size (preferred
     * 500 with spec 300 gives 300), and UNSPECIFIED takes preferred; any other mode gives 0.
     */
    public static int getMeasurement(int measureSpec,int preferred) {
        int specSize = View.MeasureSpec.getSize(measureSpec);
        int size=0;
        switch (View.MeasureSpec.getMode(measureSpec)) {
            case View.MeasureSpec.EXACTLY:
                size= specSize;
                break;
            case View.MeasureSpec.AT_MOST:
                size= Math.min(preferred, specSize);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                size= preferred;
                break;
            default:
                break;
        }
        return size;
    }

    /**
     * Masks screenLayout down to its size bits and compares them with the four size classes: small
     * gives 1, normal 2, large 3 and xlarge 4.
     */
    public static int getScreenCategory(Context context) {
        String screenCategory="";
        // Kept when the size bits match none of the four classes, such as an undefined size.
        int screenSpace = 2; //default normal size screen

        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            screenCategory="Large screen";
            screenSpace=3;
            // Every branch shows a long toast, so this must be called on a thread that can show
            // toasts, normally the main thread.
            Toast.makeText(context, screenCategory, Toast.LENGTH_LONG).show();
        }
        else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            screenCategory="Normal sized screen";
            screenSpace=2;
            Toast.makeText(context, screenCategory, Toast.LENGTH_LONG).show();
        }
        else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            screenCategory="Small sized screen";
            screenSpace=1;
            Toast.makeText(context, screenCategory, Toast.LENGTH_LONG).show();
        }
        else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            screenCategory="Xlarge sized screen";
            screenSpace=4;
            Toast.makeText(context, screenCategory, Toast.LENGTH_LONG).show();
        }
        else
            Toast.makeText(context, "Screen size is neither large, normal or small", Toast.LENGTH_LONG).show();

        return screenSpace;
    }

}
