/*
 * Collects what XmlLoader.load reads: character rows of the grid plus ask, img and arr entries, in
 * document order.
 */
package com.zenrivio.WordGame.Data.Xml;

import java.util.Vector;

public class XmlScanData {
    public Vector<Vector<Character>> mCells = new Vector<>();
    public Vector<XmlAsk> mAsks = new Vector<>();
    public Vector<XmlImg> mImgs = new Vector<>();
    public Vector<XmlArr> mArrs = new Vector<>();
}
