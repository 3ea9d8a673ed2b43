/*
 * Plain holder for an img element's position, size and source string.
 */
package com.zenrivio.WordGame.Data.Xml;

public class XmlImg {
    public Integer mX, mY;
    public Integer mW, mH;
    public String mSrc;
}
