/*
 * A single no-argument callback, onRemove, for removal notices.
 */
package com.draremex.sifaapplication.common;

public interface OnRemoveListener {

    void onRemove();

}
