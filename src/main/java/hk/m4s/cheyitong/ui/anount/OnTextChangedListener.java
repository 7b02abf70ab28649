/*
 * Receives text-change callbacks; phoneNoTextWatcher calls only onTextCheck, passing the field's
 * text.
 */
package hk.m4s.cheyitong.ui.anount;

public interface OnTextChangedListener {

    void onChangedPlus(String targetString);
    void onChangedReduce(String targetString);
    void onTextCheck(String targetString);

}
