/*
 * Caps an EditText at maxLen characters by cutting the text back whenever an edit makes it longer,
 * keeping the caret where it was or moving it to the new end.
 */
package hk.m4s.cheyitong.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaxLengthWatcher implements TextWatcher
{
	
		private int maxLen = 0;   
		private EditText editText = null;   
		
		/** 
		 * 构造函数 
		 *  
		 * @param maxLen 
		 *            EditText的最大输入长度 
		 * @param editText 
		 *            要限制长度的EditText 
		 */
		
		public MaxLengthWatcher(int maxLen, EditText editText)
		{
			this.maxLen = maxLen;
			this.editText = editText;
		}
	
		@Override
		public void afterTextChanged(Editable arg0) 
		{
		}
		
		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) 
		{
		}
		
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) 
		{
			// Reads the watched EditText rather than the passed sequence. The setText below
			// re-enters this method, which then finds len equal to maxLen and stops. Example: with
			// maxLen 5, a paste gives 8 characters with the caret at 8, so the text is cut to 5
			// and the caret moves to 5; a caret at 3 stays at 3.
			Editable editable = editText.getText();  
			
			int len = editable.length();  
			
			if (len > maxLen) 
			{   
				// 获取当前光标位置
				int selEndIndex = Selection.getSelectionEnd(editable); 
				String str = editable.toString();   //截取新字符串     
				String newStr = str.substring(0, maxLen);      
				editText.setText(newStr);       
				editable = editText.getText();  
				
				//新字符串的长度 
				int newLen = editable.length();
				if (selEndIndex > newLen) 
				{   
					selEndIndex = editable.length();   
				}
				
				//设置新光标所在的位置 
				Selection.setSelection(editable, selEndIndex);
			}
		}
}
