/*
 * Turns a named XML resource into an XmlScanData by walking pull-parser events in one pass. Start
 * tags for ask, img and arr become XmlAsk, XmlImg and XmlArr objects built from their attributes,
 * while a row element's text is split into characters that form one grid row. Two locals carry
 * state across events: tag holds the name of the latest start tag and row collects the current row
 * until its end tag. Any exception makes load return null, and the parser is closed either way.
 */
package com.zenrivio.WordGame.Data.Xml;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;

public class XmlLoader {
    static final String TAG_ROW = "row";
    static final char BLACK_SQUARE = '-';
    static final String TAG_ASK = "ask";
    static final String ATTR_X = "x";
    static final String ATTR_Y = "y";
    static final String ATTR_W = "w";
    static final String ATTR_H = "h";
    static final String ATTR_TEXT = "text";
    static final String ATTR_TEXT2 = "text2";
    static final String TAG_IMG = "img";
    static final String ATTR_SRC = "src";
    static final String TAG_ARR = "arr";
    static final String ATTR_DIR = "dir";
    static final String ATTR_DIR2 = "dir2";

    /**
     * A missing or empty attribute falls back to defaultValue, so an absent w gives 1; a
     * non-numeric value throws NumberFormatException, which load turns into a null result.
     */
    private static int getIntValue(String value, int defaultValue){
        return (value==null || value.isEmpty()) ? defaultValue : Integer.parseInt(value);
    }

    public static XmlScanData load(String filename, Context context){
        String tag = null;
        XmlScanData scanData;
        Vector<Character> row = null;
        int xmlId;
        XmlResourceParser xpp = null;
        try {
            // Looks the name up under the xml resource type in the app's own package; an unknown
            // name yields 0, getXml then throws, and load returns null.
            xmlId = context.getResources().getIdentifier(filename,"xml",context.getPackageName());
            scanData = new XmlScanData();
            xpp = context.getResources().getXml(xmlId);
            Log.d("2222","rrrr");
            // The parser starts at START_DOCUMENT; each pass inspects the current event and then
            // advances with next at the end of the loop body.
            while(xpp.getEventType()!= XmlPullParser.END_DOCUMENT){
                if(xpp.getEventType()==XmlPullParser.START_TAG){
                    tag = xpp.getName();
                    if(xpp.getName().equals(TAG_ROW)){
                        // A new row starts empty; its characters arrive in later TEXT events.
                        row = new Vector<>();
                    }
                    else if(xpp.getName().equals(TAG_ASK)){
                        XmlAsk ask = new XmlAsk();
                        // Position defaults to 0 and width and height default to 1 when the
                        // attribute is missing or empty.
                        ask.mX  = getIntValue(xpp.getAttributeValue(null,ATTR_X), 0);
                        ask.mY  = getIntValue(xpp.getAttributeValue(null,ATTR_Y), 0);
                        ask.mW  = getIntValue(xpp.getAttributeValue(null,ATTR_W), 1);
                        ask.mH  = getIntValue(xpp.getAttributeValue(null,ATTR_H), 1);
                        ask.mText  = xpp.getAttributeValue(null,ATTR_TEXT);
                        ask.mText2  = xpp.getAttributeValue(null,ATTR_TEXT2);
                        scanData.mAsks.add(ask);
                    }
                    else if(xpp.getName().equals(TAG_IMG)){
                        XmlImg img = new XmlImg();
                        img.mX  = getIntValue(xpp.getAttributeValue(null,ATTR_X), 0);
                        img.mY  = getIntValue(xpp.getAttributeValue(null,ATTR_Y), 0);
                        img.mW  = getIntValue(xpp.getAttributeValue(null,ATTR_W), 1);
                        img.mH  = getIntValue(xpp.getAttributeValue(null,ATTR_H), 1);
                        img.mSrc  = xpp.getAttributeValue(null,ATTR_SRC);
                        scanData.mImgs.add(img);
                    }
                    else if(xpp.getName().equals(TAG_ARR)){
                        XmlArr arr = new XmlArr();
                        arr.mX  = getIntValue(xpp.getAttributeValue(null,ATTR_X), 0);
                        arr.mY  = getIntValue(xpp.getAttributeValue(null,ATTR_Y), 0);
                        arr.mDir  = xpp.getAttributeValue(null,ATTR_DIR);
                        arr.mDir2  = xpp.getAttributeValue(null,ATTR_DIR2);
                        scanData.mArrs.add(arr);
                    }
                }
                else if(xpp.getEventType()==XmlPullParser.TEXT){
                    String text = xpp.getText();
                    // Only text inside a row is kept, one Character per char, so "AB-C" gives four
                    // cells in that order.
                    if(tag.equals(TAG_ROW)){
                        for(int i=0;i<text.length();i++){
                            row.add(text.charAt(i));
                        }
                    }
                }
                else if(tag!=null && xpp.getEventType()==XmlPullParser.END_TAG){
                    if(tag.equals(TAG_ROW)){
                        scanData.mCells.add(row);
                        row = null;
                    }
                    tag = null;
                }
                xpp.next();
            } // end while
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (xpp != null) xpp.close();
        }
        return scanData;
    }
}
