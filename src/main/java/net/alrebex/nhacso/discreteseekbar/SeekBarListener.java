/*
 * Callbacks from a DiscreteSeekBar for value changes and for touch tracking start and stop.
 */
package net.alrebex.nhacso.discreteseekbar;

public interface SeekBarListener {
    void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

    void onStartTrackingTouch(DiscreteSeekBar seekBar);

    void onStopTrackingTouch(DiscreteSeekBar seekBar);
}
