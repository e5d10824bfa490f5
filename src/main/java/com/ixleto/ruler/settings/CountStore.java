/*
 * Stores several integer counters and one picture choice in a named private SharedPreferences
 * file, each under its own key with its own default. Every setter writes through one shared editor
 * and commits at once. The value is therefore stored before the setter returns, and a new
 * CountStore on the same name sees it.
 */
package com.ixleto.ruler.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class CountStore {
    /**
     * Created once from prefs and reused by every setter; each commit writes the keys put since
     * the previous commit.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public CountStore(Context ctx, String preferenceName) {
        prefs = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public int getCount() {
        // -1 when never saved, which lets callers tell an unset counter from a stored 0.
        return prefs.getInt("count", -1);
    }

    public void setCount(int counttmp) {
        editor.putInt("count", counttmp);
        // commit is synchronous and blocks the calling thread while the file is written; its
        // success result is not checked.
        editor.commit();
    }

    public int getInterCount() {
        // Unlike the other counters, this one defaults to 0.
        return prefs.getInt("intercount", 0);
    }

    public void setInterCount(int intercounttmp) {
        editor.putInt("intercount", intercounttmp);
        editor.commit();
    }

    public int getRsplashCount() {
        return prefs.getInt("rsplashcount", -1);
    }

    public void setRsplashCount(int rsplashcounttmp) {
        editor.putInt("rsplashcount", rsplashcounttmp);
        editor.commit();
    }

    public int getListCount(){
        // MainActivity builds on this -1 default: its first increment stores 0.
        return prefs.getInt("listcount", -1);
    }

    public void setListCount(int listcounttmp){
        editor.putInt("listcount", listcounttmp);
        editor.commit();
    }

    public int getDetailCount(){
        return prefs.getInt("detailcount", -1);
    }

    public void setDetailCount(int detailcounttmp){
        editor.putInt("detailcount", detailcounttmp);
        editor.commit();
    }

    public int getColumnCount() {
        return prefs.getInt("columncount", -1);
    }

    public void setColumnCount(int columncounttmp) {
        editor.putInt("columncount", columncounttmp);
        editor.commit();
    }

    public int getBgPic() {
        // Returns 2 when nothing has been stored yet.
        return prefs.getInt("bgpic", 2);
    }

    public void setBgPic(int typetmp) {
        editor.putInt("bgpic", typetmp);
        editor.commit();
    }
}
