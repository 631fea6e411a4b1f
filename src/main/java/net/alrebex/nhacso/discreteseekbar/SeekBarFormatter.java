package net.alrebex.nhacso.discreteseekbar;

/*
Turns a DiscreteSeekBar value into the text of its indicator bubble:
format(value), passed through formatValue when useStringFormat() is true.
 */
public abstract class SeekBarFormatter {

    public String format(int value) {
        return String.valueOf(value);
    }

    public abstract String formatValue(String value);

    public boolean useStringFormat() {
        return true;
    }
}
