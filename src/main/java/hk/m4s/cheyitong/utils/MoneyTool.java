/*
 * Formats amounts held in cents as yuan text with two decimals and a larger font for the whole
 * part, converts typed yuan back to integer cents, and attaches a watcher that limits a price
 * field to two decimals.
 */
package hk.m4s.cheyitong.utils;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MoneyTool {

	public static SpannableString getLocalMoney(String money){
		DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足
		// money is in cents: "1234" becomes 12.34 and the text "¥12.34". Non-numeric input throws
		// NumberFormatException. The first span runs from the start through the dot and the second
		// from the dot to the end, so the dot lies in both.
		double pt = Double.parseDouble(money)/100;
		String p = "¥"+decimalFormat.format(pt);//format 返回的是字符串


		SpannableString styledText = new SpannableString(p);
		styledText.setSpan(new AbsoluteSizeSpan(16, true), 0, p.indexOf(".")+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new AbsoluteSizeSpan(14, true), p.indexOf("."), p.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return  styledText;
	}
	public static SpannableString getLocalMoneySize(String money){
		DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足
		double pt = Double.parseDouble(money)/100;
		String p = "¥"+decimalFormat.format(pt);//format 返回的是字符串


		SpannableString styledText = new SpannableString(p);
		styledText.setSpan(new AbsoluteSizeSpan(22, true), 0, p.indexOf(".") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new AbsoluteSizeSpan(16, true), p.indexOf("."), p.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return  styledText;
	}
	public static SpannableString getLocalMones(String money){
		DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足
		double pt = Double.parseDouble(money)/100;
		// Same as getLocalMoney without the currency sign, e.g. "5" gives "0.05".
		String p = decimalFormat.format(pt);//format 返回的是字符串


		SpannableString styledText = new SpannableString(p);
		styledText.setSpan(new AbsoluteSizeSpan(16, true), 0, p.indexOf(".")+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new AbsoluteSizeSpan(14, true), p.indexOf("."), p.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return  styledText;
	}




	/**
	 * Converts yuan to cents, e.g. "12.5" gives 1250, rounded to the nearest cent.
	 */
	public static int getServerNeedMoney(String money){
		// Math.round yields a long, which is clamped to the int range before the cast, e.g. "1e8"
		// gives 10000000000 and then 2147483647.
		int money1 = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(Double.parseDouble(money)*100)));
		return  money1;
	}

	public static  void  setPricePoint(final EditText editText){
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each setText here calls this method again with the new text. More than two
				// digits after the dot are cut: "12.345" has 3, so it becomes "12.34" with the
				// caret at the end.
				if(s.toString().contains(".")){
					if(s.length()-1-s.toString().indexOf(".")>2){
						s = s.toString().subSequence(0,
								s.toString().indexOf(".")+3);
						editText.setText(s);
						editText.setSelection(s.length());
					}
				}
				// A lone dot becomes "0." with the caret after it.
				if(s.toString().trim().substring(0).equals(".")){
					s = "0"+s;
					editText.setText(s);
					editText.setSelection(2);
				}

				// A leading zero followed by anything but a dot is cut back to "0", e.g. "05"
				// becomes "0" with the caret after it.
				if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
					if(!s.toString().substring(1, 2).equals(".")){
						editText.setText(s.subSequence(0, 1));
						editText.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}






}
