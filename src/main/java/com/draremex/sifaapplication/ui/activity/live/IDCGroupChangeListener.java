package com.draremex.sifaapplication.ui.activity.live;

/**
 * Result of Player.setIdcId, the switch of the live line.
 */
public interface IDCGroupChangeListener {
    void onChangeResult(boolean onIdcGroup, int status, String desc);
}
