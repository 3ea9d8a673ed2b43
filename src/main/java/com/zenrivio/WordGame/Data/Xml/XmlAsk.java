/*
 * Plain holder for an ask element's position, size and texts; Separator_H and Separator_V are the
 * two named separator values.
 */
package com.zenrivio.WordGame.Data.Xml;

public class XmlAsk {
    public Integer mX,mY;
    public Integer mW,mH;
    public String mText;
    public String mText2;
    public String mSeparator;
    public static final String Separator_H = "h";
    public static final String Separator_V = "v";
    public Integer mNum;
}
