/*
 * Reformats the watched field into groups of 3, 4 and 4 digits separated by spaces. It moves the
 * cursor right by the number of spaces the formatting adds. beforeTextChanged records the old
 * length and space count, onTextChanged decides whether to reformat and copies the new text into a
 * buffer, and afterTextChanged rebuilds and writes the text. The optional listener's onTextCheck
 * receives the text after every edit.
 */
package hk.m4s.cheyitong.ui.anount;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class phoneNoTextWatcher implements TextWatcher {
    private int beforeTextLength = 0;

    private int onTextLength = 0;

    private boolean isChanged = false;

    private int location = 0;

    private StringBuffer buffer = new StringBuffer();

    private EditText mPhoneNoEdt;
    private OnTextChangedListener lister=null;

    /**
     * Number of spaces in the text before the edit, used to work out how far the cursor must move.
     */
    int konggeNumberB = 0;

    public phoneNoTextWatcher(EditText editText) {
        this.mPhoneNoEdt = editText;
    }

    public phoneNoTextWatcher(EditText editText,OnTextChangedListener onTextChangedListener) {
        this.mPhoneNoEdt = editText;
        this.lister=onTextChangedListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Resets the buffer and counts the existing spaces, so each edit starts from a clean
        // state.
        beforeTextLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        konggeNumberB = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                konggeNumberB++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextLength = s.length();
        buffer.append(s.toString());
        // Reformatting is skipped when the length is unchanged or the text is 2 characters or
        // shorter. It is also skipped during the nested pass caused by this watcher's own setText:
        // that pass sees isChanged true, clears it and returns, so formatted text is not formatted
        // again.
        if (onTextLength == beforeTextLength || onTextLength <= 2
                || isChanged) {
            isChanged = false;
            return;
        }
        isChanged = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isChanged) {

            location = mPhoneNoEdt.getSelectionEnd();
            int index = 0;
            // All spaces are removed first, so the groups are rebuilt from bare digits whatever
            // the cursor did.
            while (index < buffer.length()) {
                if (buffer.charAt(index) == ' ') {
                    buffer.deleteCharAt(index);
                } else {
                    index++;
                }

            }

            // regroup the digits as "xxx xxxx xxxx"
            index = 0;
            int konggeNumberC = 0;
            while (index < buffer.length()) {
                // Index counts positions in the growing buffer. For example, "13800138000" gains
                // spaces at 3 and then 8, giving "138 0013 8000"; index 13 adds a third space only
                // when there are more than 11 digits.
                if (index == 3 || index == 8 || index == 13) {
                    buffer.insert(index, ' ');
                    konggeNumberC++;
                }

                index++;
            }

            // The cursor is moved only when spaces were added. Typing "0" after "138" gives "138
            // 0": one new space, so the cursor moves from 4 to 5.
            if (konggeNumberC > konggeNumberB) {
                location += (konggeNumberC - konggeNumberB);
            }

            String str = buffer.toString();
            // Clamped to the text length so setSelection never gets a position outside the text.
            if (location > str.length()) {
                location = str.length();
            } else if (location < 0) {
                location = 0;
            }
            mPhoneNoEdt.setText(str);

            Editable etable = mPhoneNoEdt.getText();
            Selection.setSelection(etable, location);
            isChanged = false;
        }
        // Also called during the nested pass triggered by setText, so a formatting edit reaches
        // the listener more than once.
        if(lister!=null){
            lister.onTextCheck(s.toString());
        }
    }

}
