/*
 * Keeps the player's score and help count and stores both in SharedPreferences under PLAYER_INFO
 * as one "score;helpCount" string; a new player starts with 0 points and 10 helps, and each win
 * adds one help.
 */
package com.zenrivio.WordGame.GameData;

import android.content.SharedPreferences;

public class Player {
    public int mScore;
    public int mHelpCount;

    public Player() {
        mScore = 0;
        mHelpCount = 10;
    }

    public String getScore() {
        return String.valueOf(mScore);
    }

    public String getHelpCount() {
        return String.valueOf(mHelpCount);
    }

    /**
     * This is the format load reads back, so a score of 120 with 10 helps is saved as "120;10".
     */
    public String getSave(){
       return mScore + ";" + mHelpCount;
    }

    private void load(String values){
        if(values!=null && !values.isEmpty()) {
            String[] items = values.split(";");
            // Fewer than two parts leaves the current values; a non-numeric part throws
            // NumberFormatException out to the caller of loadFromShared.
            if (items.length >= 2) {
                mScore = Integer.parseInt(items[0]);
                mHelpCount = Integer.parseInt(items[1]);
            }
        }
    }

    public void loadFromShared(SharedPreferences p){
        String playerInfo = p.getString("PLAYER_INFO", "");
        if (!playerInfo.isEmpty()){
            load(playerInfo);
        }
    }

    public void saveToShared(SharedPreferences p){
        SharedPreferences.Editor editor = p.edit();
        editor.putString("PLAYER_INFO", getSave());
        // commit writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    public void onWin() {
        mHelpCount++;
    }
}
