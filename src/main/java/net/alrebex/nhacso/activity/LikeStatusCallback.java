/*
 * Single-method callback; LikeStatusLoader implements it to reload the like state.
 */
package net.alrebex.nhacso.activity;

public interface LikeStatusCallback {
    void onResult();
}
