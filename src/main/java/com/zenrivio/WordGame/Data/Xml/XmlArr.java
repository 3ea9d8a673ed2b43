/*
 * Plain holder for an arr element's grid position and two direction strings.
 */
package com.zenrivio.WordGame.Data.Xml;

public class XmlArr {
    public String mDir;
    public String mDir2;
    public Integer mX,mY;
}
